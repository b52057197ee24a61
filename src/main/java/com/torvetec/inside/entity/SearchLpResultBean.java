/*
 * Holds one search-result row as plain String fields covering ids, names, zone, building, street,
 * unit, room and floor values, plus lock and confirmation flags. An instance is filled either by
 * one of the two positional constructors or by setters, and is read back through the matching
 * getters. No method checks, converts or derives any value, so a field that is never set stays
 * null. toString reports only a subset of the fields.
 */
package com.torvetec.inside.entity;

import java.io.Serializable;

/**
 * Implements Serializable but declares no serialVersionUID, so the JVM computes one from the class
 * structure. Adding, removing or retyping a field or method changes that id, and previously
 * serialized instances then fail to deserialize.
 */
public class SearchLpResultBean implements Serializable {
  private  String lpid;
  private String lpname;
  private String zoneId; //区域id
  private String lpno;
  private String zoneName;//区域名字

  public String getNameAbbreviation() {
    return nameAbbreviation;
  }

  public void setNameAbbreviation(String nameAbbreviation) {
    this.nameAbbreviation = nameAbbreviation;
  }

  private String nameAbbreviation;//楼盘简称

  public String getAlias() {
    return alias;
  }

  public void setAlias(String alias) {
    this.alias = alias;
  }

  public String getAliasAbbreviation() {
    return aliasAbbreviation;
  }

  public void setAliasAbbreviation(String aliasAbbreviation) {
    this.aliasAbbreviation = aliasAbbreviation;
  }

  private String alias;//楼盘别名
  private String aliasAbbreviation;//别名简称

  private String buildingsYear1; //建筑年代
  /**
   * Both constructors set this field, while buildingsYear1 is set only by the thirteen-argument
   * constructor or its own setter; the two are independent, and setting one never touches the
   * other.
   */
  private String buildingsYear;//建筑年代
  private String saleHouseNum;//在售房源数量

  private String detailedAddress;//楼栋地址
  private String ldid; //楼栋id

  public void setIsprec(String isprec) {
    this.isprec = isprec;
  }

  private String ldnum;//楼栋名称

  private String buildingsDate;//建筑日期

  private String streetId; //街道id

  /**
   * Because unlocked may be either "0" or null, a test for the locked state should compare against
   * "1" rather than test for "0"; a plain equals("0") treats a missing value as locked.
   */
  private String isprec; //0 或者  不存在：未锁定，1：已锁定

  public String getIsprec() {
    return isprec;
  }

  public String getIsSure() {
    return isSure;
  }

  public void setIsSure(String isSure) {
    this.isSure = isSure;
  }

  /**
   * As with isprec, the unconfirmed state has more than one encoding ("0", null or empty), so a
   * check for confirmation should compare against "1".
   */
  private String isSure; //0或者为空：未确权，1：确权

  /**
   * Neither constructor takes the unit, room and floor fields, so they can only be filled through
   * their setters and are null otherwise.
   */
  private String unitId;//单元id
  private String unitName;//单元名字
  private String roomNo;//房号
  private String floorTypeId ;//楼层类型id
  private String floorTypeName;//楼层类型名字
  private String floorNum;//楼层数

  @Override
  public String toString() {
    // Prints fourteen fields: lpid through streetId in constructor order, then isprec.
    // nameAbbreviation, alias, aliasAbbreviation, isSure and the unit, room and floor fields are
    // left out, so two beans that differ only in those fields print identically. A null field
    // prints as null inside the quotes.
    return "SearchLpResultBean{" +
            "lpid='" + lpid + '\'' +
            ", lpname='" + lpname + '\'' +
            ", zoneId='" + zoneId + '\'' +
            ", lpno='" + lpno + '\'' +
            ", zoneName='" + zoneName + '\'' +
            ", buildingsYear1='" + buildingsYear1 + '\'' +
            ", buildingsYear='" + buildingsYear + '\'' +
            ", saleHouseNum='" + saleHouseNum + '\'' +
            ", detailedAddress='" + detailedAddress + '\'' +
            ", ldid='" + ldid + '\'' +
            ", ldnum='" + ldnum + '\'' +
            ", buildingsDate='" + buildingsDate + '\'' +
            ", streetId='" + streetId + '\'' +
            ", isprec='" + isprec + '\'' +
            '}';
  }

  /**
   * Declaring the other constructors removes Java's implicit default one, so this explicit empty
   * constructor is what lets code create an instance reflectively and then fill it through
   * setters. Every field starts null.
   */
  public SearchLpResultBean() {
  }

    /**
     * Takes buildingsYear first, ahead of lpid, whereas the thirteen-argument form takes it
     * seventh. Every parameter is a String, so arguments passed in the other constructor's order
     * compile and silently land in the wrong fields. All fields not listed here stay null.
     */
    public SearchLpResultBean(String buildingsYear, String lpid, String lpname, String zoneId, String lpno, String zoneName) {
        this.buildingsYear = buildingsYear;
        this.lpid=lpid;
        this.lpname=lpname;
        this.zoneId=zoneId;
        this.lpno=lpno;
        this.zoneName=zoneName;
    }

    /**
     * Argument order matches the first thirteen entries printed by toString. isprec, isSure, the
     * alias and abbreviation fields and the unit, room and floor fields are not taken here and
     * stay null until their setters run.
     */
    public SearchLpResultBean(String lpid, String lpname, String zoneId, String lpno, String zoneName,
                              String buildingsYear1, String buildingsYear, String saleHouseNum, String detailedAddress,
                              String ldid, String ldnum, String buildingsDate, String streetId) {
    this.lpid = lpid;
    this.lpname = lpname;
    this.zoneId = zoneId;
    this.lpno = lpno;
    this.zoneName = zoneName;
    this.buildingsYear1 = buildingsYear1;
    this.buildingsYear = buildingsYear;
    this.saleHouseNum = saleHouseNum;
    this.detailedAddress = detailedAddress;
    this.ldid = ldid;
    this.ldnum = ldnum;
    this.buildingsDate = buildingsDate;
    this.streetId = streetId;


  }

  public String getStreetId() {
    return streetId;
  }

  public void setStreetId(String streetId) {
    this.streetId = streetId;
  }

  public String getSaleHouseNum() {
    return saleHouseNum;
  }

  public void setSaleHouseNum(String saleHouseNum) {
    this.saleHouseNum = saleHouseNum;
  }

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

  public String getZoneId() {
    return zoneId;
  }

  public void setZoneId(String zoneId) {
    this.zoneId = zoneId;
  }

  public String getLpno() {
    return lpno;
  }

  public void setLpno(String lpno) {
    this.lpno = lpno;
  }

  public String getZoneName() {
    return zoneName;
  }

  public void setZoneName(String zoneName) {
    this.zoneName = zoneName;
  }

  public String getDetailedAddress() {
    return detailedAddress;
  }

  public void setDetailedAddress(String detailedAddress) {
    this.detailedAddress = detailedAddress;
  }

  public String getLdid() {
    return ldid;
  }

  public void setLdid(String ldid) {
    this.ldid = ldid;
  }

  public String getLdnum() {
    return ldnum;
  }

  public void setLdnum(String ldnum) {
    this.ldnum = ldnum;
  }

  public String getBuildingsDate() {
    return buildingsDate;
  }

  public void setBuildingsDate(String buildingsDate) {
    this.buildingsDate = buildingsDate;
  }

  public String getUnitId() {
    return unitId;
  }

  public void setUnitId(String unitId) {
    this.unitId = unitId;
  }

  public String getUnitName() {
    return unitName;
  }

  public void setUnitName(String unitName) {
    this.unitName = unitName;
  }

  public String getRoomNo() {
    return roomNo;
  }

  public void setRoomNo(String roomNo) {
    this.roomNo = roomNo;
  }

  public String getFloorTypeId() {
    return floorTypeId;
  }

  public void setFloorTypeId(String floorTypeId) {
    this.floorTypeId = floorTypeId;
  }

  public String getFloorTypeName() {
    return floorTypeName;
  }

  public void setFloorTypeName(String floorTypeName) {
    this.floorTypeName = floorTypeName;
  }

  public String getFloorNum() {
    return floorNum;
  }

  public void setFloorNum(String floorNum) {
    this.floorNum = floorNum;
  }
}
