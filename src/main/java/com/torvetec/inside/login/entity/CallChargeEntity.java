/*
 * Holds one call-charge record as a mutable bean of String fields, each read and written through a
 * plain getter and setter pair that does no checking, so any field may be null until it is set.
 * Costs, durations and times are kept as text exactly as given, so a caller that totals costs or
 * orders records by time must parse those values first.
 */
package com.torvetec.inside.login.entity;

/**
 * 通话费用统计
 */
public class CallChargeEntity {

    private String userId;//用户id
    /**
     * Has no inline note, unlike most fields; it is stored and returned unchanged through its
     * accessors.
     */
    private String recorderId;
    private String username;//用户名
    private String recordaddress;//通话录音地址
    private String userphone;//联系电话
    private String orgId;//经纪公司名
    /**
     * Free text; this class checks it against no set of allowed values.
     */
    private String direction;
    /**
     * Kept as text, so summing costs across records means parsing each value, and the caller must
     * handle null or non-numeric text.
     */
    private String callCost;//本次通话费用
    /**
     * Also text, with no unit fixed by this class; compare it numerically only after parsing.
     */
    private String billDuration;//计费时长
    private String deptname;//部门
    private String housedetails;//通话记录描述信息
    /**
     * No format is enforced, so sorting records by this field compares characters rather than
     * points in time.
     */
    private String calltime;//通话时间
    /**
     * Touched only by its own getter and setter; no other member of the class reads it.
     */
    private String yktPhone;

    public String getRecorderId() {
        return recorderId;
    }

    public void setRecorderId(String recorderId) {
        this.recorderId = recorderId;
    }

    public String getRecordaddress() {
        return recordaddress;
    }

    public void setRecordaddress(String recordaddress) {
        this.recordaddress = recordaddress;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getCallCost() {
        return callCost;
    }

    public void setCallCost(String callCost) {
        this.callCost = callCost;
    }

    public String getBillDuration() {
        return billDuration;
    }

    public void setBillDuration(String billDuration) {
        this.billDuration = billDuration;
    }

    public String getHousedetails() {
        return housedetails;
    }

    public void setHousedetails(String housedetails) {
        this.housedetails = housedetails;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getUserphone() {
        return userphone;
    }

    public void setUserphone(String userphone) {
        this.userphone = userphone;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCalltime() {
        return calltime;
    }

    public void setCalltime(String calltime) {
        this.calltime = calltime;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public String getYktPhone() {
        return yktPhone;
    }

    public void setYktPhone(String yktPhone) {
        this.yktPhone = yktPhone;
    }
}
