package com.torvetec.inside.utils;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.route.TransitRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * 公交换乘路线覆盖物：每一段画一条折线（步行段灰色，乘车段蓝色），起点、终点各一个标记。
 * <p>
 * 起终点图标由子类通过 getStartMarker / getTerminalMarker 提供，返回 null 时不画该标记。
 */
public class TransitRouteOverlay extends OverlayManager {

    private static final int COLOR_WALK = Color.parseColor("#9E9E9E");
    private static final int COLOR_VEHICLE = Color.parseColor("#3A7BD5");
    private static final int LINE_WIDTH = 10;

    private TransitRouteLine mRouteLine;

    public TransitRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    /**
     * 设置要显示的路线，之后调用 addToMap 画出
     */
    public void setData(TransitRouteLine routeLine) {
        this.mRouteLine = routeLine;
    }

    /**
     * 起点图标，默认不画
     */
    public BitmapDescriptor getStartMarker() {
        return null;
    }

    /**
     * 终点图标，默认不画
     */
    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<OverlayOptions>();
        if (mRouteLine == null) {
            return options;
        }
        List<TransitRouteLine.TransitStep> steps = mRouteLine.getAllStep();
        if (steps != null) {
            for (TransitRouteLine.TransitStep step : steps) {
                List<LatLng> points = step.getWayPoints();
                if (points == null || points.size() < 2) {
                    continue;
                }
                boolean walking = step.getStepType() == TransitRouteLine.TransitStep.TransitRouteStepType.WAKLING;
                options.add(new PolylineOptions()
                        .points(points)
                        .width(LINE_WIDTH)
                        .color(walking ? COLOR_WALK : COLOR_VEHICLE)
                        .zIndex(0));
            }
        }
        addNodeMarker(options, mRouteLine.getStarting(), getStartMarker());
        addNodeMarker(options, mRouteLine.getTerminal(), getTerminalMarker());
        return options;
    }

    private void addNodeMarker(List<OverlayOptions> options, RouteNode node, BitmapDescriptor icon) {
        if (node == null || node.getLocation() == null || icon == null) {
            return;
        }
        options.add(new MarkerOptions().position(node.getLocation()).icon(icon).zIndex(10));
    }

    /**
     * 点击标记不做额外处理，交给地图默认行为
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }
}
