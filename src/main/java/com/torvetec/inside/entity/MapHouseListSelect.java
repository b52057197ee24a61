/*
 * Holds a flat set of string search criteria, each read and written through a getter and setter
 * pair that stores the value exactly as given, with no parsing, trimming or cross-field checks.
 * Most fields start as empty strings, but a few start as null and status starts as "10001". Code
 * that reads an instance must therefore treat both null and empty as possible unset values,
 * depending on the field.
 */
package com.torvetec.inside.entity;

public class MapHouseListSelect {

    /**
     * With empty-string defaults, a freshly built object returns non-null but blank values. A
     * consumer deciding whether a filter is active has to test for emptiness, not just for null.
     */
    private String lpname = ""; // 楼盘名称
    private String zoneId = "";
    /**
     * Each field with a trailing 1 (totalprice1, rent1, area1, currentfloor1, buildingsYear1) is a
     * separate string beside its unsuffixed partner. Nothing here links them, parses them as
     * numbers or checks their relative order.
     */
    private String totalprice = "";// 总价，售价
    private String totalprice1 = "";
    private String rent = "";// 租金，售价
    private String rent1 = "";
    private String housetypeId = "";// 楼盘
    private String listingsId = "";// 租售
    private String nowUserId = "";
    /**
     * priceHigh and priceLow, like areaHigh and areaLow below, are independent strings. Setting
     * only one leaves the other at its empty default.
     */
    private String priceHigh = "";
    private String priceLow = "";
    private String areaHigh = "";
    private String areaLow = "";
    private String area = "";
    private String area1 = "";
    private String ifXuequ = "";
    private String currentfloor = "";// 当前楼层
    private String currentfloor1 = "";
    private String decorateId = "";
    private String buildingsYear = "";// 建筑年代
    private String buildingsYear1 = "";
    /**
     * currentPage is a string, so any paging arithmetic must convert it first. Left at its default
     * it is empty, and that parse has to cope with the blank value.
     */
    private String currentPage = "";
    /**
     * status is the only field initialised to something other than "", so a query built from a new
     * object carries "10001" unless setStatus replaces it.
     */
    private String status = "10001";
    
    private String primarySchoolId = "";
    private String highSchoolId = "";
    /**
     * childSchoolId has no initializer and starts null, while the two school ids above start
     * empty. The three school filters therefore do not share one unset value.
     */
    private String childSchoolId;
    
    /**
     * cityId also starts null rather than empty.
     */
    private String cityId;
    
    /**
     * The five room-count fields all start null, unlike most filters earlier in the class, and are
     * stored as strings rather than numbers.
     */
    private String hallNum;//几厅
    private String roomNum;//几房
    private String kitchenNum;//厨房
    private String toiletNum;//几卫
    private String balconyNum;//几阳台
    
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

    public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getLpname() {
        return lpname;
    }

    public void setLpname(String lpname) {
        this.lpname = lpname;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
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

    public String getListingsId() {
        return listingsId;
    }

    public void setListingsId(String listingsId) {
        this.listingsId = listingsId;
    }

    public String getNowUserId() {
        return nowUserId;
    }

    public void setNowUserId(String nowUserId) {
        this.nowUserId = nowUserId;
    }

    public String getPriceHigh() {
        return priceHigh;
    }

    public void setPriceHigh(String priceHigh) {
        this.priceHigh = priceHigh;
    }

    public String getPriceLow() {
        return priceLow;
    }

    public void setPriceLow(String priceLow) {
        this.priceLow = priceLow;
    }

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

    public String getIfXuequ() {
        return ifXuequ;
    }

    public void setIfXuequ(String ifXuequ) {
        this.ifXuequ = ifXuequ;
    }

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

    public String getDecorateId() {
        return decorateId;
    }

    public void setDecorateId(String decorateId) {
        this.decorateId = decorateId;
    }

    public String getBuildingsYear() {
        return buildingsYear;
    }

    public void setBuildingsYear(String buildingsYear) {
        this.buildingsYear = buildingsYear;
    }

    public String getBuildingsYear1() {
        return buildingsYear1;
    }

    public void setBuildingsYear1(String buildingsYear1) {
        this.buildingsYear1 = buildingsYear1;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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
