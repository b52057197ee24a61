/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.poi): indoor search result (no indoor
 * search is started by the app).
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
