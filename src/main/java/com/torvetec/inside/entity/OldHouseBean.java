/*
 * Stores a flat set of text values for one housing record or search request and returns them
 * unchanged. Values enter only through the set methods and leave only through the matching get
 * methods. Each accessor touches just its own field, so calls can come in any order and none
 * depends on another. Every field is a String that starts as null. Nothing here parses, trims,
 * validates or cross-checks a value, so counts, prices, areas, coordinates, times and flags all
 * travel as raw text that callers must convert themselves.
 */
package com.torvetec.inside.entity;

/**
 * No constructor is declared, so Java supplies a public no-argument one and a new instance has
 * every field null. equals, hashCode and toString are not overridden, so two instances holding
 * identical text still compare unequal under equals and hash by identity.
 */
public class OldHouseBean {
    private String apartmentpicId;// 图片Id
    /**
     * area and area1 are separate fields with separate accessors; writing one never changes the
     * other, and nothing here links their values.
     */
    private String area;// 面积
    private String countryId;
    private String streetId;
    private String createuserPhone;// 发布人电话
    /**
     * currentPage is held as text, so Integer.parseInt on it yields 3 for "3" but throws
     * NumberFormatException for null, "" or "3a"; callers must handle those cases before doing
     * arithmetic with it.
     */
    private String currentPage;//当前页
    /**
     * Each id and its name field, such as decorateId with decorateName or directionId with
     * directionName, is stored separately. Setting an id never looks up or clears the name, so the
     * pair stays consistent only if the caller sets both.
     */
    private String decorateId;
    private String decorateName;// 装修情况
    private String department;
    private String deptId;//部门Id
    private String deptname;//部门名称
    private String directionId;// 朝向Id
    private String directionName;// 朝向名称
    private String floornum;// 楼号
    private String homeownersphone;// 业主手机号码
    /**
     * The yes/no style fields accept any string, because their setters restrict nothing, so "0",
     * "1", "", null or any other text is stored exactly as given.
     */
    private String ifaircondition;// 是否有空调
    private String ifbed;// 是否有床
    private String ifbroadband;// 是否有宽带
    /**
     * The documented codes are the text "0" and "1", not numbers. "1".equals(value) returns false
     * for null, while value.equals("1") throws NullPointerException on an unset field.
     */
    private String ifdisplayownersnum;// 房源平台是否显示业主电话：0：不显示；1 是显示
    private String ifdisplayroomnum;// 房源平台是否显示房源编号：0：不显示；1 是显示
    private String iffurniture;// 是否有家具
    private String ifgas;// 是否有天然气
    private String ifheater;// 是否有热水器
    private String iftv;// 是否有电视
    private String ifrefrigerator;// 是否有冰箱
    private String ifwashingmachine;// 是否有洗衣机
    private String ifwaterheater;// 是否有电热水器
    /**
     * ifXuequ, ifFyPic and isJgFy hold Strings, so their accessors use get/set names such as
     * getIsJgFy, and JavaBean introspection exposes them as the properties ifXuequ, ifFyPic and
     * isJgFy.
     */
    private String ifXuequ;
    private String ishavekey;// 是否有钥匙
    /**
     * lastGjTimeAsc and lastGjTimeDesc are independent, so both may be set at once; nothing in the
     * bean makes them exclusive or picks one over the other.
     */
    private String lastGjTimeAsc;
    private String lastGjTimeDesc;
    /**
     * No time format is enforced, so string order matches time order only when all values share
     * one zero-padded layout: "07" sorts before "10", but "7" sorts after "10".
     */
    private String gjlastupdatetime;
    private String listingshome;// 业主信息
    private String parking;// 有无车位
    private String paymentName;// 付款方式
    private String paymentmethodId;// 付款方式id
    /**
     * priceLow and priceHigh are independent strings, and the bean never checks that low is below
     * high or that either is numeric. Compared as strings, "900" sorts after "1000" because '9' is
     * greater than '1', so both must be parsed before any range test.
     */
    private String priceLow;
    private String priceHigh;
    /**
     * areaHigh and areaLow follow the same rules as the price pair: two unrelated strings, with no
     * ordering or numeric check between them.
     */
    private String areaHigh;
    private String areaLow;
    private String piclastupdatetimeStr;// 图片最后修改时间
    /**
     * createTimeDesc and createTimeAsc, like the last-time pair above, can both hold values at the
     * same moment; the bean does not choose between them.
     */
    private String createTimeDesc;
    private String createTimeAsc;
    /**
     * houseNo and housenum differ in spelling and are distinct fields with their own accessors; a
     * value set through one is not visible through the other.
     */
    private String houseNo;// 房源编号
    private String shareSetp;// 共享步梯待定
    /**
     * toiletNum, roomNum, hallNum, kitchenNum and balconyNum hold counts as text, so negative,
     * fractional or non-numeric strings are stored without complaint.
     */
    private String toiletNum;// 卫生间数量
    private String streetName;
    private String zoneId;
    private String entrustid;
    private String ishavevideo;// 否有视频讲解
    /**
     * Setting rantalinfoId does not fill or clear rantalinfoIdName, and the reverse also holds.
     */
    private String rantalinfoId;// 对应租客
    private String rantalinfoIdName;// 对应租客名字
    private String ifFyPic;
    private String isJgFy;
    private String fybanphotoId;// 房源银行图片id
    private String deleteGuestId;
    private String rantstate;// 房源状态
    private String lxcode;
    private String floortypeId;// 楼层类型id
    private String houseId;// 对应房间id
    private String collectUserId;
    private String collectId;// 我的收藏id
    private String housesourceId;// 房源来源Id
    private String remarks;// 备注
    private String createuserName;
    private String createuserDeptName;
    private String createuserId;// 发布人
    /**
     * homeownersName differs from homeownersname, declared further down, only in the case of one
     * letter. They are two separate fields with their own accessors.
     */
    private String homeownersName;
    private String homeownersId;
    private String totallayer;// 总楼层
    private String currentfloor1;// 所在楼层
    /**
     * currentfloor and currentfloor1 carry the same description but are distinct values; nothing
     * here derives one from the other.
     */
    private String currentfloor;// 所在楼层
    /**
     * rent and rent1 are likewise two unrelated strings; neither setter touches the other field.
     */
    private String rent;// 租金
    private String rent1;// 租金
    private String pic;// 图片
    private String unitno;// 单元号
    private String roomno;// 房间号
    private String rantName;// 租客
    /**
     * The four coordinate fields are independent strings, and no check ensures min is below max.
     * Double.parseDouble turns "120.5" into 120.5 but throws NullPointerException for null and
     * NumberFormatException for "".
     */
    private String maxLng;
    private String maxLat;
    private String minLng;
    private String minLat;
    private String cityId;
    private String cityName;
    /**
     * checkName and checkstatus share a description, as do state and stateName, yet each is its
     * own field; updating one leaves its partner unchanged.
     */
    private String checkName;//巡查状态
    private String createtime1;
    private String rentallistingsname;//标题
    private String housetypeName;// 户型名称
    private String highSchoolId;// 高中
    private String housetypeId;// 户型id
    private String floortypeName;// 楼层类型
    /**
     * paymentmethodName, paymentName and paymentmethodId are three separate fields; setting the id
     * populates neither name.
     */
    private String paymentmethodName;// 付款方式
    private String depositamount;// 押金
    private String state;// 状态
    private String checkstatus;// 巡查状态
    private String stateName;// 状态
    /**
     * createtime, createtime1 and createtimestr are stored independently, and no conversion runs
     * between them.
     */
    private String createtime;//发布时间
    private String housesourceName;// 房源来源
    private String housenum;
    private String ldid;// 楼栋id
    private String dyid;
    private String provinceId;
    private String provinceName;
    private String primarySchoolId;//小学id
    private String lpaddress;//楼盘地址
    private String lpname;// 所属楼盘
    private String lpid;// 所属楼盘Id
    private String lpAlias;// 所属楼盘别名
    /**
     * phoneNumber, homeownersphone and createuserPhone are separate contact fields; no digit,
     * length or format check applies to any of them.
     */
    private String phoneNumber;// 手机号码
    private String homeownersaddress;
    private String companyaddress;
    /**
     * Note the lowercase n: getHomeownersname and setHomeownersname reach this field, while
     * getHomeownersName reaches the other one, so using the wrong capitalization reads a different
     * value, often null.
     */
    private String homeownersname;// 业主姓名
    /**
     * remindTime and remindTime1, like followtime and followtime1 below, are separate text values
     * that no method relates.
     */
    private String remindTime;// 提醒时间
    private String remindTime1;// 提醒时间
    private String followtime;
    private String followtime1;
    private String estateHouseId;// 房子
    private String genesource;
    private String balconyNum;// 阳台数量
    private String zoneName;
    private String area1;
    /**
     * buildingsYear1, buildingsYearStr and buildYearStr are three separate year-related strings,
     * with no conversion between them.
     */
    private String buildingsYear1;
    private String buildingsYearStr;
    private String buildYearStr;
    private String kitchenNum;// 厨房数量
    private String pageSize;
    private String roomNum;// 房间数量
    private String hallNum;// 厅数量
    private String createtimestr;

    /**
     * Each getter returns the stored reference as it is: null until the matching setter runs, then
     * whatever text was last passed, with no default, trimming or formatting.
     */
    public String getCreateTimeAsc() {
        return createTimeAsc;
    }

    /**
     * Each setter overwrites its single field with no check, so null, "" and any text are
     * accepted. Because String is immutable, the stored value can change later only through
     * another setter call.
     */
    public void setCreateTimeAsc(String createTimeAsc) {
        this.createTimeAsc = createTimeAsc;
    }

    public String getParking() {
        return parking;
    }

    public void setParking(String parking) {
        this.parking = parking;
    }

    public String getIfrefrigerator() {
        return ifrefrigerator;
    }

    public void setIfrefrigerator(String ifrefrigerator) {
        this.ifrefrigerator = ifrefrigerator;
    }

    public String getPriceHigh() {
        return priceHigh;
    }

    public void setPriceHigh(String priceHigh) {
        this.priceHigh = priceHigh;
    }

    public String getIfaircondition() {
        return ifaircondition;
    }

    public void setIfaircondition(String ifaircondition) {
        this.ifaircondition = ifaircondition;
    }

    public String getShareSetp() {
        return shareSetp;
    }

    public void setShareSetp(String shareSetp) {
        this.shareSetp = shareSetp;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getDecorateName() {
        return decorateName;
    }

    public void setDecorateName(String decorateName) {
        this.decorateName = decorateName;
    }

    public String getBuildingsYear1() {
        return buildingsYear1;
    }

    public void setBuildingsYear1(String buildingsYear1) {
        this.buildingsYear1 = buildingsYear1;
    }

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public String getHousetypeId() {
        return housetypeId;
    }

    public void setHousetypeId(String housetypeId) {
        this.housetypeId = housetypeId;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public String getAreaHigh() {
        return areaHigh;
    }

    public void setAreaHigh(String areaHigh) {
        this.areaHigh = areaHigh;
    }

    public String getHighSchoolId() {
        return highSchoolId;
    }

    public void setHighSchoolId(String highSchoolId) {
        this.highSchoolId = highSchoolId;
    }

    /**
     * Integer.parseInt turns a page size of "20" into 20, but an unset field makes it throw
     * NumberFormatException, so callers need a fallback for null.
     */
    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getPiclastupdatetimeStr() {
        return piclastupdatetimeStr;
    }

    public void setPiclastupdatetimeStr(String piclastupdatetimeStr) {
        this.piclastupdatetimeStr = piclastupdatetimeStr;
    }

    /**
     * An unset field yields null, which is neither documented code; a test written as
     * "1".equals(value) treats null the same as "0".
     */
    public String getIfdisplayownersnum() {
        return ifdisplayownersnum;
    }

    public void setIfdisplayownersnum(String ifdisplayownersnum) {
        this.ifdisplayownersnum = ifdisplayownersnum;
    }

    /**
     * Like the other coordinate getters, this returns the raw text, which may be null or
     * non-numeric.
     */
    public String getMinLng() {
        return minLng;
    }

    public void setMinLng(String minLng) {
        this.minLng = minLng;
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

    public String getHomeownersphone() {
        return homeownersphone;
    }

    public void setHomeownersphone(String homeownersphone) {
        this.homeownersphone = homeownersphone;
    }

    public String getIfbed() {
        return ifbed;
    }

    public void setIfbed(String ifbed) {
        this.ifbed = ifbed;
    }

    public String getIfwashingmachine() {
        return ifwashingmachine;
    }

    public void setIfwashingmachine(String ifwashingmachine) {
        this.ifwashingmachine = ifwashingmachine;
    }

    public String getIffurniture() {
        return iffurniture;
    }

    public void setIffurniture(String iffurniture) {
        this.iffurniture = iffurniture;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getFollowtime() {
        return followtime;
    }

    public void setFollowtime(String followtime) {
        this.followtime = followtime;
    }

    public String getGjlastupdatetime() {
        return gjlastupdatetime;
    }

    public void setGjlastupdatetime(String gjlastupdatetime) {
        this.gjlastupdatetime = gjlastupdatetime;
    }

    public String getAreaLow() {
        return areaLow;
    }

    public void setAreaLow(String areaLow) {
        this.areaLow = areaLow;
    }

    public String getIfwaterheater() {
        return ifwaterheater;
    }

    public void setIfwaterheater(String ifwaterheater) {
        this.ifwaterheater = ifwaterheater;
    }

    public String getCollectUserId() {
        return collectUserId;
    }

    public void setCollectUserId(String collectUserId) {
        this.collectUserId = collectUserId;
    }

    public String getToiletNum() {
        return toiletNum;
    }

    public void setToiletNum(String toiletNum) {
        this.toiletNum = toiletNum;
    }

    public String getRent() {
        return rent;
    }

    public void setRent(String rent) {
        this.rent = rent;
    }

    /**
     * This reads homeownersname, not the value behind getHomeownersName just below.
     */
    public String getHomeownersname() {
        return homeownersname;
    }

    public void setHomeownersname(String homeownersname) {
        this.homeownersname = homeownersname;
    }

    /**
     * This reads homeownersName, the field that differs from homeownersname only in letter case.
     */
    public String getHomeownersName() {
        return homeownersName;
    }

    public void setHomeownersName(String homeownersName) {
        this.homeownersName = homeownersName;
    }

    public String getCreateuserDeptName() {
        return createuserDeptName;
    }

    public void setCreateuserDeptName(String createuserDeptName) {
        this.createuserDeptName = createuserDeptName;
    }

    public String getLastGjTimeAsc() {
        return lastGjTimeAsc;
    }

    public void setLastGjTimeAsc(String lastGjTimeAsc) {
        this.lastGjTimeAsc = lastGjTimeAsc;
    }

    public String getRentallistingsname() {
        return rentallistingsname;
    }

    public void setRentallistingsname(String rentallistingsname) {
        this.rentallistingsname = rentallistingsname;
    }

    public String getFybanphotoId() {
        return fybanphotoId;
    }

    public void setFybanphotoId(String fybanphotoId) {
        this.fybanphotoId = fybanphotoId;
    }

    public String getIftv() {
        return iftv;
    }

    public void setIftv(String iftv) {
        this.iftv = iftv;
    }

    public String getPaymentmethodName() {
        return paymentmethodName;
    }

    public void setPaymentmethodName(String paymentmethodName) {
        this.paymentmethodName = paymentmethodName;
    }

    public String getRemindTime1() {
        return remindTime1;
    }

    public void setRemindTime1(String remindTime1) {
        this.remindTime1 = remindTime1;
    }

    public String getHallNum() {
        return hallNum;
    }

    public void setHallNum(String hallNum) {
        this.hallNum = hallNum;
    }

    public String getMaxLat() {
        return maxLat;
    }

    public void setMaxLat(String maxLat) {
        this.maxLat = maxLat;
    }

    public String getGenesource() {
        return genesource;
    }

    public void setGenesource(String genesource) {
        this.genesource = genesource;
    }

    public String getEstateHouseId() {
        return estateHouseId;
    }

    public void setEstateHouseId(String estateHouseId) {
        this.estateHouseId = estateHouseId;
    }

    public String getDepositamount() {
        return depositamount;
    }

    public void setDepositamount(String depositamount) {
        this.depositamount = depositamount;
    }

    public String getCheckstatus() {
        return checkstatus;
    }

    public void setCheckstatus(String checkstatus) {
        this.checkstatus = checkstatus;
    }

    public String getIshavevideo() {
        return ishavevideo;
    }

    public void setIshavevideo(String ishavevideo) {
        this.ishavevideo = ishavevideo;
    }

    public String getArea1() {
        return area1;
    }

    public void setArea1(String area1) {
        this.area1 = area1;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getRent1() {
        return rent1;
    }

    public void setRent1(String rent1) {
        this.rent1 = rent1;
    }

    public String getLdid() {
        return ldid;
    }

    public void setLdid(String ldid) {
        this.ldid = ldid;
    }

    public String getHousenum() {
        return housenum;
    }

    public void setHousenum(String housenum) {
        this.housenum = housenum;
    }

    public String getRoomno() {
        return roomno;
    }

    public void setRoomno(String roomno) {
        this.roomno = roomno;
    }

    public String getCheckName() {
        return checkName;
    }

    public void setCheckName(String checkName) {
        this.checkName = checkName;
    }

    public String getIshavekey() {
        return ishavekey;
    }

    public void setIshavekey(String ishavekey) {
        this.ishavekey = ishavekey;
    }

    public String getMinLat() {
        return minLat;
    }

    public void setMinLat(String minLat) {
        this.minLat = minLat;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCreatetime1() {
        return createtime1;
    }

    public void setCreatetime1(String createtime1) {
        this.createtime1 = createtime1;
    }

    /**
     * deletestate is declared after this getter and its setter. Java lets methods use fields
     * declared later in the class, so this placement changes nothing at run time.
     */
    public String getDeletestate() {
        return deletestate;
    }

    public void setDeletestate(String deletestate) {
        this.deletestate = deletestate;
    }

    /**
     * Like every other field, deletestate has no initializer and reads as null until
     * setDeletestate is called.
     */
    private String deletestate;

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    /**
     * The getIsJgFy name comes from the String type; an "is" accessor prefix is recognized only
     * for boolean properties.
     */
    public String getIsJgFy() {
        return isJgFy;
    }

    public void setIsJgFy(String isJgFy) {
        this.isJgFy = isJgFy;
    }

    /**
     * Before comparing this with getPriceHigh, parse both values; as strings, "80" compares
     * greater than "500".
     */
    public String getPriceLow() {
        return priceLow;
    }

    public void setPriceLow(String priceLow) {
        this.priceLow = priceLow;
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

    public String getLpname() {
        return lpname;
    }

    public void setLpname(String lpname) {
        this.lpname = lpname;
    }

    public String getIfFyPic() {
        return ifFyPic;
    }

    public void setIfFyPic(String ifFyPic) {
        this.ifFyPic = ifFyPic;
    }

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

    public String getCreateuserId() {
        return createuserId;
    }

    public void setCreateuserId(String createuserId) {
        this.createuserId = createuserId;
    }

    public String getRantalinfoId() {
        return rantalinfoId;
    }

    public void setRantalinfoId(String rantalinfoId) {
        this.rantalinfoId = rantalinfoId;
    }

    public String getRantName() {
        return rantName;
    }

    public void setRantName(String rantName) {
        this.rantName = rantName;
    }

    public String getCreateuserPhone() {
        return createuserPhone;
    }

    public void setCreateuserPhone(String createuserPhone) {
        this.createuserPhone = createuserPhone;
    }

    public String getDirectionName() {
        return directionName;
    }

    public void setDirectionName(String directionName) {
        this.directionName = directionName;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public String getListingshome() {
        return listingshome;
    }

    public void setListingshome(String listingshome) {
        this.listingshome = listingshome;
    }

    public String getEntrustid() {
        return entrustid;
    }

    public void setEntrustid(String entrustid) {
        this.entrustid = entrustid;
    }

    public String getDirectionId() {
        return directionId;
    }

    public void setDirectionId(String directionId) {
        this.directionId = directionId;
    }

    public String getLastGjTimeDesc() {
        return lastGjTimeDesc;
    }

    public void setLastGjTimeDesc(String lastGjTimeDesc) {
        this.lastGjTimeDesc = lastGjTimeDesc;
    }

    /**
     * Like ifdisplayownersnum, this returns raw text that may be null rather than one of the two
     * documented codes.
     */
    public String getIfdisplayroomnum() {
        return ifdisplayroomnum;
    }

    public void setIfdisplayroomnum(String ifdisplayroomnum) {
        this.ifdisplayroomnum = ifdisplayroomnum;
    }

    public String getRantstate() {
        return rantstate;
    }

    public void setRantstate(String rantstate) {
        this.rantstate = rantstate;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public String getStreetId() {
        return streetId;
    }

    public void setStreetId(String streetId) {
        this.streetId = streetId;
    }

    public String getCurrentfloor() {
        return currentfloor;
    }

    public void setCurrentfloor(String currentfloor) {
        this.currentfloor = currentfloor;
    }

    public String getHousesourceName() {
        return housesourceName;
    }

    public void setHousesourceName(String housesourceName) {
        this.housesourceName = housesourceName;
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

    public String getCreateTimeDesc() {
        return createTimeDesc;
    }

    public void setCreateTimeDesc(String createTimeDesc) {
        this.createTimeDesc = createTimeDesc;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getCreateuserName() {
        return createuserName;
    }

    public void setCreateuserName(String createuserName) {
        this.createuserName = createuserName;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getHomeownersId() {
        return homeownersId;
    }

    public void setHomeownersId(String homeownersId) {
        this.homeownersId = homeownersId;
    }

    public String getIfXuequ() {
        return ifXuequ;
    }

    public void setIfXuequ(String ifXuequ) {
        this.ifXuequ = ifXuequ;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCurrentfloor1() {
        return currentfloor1;
    }

    public void setCurrentfloor1(String currentfloor1) {
        this.currentfloor1 = currentfloor1;
    }

    public String getHousesourceId() {
        return housesourceId;
    }

    public void setHousesourceId(String housesourceId) {
        this.housesourceId = housesourceId;
    }

    public String getLpaddress() {
        return lpaddress;
    }

    public void setLpaddress(String lpaddress) {
        this.lpaddress = lpaddress;
    }

    public String getDeleteGuestId() {
        return deleteGuestId;
    }

    public void setDeleteGuestId(String deleteGuestId) {
        this.deleteGuestId = deleteGuestId;
    }

    public String getApartmentpicId() {
        return apartmentpicId;
    }

    public void setApartmentpicId(String apartmentpicId) {
        this.apartmentpicId = apartmentpicId;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getBuildYearStr() {
        return buildYearStr;
    }

    public void setBuildYearStr(String buildYearStr) {
        this.buildYearStr = buildYearStr;
    }

    public String getBuildingsYearStr() {
        return buildingsYearStr;
    }

    public void setBuildingsYearStr(String buildingsYearStr) {
        this.buildingsYearStr = buildingsYearStr;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getRantalinfoIdName() {
        return rantalinfoIdName;
    }

    public void setRantalinfoIdName(String rantalinfoIdName) {
        this.rantalinfoIdName = rantalinfoIdName;
    }

    public String getIfbroadband() {
        return ifbroadband;
    }

    public void setIfbroadband(String ifbroadband) {
        this.ifbroadband = ifbroadband;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public String getIfgas() {
        return ifgas;
    }

    public void setIfgas(String ifgas) {
        this.ifgas = ifgas;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getMaxLng() {
        return maxLng;
    }

    public void setMaxLng(String maxLng) {
        this.maxLng = maxLng;
    }

    public String getPrimarySchoolId() {
        return primarySchoolId;
    }

    public void setPrimarySchoolId(String primarySchoolId) {
        this.primarySchoolId = primarySchoolId;
    }

    public String getCompanyaddress() {
        return companyaddress;
    }

    public void setCompanyaddress(String companyaddress) {
        this.companyaddress = companyaddress;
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

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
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

    public String getIfheater() {
        return ifheater;
    }

    public void setIfheater(String ifheater) {
        this.ifheater = ifheater;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public String getFollowtime1() {
        return followtime1;
    }

    public void setFollowtime1(String followtime1) {
        this.followtime1 = followtime1;
    }

    public String getCreatetimestr() {
        return createtimestr;
    }

    public void setCreatetimestr(String createtimestr) {
        this.createtimestr = createtimestr;
    }

    /**
     * Returns null when no page was set, so callers that parse it need a default for that case.
     */
    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public String getLxcode() {
        return lxcode;
    }

    public void setLxcode(String lxcode) {
        this.lxcode = lxcode;
    }

    public String getLpAlias() {
        return lpAlias;
    }

    public void setLpAlias(String lpAlias) {
        this.lpAlias = lpAlias;
    }

    /**
     * Returns the id only; the bean does not resolve it into either payment name field.
     */
    public String getPaymentmethodId() {
        return paymentmethodId;
    }

    public void setPaymentmethodId(String paymentmethodId) {
        this.paymentmethodId = paymentmethodId;
    }


    /**
     * The count comes back as text exactly as set, for example "1" or "", with no numeric
     * conversion.
     */
    public String getKitchenNum() {
        return kitchenNum;
    }

    public void setKitchenNum(String kitchenNum) {
        this.kitchenNum = kitchenNum;
    }

    public String getBalconyNum() {
        return balconyNum;
    }

    /**
     * Stores the balcony count text without checks; a value such as "-1" or "two" is kept exactly
     * as passed.
     */
    public void setBalconyNum(String balconyNum) {
        this.balconyNum = balconyNum;
    }
}
