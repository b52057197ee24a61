package com.torvetec.inside.entity;

/**
 * 可选的陪看人
 */
public class WaiChuEscortBean {
    private String userId; //陪看人id
    private String userName; //陪看人

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
