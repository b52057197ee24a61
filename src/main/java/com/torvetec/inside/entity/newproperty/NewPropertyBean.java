/*
 * Describes one property listing as a mutable data object: each field has a getter and setter that
 * store and return the value as given, with no checks or computed values. Most fields are Strings,
 * including counts, rates and fees such as totalSet, volumeRate and propertyFee, so any numeric
 * use of them starts with parsing by the caller. Only price and onSales are int, and the accessors
 * run in a different order from the fields but pair up by name.
 */
package com.torvetec.inside.entity.newproperty;

public class NewPropertyBean {

    /**
     * zoneName:板块名称
     * propertyage:产权年限
     * alias:楼盘别名
     * pmcName:物业
     * propertyFee:物业费
     */


    private String address;
    private String streetName;
    private String zoneName;
    /**
     * lpname and lpid have separate setters, so nothing ties a name to its id.
     */
    private String lpname;
    private String lpid;
    private String coverImgPath;
    private String loupanType;
    private String labelName;
    private String totalSet;
    /**
     * commissions is text, so any value passes through unchanged, and arithmetic on it needs
     * parsing by the caller first.
     */
    private String commissions;
    /**
     * settlementTime and delivery are free text with no date format enforced here.
     */
    private String settlementTime;
    private String delivery;
    private String salesOffices;
    private String dealerName;
    private String remarks;
    /**
     * green, volumeRate and parkingRate are Strings, so numeric comparisons need parsing first;
     * compared as text, "10" sorts before "2.5".
     */
    private String green;
    private String volumeRate;
    private String parkingRate;
    private String propertyage;
    private String alias;
    private String pmcName;
    private String propertyFee;
    /**
     * onSales is an int, so a listing where it was never set reads 0, which cannot be told apart
     * from an explicit 0.
     */
    private int onSales;
    private String developerName;
    /**
     * price is an int: it reads 0 when never set and holds only whole numbers from -2147483648 to
     * 2147483647, so a fractional amount has to be rounded by the caller before setPrice.
     */
    private int price;
    private String projectProgress;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public void setDeveloperName(String developerName) {
        this.developerName = developerName;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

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

    public String getCoverImgPath() {
        return coverImgPath;
    }

    public void setCoverImgPath(String coverImgPath) {
        this.coverImgPath = coverImgPath;
    }

    public String getLoupanType() {
        return loupanType;
    }

    public void setLoupanType(String loupanType) {
        this.loupanType = loupanType;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getTotalSet() {
        return totalSet;
    }

    public void setTotalSet(String totalSet) {
        this.totalSet = totalSet;
    }

    public String getCommissions() {
        return commissions;
    }

    public void setCommissions(String commissions) {
        this.commissions = commissions;
    }

    public String getSettlementTime() {
        return settlementTime;
    }

    public void setSettlementTime(String settlementTime) {
        this.settlementTime = settlementTime;
    }

    public String getDelivery() {
        return delivery;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public String getSalesOffices() {
        return salesOffices;
    }

    public void setSalesOffices(String salesOffices) {
        this.salesOffices = salesOffices;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getGreen() {
        return green;
    }

    public void setGreen(String green) {
        this.green = green;
    }

    public String getVolumeRate() {
        return volumeRate;
    }

    public void setVolumeRate(String volumeRate) {
        this.volumeRate = volumeRate;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getPmcName() {
        return pmcName;
    }

    public void setPmcName(String pmcName) {
        this.pmcName = pmcName;
    }

    public String getPropertyFee() {
        return propertyFee;
    }

    public void setPropertyFee(String propertyFee) {
        this.propertyFee = propertyFee;
    }

    public String getPropertyage() {
        return propertyage;
    }

    public void setPropertyage(String propertyage) {
        this.propertyage = propertyage;
    }

    /**
     * Returns an int rather than a boolean, so callers compare it with a number, e.g. getOnSales()
     * == 1.
     */
    public int getOnSales() {
        return onSales;
    }

    public void setOnSales(int onSales) {
        this.onSales = onSales;
    }

    public String getProjectProgress() {
        return projectProgress;
    }

    public void setProjectProgress(String projectProgress) {
        this.projectProgress = projectProgress;
    }

    public String getParkingRate() {
        return parkingRate;
    }

    public void setParkingRate(String parkingRate) {
        this.parkingRate = parkingRate;
    }
}
