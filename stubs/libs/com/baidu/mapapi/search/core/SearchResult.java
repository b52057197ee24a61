/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.core): base of every search result,
 * with its error code. Searches here never reach the service (the key is not authorised), so
 * they all end with PERMISSION_UNFINISHED.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND,
        AMBIGUOUS_KEYWORD,
        AMBIGUOUS_ROURE_ADDR,
        /** The key's licence check has not passed. */
        PERMISSION_UNFINISHED
    }

    public ERRORNO error;

    public SearchResult() {
    }

    public SearchResult(ERRORNO error) {
        this.error = error;
    }
}
