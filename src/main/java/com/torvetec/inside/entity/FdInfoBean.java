/*
 * Holds one house record's check fields (state, reason, time, user, call record) and
 * share-workflow fields in a plain mutable bean. Every field is a String that starts as null and
 * changes only through its setter. No method validates, converts or links values, so a reader gets
 * back exactly what a caller or mapper last stored.
 */
package com.torvetec.inside.entity;

public class FdInfoBean {
    private String houseId;
    private String shareStep;
    private String createuser;
    private String checkState;
    private String status;
    private String checkReason;
    private String houseTypeId;
    private String companyId;
    private String deptId;
    /**
     * shareWfId and shareWfCheckId are independent of each other; nothing here keeps either one
     * consistent with checkState or status.
     */
    private String shareWfId;
    private String shareWfCheckId;
    /**
     * checkCallRecordId and the later callrecordid are two separate fields with their own
     * accessors. Setting one leaves the other unchanged, so code that fills one must read back
     * that same one.
     */
    private String checkCallRecordId;
    /**
     * checkTime is kept as text with no parsing. Any ordering or date arithmetic is up to the
     * caller after converting it, and null comes back if it was never set.
     */
    private String checkTime;
    private String checkUserId;
    private String callrecordid;

    public String getShareWfId() {
        return shareWfId;
    }

    public void setShareWfId(String shareWfId) {
        this.shareWfId = shareWfId;
    }

    public String getShareWfCheckId() {
        return shareWfCheckId;
    }

    public void setShareWfCheckId(String shareWfCheckId) {
        this.shareWfCheckId = shareWfCheckId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCheckCallRecordId() {
        return checkCallRecordId;
    }

    public void setCheckCallRecordId(String checkCallRecordId) {
        this.checkCallRecordId = checkCallRecordId;
    }

    public String getCallrecordid() {
        return callrecordid;
    }

    public void setCallrecordid(String callrecordid) {
        this.callrecordid = callrecordid;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getCheckUserId() {
        return checkUserId;
    }

    public void setCheckUserId(String checkUserId) {
        this.checkUserId = checkUserId;
    }

    public String getShareStep() {
        return shareStep;
    }

    public void setShareStep(String shareStep) {
        this.shareStep = shareStep;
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

    public String getHouseTypeId() {
        return houseTypeId;
    }

    public void setHouseTypeId(String houseTypeId) {
        this.houseTypeId = houseTypeId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getCheckState() {
        return checkState;
    }

    public void setCheckState(String checkState) {
        this.checkState = checkState;
    }
}
