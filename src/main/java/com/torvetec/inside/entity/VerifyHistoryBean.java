/*
 * A plain holder for one entry in a house's verification history: who created it, the check and
 * review outcomes, and the protection period. It has only private String fields with matching
 * getters and setters. Nothing is computed, checked or looked up, so each value reads back exactly
 * as it was set.
 */
package com.torvetec.inside.entity;

/**
 * Unlike VerifyBean this class does not implement Serializable. It has no methods that resolve
 * names, so any user ids it holds stay raw.
 */
public class VerifyHistoryBean {
    private String houseId;
    /**
     * waittime and totalprice are kept as Strings, so no parsing or number formatting happens
     * here. Any arithmetic must convert the values first.
     */
    private String waittime;
    private String totalprice;
    private String createtime;
    private String bargain;
    /**
     * orgUser and dstUser are independent fields, and setting one never changes the other.
     */
    private String orgUser;
    private String dstUser;
    private String shareWfId;
    private String checkState;
    /**
     * The four review fields are set separately, and nothing keeps reviewState consistent with
     * reviewTime or reviewUserId.
     */
    private String reviewTime;
    private String reviewReason;
    private String reviewState;
    private String reviewUserId;
    private String followupcomments;
    private String checkTime;
    private String createuser;
    private String checkReason;
    private String recordaddress;
    /**
     * Only the raw id is stored here, and no getter turns it into a name the way
     * VerifyBean.getCheckUserName does.
     */
    private String checkUserId;
	private String changeDes;
	/**
	 * protectDays and protectEnd are stored separately, and neither is derived from the other or
	 * from createtime. A caller that changes one must update the other.
	 */
	private String protectDays;
	private String protectEnd;

	public String getOrgUser() {
		return orgUser;
	}

	public void setOrgUser(String orgUser) {
		this.orgUser = orgUser;
	}

    public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}


	public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }


    public String getDstUser() {
        return dstUser;
    }

    public void setDstUser(String dstUser) {
        this.dstUser = dstUser;
    }

    public String getCheckUserId() {
        return checkUserId;
    }

    public void setCheckUserId(String checkUserId) {
        this.checkUserId = checkUserId;
    }

    public String getFollowupcomments() {
        return followupcomments;
    }

    public void setFollowupcomments(String followupcomments) {
        this.followupcomments = followupcomments;
    }

    public String getCreateuser() {
        return createuser;
    }

    public void setCreateuser(String createuser) {
        this.createuser = createuser;
    }

    public String getCheckReason() {
        return checkReason;
    }

    public void setCheckReason(String checkReason) {
        this.checkReason = checkReason;
    }


    public String getWaittime() {
        return waittime;
    }

    public void setWaittime(String waittime) {
        this.waittime = waittime;
    }

    public String getBargain() {
        return bargain;
    }

    public void setBargain(String bargain) {
        this.bargain = bargain;
    }


    public String getReviewUserId() {
        return reviewUserId;
    }

    public void setReviewUserId(String reviewUserId) {
        this.reviewUserId = reviewUserId;
    }

    public String getReviewReason() {
        return reviewReason;
    }

    public void setReviewReason(String reviewReason) {
        this.reviewReason = reviewReason;
    }


    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }


    public String getCheckState() {
        return checkState;
    }

    public void setCheckState(String checkState) {
        this.checkState = checkState;
    }

    public String getShareWfId() {
        return shareWfId;
    }

    public void setShareWfId(String shareWfId) {
        this.shareWfId = shareWfId;
    }


    public String getReviewState() {
        return reviewState;
    }

    public void setReviewState(String reviewState) {
        this.reviewState = reviewState;
    }

    public String getRecordaddress() {
        return recordaddress;
    }

    public void setRecordaddress(String recordaddress) {
        this.recordaddress = recordaddress;
    }

    public String getReviewTime() {
        return reviewTime;
    }

    public void setReviewTime(String reviewTime) {
        this.reviewTime = reviewTime;
    }

    /**
     * Returns protectEnd exactly as it was last set, or null if it never was.
     */
    public String getProtectEnd() {
        return protectEnd;
    }

    public void setProtectEnd(String protectEnd) {
        this.protectEnd = protectEnd;
    }

    public String getChangeDes() {
        return changeDes;
    }

    public void setChangeDes(String changeDes) {
        this.changeDes = changeDes;
    }

    public String getProtectDays() {
        return protectDays;
    }

    public void setProtectDays(String protectDays) {
        this.protectDays = protectDays;
    }
}
