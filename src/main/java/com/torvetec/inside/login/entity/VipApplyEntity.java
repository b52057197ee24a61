/*
 * Serializable data bean for one application record. It carries the applicant's old and new name,
 * image references for an authentication card, a work card and a business card, the work phone,
 * and who created and checked the record and when. All fields are strings with plain getters and
 * setters, and no field is validated or parsed.
 */
package com.torvetec.inside.login.entity;

import java.io.Serializable;

public class VipApplyEntity implements Serializable {
    /**
     * regUserId and userId are kept as two separate opaque strings; this class never relates one
     * to the other.
     */
    private String regUserId;
    private String userId;
    private String oldName;
    private String newName;
    private String createuserId;
    /**
     * Times are held as preformatted strings, so any ordering or comparison depends on the caller
     * parsing them.
     */
    private String createtimeStr;
    private String posCardImg;//认证卡
    private String invCardImg;//工作证
    private String businessCardImg;//名片
    private String accountPhone;//工作手机
    /**
     * The reviewer, check time and checkState are set independently, so this class does not
     * enforce any order or consistency between them.
     */
    private String checkUserId;
    private String checktimeStr;
    private String checkState;

    public String getRegUserId() {
        return regUserId;
    }

    public void setRegUserId(String regUserId) {
        this.regUserId = regUserId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOldName() {
        return oldName;
    }

    public void setOldName(String oldName) {
        this.oldName = oldName;
    }

    public String getNewName() {
        return newName;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }

    public String getCreateuserId() {
        return createuserId;
    }

    public void setCreateuserId(String createuserId) {
        this.createuserId = createuserId;
    }

    public String getCreatetimeStr() {
        return createtimeStr;
    }

    public void setCreatetimeStr(String createtimeStr) {
        this.createtimeStr = createtimeStr;
    }

    public String getCheckUserId() {
        return checkUserId;
    }

    public void setCheckUserId(String checkUserId) {
        this.checkUserId = checkUserId;
    }

    public String getChecktimeStr() {
        return checktimeStr;
    }

    public void setChecktimeStr(String checktimeStr) {
        this.checktimeStr = checktimeStr;
    }

    public String getCheckState() {
        return checkState;
    }

    public void setCheckState(String checkState) {
        this.checkState = checkState;
    }

    public String getPosCardImg() {
        return posCardImg;
    }

    public void setPosCardImg(String posCardImg) {
        this.posCardImg = posCardImg;
    }

    public String getInvCardImg() {
        return invCardImg;
    }

    public void setInvCardImg(String invCardImg) {
        this.invCardImg = invCardImg;
    }

    public String getBusinessCardImg() {
        return businessCardImg;
    }

    public void setBusinessCardImg(String businessCardImg) {
        this.businessCardImg = businessCardImg;
    }

    public String getAccountPhone() {
        return accountPhone;
    }

    public void setAccountPhone(String accountPhone) {
        this.accountPhone = accountPhone;
    }
}
