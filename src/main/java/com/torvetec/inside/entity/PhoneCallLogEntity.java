/*
 * Describes one phone call as a flat mutable record. It holds app-call, call-in and cs-call flags,
 * the recording's address and ids, user and department fields, callUser fields, and house,
 * contract, coordinate, guest-source and talk-time details. Objects are built either empty and
 * filled through setters, or in one step through the constructor that takes all twenty-seven
 * fields by position. The only logic is in toString, which trims the recording address to a bare
 * file name through getRecordFileName before printing. Every other accessor stores or returns its
 * field unchanged.
 */
package com.torvetec.inside.entity;

import com.torvetec.inside.myutils.StringUtils;

/**
 * Each boolean flag has two accessor pairs, for example isCsCall/setCsCall and
 * getIsCsCall/setIsCsCall, and both pairs read and write the same field, so either naming style
 * gives the same result.
 */
public class PhoneCallLogEntity {
    private Long id;
    private boolean isAppCall;
    private boolean isCallIn;

    /**
     * Prints the three flags and a subset of the string fields. It leaves out id, recordno, the
     * user and department fields, calluserid, callUserPhone, simCode and both contract fields, and
     * it shows recordAddress as the trimmed file name rather than the stored value.
     */
    @Override
    public String toString() {
        return "PhoneCallLogEntity{" +
                "isAppCall=" + isAppCall +
                ", isCallIn=" + isCallIn +
                ", isCsCall=" + isCsCall +
                ", recordAddress='" + getRecordFileName() + '\'' +
                ", recordId='" + recordId + '\'' +
                ", calltime='" + calltime + '\'' +
                ", callUserName='" + callUserName + '\'' +
                ", callType='" + callType + '\'' +
                ", houseDetails='" + houseDetails + '\'' +
                ", coordinate='" + coordinate + '\'' +
                ", houguestid='" + houguestid + '\'' +
                ", talkTime='" + talkTime + '\'' +
                ", houseType='" + houseType + '\'' +
                ", guestSource='" + guestSource + '\'' +
                '}';
    }

    /**
     * Strips a fixed recorder directory prefix from recordAddress so that only the part after it
     * is printed; for a value made of that prefix followed by rec_01.amr, the result is
     * rec_01.amr. String.replace removes every occurrence, not just a leading one, and a value
     * without the prefix passes through unchanged.
     */
    private String getRecordFileName() {
        // When StringUtils.isNotEmpty rejects the address, it is returned as stored and replace is
        // not called.
        if (StringUtils.isNotEmpty(recordAddress)) {
            return recordAddress.replace("/storage/emulated/0/inside/recorders/", "");
        }
        return recordAddress;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    private boolean isCsCall;

    public boolean isCsCall() {
        return isCsCall;
    }

    public void setCsCall(boolean csCall) {
        isCsCall = csCall;
    }

    /**
     * Stored as given by setRecordAddress or the constructor; only toString shortens it, and the
     * getter returns the stored value untouched.
     */
    private String recordAddress;
    private String recordId;

    public String getRecordno() {
        return recordno;
    }

    public void setRecordno(String recordno) {
        this.recordno = recordno;
    }

    /**
     * Held separately from recordId; neither is derived from the other, and recordno is not
     * printed by toString.
     */
    private String recordno;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public Long getId() {
        return id;
    }

    public boolean isAppCall() {
        return isAppCall;
    }

    public void setAppCall(boolean appCall) {
        isAppCall = appCall;
    }

    public boolean isCallIn() {
        return isCallIn;
    }

    public void setCallIn(boolean callIn) {
        isCallIn = callIn;
    }

    public String getRecordAddress() {
        return recordAddress;
    }

    public void setRecordAddress(String recordAddress) {
        this.recordAddress = recordAddress;
    }

    private String userId;
    private String userName;
    private String userdetails;
    private String deptid;
    private String deptname;
    private String userphone;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserdetails() {
        return userdetails;
    }

    public void setUserdetails(String userdetails) {
        this.userdetails = userdetails;
    }

    public String getDeptid() {
        return deptid;
    }

    public void setDeptid(String deptid) {
        this.deptid = deptid;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public String getUserphone() {
        return userphone;
    }

    public void setUserphone(String userphone) {
        this.userphone = userphone;
    }
    private String contractNo;

    public String getCalltime() {
        return calltime;
    }

    public void setCalltime(String calltime) {
        this.calltime = calltime;
    }

    private String calltime;
    private String calluserid;
    private String callUserName;
    private String callUserPhone;
    private String callType;
    private String houseDetails;
    private String simCode;
    private String coordinate;
    private String houguestid;
    /**
     * Holds the text 0 for objects made with the empty constructor; the full constructor
     * overwrites it with whatever is passed, including null.
     */
    private String talkTime = "0";

    public String getCalluserid() {
        return calluserid;
    }

    public void setCalluserid(String calluserid) {
        this.calluserid = calluserid;
    }

    public String getCallUserName() {
        return callUserName;
    }

    public void setCallUserName(String callUserName) {
        this.callUserName = callUserName;
    }

    public String getCallUserPhone() {
        return callUserPhone;
    }

    public void setCallUserPhone(String callUserPhone) {
        this.callUserPhone = callUserPhone;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public String getHouseDetails() {
        return houseDetails;
    }

    public void setHouseDetails(String houseDetails) {
        this.houseDetails = houseDetails;
    }

    public String getSimCode() {
        return simCode;
    }

    public void setSimCode(String simCode) {
        this.simCode = simCode;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public String getHouguestid() {
        return houguestid;
    }

    public void setHouguestid(String houguestid) {
        this.houguestid = houguestid;
    }

    public String getTalkTime() {
        return talkTime;
    }

    public void setTalkTime(String talkTime) {
        this.talkTime = talkTime;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    private String contractId;

    /**
     * Reads the same field as isCsCall(); the getIs/setIs pairs below mirror the shorter accessors
     * one for one.
     */
    public boolean getIsCsCall() {
        return this.isCsCall;
    }

    public void setIsCsCall(boolean isCsCall) {
        this.isCsCall = isCsCall;
    }

    public boolean getIsCallIn() {
        return this.isCallIn;
    }

    public void setIsCallIn(boolean isCallIn) {
        this.isCallIn = isCallIn;
    }

    public boolean getIsAppCall() {
        return this.isAppCall;
    }

    public void setIsAppCall(boolean isAppCall) {
        this.isAppCall = isAppCall;
    }

    public void setId(Long id) {
        this.id = id;
    }
    private String houseType;
    private String guestSource;

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getGuestSource() {
        return guestSource;
    }

    public void setGuestSource(String guestSource) {
        this.guestSource = guestSource;
    }

    /**
     * Positional constructor that assigns every one of the twenty-seven fields, so talkTime's
     * default does not apply here. The twenty-three String parameters share one type, which means
     * swapping two of them still compiles and stores values in the wrong fields; callers must
     * follow this exact order.
     */
    public PhoneCallLogEntity(Long id, boolean isAppCall, boolean isCallIn, boolean isCsCall, String recordAddress,
            String recordId, String recordno, String userId, String userName, String userdetails, String deptid,
            String deptname, String userphone, String calltime, String calluserid, String callUserName,
            String callUserPhone, String callType, String houseDetails, String simCode, String coordinate,
            String houguestid, String talkTime, String contractId, String contractNo, String houseType,
            String guestSource) {
        this.id = id;
        this.isAppCall = isAppCall;
        this.isCallIn = isCallIn;
        this.isCsCall = isCsCall;
        this.recordAddress = recordAddress;
        this.recordId = recordId;
        this.recordno = recordno;
        this.userId = userId;
        this.userName = userName;
        this.userdetails = userdetails;
        this.deptid = deptid;
        this.deptname = deptname;
        this.userphone = userphone;
        this.calltime = calltime;
        this.calluserid = calluserid;
        this.callUserName = callUserName;
        this.callUserPhone = callUserPhone;
        this.callType = callType;
        this.houseDetails = houseDetails;
        this.simCode = simCode;
        this.coordinate = coordinate;
        this.houguestid = houguestid;
        this.talkTime = talkTime;
        this.contractId = contractId;
        this.contractNo = contractNo;
        this.houseType = houseType;
        this.guestSource = guestSource;
    }

    /**
     * Leaves every reference field null except talkTime, which keeps 0, and leaves every flag
     * false.
     */
    public PhoneCallLogEntity() {
    }
}
