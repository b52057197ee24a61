/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.district): receives a district outline.
 */
package com.baidu.mapapi.search.district;

public interface OnGetDistricSearchResultListener {

    void onGetDistrictResult(DistrictResult result);
}
