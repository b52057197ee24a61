/*
 * Carries one record of descriptive values as a mutable JavaBean: each private field is read and
 * written only through its own public getter and setter, and no method reads or changes any other
 * field. Apart from saleHouseNum, which is an int, every field is a String, so the bean does no
 * parsing, conversion or checking of what it holds. Callers create an instance with the implicit
 * no-argument constructor, fill it through setters in any order, and read it back through getters.
 * Nothing links related fields, so keeping them consistent is the caller's job.
 */
package com.torvetec.inside.entity;

/**
 * No constructor is declared, so the compiler supplies a public no-argument one, as the JavaBeans
 * convention expects for creating instances by reflection. Equality and hashing are inherited from
 * Object, so two instances with identical field values are still unequal and land in different
 * buckets of a HashMap or HashSet. Fields are neither final nor volatile and no method
 * synchronizes, so an instance shared between threads needs outside coordination.
 */
public class ProperyBean {

    /**
     * Like every String field here without an initializer, this starts as null, so its getter
     * returns null on a fresh instance until a setter runs; only the three school-name fields
     * start as an empty string.
     */
    private String lpid;
    private String lpname;
    private String lpno;
    private String isprec;
    private String hxtCount;
    private String averagePrice;
    private String aliasAbbreviation;
    private String developersName;
    private String detailedAddress;
    /**
     * The one primitive field: it starts at 0 and can never be null, so a value that was never set
     * cannot be told apart from an explicit 0.
     */
    private int saleHouseNum;
    private String amountOfInfo;
    private String bus;
    private String updatetime;
    private String cityId;
    private String cityName;
    private String provinceName;
    private String zoneName;
    private String totalBuildings;
    private String wccount;
    private String zccount;
    private String lpstates;
    private String developersId;
    private String lpnamespelling;
    private String createuserId;
    /**
     * Kept separately from buildingsYear further down; neither setter touches the other field, so
     * the two can hold different values.
     */
    private String buildingsYear1;
    private String creatDate;
    private String parkingsituation;
    private String buildingtypeId;
    private String ifschoolarearoom;
    /**
     * Independent of averagePrice: setting one leaves the other unchanged, and neither getter
     * falls back to the other when its own field is null.
     */
    private String averagePrice1;
    private String market;
    private String streetId;
    private String totalSet;
    /**
     * A String field distinct from the int saleHouseNum; the class never converts between them, so
     * setting saleHouseNum to 5 leaves this at null, not "5".
     */
    private String saleHouseNum1;
    private String provinceId;
    private String buildingsDate;
    private String jgzrbmId;
    private String createtime;
    private String buildName;
    private String evaltime;
    private String lpevalprice;
    private String pool;
    private String totalArea;
    private String ifZc;
    private String countryId;
    private String alias;
    private String green;
    /**
     * Separate from evaltime; no code copies or compares the two.
     */
    private String evaltime1;
    private String amountId;
    private String buildingsYear;
    private String infoId;
    private String propertyCompany;
    private String zoneId;
    private String jgFpr;
    private String propertyage;
    private String genesource;
    private String volumerate;
    private String propertyCharges;
    private String nameAbbreviation;
    private String evaldate;
    private String ifmetroroom;
    private String theSubway;
    private String chargename;
    private String infoName;
    private String personInCharge;
    private String pic;
    private String userid;
    private String streetName;
    private String picAddress;
    private String ifMap;
    private String celltype;
    private String childSchoolId;
    /**
     * Initialized to the empty string, unlike the matching childSchoolId, so on a fresh instance
     * getChildSchoolName returns "" while getChildSchoolId returns null.
     */
    private String childSchoolName = "";
    private String primarySchoolId;
    /**
     * Same empty-string default as childSchoolName; primarySchoolId above still starts as null.
     */
    private String primarySchoolName = "";
    private String highSchoolId;
    /**
     * Third field with an empty-string default; the initializer runs only at construction, so a
     * later setHighSchoolName(null) leaves it null from then on.
     */
    private String highSchoolName = "";

    /**
     * Returns the stored reference as is; because String is immutable, handing it out cannot let a
     * caller alter the bean's state.
     */
    public String getUserid() {
        return userid;
    }

    /**
     * Stores the argument without trimming or validation; null and the empty string are both kept
     * exactly as passed.
     */
    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getChildSchoolId() {
        return childSchoolId;
    }

    public void setChildSchoolId(String childSchoolId) {
        this.childSchoolId = childSchoolId;
    }

    /**
     * Returns "" until setChildSchoolName is called, then whatever was last stored, including null
     * if null was passed.
     */
    public String getChildSchoolName() {
        return childSchoolName;
    }

    /**
     * Overwrites the empty-string default; passing null does not restore it.
     */
    public void setChildSchoolName(String childSchoolName) {
        this.childSchoolName = childSchoolName;
    }

    public String getPrimarySchoolName() {
        return primarySchoolName;
    }

    public void setPrimarySchoolName(String primarySchoolName) {
        this.primarySchoolName = primarySchoolName;
    }

    public String getCelltype() {
        return celltype;
    }

    public void setCelltype(String celltype) {
        this.celltype = celltype;
    }

    public String getHighSchoolName() {
        return highSchoolName;
    }

    public void setHighSchoolName(String highSchoolName) {
        this.highSchoolName = highSchoolName;
    }

    public String getHighSchoolId() {
        return highSchoolId;
    }

    public void setHighSchoolId(String highSchoolId) {
        this.highSchoolId = highSchoolId;
    }

    public String getPrimarySchoolId() {
        return primarySchoolId;
    }

    public void setPrimarySchoolId(String primarySchoolId) {
        this.primarySchoolId = primarySchoolId;
    }

    public String getInfoName() {
        return infoName;
    }

    public void setInfoName(String infoName) {
        this.infoName = infoName;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPicAddress() {
        return picAddress;
    }

    public void setPicAddress(String picAddress) {
        this.picAddress = picAddress;
    }

    public String getPersonInCharge() {
        return personInCharge;
    }

    public void setPersonInCharge(String personInCharge) {
        this.personInCharge = personInCharge;
    }

    public String getIfMap() {
        return ifMap;
    }

    public void setIfMap(String ifMap) {
        this.ifMap = ifMap;
    }

    public String getWccount() {
        return wccount;
    }

    public void setWccount(String wccount) {
        this.wccount = wccount;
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

    public void setLpname(String lpname) {
        this.lpname = lpname;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getLpno() {
        return lpno;
    }

    public void setLpno(String lpno) {
        this.lpno = lpno;
    }

    /**
     * Although the field name starts with "is", this is a plain get-prefixed String accessor, so
     * JavaBeans introspection reports a property named isprec rather than a boolean property named
     * prec.
     */
    public String getIsprec() {
        return isprec;
    }

    public void setIsprec(String isprec) {
        this.isprec = isprec;
    }

    public String getHxtCount() {
        return hxtCount;
    }

    public void setHxtCount(String hxtCount) {
        this.hxtCount = hxtCount;
    }

    public String getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(String averagePrice) {
        this.averagePrice = averagePrice;
    }

    public String getAliasAbbreviation() {
        return aliasAbbreviation;
    }

    public void setAliasAbbreviation(String aliasAbbreviation) {
        this.aliasAbbreviation = aliasAbbreviation;
    }

    public String getDevelopersName() {
        return developersName;
    }

    public void setDevelopersName(String developersName) {
        this.developersName = developersName;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }

    /**
     * Returns 0 on a fresh instance, since the int field has no initializer.
     */
    public int getSaleHouseNum() {
        return saleHouseNum;
    }

    /**
     * Accepts any int, including negatives; there is no range check.
     */
    public void setSaleHouseNum(int saleHouseNum) {
        this.saleHouseNum = saleHouseNum;
    }

    public String getAmountOfInfo() {
        return amountOfInfo;
    }

    public void setAmountOfInfo(String amountOfInfo) {
        this.amountOfInfo = amountOfInfo;
    }

    public String getBus() {
        return bus;
    }

    public void setBus(String bus) {
        this.bus = bus;
    }

    /**
     * Returns the raw text last stored; the class does no parsing, so any format checks or
     * ordering of these values are left to the caller.
     */
    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Not derived from lpname: setLpname leaves this field untouched, so the two stay in step only
     * if callers set both.
     */
    public String getLpnamespelling() {
        return lpnamespelling;
    }

    public void setLpnamespelling(String lpnamespelling) {
        this.lpnamespelling = lpnamespelling;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getTotalBuildings() {
        return totalBuildings;
    }

    public void setTotalBuildings(String totalBuildings) {
        this.totalBuildings = totalBuildings;
    }

    public String getLpstates() {
        return lpstates;
    }

    public void setLpstates(String lpstates) {
        this.lpstates = lpstates;
    }

    public String getDevelopersId() {
        return developersId;
    }

    public void setDevelopersId(String developersId) {
        this.developersId = developersId;
    }


    public String getCreateuserId() {
        return createuserId;
    }

    public void setCreateuserId(String createuserId) {
        this.createuserId = createuserId;
    }

    public String getBuildingsYear1() {
        return buildingsYear1;
    }

    public void setBuildingsYear1(String buildingsYear1) {
        this.buildingsYear1 = buildingsYear1;
    }

    public String getZccount() {
        return zccount;
    }

    public void setZccount(String zccount) {
        this.zccount = zccount;
    }

    public String getCreatDate() {
        return creatDate;
    }

    public void setCreatDate(String creatDate) {
        this.creatDate = creatDate;
    }

    public String getParkingsituation() {
        return parkingsituation;
    }

    public void setParkingsituation(String parkingsituation) {
        this.parkingsituation = parkingsituation;
    }

    public String getBuildingtypeId() {
        return buildingtypeId;
    }

    public void setBuildingtypeId(String buildingtypeId) {
        this.buildingtypeId = buildingtypeId;
    }

    public String getIfschoolarearoom() {
        return ifschoolarearoom;
    }

    public void setIfschoolarearoom(String ifschoolarearoom) {
        this.ifschoolarearoom = ifschoolarearoom;
    }

    /**
     * Returns only averagePrice1 itself; it returns null when just averagePrice was set.
     */
    public String getAveragePrice1() {
        return averagePrice1;
    }

    public void setAveragePrice1(String averagePrice1) {
        this.averagePrice1 = averagePrice1;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getStreetId() {
        return streetId;
    }

    public void setStreetId(String streetId) {
        this.streetId = streetId;
    }

    public String getTotalSet() {
        return totalSet;
    }

    public void setTotalSet(String totalSet) {
        this.totalSet = totalSet;
    }

    /**
     * Returns the String field as stored, never a text form of getSaleHouseNum().
     */
    public String getSaleHouseNum1() {
        return saleHouseNum1;
    }

    public void setSaleHouseNum1(String saleHouseNum1) {
        this.saleHouseNum1 = saleHouseNum1;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getBuildingsDate() {
        return buildingsDate;
    }

    public void setBuildingsDate(String buildingsDate) {
        this.buildingsDate = buildingsDate;
    }

    public String getJgzrbmId() {
        return jgzrbmId;
    }

    public void setJgzrbmId(String jgzrbmId) {
        this.jgzrbmId = jgzrbmId;
    }


    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getEvaltime() {
        return evaltime;
    }

    public void setEvaltime(String evaltime) {
        this.evaltime = evaltime;
    }

    public String getLpevalprice() {
        return lpevalprice;
    }

    public void setLpevalprice(String lpevalprice) {
        this.lpevalprice = lpevalprice;
    }

    public String getPool() {
        return pool;
    }

    public void setPool(String pool) {
        this.pool = pool;
    }

    public String getTotalArea() {
        return totalArea;
    }

    public void setTotalArea(String totalArea) {
        this.totalArea = totalArea;
    }

    /**
     * JavaBeans introspection decapitalizes the part after "get", so this pair is seen as the
     * property ifZc; renaming the method renames that property for any library that maps beans by
     * accessor name.
     */
    public String getIfZc() {
        return ifZc;
    }

    public void setIfZc(String ifZc) {
        this.ifZc = ifZc;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getGreen() {
        return green;
    }

    public void setGreen(String green) {
        this.green = green;
    }

    /**
     * Reads evaltime1 only; getEvaltime is a separate accessor over a separate field.
     */
    public String getEvaltime1() {
        return evaltime1;
    }

    public void setEvaltime1(String evaltime1) {
        this.evaltime1 = evaltime1;
    }

    public String getAmountId() {
        return amountId;
    }

    public void setAmountId(String amountId) {
        this.amountId = amountId;
    }

    /**
     * Paired with getBuildingsYear1 by name only; each returns its own field.
     */
    public String getBuildingsYear() {
        return buildingsYear;
    }

    public void setBuildingsYear(String buildingsYear) {
        this.buildingsYear = buildingsYear;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getPropertyCompany() {
        return propertyCompany;
    }

    public void setPropertyCompany(String propertyCompany) {
        this.propertyCompany = propertyCompany;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getJgFpr() {
        return jgFpr;
    }

    public void setJgFpr(String jgFpr) {
        this.jgFpr = jgFpr;
    }

    public String getPropertyage() {
        return propertyage;
    }

    public void setPropertyage(String propertyage) {
        this.propertyage = propertyage;
    }

    public String getGenesource() {
        return genesource;
    }

    public void setGenesource(String genesource) {
        this.genesource = genesource;
    }

    public String getVolumerate() {
        return volumerate;
    }

    public void setVolumerate(String volumerate) {
        this.volumerate = volumerate;
    }

    public String getPropertyCharges() {
        return propertyCharges;
    }

    public void setPropertyCharges(String propertyCharges) {
        this.propertyCharges = propertyCharges;
    }

    public String getNameAbbreviation() {
        return nameAbbreviation;
    }

    public void setNameAbbreviation(String nameAbbreviation) {
        this.nameAbbreviation = nameAbbreviation;
    }

    public String getEvaldate() {
        return evaldate;
    }

    public void setEvaldate(String evaldate) {
        this.evaldate = evaldate;
    }

    public String getIfmetroroom() {
        return ifmetroroom;
    }

    public void setIfmetroroom(String ifmetroroom) {
        this.ifmetroroom = ifmetroroom;
    }

    public String getTheSubway() {
        return theSubway;
    }

    public void setTheSubway(String theSubway) {
        this.theSubway = theSubway;
    }

    /**
     * Like every getter here, this has no side effects, so calling it any number of times or in
     * any order with other accessors gives the same result until a setter changes the field.
     */
    public String getChargename() {
        return chargename;
    }

    /**
     * As with all setters in the class, this returns void rather than the bean, so setter calls
     * cannot be chained.
     */
    public void setChargename(String chargename) {
        this.chargename = chargename;
    }
}
