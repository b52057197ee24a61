/*
 * Serializable holder for a forced push notice: a command code, message id, creation time, read
 * count and a nested ForceNoticeMsgBean body.
 */
package com.tortanix.nettylibrary.entity;

import java.io.Serializable;

/**
 * 推送的强行消息
 *
 */

public class ForceNoticeBean implements Serializable {

    /**
     * Each field is reached only through its getter and setter.
     */
    private String cmdCode;
    private String msgId;
    private ForceNoticeMsgBean msgBody;
    private String createtime;
    /**
     * A primitive int, so an unset read count is 0.
     */
    private int readTimes;

    /**
     * The parameter order differs from the field order: the body comes first and readTimes last.
     */
    public ForceNoticeBean(ForceNoticeMsgBean msgBody, String cmdCode, String msgId, String createtime,int readTimes) {
        this.msgBody = msgBody;
        this.cmdCode = cmdCode;
        this.msgId = msgId;
        this.createtime = createtime;
        this.readTimes = readTimes;
    }

    public ForceNoticeBean() {
        super();
    }

    public String getCmdCode() {
        return cmdCode;
    }

    public void setCmdCode(String cmdCode) {
        this.cmdCode = cmdCode;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public ForceNoticeMsgBean getMsgBody() {
        return msgBody;
    }

    public void setMsgBody(ForceNoticeMsgBean msgBody) {
        this.msgBody = msgBody;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getReadTimes() {
        return readTimes;
    }

    public void setReadTimes(int readTimes) {
        this.readTimes = readTimes;
    }
}
