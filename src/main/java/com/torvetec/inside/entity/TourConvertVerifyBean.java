/*
 * Bundles the fields of one verification application (guest details, applicant, reviewer, state
 * and timestamps) as Strings behind getters and setters. With no constructor besides the implicit
 * one, every field starts null and is filled one setter at a time. Nothing here checks or converts
 * values; each getter returns whatever its setter last stored.
 */
package com.torvetec.inside.entity;

/**
 * 带看认证
 */

public class TourConvertVerifyBean {

    private String age;
    /**
     * applyId, userId, checkUserId and guestId are ids held as text; nothing here requires them to
     * be set or to differ from one another.
     */
    private String applyId;
    private String applyReason;
    /**
     * The four time fields (applyTime, checkTime, convertTime, createtime) are plain text with no
     * format enforced here, so ordering or date arithmetic needs parsing by the caller, and any
     * string, empty or null is accepted.
     */
    private String applyTime;
    private String checkReason;
    /**
     * checkState and checkStateName have no link between them; setting one leaves the other
     * unchanged, so to keep them matching both have to be set.
     */
    private String checkState;
    private String checkStateName;
    private String checkTime;
    private String checkUserId;
    private String convertTime;
    private String createtime;
    private String customerlevel;
    /**
     * dkCount, recordCount, score and age are also text; summing or comparing them needs a parse,
     * and Integer.parseInt throws NumberFormatException for null, empty or non-numeric text.
     */
    private String dkCount;
    private String guestCategory;
    private String guestId;
    private String guestName;
    /**
     * guestorigin and guestoriginName likewise change independently; the setter for one never
     * touches the other.
     */
    private String guestorigin;
    private String guestoriginName;//来源
    /**
     * guestState is kept apart from checkState; the class holds no rule tying the guest's state to
     * the review's state.
     */
    private String guestState;
    private String invalidType;//带看验证的原因
    private String kycode;
    private String recordCount;
    private String score;
    private String sex;
    private String userId;

    public String getGuestoriginName() {
        return guestoriginName;
    }

    public void setGuestoriginName(String guestoriginName) {
        this.guestoriginName = guestoriginName;
    }

    public String getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(String recordCount) {
        this.recordCount = recordCount;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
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

    public String getDkCount() {
        return dkCount;
    }

    public void setDkCount(String dkCount) {
        this.dkCount = dkCount;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getApplyReason() {
        return applyReason;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGuestorigin() {
        return guestorigin;
    }

    public void setGuestorigin(String guestorigin) {
        this.guestorigin = guestorigin;
    }

    public String getConvertTime() {
        return convertTime;
    }

    public void setConvertTime(String convertTime) {
        this.convertTime = convertTime;
    }

    public String getGuestId() {
        return guestId;
    }

    public void setGuestId(String guestId) {
        this.guestId = guestId;
    }

    public String getGuestCategory() {
        return guestCategory;
    }

    public void setGuestCategory(String guestCategory) {
        this.guestCategory = guestCategory;
    }

    public String getCheckState() {
        return checkState;
    }

    public void setCheckState(String checkState) {
        this.checkState = checkState;
    }

    public String getGuestName() {
        return guestName;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    public String getKycode() {
        return kycode;
    }

    public void setKycode(String kycode) {
        this.kycode = kycode;
    }

    public String getGuestState() {
        return guestState;
    }

    public void setGuestState(String guestState) {
        this.guestState = guestState;
    }

    public String getCustomerlevel() {
        return customerlevel;
    }

    public void setCustomerlevel(String customerlevel) {
        this.customerlevel = customerlevel;
    }

    public String getCheckStateName() {
        return checkStateName;
    }

    public void setCheckStateName(String checkStateName) {
        this.checkStateName = checkStateName;
    }

    public String getCheckReason() {
        return checkReason;
    }

    public void setCheckReason(String checkReason) {
        this.checkReason = checkReason;
    }

    public String getInvalidType() {
        return invalidType;
    }

    public void setInvalidType(String invalidType) {
        this.invalidType = invalidType;
    }
}
