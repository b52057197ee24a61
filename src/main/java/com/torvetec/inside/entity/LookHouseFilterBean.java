/*
 * Carries house-search criteria as Strings: zone, paired area and total-price values, house type,
 * lpname and lpid, and five count filters. The count fields start as "" while the other eight
 * start null, so an unset count reads as empty and any other unset field reads as null. Values
 * pass through unparsed and unchecked.
 */
package com.torvetec.inside.entity;

public class LookHouseFilterBean {

    /**
     * No initializer, so the value is null until set. toString then prints the text null inside
     * the quotes, for example zoneId='null'.
     */
    private String zoneId;
    private String area;
    private String area1;
    private String totalprice;
    private String totalprice1;
    private String housetypeId;
    private String lpname;
    private String lpid;
    /**
     * Count filters default to "" rather than null, so a getter returns an empty string when no
     * count was chosen.
     */
    private String roomNum = "";
    private String hallNum = "";
    private String toiletNum = "";
    private String kitchenNum = "";
    private String balconyNum = "";

    /**
     * Written out field by field rather than derived, so it covers only the first eight fields.
     * roomNum through balconyNum never appear in its output, and a newly added field shows up only
     * if it is added here.
     */
    @Override
    public String toString() {
        return "LookHouseFilterBean{" +
                "zoneId='" + zoneId + '\'' +
                ", area='" + area + '\'' +
                ", area1='" + area1 + '\'' +
                ", totalprice='" + totalprice + '\'' +
                ", totalprice1='" + totalprice1 + '\'' +
                ", housetypeId='" + housetypeId + '\'' +
                ", lpname='" + lpname + '\'' +
                ", lpid='" + lpid + '\'' +
                '}';
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getArea1() {
        return area1;
    }

    public void setArea1(String area1) {
        this.area1 = area1;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public String getTotalprice1() {
        return totalprice1;
    }

    public void setTotalprice1(String totalprice1) {
        this.totalprice1 = totalprice1;
    }

    public String getHousetypeId() {
        return housetypeId;
    }

    public void setHousetypeId(String housetypeId) {
        this.housetypeId = housetypeId;
    }

    public String getLpname() {
        return lpname;
    }

    public void setLpname(String lpname) {
        this.lpname = lpname;
    }

    public String getLpid() {
        return lpid;
    }

    public void setLpid(String lpid) {
        this.lpid = lpid;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public String getHallNum() {
        return hallNum;
    }

    public void setHallNum(String hallNum) {
        this.hallNum = hallNum;
    }

    public String getToiletNum() {
        return toiletNum;
    }

    public void setToiletNum(String toiletNum) {
        this.toiletNum = toiletNum;
    }

    public String getKitchenNum() {
        return kitchenNum;
    }

    public void setKitchenNum(String kitchenNum) {
        this.kitchenNum = kitchenNum;
    }

    public String getBalconyNum() {
        return balconyNum;
    }

    public void setBalconyNum(String balconyNum) {
        this.balconyNum = balconyNum;
    }
}
