/*
 * Carries one outing record: who went out, the type, place and purpose of the trip, the
 * dispatching and following staff, the out and return times and flags, and details of the house
 * and guest involved. It implements Serializable, so instances can go through Java object
 * serialization, and every stored field is a String. Three getters keep no state of their own.
 * Each time they are called, they resolve a display name through OrgUtil.getUserName from the
 * stored userid, pkUserId or tkUserId.
 */
package com.torvetec.inside.entity;

import com.torvetec.inside.activity.my.organize.OrgUtil;

import java.io.Serializable;

/**
 * 功能描述：外出信息实体类
 */
public class WaiChuBean implements Serializable {
    /**
     * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding,
     * removing or retyping a member changes that value, and serialized instances written before
     * the change then fail to deserialize.
     */
    private String code;    //业务标识
    private String outdetailid; // id
    private String userid;  // 用户id
    private String jobname;     // 职位
    private String deptname;    // 部门
    private String workplanid;  // 计划id
    private String applicationId; // 申请单id

    /**
     * outtypeId and outtype are set separately, and nothing here keeps the name matching the id.
     */
    private String outtypeId;   // 外出类型id
    private String outtype;     // 外出类型
    private String outdesc;     // 外出内容
    private String outplace;    // 外出地址
    /**
     * genusarea and genusareaname are likewise independent, so a caller changing the area id must
     * also set the name.
     */
    private String genusarea;   // 所在区域id
    private String genusareaname;   // 所在区域名称
    private String pkUserId;    // 派工人
    /**
     * Both coordinates are plain text with no format enforced here, so any distance or map use has
     * to parse them first.
     */
    private String confleavecoor;   // 外出坐标
    private String housecoor;   // 目的地坐标

    /**
     * guestPhone and guesphone are two independent fields with their own accessors, and a value
     * set through one is never visible through the other.
     */
    private String guestPhone;
    private String tkUserId;    // 跟单人
    private String isInterview;
    private String isReplace;

    private String outlevelname;    // 级别
    private String companyname;     // 外出机构
    private String outTimeStr;      // 外出时间
    private String returnTimeStr;   // 返回时间
    /**
     * ifout and ifreturn are text flags that this class never cross-checks against each other or
     * against the time strings, so any combination can be stored.
     */
    private String ifout;           // 是否外出中
    private String ifreturn;        // 是否外出回归

    private String houseNo;
    private String houseType;
    private String aparaddress;
    private String ifDrawHxt;
    /**
     * WaiChuInfoEntity keeps fbTotallayer as an Integer, but here it is a String, so copying the
     * value between the two classes needs an explicit parse or toString.
     */
    private String fbTotallayer;
    private String buildno;
    private String guestid;
    private String houseid;
    private String guesphone;

    private String guestCall;
    private String homeownerCall;

    public String getGuestCall() {
        return guestCall;
    }

    public void setGuestCall(String guestCall) {
        this.guestCall = guestCall;
    }

    public String getHomeownerCall() {
        return homeownerCall;
    }

    public void setHomeownerCall(String homeownerCall) {
        this.homeownerCall = homeownerCall;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getAparaddress() {
        return aparaddress;
    }

    public void setAparaddress(String aparaddress) {
        this.aparaddress = aparaddress;
    }

    public String getIfDrawHxt() {
        return ifDrawHxt;
    }

    public void setIfDrawHxt(String ifDrawHxt) {
        this.ifDrawHxt = ifDrawHxt;
    }

    public String getFbTotallayer() {
        return fbTotallayer;
    }

    public void setFbTotallayer(String fbTotallayer) {
        this.fbTotallayer = fbTotallayer;
    }

    public String getBuildno() {
        return buildno;
    }

    public void setBuildno(String buildno) {
        this.buildno = buildno;
    }

    public String getGuestid() {
        return guestid;
    }

    public void setGuestid(String guestid) {
        this.guestid = guestid;
    }

    public String getHouseid() {
        return houseid;
    }

    public void setHouseid(String houseid) {
        this.houseid = houseid;
    }

    public String getGuesphone() {
        return guesphone;
    }

    public void setGuesphone(String guesphone) {
        this.guesphone = guesphone;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getWorkplanid() {
        return workplanid;
    }

    public void setWorkplanid(String workplanid) {
        this.workplanid = workplanid;
    }

    public String getOutdetailid() {
        return outdetailid;
    }

    public void setOutdetailid(String outdetailid) {
        this.outdetailid = outdetailid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * No field backs this getter. It looks up the name on every call from the current userid, so
     * it reflects later setUserid calls. Having no setter, it reads as a read-only property under
     * JavaBeans introspection. Its result for a null or unknown id is whatever OrgUtil.getUserName
     * returns.
     */
    public String getFullname() { return OrgUtil.getUserName(userid); }

    public String getJobname() {
        return jobname;
    }

    public void setJobname(String jobname) {
        this.jobname = jobname;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public String getGenusarea() {
        return genusarea;
    }

    public void setGenusarea(String genusarea) {
        this.genusarea = genusarea;
    }

    public String getGenusareaname() {
        return genusareaname;
    }

    public void setGenusareaname(String genusareaname) {
        this.genusareaname = genusareaname;
    }

    public String getOuttype() {
        return outtype;
    }

    public void setOuttype(String outtype) {
        this.outtype = outtype;
    }

    public String getOutdesc() {
        return outdesc;
    }

    public void setOutdesc(String outdesc) {
        this.outdesc = outdesc;
    }

    public String getOutplace() {
        return outplace;
    }

    public void setOutplace(String outplace) {
        this.outplace = outplace;
    }

    public String getOutlevelname() {
        return outlevelname;
    }

    public void setOutlevelname(String outlevelname) {
        this.outlevelname = outlevelname;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getOutTimeStr() {
        return outTimeStr;
    }

    public void setOutTimeStr(String outTimeStr) {
        this.outTimeStr = outTimeStr;
    }

    public String getReturnTimeStr() {
        return returnTimeStr;
    }

    public void setReturnTimeStr(String returnTimeStr) {
        this.returnTimeStr = returnTimeStr;
    }

    public String getIfout() {
        return ifout;
    }

    public void setIfout(String ifout) {
        this.ifout = ifout;
    }

    public String getIfreturn() {
        return ifreturn;
    }

    public void setIfreturn(String ifreturn) {
        this.ifreturn = ifreturn;
    }

    public String getConfleavecoor() {
        return confleavecoor;
    }

    public void setConfleavecoor(String confleavecoor) {
        this.confleavecoor = confleavecoor;
    }

    public String getHousecoor() {
        return housecoor;
    }

    public void setHousecoor(String housecoor) {
        this.housecoor = housecoor;
    }

    public String getOuttypeId() {
        return outtypeId;
    }

    public void setOuttypeId(String outtypeId) {
        this.outtypeId = outtypeId;
    }

    public String getGuestPhone() {
        return guestPhone;
    }

    public void setGuestPhone(String guestPhone) {
        this.guestPhone = guestPhone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIsReplace() {
        return isReplace;
    }

    public void setIsReplace(String isReplace) {
        this.isReplace = isReplace;
    }

    public String getPkUserId() {
        return pkUserId;
    }

    public void setPkUserId(String pkUserId) {
        this.pkUserId = pkUserId;
    }

    /**
     * Same on-demand lookup as getFullname, keyed by pkUserId. The name is never cached, so it
     * changes as soon as setPkUserId does.
     */
    public String getPkUserName() {
        return OrgUtil.getUserName(pkUserId);
    }

    public String getTkUserId() {
        return tkUserId;
    }

    public void setTkUserId(String tkUserId) {
        this.tkUserId = tkUserId;
    }

    /**
     * Resolves tkUserId the same way. The name is fetched fresh on every call rather than stored,
     * so it is never serialized with the object.
     */
    public String getTkUserName() {
        return OrgUtil.getUserName(tkUserId);
    }

    public String getIsInterview() {
        return isInterview;
    }

    public void setIsInterview(String isInterview) {
        this.isInterview = isInterview;
    }
}
