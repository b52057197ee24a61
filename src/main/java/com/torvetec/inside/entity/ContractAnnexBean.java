/*
 * Describes one picture attached to a contract: the owning contract ID, the picture's ID and name,
 * two stored addresses, the creating user and a sort position. All seven fields are plain values
 * with getters and setters and no checks.
 */
package com.torvetec.inside.entity;

public class ContractAnnexBean {
    private String contractId;
    private String annexPicId;
    private String annexPicName;
    /**
     * Two separate addresses are kept; setting one never changes the other.
     */
    private String picAddress;
    private String waterPicAddress;
    private String createuserId;
    /**
     * An int that reads 0 until set, so pictures without an explicit position all share 0.
     */
    private int picSort;

    public String getCreateuserId() {
        return createuserId;
    }

    public void setCreateuserId(String createuserId) {
        this.createuserId = createuserId;
    }

    public String getWaterPicAddress() {
        return waterPicAddress;
    }

    public void setWaterPicAddress(String waterPicAddress) {
        this.waterPicAddress = waterPicAddress;
    }

    public String getPicAddress() {
        return picAddress;
    }

    public void setPicAddress(String picAddress) {
        this.picAddress = picAddress;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getAnnexPicId() {
        return annexPicId;
    }

    public void setAnnexPicId(String annexPicId) {
        this.annexPicId = annexPicId;
    }

    public int getPicSort() {
        return picSort;
    }

    public void setPicSort(int picSort) {
        this.picSort = picSort;
    }

    public String getAnnexPicName() {
        return annexPicName;
    }

    public void setAnnexPicName(String annexPicName) {
        this.annexPicName = annexPicName;
    }
}
