package com.torvetec.inside.entity;

/**
 * 房源视频
 */
public class HouseVideoBean {
    private String videoPath; //视频地址
    private String videoType; //视频类型：1 为完整地址，其他为视频服务器上的路径

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }
}
