package com.tortanix.taowulibrary.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * MQTT 推送的一条淘屋消息，字段与 TwMsg 同名（Jackson 解析，未用到的字段略过）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PushMessage {
    private Long messageId; //消息id
    private String from; //发送方账号
    private String to; //接收方账号
    private String userName; //发送方名称
    private String category; //消息类别：chat 聊天，call 来电线索
    private TwMsgContent content; //消息内容
    private long time; //消息时间（毫秒）

    public Long getMessageId() {
        return messageId;
    }

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public TwMsgContent getContent() {
        return content;
    }

    public void setContent(TwMsgContent content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "PushMessage{" +
                "messageId=" + messageId +
                ", from='" + from + '\'' +
                ", to='" + to + '\'' +
                ", userName='" + userName + '\'' +
                ", category='" + category + '\'' +
                ", content=" + content +
                ", time=" + time +
                '}';
    }
}
