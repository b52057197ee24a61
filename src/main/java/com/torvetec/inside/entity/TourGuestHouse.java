/*
 * Holds one house record as plain text fields with a getter and setter for each, and no logic of
 * its own. Every value, including prices, area, floors and counts, is a String, so any arithmetic
 * or comparison needs the caller to parse it first. The class has only the implicit no-argument
 * constructor, so an instance starts empty and is filled field by field. The setters store
 * whatever they get, null included.
 */
package com.torvetec.inside.entity;

/**
 * Neither equals nor hashCode is overridden, so two instances with the same houseId or listingid
 * are still different objects in sets and maps, and lookups match by identity.
 */
public class TourGuestHouse {
    private String zoneName;
    private String listingid;
    private String guid;
    private String lpname;
    private String primarySchoolId;
    private String highSchoolId;
    private String housetypeName;
    /**
     * houseId, lpid, listingid and guid are separate identifiers, and nothing here keeps them
     * consistent or unique.
     */
    private String houseId;
    private String lpid;
    private String roomno;
    /**
     * iftwoyears, keyStatus and flag are kept as text with no fixed set of values, so checks on
     * them must compare strings with equals rather than ==.
     */
    private String iftwoyears;
    private String keyStatus;
    private String directionName;
    private String createtime;
    private String grabuserId;
    private String flag;
    private String decorateName;
    /**
     * No rule ties currentfloor to totallayer, so a record can hold a current floor above the
     * total, or either value empty.
     */
    private String totallayer;
    private String currentfloor;
    /**
     * totalprice is stored as given and is never derived from unitprice and area, so the three can
     * disagree. A caller parsing any of them with Integer.parseInt or Double.parseDouble gets an
     * exception on an empty or null value.
     */
    private String unitprice;
    private String totalprice;
    private String area;
    private String floortypeName;
    private String floornum;
    private String showingsId;
    /**
     * lastdaikanTime and daikanTimes are set separately, and changing one leaves the other as it
     * was.
     */
    private String lastdaikanTime;
    private String daikanTimes;
    /**
     * The five count fields start as "" instead of null, so their getters return empty text until
     * set. For example, an unset roomNum concatenated with an unset hallNum gives "" rather than
     * "nullnull".
     */
    private String roomNum = "";
    private String hallNum = "";
    private String toiletNum = "";
    private String kitchenNum = "";
    private String balconyNum = "";
    /**
     * picaddress starts as null, like every other field apart from the five counts.
     */
    private String picaddress;

    public String getDaikanTimes() {
        return daikanTimes;
    }

    public void setDaikanTimes(String daikanTimes) {
        this.daikanTimes = daikanTimes;
    }

    public String getLastdaikanTime() {
        return lastdaikanTime;
    }

    public void setLastdaikanTime(String lastdaikanTime) {
        this.lastdaikanTime = lastdaikanTime;
    }

    public String getShowingsId() {
        return showingsId;
    }

    public void setShowingsId(String showingsId) {
        this.showingsId = showingsId;
    }

    public String getDirectionName() {
        return directionName;
    }

    public void setDirectionName(String directionName) {
        this.directionName = directionName;
    }

    public String getKeyStatus() {
        return keyStatus;
    }

    public void setKeyStatus(String keyStatus) {
        this.keyStatus = keyStatus;
    }

    public String getIftwoyears() {
        return iftwoyears;
    }

    public void setIftwoyears(String iftwoyears) {
        this.iftwoyears = iftwoyears;
    }

    public String getRoomno() {
        return roomno;
    }

    public void setRoomno(String roomno) {
        this.roomno = roomno;
    }

    public String getFloornum() {
        return floornum;
    }

    public void setFloornum(String floornum) {
        this.floornum = floornum;
    }

    public String getLpid() {
        return lpid;
    }

    public void setLpid(String lpid) {
        this.lpid = lpid;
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


    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getGrabuserId() {
        return grabuserId;
    }

    public void setGrabuserId(String grabuserId) {
        this.grabuserId = grabuserId;
    }




    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getRoomNum() {
        return roomNum;
    }

    /**
     * A null argument is stored as is and replaces the "" default, so the empty-text start lasts
     * only until a setter is called with null.
     */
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

    public String getPicaddress() {
        return picaddress;
    }

    public void setPicaddress(String picaddress) {
        this.picaddress = picaddress;
    }
}
