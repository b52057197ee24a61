package com.torvetec.inside.entity;

/**
 * 聊天消息 rtf 正文里的一个 sprite：表情（src 为 face_N）或图片（src 为 component::Cimg，带地址和宽高）
 */
public class SpriteBean {
    private String src; //表情名或 component::Cimg
    private String index; //在正文里的位置
    private String url; //图片地址
    private String width; //宽
    private String height; //高

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }
}
