/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi.map): converts between view pixels and
 * coordinates, with a Web Mercator projection around the current centre (256 px tiles, the
 * world being 256 * 2^zoom pixels wide).
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {

    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    public LatLng fromScreenLocation(Point point) {
        MapStatus status = map.getMapStatus();
        double size = worldSize(status.zoom);
        double cx = worldX(status.target.longitude, size);
        double cy = worldY(status.target.latitude, size);
        double x = cx + point.x - map.getViewWidth() / 2.0;
        double y = cy + point.y - map.getViewHeight() / 2.0;
        double lng = x / size * 360.0 - 180.0;
        double n = Math.PI - 2.0 * Math.PI * y / size;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }

    public Point toScreenLocation(LatLng latLng) {
        MapStatus status = map.getMapStatus();
        double size = worldSize(status.zoom);
        double dx = worldX(latLng.longitude, size) - worldX(status.target.longitude, size);
        double dy = worldY(latLng.latitude, size) - worldY(status.target.latitude, size);
        return new Point((int) Math.round(map.getViewWidth() / 2.0 + dx),
                (int) Math.round(map.getViewHeight() / 2.0 + dy));
    }

    static double worldSize(float zoom) {
        return 256.0 * Math.pow(2, zoom);
    }

    static double worldX(double lng, double size) {
        return (lng + 180.0) / 360.0 * size;
    }

    static double worldY(double lat, double size) {
        double clamped = Math.max(-85.0511, Math.min(85.0511, lat));
        double rad = Math.toRadians(clamped);
        return (1 - Math.log(Math.tan(rad) + 1 / Math.cos(rad)) / Math.PI) / 2 * size;
    }

    static float zoomToFit(LatLngBounds bounds, int width, int height) {
        if (width <= 0 || height <= 0) {
            return BaiduMap.DEFAULT_ZOOM;
        }
        double w = worldX(bounds.northeast.longitude, 256) - worldX(bounds.southwest.longitude, 256);
        double h = worldY(bounds.southwest.latitude, 256) - worldY(bounds.northeast.latitude, 256);
        if (w <= 0 && h <= 0) {
            return BaiduMap.MAX_ZOOM;
        }
        double zx = w > 0 ? Math.log(width / w) / Math.log(2) : BaiduMap.MAX_ZOOM;
        double zy = h > 0 ? Math.log(height / h) / Math.log(2) : BaiduMap.MAX_ZOOM;
        return (float) Math.min(zx, zy);
    }
}
