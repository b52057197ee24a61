/*
 * Plain data holder for one new-house listing. Every field is a String with a matching getter and
 * setter, and no method checks, converts or derives a value. Each field starts as null and stays
 * null until set, so callers reading any getter must allow for null.
 */
package com.tortanix.taowulibrary.entity;

/**
 * 新房
 */

public class TwNewHouseBean {
    /**
     * Nothing in this class ties id to originId or companyId; each is set on its own.
     */
    private String id;
    private String name;
    private String alias;
    private String housesCover;
    /**
     * Prices are held as text, so no numeric range or unit is enforced. Sorting by this value
     * compares strings, which places "900" after "1000" because '9' is greater than '1'.
     */
    private String averagePrice;
    private String developCompany;
    private String propertyCompany;
    private String propertyPrice;
    private String propertyType;
    /**
     * housesAddress and saleAddress are separate fields that may differ; neither is derived from
     * the other.
     */
    private String housesAddress;
    private String saleAddress;
    private String features;
    private String remodelLevel;
    private String propertyRight;
    /**
     * Counts and ratios such as usersTotal, carTotal, carRatio, greenRate and plotRate are also
     * text. Any arithmetic needs parsing first, and a non-numeric value is accepted unchanged.
     */
    private String usersTotal;
    private String carTotal;
    private String carRatio;
    private String greenRate;
    private String plotRate;
    private String projectProgress;
    private String housePurpose;
    private String originId;
    /**
     * areaCode, cityName and businessArea are independent strings; nothing keeps them consistent
     * with each other or with the coordinates.
     */
    private String areaCode;
    private String cityName;
    private String businessArea;
    // 审核状态
    private String auditStatus;
    // 上架状态
    private String housesStatus;
    // 售卖状态
    private String saleStatus;
    /**
     * Coordinates are stored as strings and set separately, so a listing can hold lng without lat
     * or the reverse.
     */
    private String lng;
    private String lat;
    /**
     * housesBrief and features are free text with no length limit in this class.
     */
    private String housesBrief;
    /**
     * publishUser and companyId are plain values; this bean performs no lookup on them.
     */
    private String publishUser;
    private String companyId;
    /**
     * The three time fields carry whatever text is set; no format and no order between publish,
     * create and update time is checked.
     */
    private String publishTime;
    private String createTime;
    private String updateTime;

    public String getId() {
        return id;
    }

    /**
     * Setters assign the argument as given, including null or empty text.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getHousesCover() {
        return housesCover;
    }

    public void setHousesCover(String housesCover) {
        this.housesCover = housesCover;
    }

    public String getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(String averagePrice) {
        this.averagePrice = averagePrice;
    }

    public String getDevelopCompany() {
        return developCompany;
    }

    public void setDevelopCompany(String developCompany) {
        this.developCompany = developCompany;
    }

    public String getPropertyCompany() {
        return propertyCompany;
    }

    public void setPropertyCompany(String propertyCompany) {
        this.propertyCompany = propertyCompany;
    }

    public String getPropertyPrice() {
        return propertyPrice;
    }

    public void setPropertyPrice(String propertyPrice) {
        this.propertyPrice = propertyPrice;
    }

    public String getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(String propertyType) {
        this.propertyType = propertyType;
    }

    public String getHousesAddress() {
        return housesAddress;
    }

    public void setHousesAddress(String housesAddress) {
        this.housesAddress = housesAddress;
    }

    public String getSaleAddress() {
        return saleAddress;
    }

    public void setSaleAddress(String saleAddress) {
        this.saleAddress = saleAddress;
    }

    public String getFeatures() {
        return features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public String getRemodelLevel() {
        return remodelLevel;
    }

    public void setRemodelLevel(String remodelLevel) {
        this.remodelLevel = remodelLevel;
    }

    public String getPropertyRight() {
        return propertyRight;
    }

    public void setPropertyRight(String propertyRight) {
        this.propertyRight = propertyRight;
    }

    public String getUsersTotal() {
        return usersTotal;
    }

    public void setUsersTotal(String usersTotal) {
        this.usersTotal = usersTotal;
    }

    public String getCarTotal() {
        return carTotal;
    }

    public void setCarTotal(String carTotal) {
        this.carTotal = carTotal;
    }

    public String getCarRatio() {
        return carRatio;
    }

    public void setCarRatio(String carRatio) {
        this.carRatio = carRatio;
    }

    public String getGreenRate() {
        return greenRate;
    }

    public void setGreenRate(String greenRate) {
        this.greenRate = greenRate;
    }

    public String getPlotRate() {
        return plotRate;
    }

    public void setPlotRate(String plotRate) {
        this.plotRate = plotRate;
    }

    public String getProjectProgress() {
        return projectProgress;
    }

    public void setProjectProgress(String projectProgress) {
        this.projectProgress = projectProgress;
    }

    public String getHousePurpose() {
        return housePurpose;
    }

    public void setHousePurpose(String housePurpose) {
        this.housePurpose = housePurpose;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getBusinessArea() {
        return businessArea;
    }

    public void setBusinessArea(String businessArea) {
        this.businessArea = businessArea;
    }

    /**
     * The status getters return the raw code; this class defines no set of allowed values for the
     * three status fields.
     */
    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getHousesStatus() {
        return housesStatus;
    }

    public void setHousesStatus(String housesStatus) {
        this.housesStatus = housesStatus;
    }

    public String getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(String saleStatus) {
        this.saleStatus = saleStatus;
    }

    /**
     * Returns the raw text; a caller that needs a number must parse it and handle null.
     */
    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getHousesBrief() {
        return housesBrief;
    }

    public void setHousesBrief(String housesBrief) {
        this.housesBrief = housesBrief;
    }

    public String getPublishUser() {
        return publishUser;
    }

    public void setPublishUser(String publishUser) {
        this.publishUser = publishUser;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
