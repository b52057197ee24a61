/*
 * Holds one chat message together with sender and receiver profile fields, filled and written by
 * Gson. Five fields accept two JSON names each through @SerializedName. Reading takes either the
 * primary or the alternate key, so "senderId" or "from" both fill from, while writing uses the
 * primary name. The boxed fields stay null when a key is missing, except isSend and isRead, whose
 * initial values survive because Gson runs the implicit no-arg constructor.
 */
package com.tortanix.kfnettylibrary.entity;

import com.google.gson.annotations.SerializedName;

public class KFNettyMessageBean {
    private String id;
    private String userId;
    private String userDesc;
    private String userImgUrl;
    /**
     * Boxed Long, so an absent phone reads as null rather than 0, and unboxing it into a long
     * would throw NullPointerException.
     */
    private Long phone;
    private String type;

    /**
     * If a JSON object carries both msgId and messageId, Gson keeps whichever of the two appears
     * last.
     */
    @SerializedName(alternate = {"messageId"}, value = "msgId")
    private String msgId;

    @SerializedName(alternate = {"senderId"}, value = "from")
    private String from;

    @SerializedName(alternate = {"receiverId"}, value = "to")
    private String to;

    /**
     * Unlike the other renamed fields, msgType is an Integer, so its JSON value must be a whole
     * number.
     */
    @SerializedName(alternate = {"messageType"}, value = "msgType")
    private Integer msgType;

    @SerializedName(alternate = {"messageContext"}, value = "context")
    private String context;


    /**
     * senderClientType, sendTime, modelId and funId carry no alternate names and are matched only
     * by their field names.
     */
    private Integer senderClientType;
    private Long sendTime;
    private Integer modelId;
    private Integer funId;
    private String sendName;
    private String receiverName;

    private String sendImgUrl;
    private String receiverImgUrl;

    /**
     * These defaults mark a fresh bean as sent and unread until a setter or incoming JSON changes
     * them.
     */
    private Boolean isSend=true;
    private Boolean isRead=false;

    @Override
    public String toString() {
        // The output is labelled InsideNettyMessageBean rather than this class's name, so log
        // lines show that label; every field is printed, including context.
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
     * The accessors are named getIsRead and setIsRead, but Gson maps fields, so the JSON key is
     * still isRead.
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
