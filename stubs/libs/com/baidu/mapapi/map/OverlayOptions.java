/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi.map): the description of an overlay, turned
 * into an Overlay by BaiduMap.addOverlay.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
