package com.torvetec.inside.widget;

import android.graphics.drawable.Drawable;

/**
 * 一个应用的流量：名称、图标、包名，开机以来收到和发出的字节数及其合计
 */
public class AppTrafficInfo {
    private String app_name;
    private Drawable app_icon;
    private String app_package;
    private long app_rev; //收到的字节数
    private long app_sent; //发出的字节数
    private long app_traffic; //合计
    private boolean networkApp; //是否联网应用（申请了 INTERNET 权限）

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public Drawable getApp_icon() {
        return app_icon;
    }

    public void setApp_icon(Drawable app_icon) {
        this.app_icon = app_icon;
    }

    public String getApp_package() {
        return app_package;
    }

    public void setApp_package(String app_package) {
        this.app_package = app_package;
    }

    public long getApp_rev() {
        return app_rev;
    }

    public void setApp_rev(long app_rev) {
        this.app_rev = app_rev;
    }

    public long getApp_sent() {
        return app_sent;
    }

    public void setApp_sent(long app_sent) {
        this.app_sent = app_sent;
    }

    public long getApp_traffic() {
        return app_traffic;
    }

    public void setApp_traffic(long app_traffic) {
        this.app_traffic = app_traffic;
    }

    public boolean isNetworkApp() {
        return networkApp;
    }

    public void setNetworkApp(boolean networkApp) {
        this.networkApp = networkApp;
    }
}
