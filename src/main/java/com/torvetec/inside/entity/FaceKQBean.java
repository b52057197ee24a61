/*
 * Carries one attendance check-in record: user ids, phone details, the user's and the store's
 * coordinates, a work state, several check results and a success flag. Every String field starts
 * as an empty string, except falsestate, which starts as "99". Getters therefore return a non-null
 * value unless a setter was handed null.
 */
package com.torvetec.inside.entity;

public class FaceKQBean {

    /**
     * This defaults to an empty string rather than null, so an unset value reads back as "". The
     * same holds for every String field below except falsestate.
     */
    private String userId="";
    private String uid="";
    /**
     * It is exposed as the bean property success through isSuccess and setSuccess, and it starts
     * false.
     */
    private boolean isSuccess=false;
    private String positionid="";
    private String phoneno="";
    private String phonecode="";
    private String coordinate="";
    /**
     * coordinate and storecoor are separate strings; the class never compares them or computes a
     * distance.
     */
    private String storecoor="";
    private String workstate="";
    private String islocanormal="";   //地理位置信息
    private String ifwearingoveralls="";   //工作服
    private String ifsweep="";//卫生
    /**
     * This defaults to "99" rather than an empty string; the class itself attaches no meaning to
     * that value.
     */
    private String falsestate="99";//考勤时间设置

    public String getFalsestate() {
        return falsestate;
    }

    public void setFalsestate(String falsestate) {
        this.falsestate = falsestate;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public String getPositionid() {
        return positionid;
    }

    public void setPositionid(String positionid) {
        this.positionid = positionid;
    }

    public String getPhoneno() {
        return phoneno;
    }

    public void setPhoneno(String phoneno) {
        this.phoneno = phoneno;
    }

    public String getPhonecode() {
        return phonecode;
    }

    public void setPhonecode(String phonecode) {
        this.phonecode = phonecode;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public String getStorecoor() {
        return storecoor;
    }

    public void setStorecoor(String storecoor) {
        this.storecoor = storecoor;
    }

    public String getWorkstate() {
        return workstate;
    }

    public void setWorkstate(String workstate) {
        this.workstate = workstate;
    }

    public String getIslocanormal() {
        return islocanormal;
    }

    public void setIslocanormal(String islocanormal) {
        this.islocanormal = islocanormal;
    }

    public String getIfwearingoveralls() {
        return ifwearingoveralls;
    }

    public void setIfwearingoveralls(String ifwearingoveralls) {
        this.ifwearingoveralls = ifwearingoveralls;
    }

    public String getIfsweep() {
        return ifsweep;
    }

    public void setIfsweep(String ifsweep) {
        this.ifsweep = ifsweep;
    }
}
