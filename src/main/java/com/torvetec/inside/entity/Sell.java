/*
 * Carries one house listing record as a flat bag of fields: identifiers, price and area values
 * with high and low bounds, room, hall, kitchen, toilet and balcony counts, floor and building
 * numbers, zone and school values, collection details and several status flags. Nearly every value
 * is a String, including prices, areas and counts, so callers must parse or compare them as text.
 * Only selected (boolean) and lastTime (long) are primitives. The class has only the implicit
 * no-argument constructor, so an instance starts empty and is filled entirely through setters; no
 * accessor validates, converts or derives anything.
 */
package com.torvetec.inside.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization id is computed from the class shape. Any
 * added, removed or retyped member changes it, and instances serialized before that change can no
 * longer be read back.
 */
public class Sell implements Serializable {
	private String area;
	/**
	 * Fields ending in 1 (area1, buildingsYear1, currentfloor1, totalprice1) are separate values
	 * with their own getters and setters. Setting one member of such a pair never updates the
	 * other.
	 */
	private String area1;
	/**
	 * The high and low bounds for area and for price are independent Strings. Nothing here checks
	 * that either parses as a number or that low does not exceed high, so for example areaLow
	 * "120" with areaHigh "90" is stored as given.
	 */
	private String areaHigh;
	private String areaLow;
	private String balconyNum;
	private String bargain;
	private String buildingsYear;
	private String buildingsYear1;
	private String collectId;
	private String dkCount;
	private String estateHouseId;
	private String focusId;
	private String guid;
	private String hallNum;
	private String houseId;
	private String houseShowId;
	private String housename;
	private String housetypeId;
	/**
	 * The if- and ishave- fields are Strings, not booleans, and this class enforces no encoding
	 * for them. A value that was never set is null, so a check must handle null as well as
	 * whatever true and false codes the caller uses.
	 */
	private String ifSealed;
	private String ifXuequ;
	private String ishavekey;
	private String ishavevideo;
	private String ishavevr;
	private String keyStatus;
	private String kitchenNum;
	private String listingid;
	private String lpid;
	private String lpname;
	/**
	 * Date-like values are held as text here and in createtimestr; the class neither parses nor
	 * formats them, so their format is whatever the setter received.
	 */
	private String nowDate;
	private String parking;
	private String priceChangeTrend;
	private String priceHigh;
	private String priceLow;
	private String roomNum;
	private String salestatusName;
	private String toiletNum;
	private String totalprice1;
	private String unitno;
	private String zoneId;
	private String collectDesc; // 收藏备注
	/**
	 * Each id and name pair (collect type, house type, floor type, decorate) is set through
	 * separate setters. Nothing keeps an id and its name consistent, so changing one without the
	 * other leaves a mismatched record.
	 */
	private String collectTypeId; // 收藏类型ID
	private String collectTypeName; // 收藏类型名字
	/**
	 * As a primitive, this flag can never be null; it is false on a new instance until
	 * setSelected(true) is called, unlike the String flags, which start null.
	 */
	private boolean selected;// 是否选中
	private String createtimestr;
	private String lxcode;        //委托
	private String grabuserId;//说明是否是抢来的
	private String checkName;
	private String deptId; //说明部门id
	/**
	 * The explicit 0 is the value a new instance reports until setLastTime is called, so 0 serves
	 * as the not-set marker. Because the field is a long, it is never null.
	 */
	private long lastTime = 0;
	private String currentfloor1; // 楼层
	private String currentfloor; // 楼层
	private String totallayer; // 层数
	private String ifexclusive; // 独家 在列表也有
	private String housetypeName; // 列表也有
	private String decorateName; // 列表也有
	private String floornum; // 栋号
	private String roomno; // 室号
	private String floortypeName;
	private String floortypeId;
	private String zoneName; // 区域名
	/**
	 * Stored as text, so a comparison must use the strings "1" and "2". Any other value, including
	 * null, matches neither case.
	 */
	private String flag;// 1单边 2双边

	public String getFocusId() {
		return focusId;
	}

	public void setFocusId(String focusId) {
		this.focusId = focusId;
	}

	public String getDkCount() {
		return dkCount;
	}

	public void setDkCount(String dkCount) {
		this.dkCount = dkCount;
	}

	public String getIshavevideo() {
		return ishavevideo;
	}

	public void setIshavevideo(String ishavevideo) {
		this.ishavevideo = ishavevideo;
	}

	public String getEstateHouseId() {
		return estateHouseId;
	}

	public void setEstateHouseId(String estateHouseId) {
		this.estateHouseId = estateHouseId;
	}

	public String getIshavekey() {
		return ishavekey;
	}

	public void setIshavekey(String ishavekey) {
		this.ishavekey = ishavekey;
	}

	public String getBargain() {
		return bargain;
	}

	public void setBargain(String bargain) {
		this.bargain = bargain;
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

	public String getLpid() {
		return lpid;
	}

	public void setLpid(String lpid) {
		this.lpid = lpid;
	}

	public String getPriceChangeTrend() {
		return priceChangeTrend;
	}

	public void setPriceChangeTrend(String priceChangeTrend) {
		this.priceChangeTrend = priceChangeTrend;
	}

	public String getCollectDesc() {
		return collectDesc;
	}

	public void setCollectDesc(String collectDesc) {
		this.collectDesc = collectDesc;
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

	public String getZoneId() {
		return zoneId;
	}

	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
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

	/**
	 * Declared among the accessors rather than with the other fields. Its position has no effect
	 * on behaviour: the getter and setter above it may use it, and it starts null like the other
	 * String fields.
	 */
	private String decorateId; // 装修类型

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

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getZhaoxiang() {
		return zhaoxiang;
	}

	public void setZhaoxiang(String zhaoxiang) {
		this.zhaoxiang = zhaoxiang;
	}

	public String getHighxuequ() {
		return highxuequ;
	}

	public void setHighxuequ(String highxuequ) {
		this.highxuequ = highxuequ;
	}

	public String getSmallxuequ() {
		return smallxuequ;
	}

	public void setSmallxuequ(String smallxuequ) {
		this.smallxuequ = smallxuequ;
	}

	public String getNowDate() {
		return nowDate;
	}

	public void setNowDate(String nowDate) {
		this.nowDate = nowDate;
	}

	public String getHouseId() {
		return houseId;
	}

	public void setHouseId(String houseId) {
		this.houseId = houseId;
	}

	public String getListingid() {
		return listingid;
	}

	public void setListingid(String listingid) {
		this.listingid = listingid;
	}

	public String getLpname() {
		return lpname;
	}

	public void setLpname(String lpname) {
		this.lpname = lpname;
	}

	public String getSalestatusName() {
		return salestatusName;
	}

	public void setSalestatusName(String salestatusName) {
		this.salestatusName = salestatusName;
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

	public String getTotalprice() {
		return totalprice;
	}

	public void setTotalprice(String totalprice) {
		this.totalprice = totalprice;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getUnitprice() {
		return unitprice;
	}

	public void setUnitprice(String unitprice) {
		this.unitprice = unitprice;
	}

	public String getIfexclusive() {
		return ifexclusive;
	}

	public void setIfexclusive(String ifexclusive) {
		this.ifexclusive = ifexclusive;
	}

	public String getZoneName() {
		return zoneName;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	public String getFloortypeName() {
		return floortypeName;
	}

	public void setFloortypeName(String floortypeName) {
		this.floortypeName = floortypeName;
	}

	public String getFloortypeId() {
		return floortypeId;
	}

	public void setFloortypeId(String floortypeId) {
		this.floortypeId = floortypeId;
	}

	public String getHousename() {
		return housename;
	}

	public void setHousename(String housename) {
		this.housename = housename;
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

	public String getKeyStatus() {
		return keyStatus;
	}

	public void setKeyStatus(String keyStatus) {
		this.keyStatus = keyStatus;
	}

	public String getCreatetimestr() {
		return createtimestr;
	}

	public void setCreatetimestr(String createtimestr) {
		this.createtimestr = createtimestr;
	}

	public String getLxcode() {
		return lxcode;
	}

	public void setLxcode(String lxcode) {
		this.lxcode = lxcode;
	}

	public String getGrabuserId() {
		return grabuserId;
	}

	public void setGrabuserId(String grabuserId) {
		this.grabuserId = grabuserId;
	}

	public String getCheckName() {
		return checkName;
	}

	public void setCheckName(String checkName) {
		this.checkName = checkName;
	}

	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getCollectId() {
		return collectId;
	}

	public void setCollectId(String collectId) {
		this.collectId = collectId;
	}

	private String iftwoyears;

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

	public String getParking() {
		return parking;
	}

	public void setParking(String parking) {
		this.parking = parking;
	}

	public String getHouseShowId() {
		return houseShowId;
	}

	public void setHouseShowId(String houseShowId) {
		this.houseShowId = houseShowId;
	}

	/**
	 * JavaBeans introspection reads a primitive boolean property through an is-prefixed getter, so
	 * this pair exposes a property named selected to bean and mapping tools.
	 */
	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getIfSealed() {
		return ifSealed;
	}

	public void setIfSealed(String ifSealed) {
		this.ifSealed = ifSealed;
	}

	private String primarySchoolId; // 所属小学

	private String highxuequ; // 所属学区初中
	private String smallxuequ; // 所属学区小学
	private String zhaoxiang; // 朝向
	/**
	 * Total price, unit price and area are all stored independently. No code here computes
	 * unitprice from totalprice and area, so each must be set by the caller, and nothing checks
	 * that they agree.
	 */
	private String totalprice;
	private String unitprice;

	/**
	 * Returns the stored long as-is. It is 0 unless setLastTime was called, and toString does not
	 * include it.
	 */
	public long getLastTime() {
		return lastTime;
	}

	public void setLastTime(long lastTime) {
		this.lastTime = lastTime;
	}

	@Override
	public String toString() {
		// Prints every field except housename, floortypeId and lastTime, in an order that differs
		// from declaration, so two listings that differ only in those three fields print
		// identically. selected is printed without quotes because it is a boolean, and a null
		// String prints as null inside the quotes.
		return "Sell{" +
				"collectId='" + collectId + '\'' +
				", nowDate='" + nowDate + '\'' +
				", houseId='" + houseId + '\'' +
				", listingid='" + listingid + '\'' +
				", lpname='" + lpname + '\'' +
				", lpid='" + lpid + '\'' +
				", salestatusName='" + salestatusName + '\'' +
				", floornum='" + floornum + '\'' +
				", roomno='" + roomno + '\'' +
				", currentfloor='" + currentfloor + '\'' +
				", totallayer='" + totallayer + '\'' +
				", totalprice='" + totalprice + '\'' +
				", priceChangeTrend='" + priceChangeTrend + '\'' +
				", area='" + area + '\'' +
				", unitprice='" + unitprice + '\'' +
				", ifexclusive='" + ifexclusive + '\'' +
				", zoneName='" + zoneName + '\'' +
				", floortypeName='" + floortypeName + '\'' +
				", housetypeName='" + housetypeName + '\'' +
				", decorateName='" + decorateName + '\'' +
				", keyStatus='" + keyStatus + '\'' +
				", createtimestr='" + createtimestr + '\'' +
				", lxcode='" + lxcode + '\'' +
				", grabuserId='" + grabuserId + '\'' +
				", checkName='" + checkName + '\'' +
				", deptId='" + deptId + '\'' +
				", flag='" + flag + '\'' +
				", zhaoxiang='" + zhaoxiang + '\'' +
				", iftwoyears='" + iftwoyears + '\'' +
				", primarySchoolId='" + primarySchoolId + '\'' +
				", highxuequ='" + highxuequ + '\'' +
				", smallxuequ='" + smallxuequ + '\'' +
				", guid='" + guid + '\'' +
				", zoneId='" + zoneId + '\'' +
				", totalprice1='" + totalprice1 + '\'' +
				", housetypeId='" + housetypeId + '\'' +
				", priceHigh='" + priceHigh + '\'' +
				", priceLow='" + priceLow + '\'' +
				", areaHigh='" + areaHigh + '\'' +
				", areaLow='" + areaLow + '\'' +
				", area1='" + area1 + '\'' +
				", ifXuequ='" + ifXuequ + '\'' +
				", currentfloor1='" + currentfloor1 + '\'' +
				", decorateId='" + decorateId + '\'' +
				", buildingsYear='" + buildingsYear + '\'' +
				", buildingsYear1='" + buildingsYear1 + '\'' +
				", ishavevr='" + ishavevr + '\'' +
				", unitno='" + unitno + '\'' +
				", bargain='" + bargain + '\'' +
				", ishavekey='" + ishavekey + '\'' +
				", focusId='" + focusId + '\'' +
				", dkCount='" + dkCount + '\'' +
				", ishavevideo='" + ishavevideo + '\'' +
				", estateHouseId='" + estateHouseId + '\'' +
				", roomNum='" + roomNum + '\'' +
				", hallNum='" + hallNum + '\'' +
				", toiletNum='" + toiletNum + '\'' +
				", kitchenNum='" + kitchenNum + '\'' +
				", balconyNum='" + balconyNum + '\'' +
				", collectDesc='" + collectDesc + '\'' +
				", collectTypeId='" + collectTypeId + '\'' +
				", collectTypeName='" + collectTypeName + '\'' +
				", parking='" + parking + '\'' +
				", houseShowId='" + houseShowId + '\'' +
				", selected=" + selected +
				", ifSealed='" + ifSealed + '\'' +
				'}';
	}
}
