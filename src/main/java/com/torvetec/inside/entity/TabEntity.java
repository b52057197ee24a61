package com.torvetec.inside.entity;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 标签项：标题和选中、未选中时的图标（图标资源id，0 为无图标）
 */
public class TabEntity implements CustomTabEntity {
    private String title; //标题
    private int selectedIcon; //选中时的图标
    private int unSelectedIcon; //未选中时的图标

    public TabEntity(String title) {
        this.title = title;
    }

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
