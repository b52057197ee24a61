/*
 * Holds the full detail of one rental listing. This covers the title, location down to street,
 * building, floor and room, and rent with deposit and payment method. It also covers layout
 * counts, appliance flags, landlord contact and display settings, state and review values, and
 * share and media fields. Stored values are Strings kept exactly as set, with accessors that only
 * read or write their own field. The one derived value, isBusinessHouse, hands floortypeId to
 * BizHouseUtil, so setFloortypeId must run first for the answer to reflect this listing. The class
 * is Serializable, so any field added must be serializable too.
 */
package com.torvetec.inside.entity;

import com.torvetec.inside.myutils.BizHouseUtil;

import java.io.Serializable;

/**
 * 出租房源详情实体
 *
 */
public class RentalDetail implements Serializable{
	/**
	 * No serialVersionUID is declared, so the runtime computes one from the class structure;
	 * adding, removing or renaming a field changes it, and instances serialized before the change
	 * then fail to deserialize.
	 */
	private String decorateName;//房源装修程度
	private String ifbed;//房源是否带床
	private String iffurniture;//房源是否带家具
	private String ifgas;//房源是否带燃气
	private String ifheater;//房源是否带取暖
	private String ifbroadband;//房源是否带宽带
	private String iftv;//房源是否带电视机
	private String ifaircondition;//房源是否带空调
	private String ifrefrigerator;//房源是否带电冰箱
	private String ifwashingmachine;//房源是否带洗衣机
	private String ifwaterheater;//房源是否带热水器
	private String rentallistingsname;//房源标题
	/**
	 * depositamount is its own string; no deposit is computed from rent or paymentmethodId here.
	 */
	private String depositamount;//押金 
	private String paymentName;//付款方式
	/**
	 * Each name and id pair is set independently: zoneName/zoneId, directionName/directionId,
	 * decorateName/decorateId, HousetypeName/housetypeId, floortypeName/floortypeId and
	 * paymentName/paymentmethodId. Nothing keeps a name matching its id.
	 */
	private String zoneName;//分区名称
	private String zoneId;//城市分区id
	private String streetName;//街道名称
	private String floornum;//楼幢号
	private String housenum;//房号
	/**
	 * HousetypeName, Lpname, Rantname and Lpaddress begin with a capital, and their setters assign
	 * without this. This works only because each parameter name is lowercase. Renaming a field to
	 * match its parameter without adding this. would make the setter assign the parameter to
	 * itself and store nothing.
	 */
	private String HousetypeName;//房源户型
	private String housetypeId;//房源户型id
	private String rent;//租金
	private String Lpname;//楼盘名称
	private String apartmentpicId;//楼层坐标图片id
	private String houseNo;//房源编号
	private String directionId;//朝向id
	private String directionName;//朝向名称
	private String unitno;//栋座号
	/**
	 * totallayer and currentfloor are not checked against each other, so a current floor above the
	 * total is stored as given.
	 */
	private String totallayer;//总楼层
	private String decorateId;//房源装修程度id
	/**
	 * hosuename, homeownersname, homeownersphone, homeownersaddress and homeownersId are separate
	 * strings; none is looked up from another, so a change of landlord needs every one of them
	 * set.
	 */
	private String hosuename;//业主名称
	private String homeownersname;//房东名字
	private String homeownersphone;//房东电话
	private String currentfloor;//当前楼层
	private String area;//面积
	/**
	 * floortypeId is the only field with a derived meaning in this class: isBusinessHouse reads it
	 * on every call.
	 */
	private String floortypeId;//楼层类型Id
	private String rantalinfoId;
	private String rantstate;//房源状态
	private String buildYearStr;//建造年代
	private String remarks;//其他描述
	/**
	 * lpid, houseId and ldid are independent of Lpname and floornum; nothing fills an id from a
	 * name or the reverse.
	 */
	private String lpid;//楼盘id
	private String houseId;//房源id
	private String ldid;//楼栋id
	private String roomno;//房间号
	/**
	 * Layout counts are text, so + joins them instead of adding: roomNum "3", hallNum "2" and
	 * toiletNum "1" concatenate to "321". Parse before summing.
	 */
	private String roomNum;//室
	private String hallNum;//厅
	private String toiletNum;//卫
	/**
	 * Only its own getter and setter touch totalprice, so what it holds is decided entirely by the
	 * code that sets it.
	 */
	private String totalprice;//删除原因
	private String paymentmethodId;//付款方式id
	private String checkName;//审核状态废单、删除
	private String Rantname;//实勘人名称
	/**
	 * collectId is not converted to a boolean here; callers compare the string themselves, and
	 * null is a different value from "0".
	 */
	private String collectId;//是否关注 0：不关注 其他数字：关注
	private String homeownersId;//房东id
	private String kitchenNum;//厨房数量
	private String balconyNum;//阳台数量
	private String floorCoordinate;//楼层坐标
	private String parking;//停车位
	/**
	 * showType and showReason are set separately, so a caller changing one must decide about the
	 * other.
	 */
	private String showType;//隐藏类型
	private String showReason;//隐藏原因
	/**
	 * These display flags are only stored. The getters for housenum, roomno and homeownersphone
	 * return their values whatever the flags hold, so any hiding must be done by whoever reads
	 * them.
	 */
	private String ifdisplayroomnum;//是否显示门牌号
	private String ifdisplayownersnum;//是否显示房东手机号
	private String homeownersaddress;//房东地址
	private String floortypeName;//楼层类型
	private String stateName;//状态名称
	private String checkstatus; //状态
	/**
	 * usearea and area are separate strings; neither is derived from the other, and nothing checks
	 * that the usable area does not exceed the built area.
	 */
	private String usearea; //使用面积
	/**
	 * listingshome and erweima are plain strings set by callers; this class builds neither of
	 * them.
	 */
	private String listingshome; //分享链接
	private String ishavevideo; //是否有视频
	private String erweima; //二维码


	public String getIshavevideo() {
		return ishavevideo;
	}
	public String getApartmentpicId() {
		return apartmentpicId;
	}
	public void setApartmentpicId(String apartmentpicId) {
		this.apartmentpicId = apartmentpicId;
	}
	public void setIshavevideo(String ishavevideo) {
		this.ishavevideo = ishavevideo;
	}
	public String getCheckstatus() {
		return checkstatus;
	}
	public void setCheckstatus(String checkstatus) {
		this.checkstatus = checkstatus;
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
	public String getUsearea() {
		return usearea;
	}
	public void setUsearea(String usearea) {
		this.usearea = usearea;
	}
	public String getHouseNo() {
		return houseNo;
	}
	public void setHouseNo(String houseNo) {
		this.houseNo = houseNo;
	}
	
	/**
	 * housesourceName is declared after its accessors; Java lets methods refer to a field declared
	 * later in the class, so its position has no effect.
	 */
	public String getHousesourceName() {
		return housesourceName;
	}
	public void setHousesourceName(String housesourceName) {
		this.housesourceName = housesourceName;
	}
	private String housesourceName;//房源来源
	
	public String getDepositamount() {
		return depositamount;
	}
	public void setDepositamount(String depositamount) {
		this.depositamount = depositamount;
	}
	public String getPaymentName() {
		return paymentName;
	}
	public void setPaymentName(String paymentName) {
		this.paymentName = paymentName;
	}
	
	public String getFloornum() {
		return floornum;
	}
	public void setFloornum(String floornum) {
		this.floornum = floornum;
	}
	public String getHousenum() {
		return housenum;
	}
	public void setHousenum(String housenum) {
		this.housenum = housenum;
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
	public String getTotallayer() {
		return totallayer;
	}
	public void setTotallayer(String totallayer) {
		this.totallayer = totallayer;
	}
	public String getRent() {
		return rent;
	}
	public void setRent(String rent) {
		this.rent = rent;
	}
	
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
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
	public String getRantalinfoId() {
		return rantalinfoId;
	}
	public void setRantalinfoId(String rantalinfoId) {
		this.rantalinfoId = rantalinfoId;
	}
	public String getRantstate() {
		return rantstate;
	}
	public void setRantstate(String rantstate) {
		this.rantstate = rantstate;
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
	public String getDecorateName() {
		return decorateName;
	}
	public void setDecorateName(String decorateName) {
		this.decorateName = decorateName;
	}
	
	public String getRentallistingsname() {
		return rentallistingsname;
	}
	public void setRentallistingsname(String rentallistingsname) {
		this.rentallistingsname = rentallistingsname;
	}
	public String getPaymentmethodId() {
		return paymentmethodId;
	}
	public void setPaymentmethodId(String paymentmethodId) {
		this.paymentmethodId = paymentmethodId;
	}
	public String getIfbed() {
		return ifbed;
	}
	public void setIfbed(String ifbed) {
		this.ifbed = ifbed;
	}
	public String getIffurniture() {
		return iffurniture;
	}
	public void setIffurniture(String iffurniture) {
		this.iffurniture = iffurniture;
	}
	public String getIfgas() {
		return ifgas;
	}
	public void setIfgas(String ifgas) {
		this.ifgas = ifgas;
	}
	
	public String getIfheater() {
		return ifheater;
	}
	public void setIfheater(String ifheater) {
		this.ifheater = ifheater;
	}
	
	public String getIfbroadband() {
		return ifbroadband;
	}
	public void setIfbroadband(String ifbroadband) {
		this.ifbroadband = ifbroadband;
	}
	public String getIftv() {
		return iftv;
	}
	public void setIftv(String iftv) {
		this.iftv = iftv;
	}
	public String getIfaircondition() {
		return ifaircondition;
	}
	public void setIfaircondition(String ifaircondition) {
		this.ifaircondition = ifaircondition;
	}
	public String getIfrefrigerator() {
		return ifrefrigerator;
	}
	public void setIfrefrigerator(String ifrefrigerator) {
		this.ifrefrigerator = ifrefrigerator;
	}
	public String getIfwashingmachine() {
		return ifwashingmachine;
	}
	public void setIfwashingmachine(String ifwashingmachine) {
		this.ifwashingmachine = ifwashingmachine;
	}
	public String getIfwaterheater() {
		return ifwaterheater;
	}
	public void setIfwaterheater(String ifwaterheater) {
		this.ifwaterheater = ifwaterheater;
	}
	public String getDecorateId() {
		return decorateId;
	}
	public void setDecorateId(String decorateId) {
		this.decorateId = decorateId;
	}
	
	public String getHomeownersname() {
		return homeownersname;
	}
	public void setHomeownersname(String homeownersname) {
		this.homeownersname = homeownersname;
	}
	public String getHomeownersphone() {
		return homeownersphone;
	}
	public void setHomeownersphone(String homeownersphone) {
		this.homeownersphone = homeownersphone;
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
	
	public String getIfdisplayroomnum() {
		return ifdisplayroomnum;
	}
	public void setIfdisplayroomnum(String ifdisplayroomnum) {
		this.ifdisplayroomnum = ifdisplayroomnum;
	}
	
	public String getIfdisplayownersnum() {
		return ifdisplayownersnum;
	}
	public void setIfdisplayownersnum(String ifdisplayownersnum) {
		this.ifdisplayownersnum = ifdisplayownersnum;
	}
	public String getLpname() {
		return Lpname;
	}
	public void setLpname(String lpname) {
		Lpname = lpname;
	}
	public String getLpaddress() {
		return Lpaddress;
	}
	public void setLpaddress(String lpaddress) {
		Lpaddress = lpaddress;
	}
	/**
	 * Declared between methods and capitalised like Lpname, so setLpaddress relies on the same
	 * parameter-name difference described at the field list.
	 */
	private String Lpaddress;//楼盘地址
	public String getHousetypeName() {
		return HousetypeName;
	}
	public void setHousetypeName(String housetypeName) {
		HousetypeName = housetypeName;
	}
	public String getRantname() {
		return Rantname;
	}
	public void setRantname(String rantname) {
		Rantname = rantname;
	}

	public String getStateName() {
		return stateName;
	}
	public void setStateName(String stateName) {
		this.stateName = stateName;
	}
	public String getFloortypeName() {
		return floortypeName;
	}
	public void setFloortypeName(String floortypeName) {
		this.floortypeName = floortypeName;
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
	
	public String getBuildYearStr() {
		return buildYearStr;
	}
	public void setBuildYearStr(String buildYearStr) {
		this.buildYearStr = buildYearStr;
	}
	
	public String getHomeownersaddress() {
		return homeownersaddress;
	}
	public void setHomeownersaddress(String homeownersaddress) {
		this.homeownersaddress = homeownersaddress;
	}
	
	public String getLpid() {
		return lpid;
	}
	public void setLpid(String lpid) {
		this.lpid = lpid;
	}
	
	public String getCollectId() {
		return collectId;
	}
	public void setCollectId(String collectId) {
		this.collectId = collectId;
	}
	public String getHouseId() {
		return houseId;
	}
	public void setHouseId(String houseId) {
		this.houseId = houseId;
	}
	public String getLdid() {
		return ldid;
	}
	public void setLdid(String ldid) {
		this.ldid = ldid;
	}
	public String getRoomno() {
		return roomno;
	}
	public void setRoomno(String roomno) {
		this.roomno = roomno;
	}
	public String getHosuename() {
		return hosuename;
	}
	public void setHosuename(String hosuename) {
		this.hosuename = hosuename;
	}
	public String getTotalprice() {
		return totalprice;
	}
	public void setTotalprice(String totalprice) {
		this.totalprice = totalprice;
	}
	public String getCheckName() {
		return checkName;
	}
	public void setCheckName(String checkName) {
		this.checkName = checkName;
	}
	
	public String getHomeownersId() {
		return homeownersId;
	}
	public void setHomeownersId(String homeownersId) {
		this.homeownersId = homeownersId;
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
	
	
	public String getErweima() {
		return erweima;
	}
	public void setErweima(String erweima) {
		this.erweima = erweima;
	}
	/**
	 * Computed on every call and never stored. It passes the current floortypeId, through its
	 * getter, to BizHouseUtil.isBusinessHouse and returns that result, so changing floortypeId
	 * changes the answer. Under the JavaBeans naming rule it also appears as a read-only boolean
	 * property named businessHouse with no backing field.
	 */
	public boolean isBusinessHouse(){
		return BizHouseUtil.isBusinessHouse(getFloortypeId());
	}
	


}
