/*
 * Holds a customer registration form as strings: contact details, source and level, search ranges
 * for floors, area and price, room counts, schools and amenity flags. Most setters take the new
 * value plus an int `which`, return early when a non-null value equals the current one, store it,
 * and then pass the value and `which` to the one registered OnContentChangeListener. The other
 * setters store without notifying, and the public fields bypass setters entirely. Register the
 * listener before edits that should be reported. clone gives a shallow copy that shares the
 * listener and the phone list, and toString dumps every field.
 */
package com.torvetec.inside.entity;

import java.util.List;

/**
 * Implementing Cloneable is what lets clone() delegate to Object.clone without that call throwing
 * CloneNotSupportedException.
 */
public class TourRegistraSubmitEntity implements Cloneable {

    private String zoneId; //区域id
    private String lowfloor;//低楼层
    private String highfloor;//高楼层
    private String floortypeId;//楼层范围,0-全部,1底层，2顶层，3中间
    private String housetypeId;//房间类型id（拼接）
    private String smallsize;//小面积
    private String largearea;//大面积
    private String lowprice;//低价格
    private String totalpricehigh;//高总价
    private String price;//最高价格
    private String age;//楼龄起始(填了前段)
    private String downpayment;//首付上限(填了前段)
    /**
     * Starts as an empty string rather than null. A fresh object returns "" from getYearago, and
     * toString prints yearago='' rather than yearago='null'.
     */
    private String yearago = "";//几年前（后端）
    /**
     * Also starts as "", which matters to setAfteryears: a first call with "" equals the current
     * value, so it returns early and the listener hears nothing.
     */
    private String afteryears = "";//几年后（后端）
    private String decorateId;//装修(0-不限制，1-毛坯，2-简装，3-精装，4-豪装，10-清水房，20-带装修，30-欧式，40-现代，50-田园，60-中式，100-略显陈旧，110-老房未装，120-毛坯等)
    private String username;//客户名称
    private String phone;//电话
    private String customerlevel;//客户级别(ABCDF)，J是急单，K是钥匙单
    private String remarks;//备注
    private String createuserId;//开发人（当前登录人staffid）
    private String sex;//性别 ，1-先生，2-女士
    private String buyhousetype;//购房类型，自住，投资，养老
    private String buildYear;//成交时间
    private String genesource;//信息来源
    private String guestorigin;//客源渠道
    private String lpids;//小区ids（拼接）
    private String lpid;//小区id
    private String lpname;//小区名称（拼接）
    private String childSchoolName; //子女就读学校，幼儿园
    private String primarySchoolName; //子女就读学校，小学
    private String highSchoolName; //子女就读学校，高中
    private String childSchoolId; //子女就读学校，幼儿园id
    private String primarySchoolId; //子女就读学校，小学id
    private String highSchoolId; //子女就读学校，高中id
    private String streetId;//商圈id
    private String rentTypeId;//专属订金
    private String payforTypeId;//专属订金
    private String paymentAmount;//专属订金
    private String roomNum;//卧室数
    private String hallNum;//客厅数
    private String toiletNum;//厕所数
    private String kitchenNum;//厨房数
    private String balconyNum;//阳台数
    private String callRecordId;//电话录音id
    private String callRecordAddress;//电话录音地址
    /**
     * This field and the ones below it through ifwaterheater are public and have no accessors
     * here. They are written directly and never reach the change listener.
     */
    public String stationId;//地铁多个站点id，格式（1,2,2,...），位置参照房源
    public String subwayId;//地铁多个线路，格式（1,2,2,...），位置参照房源
    public String maxRent; //起点地铁时间，参照房源
    public String minRent; //最大步行时间，参照房源
    /**
     * A Boolean object, so it can be null as well as true or false. toString prints it without the
     * quotes used for the String fields.
     */
    public Boolean ifhave; //基础设施中有没有配置，参照房源
    public String ifbed; //有没有床，参照房源
    public String iffurniture; //有没有家具，参照房源
    public String ifgas; //有没有煤气，参照房源
    public String ifheater; //有没有暖气，参照房源
    public String ifbroadband; //有没有宽带，参照房源
    public String iftv; //有没有电视，参照房源
    public String ifaircondition; //有没有空调，参照房源
    public String ifrefrigerator; //有没有冰箱，参照房源
    public String ifwashingmachine; //有没有洗衣机，参照房源
    public String ifwaterheater; //有没有热水器，参照房源
    /**
     * Public, but it also has a getter and setter further down. Writing through either path
     * changes the field without any callback.
     */
    public String tourType;  //带看类型，普通，集中，砍价，飞盘参照房源



    /**
     * Single listener slot: setOnContentChangeListener replaces any earlier one. While it is null,
     * the notifying setters still store values but report nothing.
     */
    private OnContentChangeListener onContentChangeListener;

    /**
     * Public as well as exposed through its accessors. Only the list reference is held, so whoever
     * else holds that list sees and makes the same changes.
     */
    public List<PhoneBean> phoneBeanList;

    private String guestId;


    /**
     * Leaves every field null except yearago and afteryears, which start as "".
     */
    public TourRegistraSubmitEntity(){

    }

    /**
     * Shallow copy through Object.clone: the copy holds the same String values, the same
     * phoneBeanList instance and the same listener. Adding a phone through the copy's list is
     * visible from the original, and notifying setters on the copy call the original's listener.
     */
    @Override
    public TourRegistraSubmitEntity clone(){
        try {
            return (TourRegistraSubmitEntity) super.clone();

        } catch (Exception e) {
        }
        // Reached only when super.clone throws. The exception is dropped and the caller gets null.
        return null;
    }

    @Override
    public String toString() {
        // Covers every field, including the public ones and the listener, whose own toString is
        // embedded. A null String field prints inside its quotes, for example zoneId='null'.
        return "TourRegistraSubmitEntity{" +
                ", zoneId='" + zoneId + '\'' +
                ", lowfloor='" + lowfloor + '\'' +
                ", highfloor='" + highfloor + '\'' +
                ", floortypeId='" + floortypeId + '\'' +
                ", housetypeId='" + housetypeId + '\'' +
                ", smallsize='" + smallsize + '\'' +
                ", largearea='" + largearea + '\'' +
                ", lowprice='" + lowprice + '\'' +
                ", totalpricehigh='" + totalpricehigh + '\'' +
                ", price='" + price + '\'' +
                ", age='" + age + '\'' +
                ", downpayment='" + downpayment + '\'' +
                ", yearago='" + yearago + '\'' +
                ", afteryears='" + afteryears + '\'' +
                ", decorateId='" + decorateId + '\'' +
                ", username='" + username + '\'' +
                ", phone='" + phone + '\'' +
                ", customerlevel='" + customerlevel + '\'' +
                ", remarks='" + remarks + '\'' +
                ", createuserId='" + createuserId + '\'' +
                ", sex='" + sex + '\'' +
                ", buyhousetype='" + buyhousetype + '\'' +
                ", buildYear='" + buildYear + '\'' +
                ", genesource='" + genesource + '\'' +
                ", guestorigin='" + guestorigin + '\'' +
                ", lpids='" + lpids + '\'' +
                ", lpid='" + lpid + '\'' +
                ", lpname='" + lpname + '\'' +
                ", childSchoolName='" + childSchoolName + '\'' +
                ", primarySchoolName='" + primarySchoolName + '\'' +
                ", highSchoolName='" + highSchoolName + '\'' +
                ", childSchoolId='" + childSchoolId + '\'' +
                ", primarySchoolId='" + primarySchoolId + '\'' +
                ", highSchoolId='" + highSchoolId + '\'' +
                ", streetId='" + streetId + '\'' +
                ", rentTypeId='" + rentTypeId + '\'' +
                ", payforTypeId='" + payforTypeId + '\'' +
                ", paymentAmount='" + paymentAmount + '\'' +
                ", roomNum='" + roomNum + '\'' +
                ", hallNum='" + hallNum + '\'' +
                ", toiletNum='" + toiletNum + '\'' +
                ", kitchenNum='" + kitchenNum + '\'' +
                ", balconyNum='" + balconyNum + '\'' +
                ", callRecordId='" + callRecordId + '\'' +
                ", callRecordAddress='" + callRecordAddress + '\'' +
                ", maxRent='" + maxRent + '\'' +
                ", minRent='" + minRent + '\'' +
                ", subwayId='" + subwayId + '\'' +
                ", stationId='" + stationId + '\'' +
                ", ifhave=" + ifhave +
                ", ifbed='" + ifbed + '\'' +
                ", iffurniture='" + iffurniture + '\'' +
                ", ifgas='" + ifgas + '\'' +
                ", ifheater='" + ifheater + '\'' +
                ", ifbroadband='" + ifbroadband + '\'' +
                ", iftv='" + iftv + '\'' +
                ", ifaircondition='" + ifaircondition + '\'' +
                ", ifrefrigerator='" + ifrefrigerator + '\'' +
                ", ifwashingmachine='" + ifwashingmachine + '\'' +
                ", ifwaterheater='" + ifwaterheater + '\'' +
                ", tourType='" + tourType + '\'' +
                ", phoneBeanList=" + phoneBeanList +
                ", onContentChangeListener=" + onContentChangeListener +
                '}';
    }

    public String getAge() {
        return age;
    }

    /**
     * Stores without comparing or notifying, and takes no `which`, unlike setDownpayment.
     */
    public void setAge(String age) {
        this.age = age;
    }

    public String getRoomNum() {
        return roomNum;
    }

    /**
     * The room, hall, toilet, kitchen and balcony count setters all store silently, so a listener
     * learns nothing about changes to these counts.
     */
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

    public String getGuestId() {
        return guestId;
    }

    public void setGuestId(String guestId) {
        this.guestId = guestId;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    /**
     * If the field holds "500" and "500" is passed, equals matches and the method returns before
     * storing or notifying. Passing "600" stores it and calls contentChange("600", which). A null
     * argument skips the comparison, so it is stored and reported even when the field was already
     * null.
     */
    public void setPaymentAmount(String paymentAmount, int which) {
        if(paymentAmount != null && paymentAmount.equals(this.paymentAmount)){
            return;
        }
        this.paymentAmount = paymentAmount;
        if(onContentChangeListener != null){
            onContentChangeListener.contentChange(paymentAmount, which);
        }
    }

    public String getCallRecordId() {
        return callRecordId;
    }

    public void setCallRecordId(String callRecordId) {
        this.callRecordId = callRecordId;
    }

    public String getCallRecordAddress() {
        return callRecordAddress;
    }

    public void setCallRecordAddress(String callRecordAddress) {
        this.callRecordAddress = callRecordAddress;
    }

    public String getTourType() {
        return tourType;
    }

    /**
     * Plain assignment with no listener call, the same as writing the public field directly.
     */
    public void setTourType(String tourType) {
        this.tourType = tourType;
    }

    public String getRentTypeId() {
        return rentTypeId;
    }

    /**
     * Same compare, store, notify sequence as setPaymentAmount. `which` reaches the listener
     * unchanged, so the receiver can tell which input produced the value.
     */
    public void setRentTypeId(String rentTypeId, int which) {
        if(rentTypeId != null && rentTypeId.equals(this.rentTypeId)){
            return;
        }
        this.rentTypeId = rentTypeId;
        if(onContentChangeListener != null){
            onContentChangeListener.contentChange(rentTypeId, which);
        }
    }

    public String getPayforTypeId() {
        return payforTypeId;
    }

    /**
     * Another notifying setter. Two calls with the same non-null id produce one callback, and two
     * calls with null produce two.
     */
    public void setPayforTypeId(String payforTypeId, int which) {
        if(payforTypeId != null && payforTypeId.equals(this.payforTypeId)){
            return;
        }
        this.payforTypeId = payforTypeId;
        if(onContentChangeListener != null){
            onContentChangeListener.contentChange(payforTypeId, which);
        }
    }

    public String getZoneId() {
        return zoneId;
    }

    /**
     * Only a non-null value equal to the current zoneId counts as no change. Calling with "1" then
     * "1" notifies once, while "1" then "2" notifies twice.
     */
    public void setZoneId(String zoneId, int which) {
        if(zoneId != null && zoneId.equals(this.zoneId)){
            return;
        }
        this.zoneId = zoneId;
        if(onContentChangeListener != null){
            onContentChangeListener.contentChange(zoneId, which);
        }
    }

    public String getLowfloor() {
        return lowfloor;
    }

    /**
     * Reports the new low floor. Its partner setHighfloor stores without reporting, so a listener
     * only hears about the lower end of the floor range.
     */
    public void setLowfloor(String lowfloor, int which) {
        if(lowfloor != null && lowfloor.equals(this.lowfloor)){
            return;
        }
        this.lowfloor = lowfloor;
        if(onContentChangeListener != null){
            onContentChangeListener.contentChange(lowfloor, which);
        }
    }

    public String getHighfloor() {
        return highfloor;
    }

    /**
     * Keeps the early return for an equal value but has no `which` parameter and calls no
     * listener, so a change here shows up only when the field is read.
     */
    public void setHighfloor(String highfloor) {
        if(highfloor != null && highfloor.equals(this.highfloor)){
            return;
        }
        this.highfloor = highfloor;
    }

    public String getFloortypeId() {
        return floortypeId;
    }

    /**
     * Compares the type id as a string and notifies only on a real change or on null.
     */
    public void setFloortypeId(String floortypeId, int which) {
        if(floortypeId != null && floortypeId.equals(this.floortypeId)){
            return;
        }
        this.floortypeId = floortypeId;
        if(onContentChangeListener != null){
            onContentChangeListener.contentChange(floortypeId, which);
        }
    }

    public String getHousetypeId() {
        return housetypeId;
    }

    /**
     * The whole stored string is compared, so the same ids joined in a different order count as a
     * change and are reported.
     */
    public void setHousetypeId(String housetypeId, int which) {
        if(housetypeId != null && housetypeId.equals(this.housetypeId)){
            return;
        }
        this.housetypeId = housetypeId;
        if(onContentChangeListener != null){
            onContentChangeListener.contentChange(housetypeId, which);
        }
    }

    public String getSmallsize() {
        return smallsize;
    }

    /**
     * Lower area bound, reported to the listener. Its upper bound, setLargearea, neither compares
     * nor notifies.
     */
    public void setSmallsize(String smallsize, int which) {
        if(smallsize != null && smallsize.equals(this.smallsize)){
            return;
        }
        this.smallsize = smallsize;
        if(onContentChangeListener != null){
            onContentChangeListener.contentChange(smallsize, which);
        }
    }

    public String getLargearea() {
        return largearea;
    }

    /**
     * Assigns unconditionally and tells no listener, even when the value differs.
     */
    public void setLargearea(String largearea) {
        this.largearea = largearea;
    }

    public String getLowprice() {
        return lowprice;
    }

    /**
     * Reported to the listener. The matching upper bound in setTotalpricehigh is stored silently.
     */
    public void setLowprice(String lowprice, int which) {
        if(lowprice != null && lowprice.equals(this.lowprice)){
            return;
        }
        this.lowprice = lowprice;
        if(onContentChangeListener != null){
            onContentChangeListener.contentChange(lowprice, which);
        }
    }

    public String getTotalpricehigh() {
        return totalpricehigh;
    }

    /**
     * Equal non-null values return early, but like setHighfloor this setter never notifies, so no
     * listener sees the total price upper bound change.
     */
    public void setTotalpricehigh(String totalpricehigh) {
        if(totalpricehigh != null && totalpricehigh.equals(this.totalpricehigh)){
            return;
        }
        this.totalpricehigh = totalpricehigh;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Notifies with the new price and `which` after storing it. The field is updated before the
     * callback runs, so a listener that calls getPrice sees the new value.
     */
    public void setPrice(String price, int which) {
        if(price != null && price.equals(this.price)){
            return;
        }
        this.price = price;
        if(onContentChangeListener != null){
            onContentChangeListener.contentChange(price, which);
        }
    }

    public String getDownpayment() {
        return downpayment;
    }

    /**
     * Follows the same guard, then store, then notify order. Since the store precedes the
     * callback, the listener can read the whole object in its updated state.
     */
    public void setDownpayment(String downpayment, int which) {
        if(downpayment != null && downpayment.equals(this.downpayment)){
            return;
        }
        this.downpayment = downpayment;
        if(onContentChangeListener != null){
            onContentChangeListener.contentChange(downpayment, which);
        }
    }

    public String getYearago() {
        return yearago;
    }

    /**
     * Plain assignment, while the paired setAfteryears notifies. Assigning null replaces the
     * initial "" with null.
     */
    public void setYearago(String yearago) {
        this.yearago = yearago;
    }

    public String getAfteryears() {
        return afteryears;
    }

    /**
     * On a fresh object a call with "" returns early because the field already holds "". A call
     * with null stores null and notifies, and getAfteryears then returns null rather than "".
     */
    public void setAfteryears(String afteryears, int which) {
        if(afteryears != null && afteryears.equals(this.afteryears)){
            return;
        }
        this.afteryears = afteryears;
        if(onContentChangeListener != null){
            onContentChangeListener.contentChange(afteryears, which);
        }
    }

    public String getDecorateId() {
        return decorateId;
    }

    /**
     * Codes are compared as strings, so "1" and "01" are different values and switching between
     * them is reported.
     */
    public void setDecorateId(String decorateId, int which) {
        if(decorateId != null && decorateId.equals(this.decorateId)){
            return;
        }
        this.decorateId = decorateId;
        if(onContentChangeListener != null){
            onContentChangeListener.contentChange(decorateId, which);
        }
    }

    public String getUsername() {
        return username;
    }

    /**
     * This setter returns early on an equal non-null name and stores the new one, then reports it
     * to the listener.
     */
    public void setUsername(String username, int which) {
        if(username != null && username.equals(this.username)){
            return;
        }
        this.username = username;
        if(onContentChangeListener != null){
            onContentChangeListener.contentChange(username, which);
        }
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Updates only the single phone field. phoneBeanList is held separately and is neither read
     * nor changed here.
     */
    public void setPhone(String phone, int which) {
        if(phone != null && phone.equals(this.phone)){
            return;
        }
        this.phone = phone;
        if(onContentChangeListener != null){
            onContentChangeListener.contentChange(phone, which);
        }
    }

    public String getCustomerlevel() {
        return customerlevel;
    }

    /**
     * String.equals is case-sensitive, so "a" after "A" counts as a change and is reported.
     */
    public void setCustomerlevel(String customerlevel, int which) {
        if(customerlevel != null && customerlevel.equals(this.customerlevel)){
            return;
        }
        this.customerlevel = customerlevel;
        if(onContentChangeListener != null){
            onContentChangeListener.contentChange(customerlevel, which);
        }
    }

    public String getRemarks() {
        return remarks;
    }

    /**
     * An empty string is non-null: "" after "" returns early, but "" after null is stored and
     * reported.
     */
    public void setRemarks(String remarks, int which) {
        if(remarks != null && remarks.equals(this.remarks)){
            return;
        }
        this.remarks = remarks;
        if(onContentChangeListener != null){
            onContentChangeListener.contentChange(remarks, which);
        }
    }

    public String getCreateuserId() {
        return createuserId;
    }

    /**
     * Notifying setter. Comparison and storage work on the raw string with no trimming, so "7" and
     * " 7" are distinct.
     */
    public void setCreateuserId(String createuserId, int which) {
        if(createuserId != null && createuserId.equals(this.createuserId)){
            return;
        }
        this.createuserId = createuserId;
        if(onContentChangeListener != null){
            onContentChangeListener.contentChange(createuserId, which);
        }
    }

    public String getSex() {
        return sex;
    }

    /**
     * Stored as a string code and reported. Nothing here limits the value to the codes named in
     * the field comment.
     */
    public void setSex(String sex, int which) {
        if(sex != null && sex.equals(this.sex)){
            return;
        }
        this.sex = sex;
        if(onContentChangeListener != null){
            onContentChangeListener.contentChange(sex, which);
        }
    }

    public String getBuyhousetype() {
        return buyhousetype;
    }

    /**
     * Notifies on change. Any string is accepted without validation.
     */
    public void setBuyhousetype(String buyhousetype, int which) {
        if(buyhousetype != null && buyhousetype.equals(this.buyhousetype)){
            return;
        }
        this.buyhousetype = buyhousetype;
        if(onContentChangeListener != null){
            onContentChangeListener.contentChange(buyhousetype, which);
        }
    }

    public String getBuildYear() {
        return buildYear;
    }

    /**
     * Notifies on change. The value is kept as text and never parsed as a date or year here.
     */
    public void setBuildYear(String buildYear, int which) {
        if(buildYear != null && buildYear.equals(this.buildYear)){
            return;
        }
        this.buildYear = buildYear;
        if(onContentChangeListener != null){
            onContentChangeListener.contentChange(buildYear, which);
        }
    }

    public String getGenesource() {
        return genesource;
    }

    /**
     * Notifies on change, with the same early return for an equal non-null value.
     */
    public void setGenesource(String genesource, int which) {
        if(genesource != null && genesource.equals(this.genesource)){
            return;
        }
        this.genesource = genesource;
        if(onContentChangeListener != null){
            onContentChangeListener.contentChange(genesource, which);
        }
    }

    public String getGuestorigin() {
        return guestorigin;
    }

    /**
     * This setter stores the value and reports it to the listener.
     */
    public void setGuestorigin(String guestorigin, int which) {
        // The early return means the listener hears only real changes, plus every null.
        if(guestorigin != null && guestorigin.equals(this.guestorigin)){
            return;
        }
        this.guestorigin = guestorigin;
        if(onContentChangeListener != null){
            onContentChangeListener.contentChange(guestorigin, which);
        }
    }

    public String getLpids() {
        return lpids;
    }

    /**
     * Stores the joined id string without notifying. Of lpids, lpid and lpname, only setLpname
     * calls the listener.
     */
    public void setLpids(String lpids) {
        this.lpids = lpids;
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

    /**
     * Notifies with the joined name string. Neither this setter nor setLpids reads the other
     * field, so keeping ids and names aligned is up to the caller.
     */
    public void setLpname(String lpname, int which) {
        if(lpname != null && lpname.equals(this.lpname)){
            return;
        }
        this.lpname = lpname;
        if(onContentChangeListener != null){
            onContentChangeListener.contentChange(lpname, which);
        }
    }

    public String getChildSchoolName() {
        return childSchoolName;
    }

    /**
     * Silent store, unlike setPrimaryschoolName and setHighschoolName, which compare and notify.
     */
    public void setChildSchoolName(String childSchoolName) {
        this.childSchoolName = childSchoolName;
    }

    public String getChildSchoolId() {
        return childSchoolId;
    }

    /**
     * The school id setters store silently and never touch the matching name fields.
     */
    public void setChildSchoolId(String childSchoolId) {
        this.childSchoolId = childSchoolId;
    }

    public String getPrimarySchoolName() {
        return primarySchoolName;
    }

    /**
     * Compares and notifies, although its name's capitalization differs from getPrimarySchoolName.
     */
    public void setPrimaryschoolName(String primarySchoolName, int which) {
        if(primarySchoolName != null && primarySchoolName.equals(this.primarySchoolName)){
            return;
        }
        this.primarySchoolName = primarySchoolName;
        if(onContentChangeListener != null){
            onContentChangeListener.contentChange(primarySchoolName, which);
        }
    }

    public String getHighSchoolName() {
        return highSchoolName;
    }

    /**
     * Compares and notifies, like setPrimaryschoolName. The high school id is set separately
     * through setHighSchoolId.
     */
    public void setHighschoolName(String highSchoolName, int which) {
        if(highSchoolName != null && highSchoolName.equals(this.highSchoolName)){
            return;
        }
        this.highSchoolName = highSchoolName;
        if(onContentChangeListener != null){
            onContentChangeListener.contentChange(highSchoolName, which);
        }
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

    public String getStreetId() {
        return streetId;
    }

    /**
     * Notifying setter for the street id, with the usual null and equal-value rules.
     */
    public void setStreetId(String streetId, int which) {
        if(streetId != null && streetId.equals(this.streetId)){
            return;
        }
        this.streetId = streetId;
        if(onContentChangeListener != null){
            onContentChangeListener.contentChange(streetId, which);
        }
    }

    public List<PhoneBean> getPhoneBeanList() {
        return phoneBeanList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here and in any clones.
     */
    public void setPhoneBeanList(List<PhoneBean> phoneBeanList) {
        this.phoneBeanList = phoneBeanList;
    }

    public OnContentChangeListener getOnContentChangeListener() {
        return onContentChangeListener;
    }

    /**
     * Register before the edits that should be reported; setter calls made earlier change fields
     * without any callback. Passing null stops further notifications.
     */
    public void setOnContentChangeListener(OnContentChangeListener onContentChangeListener) {
        this.onContentChangeListener = onContentChangeListener;
    }

    /**
     * Callback from the notifying setters. `content` is the value just stored and may be null;
     * `which` is the int the caller passed, relayed unchanged.
     */
    public interface OnContentChangeListener{
        void contentChange(String content, int which);
    }

}
