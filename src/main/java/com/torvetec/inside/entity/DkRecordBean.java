/*
 * Holds one record of a property viewing: the house's location details, type, area and price, how
 * many viewings took place and when, a guest category and a rental status. All fields are strings
 * kept exactly as set, and area, price and counts are never parsed. toString renders the record as
 * text.
 */
package com.torvetec.inside.entity;

public class DkRecordBean {


    /**
     * 带客记录
     */
    private String area;  //面积
    private String guestCategory;
    /**
     * The viewing count stays text, so "2" remains the string "2" and must be parsed before any
     * arithmetic.
     */
    private String dkCount;   //带看次数
    private String floornum;          //楼层
    /**
     * houseId is the record's only identifier; nothing ties it to lpname or the other location
     * fields.
     */
    private String houseId;      //房源ID
    private String houseno;      //栋号
    private String housetypeName; //户型
    private String housezonename; //分区名称
    /**
     * The viewing time is held as text with no date parsing, so any format passes through
     * unchanged.
     */
    private String lasttime;      //带看时间
    private String lpname;        //楼盘名称
    private String picaddr;       //地址
    private String roomno;        //房号
    /**
     * The total price is a plain string with no unit or currency attached here.
     */
    private String totalprice;    //总价
    private String unitno;        //单元号
    /**
     * It is set and read like the other fields but does not appear in toString.
     */
    private String outplace;//出租状态

    public String getGuestCategory() {
        return guestCategory;
    }

    /**
     * Builds DkRecordBean{area='…', …} with each value in single quotes. Fields follow declaration
     * order, except that guestCategory comes after picaddr. A null field prints as the text null,
     * e.g. area='null'.
     */
    @Override
    public String toString() {
        return "DkRecordBean{" +
                "area='" + area + '\'' +
                ", dkCount='" + dkCount + '\'' +
                ", floornum='" + floornum + '\'' +
                ", houseId='" + houseId + '\'' +
                ", houseno='" + houseno + '\'' +
                ", housetypeName='" + housetypeName + '\'' +
                ", housezonename='" + housezonename + '\'' +
                ", lasttime='" + lasttime + '\'' +
                ", lpname='" + lpname + '\'' +
                ", picaddr='" + picaddr + '\'' +
                ", guestCategory='" + guestCategory + '\'' +
                ", roomno='" + roomno + '\'' +
                ", totalprice='" + totalprice + '\'' +
                ", unitno='" + unitno + '\'' +
                '}';
    }

    public void setGuestCategory(String guestCategory) {
        this.guestCategory = guestCategory;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getDkCount() {
        return dkCount;
    }

    public void setDkCount(String dkCount) {
        this.dkCount = dkCount;
    }

    public String getFloornum() {
        return floornum;
    }

    public void setFloornum(String floornum) {
        this.floornum = floornum;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getHouseno() {
        return houseno;
    }

    public void setHouseno(String houseno) {
        this.houseno = houseno;
    }

    public String getHousetypeName() {
        return housetypeName;
    }

    public void setHousetypeName(String housetypeName) {
        this.housetypeName = housetypeName;
    }

    public String getHousezonename() {
        return housezonename;
    }

    public void setHousezonename(String housezonename) {
        this.housezonename = housezonename;
    }

    public String getLasttime() {
        return lasttime;
    }

    public void setLasttime(String lasttime) {
        this.lasttime = lasttime;
    }

    public String getLpname() {
        return lpname;
    }

    public void setLpname(String lpname) {
        this.lpname = lpname;
    }


    public String getPicaddr() {
        return picaddr;
    }

    public void setPicaddr(String picaddr) {
        this.picaddr = picaddr;
    }

    public String getRoomno() {
        return roomno;
    }

    public void setRoomno(String roomno) {
        this.roomno = roomno;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public String getUnitno() {
        return unitno;
    }

    public void setUnitno(String unitno) {
        this.unitno = unitno;
    }

    public String getOutplace() {
        return outplace;
    }

    public void setOutplace(String outplace) {
        this.outplace = outplace;
    }
}
