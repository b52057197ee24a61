/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.geocode): coordinates to address.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
}
