/*
 * Plain holder for one conversation-list entry: who sent the last message, a preview of that
 * message with its time, and two counts. Values are set through the full constructor or the
 * setters, and nothing is computed here.
 */
package com.tortanix.kfnettylibrary.entity;

public class MessageUserBean {

    private String fromUserId;

    private String fromUserName;

    private String fromUserImgUrl;

    private String lastMessageDec;

    /**
     * A primitive long, so an unset date reads as 0 instead of null.
     */
    private long lastMessageDate;

    private int numberWD;

    private int number;

    /**
     * Leaves the three strings null and the date and both counts at 0.
     */
    public MessageUserBean() {
    }

    /**
     * Arguments are positional and the last two are both int, so swapping numberWD and number
     * still compiles.
     */
    public MessageUserBean(String fromUserId, String fromUserName,
                           String fromUserImgUrl, String lastMessageDec,
                           long lastMessageDate, int numberWD, int number) {
        this.fromUserId = fromUserId;
        this.fromUserName = fromUserName;
        this.fromUserImgUrl = fromUserImgUrl;
        this.lastMessageDec = lastMessageDec;
        this.lastMessageDate = lastMessageDate;
        this.numberWD = numberWD;
        this.number = number;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getFromUserImgUrl() {
        return fromUserImgUrl;
    }

    public void setFromUserImgUrl(String fromUserImgUrl) {
        this.fromUserImgUrl = fromUserImgUrl;
    }

    public String getLastMessageDec() {
        return lastMessageDec;
    }

    public void setLastMessageDec(String lastMessageDec) {
        this.lastMessageDec = lastMessageDec;
    }

    public long getLastMessageDate() {
        return lastMessageDate;
    }

    public void setLastMessageDate(long lastMessageDate) {
        this.lastMessageDate = lastMessageDate;
    }

    public int getNumberWD() {
        return numberWD;
    }

    public void setNumberWD(int numberWD) {
        this.numberWD = numberWD;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
