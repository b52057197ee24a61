/*
 * Holds one rental listing registration as a flat set of public String fields, each with a
 * matching getter and setter, plus a list of PhoneBean objects. Nothing here parses, validates or
 * converts values, so prices, areas, counts, ids and yes/no flags are all kept as text. Any checks
 * or number conversion must be done by whoever fills or reads the object. Because the fields are
 * public, direct field access and the accessors read and write the same storage. Most String
 * fields start as an empty string, while the seven fields declared last start as null.
 */
package com.torvetec.inside.entity;

import java.util.List;

/**
 * 租房登记保存
 */
public class RentalRegister {
	/**
	 * Fields from here through lpid default to an empty string, so a new object reads as blank
	 * text rather than null until something is assigned. A setter called with null still replaces
	 * that default.
	 */
	public String unitno = "";             //unitno	电梯户数
	public String homeownersphone = "";    //homeownersphone	业主电话
	/**
	 * Current floor and total floor count are independent strings, so any range check between
	 * them, such as floor 5 of 18, has to be done by the caller.
	 */
	public String currentfloor = "";       //currentfloor	所在楼层
	public String totallayer = "";         //totallayer	整楼层数
	/**
	 * Each field named with an if prefix holds a yes/no answer as a String. This class gives no
	 * meaning to particular values, so the encoding is whatever the writer and reader agree on.
	 */
	public String ifbroadband = "";        //ifbroadband	是否有网络
	public String zoneId = "";             //zoneId	楼盘区域id
	/**
	 * Id fields hold references by identifier only. A matching name, such as floortypeName beside
	 * floortypeId, is a separate field and is not looked up or kept in step here.
	 */
	public String floortypeId = "";        //floortypeId	楼层形式id
	public String floortypeName = "";      //floortypeName	楼层形式名称
	/**
	 * Total price, rent and deposit are each free text with no currency, unit or numeric format
	 * enforced. Nothing in this class keeps them consistent with one another.
	 */
	public String totalprice = "";         //totalprice	总价
	public String housenum = "";             //房号
	public String createuserId = "";       //createuserId	录入人员
	public String iftv = "";               //iftv	是否有电视
	public String rantstate = "";          //rantstate	租房状态
	public String ifheater = "";           //ifheater	是否有暖气
	public String paymentmethodId = "";    //paymentmethodId	支付方式id
	public String housetypeId = "";        //housetypeId	房屋类型id
	public String directionId = "";        //directionId	朝向id
	public String ifaircondition = "";     //ifaircondition	是否有空调
	public String streetId = "";           //streetId	街道id
	public String decorateId = "";         //decorateId	装修id
	public String ifrefrigerator = "";     //ifrefrigerator	是否有冰箱
	public String rent = "";               //rent	租金
	public String ldid = "";               //ldid	楼栋
	/**
	 * The rantal spelling carries through to getRantalinfoId and setRantalinfoId, so code that
	 * refers to this value by name must use it as written.
	 */
	public String rantalinfoId = "";       //rantalinfoId	租房id
	public String remarks = "";            //remarks	备注
	public String ifwashingmachine = "";   //ifwashingmachine	是否有洗衣机
	public String depositamount = "";      //depositamount	押金金额
	public String ifwaterheater = "";      //ifwaterheater	是否有热水器
	public String rentallistingsname = ""; //rentallistingsname	租房楼盘名称
	public String homeownersname = "";     //homeownersname	业主姓名
	public String dyid = "";               //dyid	单元id
	public String lpaddress = "";          //lpaddress	楼盘地址
	public String floornum = "";           //floornum	楼层数
	public String ifbed = "";              //ifbed	是否有床
	public String buildingsYear = "";      //buildingsYear	建筑年代
	public String cityId = "";             //cityId	城市id
	public String housesourceId = "";      //housesourceId	房源来源id
	public String iffurniture = "";        //iffurniture	是否有家具
	public String ifdisplayroomnum = "";   //ifdisplayroomnum	房号是否显示
	public String lpname = "";             //lpname	楼盘名称
	public String genesource = "";         //genesource	房源编码
	public String ifgas = "";              //ifgas	是否有煤气
	public String ifdisplayownersnum = ""; //ifdisplayownersnum	是否显示业主号码
	public String area = "";               //area	面积
	public String lpid = "";
	/**
	 * From here down the fields have no initialiser and start as null. Code that reads parking or
	 * the room counts must handle null as well as empty text.
	 */
	public String parking;
	/**
	 * Room, hall, toilet, kitchen and balcony counts are text too, so a count of 3 arrives as the
	 * string "3" and needs parsing before any arithmetic.
	 */
	public String roomNum;
	public String hallNum;
	public String toiletNum;
	public String kitchenNum;
	public String balconyNum;
	/**
	 * The list starts as null, not empty, until setPhoneBeanList is called or the field is
	 * assigned directly.
	 */
	public List<PhoneBean> phoneBeanList;

	/**
	 * Returns the field as stored, which is an empty string on a new object unless a setter or
	 * direct assignment changed it.
	 */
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

	public String getIfbroadband() {
		return ifbroadband;
	}

	public void setIfbroadband(String ifbroadband) {
		this.ifbroadband = ifbroadband;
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

	public String getFloortypeName() {
		return floortypeName;
	}

	public void setFloortypeName(String floortypeName) {
		this.floortypeName = floortypeName;
	}

	public String getTotalprice() {
		return totalprice;
	}

	/**
	 * Stores the text unchanged, with no trimming, rounding or number check, so "1,200" and "1200"
	 * are kept as different values.
	 */
	public void setTotalprice(String totalprice) {
		this.totalprice = totalprice;
	}

	public String getHousenum() {
		return housenum;
	}

	public void setHousenum(String housenum) {
		this.housenum = housenum;
	}

	public String getCreateuserId() {
		return createuserId;
	}

	public void setCreateuserId(String createuserId) {
		this.createuserId = createuserId;
	}

	public String getIftv() {
		return iftv;
	}

	public void setIftv(String iftv) {
		this.iftv = iftv;
	}

	public String getRantstate() {
		return rantstate;
	}

	public void setRantstate(String rantstate) {
		this.rantstate = rantstate;
	}

	public String getIfheater() {
		return ifheater;
	}

	public void setIfheater(String ifheater) {
		this.ifheater = ifheater;
	}

	public String getPaymentmethodId() {
		return paymentmethodId;
	}

	public void setPaymentmethodId(String paymentmethodId) {
		this.paymentmethodId = paymentmethodId;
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

	public String getIfaircondition() {
		return ifaircondition;
	}

	public void setIfaircondition(String ifaircondition) {
		this.ifaircondition = ifaircondition;
	}

	public String getStreetId() {
		return streetId;
	}

	public void setStreetId(String streetId) {
		this.streetId = streetId;
	}

	public String getDecorateId() {
		return decorateId;
	}

	public void setDecorateId(String decorateId) {
		this.decorateId = decorateId;
	}

	public String getIfrefrigerator() {
		return ifrefrigerator;
	}

	public void setIfrefrigerator(String ifrefrigerator) {
		this.ifrefrigerator = ifrefrigerator;
	}

	public String getRent() {
		return rent;
	}

	public void setRent(String rent) {
		this.rent = rent;
	}

	public String getLdid() {
		return ldid;
	}

	public void setLdid(String ldid) {
		this.ldid = ldid;
	}

	public String getRantalinfoId() {
		return rantalinfoId;
	}

	public void setRantalinfoId(String rantalinfoId) {
		this.rantalinfoId = rantalinfoId;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getIfwashingmachine() {
		return ifwashingmachine;
	}

	public void setIfwashingmachine(String ifwashingmachine) {
		this.ifwashingmachine = ifwashingmachine;
	}

	public String getDepositamount() {
		return depositamount;
	}

	public void setDepositamount(String depositamount) {
		this.depositamount = depositamount;
	}

	public String getIfwaterheater() {
		return ifwaterheater;
	}

	public void setIfwaterheater(String ifwaterheater) {
		this.ifwaterheater = ifwaterheater;
	}

	public String getRentallistingsname() {
		return rentallistingsname;
	}

	public void setRentallistingsname(String rentallistingsname) {
		this.rentallistingsname = rentallistingsname;
	}

	public String getHomeownersname() {
		return homeownersname;
	}

	public void setHomeownersname(String homeownersname) {
		this.homeownersname = homeownersname;
	}

	public String getDyid() {
		return dyid;
	}

	public void setDyid(String dyid) {
		this.dyid = dyid;
	}

	public String getLpaddress() {
		return lpaddress;
	}

	public void setLpaddress(String lpaddress) {
		this.lpaddress = lpaddress;
	}

	public String getFloornum() {
		return floornum;
	}

	public void setFloornum(String floornum) {
		this.floornum = floornum;
	}

	public String getIfbed() {
		return ifbed;
	}

	public void setIfbed(String ifbed) {
		this.ifbed = ifbed;
	}

	public String getBuildingsYear() {
		return buildingsYear;
	}

	/**
	 * The year is kept as text, so a value like "1998" is not checked as a year or compared
	 * numerically here.
	 */
	public void setBuildingsYear(String buildingsYear) {
		this.buildingsYear = buildingsYear;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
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

	public String getIfdisplayroomnum() {
		return ifdisplayroomnum;
	}

	public void setIfdisplayroomnum(String ifdisplayroomnum) {
		this.ifdisplayroomnum = ifdisplayroomnum;
	}

	public String getLpname() {
		return lpname;
	}

	public void setLpname(String lpname) {
		this.lpname = lpname;
	}

	public String getGenesource() {
		return genesource;
	}

	public void setGenesource(String genesource) {
		this.genesource = genesource;
	}

	public String getIfgas() {
		return ifgas;
	}

	public void setIfgas(String ifgas) {
		this.ifgas = ifgas;
	}

	public String getIfdisplayownersnum() {
		return ifdisplayownersnum;
	}

	/**
	 * Only the flag is stored. This class does not hide or mask homeownersphone based on it.
	 */
	public void setIfdisplayownersnum(String ifdisplayownersnum) {
		this.ifdisplayownersnum = ifdisplayownersnum;
	}

	public String getArea() {
		return area;
	}

	/**
	 * Area is stored as given with no unit, so after setArea("89.5") getArea returns exactly
	 * "89.5".
	 */
	public void setArea(String area) {
		this.area = area;
	}

	public String getLpid() {
		return lpid;
	}

	public void setLpid(String lpid) {
		this.lpid = lpid;
	}

	/**
	 * Returns null, not an empty string, on an object whose parking value was never set.
	 */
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
	 * Returns the same list object that was stored, so changes made through the returned list
	 * affect this object's contents.
	 */
	public List<PhoneBean> getPhoneBeanList() {
		return phoneBeanList;
	}

	/**
	 * Keeps the caller's list reference rather than copying it. Passing null sets the field back
	 * to null.
	 */
	public void setPhoneBeanList(List<PhoneBean> phoneBeanList) {
		this.phoneBeanList = phoneBeanList;
	}

}
