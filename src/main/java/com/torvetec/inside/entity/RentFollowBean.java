/*
 * Holds one follow-up record as strings, with getters and setters. The follower's name and
 * department are not stored: getFollwUserName and getFllowUserDeptName ask OrgUtil for them from
 * createuserId on each call, so createuserId must be set first.
 */
package com.torvetec.inside.entity;

import com.torvetec.inside.activity.my.organize.OrgUtil;

//租售跟进
public class RentFollowBean {
    /**
     租售状态
     */
    private String rentalstate;

    private String followupId;

    private String status;

/**
 事项内容
 */
    private String followupcomments;
    private String createuserId;

    /**
     * A string, not a boolean; the values it takes are not defined here.
     */
    private String isEssence;

    private String followTimeStr;
    private String recordaddress;

    /**
     * The text form shows only rentalstate, followupId, status, followupcomments and
     * followTimeStr. It leaves out createuserId, isEssence and recordaddress, so logs built from
     * it will not show them.
     */
    @Override
    public String toString() {
        return "RentFollowBean{" +
                "rentalstate='" + rentalstate + '\'' +
                ", followupId='" + followupId + '\'' +
                ", status='" + status + '\'' +
                ", followupcomments='" + followupcomments + '\'' +
                ", followTimeStr='" + followTimeStr + '\'' +
                '}';
    }

    public String getCreateuserId() {
        return createuserId;
    }

    public void setCreateuserId(String createuserId) {
        this.createuserId = createuserId;
    }

    public String getIsEssence() {
        return isEssence;
    }

    public void setIsEssence(String isEssence) {
        this.isEssence = isEssence;
    }

    public String getRentalstate() {
        return rentalstate;
    }

    public void setRentalstate(String rentalstate) {
        this.rentalstate = rentalstate;
    }

    public String getFollowupId() {
        return followupId;
    }

    public void setFollowupId(String followupId) {
        this.followupId = followupId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Chains getDeptName on the lookup result, so it relies on OrgUtil finding an entity for
     * createuserId.
     */
    public String getFllowUserDeptName(){
        return OrgUtil.getUserEntity(createuserId).getDeptName();
    }

    public String getFollowupcomments() {
        return followupcomments;
    }

    public void setFollowupcomments(String followupcomments) {
        this.followupcomments = followupcomments;
    }

    /**
     * Recomputed on each call from createuserId; changing that id changes the name returned.
     */
    public String getFollwUserName() {
        return OrgUtil.getUserName(createuserId);
    }

    public String getFollowTimeStr() {
        return followTimeStr;
    }

    public void setFollowTimeStr(String followTimeStr) {
        this.followTimeStr = followTimeStr;
    }

    public String getRecordaddress() {
        return recordaddress;
    }

    public void setRecordaddress(String recordaddress) {
        this.recordaddress = recordaddress;
    }
}
