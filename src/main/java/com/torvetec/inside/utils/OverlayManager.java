package com.torvetec.inside.utils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;

import java.util.List;

/**
 * 地图上一组覆盖物的基类。
 * <p>
 * 子类在 getOverlayOptions 中把自己的覆盖物画到地图上（以便给每个标记设置 zIndex），并返回它们的选项；
 * addToMap 在地图可用时调用它。
 */
public abstract class OverlayManager {

    private BaiduMap mBaiduMap;

    public OverlayManager(BaiduMap baiduMap) {
        this.mBaiduMap = baiduMap;
    }

    /**
     * 画出覆盖物并返回它们的选项
     */
    public abstract List<OverlayOptions> getOverlayOptions();

    /**
     * 把这组覆盖物加到地图上；没有地图时不做任何事
     */
    public final void addToMap() {
        if (mBaiduMap == null) {
            return;
        }
        getOverlayOptions();
    }

    /**
     * 折线点击，默认不处理
     */
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }
}
