package com.tortanix.taowulibrary.entity;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 淘屋网客户聊天的一条消息（MQTT 推送、push/pull 离线消息、push/history 历史），JSON 字段与推送一致。
 * user 是对方账号，isRead/isSend 只在本地用。
 */
@Entity
public class TwMsg {
    @Id(autoincrement = true)
    private Long id;
    private String messageId;//服务器消息id
    private String from;
    private String to;
    private String user;//会话对方：自己发的取 to，收到的取 from
    private String userName;//对方名称
    private String category;//chat=聊天 call=来电线索 house=房源
    @Convert(converter = TwMsgContentConverter.class, columnType = String.class)
    private TwMsgContent content;
    private String state;//发送流水号，发送成功后按它回填 messageId
    private long time;//消息时间（毫秒）
    private boolean isRead;
    private boolean isSend;

    @Generated
    public TwMsg(Long id, String messageId, String from, String to, String user, String userName,
                 String category, TwMsgContent content, String state, long time, boolean isRead,
                 boolean isSend) {
        this.id = id;
        this.messageId = messageId;
        this.from = from;
        this.to = to;
        this.user = user;
        this.userName = userName;
        this.category = category;
        this.content = content;
        this.state = state;
        this.time = time;
        this.isRead = isRead;
        this.isSend = isSend;
    }

    @Generated
    public TwMsg() {
    }

    /**
     * 同 setIsSend。
     */
    public void setSend(boolean send) {
        this.isSend = send;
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

    public String getCategory() {
        return this.category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public TwMsgContent getContent() {
        return this.content;
    }

    public void setContent(TwMsgContent content) {
        this.content = content;
    }

    public String getState() {
        return this.state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean getIsRead() {
        return this.isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public boolean getIsSend() {
        return this.isSend;
    }

    public void setIsSend(boolean isSend) {
        this.isSend = isSend;
    }
}
