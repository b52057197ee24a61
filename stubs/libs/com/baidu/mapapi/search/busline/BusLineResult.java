/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.busline): a bus line and its stops.
 */
package com.baidu.mapapi.search.busline;

import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class BusLineResult extends SearchResult {

    private List<BusStation> stations;

    public BusLineResult(ERRORNO error) {
        super(error);
    }

    /** Null unless the search succeeded. */
    public List<BusStation> getStations() {
        return stations;
    }

    public static class BusStation extends RouteNode {
    }
}
