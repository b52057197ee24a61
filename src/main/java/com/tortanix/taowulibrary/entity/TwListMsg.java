package com.tortanix.taowulibrary.entity;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 淘屋网客户聊天的最近联系人（会话列表的一行），来自 push/recent-contacts 或收到的消息。
 */
@Entity
public class TwListMsg {
    @Id(autoincrement = true)
    private Long id;
    private String messageId;//最后一条消息的服务器id，拉历史时作起点
    private String from;
    private String to;
    private String user;//会话对方
    private String userName;//对方名称
    private String headUrl;//对方头像地址
    @Convert(converter = TwMsgContentConverter.class, columnType = String.class)
    private TwMsgContent lastMessage;
    private long lastTime;//最后一条消息时间（毫秒）
    private int unreadnum;//未读数

    @Generated
    public TwListMsg(Long id, String messageId, String from, String to, String user,
                     String userName, String headUrl, TwMsgContent lastMessage, long lastTime,
                     int unreadnum) {
        this.id = id;
        this.messageId = messageId;
        this.from = from;
        this.to = to;
        this.user = user;
        this.userName = userName;
        this.headUrl = headUrl;
        this.lastMessage = lastMessage;
        this.lastTime = lastTime;
        this.unreadnum = unreadnum;
    }

    @Generated
    public TwListMsg() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMessageId() {
        return this.messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getFrom() {
        return this.from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return this.to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getUser() {
        return this.user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadUrl() {
        return this.headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public TwMsgContent getLastMessage() {
        return this.lastMessage;
    }

    public void setLastMessage(TwMsgContent lastMessage) {
        this.lastMessage = lastMessage;
    }

    public long getLastTime() {
        return this.lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public int getUnreadnum() {
        return this.unreadnum;
    }

    public void setUnreadnum(int unreadnum) {
        this.unreadnum = unreadnum;
    }
}
