package com.torvetec.inside.activity.yunclassroom.entity;

import java.util.List;

/**
 * 课程的一章及其视频
 */
public class CloudChapterPlayListBean {
    private String chapterId;
    private String chapterName;
    private List<CloudMediaListBean> cloudMediaList;

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public List<CloudMediaListBean> getCloudMediaList() {
        return cloudMediaList;
    }

    public void setCloudMediaList(List<CloudMediaListBean> cloudMediaList) {
        this.cloudMediaList = cloudMediaList;
    }
}
