/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.sug): place-name suggestions. The app
 * only declares a field of this type and never starts a suggestion search.
 */
package com.baidu.mapapi.search.sug;

public class SuggestionSearch {

    private SuggestionSearch() {
    }
}
