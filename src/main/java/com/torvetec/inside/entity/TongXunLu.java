/*
 * Holds one contact's details as plain text fields with getters and setters, and has no logic of
 * its own: values go in through the nine-argument constructor or the setters and come back
 * unchanged through the getters.
 */
package com.torvetec.inside.entity;

/**
 * 通讯录/员工数据
 */
public class TongXunLu {

    private String name;//名字
    private String email;//邮箱账号
    private String telephone;//电话
    private String ifonline;//是否在线
    private String frinickname;
    private String photoid;
    private String signature;//签名
    /**
     * Kept as text, so a caller that adds to or compares counts has to parse it first, and that
     * parse fails on a null, empty or non-numeric value.
     */
    private String noReadMsgCount;//未读消息数
    private String accountId;//账号id

    /**
     * Leaves every field null until a setter runs.
     */
    public TongXunLu() {
    }

    /**
     * Assigns the nine arguments by position; all are String, so passing two of them in swapped
     * places compiles without error and silently stores each in the other's field.
     */
    public TongXunLu(String name, String email, String telephone, String ifonline, String frinickname, String photoid, String signature, String noReadMsgCount, String accountId) {
        this.name = name;
        this.email = email;
        this.telephone = telephone;
        this.ifonline = ifonline;
        this.frinickname = frinickname;
        this.photoid = photoid;
        this.signature = signature;
        this.noReadMsgCount = noReadMsgCount;
        this.accountId = accountId;
    }

    /**
     *getter and setter
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getIfonline() {
        return ifonline;
    }

    public void setIfonline(String ifonline) {
        this.ifonline = ifonline;
    }

    public String getFrinickname() {
        return frinickname;
    }

    public void setFrinickname(String frinickname) {
        this.frinickname = frinickname;
    }

    public String getPhotoid() {
        return photoid;
    }

    public void setPhotoid(String photoid) {
        this.photoid = photoid;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getNoReadMsgCount() {
        return noReadMsgCount;
    }

    public void setNoReadMsgCount(String noReadMsgCount) {
        this.noReadMsgCount = noReadMsgCount;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
