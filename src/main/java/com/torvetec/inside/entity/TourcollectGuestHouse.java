/*
 * Holds one listing row as display-ready strings: area, prices, floors and the creation time are
 * kept as text with no parsing or formatting, and each getter returns what was last set. Instances
 * come either from the no-argument constructor followed by setters, or from the fifteen-argument
 * constructor. That constructor fills everything except housetypeName, primarySchoolId and
 * highSchoolId, which must be set separately.
 */
package com.torvetec.inside.entity;

public class TourcollectGuestHouse {
    private String houseId;
    private String guid;
    private String listingid;
    private String zoneName;
    private String lpname;
    private String floortypeName;
    /**
     * Area, prices and floor values are strings, so any arithmetic or ordering needs parsing by
     * the caller. As strings, "12" and "12.0" are unequal.
     */
    private String area;
    private String totalprice;
    private String unitprice;
    private String currentfloor;
    private String totallayer;
    private String decorateName;
    private String createtimestr;
    /**
     * Kept as a String. Nothing here checks that the value is one of the two codes listed.
     */
    private String flag;//1是被抢，0是待抢
    private String grabuserId;//抢的userid
    private String housetypeName;//厅室
    private String primarySchoolId;//小学
    private String highSchoolId;//高中

    /**
     * Leaves all eighteen fields null.
     */
    public TourcollectGuestHouse() {
    }

    /**
     * The parameter order puts guid before houseId, the reverse of the field order. Positional
     * callers must pass guid first, because mixing them up swaps the two ids without any error.
     */
    public TourcollectGuestHouse(String guid, String houseId, String listingid, String zoneName, String lpname, String floortypeName, String area, String totalprice, String unitprice, String currentfloor, String totallayer, String decorateName, String createtimestr, String flag, String grabuserId) {
        this.guid = guid;
        this.houseId = houseId;
        this.listingid = listingid;
        this.zoneName = zoneName;
        this.lpname = lpname;
        this.floortypeName = floortypeName;
        this.area = area;
        this.totalprice = totalprice;
        this.unitprice = unitprice;
        this.currentfloor = currentfloor;
        this.totallayer = totallayer;
        this.decorateName = decorateName;
        this.createtimestr = createtimestr;
        this.flag = flag;
        this.grabuserId = grabuserId;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }


    public String getHousetypeName() {
        return housetypeName;
    }

    public void setHousetypeName(String housetypeName) {
        this.housetypeName = housetypeName;
    }

    public String getPrimarySchoolId() {
        return primarySchoolId;
    }

    public void setPrimarySchoolId(String primarySchoolId) {
        this.primarySchoolId = primarySchoolId;
    }

    public String getHighSchoolId() {
        return highSchoolId;
    }

    public void setHighSchoolId(String highSchoolId) {
        this.highSchoolId = highSchoolId;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getListingid() {
        return listingid;
    }

    public void setListingid(String listingid) {
        this.listingid = listingid;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getLpname() {
        return lpname;
    }

    public void setLpname(String lpname) {
        this.lpname = lpname;
    }

    public String getFloortypeName() {
        return floortypeName;
    }

    public void setFloortypeName(String floortypeName) {
        this.floortypeName = floortypeName;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public String getUnitprice() {
        return unitprice;
    }

    public void setUnitprice(String unitprice) {
        this.unitprice = unitprice;
    }

    public String getCurrentfloor() {
        return currentfloor;
    }

    public void setCurrentfloor(String currentfloor) {
        this.currentfloor = currentfloor;
    }

    public String getTotallayer() {
        return totallayer;
    }

    public void setTotallayer(String totallayer) {
        this.totallayer = totallayer;
    }

    public String getDecorateName() {
        return decorateName;
    }

    public void setDecorateName(String decorateName) {
        this.decorateName = decorateName;
    }

    public String getCreatetimestr() {
        return createtimestr;
    }

    public void setCreatetimestr(String createtimestr) {
        this.createtimestr = createtimestr;
    }

    public String getFlag() {
        return flag;
    }

    /**
     * Accepts any string. grabuserId is neither cleared nor checked when the flag changes.
     */
    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getGrabuserId() {
        return grabuserId;
    }

    public void setGrabuserId(String grabuserId) {
        this.grabuserId = grabuserId;
    }
}
