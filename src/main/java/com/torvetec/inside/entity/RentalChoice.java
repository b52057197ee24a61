/*
 * Carries rental search criteria: a zone, decoration and house type id, the ifXuequ flag, and
 * lower and upper bounds for area, rent, floor and build year. Every criterion is a nullable
 * String stored as given, with no parsing, defaulting or range check. The class only stores and
 * returns values.
 */
package com.torvetec.inside.entity;

public class RentalChoice {
	/**
	 * The fields have no access modifier, so code in the same package can read and write them
	 * directly, bypassing the setters.
	 */
	String zoneId;//城市分区id
	String decorateId;// 装修程度id
	/**
	 * areaHigh/areaLow and area/area1 are two separate sets of area bounds, as are
	 * priceHigh/priceLow and rent/rent1. No method copies one pair into the other, and nothing
	 * checks low against high, so priceLow "3000" with priceHigh "2000" is kept as set.
	 */
	String areaHigh;//房源面积最大值
	String areaLow;//房源面积最小值
	String priceHigh;//租金最大值
	String priceLow;//租金最小值
	String currentfloor;//当前楼层
	/**
	 * Each 1-suffixed field is set independently of its base field; leaving one null leaves only
	 * that side of the range empty.
	 */
	String currentfloor1;//当前楼层最大值
	String ifXuequ;//是否学区
	String housetypeId;// 户型id
	String rent;//租金
	String rent1;//租金最大值
	String area;//建筑面积
	String area1;//建筑面积最大值
	String buildingsYear;//房源建造年代
	String buildingsYear1;//房源建造年代最大值
	
	public String getZoneId() {
		return zoneId;
	}
	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}
	
	public String getHousetypeId() {
		return housetypeId;
	}
	public void setHousetypeId(String housetypeId) {
		this.housetypeId = housetypeId;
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
	
	
	
}
