package com.torvetec.inside.entity;

import android.graphics.Bitmap;

/**
 * 聊天输入框里待发送的图片
 */
public class BitmapEntity {
    private Bitmap bitmap; //图片
    private String name; //上传文件名
    private String url; //消息里的图片地址
    private String path; //本地路径
    private String width; //宽
    private String heghit; //高
    private String index; //图片在输入内容中的位置

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeghit() {
        return heghit;
    }

    public void setHeghit(String heghit) {
        this.heghit = heghit;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }
}
