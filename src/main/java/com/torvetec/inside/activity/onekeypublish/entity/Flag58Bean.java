package com.torvetec.inside.activity.onekeypublish.entity;

/**
 * 58 房源标签
 */
public class Flag58Bean {
    private String value; //标签值
    private String text; //标签名

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
