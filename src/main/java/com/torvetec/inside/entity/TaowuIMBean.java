/*
 * Holds one chat message record plus per-conversation display data: avatar and unread count. It
 * can be built in a single call through the full constructor, or empty and then filled through
 * setters. There is no logic beyond storing and returning fields. read and send state are boolean
 * flags exposed as getIsRead and getIsSend.
 */
package com.torvetec.inside.entity;

public class TaowuIMBean {
    /**
     * timestamp and time are separate longs. The constructor and setters fill them independently,
     * so they need not agree.
     */
    private long timestamp;
    private String value;
    private String customer;
    private String direction;
    private String ctype;
    private String agent;
    private String company;
    private String houseId;
    /**
     * A boxed Long, unlike the other numeric fields, so it can be null when no id is known.
     * Unboxing a null here into a long would throw.
     */
    private Long msgid;
    private long time;
    private String userId;

    /**
     * The getters are named getIsRead and getIsSend rather than isRead and isSend, so bean-style
     * tools see the property names "isRead" and "isSend".
     */
    private boolean isRead;
    private boolean isSend;
    private String avatarurl;// 对方头像url
    /**
     * A primitive count that starts at 0 when built with the no-arg constructor.
     */
    private int unreadnum;// 此用户未读消息数

    /**
     * Arguments are positional, and their order differs from the field order. For example, time
     * comes before timestamp, and houseId is last. Swapping two String or two long arguments still
     * compiles but stores them in the wrong fields.
     */
    public TaowuIMBean(Long msgid, String userId, String agent, String company, String value,
                       long time, long timestamp, String customer, String direction,
                       String ctype, boolean isRead, boolean isSend,
                       String avatarurl, int unreadnum, String houseId) {
        super();
        this.msgid = msgid;
        this.userId = userId;
        this.agent = agent;
        this.company = company;
        this.value = value;
        this.time = time;
        this.timestamp = timestamp;
        this.customer = customer;
        this.direction = direction;
        this.ctype = ctype;
        this.isRead = isRead;
        this.isSend = isSend;
        this.avatarurl = avatarurl;
        this.unreadnum = unreadnum;
        this.houseId = houseId;
    }

    /**
     * Leaves every field at its default: null for the strings and msgid, 0 for the longs and
     * unreadnum, false for the flags.
     */
    public TaowuIMBean(){

    }

    public int getUnreadnum() {
        return unreadnum;
    }

    public void setUnreadnum(int unreadnum) {
        this.unreadnum = unreadnum;
    }

    public String getAvatarurl() {
        return avatarurl;
    }

    public void setAvatarurl(String avatarurl) {
        this.avatarurl = avatarurl;
    }

    public boolean getIsSend() {
        return isSend;
    }

    public void setIsSend(boolean isSend) {
        this.isSend = isSend;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public String getCtype() {
        return ctype;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Long getMsgid() {
        return msgid;
    }

    public void setMsgid(Long msgid) {
        this.msgid = msgid;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
