/*
 * Collects the criteria and paging values for a customer query, every one of them a String. Most
 * fields are initialized to "" so that an untouched criterion reads as empty rather than null;
 * kyDesc and invalidType have no initializer and start null. The thirty-argument constructor
 * copies its parameters field by field. orderByCol, invalidType and the six fields from lpname to
 * hallNum can be set only through their setters. Nothing here parses, checks or combines values;
 * the object only carries them.
 */
package com.torvetec.inside.entity;

public class KeYuanInput {
    /**
     * The "" default holds only until a setter or the full constructor stores something else, and
     * null is accepted there too. A getter can therefore still return null after construction.
     */
    private String username = "";
    private String phone = "";
    private String hopeproperty = "";
    private String zoneId = "";
    private String decorateId = "";
    private String downpayment = "";
    private String customerlevel = "";
    private String orgId = "";
    private String createuserId = "";
    private String smallsize = "";
    private String largearea = "";
    private String lowprice = "";
    private String totalpricehigh = "";
    /**
     * price and price1, like createtime and createtime1, are two separate slots with no link
     * between them in this class; each is stored as given.
     */
    private String price = "";
    private String price1 = "";
    private String lowfloor = "";
    private String highfloor = "";
    private String floortypeId = "";
    private String housetypeId = "";
    private String yearago = "";
    private String afteryears = "";
    private String createtime = "";
    private String createtime1 = "";
    /**
     * Paging values are text as well. No parsing or bounds check happens here, so "0", a negative
     * number or a non-numeric value passes straight through to whoever reads it.
     */
    private String pageSize = "";
    private String currentPage = "";

    private String guestName = "";
    private String guestNo = "";
    private String guestPhone = "";
    /**
     * Has no initializer, unlike its neighbours, so getKyDesc returns null rather than "" when
     * nothing has been set.
     */
    private String kyDesc;
    private String tourType = "";

    /**
     * Not a constructor parameter; it stays "" unless setOrderByCol is called.
     */
    private String orderByCol = "";

    public String getGuestName() {
        return guestName;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    public String getGuestNo() {
        return guestNo;
    }

    public void setGuestNo(String guestNo) {
        this.guestNo = guestNo;
    }

    public String getGuestPhone() {
        return guestPhone;
    }

    public void setGuestPhone(String guestPhone) {
        this.guestPhone = guestPhone;
    }

    public String getInvalidType() {
        return invalidType;
    }

    public void setInvalidType(String invalidType) {
        this.invalidType = invalidType;
    }

    /**
     * Declared after its accessors, not initialized, and not a constructor parameter, so it reads
     * as null until setInvalidType runs.
     */
    private String invalidType;

    public String getKyDesc() {
        return kyDesc;
    }

    public void setTourType(String tourType) {
        this.tourType = tourType;
    }

    public String getTourType() {
        return tourType;
    }

    public void setKyDesc(String kyDesc) {
        this.kyDesc = kyDesc;
    }

    /**
     * Assigns each of the thirty parameters to the field of the same name, replacing the ""
     * defaults even when an argument is null. Every parameter is a String, so the compiler cannot
     * catch two arguments passed in swapped positions; order must match this list exactly.
     */
    public KeYuanInput(String username, String phone, String hopeproperty, String zoneId, String decorateId,
                       String downpayment, String customerlevel, String orgId, String createuserId,
                       String smallsize, String largearea, String lowprice, String totalpricehigh,
                       String price, String price1, String lowfloor, String highfloor, String floortypeId,
                       String housetypeId, String yearago, String afteryears, String createtime,
                       String createtime1, String pageSize, String currentPage,
                       String guestName
            , String guestNo, String guestPhone, String kyDesc, String tourType) {
        this.username = username;
        this.phone = phone;
        this.hopeproperty = hopeproperty;
        this.zoneId = zoneId;
        this.decorateId = decorateId;
        this.downpayment = downpayment;
        this.customerlevel = customerlevel;
        this.orgId = orgId;
        this.createuserId = createuserId;
        this.smallsize = smallsize;
        this.largearea = largearea;
        this.lowprice = lowprice;
        this.totalpricehigh = totalpricehigh;
        this.price = price;
        this.price1 = price1;
        this.lowfloor = lowfloor;
        this.highfloor = highfloor;
        this.floortypeId = floortypeId;
        this.housetypeId = housetypeId;
        this.yearago = yearago;
        this.afteryears = afteryears;
        this.createtime = createtime;
        this.createtime1 = createtime1;
        this.pageSize = pageSize;
        this.currentPage = currentPage;
        this.guestName = guestName;
        this.guestNo = guestNo;
        this.guestPhone = guestPhone;
        this.kyDesc = kyDesc;
        this.tourType = tourType;
    }

    /**
     * Leaves every field initializer in effect, so most criteria read as "" and kyDesc and
     * invalidType read as null.
     */
    public KeYuanInput() {
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHopeproperty() {
        return hopeproperty;
    }

    public void setHopeproperty(String hopeproperty) {
        this.hopeproperty = hopeproperty;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getDecorateId() {
        return decorateId;
    }

    public void setDecorateId(String decorateId) {
        this.decorateId = decorateId;
    }

    public String getDownpayment() {
        return downpayment;
    }

    public void setDownpayment(String downpayment) {
        this.downpayment = downpayment;
    }

    public String getCustomerlevel() {
        return customerlevel;
    }

    public void setCustomerlevel(String customerlevel) {
        this.customerlevel = customerlevel;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getCreateuserId() {
        return createuserId;
    }

    public void setCreateuserId(String createuserId) {
        this.createuserId = createuserId;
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

    public String getPrice1() {
        return price1;
    }

    public void setPrice1(String price1) {
        this.price1 = price1;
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

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCreatetime1() {
        return createtime1;
    }

    public void setCreatetime1(String createtime1) {
        this.createtime1 = createtime1;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public String getOrderByCol() {
        return orderByCol;
    }

    public void setOrderByCol(String orderByCol) {
        this.orderByCol = orderByCol;
    }

    /**
     * 楼盘名 楼层 房号 室 厅
     */
    private String lpname="";
    /**
     * These six fields are reachable only through their setters, not through the constructor, and
     * each starts as "".
     */
    private String lpid="";
    private String floornum="";
    private String roomno="";
    private String roomNum="";
    private String hallNum="";

    public String getLpname() {
        return lpname;
    }

    public void setLpname(String lpname) {
        this.lpname = lpname;
    }

    public String getLpid() {
        return lpid;
    }

    public void setLpid(String lpid) {
        this.lpid = lpid;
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

    /**
     * Singular names, unlike KeYuan's roomNums and hallNums; nothing in this class maps one to the
     * other.
     */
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
}
