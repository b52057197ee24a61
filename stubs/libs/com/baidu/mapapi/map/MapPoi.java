/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi.map): a point of interest printed on the base
 * map. The plain map view prints none, so none is ever handed to onMapPoiClick.
 */
package com.baidu.mapapi.map;

public final class MapPoi {

    private MapPoi() {
    }
}
