/*
 * Holds one house listing row in a flat mutable bean: price, layout, floor, sale and follow-up
 * details, plus fields such as nocallTime, nocallReason and nocallEndDate. Every field is a String
 * that starts as null, including counts, prices, areas and dates. Each getter returns the last
 * value its setter stored, and no method parses, validates or keeps fields in step. Related
 * values, such as ids and their names or the different floor fields, are therefore independent,
 * and any consistency between them depends on whoever fills the object.
 */
package com.torvetec.inside.entity;

public class ForbidCallHouseBean {
    /**
     * houseShowId, houseId, estateHouseId and preciseHouseId are four separate identifiers.
     * Nothing here maps one to another, so callers must use the one their lookup expects.
     */
    private String houseShowId;
    private String houseId;
    private String saleDate;
    /**
     * saleprice, like totalprice and unitprice below, is text. No method here computes one price
     * from another or from area.
     */
    private String saleprice;
    /**
     * floornum, currentfloor and totallayer are stored separately, so a current floor above the
     * layer count is not rejected here. Comparing them needs numeric parsing, because
     * String.compareTo is lexical and "9".compareTo("10") is positive.
     */
    private String floornum;// 楼层
    /**
     * Time fields such as followtimestr, createtimestr, gjlasttimestr and piclastupdatetimeStr are
     * kept as unparsed text. Sorting them as strings matches time order only when they all share
     * one fixed-width, year-first format.
     */
    private String followtimestr;
    private String coortype;
    private String onoffstate;
    private String ifofflinedeal;
    /**
     * seeHouseNum and dkCount are two separate fields with no link here; updating one leaves the
     * other unchanged.
     */
    private String seeHouseNum;// 带看
    private String housetypeName;
    private String lxcode;
    private String collectDesc;
    /**
     * area is text, so a value such as "89.5" must go through Double.parseDouble before any
     * per-area math. Changing it does not refresh unitprice.
     */
    private String area;
    private String exclusivemode;
    private String createtimestr;
    /**
     * toiletNum, roomNum and hallNum are separate text fields; no combined layout value is built
     * from them here.
     */
    private String toiletNum;
    private String roomNum;
    /**
     * collectTypeId and collectTypeName are stored independently, as are createuserId and
     * createuserName. Setting an id does not look up or refresh the matching name.
     */
    private String collectTypeId;
    private String collectTypeName;
    /**
     * grabuserId, tranpeople and trandept are each stored as given, with no check linking them.
     */
    private String grabuserId;
    private String tranpeople;
    /**
     * nocallTime, nocallReason and nocallEndDate are set one by one. No method checks that they
     * are filled together or that the end date comes after the time.
     */
    private String nocallTime;
    private String estateHouseId;
    private String listingid;
    private String createuserName;
    private String ifSealed;
    private String reportsNum;
    private String preciseHouseId;
    private String gjlasttimestr;
    private String piclastupdatetimeStr;
    private String floortypeName;
    private String focusId;
    private String trandept;
    /**
     * remindertime is plain text; nothing here schedules it or compares it with the current time.
     */
    private String remindertime;// 下次提醒时间
    private String unitno;
    private String currentfloor;// 当前楼层
    /**
     * Fields named with is or if prefixes, such as isAdvertisement, ifSealed, ifexclusive,
     * iftwoyears, ifrecommend, ifMap, ishavevr and ishavevideo, are Strings rather than booleans.
     * An unset one reads as null instead of false, and testing its text needs String.equals,
     * because == compares references.
     */
    private String isAdvertisement;// 是否有广告
    private String createuserId;
    private String onoffshelfId;
    private String ifrecommend;
    private String dialNum;
    private String genjinStatus;
    private String collectId;
    /**
     * rownum is text as well, so as a String "10" sorts before "9"; ordering rows by it needs
     * parsing.
     */
    private String rownum;
    private String flag;
    private String ifenterforsale;
    private String lpname;
    private String nocallReason;
    private String roomno;
    private String totalprice;
    private String ldid;
    private String ifexclusive;
    /**
     * keyStatus is free text here; no set of allowed values is enforced.
     */
    private String keyStatus;// 钥匙状态
    private String iftwoyears;
    /**
     * checkState and checkName are separate fields; the name is not derived from the state.
     */
    private String checkState;
    private String salestatusName;
    private String nocallEndDate;
    private String directionName;
    private String dkCount;
    private String lpid;
    /**
     * viewNum, dialNum and reportsNum hold numbers as text. Integer.parseInt throws
     * NumberFormatException on null or non-numeric input, so callers doing arithmetic must handle
     * that.
     */
    private String viewNum;
    private String ishavevr;
    private String decorateName;
    private String fyPicCount;
    private String ishavevideo;// 有无视频
    private String totallayer;
    private String homeownersId;
    /**
     * priceChangeTrend is not computed from saleprice or any other price field; it holds whatever
     * was last set.
     */
    private String priceChangeTrend;
    private String primarySchoolId;
    private String parking;
    private String contractNo;
    private String checkName;
    private String leakDate;
    private String zoneName;
    private String hallNum;
    private String ifMap;
    /**
     * guid is stored as given; nothing here generates it or checks its format.
     */
    private String guid;
    /**
     * offshelf, onoffstate and onoffshelfId are three separate fields. Setting one leaves the
     * others as they were, so a caller changing any of them must update each one it relies on.
     */
    private String offshelf;
    private String unitprice;

    /**
     * Each getter returns the field reference unchanged, so callers see null for anything never
     * set. Strings are immutable, so handing out the reference cannot alter this object.
     */
    public String getZoneName() {
        return zoneName;
    }

    /**
     * Each setter stores its argument with no trimming or checks, so null or an empty string
     * simply replaces the earlier value.
     */
    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    /**
     * leakDate is text with no parsing or range check.
     */
    public String getLeakDate() {
        return leakDate;
    }

    public void setLeakDate(String leakDate) {
        this.leakDate = leakDate;
    }

    public String getCheckName() {
        return checkName;
    }

    public void setCheckName(String checkName) {
        this.checkName = checkName;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getParking() {
        return parking;
    }

    public void setParking(String parking) {
        this.parking = parking;
    }

    public String getCheckState() {
        return checkState;
    }

    public void setCheckState(String checkState) {
        this.checkState = checkState;
    }

    public String getPriceChangeTrend() {
        return priceChangeTrend;
    }

    public void setPriceChangeTrend(String priceChangeTrend) {
        this.priceChangeTrend = priceChangeTrend;
    }

    public String getHomeownersId() {
        return homeownersId;
    }

    public void setHomeownersId(String homeownersId) {
        this.homeownersId = homeownersId;
    }

    public String getTotallayer() {
        return totallayer;
    }

    public void setTotallayer(String totallayer) {
        this.totallayer = totallayer;
    }

    public String getIshavevideo() {
        return ishavevideo;
    }

    public void setIshavevideo(String ishavevideo) {
        this.ishavevideo = ishavevideo;
    }

    public String getFyPicCount() {
        return fyPicCount;
    }

    public void setFyPicCount(String fyPicCount) {
        this.fyPicCount = fyPicCount;
    }

    public String getDecorateName() {
        return decorateName;
    }

    public void setDecorateName(String decorateName) {
        this.decorateName = decorateName;
    }

    public String getIshavevr() {
        return ishavevr;
    }

    public void setIshavevr(String ishavevr) {
        this.ishavevr = ishavevr;
    }

    public String getViewNum() {
        return viewNum;
    }

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }

    public String getDkCount() {
        return dkCount;
    }

    public void setDkCount(String dkCount) {
        this.dkCount = dkCount;
    }

    public String getLpname() {
        return lpname;
    }

    public void setLpname(String lpname) {
        this.lpname = lpname;
    }

    /**
     * nocallEndDate is returned exactly as stored. Any test of whether it has passed must be done
     * by the caller after parsing it.
     */
    public String getNocallEndDate() {
        return nocallEndDate;
    }

    public void setNocallEndDate(String nocallEndDate) {
        this.nocallEndDate = nocallEndDate;
    }

    public String getFloornum() {
        return floornum;
    }

    public void setFloornum(String floornum) {
        this.floornum = floornum;
    }

    public String getLxcode() {
        return lxcode;
    }

    public void setLxcode(String lxcode) {
        this.lxcode = lxcode;
    }

    public String getSaleDate() {
        return saleDate;
    }

    public void setSaleDate(String saleDate) {
        this.saleDate = saleDate;
    }

    public String getHouseShowId() {
        return houseShowId;
    }

    public void setHouseShowId(String houseShowId) {
        this.houseShowId = houseShowId;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getSaleprice() {
        return saleprice;
    }

    public void setSaleprice(String saleprice) {
        this.saleprice = saleprice;
    }

    public String getFollowtimestr() {
        return followtimestr;
    }

    public void setFollowtimestr(String followtimestr) {
        this.followtimestr = followtimestr;
    }

    public String getOnoffstate() {
        return onoffstate;
    }

    public void setOnoffstate(String onoffstate) {
        this.onoffstate = onoffstate;
    }

    public String getIfofflinedeal() {
        return ifofflinedeal;
    }

    public void setIfofflinedeal(String ifofflinedeal) {
        this.ifofflinedeal = ifofflinedeal;
    }

    public String getSeeHouseNum() {
        return seeHouseNum;
    }

    public void setSeeHouseNum(String seeHouseNum) {
        this.seeHouseNum = seeHouseNum;
    }

    public String getHousetypeName() {
        return housetypeName;
    }

    public void setHousetypeName(String housetypeName) {
        this.housetypeName = housetypeName;
    }

    public String getCollectDesc() {
        return collectDesc;
    }

    public void setCollectDesc(String collectDesc) {
        this.collectDesc = collectDesc;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCoortype() {
        return coortype;
    }

    public void setCoortype(String coortype) {
        this.coortype = coortype;
    }

    public String getExclusivemode() {
        return exclusivemode;
    }

    public void setExclusivemode(String exclusivemode) {
        this.exclusivemode = exclusivemode;
    }

    public String getCreatetimestr() {
        return createtimestr;
    }

    public void setCreatetimestr(String createtimestr) {
        this.createtimestr = createtimestr;
    }

    public String getToiletNum() {
        return toiletNum;
    }

    public void setToiletNum(String toiletNum) {
        this.toiletNum = toiletNum;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public String getCollectTypeId() {
        return collectTypeId;
    }

    public void setCollectTypeId(String collectTypeId) {
        this.collectTypeId = collectTypeId;
    }

    public String getCollectTypeName() {
        return collectTypeName;
    }

    public void setCollectTypeName(String collectTypeName) {
        this.collectTypeName = collectTypeName;
    }

    public String getGrabuserId() {
        return grabuserId;
    }

    public void setGrabuserId(String grabuserId) {
        this.grabuserId = grabuserId;
    }

    public String getTranpeople() {
        return tranpeople;
    }

    public void setTranpeople(String tranpeople) {
        this.tranpeople = tranpeople;
    }

    public String getNocallTime() {
        return nocallTime;
    }

    public void setNocallTime(String nocallTime) {
        this.nocallTime = nocallTime;
    }

    public String getEstateHouseId() {
        return estateHouseId;
    }

    public void setEstateHouseId(String estateHouseId) {
        this.estateHouseId = estateHouseId;
    }

    public String getListingid() {
        return listingid;
    }

    public void setListingid(String listingid) {
        this.listingid = listingid;
    }

    /**
     * Returns the stored name, unlike FllowData, which looks the name up from its creator id. A
     * name set here stays even if createuserId changes later.
     */
    public String getCreateuserName() {
        return createuserName;
    }

    public void setCreateuserName(String createuserName) {
        this.createuserName = createuserName;
    }

    public String getIfSealed() {
        return ifSealed;
    }

    public void setIfSealed(String ifSealed) {
        this.ifSealed = ifSealed;
    }

    public String getReportsNum() {
        return reportsNum;
    }

    public void setReportsNum(String reportsNum) {
        this.reportsNum = reportsNum;
    }

    public String getPreciseHouseId() {
        return preciseHouseId;
    }

    public void setPreciseHouseId(String preciseHouseId) {
        this.preciseHouseId = preciseHouseId;
    }

    public String getGjlasttimestr() {
        return gjlasttimestr;
    }

    public void setGjlasttimestr(String gjlasttimestr) {
        this.gjlasttimestr = gjlasttimestr;
    }

    public String getPiclastupdatetimeStr() {
        return piclastupdatetimeStr;
    }

    public void setPiclastupdatetimeStr(String piclastupdatetimeStr) {
        this.piclastupdatetimeStr = piclastupdatetimeStr;
    }

    public String getFloortypeName() {
        return floortypeName;
    }

    public void setFloortypeName(String floortypeName) {
        this.floortypeName = floortypeName;
    }

    public String getFocusId() {
        return focusId;
    }

    public void setFocusId(String focusId) {
        this.focusId = focusId;
    }

    public String getTrandept() {
        return trandept;
    }

    public void setTrandept(String trandept) {
        this.trandept = trandept;
    }

    public String getRemindertime() {
        return remindertime;
    }

    public void setRemindertime(String remindertime) {
        this.remindertime = remindertime;
    }

    public String getUnitno() {
        return unitno;
    }

    public void setUnitno(String unitno) {
        this.unitno = unitno;
    }

    public String getCurrentfloor() {
        return currentfloor;
    }

    public void setCurrentfloor(String currentfloor) {
        this.currentfloor = currentfloor;
    }

    public String getIsAdvertisement() {
        return isAdvertisement;
    }

    public void setIsAdvertisement(String isAdvertisement) {
        this.isAdvertisement = isAdvertisement;
    }

    public String getCreateuserId() {
        return createuserId;
    }

    public void setCreateuserId(String createuserId) {
        this.createuserId = createuserId;
    }

    public String getOnoffshelfId() {
        return onoffshelfId;
    }

    public void setOnoffshelfId(String onoffshelfId) {
        this.onoffshelfId = onoffshelfId;
    }

    public String getIfrecommend() {
        return ifrecommend;
    }

    public void setIfrecommend(String ifrecommend) {
        this.ifrecommend = ifrecommend;
    }

    public String getDialNum() {
        return dialNum;
    }

    public void setDialNum(String dialNum) {
        this.dialNum = dialNum;
    }

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public String getGenjinStatus() {
        return genjinStatus;
    }

    public void setGenjinStatus(String genjinStatus) {
        this.genjinStatus = genjinStatus;
    }

    public String getRownum() {
        return rownum;
    }

    public void setRownum(String rownum) {
        this.rownum = rownum;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getIfenterforsale() {
        return ifenterforsale;
    }

    public void setIfenterforsale(String ifenterforsale) {
        this.ifenterforsale = ifenterforsale;
    }

    /**
     * Both empty and null reasons are accepted and stored as they are.
     */
    public String getNocallReason() {
        return nocallReason;
    }

    public void setNocallReason(String nocallReason) {
        this.nocallReason = nocallReason;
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

    public String getLdid() {
        return ldid;
    }

    public void setLdid(String ldid) {
        this.ldid = ldid;
    }

    public String getIfexclusive() {
        return ifexclusive;
    }

    public void setIfexclusive(String ifexclusive) {
        this.ifexclusive = ifexclusive;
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

    public String getDirectionName() {
        return directionName;
    }

    public void setDirectionName(String directionName) {
        this.directionName = directionName;
    }

    public String getLpid() {
        return lpid;
    }

    public void setLpid(String lpid) {
        this.lpid = lpid;
    }

    public String getSalestatusName() {
        return salestatusName;
    }

    public void setSalestatusName(String salestatusName) {
        this.salestatusName = salestatusName;
    }

    public String getHallNum() {
        return hallNum;
    }

    public void setHallNum(String hallNum) {
        this.hallNum = hallNum;
    }

    /**
     * ifMap follows the same rule as the other is and if fields: an unset value comes back as
     * null, not false.
     */
    public String getIfMap() {
        return ifMap;
    }

    public void setIfMap(String ifMap) {
        this.ifMap = ifMap;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getOffshelf() {
        return offshelf;
    }

    public void setOffshelf(String offshelf) {
        this.offshelf = offshelf;
    }

    /**
     * Returns the stored text even if saleprice or area changed after it was set, because nothing
     * recomputes it.
     */
    public String getUnitprice() {
        return unitprice;
    }

    public void setUnitprice(String unitprice) {
        this.unitprice = unitprice;
    }

    /**
     * primarySchoolId is stored and returned unchanged, with no lookup of any related name.
     */
    public String getPrimarySchoolId() {
        return primarySchoolId;
    }

    public void setPrimarySchoolId(String primarySchoolId) {
        this.primarySchoolId = primarySchoolId;
    }
}
