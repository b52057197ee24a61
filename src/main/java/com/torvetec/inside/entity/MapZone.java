package com.torvetec.inside.entity;

import java.io.Serializable;

/**
 * 地图找房的区域及其房源数
 */
public class MapZone implements Serializable {
    private String zoneId; //区域id
    private String zoneName; //区域名
    private String count; //房源数
    private String x; //经度
    private String y; //纬度

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }
}
