/*
 * Holds one call record under review together with its responsible staff member, the caller, the
 * related house and the scoring state, as plain mutable fields with one getter and one setter
 * each. Nothing is validated or converted on the way in or out. Every field is a String, including
 * the duration, the scores and the yes/no flags, so callers must parse them themselves. No
 * constructor is declared, so only the implicit no-arg one exists and every field starts as null.
 */
package com.torvetec.inside.entity;

public class VoiceAnalysisBean {
    private String userid;// 责任人ID
    private String username;// 责任人名称
    private String deptname;// 所属部门
    private String tab;

    private String callid;// 来电记录ID
    private String callusername;// 来电人姓名
    private String calluserphone;// 来电人电话号码
    private String houseType;
    private String houguestid;// 房屋+客户ID
    private String housestate;// 房屋状态
    private String housedetails;// 房屋明细
    /**
     * Kept as text, so the duration must be parsed before any arithmetic, and nothing here checks
     * its unit or format.
     */
    private String talktime;// 通话时长
    /**
     * recording, recordaddress and recordno are three separate values, and setting one never fills
     * in the others.
     */
    private String recording;// 录音
    private String recordaddress;// 录音文件地址
    private String recordno;// 录音编号
    private String calltype;// 来电类型
    /**
     * surpluscore and deductmarks are stored independently as Strings, and nothing in this class
     * keeps them consistent, so updating one leaves the other as it was.
     */
    private String surpluscore;// 剩余分数
    /**
     * A text flag, not a boolean, so comparisons must use the exact strings the data source
     * supplies, and it is null until set.
     */
    private String isaudit;// 是否已评分
    /**
     * This field is upper case unlike the rest. Under the JavaBeans decapitalization rule, a
     * property name whose first two letters are capitals keeps its case, so introspection on
     * getCALLTIME/setCALLTIME reports the property as CALLTIME rather than a lower-case name.
     */
    private String CALLTIME;// 来电时间
    private String userphone;// 责任人电话号码
    private String flowupinfo;// 跟进信息
    private String deductmarks;//扣分分数
    /**
     * houseId sits beside houguestid as its own field, and neither is derived from the other here.
     */
    private String houseId;//房屋ID

    public String getRecording() {
        return recording;
    }

    public void setRecording(String recording) {
        this.recording = recording;
    }

    public String getSurpluscore() {
        return surpluscore;
    }

    public void setSurpluscore(String surpluscore) {
        this.surpluscore = surpluscore;
    }

    public String getFlowupinfo() {
        return flowupinfo;
    }

    public void setFlowupinfo(String flowupinfo) {
        this.flowupinfo = flowupinfo;
    }

    public String getRecordaddress() {
        return recordaddress;
    }

    public void setRecordaddress(String recordaddress) {
        this.recordaddress = recordaddress;
    }

    public String getCalltype() {
        return calltype;
    }

    public void setCalltype(String calltype) {
        this.calltype = calltype;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public String getHousestate() {
        return housestate;
    }

    public void setHousestate(String housestate) {
        this.housestate = housestate;
    }

    public String getCalluserphone() {
        return calluserphone;
    }

    public void setCalluserphone(String calluserphone) {
        this.calluserphone = calluserphone;
    }

    public String getHousedetails() {
        return housedetails;
    }

    public void setHousedetails(String housedetails) {
        this.housedetails = housedetails;
    }

    public String getTalktime() {
        return talktime;
    }

    public void setTalktime(String talktime) {
        this.talktime = talktime;
    }

    public String getRecordno() {
        return recordno;
    }

    public void setRecordno(String recordno) {
        this.recordno = recordno;
    }

    public String getDeductmarks() {
        return deductmarks;
    }

    public void setDeductmarks(String deductmarks) {
        this.deductmarks = deductmarks;
    }

    public String getCALLTIME() {
        return CALLTIME;
    }

    /**
     * The parameter is lower case and the field upper case, so the bare assignment reaches the
     * field. If the two names are ever made identical, this. is needed, or the parameter would
     * just be assigned to itself.
     */
    public void setCALLTIME(String calltime) {
        CALLTIME = calltime;
    }

    public String getUserphone() {
        return userphone;
    }

    public void setUserphone(String userphone) {
        this.userphone = userphone;
    }

    public String getIsaudit() {
        return isaudit;
    }

    public void setIsaudit(String isaudit) {
        this.isaudit = isaudit;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCallid() {
        return callid;
    }

    public void setCallid(String callid) {
        this.callid = callid;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public String getHouguestid() {
        return houguestid;
    }

    public void setHouguestid(String houguestid) {
        this.houguestid = houguestid;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getCallusername() {
        return callusername;
    }

    public void setCallusername(String callusername) {
        this.callusername = callusername;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }
}
