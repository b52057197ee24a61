package com.torvetec.inside.entity;

/**
 * 消息列表里的一个会话
 */
public class ChatNewsParentBean {
    private String name; //会话名称
    private String decorate; //最后一条消息内容
    private String userId; //用户id或群id
    private String type; //会话类型：single 单人，group 群，moreOne 多人，system 系统通知
    private long data; //最后一条消息的时间（毫秒）
    private int number; //未读数量
    private Long phone; //电话或群通知id
    private String touXiangUrl; //头像地址

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDecorate() {
        return decorate;
    }

    public void setDecorate(String decorate) {
        this.decorate = decorate;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getData() {
        return data;
    }

    public void setData(long data) {
        this.data = data;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public Long getPhone() {
        return phone;
    }

    public void setPhone(Long phone) {
        this.phone = phone;
    }

    public String getTouXiangUrl() {
        return touXiangUrl;
    }

    public void setTouXiangUrl(String touXiangUrl) {
        this.touXiangUrl = touXiangUrl;
    }
}
