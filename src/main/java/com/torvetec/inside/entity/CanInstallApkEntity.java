/*
 * Describes one installable app package and tracks its download on the device. Four text fields
 * and the URL carry Gson names with alternates, so the same class reads JSON written with either
 * set of keys, while the unannotated fields (id, path, progress, the download flags and the
 * download ID) map under their own names. Download state is plain mutable fields: callers update
 * progress, the two flags and the download ID through setters, and nothing here keeps them
 * consistent with one another.
 */
package com.torvetec.inside.entity;

import com.google.gson.annotations.SerializedName;

public class CanInstallApkEntity {
    private long id;
    /**
     * Gson writes this field as softwareuid and reads either softwareuid or packageName; the same
     * value/alternate rule applies to each annotated field below.
     */
    @SerializedName(value = "softwareuid", alternate = {"packageName"})
    private String packageName;//包名
    @SerializedName(value = "software", alternate = {"apkName"})
    private String apkName;//apk名字
    @SerializedName(value = "softwaredesc", alternate = {"apkDesc"})
    private String apkDesc;//apk含义简介
    @SerializedName(value = "softwareicon", alternate = {"apkIcon"})
    private String apkIcon;//apk图标地址
    private boolean isDownloaded;//是否下载完成
    private String path;//存储路径
    @SerializedName(value = "download", alternate = {"url"})
    private String url;//下载地址
    private int progress;//软件下载进度
    private boolean isDownLoadIng;//是否正在下载
    private long downloadId;//下载ID

    /**
     * Assigns every field straight from its argument, in field order, without any checks.
     */
    public CanInstallApkEntity(long id, String packageName, String apkName, String apkDesc, String apkIcon, boolean isDownloaded,
                               String path, String url, int progress, boolean isDownLoadIng, long downloadId) {
        this.id = id;
        this.packageName = packageName;
        this.apkName = apkName;
        this.apkDesc = apkDesc;
        this.apkIcon = apkIcon;
        this.isDownloaded = isDownloaded;
        this.path = path;
        this.url = url;
        this.progress = progress;
        this.isDownLoadIng = isDownLoadIng;
        this.downloadId = downloadId;
    }

    /**
     * Leaves numbers at 0, booleans false and strings null; Gson can use this constructor when
     * reading JSON.
     */
    public CanInstallApkEntity() {

    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public void setDownloaded(boolean downloaded) {
        isDownloaded = downloaded;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isDownLoadIng() {
        return isDownLoadIng;
    }

    public void setDownLoadIng(boolean downLoadIng) {
        isDownLoadIng = downLoadIng;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * A second accessor pair over the same isDownloaded field as isDownloaded()/setDownloaded, so
     * either pair reads and writes one value.
     */
    public boolean getIsDownloaded() {
        return this.isDownloaded;
    }

    public void setIsDownloaded(boolean isDownloaded) {
        this.isDownloaded = isDownloaded;
    }

    public String getApkIcon() {
        return this.apkIcon;
    }

    public void setApkIcon(String apkIcon) {
        this.apkIcon = apkIcon;
    }

    public String getApkDesc() {
        return this.apkDesc;
    }

    public void setApkDesc(String apkDesc) {
        this.apkDesc = apkDesc;
    }

    public String getApkName() {
        return this.apkName;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Like getIsDownloaded, duplicates isDownLoadIng()/setDownLoadIng over the same field.
     */
    public boolean getIsDownLoadIng() {
        return this.isDownLoadIng;
    }

    public void setIsDownLoadIng(boolean isDownLoadIng) {
        this.isDownLoadIng = isDownLoadIng;
    }
}
