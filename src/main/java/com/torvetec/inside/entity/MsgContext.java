/*
 * Holds one record's identifier, a publish date kept as text, the sending and accepting account
 * ids and names, and the content, all as plain mutable Strings with no validation. Objects are
 * built either empty and then filled through the setters, or in one step through the
 * seven-argument constructor.
 */
package com.torvetec.inside.entity;

public class MsgContext {
    private String recordId;
    /**
     * The date is kept as unparsed text; no format is checked here.
     */
    private String pubdateStr;
    private String sendAccountId;
    private String acceptAccountId;
    private String sendAccountName;
    private String acceptAccountName;
    private String content;


    /**
     * Leaves every field null until callers fill it through the setters.
     */
    public MsgContext() {

    }

    /**
     * Arguments run ids before names (send id, accept id, send name, accept name); all are
     * Strings, so a swapped pair still compiles and goes unnoticed.
     */
    public MsgContext(String recordId, String pubdateStr, String sendAccountId, String acceptAccountId, String sendAccountName, String acceptAccountName, String content) {
        this.recordId = recordId;
        this.pubdateStr = pubdateStr;
        this.sendAccountId = sendAccountId;
        this.acceptAccountId = acceptAccountId;
        this.sendAccountName = sendAccountName;
        this.acceptAccountName = acceptAccountName;
        this.content = content;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getPubdateStr() {
        return pubdateStr;
    }

    public void setPubdateStr(String pubdateStr) {
        this.pubdateStr = pubdateStr;
    }

    public String getSendAccountName() {
        return sendAccountName;
    }

    public void setSendAccountName(String sendAccountName) {
        this.sendAccountName = sendAccountName;
    }

    public String getAcceptAccountName() {
        return acceptAccountName;
    }

    public void setAcceptAccountName(String acceptAccountName) {
        this.acceptAccountName = acceptAccountName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSendAccountId() {
        return sendAccountId;
    }

    public void setSendAccountId(String sendAccountId) {
        this.sendAccountId = sendAccountId;
    }

    public String getAcceptAccountId() {
        return acceptAccountId;
    }

    public void setAcceptAccountId(String acceptAccountId) {
        this.acceptAccountId = acceptAccountId;
    }

}
