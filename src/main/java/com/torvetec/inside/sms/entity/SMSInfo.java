package com.torvetec.inside.sms.entity;

/**
 * 一条短信
 */
public class SMSInfo {
    private int id; //系统短信库里的id
    private int dbId; //本地短信表的id
    private int type; //类型：1 收到，2 发出
    private int threadId; //会话id
    private String address; //对方号码
    private String person; //联系人
    private long date; //时间（毫秒）
    private String protocol; //协议（本地表里存为头像地址）
    private int read; //是否已读：1 已读
    private int status; //状态
    private String body; //内容
    private String serviceCenter; //短信中心
    private String customStatus; //发送状态：正在发送、已发送、发送失败

    public SMSInfo() {
    }

    /**
     * 刚发出、尚未有回执的短信
     */
    public SMSInfo(String address, String customStatus, String body, int type) {
        this.address = address;
        this.customStatus = customStatus;
        this.body = body;
        this.type = type;
    }

    public SMSInfo(int id, int dbId, int type, int threadId, String address, String person, long date, String protocol,
                   int read, int status, String body, String serviceCenter, String customStatus) {
        this.id = id;
        this.dbId = dbId;
        this.type = type;
        this.threadId = threadId;
        this.address = address;
        this.person = person;
        this.date = date;
        this.protocol = protocol;
        this.read = read;
        this.status = status;
        this.body = body;
        this.serviceCenter = serviceCenter;
        this.customStatus = customStatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDbId() {
        return dbId;
    }

    public void setDbId(int dbId) {
        this.dbId = dbId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getThreadId() {
        return threadId;
    }

    public void setThreadId(int threadId) {
        this.threadId = threadId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getServiceCenter() {
        return serviceCenter;
    }

    public void setServiceCenter(String serviceCenter) {
        this.serviceCenter = serviceCenter;
    }

    public String getCustomStatus() {
        return customStatus;
    }

    public void setCustomStatus(String customStatus) {
        this.customStatus = customStatus;
    }
}
