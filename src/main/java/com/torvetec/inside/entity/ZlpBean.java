/*
 * Holds one property-listing record as plain text fields, with one getter and one setter per field
 * and no other logic. Every value is a String, including ids, floor numbers, areas and counts, so
 * callers parse and validate it themselves. Ids and their matching display names sit in separate
 * fields, and the class never keeps them in step. No accessor reads or changes any other field, so
 * calls may come in any order.
 */
package com.torvetec.inside.entity;

/**
 * There is no declared constructor, so only the implicit no-argument one exists, and every field
 * is null until its setter runs. equals, hashCode and toString are not overridden. Two beans with
 * the same listingid are therefore still different keys in a HashSet or HashMap, and printing one
 * shows only the class name and hash.
 */
public class ZlpBean {
    /**
     * 房源id
     */
    private String listingid;

    /**
     * 楼栋名称
     */
    private String lpname;
    /**
     * 街道id
     */
    private String streetId;
    /**
     * 基础户型id
     */
    private String buildingLayoutId;
    /**
     * Floor position and floor count are text, and compareTo on them puts "10" before "9". Convert
     * with Integer.parseInt before any check such as current floor not above total floor. parseInt
     * throws NumberFormatException on null, empty or non-digit text.
     */
    private String currentfloor;
    private String totallayer;
    private String ifwithlift;
    private String fbfyrId;
    /**
     * 建筑年代
     */
    private String buildingsYear;
    /**
     * 产权性质
     */
    private String tradingownership;
    private String ladderhouseprop;
    /**
     * 产权年限
     */
    private String propertyowned;
    /**
     * 业主名称
     */
    private String homeownersname;
    /**
     * 业主电话
     */
    private String homeownersphone;
    /**
     * 业主地址
     */
    private String homeownersaddress;
    /**
     * 朝向id
     */
    private String directionId;
    /**
     * 未知电话
     */
    private String unknownPhone;
    /**
     * 楼层数据字典
     * 高楼层，洋房/花园，精装修，小高层，低楼层，中楼层
     * 底楼，健康/保鲜，平房
     * 顶楼
     */
    private String floortypeId;
    /**
     * 装修id
     */
    private String decorateId;
    /**
     * 是否有钥匙 1:是0:否
     */
    private String ishavekey;
    /**
     * 邻地位置
     */
    private String ldid;
    private String dyid;

    /**
     * 省份id
     */
    private String provinceId;
    /**
     * 城市id
     */
    private String cityId;    /**
     * 国家id
     */
    private String countryId;
    /**
     * The street name is stored apart from streetId above, and setting either one leaves the other
     * unchanged. A caller that changes the id must also set the name if both are shown.
     */
    private String streetName;
    /**
     * 区域id
     */
    private String zoneId;
    /**
     * House, floor, unit and room numbers are text, so a value such as "0302" keeps its leading
     * zero, which a conversion to int would drop.
     */
    private String houseNo;
    private String floornum;
    private String unitno;
    /**
     * 房间号
     */
    private String roomno;
    /**
     * 建筑面积
     */
    private String area;
    /**
     * 套内面积
     */
    private String comprisingarea;
    /**
     * 房源类型
     */
    private String housetypeId;
    private String jgState;
    private String jgFpr;
    private String roomyears;
    /**
     * homeownersId
     */
    private String homeownersId;
    private String jgzrbmId;
    /**
     * jgzrrId
     */
    private String jgzrrId;
    /**
     * jgzrrName pairs by name with jgzrrId, jgzrbmName with jgzrbmId, and deptName with deptId.
     * Each pair is two separate fields, and the class never derives one from the other.
     */
    private String jgzrrName;
    private String jgzrbmName;
    private String deptId;
    private String deptName;
    private String companyId;
    private String userName;
    /**
     * status and sortCode accept any string, and the class fixes no allowed values. Sorting
     * records by sortCode in String order puts "10" before "2" unless the values are parsed first.
     */
    private String status;
    private String sortCode;
    private String createuserId;
    /**
     * The creation time is kept as text with no parsing or format check. Ordering records by time
     * needs the caller to parse it with a known pattern.
     */
    private String createtimestr;
    private String updateuser;
    private String lpid;
    /**
     * 楼盘别名
     */
    private String lpAlias;

    private String estateHouseId;

    /**
     * These display names sit beside directionId, decorateId, floortypeId, housetypeId and zoneId,
     * and each is set on its own. After an id changes, its name keeps the old value unless it is
     * set as well.
     */
    private String directionName;
    private String decorateName;
    private String floortypeName;
    private String housetypeName;
    private String zoneName;
    /**
     * The picture address and picture id are two independent strings, and nothing ties one to the
     * other.
     */
    private String apartmentpicAdress;
    private String apartmentpicId;
    private String mortgageinfo;
    private String jgwcTime;
    private String lpaddress;
    private String updAll;
    private String description;
    /**
     * Room, hall, toilet, kitchen and balcony counts are text. Adding "3" + "2" with + yields
     * "32", not 5. Parse each count with Integer.parseInt first; it throws on null or empty input.
     */
    private String roomNum;
    private String hallNum;
    private String toiletNum;
    private String kitchenNum;
    private String balconyNum;
    private String remark;

    /**
     * These two free-text fields are filled independently, so either may be null while the other
     * is set.
     */
    private String showType;
    private String showReason;


    /**
     * Each accessor stores or returns the field reference as is, with no trimming or validation,
     * so null and empty strings pass straight through. Because Strings are immutable, a stored
     * value cannot be altered through the reference a caller kept.
     */
    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    /**
     * The flag is text. Test it with "1".equals(getIshavekey()): a null value then gives false
     * instead of a NullPointerException, and the == reference comparison, which can fail for equal
     * strings, is avoided.
     */
    public String getIshavekey() {
        return ishavekey;
    }

    public void setIshavekey(String ishavekey) {
        this.ishavekey = ishavekey;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getRoomyears() {
        return roomyears;
    }

    public void setRoomyears(String roomyears) {
        this.roomyears = roomyears;
    }

    public String getUpdAll() {
        return updAll;
    }

    public void setUpdAll(String updAll) {
        this.updAll = updAll;
    }

    public String getFloornum() {
        return floornum;
    }

    public void setFloornum(String floornum) {
        this.floornum = floornum;
    }

    public String getFbfyrId() {
        return fbfyrId;
    }

    public void setFbfyrId(String fbfyrId) {
        this.fbfyrId = fbfyrId;
    }

    public String getLpid() {
        return lpid;
    }

    public void setLpid(String lpid) {
        this.lpid = lpid;
    }

    public String getLpname() {
        return lpname;
    }

    public void setLpname(String lpname) {
        this.lpname = lpname;
    }

    /**
     * This returns the id only. The label sits in floortypeName, which must be set separately and
     * is not looked up here.
     */
    public String getFloortypeId() {
        return floortypeId;
    }

    public void setFloortypeId(String floortypeId) {
        this.floortypeId = floortypeId;
    }

    public String getHousetypeName() {
        return housetypeName;
    }

    public void setHousetypeName(String housetypeName) {
        this.housetypeName = housetypeName;
    }

    public String getDecorateName() {
        return decorateName;
    }

    public void setDecorateName(String decorateName) {
        this.decorateName = decorateName;
    }

    public String getCreateuserId() {
        return createuserId;
    }

    public void setCreateuserId(String createuserId) {
        this.createuserId = createuserId;
    }

    public String getIfwithlift() {
        return ifwithlift;
    }

    public void setIfwithlift(String ifwithlift) {
        this.ifwithlift = ifwithlift;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHousetypeId() {
        return housetypeId;
    }

    public void setHousetypeId(String housetypeId) {
        this.housetypeId = housetypeId;
    }

    public String getJgzrbmName() {
        return jgzrbmName;
    }

    public void setJgzrbmName(String jgzrbmName) {
        this.jgzrbmName = jgzrbmName;
    }

    public String getDirectionName() {
        return directionName;
    }

    public void setDirectionName(String directionName) {
        this.directionName = directionName;
    }

    public String getLadderhouseprop() {
        return ladderhouseprop;
    }

    public void setLadderhouseprop(String ladderhouseprop) {
        this.ladderhouseprop = ladderhouseprop;
    }

    public String getDirectionId() {
        return directionId;
    }

    public void setDirectionId(String directionId) {
        this.directionId = directionId;
    }

    public String getJgwcTime() {
        return jgwcTime;
    }

    public void setJgwcTime(String jgwcTime) {
        this.jgwcTime = jgwcTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getUpdateuser() {
        return updateuser;
    }

    public void setUpdateuser(String updateuser) {
        this.updateuser = updateuser;
    }

    public String getPropertyowned() {
        return propertyowned;
    }

    public void setPropertyowned(String propertyowned) {
        this.propertyowned = propertyowned;
    }

    public String getFloortypeName() {
        return floortypeName;
    }

    public void setFloortypeName(String floortypeName) {
        this.floortypeName = floortypeName;
    }

    public String getUnitno() {
        return unitno;
    }

    public void setUnitno(String unitno) {
        this.unitno = unitno;
    }

    /**
     * Phone values are text, so a leading zero or a plus sign is kept; no format or length check
     * is made.
     */
    public String getHomeownersphone() {
        return homeownersphone;
    }

    public void setHomeownersphone(String homeownersphone) {
        this.homeownersphone = homeownersphone;
    }

    public String getStreetId() {
        return streetId;
    }

    public void setStreetId(String streetId) {
        this.streetId = streetId;
    }

    public String getBuildingLayoutId() {
        return buildingLayoutId;
    }

    public void setBuildingLayoutId(String buildingLayoutId) {
        this.buildingLayoutId = buildingLayoutId;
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


    public String getDecorateId() {
        return decorateId;
    }

    public void setDecorateId(String decorateId) {
        this.decorateId = decorateId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getUnknownPhone() {
        return unknownPhone;
    }

    public void setUnknownPhone(String unknownPhone) {
        this.unknownPhone = unknownPhone;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getHomeownersId() {
        return homeownersId;
    }

    public void setHomeownersId(String homeownersId) {
        this.homeownersId = homeownersId;
    }

    public String getSortCode() {
        return sortCode;
    }

    public void setSortCode(String sortCode) {
        this.sortCode = sortCode;
    }

    public String getLpaddress() {
        return lpaddress;
    }

    public void setLpaddress(String lpaddress) {
        this.lpaddress = lpaddress;
    }

    public String getJgzrbmId() {
        return jgzrbmId;
    }

    public void setJgzrbmId(String jgzrbmId) {
        this.jgzrbmId = jgzrbmId;
    }

    public String getMortgageinfo() {
        return mortgageinfo;
    }

    public void setMortgageinfo(String mortgageinfo) {
        this.mortgageinfo = mortgageinfo;
    }

    public String getApartmentpicId() {
        return apartmentpicId;
    }

    public void setApartmentpicId(String apartmentpicId) {
        this.apartmentpicId = apartmentpicId;
    }

    /**
     * Floor area comes back as text. Parse it with new BigDecimal(getArea()) for exact sums:
     * adding "0.1" and "0.2" as doubles gives 0.30000000000000004, but as BigDecimal gives 0.3.
     * Both parses throw on null or non-numeric text.
     */
    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * The inner area is a separate string with no check against area, so a record can hold an
     * inner area larger than its floor area.
     */
    public String getComprisingarea() {
        return comprisingarea;
    }

    public void setComprisingarea(String comprisingarea) {
        this.comprisingarea = comprisingarea;
    }

    public String getHomeownersname() {
        return homeownersname;
    }

    public void setHomeownersname(String homeownersname) {
        this.homeownersname = homeownersname;
    }

    public String getJgzrrId() {
        return jgzrrId;
    }

    public void setJgzrrId(String jgzrrId) {
        this.jgzrrId = jgzrrId;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getJgState() {
        return jgState;
    }

    public void setJgState(String jgState) {
        this.jgState = jgState;
    }

    /**
     * listingid is never filled from estateHouseId or lpid; each id field changes only through its
     * own setter.
     */
    public String getListingid() {
        return listingid;
    }

    public void setListingid(String listingid) {
        this.listingid = listingid;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getTotallayer() {
        return totallayer;
    }

    public void setTotallayer(String totallayer) {
        this.totallayer = totallayer;
    }

    public String getBuildingsYear() {
        return buildingsYear;
    }

    public void setBuildingsYear(String buildingsYear) {
        this.buildingsYear = buildingsYear;
    }

    public String getTradingownership() {
        return tradingownership;
    }

    public void setTradingownership(String tradingownership) {
        this.tradingownership = tradingownership;
    }


    public String getHomeownersaddress() {
        return homeownersaddress;
    }

    public void setHomeownersaddress(String homeownersaddress) {
        this.homeownersaddress = homeownersaddress;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getJgzrrName() {
        return jgzrrName;
    }

    public void setJgzrrName(String jgzrrName) {
        this.jgzrrName = jgzrrName;
    }


    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public String getJgFpr() {
        return jgFpr;
    }

    public void setJgFpr(String jgFpr) {
        this.jgFpr = jgFpr;
    }

    /**
     * ZlpStateBean declares a field with this same name, but neither class copies values between
     * the two.
     */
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

    public String getCreatetimestr() {
        return createtimestr;
    }

    public void setCreatetimestr(String createtimestr) {
        this.createtimestr = createtimestr;
    }

    public String getApartmentpicAdress() {
        return apartmentpicAdress;
    }

    public void setApartmentpicAdress(String apartmentpicAdress) {
        this.apartmentpicAdress = apartmentpicAdress;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getLdid() {
        return ldid;
    }

    public void setLdid(String ldid) {
        this.ldid = ldid;
    }

    public String getLpAlias() {
        return lpAlias;
    }

    public void setLpAlias(String lpAlias) {
        this.lpAlias = lpAlias;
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

    public String getShowReason() {
        return showReason;
    }

    public void setShowReason(String showReason) {
        this.showReason = showReason;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }
}
