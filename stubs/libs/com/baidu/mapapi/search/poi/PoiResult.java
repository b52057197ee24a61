/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.poi): places found near a point.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {

    private List<PoiInfo> allPoi;
    private List<CityInfo> suggestCityList;

    public PoiResult(ERRORNO error) {
        super(error);
    }

    /** Null unless the search found places. */
    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }

    /** Null unless the error is AMBIGUOUS_KEYWORD. */
    public List<CityInfo> getSuggestCityList() {
        return suggestCityList;
    }
}
