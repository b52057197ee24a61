/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.district): a district's outline rings.
 */
package com.baidu.mapapi.search.district;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class DistrictResult extends SearchResult {

    private List<List<LatLng>> polylines;

    public DistrictResult(ERRORNO error) {
        super(error);
    }

    /** Null unless the search succeeded. */
    public List<List<LatLng>> getPolylines() {
        return polylines;
    }
}
