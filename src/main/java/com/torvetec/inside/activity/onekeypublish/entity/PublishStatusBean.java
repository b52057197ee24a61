/*
 * Carries the status of one house's publication to a platform: house and platform identifiers, a
 * sync id, two separate status strings, type fields and the creating user. Each value is a plain
 * string with a getter and setter; nothing is checked or computed, so every field stays null until
 * set.
 */
package com.torvetec.inside.activity.onekeypublish.entity;

public class PublishStatusBean {

    private String houseNo;
    private String syncId;
    /**
     * Kept apart from status, and the class never relates the two, so they can hold different
     * values.
     */
    private String platformPublishStatus;
    private String platformType;
    private String houseShowId;
    private String status;
    private String houseType;
    /**
     * houseNo and platformHouseNo are separate fields, and nothing here copies one into the other;
     * platformHouseTitle is likewise filled only through its setter.
     */
    private String platformHouseNo;
    private String platformHouseTitle;
    private String publishType;
    /**
     * Only the raw id is stored; unlike PublishListBean, this class has no name lookup.
     */
    private String createUserId;

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public String getSyncId() {
        return syncId;
    }

    public void setSyncId(String syncId) {
        this.syncId = syncId;
    }

    public String getPlatformPublishStatus() {
        return platformPublishStatus;
    }

    public void setPlatformPublishStatus(String platformPublishStatus) {
        this.platformPublishStatus = platformPublishStatus;
    }

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public String getHouseShowId() {
        return houseShowId;
    }

    public void setHouseShowId(String houseShowId) {
        this.houseShowId = houseShowId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getPlatformHouseNo() {
        return platformHouseNo;
    }

    public void setPlatformHouseNo(String platformHouseNo) {
        this.platformHouseNo = platformHouseNo;
    }

    public String getPlatformHouseTitle() {
        return platformHouseTitle;
    }

    public void setPlatformHouseTitle(String platformHouseTitle) {
        this.platformHouseTitle = platformHouseTitle;
    }

    public String getPublishType() {
        return publishType;
    }

    public void setPublishType(String publishType) {
        this.publishType = publishType;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }
}
