package com.torvetec.inside.phonecall;

/**
 * Plain data holder for caller details. Every field is a String except isCallIn.
 */
public class CustomerInfo {
    private String total;
    private String message;
    private String status;
    private String listingid;
    private String lpname;
    private String username;
    private String roomno;
    private String floornum;
    private String contractno;
    private String orgName;
    /**
     * flag starts as "0" rather than null, so it is set even if the source never supplies it.
     */
    private String flag = "0";
    private String data;
    private String code;
    private String houseId;
    private String guestId;
    private String userId;
    private String sex;
    private String userno;
    private String unitno;
    /**
     * CallUtils.getHouseType reads "s" and "r" from this field. Other values give no tag.
     */
    private String houseType;
    private String phone;
    private String busiHouseId;
    private String floortypeId;
    private String housedes;
    private String nocallstate;
    private String noCallReason;
    private String guestCategory;

    /**
     * Because the accessors are isCallIn/setCallIn, bean-based mappers see this property as
     * "callIn".
     */
    private boolean isCallIn;

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getUnitno() {
        return unitno;
    }

    public void setUnitno(String unitno) {
        this.unitno = unitno;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getGuestCategory() {
        return guestCategory;
    }

    public void setGuestCategory(String guestCategory) {
        this.guestCategory = guestCategory;
    }

    public String getUserno() {
        return userno;
    }

    public void setUserno(String userno) {
        this.userno = userno;
    }

    public String getBusiHouseId() {
        return busiHouseId;
    }

    public void setBusiHouseId(String busiHouseId) {
        this.busiHouseId = busiHouseId;
    }

    public String getFloortypeId() {
        return floortypeId;
    }

    public void setFloortypeId(String floortypeId) {
        this.floortypeId = floortypeId;
    }

    public String getHousedes() {
        return housedes;
    }

    public void setHousedes(String housedes) {
        this.housedes = housedes;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getGuestId() {
        return guestId;
    }

    public void setGuestId(String guestId) {
        this.guestId = guestId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getListingid() {
        return listingid;
    }

    public void setListingid(String listingid) {
        this.listingid = listingid;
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

    public String getRoomno() {
        return roomno;
    }

    public void setRoomno(String roomno) {
        this.roomno = roomno;
    }

    public String getFloornum() {
        return floornum;
    }

    public void setFloornum(String floornum) {
        this.floornum = floornum;
    }

    public String getContractno() {
        return contractno;
    }

    public void setContractno(String contractno) {
        this.contractno = contractno;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNocallstate() {
        return nocallstate;
    }

    public void setNocallstate(String nocallstate) {
        this.nocallstate = nocallstate;
    }

    public String getNoCallReason() {
        return noCallReason;
    }

    public void setNoCallReason(String noCallReason) {
        this.noCallReason = noCallReason;
    }

    /**
     * Defaults to false when never set.
     */
    public boolean isCallIn() {
        return isCallIn;
    }

    public void setCallIn(boolean callIn) {
        isCallIn = callIn;
    }

    /**
     * busiHouseId, floortypeId and housedes are not included in this text.
     */
    @Override
    public String toString() {
        return "CustomerInfo{" +
                "total='" + total + '\'' +
                ", message='" + message + '\'' +
                ", status='" + status + '\'' +
                ", listingid='" + listingid + '\'' +
                ", lpname='" + lpname + '\'' +
                ", username='" + username + '\'' +
                ", roomno='" + roomno + '\'' +
                ", floornum='" + floornum + '\'' +
                ", contractno='" + contractno + '\'' +
                ", orgName='" + orgName + '\'' +
                ", flag='" + flag + '\'' +
                ", data='" + data + '\'' +
                ", code='" + code + '\'' +
                ", houseId='" + houseId + '\'' +
                ", guestId='" + guestId + '\'' +
                ", userId='" + userId + '\'' +
                ", sex='" + sex + '\'' +
                ", userno='" + userno + '\'' +
                ", unitno='" + unitno + '\'' +
                ", houseType='" + houseType + '\'' +
                ", phone='" + phone + '\'' +
                ", nocallstate='" + nocallstate + '\'' +
                ", noCallReason='" + noCallReason + '\'' +
                ", guestCategory='" + guestCategory + '\'' +
                ", isCallIn=" + isCallIn +
                '}';
    }
}
