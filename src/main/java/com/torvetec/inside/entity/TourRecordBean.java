/*
 * Holds a record's fields as Strings and derives two more from userid. getDeptName and getUsername
 * look their values up through OrgUtil on every call instead of storing them. Neither has a
 * setter, so both change only when setUserid changes userid, and each reads the value userid holds
 * at the moment of the call.
 */
package com.torvetec.inside.entity;

import com.torvetec.inside.activity.my.organize.OrgUtil;

public class TourRecordBean {

    private String houseNo;
    private String recordId;
    private String recording;
    private String callTime;
    private String userid;
    private String talktime;
    private String drdc;
    private String recordaddress;

    /**
     * Calls getOrgName straight on whatever OrgUtil.getOrgEntity returns, with no null check in
     * this method. Nothing is cached, so each call repeats the lookup.
     */
    public String getDeptName() {
        return OrgUtil.getOrgEntity(userid).getOrgName();
    }

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getRecording() {
        return recording;
    }

    public void setRecording(String recording) {
        this.recording = recording;
    }

    /**
     * No username field backs this getter, since the name comes from userid.
     */
    public String getUsername() {
        return OrgUtil.getUserName(userid);
    }

    public String getDrdc() {
        return drdc;
    }

    public void setDrdc(String drdc) {
        this.drdc = drdc;
    }

    public String getRecordaddress() {
        return recordaddress;
    }

    public void setRecordaddress(String recordaddress) {
        this.recordaddress = recordaddress;
    }

    public String getCallTime() {
        return callTime;
    }

    public void setCallTime(String callTime) {
        this.callTime = callTime;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getTalktime() {
        return talktime;
    }

    public void setTalktime(String talktime) {
        this.talktime = talktime;
    }
}
