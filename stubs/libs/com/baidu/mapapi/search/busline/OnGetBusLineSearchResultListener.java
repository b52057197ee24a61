/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.busline): receives bus line details.
 */
package com.baidu.mapapi.search.busline;

public interface OnGetBusLineSearchResultListener {

    void onGetBusLineResult(BusLineResult result);
}
