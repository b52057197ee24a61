package com.torvetec.inside.entity;

import java.io.Serializable;

/**
 * 地图找房的楼盘及其房源数
 */
public class MapZoneaLp implements Serializable {
    private String lpid; //楼盘id
    private String lpname; //楼盘名
    private String count; //房源数
    private String averagePrice; //均价（元/平米）
    private String x; //经度
    private String y; //纬度

    public String getLpid() {
        return lpid;
    }

    public void setLpid(String lpid) {
        this.lpid = lpid;
    }

    public String getLpname() {
        return lpname;
    }

    public void setLpname(String lpname) {
        this.lpname = lpname;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(String averagePrice) {
        this.averagePrice = averagePrice;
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
