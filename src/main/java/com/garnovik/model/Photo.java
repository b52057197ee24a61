package com.garnovik.model;

import android.graphics.Bitmap;

/**
 * 一张全景图：显示用的图（可能是缩小的）、拍摄时相机的姿态（偏航、俯仰、横滚，度，可为空），
 * 相机上的文件 id 和下载到的原始 JPEG
 */
public class Photo {
    private Bitmap mPhoto;
    private Double mYaw;
    private Double mPitch;
    private Double mRoll;
    private String fileId;
    private byte[] mRawData;

    public Photo(Bitmap photo) {
        this(photo, null, null, null);
    }

    public Photo(Bitmap photo, Double yaw, Double pitch, Double roll) {
        this.mPhoto = photo;
        this.mYaw = yaw;
        this.mPitch = pitch;
        this.mRoll = roll;
    }

    public Bitmap getPhoto() {
        return mPhoto;
    }

    public Double getYaw() {
        return mYaw;
    }

    public Double getPitch() {
        return mPitch;
    }

    public Double getRoll() {
        return mRoll;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public byte[] getmRawData() {
        return mRawData;
    }

    public void setmRawData(byte[] mRawData) {
        this.mRawData = mRawData;
    }
}
