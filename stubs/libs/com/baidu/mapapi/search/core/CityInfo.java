/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.core): a city suggested for an
 * ambiguous keyword.
 */
package com.baidu.mapapi.search.core;

public class CityInfo {

    public String city;
    public int num;
}
