package com.torvetec.inside.utils.floatball;

/**
 * 悬浮球当前状态：status 为 "normal"（点击打开通话记录）或 "calling"（通话中，点击显示来电房源），
 * 通话中时记录来电对应的房客源信息
 */
public class FloatStatus {
    private String status = "normal";
    private String callType;    // 来电类型，"1" 为房主
    private String houseId;
    private String guestId;
    private String houseType;
    private String houseNo;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getGuestId() {
        return guestId;
    }

    public void setGuestId(String guestId) {
        this.guestId = guestId;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }
}
