/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.route): public-transport routes.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class TransitRouteResult extends SearchResult {

    private List<TransitRouteLine> routeLines;
    private SuggestAddrInfo suggestAddrInfo;

    public TransitRouteResult(ERRORNO error) {
        super(error);
    }

    /** Null unless routes were found. */
    public List<TransitRouteLine> getRouteLines() {
        return routeLines;
    }

    /** Null unless the error is AMBIGUOUS_ROURE_ADDR. */
    public SuggestAddrInfo getSuggestAddrInfo() {
        return suggestAddrInfo;
    }
}
