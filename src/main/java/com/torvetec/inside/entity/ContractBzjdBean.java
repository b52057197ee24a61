/*
 * Carries one follow-up step of a contract: who handled it and who acts next, status values,
 * warning and handling times, and the contract, company and department it belongs to. All
 * thirty-two fields are read and written through plain getters and setters with no logic, so any
 * consistency between them is left to the code that fills the object. Four time fields are typed
 * Object, and three of them have a separate String twin holding a text form.
 */
package com.torvetec.inside.entity;

import java.io.Serializable;

/**
 * Implements Serializable, so Java serialization of an instance also serializes whatever the four
 * Object fields hold; a value there that is not Serializable makes writing the object throw
 * NotSerializableException.
 */
public class ContractBzjdBean implements Serializable {

    /**
     * Name and ID pairs such as nextoperator/nextoperatorName and operatorId/operatorName are
     * separate fields; setting an ID never updates its name.
     */
    private String nextoperatorName;
    private String contractno;
    private String operatorName;
    private String nextoperator;
    private String operatorId;
    private String instructions;
    /**
     * Text form kept next to the Object field opertime; the two are set independently and nothing
     * here converts one to the other.
     */
    private String opertime_Str;
    /**
     * Typed Object, so it accepts any value; callers must cast or check the type when reading it.
     */
    private Object handlerDate;
    private String handlerDateStr;
    private String handlerUserId;
    private String handlerUserName;
    private String handleStatus;
    private String version;
    /**
     * Typed Object like handlerDate, but unlike it has no companion String field.
     */
    private Object createtime;
    private String handlerDeptName;
    private String handlerDeptId;
    private String createuser;
    /**
     * Object-typed warning time, paired with warningDateStr, which holds its text separately.
     */
    private Object warningDate;
    private String warningDateStr;
    /**
     * value and valueName are stored separately, like the other ID and name pairs.
     */
    private String value;
    private String valueName;
    private String follwupId;
    private String contractId;
    /**
     * A String rather than a boolean, so callers compare its text; the same holds for
     * isFrontOprator.
     */
    private String isNoNeed;
    private String status;
    private String payWayId;
    private String lpId;
    private String isFrontOprator;
    private String companyId;
    private Object opertime;
    private String deptId;
    private String viewName;

    public String getHandlerDeptId() {
        return handlerDeptId;
    }

    public void setHandlerDeptId(String handlerDeptId) {
        this.handlerDeptId = handlerDeptId;
    }

    public String getContractno() {
        return contractno;
    }

    public void setContractno(String contractno) {
        this.contractno = contractno;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getOpertime_Str() {
        return opertime_Str;
    }

    public void setOpertime_Str(String opertime_Str) {
        this.opertime_Str = opertime_Str;
    }

    /**
     * Returns the stored reference as is, with no conversion to a date type.
     */
    public Object getHandlerDate() {
        return handlerDate;
    }

    public void setHandlerDate(Object handlerDate) {
        this.handlerDate = handlerDate;
    }

    public String getHandlerUserId() {
        return handlerUserId;
    }

    public void setHandlerUserId(String handlerUserId) {
        this.handlerUserId = handlerUserId;
    }

    public String getHandleStatus() {
        return handleStatus;
    }

    public void setHandleStatus(String handleStatus) {
        this.handleStatus = handleStatus;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Object getCreatetime() {
        return createtime;
    }

    /**
     * Overwrites createtime with any object, null included, without checking its type.
     */
    public void setCreatetime(Object createtime) {
        this.createtime = createtime;
    }

    public String getHandlerDeptName() {
        return handlerDeptName;
    }

    public void setHandlerDeptName(String handlerDeptName) {
        this.handlerDeptName = handlerDeptName;
    }

    public String getCreateuser() {
        return createuser;
    }

    public void setCreateuser(String createuser) {
        this.createuser = createuser;
    }

    public Object getWarningDate() {
        return warningDate;
    }

    public void setWarningDate(Object warningDate) {
        this.warningDate = warningDate;
    }

    public String getWarningDateStr() {
        return warningDateStr;
    }

    public void setWarningDateStr(String warningDateStr) {
        this.warningDateStr = warningDateStr;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getFollwupId() {
        return follwupId;
    }

    public void setFollwupId(String follwupId) {
        this.follwupId = follwupId;
    }

    /**
     * contractId and contractno are distinct fields; neither is derived from the other.
     */
    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getIsNoNeed() {
        return isNoNeed;
    }

    public void setIsNoNeed(String isNoNeed) {
        this.isNoNeed = isNoNeed;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPayWayId() {
        return payWayId;
    }

    public void setPayWayId(String payWayId) {
        this.payWayId = payWayId;
    }

    public String getHandlerUserName() {
        return handlerUserName;
    }

    public void setHandlerUserName(String handlerUserName) {
        this.handlerUserName = handlerUserName;
    }

    public String getNextoperatorName() {
        return nextoperatorName;
    }

    public void setNextoperatorName(String nextoperatorName) {
        this.nextoperatorName = nextoperatorName;
    }

    public String getHandlerDateStr() {
        return handlerDateStr;
    }

    public void setHandlerDateStr(String handlerDateStr) {
        this.handlerDateStr = handlerDateStr;
    }

    public String getValueName() {
        return valueName;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }

    public String getViewName() {
        return viewName;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getNextoperator() {
        return nextoperator;
    }

    public void setNextoperator(String nextoperator) {
        this.nextoperator = nextoperator;
    }

    public String getLpId() {
        return lpId;
    }

    public void setLpId(String lpId) {
        this.lpId = lpId;
    }

    public String getIsFrontOprator() {
        return isFrontOprator;
    }

    public void setIsFrontOprator(String isFrontOprator) {
        this.isFrontOprator = isFrontOprator;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public Object getOpertime() {
        return opertime;
    }

    /**
     * Accepts any object; it must be Serializable for a serialized instance to write successfully.
     */
    public void setOpertime(Object opertime) {
        this.opertime = opertime;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

}
