/*
 * Collects the listing fields for one submission: title, content, type and subtype fields, fee and
 * price settings, lease and room details, and the house id. All eighteen fields are strings with
 * matching getter and setter pairs and no checks, so values such as fees, areas and counts are
 * kept as raw text and start out null.
 */
package com.torvetec.inside.activity.onekeypublish.entity;

public class SubmitFangTXEntity {
    private String title;//标题
    /**
     * No length limit or trimming is applied here; the text is stored exactly as set.
     */
    private String content;
    private String ptype;
    private String buildingtype;
    private String payinfo;//租金支付方式
    private String landuseyear;
    /**
     * Stored as a string, so a ratio such as 0.5 or 50 is kept exactly as given; this class
     * neither scales nor checks it.
     */
    private String commissionRatio;
    private String subtype;
    private String propfee;
    private String propertygrade;//物管等级
    /**
     * A string rather than a boolean, so any yes/no value is kept as whatever text the setter
     * received, and null means it was never set.
     */
    private String isincludfee;
    private String pricetype;
    /**
     * roommatecount and roomarea are numbers held as text; a caller computing with them must parse
     * them and handle null or non-numeric input.
     */
    private String roommatecount;
    private String leaseroomtype;
    private String leasedetail;
    private String roomarea;
    private String roomforward;
    /**
     * The only id field in this class; nothing here requires it to be set before the other values
     * are used.
     */
    private String houseId;

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPtype() {
        return ptype;
    }

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }

    public String getBuildingtype() {
        return buildingtype;
    }

    public void setBuildingtype(String buildingtype) {
        this.buildingtype = buildingtype;
    }

    public String getPayinfo() {
        return payinfo;
    }

    public void setPayinfo(String payinfo) {
        this.payinfo = payinfo;
    }

    public String getLanduseyear() {
        return landuseyear;
    }

    public void setLanduseyear(String landuseyear) {
        this.landuseyear = landuseyear;
    }

    public String getCommissionRatio() {
        return commissionRatio;
    }

    public void setCommissionRatio(String commissionRatio) {
        this.commissionRatio = commissionRatio;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public String getPropfee() {
        return propfee;
    }

    public void setPropfee(String propfee) {
        this.propfee = propfee;
    }

    public String getPropertygrade() {
        return propertygrade;
    }

    public void setPropertygrade(String propertygrade) {
        this.propertygrade = propertygrade;
    }

    public String getIsincludfee() {
        return isincludfee;
    }

    public void setIsincludfee(String isincludfee) {
        this.isincludfee = isincludfee;
    }

    public String getPricetype() {
        return pricetype;
    }

    public void setPricetype(String pricetype) {
        this.pricetype = pricetype;
    }

    public String getRoommatecount() {
        return roommatecount;
    }

    public void setRoommatecount(String roommatecount) {
        this.roommatecount = roommatecount;
    }

    public String getLeaseroomtype() {
        return leaseroomtype;
    }

    public void setLeaseroomtype(String leaseroomtype) {
        this.leaseroomtype = leaseroomtype;
    }

    public String getLeasedetail() {
        return leasedetail;
    }

    public void setLeasedetail(String leasedetail) {
        this.leasedetail = leasedetail;
    }

    public String getRoomarea() {
        return roomarea;
    }

    public void setRoomarea(String roomarea) {
        this.roomarea = roomarea;
    }

    public String getRoomforward() {
        return roomforward;
    }

    public void setRoomforward(String roomforward) {
        this.roomforward = roomforward;
    }
}
