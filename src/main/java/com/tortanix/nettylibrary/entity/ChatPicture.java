package com.tortanix.nettylibrary.entity;

/**
 * 聊天消息里的图片（<sprite> 标签）
 */
public class ChatPicture {
    private int index; //图片在文本中的位置
    private String url; //图片地址
    private int width; //宽
    private int height; //高

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
