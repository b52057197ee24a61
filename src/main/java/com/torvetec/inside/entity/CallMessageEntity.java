/*
 * Carries the details of one call as eleven String fields, each read and written through its own
 * getter and setter. No constructor is declared, so instances come from the implicit no-argument
 * constructor with every field null until a setter or a reflective mapper fills it. Nothing is
 * derived or checked: values pass through unchanged, and no method depends on another or on call
 * order.
 */
package com.torvetec.inside.entity;

public class CallMessageEntity {
    private String callinid;//电话id
    private String callinusername;
    private String calltype;
    private  String calluserphone;
    /**
     * Kept as a String like every other field here, so any code it carries is compared or
     * interpreted by callers, never parsed by this class.
     */
    private String cmdCode;
    private String houguestid;
    private String houseId;
    private String houseType;
    private String housedetails;
    private String recordno;
    private String yktPhone;

    public String getCallinid() {
        return callinid;
    }

    public void setCallinid(String callinid) {
        this.callinid = callinid;
    }

    public String getCallinusername() {
        return callinusername;
    }

    public void setCallinusername(String callinusername) {
        this.callinusername = callinusername;
    }

    public String getCalltype() {
        return calltype;
    }

    public void setCalltype(String calltype) {
        this.calltype = calltype;
    }

    public String getCalluserphone() {
        return calluserphone;
    }

    public void setCalluserphone(String calluserphone) {
        this.calluserphone = calluserphone;
    }

    public String getCmdCode() {
        return cmdCode;
    }

    public void setCmdCode(String cmdCode) {
        this.cmdCode = cmdCode;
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

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getHousedetails() {
        return housedetails;
    }

    public void setHousedetails(String housedetails) {
        this.housedetails = housedetails;
    }

    public String getRecordno() {
        return recordno;
    }

    public void setRecordno(String recordno) {
        this.recordno = recordno;
    }

    public String getYktPhone() {
        return yktPhone;
    }

    /**
     * Overwrites the previous value with no check, so null or an empty string is stored exactly as
     * given.
     */
    public void setYktPhone(String yktPhone) {
        this.yktPhone = yktPhone;
    }
}
