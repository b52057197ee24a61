/*
 * Holds one rental listing as shown in a list, covering identifiers, location, rent and area,
 * floors, appliance flags, room counts and the user's collect or mark state. Every value except
 * the selection flag is a String kept exactly as set. Nothing is parsed, trimmed, validated or
 * defaulted. Each accessor touches only its own field, so setters can run in any order. Fields
 * never set stay null, and the boolean selected starts false.
 */
package com.torvetec.inside.entity;

/**
 * 出租房源列表实体
 *
 */
public class RentalBean{
	
	/**
	 * All fields are private, so the getters and setters below are the only way in or out; a
	 * setter given null or an empty string stores it unchanged.
	 */
	private String rentallistingsname;//房源标题
	/**
	 * houseNo and lpid are separate strings; neither is filled from the other or from lpname, so a
	 * caller changing the building must set each one.
	 */
	private String houseNo;//楼盘编号
	/**
	 * Area is text and keeps whatever format it was given, such as "89.5" or "89.50"; these are
	 * different strings even though they are the same number.
	 */
	private String area;//建筑面积
	private String floornum;//楼栋名称
	private String housenum;//房号
	/**
	 * Rent is text, so comparing two rents needs parsing first; compareTo ranks "900" after "1200"
	 * because it compares character by character and '9' is greater than '1'.
	 */
	private String rent;//租金
	/**
	 * totallayer and currentfloor are independent; nothing here checks that the current floor lies
	 * within the total, so a current floor of "12" with a total of "6" is stored as given.
	 */
	private String totallayer;//总楼层数
	private String currentfloor;//当前楼层
	private String checkName;//审核状态
	/**
	 * Kept as an already formatted string rather than a date type, so sorting by it follows string
	 * order, not time order.
	 */
	private String createtimestr; //创建时间
	private String ifwaterheater;//热水器
	private String lpid;//楼盘id
	private String lpname;//楼盘名称
	/**
	 * houseId, houseShowId and estateHouseId are three separate values; none is derived from
	 * another, so each must be set on its own.
	 */
	private String houseId;//房源id
	private String houseShowId;//房源编号
	private String estateHouseId; //房源索引表id
	
	/**
	 * floortypeId and floortypeName are set separately, as are housesourceId and the name fields;
	 * nothing keeps a name matching its id.
	 */
	private String floortypeId;//楼层类型id
	private String floortypeName;//楼层类型
	private String zoneName;//所属分区
	private String unitno;//所属栋座
	private String housesourceId;//房源来源id
	private String housetypeName;//户型
	private String decorateName;//装修程度
	private String stateName;//房源当前状态
	private String pic;//图片地址
	/**
	 * ishavekey and the if-prefixed appliance flags hold whatever text a caller passes; no fixed
	 * set of values is enforced here, so readers and writers must agree on the encoding.
	 */
	private String ishavekey;//房源钥匙
	private String iffurniture;//房源是否带家具
	private String ifgas;//房源是否燃气
	private String ifaircondition;//房源是否带空调
	private String ifbed;//房源是否带床
	private String ifbroadband;//房源宽带
	private String ifheater;//房源取暖
	private String iftv;//房源电视机
	private String ifrefrigerator;//房源电冰箱
	private String ifwashingmachine;//房源洗衣机
	private String rantName;//实勘人名称
	private String ishavevideo; //是否有视频
	private String ifdisplayroomnum; //是否显示门牌号
	/**
	 * flag has no meaning assigned in this class; it is stored and returned unchanged.
	 */
	private String flag;
	/**
	 * The only primitive field, so it cannot be null and starts false; its getter is isSelected,
	 * following the JavaBeans is-prefix rule for booleans.
	 */
	private boolean selected;

	/**
	 * The room counts are strings, so adding them with + concatenates: roomNum "2" plus hallNum
	 * "1" gives "21", not 3. Parse each one before doing arithmetic.
	 */
	private String roomNum;//房间
	private String hallNum;//客厅
	private String toiletNum;//卫生间
	private String kitchenNum;//厨房
	private String balconyNum;//阳台
	/**
	 * collectId is only stored; no method here turns it into a boolean, so null and any string
	 * value stay distinct.
	 */
	private String collectId;//是否是收藏
	private String collectDesc;//收藏描述
	/**
	 * collectTypeId and collectTypeName have separate setters, and neither updates the other, so a
	 * caller changing the id must also change the name to keep them matching.
	 */
	private String collectTypeId;//0-房源标注；1-集客报备；2-关注
	private String collectTypeName;//0-房源标注；1-集客报备；2-关注
	
	
	/**
	 * Accessors are not grouped in field order; each pair is independent, so reordering them
	 * changes nothing.
	 */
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
	public String getHousenum() {
		return housenum;
	}
	public void setHousenum(String housenum) {
		this.housenum = housenum;
	}
	public String getRent() {
		return rent;
	}
	public void setRent(String rent) {
		this.rent = rent;
	}
	public String getHousetypeName() {
		return housetypeName;
	}
	public void setHousetypeName(String housetypeName) {
		this.housetypeName = housetypeName;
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
	public String getHouseNo() {
		return houseNo;
	}
	public void setHouseNo(String houseNo) {
		this.houseNo = houseNo;
	}
	
	public String getIfgas() {
		return ifgas;
	}
	public void setIfgas(String ifgas) {
		this.ifgas = ifgas;
	}
	public String getStateName() {
		return stateName;
	}
	public void setStateName(String stateName) {
		this.stateName = stateName;
	}
	
	public String getIfbed() {
		return ifbed;
	}
	public void setIfbed(String ifbed) {
		this.ifbed = ifbed;
	}
	public String getIfbroadband() {
		return ifbroadband;
	}
	public void setIfbroadband(String ifbroadband) {
		this.ifbroadband = ifbroadband;
	}
	public String getCurrentfloor() {
		return currentfloor;
	}
	public void setCurrentfloor(String currentfloor) {
		this.currentfloor = currentfloor;
	}
	public String getIfwaterheater() {
		return ifwaterheater;
	}
	public void setIfwaterheater(String ifwaterheater) {
		this.ifwaterheater = ifwaterheater;
	}
	public String getCheckName() {
		return checkName;
	}
	public void setCheckName(String checkName) {
		this.checkName = checkName;
	}
	public String getHousesourceId() {
		return housesourceId;
	}
	public void setHousesourceId(String housesourceId) {
		this.housesourceId = housesourceId;
	}
	public String getIffurniture() {
		return iffurniture;
	}
	public void setIffurniture(String iffurniture) {
		this.iffurniture = iffurniture;
	}
	public String getTotallayer() {
		return totallayer;
	}
	public void setTotallayer(String totallayer) {
		this.totallayer = totallayer;
	}
	public String getHouseId() {
		return houseId;
	}
	public void setHouseId(String houseId) {
		this.houseId = houseId;
	}
	public String getDecorateName() {
		return decorateName;
	}
	public void setDecorateName(String decorateName) {
		this.decorateName = decorateName;
	}
	public String getIfaircondition() {
		return ifaircondition;
	}
	public void setIfaircondition(String ifaircondition) {
		this.ifaircondition = ifaircondition;
	}
	public String getIfwashingmachine() {
		return ifwashingmachine;
	}
	public void setIfwashingmachine(String ifwashingmachine) {
		this.ifwashingmachine = ifwashingmachine;
	}
	public String getIfheater() {
		return ifheater;
	}
	public void setIfheater(String ifheater) {
		this.ifheater = ifheater;
	}
	public String getCollectId() {
		return collectId;
	}
	public void setCollectId(String collectId) {
		this.collectId = collectId;
	}
	public String getPic() {
		return pic;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public String getRantName() {
		return rantName;
	}
	public void setRantName(String rantName) {
		this.rantName = rantName;
	}
	public String getIfrefrigerator() {
		return ifrefrigerator;
	}
	public void setIfrefrigerator(String ifrefrigerator) {
		this.ifrefrigerator = ifrefrigerator;
	}
	public String getIshavevideo() {
		return ishavevideo;
	}
	public void setIshavevideo(String ishavevideo) {
		this.ishavevideo = ishavevideo;
	}
	public String getZoneName() {
		return zoneName;
	}
	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public String getIfdisplayroomnum() {
		return ifdisplayroomnum;
	}
	public void setIfdisplayroomnum(String ifdisplayroomnum) {
		this.ifdisplayroomnum = ifdisplayroomnum;
	}
	public String getFloornum() {
		return floornum;
	}
	public void setFloornum(String floornum) {
		this.floornum = floornum;
	}
	public String getRentallistingsname() {
		return rentallistingsname;
	}
	public void setRentallistingsname(String rentallistingsname) {
		this.rentallistingsname = rentallistingsname;
	}
	public String getCreatetimestr() {
		return createtimestr;
	}
	public void setCreatetimestr(String createtimestr) {
		this.createtimestr = createtimestr;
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
	public String getIftv() {
		return iftv;
	}
	public void setIftv(String iftv) {
		this.iftv = iftv;
	}
	
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public String getUnitno() {
		return unitno;
	}
	public void setUnitno(String unitno) {
		this.unitno = unitno;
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
	public String getHouseShowId() {
		return houseShowId;
	}
	public void setHouseShowId(String houseShowId) {
		this.houseShowId = houseShowId;
	}
	/**
	 * Unlike the String getters, this never returns null; an instance that was never touched
	 * reports false.
	 */
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	
	
	
	 
}
