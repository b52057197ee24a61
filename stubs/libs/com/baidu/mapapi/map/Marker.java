/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi.map): a marker on the map.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;

public final class Marker extends Overlay {

    LatLng position;
    String title;
    BitmapDescriptor icon;
    ArrayList<BitmapDescriptor> icons;
    float alpha = 1f;

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public float getAlpha() {
        return alpha;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    /** The frames of an animated marker, or null for a marker with one icon. */
    public ArrayList<BitmapDescriptor> getIcons() {
        return icons;
    }
}
