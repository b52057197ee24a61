/*
 * Serializable holder for one system notice: command code, notice id, title, content, a module
 * number, sender and relation ids, a state string and a push time.
 */
package com.tortanix.nettylibrary.entity;

import java.io.Serializable;

/**
 * 系统通知信息实体类
 *
 */

public class NoticeBean implements Serializable{

    private String cmdCode;
    private String sysnotiid;
    private String title;
    private String content;
    /**
     * modules is the only primitive field, so it reads 0 when unset, while the String fields read
     * null.
     */
    private int modules;
    private String senduserid;
    private String relationid;
    private String messstate;
    /**
     * pushtime is kept as a String, so parsing or formatting is left to callers.
     */
    private String pushtime;

    /**
     * The output skips messstate; every other field appears, with modules printed right after
     * cmdCode.
     */
    @Override
    public String toString() {
        return "NoticeBean{" +
                "cmdCode='" + cmdCode + '\'' +
                ", modules=" + modules +
                ", sysnotiid='" + sysnotiid + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", senduserid='" + senduserid + '\'' +
                ", relationid='" + relationid + '\'' +
                ", pushtime='" + pushtime + '\'' +
                '}';
    }

    /**
     * Each accessor reads or writes its field directly with no checks, so null and empty strings
     * are stored as given.
     */
    public String getCmdCode() {
        return cmdCode;
    }

    public void setCmdCode(String cmdCode) {
        this.cmdCode = cmdCode;
    }

    public String getSysnotiid() {
        return sysnotiid;
    }

    public void setSysnotiid(String sysnotiid) {
        this.sysnotiid = sysnotiid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getModules() {
        return modules;
    }

    public void setModules(int modules) {
        this.modules = modules;
    }

    public String getSenduserid() {
        return senduserid;
    }

    public void setSenduserid(String senduserid) {
        this.senduserid = senduserid;
    }

    public String getRelationid() {
        return relationid;
    }

    public void setRelationid(String relationid) {
        this.relationid = relationid;
    }

    public String getMessstate() {
        return messstate;
    }

    public void setMessstate(String messstate) {
        this.messstate = messstate;
    }

    public String getPushtime() {
        return pushtime;
    }

    public void setPushtime(String pushtime) {
        this.pushtime = pushtime;
    }
}
