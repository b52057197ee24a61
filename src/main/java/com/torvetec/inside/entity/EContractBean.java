/*
 * Holds one contract record as Serializable strings. It carries identifiers for the contract,
 * house, guest, creator and approver, plus two download links, seal and approval status values,
 * dates, and raw contract and form data. Every accessor stores or returns its field unchanged, so
 * the format of each value, and any link between the statuses, depends on whoever fills the bean.
 * Because every field is a String, Java serialization writes an instance out and reads it back
 * with all values intact.
 */
package com.torvetec.inside.entity;

import java.io.Serializable;

public class EContractBean implements Serializable {

    private String approveResult;

    /**
     * The checkId accessors appear before the field is declared below; Java allows this because a
     * field's scope is the whole class.
     */
    public String getCheckId() {
        return checkId;
    }

    public void setCheckId(String checkId) {
        this.checkId = checkId;
    }

    private String checkId;
    /**
     * erpContractId and contractNo are separate identifiers, and nothing here keeps them in step.
     */
    private String erpContractId;
    /**
     * downloadUrl and finishloadUrl are stored exactly as given, with no URL checking.
     */
    private String downloadUrl;
    private String status;
    private String houseId;
    private String finishloadUrl;
    private String contractNo;
    private String creatorId;
    private String guestNo;
    private String houseNo;
    /**
     * sealStatus, approveStatus, approveResult and status are independent strings, so setting one
     * never updates another.
     */
    private String sealStatus;
    private String approveStatus;
    private String approverId;
    /**
     * contractData and formData are each kept as one opaque string; this class never parses them,
     * so their inner structure is unchecked here.
     */
    private String contractData;
    /**
     * approverTime and createDate are plain text with no date parsing or validation.
     */
    private String approverTime;
    private String businessDif;
    private String createDate;
    private String formData;

    public String getApproveResult() {
        return approveResult;
    }

    public void setApproveResult(String approveResult) {
        this.approveResult = approveResult;
    }

    public String getApproverId() {
        return approverId;
    }

    public void setApproverId(String approverId) {
        this.approverId = approverId;
    }

    public String getBusinessDif() {
        return businessDif;
    }

    public void setBusinessDif(String businessDif) {
        this.businessDif = businessDif;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getApproverTime() {
        return approverTime;
    }

    public void setApproverTime(String approverTime) {
        this.approverTime = approverTime;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public String getSealStatus() {
        return sealStatus;
    }

    public void setSealStatus(String sealStatus) {
        this.sealStatus = sealStatus;
    }

    public String getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(String approveStatus) {
        this.approveStatus = approveStatus;
    }

    public String getGuestNo() {
        return guestNo;
    }

    public void setGuestNo(String guestNo) {
        this.guestNo = guestNo;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getFinishloadUrl() {
        return finishloadUrl;
    }

    public void setFinishloadUrl(String finishloadUrl) {
        this.finishloadUrl = finishloadUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErpContractId() {
        return erpContractId;
    }

    public void setErpContractId(String erpContractId) {
        this.erpContractId = erpContractId;
    }

    public String getContractData() {
        return contractData;
    }

    public void setContractData(String contractData) {
        this.contractData = contractData;
    }

    public String getFormData() {
        return formData;
    }

    public void setFormData(String formData) {
        this.formData = formData;
    }
}
