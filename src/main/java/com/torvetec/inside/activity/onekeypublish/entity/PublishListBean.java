/*
 * Describes one row of a publish listing: house identifiers, location strings, publish state,
 * platform and timing, all kept as strings with plain getters and setters. The only derived value
 * is getUserName, which looks up a name from the stored userId through OrgUtil on every call
 * instead of storing it, so changing userId changes what that getter returns.
 */
package com.torvetec.inside.activity.onekeypublish.entity;

import com.torvetec.inside.activity.my.organize.OrgUtil;

public class PublishListBean {

    /**
     * houseShowId, houseNo, estateHouseId and platformHouseNo are separate identifiers; none is
     * derived from another here, so each must be set on its own.
     */
    private String houseShowId;
    private String houseNo;//房源编号
    private String unitno;//单元
    private String platformHouseNo;
    /**
     * Kept as a string; this class neither parses it nor limits it to a fixed set of values.
     */
    private String publishStatus;//上架状态
    /**
     * A count held as text, like floornum; nothing converts it to a number here, so callers that
     * do arithmetic with it must parse it and handle null.
     */
    private String fypiccount;
    private String floornum;//楼层
    private String lpname;//楼盘名
    private String estateHouseId;//房源id
    private String roomno;//房号
    private String houseType;
    /**
     * The only field that feeds another value: getUserName passes it to OrgUtil, so it must be set
     * before that getter gives a useful result.
     */
    private String userId;
    private String platform;
    private String publishTime;
    private String publishType;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getHouseShowId() {
        return houseShowId;
    }

    public void setHouseShowId(String houseShowId) {
        this.houseShowId = houseShowId;
    }

    public String getPlatformHouseNo() {
        return platformHouseNo;
    }

    public void setPlatformHouseNo(String platformHouseNo) {
        this.platformHouseNo = platformHouseNo;
    }

    public String getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(String publishStatus) {
        this.publishStatus = publishStatus;
    }

    public String getFloornum() {
        return floornum;
    }

    public void setFloornum(String floornum) {
        this.floornum = floornum;
    }

    public String getLpname() {
        return lpname;
    }

    public void setLpname(String lpname) {
        this.lpname = lpname;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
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

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * No field or setter backs this value; it is computed from userId at each call, so bean
     * introspection reports userName as read-only, and the result for a null or unknown userId
     * depends on OrgUtil.
     */
    public String getUserName(){
        return OrgUtil.getUserName(userId);
    }

    public String getPublishType() {
        return publishType;
    }

    public void setPublishType(String publishType) {
        this.publishType = publishType;
    }

    public String getFypiccount() {
        return fypiccount;
    }

    public void setFypiccount(String fypiccount) {
        this.fypiccount = fypiccount;
    }
}
