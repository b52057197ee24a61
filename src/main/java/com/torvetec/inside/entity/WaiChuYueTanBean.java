package com.torvetec.inside.entity;

/**
 * 外出的约谈记录
 */
public class WaiChuYueTanBean {
    private String participant; //约谈对象
    private String interviewTime; //约谈时间
    private String address; //约谈地点
    private String reason; //约谈内容
    private String picAddress; //约谈照片地址

    public String getParticipant() {
        return participant;
    }

    public void setParticipant(String participant) {
        this.participant = participant;
    }

    public String getInterviewTime() {
        return interviewTime;
    }

    public void setInterviewTime(String interviewTime) {
        this.interviewTime = interviewTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getPicAddress() {
        return picAddress;
    }

    public void setPicAddress(String picAddress) {
        this.picAddress = picAddress;
    }
}
