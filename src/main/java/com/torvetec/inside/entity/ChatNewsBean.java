/*
 * Represents one chat message with its sender, receiver, content, display details and delivery
 * state. Instances made through the empty or two-argument constructors start with newsDate "0",
 * isRead false and phone 0, while the full constructor overwrites every field from its arguments.
 * Delivery is tracked by three flags, and setSuccessful(true) also marks the message as sent,
 * which is the only coupling between fields. isSend and sended each have two getters reading the
 * same field.
 */
package com.torvetec.inside.entity;

import java.util.List;

public class ChatNewsBean {
    private String id;// 主键
    private String idOfOF;
    private String type;// 消息类型
    private String picaddress;
    private String to;// 接收方
    private String from;// 发送方
    /**
     * Stored as text; the default "0" is what readers see when no date has been set.
     */
    private String newsDate = "0";// 发送日期
    private String newsBody;// 发送内容
    private String chaterHeadImg;// 聊天者头像
    private String chaterHeadImgName;// 聊天者头像名称
    private String toName;// 接收方名称
    private String fromName;// 发送方名称
    /**
     * Held by reference as set; neither the setter nor the constructor copies the list.
     */
    private List<SpriteBean> spriteList;

    private boolean isSend;// 是否是发送消息
    private boolean sended;// 是否发送成功
    private boolean successful;// 是否发送到服务器
    private boolean isRead = false;// 是否已读
    /**
     * A long rather than a String, defaulting to 0 when not supplied.
     */
    private long phone = 0;

    public long getPhone() {
        return phone;
    }

    public void setPhone(long phone) {
        this.phone = phone;
    }

    public String getIdOfOF() {
        return idOfOF;
    }

    public void setIdOfOF(String idOfOF) {
        this.idOfOF = idOfOF;
    }

    public String getPicaddress() {
        return picaddress;
    }

    public void setPicaddress(String picaddress) {
        this.picaddress = picaddress;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }


    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getChaterHeadImgName() {
        return chaterHeadImgName;
    }

    public void setChaterHeadImgName(String chaterHeadImgName) {
        this.chaterHeadImgName = chaterHeadImgName;
    }

    public List<SpriteBean> getSpriteList() {
        return spriteList;
    }

    public void setSpriteList(List<SpriteBean> spriteList) {
        this.spriteList = spriteList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public boolean isSuccessful() {
        return successful;
    }

    /**
     * Setting true forces sended to true as well, while setting false leaves sended unchanged.
     * Example: after setSuccessful(true) then setSuccessful(false), isSended() still returns true.
     */
    public void setSuccessful(boolean successful) {
        this.successful = successful;
        if (successful) sended = true;
    }

    public boolean isSended() {
        return sended;
    }

    /**
     * Returns the same value as isSended; both read one field.
     */
    public boolean getSended() {
        return sended;
    }

    /**
     * Assigns sended directly, without touching successful.
     */
    public void setSended(boolean sended) {
        this.sended = sended;
    }

    /**
     * Copies all eighteen arguments without applying the setSuccessful rule, so sended and
     * successful are taken exactly as passed, and a null newsDate replaces the "0" default.
     */
    public ChatNewsBean(String id, String idOfOF, String newsBody, String newsDate, String chaterHeadImg, String chaterHeadImgName,
                        boolean isSend, boolean sended, boolean successful, String to, String from, String type,
                        String toName, String fromName, boolean isRead, long phone, String picaddress, List<SpriteBean> spriteList) {
        this.id = id;
        this.idOfOF = idOfOF;
        this.newsBody = newsBody;
        this.newsDate = newsDate;
        this.chaterHeadImg = chaterHeadImg;
        this.chaterHeadImgName = chaterHeadImgName;
        this.isSend = isSend;
        this.sended = sended;
        this.successful = successful;
        this.to = to;
        this.from = from;
        this.type = type;
        this.toName = toName;
        this.fromName = fromName;
        this.isRead = isRead;
        this.phone = phone;
        this.picaddress = picaddress;
        this.spriteList = spriteList;
    }


    public ChatNewsBean() {
    }

    /**
     * Sets only the body and the send-direction flag; every other field keeps its declared
     * default.
     */
    public ChatNewsBean(String newsBody, boolean isSend) {
        this.newsBody = newsBody;
        this.isSend = isSend;
    }

    public boolean getIsSend() {
        return this.isSend;
    }

    public String getNewsBody() {
        return newsBody;
    }

    public void setNewsBody(String newsBody) {
        this.newsBody = newsBody;
    }

    public String getNewsDate() {
        return newsDate;
    }

    public void setNewsDate(String newsDate) {
        this.newsDate = newsDate;
    }

    public String getChaterHeadImg() {
        return chaterHeadImg;
    }

    public void setChaterHeadImg(String chaterHeadImg) {
        this.chaterHeadImg = chaterHeadImg;
    }

    public boolean isSend() {
        return isSend;
    }

    public void setSend(boolean send) {
        isSend = send;
    }

}
