/*
 * Holds the details of one house listing as a serializable set of values, and almost every value
 * is kept as a raw String. Each getter returns its field unchanged and each setter stores its
 * argument unchanged, so prices, counts, floors and flags are never parsed or checked here. The
 * only computed results are isBusinessHouse and the three creator getters. On every call they pass
 * floortypeId or createuserId to BizHouseUtil or OrgUtil, so those ids must be set before the
 * getters are used. toString prints a fixed-order dump of most of the fields.
 */
package com.torvetec.inside.entity;

import com.torvetec.inside.activity.my.organize.OrgUtil;
import com.torvetec.inside.myutils.BizHouseUtil;

import java.io.Serializable;

/**
 * 房源详情
 */
public class SellDetail implements Serializable {
    /**
     * Fixed at 1. Under default Java serialization, keeping this value lets data written before a
     * compatible field change, such as an added or removed field, still deserialize. Changing it
     * makes older streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String housename;
    // 当前楼层
    private String currentfloor;
    // 总楼层
    private String totallayer;
    // 室数量
    private String roomNum;
    private String listingshome;
    // 厅数量
    private String hallNum;
    // 卫生间数量
    private String toiletNum;
    // 总价
    private String totalprice;
    // 总价2
    private String totalprice1;
    // 单价
    private String unitprice;
    // 单价2
    private String unitprice1;
    // 单元号
    private String unitno;
    // 楼层
    private String floornum;
    // 房间号
    private String roomno;
    /**
     * Stored apart from listingid. Both appear in toString, and nothing here links one to the
     * other.
     */
    private String houseId;
    // 附近学校
    private String primarySchoolId;
    /**
     * Set independently of highSchoolName, so nothing here keeps an id and its name in step.
     */
    private String highSchoolId;
    /**
     * These counts are text like every numeric field here, so callers must parse them. A null or
     * non-numeric value reaches the caller unchanged.
     */
    private String recommendCount;
    private String noCheckRecommendCount;
    private String dkCount;
    private String homeownerschat;

    private String listingid;

    /**
     * Times here, as in createtimestr and piclastupdatetimeStr, are preformatted strings, and no
     * date type or parsing is involved.
     */
    private String remindertime;
    // 档案面积
    private String area;

    private String homeownersId;

    private String homeownersName;
    /**
     * userphone and calluserphone are separate values that no setter derives from the other, so
     * callers choose which one they read.
     */
    private String userphone;

    private String calluserphone;


    /**
     * Name and id pairs such as direction, zone, floortype, housetype, decorate and salestatus are
     * stored independently, and nothing here looks up a name from its id.
     */
    private String directionName;
    private String directionId;

    // 独家状态
    private String ifexclusive;
    // 钥匙状态
    private String keyStatus;
    /**
     * The if... and ishave... fields hold their state as Strings, unlike the boolean isSysCallOut
     * and isCsDial. Their accepted values depend on whoever fills the object.
     */
    private String iftwoyears;

    /**
     * Kept as text, and toString leaves it out.
     */
    private String parking;

    private String ishavevideo;

    private String collectId;

    private String genjinStatus;
    private String ifdisplayroomnum;
    private String ifdisplayownersnum;
    private String lpid;
    /**
     * contractId and contractNo are set separately, and neither setter fills in the other.
     */
    private String contractId;
    private String contractNo;
    private String zoneId;
    /**
     * Read by isBusinessHouse on every call, so setFloortypeId changes that answer immediately.
     */
    private String floortypeId;
    private String housetypeId;
    private String decorateId;
    private String streetName;

    // 发布信息
    private String createuserId;
    private String createtimestr;
    private String buildingsYearStr;
    private String zoneName;
    private String floortypeName;
    private String housetypeName;
    private String decorateName;

    // 维护信息
    private String phoneNumber;
    private String lpname;
    private String lpAlias;
    private String salestatusName;
    private String salestatusId;
    private String lpaddress;
    private String remarks;
    private String vrPath;//vr参观地址
    private String ishavevr;//是否有vr参观
    private String qzbh;
    private String fzxm;
    private String housedetails;

    /**
     * deptid and deptname are plain stored values. The creator's department from
     * getCreateuserDeptName comes from OrgUtil instead, so it can differ from them.
     */
    private String deptid;
    private String deptname;

    private String exclusivepic;//独家授权图片

    /**
     * Id and display name of the same setting are stored apart, and only feeMethodName is printed
     * by toString.
     */
    private String feeMethodId;//佣金方式
    private String feeMethodName;//佣金方式

    private String floorCoordinate;//楼盘表楼栋坐标
    private String apartmentpicId;//户型图片
    private String checkstatus;

    private String userid;
    private String callusername;
    private String calltype;

    private String phoneRemark;
    private String flag;

    private String ifrecommend;
    // 小学名称
    private String primarySchoolName;
    // 中学名称
    private String highSchoolName;
    // 厨房个数
    private String kitchenNum;
    // 阳台个数
    private String balconyNum;
    private String showType;
    private String showReason;

    /** 系统外拨 */
    private boolean isSysCallOut = true;

    /** 厅内电话 */
    private boolean isCsDial = false;
    private String piclastupdatetimeStr;
    // 儿童学校名称
    private String childSchoolName;
    // 二维码分享
    private String erweima;

    /**
     * Reads floortypeId through its getter and leaves the decision to BizHouseUtil. The answer is
     * computed on each call, not cached or serialized, and follows whatever floortypeId holds at
     * that moment.
     */
    public boolean isBusinessHouse() {
        return BizHouseUtil.isBusinessHouse(getFloortypeId());
    }

    public String getExclusivepic() {
        return exclusivepic;
    }

    /**
     * Like every setter in this class, stores the argument as given, null included, with no
     * trimming or check.
     */
    public void setExclusivepic(String exclusivepic) {
        this.exclusivepic = exclusivepic;
    }

    public String getFeeMethodId() {
        return feeMethodId;
    }

    public void setFeeMethodId(String feeMethodId) {
        this.feeMethodId = feeMethodId;
    }

    public String getApartmentpicId() {
        return apartmentpicId;
    }

    public void setApartmentpicId(String apartmentpicId) {
        this.apartmentpicId = apartmentpicId;
    }

    public String getIshavevideo() {
        return ishavevideo;
    }

    public void setIshavevideo(String ishavevideo) {
        this.ishavevideo = ishavevideo;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getListingshome() {
        return listingshome;
    }

    public void setListingshome(String listingshome) {
        this.listingshome = listingshome;
    }


    public String getFloorCoordinate() {
        return floorCoordinate;
    }

    public void setFloorCoordinate(String floorCoordinate) {
        this.floorCoordinate = floorCoordinate;
    }

    public String getFeeMethodName() {
        return feeMethodName;
    }

    public void setFeeMethodName(String feeMethodName) {
        this.feeMethodName = feeMethodName;
    }

    public String getUnitno() {
        return unitno;
    }

    public void setUnitno(String unitno) {
        this.unitno = unitno;
    }

    public String getIshavevr() {
        return ishavevr;
    }

    public void setIshavevr(String ishavevr) {
        this.ishavevr = ishavevr;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getDeptid() {
        return deptid;
    }

    public void setDeptid(String deptid) {
        this.deptid = deptid;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public String getUserphone() {
        return userphone;
    }

    public void setUserphone(String userphone) {
        this.userphone = userphone;
    }

    public String getCallusername() {
        return callusername;
    }

    public void setCallusername(String callusername) {
        this.callusername = callusername;
    }

    public String getCalluserphone() {
        return calluserphone;
    }

    public void setCalluserphone(String calluserphone) {
        this.calluserphone = calluserphone;
    }

    public String getCalltype() {
        return calltype;
    }

    public void setCalltype(String calltype) {
        this.calltype = calltype;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getGenjinStatus() {
        return genjinStatus;
    }

    public void setGenjinStatus(String genjinStatus) {
        this.genjinStatus = genjinStatus;
    }

    public String getRemindertime() {
        return remindertime;
    }

    public void setRemindertime(String remindertime) {
        this.remindertime = remindertime;
    }

    public String getHomeownerschat() {
        return homeownerschat;
    }

    public void setHomeownerschat(String homeownerschat) {
        this.homeownerschat = homeownerschat;
    }

    public String getCheckstatus() {
        return checkstatus;
    }

    public void setCheckstatus(String checkstatus) {
        this.checkstatus = checkstatus;
    }

    public String getHomeownersId() {
        return homeownersId;
    }

    public void setHomeownersId(String homeownersId) {
        this.homeownersId = homeownersId;
    }

    public String getHousename() {
        return housename;
    }

    public void setHousename(String housename) {
        this.housename = housename;
    }

    public String getListingid() {
        return listingid;
    }

    public void setListingid(String listingid) {
        this.listingid = listingid;
    }

    public String getSalestatusName() {
        return salestatusName;
    }

    public void setSalestatusName(String salestatusName) {
        this.salestatusName = salestatusName;
    }

    public String getSalestatusId() {
        return salestatusId;
    }

    public void setSalestatusId(String salestatusId) {
        this.salestatusId = salestatusId;
    }

    /**
     * Looks the creator up in OrgUtil by createuserId and reads the department name from the
     * returned user entity. That entity is used directly, so this needs createuserId to be set and
     * resolvable by OrgUtil.
     */
    public String getCreateuserDeptName() {
        return OrgUtil.getUserEntity(createuserId).getDeptName();
    }

    /**
     * Unlike the two entity-based creator getters, asks OrgUtil for the name straight from
     * createuserId. As a derived value it is never stored in this object or in its serialized
     * form.
     */
    public String getCreateuserName() {
        return OrgUtil.getUserName(createuserId);
    }

    /**
     * This id is the only input to the three creator getters, so setting it changes all of their
     * results.
     */
    public String getCreateuserId() {
        return createuserId;
    }

    public void setCreateuserId(String createuserId) {
        this.createuserId = createuserId;
    }

    /**
     * Returns the work phone on the OrgUtil user entity for createuserId. It is separate from the
     * phoneNumber, userphone and calluserphone values stored here.
     */
    public String getCreateuserPhone() {
        return OrgUtil.getUserEntity(createuserId).getWorkPhone();
    }

    public String getCreatetimestr() {
        return createtimestr;
    }

    public void setCreatetimestr(String createtimestr) {
        this.createtimestr = createtimestr;
    }

    public String getLpname() {
        return lpname;
    }

    public void setLpname(String lpname) {
        this.lpname = lpname;
    }

    public String getLpAlias() {
        return lpAlias;
    }

    public void setLpAlias(String lpAlias) {
        this.lpAlias = lpAlias;
    }

    /**
     * Area, totalprice and unitprice are all Strings. A caller checking that a totalprice of 300
     * over an area of 100 gives a unitprice of 3 must parse each value itself.
     */
    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * Returned exactly as stored, with no unit or rounding. unitprice is never recomputed from it,
     * so a caller that changes one price must update the other itself.
     */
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

    /**
     * totalprice1 and unitprice1 are separate from totalprice and unitprice. No getter falls back
     * from one pair to the other, so a null stays null.
     */
    public String getTotalprice1() {
        return totalprice1;
    }

    public void setTotalprice1(String totalprice1) {
        this.totalprice1 = totalprice1;
    }

    public String getUnitprice1() {
        return unitprice1;
    }

    public void setUnitprice1(String unitprice1) {
        this.unitprice1 = unitprice1;
    }

    /**
     * Floors are text, so comparing currentfloor with totallayer needs parsing by the caller.
     * Nothing here checks that the current floor lies within the total.
     */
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

    public String getFloortypeName() {
        return floortypeName;
    }

    public void setFloortypeName(String floortypeName) {
        this.floortypeName = floortypeName;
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

    public String getDirectionId() {
        return directionId;
    }

    public void setDirectionId(String directionId) {
        this.directionId = directionId;
    }

    public String getDirectionName() {
        return directionName;
    }

    public void setDirectionName(String directionName) {
        this.directionName = directionName;
    }

    public String getBuildingsYearStr() {
        return buildingsYearStr;
    }

    public void setBuildingsYearStr(String buildingsYearStr) {
        this.buildingsYearStr = buildingsYearStr;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getLpaddress() {
        return lpaddress;
    }

    public void setLpaddress(String lpaddress) {
        this.lpaddress = lpaddress;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getParking() {
        return parking;
    }

    public void setParking(String parking) {
        this.parking = parking;
    }

    /**
     * Room, hall and toilet counts are separate strings and no combined layout getter exists. A
     * label for 3 rooms, 2 halls and 1 toilet is built by callers from roomNum 3, hallNum 2 and
     * toiletNum 1.
     */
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

    /**
     * Only carries the stored value. This class hides no other field based on it, so any masking
     * happens in callers.
     */
    public String getIfdisplayroomnum() {
        return ifdisplayroomnum;
    }

    public void setIfdisplayroomnum(String ifdisplayroomnum) {
        this.ifdisplayroomnum = ifdisplayroomnum;
    }

    /**
     * Like ifdisplayroomnum, this is only stored and returned, and no getter here changes its
     * output because of it.
     */
    public String getIfdisplayownersnum() {
        return ifdisplayownersnum;
    }

    public void setIfdisplayownersnum(String ifdisplayownersnum) {
        this.ifdisplayownersnum = ifdisplayownersnum;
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

    public String getFloornum() {
        return floornum;
    }

    public void setFloornum(String floornum) {
        this.floornum = floornum;
    }

    public String getRoomno() {
        return roomno;
    }

    public void setRoomno(String roomno) {
        this.roomno = roomno;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getFloortypeId() {
        return floortypeId;
    }

    public void setFloortypeId(String floortypeId) {
        this.floortypeId = floortypeId;
    }

    public String getHousetypeId() {
        return housetypeId;
    }

    public void setHousetypeId(String housetypeId) {
        this.housetypeId = housetypeId;
    }

    public String getDecorateId() {
        return decorateId;
    }

    public void setDecorateId(String decorateId) {
        this.decorateId = decorateId;
    }

    public String getHomeownersName() {
        return homeownersName;
    }

    public void setHomeownersName(String homeownersName) {
        this.homeownersName = homeownersName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneRemark() {
        return phoneRemark;
    }

    public void setPhoneRemark(String phoneRemark) {
        this.phoneRemark = phoneRemark;
    }

    public String getIftwoyears() {
        return iftwoyears;
    }

    public void setIftwoyears(String iftwoyears) {
        this.iftwoyears = iftwoyears;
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

    public String getKeyStatus() {
        return keyStatus;
    }

    public void setKeyStatus(String keyStatus) {
        this.keyStatus = keyStatus;
    }

    public String getIfexclusive() {
        return ifexclusive;
    }

    public void setIfexclusive(String ifexclusive) {
        this.ifexclusive = ifexclusive;
    }

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getQzbh() {
        return qzbh;
    }

    public void setQzbh(String qzbh) {
        this.qzbh = qzbh;
    }

    public String getFzxm() {
        return fzxm;
    }

    public void setFzxm(String fzxm) {
        this.fzxm = fzxm;
    }

    public String getHousedetails() {
        return housedetails;
    }

    public void setHousedetails(String housedetails) {
        this.housedetails = housedetails;
    }

    public String getRecommendCount() {
        return recommendCount;
    }

    public void setRecommendCount(String recommendCount) {
        this.recommendCount = recommendCount;
    }

    public String getNoCheckRecommendCount() {
        return noCheckRecommendCount;
    }

    public void setNoCheckRecommendCount(String noCheckRecommendCount) {
        this.noCheckRecommendCount = noCheckRecommendCount;
    }

    public String getDkCount() {
        return dkCount;
    }

    public void setDkCount(String dkCount) {
        this.dkCount = dkCount;
    }

    /**
     * Defaults to true for a new object. The is/set pair follows the bean boolean pattern, so
     * introspection sees the property as sysCallOut, not isSysCallOut.
     */
    public boolean isSysCallOut() {
        return isSysCallOut;
    }

    public void setSysCallOut(boolean sysCallOut) {
        isSysCallOut = sysCallOut;
    }

    /**
     * Defaults to false and is exposed to bean tools as csDial. The two call flags are
     * independent, so both can be true at once.
     */
    public boolean isCsDial() {
        return isCsDial;
    }

    public void setCsDial(boolean csDial) {
        isCsDial = csDial;
    }

    public String getPiclastupdatetimeStr() {
        return piclastupdatetimeStr;
    }

    public void setPiclastupdatetimeStr(String piclastupdatetimeStr) {
        this.piclastupdatetimeStr = piclastupdatetimeStr;
    }

    public String getIfrecommend() {
        return ifrecommend;
    }

    public void setIfrecommend(String ifrecommend) {
        this.ifrecommend = ifrecommend;
    }

    /**
     * School names are stored apart from primarySchoolId and highSchoolId, so a name can be
     * present while its id is null, or the reverse.
     */
    public String getPrimarySchoolName() {
        return primarySchoolName;
    }

    public void setPrimarySchoolName(String primarySchoolName) {
        this.primarySchoolName = primarySchoolName;
    }

    public String getHighSchoolName() {
        return highSchoolName;
    }

    public void setHighSchoolName(String highSchoolName) {
        this.highSchoolName = highSchoolName;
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

    public String getChildSchoolName() {
        return childSchoolName;
    }

    public void setChildSchoolName(String childSchoolName) {
        this.childSchoolName = childSchoolName;
    }

    public String getErweima() {
        return erweima;
    }

    public void setErweima(String erweima) {
        this.erweima = erweima;
    }

    /**
     * Set independently of ishavevr, so the path and the flag are not kept in agreement here, and
     * callers decide which to rely on.
     */
    public String getVrPath() {
        return vrPath;
    }

    public void setVrPath(String vrPath) {
        this.vrPath = vrPath;
    }

    /**
     * Builds a fixed-order dump in which String fields are single-quoted and the two booleans are
     * not. A null prints as the text null, so housename A with a null listingid gives
     * SellDetail{housename='A', listingid='null', ...}.
     */
    @Override
    public String toString() {
        // Not every field is printed. roomNum, hallNum, toiletNum, direction, parking,
        // ishavevideo, streetName, phoneRemark, exclusivepic, feeMethodId, floorCoordinate,
        // apartmentpicId, the primary and high school names, kitchenNum, balconyNum and the show
        // fields are left out. A new field appears only if it is added here by hand.
        return "SellDetail{" +
                "housename='" + housename + '\'' +
                ", listingid='" + listingid + '\'' +
                ", listingshome='" + listingshome + '\'' +
                ", salestatusName='" + salestatusName + '\'' +
                ", salestatusId='" + salestatusId + '\'' +
                ", createuserId='" + createuserId + '\'' +
                ", createtimestr='" + createtimestr + '\'' +
                ", lpname='" + lpname + '\'' +
                ", lpAlias='" + lpAlias + '\'' +
                ", area='" + area + '\'' +
                ", totalprice='" + totalprice + '\'' +
                ", unitprice='" + unitprice + '\'' +
                ", totalprice1='" + totalprice1 + '\'' +
                ", unitno='" + unitno + '\'' +
                ", unitprice1='" + unitprice1 + '\'' +
                ", currentfloor='" + currentfloor + '\'' +
                ", totallayer='" + totallayer + '\'' +
                ", checkstatus='" + checkstatus + '\'' +
                ", floortypeName='" + floortypeName + '\'' +
                ", housetypeName='" + housetypeName + '\'' +
                ", decorateName='" + decorateName + '\'' +
                ", buildingsYearStr='" + buildingsYearStr + '\'' +
                ", zoneName='" + zoneName + '\'' +
                ", lpaddress='" + lpaddress + '\'' +
                ", remarks='" + remarks + '\'' +
                ", ifdisplayroomnum='" + ifdisplayroomnum + '\'' +
                ", ifdisplayownersnum='" + ifdisplayownersnum + '\'' +
                ", lpid='" + lpid + '\'' +
                ", houseId='" + houseId + '\'' +
                ", floornum='" + floornum + '\'' +
                ", roomno='" + roomno + '\'' +
                ", zoneId='" + zoneId + '\'' +
                ", floortypeId='" + floortypeId + '\'' +
                ", housetypeId='" + housetypeId + '\'' +
                ", decorateId='" + decorateId + '\'' +
                ", homeownersName='" + homeownersName + '\'' +
                ", homeownersId='" + homeownersId + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", iftwoyears='" + iftwoyears + '\'' +
                ", primarySchoolId='" + primarySchoolId + '\'' +
                ", highSchoolId='" + highSchoolId + '\'' +
                ", keyStatus='" + keyStatus + '\'' +
                ", ifexclusive='" + ifexclusive + '\'' +
                ", collectId='" + collectId + '\'' +
                ", flag='" + flag + '\'' +
                ", qzbh='" + qzbh + '\'' +
                ", fzxm='" + fzxm + '\'' +
                ", housedetails='" + housedetails + '\'' +
                ", recommendCount='" + recommendCount + '\'' +
                ", noCheckRecommendCount='" + noCheckRecommendCount + '\'' +
                ", ifrecommend='" + ifrecommend + '\'' +
                ", dkCount='" + dkCount + '\'' +
                ", homeownerschat='" + homeownerschat + '\'' +
                ", remindertime='" + remindertime + '\'' +
                ", piclastupdatetimeStr='" + piclastupdatetimeStr + '\'' +
                ", isSysCallOut=" + isSysCallOut +
                ", isCsDial=" + isCsDial +
                ", genjinStatus='" + genjinStatus + '\'' +
                ", contractId='" + contractId + '\'' +
                ", contractNo='" + contractNo + '\'' +
                ", userid='" + userid + '\'' +
                ", deptid='" + deptid + '\'' +
                ", deptname='" + deptname + '\'' +
                ", userphone='" + userphone + '\'' +
                ", callusername='" + callusername + '\'' +
                ", calluserphone='" + calluserphone + '\'' +
                ", calltype='" + calltype + '\'' +
                ", feeMethodName='" + feeMethodName + '\'' +
                ", ishavevr='" + ishavevr + '\'' +
                ", childSchoolName='" + childSchoolName + '\'' +
                ", erweima='" + erweima + '\'' +
                ", vrPath='" + vrPath + '\'' +
                '}';
    }

    /**
     * Returns the constant 1. Java serialization reads the serialVersionUID field itself, not this
     * getter.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Same value as getSerialVersionUID under a different capitalization, so callers of either
     * name get 1.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}
