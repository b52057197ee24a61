/*
 * Holds the full detail of one customer requirement (contact, budget, size, floor, location,
 * school, rental and appliance preferences) as a flat, mutable set of String fields plus two
 * Lists. With only the implicit no-argument constructor, every field starts null and is filled
 * through setters, and each getter returns exactly what was stored. Many values come as id/name
 * pairs, such as rentalinfoId with rentalinfoIdName or streetId with steetName; each half has its
 * own setter and nothing keeps the two in step, so code that changes one has to set the other too.
 */
package com.torvetec.inside.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no declared serialVersionUID, so the JVM computes one from the class
 * structure; adding, removing or retyping a field changes that value, and bytes written before the
 * change then fail to deserialize with InvalidClassException. Serializing an instance whose lists
 * hold elements also needs those elements to be serializable, or writeObject throws
 * NotSerializableException.
 */
public class TourDetailData implements Serializable {

    /**
     * zoneId/zonename and lpid/lpname are further id/name pairs; the class carries each as written
     * and never looks one up from the other.
     */
    private String zoneId;
    private String lpid;
    private String username;//：姓名
    private String customerlevelName;//：客户等级
    private String guestId;
    private String countdk;
    private String decoratename;
    private String disablePhone;
    private String primarySchoolName;
    private String highSchoolName;
    /**
     * createtimeName is stored as given; no timestamp field sits beside it here, so no format or
     * time conversion happens in this class.
     */
    private String createtimeName;

    /**
     * Setters store the given list reference, not a copy, so changes made to the list after
     * setExceptList or setQuList show through the getters; an unset list reads as null rather than
     * empty.
     */
    private List<ExceptLoupan> exceptList;
    private List<ExceptQu> quList;
    private String kycode;//：客源编号
    private String zonename;//：范围
    private String lpname;
    private String smallsize;
    /**
     * smallsize/largearea, lowprice/totalpricehigh, lowfloor/highfloor and minRent/maxRent are
     * each two independent Strings with no check that the lower bound is at most the upper;
     * comparing them as text gives "9".compareTo("10") > 0, so they need parsing before any
     * numeric comparison.
     */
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
     * floortypeName here and floortypeId below are filled separately; neither lowfloor, highfloor
     * nor floortypeId updates floortypeName.
     */
    private String floortypeName;
    //：电话
    private String phone;
    private String sex;


    //节点上的属性
    private String guestorigin;//  来源
    private String guestoriginName;// 来源名字
    private String rentalinfoId;//  租金范围
    private String rentalinfoIdName;//  租金范围名字
    /**
     * maxRent and minRent are kept apart from rentalinfoId/rentalinfoIdName; setting the range id
     * does not fill in these bounds, nor the reverse.
     */
    private String maxRent;//  租金最大
    private String minRent;//  租金最小

    /**
     * score is text too; a caller averaging or sorting scores has to parse it, and that parse
     * fails on an empty or non-numeric value.
     */
    private String score;//评分
    private String paymentmethodIdName;// 付款方式
    private String paymentmethodId;// 付款方式
    private String streetId;//路名
    private String steetName;//路名


    /**
     * publicState is a single String with no allowed set of values enforced here; any text or null
     * is stored.
     */
    private String publicState;    //分享状态
    /**
     * yearago, afteryears and their Name fields are four independent Strings; nothing checks that
     * a Name field matches its value.
     */
    private String yearago;// 两年以内
    private String yearagoName;// 两年以内
    private String afteryears;// 两年到五年
    private String afteryearsName;// 两年-五年
    /**
     * decorateId pairs with decoratename above; setting either leaves the other unchanged.
     */
    private String decorateId;//装修id
    private String floortypeId;//楼层
    /**
     * remarks accepts any text, empty and null included; no length limit is applied here.
     */
    private String remarks;//备注


    /**
     * The appliance flags here and ifHouseConvert are Strings, not booleans, so a caller tests
     * them by comparing text; calling equals on a null flag throws NullPointerException, whereas a
     * constant-first comparison returns false.
     */
    private String ifaircondition;//空调
    private String ifrefrigerator;//冰箱
    private String iftv;//电视
    private String ifbroadband;//宽带
    private String ifgas;//天然气
    private String ifwaterheater;//热水器
    private String ifwashingmachine;//洗衣机
    private String ifbed;//床
    private String ifheater;//暖气
    private String iffurniture;//家具
    private String ifHouseConvert;//是否转资产（资产客源-该客源是否流转至其他用户）

    public String getPublicState() {
        return publicState;
    }

    public void setPublicState(String publicState) {
        this.publicState = publicState;
    }


    public String getCreatetimeName() {
        return createtimeName;
    }

    public void setCreatetimeName(String createtimeName) {
        this.createtimeName = createtimeName;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * Declared below the getAge/setAge that use it; Java lets methods refer to fields declared
     * anywhere in the class, and the same holds for childSchoolName through highSchoolId and
     * subwaylineId further down.
     */
    private String age;//岁数


    /**
     * roomNums and hallNums are separate from housetypename; nothing here derives one from the
     * others, so each has to be set on its own.
     */
    private String roomNums;//卧室数量
    private String hallNums;//厅数量

    /**
     * substatId and substatName hold no link either; a caller clearing the id has to clear the
     * name too, or the old name stays.
     */
    private String substatId;//小区扩展属性
    private String substatName;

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

    public String getSubstatId() {
        return substatId;
    }

    public void setSubstatId(String substatId) {
        this.substatId = substatId;
    }

    public String getSubstatName() {
        return substatName;
    }

    public void setSubstatName(String substatName) {
        this.substatName = substatName;
    }

    public String getIfrefrigerator() {
        return ifrefrigerator;
    }

    public void setIfrefrigerator(String ifrefrigerator) {
        this.ifrefrigerator = ifrefrigerator;
    }

    public String getIfaircondition() {
        return ifaircondition;
    }

    public void setIfaircondition(String ifaircondition) {
        this.ifaircondition = ifaircondition;
    }

    public String getIfHouseConvert() {
        return ifHouseConvert;
    }

    public void setIfHouseConvert(String ifHouseConvert) {
        this.ifHouseConvert = ifHouseConvert;
    }

    public String getIfbed() {
        return ifbed;
    }

    public void setIfbed(String ifbed) {
        this.ifbed = ifbed;
    }

    public String getIfwashingmachine() {
        return ifwashingmachine;
    }

    public void setIfwashingmachine(String ifwashingmachine) {
        this.ifwashingmachine = ifwashingmachine;
    }

    public String getIffurniture() {
        return iffurniture;
    }

    public void setIffurniture(String iffurniture) {
        this.iffurniture = iffurniture;
    }

    public String getIfwaterheater() {
        return ifwaterheater;
    }

    public void setIfwaterheater(String ifwaterheater) {
        this.ifwaterheater = ifwaterheater;
    }

    public String getIftv() {
        return iftv;
    }

    public void setIftv(String iftv) {
        this.iftv = iftv;
    }

    public String getIfbroadband() {
        return ifbroadband;
    }

    public void setIfbroadband(String ifbroadband) {
        this.ifbroadband = ifbroadband;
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

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getLpid() {
        return lpid;
    }

    public void setLpid(String lpid) {
        this.lpid = lpid;
    }

    public String getChildSchoolName() {
        return childSchoolName;
    }

    public void setChildSchoolName(String childSchoolName) {
        this.childSchoolName = childSchoolName;
    }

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

    /**
     * The school ids here and primarySchoolName/highSchoolName above are independent fields; the
     * child, primary and high school entries each pair an id with a name, and updating an id
     * leaves its name as it was.
     */
    private String childSchoolName;
    private String childSchoolId;
    private String primarySchoolId;
    private String highSchoolId;

    public String getDecorateId() {
        return decorateId;
    }

    public void setDecorateId(String decorateId) {
        this.decorateId = decorateId;
    }

    public String getStreetId() {
        return streetId;
    }

    public void setStreetId(String streetId) {
        this.streetId = streetId;
    }

    public String getPaymentmethodId() {
        return paymentmethodId;
    }

    public void setPaymentmethodId(String paymentmethodId) {
        this.paymentmethodId = paymentmethodId;
    }

    public String getSubwaylineId() {
        return subwaylineId;
    }

    public void setSubwaylineId(String subwaylineId) {
        this.subwaylineId = subwaylineId;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getPaymentmethodIdName() {
        return paymentmethodIdName;
    }

    public void setPaymentmethodIdName(String paymentmethodIdName) {
        this.paymentmethodIdName = paymentmethodIdName;
    }

    /**
     * Only this id is stored for it; the class has no matching name field, unlike most other ids
     * here.
     */
    private String subwaylineId;// 重要设施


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

    public String getRentalinfoId() {
        return rentalinfoId;
    }

    public void setRentalinfoId(String rentalinfoId) {
        this.rentalinfoId = rentalinfoId;
    }

    public String getRentalinfoIdName() {
        return rentalinfoIdName;
    }

    public void setRentalinfoIdName(String rentalinfoIdName) {
        this.rentalinfoIdName = rentalinfoIdName;
    }

    public String getGuestorigin() {
        return guestorigin;
    }

    public void setGuestorigin(String guestorigin) {
        this.guestorigin = guestorigin;
    }

    public String getGuestoriginName() {
        return guestoriginName;
    }

    public void setGuestoriginName(String guestoriginName) {
        this.guestoriginName = guestoriginName;
    }

    public String getSteetName() {
        return steetName;
    }

    public void setSteetName(String steetName) {
        this.steetName = steetName;
    }

    public String getFloortypeId() {
        return floortypeId;
    }

    public void setFloortypeId(String floortypeId) {
        this.floortypeId = floortypeId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getYearagoName() {
        return yearagoName;
    }

    public void setYearagoName(String yearagoName) {
        this.yearagoName = yearagoName;
    }

    public String getAfteryearsName() {
        return afteryearsName;
    }

    public void setAfteryearsName(String afteryearsName) {
        this.afteryearsName = afteryearsName;
    }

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

    public String getDecoratename() {
        return decoratename;
    }

    public void setDecoratename(String decoratename) {
        this.decoratename = decoratename;
    }

    public String getPrimarySchoolName() {
        return primarySchoolName;
    }

    public void setPrimarySchoolName(String primarySchoolName) {
        this.primarySchoolName = primarySchoolName;
    }

    public String getHighSchoolName() {
        return highSchoolName;
    }

    public void setHighSchoolName(String highSchoolName) {
        this.highSchoolName = highSchoolName;
    }

    public List<ExceptLoupan> getExceptList() {
        return exceptList;
    }

    public void setExceptList(List<ExceptLoupan> exceptList) {
        this.exceptList = exceptList;
    }

    public List<ExceptQu> getQuList() {
        return quList;
    }

    public void setQuList(List<ExceptQu> quList) {
        this.quList = quList;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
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

    public String getCountdk() {
        return countdk;
    }

    public void setCountdk(String countdk) {
        this.countdk = countdk;
    }

    public String getGuestId() {
        return guestId;
    }

    public void setGuestId(String guestId) {
        this.guestId = guestId;
    }

    /**
     * disablePhone is a separate String from phone; setting it leaves phone untouched, and the
     * class applies no rule between them.
     */
    public String getDisablePhone() {
        return disablePhone;
    }

    public void setDisablePhone(String disablePhone) {
        this.disablePhone = disablePhone;
    }
}
