/*
 * Holds one customer record as a plain bean. Nearly every value is stored as a String and returned
 * unchanged, counts, prices, floors and age included, so parsing and checking fall to the caller.
 * Setters store what they are given, and no stored field depends on another. getDeptName and
 * getBusinessName are the exception: they read no field of their own and resolve createuserId
 * through OrgUtil on each call. A record is built either empty and filled by setters, or through
 * the eleven-argument constructor for a summary subset.
 */
package com.torvetec.inside.entity;

import com.torvetec.inside.activity.my.organize.OrgUtil;

import java.util.List;

/**
 * 客源数据类
 */
public class KeYuan {

    /**
     * Every String field starts null, and its getter returns null until a setter or a constructor
     * argument supplies a value.
     */
    private String disablePhone;
    private String calltime;
    private String recordaddress;
    private String age;
    private String balconyNums;
    private String createuserId;
    private String decoratename;
    private String floortypeName;
    private String followtime;
    private String guestId;
    private String guestorigin;
    private String hallNums;
    private String highschoolName;
    private String housetypename;
    private String ifHouseConvert;
    private String kitchenNums;
    private String kycode;
    private String lastDkCount;
    private String lpName;
    private String maxRent;
    private String minRent;
    private String parentId;
    /**
     * phone and disablePhone are separate fields; setting one never changes the other.
     */
    private String phone;
    private String primaryschoolName;
    private String roomNums;
    private String score;
    private String sex;
    private String toiletNums;
    private String tourType;
    private String zoneName;
    /**
     * The fields from username to totalPage are the ones the eleven-argument constructor fills,
     * taken in this same order.
     */
    private String username;
    private String customerlevelName;
    private String downpayment;
    private String smallsize;
    private String largearea;
    private String lowprice;
    private String totalpricehigh;
    private String lowfloor;
    private String highfloor;
    private String createtimeName;
    /**
     * Stored on each record exactly as given; this class derives nothing from it.
     */
    private String totalPage;

    /**
     * createtime and createtimeName, like dkCount and lastDkCount, are independent fields. Setting
     * one leaves its counterpart untouched, so a caller that needs both must set both.
     */
    private String createtime;
    private String dkCount;

    /**
     * Both lists start null. Their getters return the stored reference itself, so a caller that
     * edits the returned list edits this record's list.
     */
    private List<ExceptQu> quList;

    private List<ExceptLoupan> exceptList;

    /**
     * Kept as a String, so which text stands for yes or no is settled by whoever sets it.
     */
    private String publicState;//是否是公盘

    public String getDisablePhone() {
        return disablePhone;
    }

    public void setDisablePhone(String disablePhone) {
        this.disablePhone = disablePhone;
    }

    public String getCalltime() {
        return calltime;
    }

    public void setCalltime(String calltime) {
        this.calltime = calltime;
    }

    public String getRecordaddress() {
        return recordaddress;
    }

    public void setRecordaddress(String recordaddress) {
        this.recordaddress = recordaddress;
    }

    public String getPublicState() {
        return publicState;
    }

    public void setPublicState(String publicState) {
        this.publicState = publicState;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getFollowtime() {
        return followtime;
    }

    public void setFollowtime(String followtime) {
        this.followtime = followtime;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    /**
     * Reads the checked field declared further down; Java lets a method use a field declared later
     * in the class.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * The only primitive field. It starts as false, not null, and neither constructor sets it, so
     * it changes only through setChecked.
     */
    private boolean checked;

    /**
     * 客户类型
     */
    private String guestCategory;

    public String getGuestCategory() {
        return guestCategory;
    }

    public void setGuestCategory(String guestCategory) {
        this.guestCategory = guestCategory;
    }

    public String getLastDkCount() {
        return lastDkCount;
    }

    public void setLastDkCount(String lastDkCount) {
        this.lastDkCount = lastDkCount;
    }

    /**
     * minRent and maxRent are each stored on their own, so any ordering between the two bounds is
     * up to whoever sets them.
     */
    public String getMinRent() {
        return minRent;
    }

    public void setMinRent(String minRent) {
        this.minRent = minRent;
    }

    public String getMaxRent() {
        return maxRent;
    }

    public void setMaxRent(String maxRent) {
        this.maxRent = maxRent;
    }

    public String getDkCount() {
        return dkCount;
    }

    public void setDkCount(String dkCount) {
        this.dkCount = dkCount;
    }


    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getLpName() {
        return lpName;
    }

    public void setLpName(String lpName) {
        this.lpName = lpName;
    }

    public String getKycode() {
        return kycode;
    }

    public void setKycode(String kycode) {
        this.kycode = kycode;
    }

    /**
     * Score is text as well. Compared as strings, "10" sorts before "9" unless the values are
     * parsed first.
     */
    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getGuestorigin() {
        return guestorigin;
    }

    public void setGuestorigin(String guestorigin) {
        this.guestorigin = guestorigin;
    }

    /**
     * Declared because the eleven-argument constructor below would otherwise remove Java's
     * implicit no-argument constructor. It assigns nothing, so every field keeps its default.
     */
    public KeYuan() {
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Sets only these eleven fields. guestId, createuserId, phone and both lists stay null, so
     * getDeptName and getBusinessName then look up a null id.
     */
    public KeYuan(String username, String customerlevelName, String downpayment, String smallsize,
                  String largearea, String lowprice, String totalpricehigh, String lowfloor, String highfloor,
                  String createtimeName, String totalPage) {
        this.username = username;
        this.customerlevelName = customerlevelName;
        this.downpayment = downpayment;
        this.smallsize = smallsize;
        this.largearea = largearea;
        this.lowprice = lowprice;
        this.totalpricehigh = totalpricehigh;
        this.lowfloor = lowfloor;
        this.highfloor = highfloor;
        this.createtimeName = createtimeName;
        this.totalPage = totalPage;
    }

    public String getGuestId() {
        return guestId;
    }

    public void setGuestId(String guestId) {
        this.guestId = guestId;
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

    public String getDecoratename() {
        return decoratename;
    }

    public void setDecoratename(String decoratename) {
        this.decoratename = decoratename;
    }

    public String getHousetypename() {
        return housetypename;
    }

    public void setHousetypename(String housetypename) {
        this.housetypename = housetypename;
    }

    public String getFloortypeName() {
        return floortypeName;
    }

    public void setFloortypeName(String floortypeName) {
        this.floortypeName = floortypeName;
    }

    public List<ExceptLoupan> getExceptList() {
        return exceptList;
    }

    public void setExceptList(List<ExceptLoupan> exceptList) {
        this.exceptList = exceptList;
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

    public String getDownpayment() {
        return downpayment;
    }

    public void setDownpayment(String downpayment) {
        this.downpayment = downpayment;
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

    /**
     * Not stored: the department is looked up through OrgUtil by createuserId on every call. Its
     * value follows OrgUtil's current data, and createuserId must be set first.
     */
    public String getDeptName() {
        return OrgUtil.getUserEntity(createuserId).getDeptName();
    }

    /**
     * Also resolved through OrgUtil from createuserId on every call rather than kept in a field.
     */
    public String getBusinessName() {
        return OrgUtil.getUserName(createuserId);
    }

    public String getCreatetimeName() {
        return createtimeName;
    }

    public void setCreatetimeName(String createtimeName) {
        this.createtimeName = createtimeName;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public List<ExceptQu> getQuList() {
        return quList;
    }

    public void setQuList(List<ExceptQu> quList) {
        this.quList = quList;
    }


    public String getCreateuserId() {
        return createuserId;
    }

    /**
     * Changing this id changes what getDeptName and getBusinessName report on their next call,
     * since both look it up afresh.
     */
    public void setCreateuserId(String createuserId) {
        this.createuserId = createuserId;
    }

    /**
     * The room, hall, toilet, kitchen and balcony counts are kept as text. A value like "3" must
     * be parsed before any arithmetic, and an unset one reads as null.
     */
    public String getRoomNums() {
        return roomNums;
    }

    public void setRoomNums(String roomNums) {
        this.roomNums = roomNums;
    }

    public String getHallNums() {
        return hallNums;
    }

    public void setHallNums(String hallNums) {
        this.hallNums = hallNums;
    }

    public String getToiletNums() {
        return toiletNums;
    }

    public void setToiletNums(String toiletNums) {
        this.toiletNums = toiletNums;
    }

    public String getKitchenNums() {
        return kitchenNums;
    }

    public void setKitchenNums(String kitchenNums) {
        this.kitchenNums = kitchenNums;
    }

    public String getBalconyNums() {
        return balconyNums;
    }

    public void setBalconyNums(String balconyNums) {
        this.balconyNums = balconyNums;
    }

    public String getIfHouseConvert() {
        return ifHouseConvert;
    }

    public void setIfHouseConvert(String ifHouseConvert) {
        this.ifHouseConvert = ifHouseConvert;
    }


    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }


    public String getTourType() {
        return tourType;
    }

    public void setTourType(String tourType) {
        this.tourType = tourType;
    }

    /**
     * Holds Boolean objects, not booleans. An element may be null, and unboxing a null element to
     * boolean throws NullPointerException.
     */
    private List<Boolean> inContactList;

    public List<Boolean> getInContactList() {
        return inContactList;
    }

    public void setInContactList(List<Boolean> inContactList) {
        this.inContactList = inContactList;
    }

}
