/*
 * Carries one follow-up entry for a house and derives two display values, the creator's name and
 * department, by looking up createuserId through OrgUtil instead of storing them. The stored
 * fields are plain String accessors. The two derived getters have no field or setter and are
 * worked out again on every call.
 */
package com.torvetec.inside.entity;

import com.torvetec.inside.activity.my.organize.OrgUtil;

public class FllowData {
    private String followupId;
    private String houseId;
    private String createuserId;
    private String followtime;
    /**
     * followtime and followtimeStr are set independently; neither is produced from the other here,
     * so they can disagree.
     */
    private String followtimeStr;
    private String followupcomments;
    private String recordaddress;
    private String isEssence;
    private String status;

    public String getIsEssence() {
        return isEssence;
    }

    public void setIsEssence(String isEssence) {
        this.isEssence = isEssence;
    }

    public String getFollowupcomments() {
        return followupcomments;
    }

    public void setFollowupcomments(String followupcomments) {
        this.followupcomments = followupcomments;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Depends on createuserId, so setCreateuserId must run first. The name comes from
     * OrgUtil.getUserName for that id at the moment of the call.
     */
    public String getCreateuserName() {
        return OrgUtil.getUserName(createuserId);
    }

    public String getFollowtimeStr() {
        return followtimeStr;
    }

    public void setFollowtimeStr(String followtimeStr) {
        this.followtimeStr = followtimeStr;
    }

    public String getFollowtime() {
        return followtime;
    }

    public void setFollowtime(String followtime) {
        this.followtime = followtime;
    }

    public String getFollowupId() {
        return followupId;
    }

    public void setFollowupId(String followupId) {
        this.followupId = followupId;
    }

    public String getCreateuserId() {
        return createuserId;
    }

    public void setCreateuserId(String createuserId) {
        this.createuserId = createuserId;
    }

    /**
     * Reads the department name from the entity that OrgUtil.getUserEntity returns for
     * createuserId, so createuserId must also be set before this getter is called.
     */
    public String getDeptName() {
        return OrgUtil.getUserEntity(createuserId).getDeptName();
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getRecordaddress() {
        return recordaddress;
    }

    public void setRecordaddress(String recordaddress) {
        this.recordaddress = recordaddress;
    }
}
