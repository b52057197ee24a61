package com.tortanix.nettylibrary.entity;

/**
 * 推送的待跟进通知
 */
public class FllowNoticeBean {
    private String followType; //跟进类型：house 房源，其他为客源

    public String getFollowType() {
        return followType;
    }

    public void setFollowType(String followType) {
        this.followType = followType;
    }
}
