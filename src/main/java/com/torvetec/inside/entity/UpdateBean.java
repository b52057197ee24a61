package com.torvetec.inside.entity;

/**
 * 客户端更新信息
 */
public class UpdateBean {
    private String version; //最新版本号
    private String url; //安装包下载地址，可含占位符 versionName

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
