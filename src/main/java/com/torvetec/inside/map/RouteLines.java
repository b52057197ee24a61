package com.torvetec.inside.map;

import java.util.List;

/**
 * 一条公交换乘方案：各段信息、耗时、距离，以及列表适配器算出的总站数和总步行距离
 */
public class RouteLines {
    private List<RouteLineInfo> routeLineInfoList; //按顺序的各段（步行、乘车）
    private String cityName; //所在城市，查公交线路用
    private String needTime; //耗时（显示用）
    private int needTime2; //耗时（秒，比较用）
    private String distance; //总距离（显示用）
    private int allStation; //乘车经过的总站数
    private int allWalking; //步行总距离（米）

    public List<RouteLineInfo> getRouteLineInfoList() {
        return routeLineInfoList;
    }

    public void setRouteLineInfoList(List<RouteLineInfo> routeLineInfoList) {
        this.routeLineInfoList = routeLineInfoList;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getNeedTime() {
        return needTime;
    }

    public void setNeedTime(String needTime) {
        this.needTime = needTime;
    }

    public int getNeedTime2() {
        return needTime2;
    }

    public void setNeedTime2(int needTime2) {
        this.needTime2 = needTime2;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getAllStation() {
        return allStation;
    }

    public void setAllStation(int allStation) {
        this.allStation = allStation;
    }

    public int getAllWalking() {
        return allWalking;
    }

    public void setAllWalking(int allWalking) {
        this.allWalking = allWalking;
    }
}
