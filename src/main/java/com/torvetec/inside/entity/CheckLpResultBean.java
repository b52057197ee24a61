package com.torvetec.inside.entity;

/**
 * 登记房源时按楼盘房号查到的已有房源
 */
public class CheckLpResultBean {
    private String houseId; //房源id
    private String houseNo; //房源编号
    private String houseTypeId; //房源类型：s 出售，r 出租
    private String fyState; //房源状态：在售、在租、资料盘
    private String estateHouseId; //资料盘房屋id

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public String getHouseTypeId() {
        return houseTypeId;
    }

    public void setHouseTypeId(String houseTypeId) {
        this.houseTypeId = houseTypeId;
    }

    public String getFyState() {
        return fyState;
    }

    public void setFyState(String fyState) {
        this.fyState = fyState;
    }

    public String getEstateHouseId() {
        return estateHouseId;
    }

    public void setEstateHouseId(String estateHouseId) {
        this.estateHouseId = estateHouseId;
    }
}
