/*
 * Bundles one record about a house, a guest, a user and department, start and end times, feedback
 * and satisfaction as flat text, along with paging fields and a total. An instance is built either
 * empty, with every field null, or through the all-argument constructor. After that, any field can
 * be changed through its setter. Getters and setters only store and return values. Nothing
 * validates, parses or relates fields, so keeping ids consistent with their names is up to whoever
 * fills the object.
 */
package com.torvetec.inside.entity;

/**
 * No equals, hashCode or toString is declared, so instances compare by identity.
 */
public class DKHouseEntity {
    /**
     * Several values come in pairs held in separate fields, such as starttime and starttimeName,
     * endtime and endtimeName, or deptId and deptName. Setting one half never updates the other.
     */
    private String valuename ;
    private String starttimeName ;
    private String showingsId ;
    private String endtimeName ;
    private String lpid ;
    private String usernameId ;
    private String code ;
    /**
     * userid and usernameId are distinct fields with their own accessors, and neither is copied
     * into the other.
     */
    private String userid ;
    private String housetypeIdName ;
    private String deptId ;
    private String lpname ;
    /**
     * picaddress is a plain String that is not checked or resolved here.
     */
    private String picaddress ;
    private String status;
    private String createtime ;
    private String showingstypeId ;
    /**
     * zoneId, lpid and houseId are ids kept as text, and no lookup fills lpname or houseno from
     * them.
     */
    private String zoneId ;
    private String starttime ;
    /**
     * userName and username differ only in case but are two separate fields, read by getUserName
     * and getUsername respectively. Reading the wrong one can return a value that was never set.
     */
    private String userName ;
    /**
     * currentPage and pageSize are text like the rest. A caller using them must parse them and
     * handle null, since nothing here supplies defaults.
     */
    private String currentPage ;
    private String kycode ;
    private String endtime ;
    private String houseId ;
    private String guestName ;
    /**
     * iftwoyears, ifDirect and dateFlag are flags held as text whose allowed values are not
     * checked, so callers must agree on the encoding.
     */
    private String iftwoyears ;
    private String houseno ;
    private String pageSize ;
    private String feedback ;
    private String ifDirect ;
    private String showingName ;
    private String username ;
    private String area ;
    private String roomno ;
    private String guestId ;
    /**
     * floornum, area and roomno are text, so floors must be parsed before a numeric comparison; as
     * strings, "10" sorts before "9".
     */
    private String floornum ;
    private String dateFlag ;
    private String deptName ;
    /**
     * satisfaction and feedback are stored as given, with no length or range limit applied.
     */
    private String satisfaction ;

    /**
     * total sits apart from the other fields and is not a constructor parameter. It stays null
     * after either constructor until setTotal is called.
     */
    private String total ;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Takes every field except total as a String, in declaration order, and assigns each one
     * directly. Because all parameters are Strings, the compiler cannot catch two swapped
     * arguments. For example, passing guestId in roomno's slot compiles and stores each value in
     * the other's field.
     */
    public DKHouseEntity(String valuename, String starttimeName, String showingsId, String endtimeName, String lpid, String usernameId, String code, String userid, String housetypeIdName, String deptId, String lpname, String picaddress, String status, String createtime, String showingstypeId, String zoneId, String starttime, String userName, String currentPage, String kycode, String endtime, String houseId, String guestName, String iftwoyears, String houseno, String pageSize, String feedback, String ifDirect, String showingName, String username, String area, String roomno, String guestId, String floornum, String dateFlag, String deptName, String satisfaction) {
        this.valuename = valuename;
        this.starttimeName = starttimeName;
        this.showingsId = showingsId;
        this.endtimeName = endtimeName;
        this.lpid = lpid;
        this.usernameId = usernameId;
        this.code = code;
        this.userid = userid;
        this.housetypeIdName = housetypeIdName;
        this.deptId = deptId;
        this.lpname = lpname;
        this.picaddress = picaddress;
        this.status = status;
        this.createtime = createtime;
        this.showingstypeId = showingstypeId;
        this.zoneId = zoneId;
        this.starttime = starttime;
        this.userName = userName;
        this.currentPage = currentPage;
        this.kycode = kycode;
        this.endtime = endtime;
        this.houseId = houseId;
        this.guestName = guestName;
        this.iftwoyears = iftwoyears;
        this.houseno = houseno;
        this.pageSize = pageSize;
        this.feedback = feedback;
        this.ifDirect = ifDirect;
        this.showingName = showingName;
        this.username = username;
        this.area = area;
        this.roomno = roomno;
        this.guestId = guestId;
        this.floornum = floornum;
        this.dateFlag = dateFlag;
        this.deptName = deptName;
        this.satisfaction = satisfaction;
    }

    /**
     * Leaves every field null, so values are then filled one by one through setters.
     */
    public DKHouseEntity() {
    }

    public String getValuename() {
        return valuename;
    }

    public void setValuename(String valuename) {
        this.valuename = valuename;
    }

    public String getStarttimeName() {
        return starttimeName;
    }

    public void setStarttimeName(String starttimeName) {
        this.starttimeName = starttimeName;
    }

    public String getShowingsId() {
        return showingsId;
    }

    public void setShowingsId(String showingsId) {
        this.showingsId = showingsId;
    }

    public String getEndtimeName() {
        return endtimeName;
    }

    public void setEndtimeName(String endtimeName) {
        this.endtimeName = endtimeName;
    }

    public String getLpid() {
        return lpid;
    }

    public void setLpid(String lpid) {
        this.lpid = lpid;
    }

    public String getUsernameId() {
        return usernameId;
    }

    public void setUsernameId(String usernameId) {
        this.usernameId = usernameId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getHousetypeIdName() {
        return housetypeIdName;
    }

    public void setHousetypeIdName(String housetypeIdName) {
        this.housetypeIdName = housetypeIdName;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getLpname() {
        return lpname;
    }

    public void setLpname(String lpname) {
        this.lpname = lpname;
    }

    public String getPicaddress() {
        return picaddress;
    }

    public void setPicaddress(String picaddress) {
        this.picaddress = picaddress;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getShowingstypeId() {
        return showingstypeId;
    }

    public void setShowingstypeId(String showingstypeId) {
        this.showingstypeId = showingstypeId;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public String getKycode() {
        return kycode;
    }

    public void setKycode(String kycode) {
        this.kycode = kycode;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getGuestName() {
        return guestName;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    public String getIftwoyears() {
        return iftwoyears;
    }

    public void setIftwoyears(String iftwoyears) {
        this.iftwoyears = iftwoyears;
    }

    public String getHouseno() {
        return houseno;
    }

    public void setHouseno(String houseno) {
        this.houseno = houseno;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getIfDirect() {
        return ifDirect;
    }

    public void setIfDirect(String ifDirect) {
        this.ifDirect = ifDirect;
    }

    public String getShowingName() {
        return showingName;
    }

    public void setShowingName(String showingName) {
        this.showingName = showingName;
    }

    /**
     * getUsername reads the lowercase-n field. The all-argument constructor fills that field from
     * its thirtieth parameter, while userName comes from its eighteenth.
     */
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getRoomno() {
        return roomno;
    }

    public void setRoomno(String roomno) {
        this.roomno = roomno;
    }

    public String getGuestId() {
        return guestId;
    }

    public void setGuestId(String guestId) {
        this.guestId = guestId;
    }

    public String getFloornum() {
        return floornum;
    }

    public void setFloornum(String floornum) {
        this.floornum = floornum;
    }

    public String getDateFlag() {
        return dateFlag;
    }

    public void setDateFlag(String dateFlag) {
        this.dateFlag = dateFlag;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getSatisfaction() {
        return satisfaction;
    }

    public void setSatisfaction(String satisfaction) {
        this.satisfaction = satisfaction;
    }
}
