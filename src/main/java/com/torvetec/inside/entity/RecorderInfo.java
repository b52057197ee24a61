package com.torvetec.inside.entity;

/**
 * 一条短信或通话记录（选择号码加入黑名单、防骚扰时列出），也是黑名单、防骚扰表的一行：名字和号码。
 */
public class RecorderInfo {
    private String name;//联系人名字，可能为空
    private String phoneNum;//号码
    private String address;//号码归属地
    private String type;//短信：inbox 收到，send 发出
    private String content;//短信内容
    private long date;//时间（毫秒）

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
