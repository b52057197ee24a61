/*
 * Describes one step of a contract's workflow: its handle and config ids, type, status, reminder
 * settings, and who handled it now and before, plus display fields for department, user and time.
 * The int fields default to 0 and most String fields to null. The five display fields start as
 * empty strings, so their getters return "" rather than null until a setter stores something else.
 * The class is Serializable and holds only Strings and ints, so an instance can go through Java
 * serialization as a whole.
 */
package com.torvetec.inside.entity;

import java.io.Serializable;

public class ContractStepBean implements Serializable {
    private String stepHandleId;
    private String relationpad;
    private String status;
    /**
     * stepValue, isManagerComm and isNotDone are ints, so an instance that never had them set
     * reports 0 for each rather than a missing value.
     */
    private int stepValue;
    private int isManagerComm;
    private int isNotDone;
    private String createuserId;
    private String stepcontigId;
    private String contractType; // 合同类型
    /**
     * isfront is a String and is not restricted to Y or N here, so a null or lowercase value
     * passes through unchanged.
     */
    private String isfront;// 是否前置步骤, Y前置步骤，N不是
    /**
     * Because an int defaults to 0, an unset isPersonalComm reads as the 0 case.
     */
    private int isPersonalComm;// 是否个人重点提醒 1是 0 不是
    /**
     * warningDays has no range check, so negative or zero values are stored as given.
     */
    private int warningDays;// 提醒天数
    private String stepName; // 步骤名称
    /**
     * warnnintDateStr, handleDateStr and beforeHandleDateStr are kept as text. The before-fields
     * have ordinary setters and are not filled automatically when handleUserId or handleDateStr
     * change.
     */
    private String warnnintDateStr;// 提醒时间
    private String handleDateStr;// 处理时间
    private String handleUserId; // 处理用户
    private String beforeHandleUserId; // 之前处理用户
    private String beforeHandleDateStr; //  之前处理时间

    /**
     * These empty-string defaults apply only at construction. setDeptId and the other setters
     * below accept null, after which the matching getter returns null.
     */
    private String deptId = "" ;
    private String deptName = "";
    private String userId = "" ;
    private String userName = "";
    private String dateTime = "" ;

    public String getStepHandleId() {
        return stepHandleId;
    }

    public void setStepHandleId(String stepHandleId) {
        this.stepHandleId = stepHandleId;
    }

    public String getRelationpad() {
        return relationpad;
    }

    public void setRelationpad(String relationpad) {
        this.relationpad = relationpad;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getStepValue() {
        return stepValue;
    }

    public void setStepValue(int stepValue) {
        this.stepValue = stepValue;
    }

    public int getIsManagerComm() {
        return isManagerComm;
    }

    public void setIsManagerComm(int isManagerComm) {
        this.isManagerComm = isManagerComm;
    }

    public int getIsNotDone() {
        return isNotDone;
    }

    public void setIsNotDone(int isNotDone) {
        this.isNotDone = isNotDone;
    }

    public String getCreateuserId() {
        return createuserId;
    }

    public void setCreateuserId(String createuserId) {
        this.createuserId = createuserId;
    }

    public String getStepcontigId() {
        return stepcontigId;
    }

    public void setStepcontigId(String stepcontigId) {
        this.stepcontigId = stepcontigId;
    }

    public String getContractType() {
        return contractType;
    }

    public void setContractType(String contractType) {
        this.contractType = contractType;
    }

    public String getIsfront() {
        return isfront;
    }

    public void setIsfront(String isfront) {
        this.isfront = isfront;
    }

    public int getIsPersonalComm() {
        return isPersonalComm;
    }

    public void setIsPersonalComm(int isPersonalComm) {
        this.isPersonalComm = isPersonalComm;
    }

    public int getWarningDays() {
        return warningDays;
    }

    public void setWarningDays(int warningDays) {
        this.warningDays = warningDays;
    }

    public String getStepName() {
        return stepName;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    public String getWarnnintDateStr() {
        return warnnintDateStr;
    }

    public void setWarnnintDateStr(String warnnintDateStr) {
        this.warnnintDateStr = warnnintDateStr;
    }

    public String getHandleDateStr() {
        return handleDateStr;
    }

    public void setHandleDateStr(String handleDateStr) {
        this.handleDateStr = handleDateStr;
    }

    public String getHandleUserId() {
        return handleUserId;
    }

    public void setHandleUserId(String handleUserId) {
        this.handleUserId = handleUserId;
    }

    public String getBeforeHandleUserId() {
        return beforeHandleUserId;
    }

    public void setBeforeHandleUserId(String beforeHandleUserId) {
        this.beforeHandleUserId = beforeHandleUserId;
    }

    public String getBeforeHandleDateStr() {
        return beforeHandleDateStr;
    }

    public void setBeforeHandleDateStr(String beforeHandleDateStr) {
        this.beforeHandleDateStr = beforeHandleDateStr;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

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

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
