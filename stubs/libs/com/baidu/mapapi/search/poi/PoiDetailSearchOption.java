/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.poi): asks for one place's details.
 */
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchOption {

    String poiUid;

    public PoiDetailSearchOption poiUid(String uid) {
        this.poiUid = uid;
        return this;
    }
}
