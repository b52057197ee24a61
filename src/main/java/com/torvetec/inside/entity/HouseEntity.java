/*
 * Flat mutable record of twenty-three String fields that join house location, type, state and
 * description fields with user, guest and department fields. Besides paired getters and setters
 * that store and return values unchanged, its only logic is a toString that prints every field.
 * Even ids and numbers such as floornum are Strings, so no numeric conversion or validation
 * happens here.
 */
package com.torvetec.inside.entity;

/**
 * Only the implicit no-argument constructor exists, so instances start with every field null.
 */
public class HouseEntity {


    private String deptName;
    private String contractno;
    private String sex;
    private String listingid;
    private String code;
    private String userno;
    /**
     * floornum, unitno and roomno are text, so "10" and "010" are different values and sorting
     * them gives text order, e.g. "10" before "9".
     */
    private String floornum;
    private String lpname;
    private String username;
    private String unitno;
    private String estateHouseId;
    private String roomno;
    private String houseType;
    private String userId;
    /**
     * guestId and guestCategory share names with fields in GuestUnFollowBean, but no code here
     * copies or links values between the two classes.
     */
    private String guestId;
    private String guestCategory;
    private String houseId;
    private String deptId;
    /**
     * Any text is accepted, and nothing checks it against houseTypeId or the other fields.
     */
    private String houseState;
    private String houseTypeId;
    private String floortypeId;
    private String housedes;
    private String houseDetails;

    /**
     * Builds one line of every field as name='value', in an order that differs from declaration
     * order (houseDetails follows houseId, and deptId is last). A null field prints as the text
     * null inside the quotes, so a null username gives username='null', which looks the same as a
     * username really set to "null". Fields are read directly, not through the getters.
     */
    @Override
    public String toString() {
        return "HouseEntity{" +
                "deptName='" + deptName + '\'' +
                ", contractno='" + contractno + '\'' +
                ", sex='" + sex + '\'' +
                ", listingid='" + listingid + '\'' +
                ", code='" + code + '\'' +
                ", userno='" + userno + '\'' +
                ", floornum='" + floornum + '\'' +
                ", lpname='" + lpname + '\'' +
                ", username='" + username + '\'' +
                ", unitno='" + unitno + '\'' +
                ", estateHouseId='" + estateHouseId + '\'' +
                ", roomno='" + roomno + '\'' +
                ", houseType='" + houseType + '\'' +
                ", userId='" + userId + '\'' +
                ", guestId='" + guestId + '\'' +
                ", guestCategory='" + guestCategory + '\'' +
                ", houseId='" + houseId + '\'' +
                ", houseDetails='" + houseDetails + '\'' +
                ", floortypeId='" + floortypeId + '\'' +
                ", housedes='" + housedes + '\'' +
                ", houseState='" + houseState + '\'' +
                ", houseTypeId='" + houseTypeId + '\'' +
                ", deptId='" + deptId + '\'' +

                '}';
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getContractno() {
        return contractno;
    }

    public void setContractno(String contractno) {
        this.contractno = contractno;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getListingid() {
        return listingid;
    }

    public void setListingid(String listingid) {
        this.listingid = listingid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUserno() {
        return userno;
    }

    public void setUserno(String userno) {
        this.userno = userno;
    }

    public String getFloornum() {
        return floornum;
    }

    public void setFloornum(String floornum) {
        this.floornum = floornum;
    }

    public String getLpname() {
        return lpname;
    }

    public void setLpname(String lpname) {
        this.lpname = lpname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUnitno() {
        return unitno;
    }

    public void setUnitno(String unitno) {
        this.unitno = unitno;
    }

    public String getEstateHouseId() {
        return estateHouseId;
    }

    public void setEstateHouseId(String estateHouseId) {
        this.estateHouseId = estateHouseId;
    }

    public String getRoomno() {
        return roomno;
    }

    public void setRoomno(String roomno) {
        this.roomno = roomno;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGuestId() {
        return guestId;
    }

    public void setGuestId(String guestId) {
        this.guestId = guestId;
    }

    public String getGuestCategory() {
        return guestCategory;
    }

    public void setGuestCategory(String guestCategory) {
        this.guestCategory = guestCategory;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getHouseState() {
        return houseState;
    }

    public void setHouseState(String houseState) {
        this.houseState = houseState;
    }

    public String getHouseTypeId() {
        return houseTypeId;
    }

    public void setHouseTypeId(String houseTypeId) {
        this.houseTypeId = houseTypeId;
    }

    public String getFloortypeId() {
        return floortypeId;
    }

    public void setFloortypeId(String floortypeId) {
        this.floortypeId = floortypeId;
    }

    /**
     * housedes and houseDetails are separate fields; setting one never fills the other.
     */
    public String getHousedes() {
        return housedes;
    }

    public void setHousedes(String housedes) {
        this.housedes = housedes;
    }

    public String getHouseDetails() {
        return houseDetails;
    }

    public void setHouseDetails(String houseDetails) {
        this.houseDetails = houseDetails;
    }


}
