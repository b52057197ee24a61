package com.torvetec.inside.entity;

/**
 * 房源收藏标题
 */
public class CollectTitleBean {
    private String titleId; //标题id
    private String title; //标题

    public CollectTitleBean() {
    }

    public CollectTitleBean(String titleId, String title) {
        this.titleId = titleId;
        this.title = title;
    }

    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
