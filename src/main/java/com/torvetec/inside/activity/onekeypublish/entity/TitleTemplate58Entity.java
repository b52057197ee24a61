package com.torvetec.inside.activity.onekeypublish.entity;

/**
 * 58 发布的标题模板
 */
public class TitleTemplate58Entity {
    private String title; //模板分组名
    private String[] data; //该分组下的标题

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String[] getData() {
        return data;
    }

    public void setData(String[] data) {
        this.data = data;
    }
}
