/*
 * Describes one rule entry with an operation name, a parent number, a rule string, ordering values
 * and share settings, built through its constructor and then filled in by setters. Only
 * operationName and parentNo are given at construction. The other String fields stay null and the
 * two int fields stay 0 until a setter runs.
 */
package com.torvetec.inside.entity;

public class FenYongGsBean {
    private String operationName;
    private String formulaNo;
    private String parentNo;
    private String ruleStr;
    private String updatetime;
    private String status;
    /**
     * sortCode and sortNum are ints, so an unset value reads as 0 and cannot be told apart from a
     * 0 that was set on purpose.
     */
    private int sortCode;
    private String isOpen;
    private int sortNum;
    private String updateuser;
    private String isManyPeopleShare;
    /**
     * ratio is a String, so any arithmetic needs the caller to parse it first, and parsing fails
     * on null or non-numeric text; nothing here checks its range.
     */
    private String ratio;
    private String houseTypeId;

    /**
     * Declaring this constructor removes the implicit no-argument one, so every instance must be
     * given these two values. super() only runs Object's constructor and has no other effect.
     */
    public FenYongGsBean(String operationName, String parentNo) {
        super();
        this.operationName = operationName;
        this.parentNo = parentNo;
    }

    public String getFormulaNo() {
        return formulaNo;
    }

    public void setFormulaNo(String formulaNo) {
        this.formulaNo = formulaNo;
    }

    public String getOperationName() {
        return operationName;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    public String getRuleStr() {
        return ruleStr;
    }

    public void setRuleStr(String ruleStr) {
        this.ruleStr = ruleStr;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getSortCode() {
        return sortCode;
    }

    public void setSortCode(int sortCode) {
        this.sortCode = sortCode;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public String getUpdateuser() {
        return updateuser;
    }

    public void setUpdateuser(String updateuser) {
        this.updateuser = updateuser;
    }

    public String getIsManyPeopleShare() {
        return isManyPeopleShare;
    }

    public void setIsManyPeopleShare(String isManyPeopleShare) {
        this.isManyPeopleShare = isManyPeopleShare;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public String getParentNo() {
        return parentNo;
    }

    public void setParentNo(String parentNo) {
        this.parentNo = parentNo;
    }

    public String getHouseTypeId() {
        return houseTypeId;
    }

    public void setHouseTypeId(String houseTypeId) {
        this.houseTypeId = houseTypeId;
    }
}
