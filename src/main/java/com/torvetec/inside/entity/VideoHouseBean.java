/*
 * Holds one house row for a video listing as plain String fields filled through setters, so unset
 * fields read as null. Its one computed value is the creator's display name, which OrgUtil
 * resolves from the creator id each time it is asked for.
 */
package com.torvetec.inside.entity;

import com.torvetec.inside.activity.my.organize.OrgUtil;

/**
 * Every field is a String, numbers such as floornum, area and roomNum included, so callers must
 * parse them before any numeric use.
 */
public class VideoHouseBean {
    private String estateHouseId;
    private String roomno;
    private String housetypeName;
    private String houseType;
    private String unitno;
    private String roomNum;
    private String updateDate;
    private String videoId;
    /**
     * The id that getUserName passes to OrgUtil; changing it changes the name returned on the next
     * call.
     */
    private String creator;
    private String floortypeName;
    /**
     * Kept as a String here, unlike the int hallNum in VerifyInfoBean.PicInfoBean.
     */
    private String hallNum;
    private String zoneName;
    private String houseNo;
    private String lpname;
    private String floornum;
    private String area;
    private String houseId;

    public String getFloornum() {
        return floornum;
    }

    public void setFloornum(String floornum) {
        this.floornum = floornum;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getLpname() {
        return lpname;
    }

    public void setLpname(String lpname) {
        this.lpname = lpname;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public String getFloortypeName() {
        return floortypeName;
    }

    public void setFloortypeName(String floortypeName) {
        this.floortypeName = floortypeName;
    }

    public String getHallNum() {
        return hallNum;
    }

    public void setHallNum(String hallNum) {
        this.hallNum = hallNum;
    }

    public String getHousetypeName() {
        return housetypeName;
    }

    public void setHousetypeName(String housetypeName) {
        this.housetypeName = housetypeName;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getUnitno() {
        return unitno;
    }

    public void setUnitno(String unitno) {
        this.unitno = unitno;
    }

    public String getEstateHouseId() {
        return estateHouseId;
    }

    public void setEstateHouseId(String estateHouseId) {
        this.estateHouseId = estateHouseId;
    }

    public String getRoomno() {
        return roomno;
    }

    public void setRoomno(String roomno) {
        this.roomno = roomno;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * Not backed by a field: each call looks up creator through OrgUtil, so the result is never
     * stored in the bean.
     */
    public String getUserName() {
        return OrgUtil.getUserName(creator);
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }
}
