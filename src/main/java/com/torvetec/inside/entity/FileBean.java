package com.torvetec.inside.entity;

/**
 * 待上传的图片文件及说明
 */
public class FileBean {
    private String path; //本地路径，上传成功后为服务器地址
    private String desc; //图片说明或证件类型

    public FileBean(String path) {
        this.path = path;
    }

    public FileBean(String path, String desc) {
        this.path = path;
        this.desc = desc;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
