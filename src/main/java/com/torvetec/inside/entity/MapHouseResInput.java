/*
 * Mutable holder for a large set of search, sort, paging and coordinate-box criteria, every one a
 * String with a getter and setter that store it unchanged. Fields are declared in groups next to
 * their accessors. Some getters appear above the fields they return, which Java allows because a
 * field's scope is the whole class body. Most fields start as empty strings, but several start
 * null: the three sort fields, childSchoolId, the group from ishavevideo to lookdays, the
 * collect/filter group and the share group. Readers must treat both null and empty as unset. Many
 * property names match those of MapHouseListSelect.
 */
package com.torvetec.inside.entity;

public class MapHouseResInput {

    public String getLastGjTimeAsc() {
        return lastGjTimeAsc;
    }

    public void setLastGjTimeAsc(String lastGjTimeAsc) {
        this.lastGjTimeAsc = lastGjTimeAsc;
    }

    public String getLastGjTimeDesc() {
        return lastGjTimeDesc;
    }

    public void setLastGjTimeDesc(String lastGjTimeDesc) {
        this.lastGjTimeDesc = lastGjTimeDesc;
    }

    public String getCreateTimeDesc() {
        return createTimeDesc;
    }

    public void setCreateTimeDesc(String createTimeDesc) {
        this.createTimeDesc = createTimeDesc;
    }

    /** 排序条件 */
    private String lastGjTimeAsc;
    /**
     * The three sort fields have no default and stay null until set. Nothing here stops more than
     * one being set at once, so whatever consumes them decides which takes effect.
     */
    private String lastGjTimeDesc;
    private String createTimeDesc;

    /**
     * shareStep, like fySearch below, starts empty and is stored without trimming or validation.
     */
    private String shareStep = "";

    public String getShareStep() {
        return shareStep;
    }

    public void setShareStep(String shareStep) {
        this.shareStep = shareStep;
    }

    private String fySearch = "";

    public String getFySearch() {
        return fySearch;
    }

    public void setFySearch(String fySearch) {
        this.fySearch = fySearch;
    }

    private String createuserId = "";
    /**
     * listingid here and listingsId below are distinct properties whose names differ only by an
     * "s". Setting one never affects the other, so callers must use the exact accessor they mean.
     */
    private String listingid = "";

    public String getCreateuserId() {
        return createuserId;
    }

    public void setCreateuserId(String createuserId) {
        this.createuserId = createuserId;
    }

    public String getListingid() {
        return listingid;
    }

    public void setListingid(String listingid) {
        this.listingid = listingid;
    }

    /** 租售类型 */
    private String listingsId = "";

    public String getListingsId() {
        return listingsId;
    }

    public void setListingsId(String listingsId) {
        this.listingsId = listingsId;
    }

    /** 楼层数 */
    private String floornum = "";

    public String getFloornum() {
        return floornum;
    }

    public void setFloornum(String floornum) {
        this.floornum = floornum;
    }

    /**
     * roomno and floornum are plain strings; no numeric conversion happens in this class.
     */
    private String roomno = "";

    public String getRoomno() {
        return roomno;
    }

    public void setRoomno(String roomno) {
        this.roomno = roomno;
    }

    /**
     * createtime1 and createtime are independent, unparsed strings. Any date format and any
     * ordering between them is left to the code that reads them.
     */
    private String createtime1 = "";
    private String createtime = "";

    public String getCreatetime1() {
        return createtime1;
    }

    public void setCreatetime1(String createtime1) {
        this.createtime1 = createtime1;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    // 教育资源
    private String childSchoolId;
    /**
     * childSchoolId above starts null, while primarySchoolId and highSchoolId start empty, so an
     * unset check has to differ between them.
     */
    private String primarySchoolId = "";
    private String highSchoolId = "";

    public String getChildSchoolId() {
        return childSchoolId;
    }

    public void setChildSchoolId(String childSchoolId) {
        this.childSchoolId = childSchoolId;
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

    private String rent = "";// 租金，售价
    private String rent1 = "";
    /**
     * The four box edges are strings, so they are not parsed and min is never compared with max
     * here. For example, setMinLng("116.3") stores the text "116.3" and getMinLng returns exactly
     * that. Converting to numbers and any min-below-max rule belong to the reader.
     */
    private String minLng = "";
    private String maxLng = "";
    private String minLat = "";
    private String maxLat = "";

    public String getRent() {
        return rent;
    }

    public void setRent(String rent) {
        this.rent = rent;
    }

    public String getRent1() {
        return rent1;
    }

    public void setRent1(String rent1) {
        this.rent1 = rent1;
    }

    public String getMinLng() {
        return minLng;
    }

    public void setMinLng(String minLng) {
        this.minLng = minLng;
    }

    public String getMaxLng() {
        return maxLng;
    }

    public void setMaxLng(String maxLng) {
        this.maxLng = maxLng;
    }

    public String getMinLat() {
        return minLat;
    }

    public void setMinLat(String minLat) {
        this.minLat = minLat;
    }

    public String getMaxLat() {
        return maxLat;
    }

    public void setMaxLat(String maxLat) {
        this.maxLat = maxLat;
    }

    /**
     * infoId and floorTypeId start empty. averagePrice and averagePrice1 follow the same
     * trailing-1 pattern as the other paired fields, held as two unrelated strings.
     */
    private String infoId = "";
    private String floorTypeId = "";
    private String averagePrice = "";// 均价
    private String averagePrice1 = "";

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getFloorTypeId() {
        return floorTypeId;
    }

    public void setFloorTypeId(String floorTypeId) {
        this.floorTypeId = floorTypeId;
    }

    public String getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(String averagePrice) {
        this.averagePrice = averagePrice;
    }

    public String getAveragePrice1() {
        return averagePrice1;
    }

    public void setAveragePrice1(String averagePrice1) {
        this.averagePrice1 = averagePrice1;
    }

    private String buildingsYear1 = "";
    private String buildingsYear = "";// 建筑年代

    public String getBuildingsYear1() {
        return buildingsYear1;
    }

    public void setBuildingsYear1(String buildingsYear1) {
        this.buildingsYear1 = buildingsYear1;
    }

    public String getBuildingsYear() {
        return buildingsYear;
    }

    public void setBuildingsYear(String buildingsYear) {
        this.buildingsYear = buildingsYear;
    }

    /**
     * pageSize and currentPage below are strings that start empty. Code computing a page offset
     * must parse both and handle that empty default itself.
     */
    private String pageSize = "";

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    private String currentPage = "";

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    private String lpname = "";

    public String getLpname() {
        return lpname;
    }

    public void setLpname(String lpname) {
        this.lpname = lpname;
    }

    /**
     * zoneId and streetId below are separate filters, both defaulting to empty, with no
     * relationship enforced between them.
     */
    private String zoneId = "";

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    private String streetId = "";

    public String getStreetId() {
        return streetId;
    }

    public void setStreetId(String streetId) {
        this.streetId = streetId;
    }

    private String totalprice = "";// 总价，售价
    private String totalprice1 = "";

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

    private String housetypeId = "";// 楼盘

    public String getHousetypeId() {
        return housetypeId;
    }

    public void setHousetypeId(String housetypeId) {
        this.housetypeId = housetypeId;
    }

    /**
     * listingshome is yet another property alongside listingsId and listingid. All three names are
     * distinct and independent.
     */
    private String listingshome = "";

    public String getListingshome() {
        return listingshome;
    }

    public void setListingshome(String listingshome) {
        this.listingshome = listingshome;
    }

    private String nowUserId = "";

    public String getNowUserId() {
        return nowUserId;
    }

    public void setNowUserId(String nowUserId) {
        this.nowUserId = nowUserId;
    }

    private String ifXuequ = "";

    public String getIfXuequ() {
        return ifXuequ;
    }

    public void setIfXuequ(String ifXuequ) {
        this.ifXuequ = ifXuequ;
    }

    /**
     * priceLow and priceHigh, areaHigh and areaLow, and unitPriceHigh and unitPriceLow are each
     * independent strings. Setting one end of a range leaves the other at "".
     */
    private String priceLow = "";
    private String priceHigh = "";

    public String getPriceLow() {
        return priceLow;
    }

    public void setPriceLow(String priceLow) {
        this.priceLow = priceLow;
    }

    public String getPriceHigh() {
        return priceHigh;
    }

    public void setPriceHigh(String priceHigh) {
        this.priceHigh = priceHigh;
    }

    private String areaHigh = "";
    private String areaLow = "";

    public String getAreaHigh() {
        return areaHigh;
    }

    public void setAreaHigh(String areaHigh) {
        this.areaHigh = areaHigh;
    }

    public String getAreaLow() {
        return areaLow;
    }

    public void setAreaLow(String areaLow) {
        this.areaLow = areaLow;
    }

    private String unitPriceHigh = "";// 单价
    private String unitPriceLow = "";// 单价

    public String getUnitPriceHigh() {
        return unitPriceHigh;
    }

    public void setUnitPriceHigh(String unitPriceHigh) {
        this.unitPriceHigh = unitPriceHigh;
    }

    public String getUnitPriceLow() {
        return unitPriceLow;
    }

    public void setUnitPriceLow(String unitPriceLow) {
        this.unitPriceLow = unitPriceLow;
    }

    /**
     * lookCountDesc and collectCountDesc start empty, whereas the three sort fields at the top
     * start null. A check for whether sorting was requested therefore has to differ between the
     * two groups.
     */
    private String lookCountDesc = "";// 浏览度
    private String collectCountDesc = "";// 收藏度

    public String getLookCountDesc() {
        return lookCountDesc;
    }

    public void setLookCountDesc(String lookCountDesc) {
        this.lookCountDesc = lookCountDesc;
    }

    public String getCollectCountDesc() {
        return collectCountDesc;
    }

    public void setCollectCountDesc(String collectCountDesc) {
        this.collectCountDesc = collectCountDesc;
    }

    private String decorateId = "";

    public String getDecorateId() {
        return decorateId;
    }

    public void setDecorateId(String decorateId) {
        this.decorateId = decorateId;
    }

    private String area = "";
    private String area1 = "";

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

    private String currentfloor = "";// 当前楼层
    private String currentfloor1 = "";

    public String getCurrentfloor() {
        return currentfloor;
    }

    public void setCurrentfloor(String currentfloor) {
        this.currentfloor = currentfloor;
    }

    public String getCurrentfloor1() {
        return currentfloor1;
    }

    public void setCurrentfloor1(String currentfloor1) {
        this.currentfloor1 = currentfloor1;
    }

    /**
     * remarkSearch is free text stored exactly as set; no trimming or escaping happens in this
     * class.
     */
    private String remarkSearch = "";

    public String getRemarkSearch() {
        return remarkSearch;
    }

    public void setRemarkSearch(String remarkSearch) {
        this.remarkSearch = remarkSearch;
    }

    /**
     * status starts empty here. A new instance therefore returns "" from getStatus, while a new
     * MapHouseListSelect returns "10001".
     */
    private String status = "";

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    // search
    private String roomNum = "";// 几房
    /**
     * These room-count fields start empty, while the same-named fields in MapHouseListSelect start
     * null.
     */
    private String hallNum = "";// 几厅
    private String toiletNum = "";// 几卫
    private String kitchenNum = "";// 厨房
    private String balconyNum = "";// 几阳台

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
     * These flag fields and lookdays have no initializer and start null. They are typed as String
     * rather than boolean, so a reader sees whatever text a caller set.
     */
    private String ishavevideo;// 视频
    private String ishavekey;// 新上
    private String ishaveimg;// 有图
    private String isfocus;// 推荐
    private String isjj;// 降价
    private String isyz;// 实证
    private String lookdays;

    public String getIshavevideo() {
        return ishavevideo;
    }

    public void setIshavevideo(String ishavevideo) {
        this.ishavevideo = ishavevideo;
    }

    public String getIshavekey() {
        return ishavekey;
    }

    public void setIshavekey(String ishavekey) {
        this.ishavekey = ishavekey;
    }

    public String getIshaveimg() {
        return ishaveimg;
    }

    public void setIshaveimg(String ishaveimg) {
        this.ishaveimg = ishaveimg;
    }

    public String getIsfocus() {
        return isfocus;
    }

    public void setIsfocus(String isfocus) {
        this.isfocus = isfocus;
    }

    public String getIsjj() {
        return isjj;
    }

    public void setIsjj(String isjj) {
        this.isjj = isjj;
    }

    public String getIsyz() {
        return isyz;
    }

    public void setIsyz(String isyz) {
        this.isyz = isyz;
    }

    public String getLookdays() {
        return lookdays;
    }

    public void setLookdays(String lookdays) {
        this.lookdays = lookdays;
    }

    // 筛选字段
    private String collectTypeId;// 添加类型
    /**
     * The collect and filter fields, from collectTypeId through ifGrab, also start null until
     * their setters run.
     */
    private String collectTitleId;// 提报标题
    private String collectDesc;// 描述
    private String parking;// 车位
    private String ishavevr;// VR
    private String isTaoWu;// 整套
    private String ishave3d;// 3D
    private String ifexclusive;// 独家
    private String ifGrab;// 已抢

    public String getCollectTypeId() {
        return collectTypeId;
    }

    public void setCollectTypeId(String collectTypeId) {
        this.collectTypeId = collectTypeId;
    }

    public String getCollectTitleId() {
        return collectTitleId;
    }

    public void setCollectTitleId(String collectTitleId) {
        this.collectTitleId = collectTitleId;
    }

    public String getCollectDesc() {
        return collectDesc;
    }

    public void setCollectDesc(String collectDesc) {
        this.collectDesc = collectDesc;
    }

    public String getParking() {
        return parking;
    }

    public void setParking(String parking) {
        this.parking = parking;
    }

    public String getIshavevr() {
        return ishavevr;
    }

    public void setIshavevr(String ishavevr) {
        this.ishavevr = ishavevr;
    }

    public String getIsTaoWu() {
        return isTaoWu;
    }

    public void setIsTaoWu(String isTaoWu) {
        this.isTaoWu = isTaoWu;
    }

    public String getIshave3d() {
        return ishave3d;
    }

    public void setIshave3d(String ishave3d) {
        this.ishave3d = ishave3d;
    }

    public String getIfexclusive() {
        return ifexclusive;
    }

    public void setIfexclusive(String ifexclusive) {
        this.ifexclusive = ifexclusive;
    }

    public String getIfGrab() {
        return ifGrab;
    }

    public void setIfGrab(String ifGrab) {
        this.ifGrab = ifGrab;
    }

    // 范围搜索
    private String shareCompanyId;// 公司
    /**
     * The share group starts null. Under JavaBeans naming the property behind getShareUerId and
     * setShareUerId is shareUerId, spelled as it stands, so any binding by property name must use
     * that spelling.
     */
    private String shareDeptId;// 部门
    private String shareUerId;// 用户
    private String shareAreaId;// 行政区
    /**
     * shareDeptType is a String even though its comment describes a true/false choice. The value
     * is passed on as whatever text was set.
     */
    private String shareDeptType;// 业务类型 （出售打钩isshou=true,出租打钩isshou=false）

    public String getShareCompanyId() {
        return shareCompanyId;
    }

    public void setShareCompanyId(String shareCompanyId) {
        this.shareCompanyId = shareCompanyId;
    }

    public String getShareDeptId() {
        return shareDeptId;
    }

    public void setShareDeptId(String shareDeptId) {
        this.shareDeptId = shareDeptId;
    }

    public String getShareUerId() {
        return shareUerId;
    }

    public void setShareUerId(String shareUerId) {
        this.shareUerId = shareUerId;
    }

    public String getShareAreaId() {
        return shareAreaId;
    }

    public void setShareAreaId(String shareAreaId) {
        this.shareAreaId = shareAreaId;
    }

    public String getShareDeptType() {
        return shareDeptType;
    }

    public void setShareDeptType(String shareDeptType) {
        this.shareDeptType = shareDeptType;
    }

}
