/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.route): result type of the
 * walking route search, which the app never starts.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {
}
