/*
 * Carries one customer's requirements (identity, price, size, floor and area ranges, plus two
 * lists) as a mutable record of Strings and Lists with no checks. Values enter through the
 * sixteen-argument constructor or through setters, and the getters hand back exactly what was
 * stored. The full constructor sets only part of the fields, so guestId, decoratename,
 * businessName, the two school names, yearago, afteryears, exceptList and quList stay null until
 * their setters are called.
 */
package com.torvetec.inside.entity;

import java.util.List;

public class TourColletion {

    private String username;//：姓名
    private String customerlevelName;//：客户等级
    private String guestId;
    private String decoratename;
    private String businessName;
    private String primaryschoolName;
    private String highschoolName;

    private String yearago;
    private String afteryears;

    public String getYearago() {
        return yearago;
    }

    public void setYearago(String yearago) {
        this.yearago = yearago;
    }

    public String getAfteryears() {
        return afteryears;
    }

    public void setAfteryears(String afteryears) {
        this.afteryears = afteryears;
    }

    public List<ExceptLoupan> getExceptList() {
        return exceptList;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes the caller makes to
     * that list show through getExceptList, and changes made through the returned list reach the
     * caller's list too.
     */
    public void setExceptList(List<ExceptLoupan> exceptList) {
        this.exceptList = exceptList;
    }

    public List<ExceptQu> getQuList() {
        return quList;
    }

    /**
     * Same reference rule as setExceptList: the list passed in is kept as is, and null is
     * accepted.
     */
    public void setQuList(List<ExceptQu> quList) {
        this.quList = quList;
    }

    public String getPrimaryschoolName() {
        return primaryschoolName;
    }

    public void setPrimaryschoolName(String primaryschoolName) {
        this.primaryschoolName = primaryschoolName;
    }

    public String getHighschoolName() {
        return highschoolName;
    }

    public void setHighschoolName(String highschoolName) {
        this.highschoolName = highschoolName;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }


    public String getDecoratename() {
        return decoratename;
    }

    public void setDecoratename(String decoratename) {
        this.decoratename = decoratename;
    }

    public String getGuestId() {
        return guestId;
    }

    public void setGuestId(String guestId) {
        this.guestId = guestId;
    }

    /**
     * exceptList and quList are declared below their accessors; Java resolves fields by name
     * regardless of position, so moving these declarations changes nothing.
     */
    private List<ExceptLoupan> exceptList;
    private List<ExceptQu> quList;
    private String kycode;//：客源编号
    private String zonename;//：范围
    private String lpname;
    /**
     * The bounds smallsize/largearea, lowprice/totalpricehigh and lowfloor/highfloor are separate
     * Strings with no check that the low value is at most the high one; compared as text,
     * "9".compareTo("10") is positive, so numeric ordering needs parsing first.
     */
    private String smallsize;
    private String largearea;
    //：总价
    private String lowprice;
    private String totalpricehigh;
    //：单价
    private String price;
    private String downpayment;
    //：几房
    private String housetypename;
    //：楼层
    private String lowfloor;
    private String highfloor;
    /**
     * floortypeName is filled by the constructor, but nothing in this class links it to lowfloor
     * or highfloor; each of the three changes only through its own setter.
     */
    private String floortypeName;
    //：电话
    private String phone;

    /**
     * Assigns sixteen String arguments by position; because every one is a String, swapping two
     * (for example lowfloor and highfloor) compiles and stores each value in the wrong field
     * without any error.
     */
    public TourColletion(String username, String customerlevelName, String kycode, String zonename,
                         String lpname, String smallsize, String largearea,
                         String lowprice, String totalpricehigh,
                         String price, String downpayment, String housetypename,
                         String lowfloor, String highfloor, String floortypeName, String phone) {
        this.username = username;
        this.customerlevelName = customerlevelName;
        this.kycode = kycode;
        this.zonename = zonename;
        this.lpname = lpname;
        this.smallsize = smallsize;
        this.largearea = largearea;
        this.lowprice = lowprice;
        this.totalpricehigh = totalpricehigh;
        this.price = price;
        this.downpayment = downpayment;
        this.housetypename = housetypename;
        this.lowfloor = lowfloor;
        this.highfloor = highfloor;
        this.floortypeName = floortypeName;
        this.phone = phone;
    }

    /**
     * Leaves every field, the two lists included, null; reading getExceptList or getQuList on such
     * an object gives null, not an empty list.
     */
    public TourColletion() {

    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCustomerlevelName() {
        return customerlevelName;
    }

    public void setCustomerlevelName(String customerlevelName) {
        this.customerlevelName = customerlevelName;
    }

    public String getKycode() {
        return kycode;
    }

    public void setKycode(String kycode) {
        this.kycode = kycode;
    }

    public String getZonename() {
        return zonename;
    }

    public void setZonename(String zonename) {
        this.zonename = zonename;
    }

    public String getLpname() {
        return lpname;
    }

    public void setLpname(String lpname) {
        this.lpname = lpname;
    }

    public String getSmallsize() {
        return smallsize;
    }

    public void setSmallsize(String smallsize) {
        this.smallsize = smallsize;
    }

    public String getLargearea() {
        return largearea;
    }

    public void setLargearea(String largearea) {
        this.largearea = largearea;
    }

    public String getLowprice() {
        return lowprice;
    }

    public void setLowprice(String lowprice) {
        this.lowprice = lowprice;
    }

    public String getTotalpricehigh() {
        return totalpricehigh;
    }

    public void setTotalpricehigh(String totalpricehigh) {
        this.totalpricehigh = totalpricehigh;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDownpayment() {
        return downpayment;
    }

    public void setDownpayment(String downpayment) {
        this.downpayment = downpayment;
    }

    public String getHousetypename() {
        return housetypename;
    }

    public void setHousetypename(String housetypename) {
        this.housetypename = housetypename;
    }

    public String getLowfloor() {
        return lowfloor;
    }

    public void setLowfloor(String lowfloor) {
        this.lowfloor = lowfloor;
    }

    public String getHighfloor() {
        return highfloor;
    }

    public void setHighfloor(String highfloor) {
        this.highfloor = highfloor;
    }

    public String getFloortypeName() {
        return floortypeName;
    }

    public void setFloortypeName(String floortypeName) {
        this.floortypeName = floortypeName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
