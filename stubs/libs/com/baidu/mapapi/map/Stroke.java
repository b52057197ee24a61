/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi.map): an outline's width (px) and colour.
 */
package com.baidu.mapapi.map;

public final class Stroke {

    public final int strokeWidth;
    public final int color;

    public Stroke(int strokeWidth, int color) {
        this.strokeWidth = strokeWidth;
        this.color = color;
    }
}
