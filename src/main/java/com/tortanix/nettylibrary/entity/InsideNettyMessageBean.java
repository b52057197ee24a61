/*
 * Mutable chat message model that Gson can fill from either of two JSON key sets, with routing
 * codes, sender and receiver display data, and send and read flags.
 */
package com.tortanix.nettylibrary.entity;

import com.google.gson.annotations.SerializedName;

public class InsideNettyMessageBean {
    private String id;
    private String userId;
    private String userDesc;
    private String userImgUrl;
    /**
     * Long, not long, so a missing phone stays null.
     */
    private Long phone;
    private String type;

    /**
     * On reading, Gson accepts either the value key or the alternate key; on writing it always
     * uses the value key, here msgId.
     */
    @SerializedName(value="msgId", alternate = "messageId")
    private String msgId;

    /**
     * Reads from or senderId and writes from.
     */
    @SerializedName(value="from", alternate = "senderId")
    private String from;

    /**
     * Reads to or receiverId and writes to.
     */
    @SerializedName(value="to", alternate = "receiverId")
    private String to;

    /**
     * Reads msgType or messageType into an Integer, which stays null when absent.
     */
    @SerializedName(value="msgType", alternate = "messageType")
    private Integer msgType;

    /**
     * Reads context or messageContext.
     */
    @SerializedName(value="context", alternate = "messageContext")
    private String context;

    private Integer senderClientType;
    /**
     * Boxed Long, so a missing send time is null, not 0.
     */
    private Long sendTime;
    /**
     * modelId and funId are boxed and stay null when a source leaves them out.
     */
    private Integer modelId;
    private Integer funId;
    private String sendName;
    private String receiverName;
    private String sendImgUrl;
    private String receiverImgUrl;
    /**
     * These defaults apply with the no-arg constructor, so an object built that way starts as sent
     * and unread.
     */
    private Boolean isSend = true;
    private Boolean isRead = false;

    public InsideNettyMessageBean() {
    }

    /**
     * The full constructor overwrites both flag defaults, including with null.
     */
    public InsideNettyMessageBean(String id, String userId, String userDesc, String userImgUrl, Long phone, String type, String msgId, String from, String to, Integer msgType, String context, Integer senderClientType, Long sendTime, Integer modelId, Integer funId, String sendName, String receiverName, String sendImgUrl, String receiverImgUrl, Boolean isSend, Boolean isRead) {
        this.id = id;
        this.userId = userId;
        this.userDesc = userDesc;
        this.userImgUrl = userImgUrl;
        this.phone = phone;
        this.type = type;
        this.msgId = msgId;
        this.from = from;
        this.to = to;
        this.msgType = msgType;
        this.context = context;
        this.senderClientType = senderClientType;
        this.sendTime = sendTime;
        this.modelId = modelId;
        this.funId = funId;
        this.sendName = sendName;
        this.receiverName = receiverName;
        this.sendImgUrl = sendImgUrl;
        this.receiverImgUrl = receiverImgUrl;
        this.isSend = isSend;
        this.isRead = isRead;
    }

    /**
     * Lists every field, including the flags.
     */
    @Override
    public String toString() {
        return "InsideNettyMessageBean{" +
                "id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", userDesc='" + userDesc + '\'' +
                ", userImgUrl='" + userImgUrl + '\'' +
                ", phone=" + phone +
                ", type='" + type + '\'' +
                ", msgId='" + msgId + '\'' +
                ", from='" + from + '\'' +
                ", to='" + to + '\'' +
                ", msgType=" + msgType +
                ", context='" + context + '\'' +
                ", senderClientType=" + senderClientType +
                ", sendTime=" + sendTime +
                ", modelId=" + modelId +
                ", funId=" + funId +
                ", sendName='" + sendName + '\'' +
                ", receiverName='" + receiverName + '\'' +
                ", sendImgUrl='" + sendImgUrl + '\'' +
                ", receiverImgUrl='" + receiverImgUrl + '\'' +
                ", isSend=" + isSend +
                ", isRead=" + isRead +
                '}';
    }

    /**
     * The flags are Boolean wrappers, so these getters can return null after setting null.
     */
    public Boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(Boolean read) {
        isRead = read;
    }

    public Boolean getIsSend() {
        return isSend;
    }

    public void setIsSend(Boolean send) {
        isSend = send;
    }

    public String getReceiverImgUrl() {
        return receiverImgUrl;
    }

    public void setReceiverImgUrl(String receiverImgUrl) {
        this.receiverImgUrl = receiverImgUrl;
    }

    public String getSendImgUrl() {
        return sendImgUrl;
    }

    public void setSendImgUrl(String sendImgUrl) {
        this.sendImgUrl = sendImgUrl;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public Integer getFunId() {
        return funId;
    }

    public void setFunId(Integer funId) {
        this.funId = funId;
    }

    public Integer getModelId() {
        return modelId;
    }

    public void setModelId(Integer modelId) {
        this.modelId = modelId;
    }

    public Long getSendTime() {
        return sendTime;
    }

    public void setSendTime(Long sendTime) {
        this.sendTime = sendTime;
    }

    public Integer getSenderClientType() {
        return senderClientType;
    }

    public void setSenderClientType(Integer senderClientType) {
        this.senderClientType = senderClientType;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public Integer getMsgType() {
        return msgType;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getPhone() {
        return phone;
    }

    public void setPhone(Long phone) {
        this.phone = phone;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public void setUserImgUrl(String userImgUrl) {
        this.userImgUrl = userImgUrl;
    }

    public String getUserDesc() {
        return userDesc;
    }

    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
