package com.garnovik.model;

import android.graphics.Bitmap;

/**
 * 相机里的一个文件：文件 id（相机给的下载地址）、文件名、大小、拍摄时间和缩略图
 */
public class ImageRow {
    private String fileId;
    private String fileName;
    private long fileSize;
    private String captureDate; //拍摄时间，相机的格式如 2024:05:01 10:00:00+08:00
    private boolean isPhoto; //图片（否则为视频）
    private byte[] thumbnail; //缩略图 JPEG
    private Bitmap bitmap; //缩略图

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getCaptureDate() {
        return captureDate;
    }

    public void setCaptureDate(String captureDate) {
        this.captureDate = captureDate;
    }

    public boolean isPhoto() {
        return isPhoto;
    }

    public void setPhoto(boolean photo) {
        isPhoto = photo;
    }

    public byte[] getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(byte[] thumbnail) {
        this.thumbnail = thumbnail;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
