/*
 * Collects the fields of a property-for-sale form, from price, area and floors to location ids,
 * layout counts, ownership details and owner phones, with a getter and setter for each. Values are
 * plain strings held as given: nothing converts units, validates ranges or keeps related fields in
 * step. Every field except remarks starts as null. remarks starts as an empty string and is also
 * public, so it can be read or written directly as well as through its accessors. phoneBeanList
 * holds the list reference passed in.
 */
package com.torvetec.inside.entity;

import java.util.List;

public class RegSellBean {
    /**
     * Kept as text with no numeric parsing here, so a caller that needs arithmetic must parse it
     * and handle null or blank values itself.
     */
    private String totalprice;//总价万元
    private String homeownersName;//产权方联系人
    private String area;//预估面积
    private String floornum;//层号
    /**
     * currentfloor, totallayer and floornum are independent; the bean never checks that the floor
     * lies within the total, so floor 12 of 10 is accepted.
     */
    private String currentfloor;//所在楼层
    private String totallayer;//总楼层
    /**
     * companyid is an id string only; the bean holds no company details.
     */
    private String companyid;//委托方
    private String ifwithlift;//有无电梯
    private String salestatusId;//出售状态
    /**
     * buildingsYear and roomyears are stored as separate texts; neither is computed from the other
     * or from a date.
     */
    private String buildingsYear;//楼龄
    private String comprisingarea;//建筑面积（㎡）
    private String natureLandId;//规划用途
    private String dyid;
    private String genesource;
    /**
     * The city, zone and street ids are set one by one, with no check that the street belongs to
     * the zone or the zone to the city.
     */
    private String cityId;//市
    private String zoneId;//区
    private String streetId;//街道/镇
    private String lpaddress;//详细地址
    private String lpname;//楼盘名称
    private String unitno;//参考房号
    /**
     * createuserId is whatever the caller sets; the bean does not fill it from the current user.
     */
    private String createuserId;//创建人
    private String phoneNumber;//电话号码
    /**
     * The only field with a default: a fresh bean reports an empty string here rather than null,
     * so code that tests for null will treat remarks as present.
     */
    public String remarks="";//备注
    private String roomyears;//产权年限
    private String propertyowned;//产权
    private String feeMethodId;//涉税费用
    private String mortgageinfo;//抵押情况
    private String iftwoyears;//满两年唯一
    /**
     * housetypeId and the room, hall, toilet, kitchen and balcony counts are stored side by side.
     * Neither is derived from the other, so a form that sets one must set the others to match.
     */
    private String housetypeId;//户型部分
    private String roomNum;
    private String hallNum;
    private String toiletNum;
    private String kitchenNum;
    private String balconyNum;
    private String tradingownership;//交易权属
    /**
     * Both the id and the name of the floor type are kept; setting one leaves the other unchanged,
     * so callers must set both together.
     */
    private String floortypeId;//楼层类型
    private String floortypeName;//楼层类型
    private String directionId;//朝向
    private String parking;//停车位
    private String decorateId;//装修状况
    /**
     * lpid, ldid and dyid have no description here and are stored unchanged, like the rest.
     */
    private String lpid;
    private String ldid;
    /**
     * ladderhouseprop is a single string; it is not derived from ifwithlift or the floor counts.
     */
    private String ladderhouseprop;//梯户
    /**
     * The if-prefixed flags are strings, not booleans; which values mean yes is not defined in
     * this class.
     */
    private String ifdisplayroomnum;//展示到房源编号
    private String ifdisplayownersnum;//展示到业主电话号
    /**
     * Null until set; one bean can carry several PhoneBean entries.
     */
    private List<PhoneBean> phoneBeanList;
    private String housename;//昵称
    private String ifPrivateHouse;//是否独家房源
    private String roomno;//房号

    public String getHousename() {
        return housename;
    }

    public void setHousename(String housename) {
        this.housename = housename;
    }

    /**
     * ifPrivateHouse follows the same string-flag rule as the display flags.
     */
    public String getIfPrivateHouse() {
        return ifPrivateHouse;
    }

    public void setIfPrivateHouse(String ifPrivateHouse) {
        this.ifPrivateHouse = ifPrivateHouse;
    }

    public String getGenesource() {
        return genesource;
    }

    public void setGenesource(String genesource) {
        this.genesource = genesource;
    }

    public String getRoomno() {
        return roomno;
    }

    public void setRoomno(String roomno) {
        this.roomno = roomno;
    }

    public String getHousetypeId() {
        return housetypeId;
    }

    public void setHousetypeId(String housetypeId) {
        this.housetypeId = housetypeId;
    }

    public String getDirectionId() {
        return directionId;
    }

    public void setDirectionId(String directionId) {
        this.directionId = directionId;
    }

    public String getLpaddress() {
        return lpaddress;
    }

    public void setLpaddress(String lpaddress) {
        this.lpaddress = lpaddress;
    }

    public String getFeeMethodId() {
        return feeMethodId;
    }

    public void setFeeMethodId(String feeMethodId) {
        this.feeMethodId = feeMethodId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getNatureLandId() {
        return natureLandId;
    }

    public void setNatureLandId(String natureLandId) {
        this.natureLandId = natureLandId;
    }

    public String getPropertyowned() {
        return propertyowned;
    }

    public void setPropertyowned(String propertyowned) {
        this.propertyowned = propertyowned;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    /**
     * comprisingarea sits beside area; the two are not compared or derived from each other.
     */
    public String getComprisingarea() {
        return comprisingarea;
    }

    public void setComprisingarea(String comprisingarea) {
        this.comprisingarea = comprisingarea;
    }

    public String getRoomyears() {
        return roomyears;
    }

    public void setRoomyears(String roomyears) {
        this.roomyears = roomyears;
    }

    public String getIftwoyears() {
        return iftwoyears;
    }

    public void setIftwoyears(String iftwoyears) {
        this.iftwoyears = iftwoyears;
    }

    public String getMortgageinfo() {
        return mortgageinfo;
    }

    public void setMortgageinfo(String mortgageinfo) {
        this.mortgageinfo = mortgageinfo;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getIfdisplayownersnum() {
        return ifdisplayownersnum;
    }

    public void setIfdisplayownersnum(String ifdisplayownersnum) {
        this.ifdisplayownersnum = ifdisplayownersnum;
    }

    public String getCurrentfloor() {
        return currentfloor;
    }

    public void setCurrentfloor(String currentfloor) {
        this.currentfloor = currentfloor;
    }

    public String getDyid() {
        return dyid;
    }

    public void setDyid(String dyid) {
        this.dyid = dyid;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getLdid() {
        return ldid;
    }

    public void setLdid(String ldid) {
        this.ldid = ldid;
    }

    public String getTradingownership() {
        return tradingownership;
    }

    public void setTradingownership(String tradingownership) {
        this.tradingownership = tradingownership;
    }

    public String getUnitno() {
        return unitno;
    }

    public void setUnitno(String unitno) {
        this.unitno = unitno;
    }

    public String getDecorateId() {
        return decorateId;
    }

    public void setDecorateId(String decorateId) {
        this.decorateId = decorateId;
    }

    public String getLpname() {
        return lpname;
    }

    public void setLpname(String lpname) {
        this.lpname = lpname;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public String getLadderhouseprop() {
        return ladderhouseprop;
    }

    public void setLadderhouseprop(String ladderhouseprop) {
        this.ladderhouseprop = ladderhouseprop;
    }

    public String getLpid() {
        return lpid;
    }

    public void setLpid(String lpid) {
        this.lpid = lpid;
    }

    public String getHomeownersName() {
        return homeownersName;
    }

    public void setHomeownersName(String homeownersName) {
        this.homeownersName = homeownersName;
    }

    public String getFloornum() {
        return floornum;
    }

    public void setFloornum(String floornum) {
        this.floornum = floornum;
    }

    public String getTotallayer() {
        return totallayer;
    }

    public void setTotallayer(String totallayer) {
        this.totallayer = totallayer;
    }

    public String getIfwithlift() {
        return ifwithlift;
    }

    public void setIfwithlift(String ifwithlift) {
        this.ifwithlift = ifwithlift;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getBuildingsYear() {
        return buildingsYear;
    }

    public void setBuildingsYear(String buildingsYear) {
        this.buildingsYear = buildingsYear;
    }

    public String getIfdisplayroomnum() {
        return ifdisplayroomnum;
    }

    public void setIfdisplayroomnum(String ifdisplayroomnum) {
        this.ifdisplayroomnum = ifdisplayroomnum;
    }

    public String getCreateuserId() {
        return createuserId;
    }

    public void setCreateuserId(String createuserId) {
        this.createuserId = createuserId;
    }

    public String getSalestatusId() {
        return salestatusId;
    }

    public void setSalestatusId(String salestatusId) {
        this.salestatusId = salestatusId;
    }

    public String getFloortypeId() {
        return floortypeId;
    }

    public void setFloortypeId(String floortypeId) {
        this.floortypeId = floortypeId;
    }

    public String getFloortypeName() {
        return floortypeName;
    }

    public void setFloortypeName(String floortypeName) {
        this.floortypeName = floortypeName;
    }

    public String getStreetId() {
        return streetId;
    }

    public void setStreetId(String streetId) {
        this.streetId = streetId;
    }

    /**
     * Reads the public field, so a direct assignment made elsewhere is seen here too; it yields
     * empty text until set.
     */
    public String getRemarks() {
        return remarks;
    }

    /**
     * Accepts null, which replaces the empty default.
     */
    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getParking() {
        return parking;
    }

    public void setParking(String parking) {
        this.parking = parking;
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

    /**
     * Returns the same list object that was set, not a copy; changes made through it are seen by
     * every holder of that list.
     */
    public List<PhoneBean> getPhoneBeanList() {
        return phoneBeanList;
    }

    /**
     * Stores the reference as given; passing null clears it.
     */
    public void setPhoneBeanList(List<PhoneBean> phoneBeanList) {
        this.phoneBeanList = phoneBeanList;
    }
}
