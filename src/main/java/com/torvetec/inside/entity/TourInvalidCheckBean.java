/*
 * Carries a guest record together with check fields such as checkId, checkState, checkTime and
 * checkUserId, as flat text fields with a getter and setter for each. Every field is a String and
 * starts as null. There is no constructor beyond the implicit one, no validation and no derived
 * value, so each getter returns exactly what its setter last stored. Pairs such as an id and its
 * name are separate fields that the class never reconciles, so whoever fills the bean must set
 * both sides.
 */
package com.torvetec.inside.entity;

/**
 * equals and hashCode are not overridden, so equality is object identity and two beans with the
 * same checkId are distinct keys in a map.
 */
public class TourInvalidCheckBean {

    private String guestId;
    /**
     * timeSxis and guestTimelineTotal are held as given, and nothing here computes one from the
     * other.
     */
    private String timeSxis;
    private String guestTimelineTotal;
    private String checkId;
    /**
     * checkState, guestState, nowState and publicState are four independent strings. Setting one
     * does not change the others, and none is limited to a fixed set of values.
     */
    private String checkState;
    private String username;
    private String createuserId;
    private String phone;
    private String sex;
    /**
     * age, score, csCount and dkCount are kept as text, so a caller doing sums must parse them,
     * and a null or empty value makes Integer.parseInt throw. Sorted as text, "10" comes before
     * "9".
     */
    private String age;
    /**
     * housetypeId and housetypename are stored apart, so updating the id leaves the old name in
     * place until setHousetypename is called too.
     */
    private String housetypeId;
    private String guestCategory;
    /**
     * No check orders smallsize against largearea or lowprice against totalpricehigh, so any pair
     * of strings is accepted.
     */
    private String smallsize;
    private String downpayment;
    /**
     * isProtected, isCollect, ifHouseConvert and isPublic are flags held as String rather than
     * boolean. Tests on them must use equals on the expected text and treat null as its own case.
     */
    private String isProtected;
    private String largearea;
    private String lowprice;
    private String totalpricehigh;
    private String decoratename;
    private String score;
    /**
     * guestoriginName and guestorigin are filled independently, as are invalidTypeStr and
     * invalidType, and createtimeName and createtime. The class keeps no link between the fields
     * of each pair.
     */
    private String guestoriginName;
    private String isCollect;
    private String housetypename;
    private String zoneId;
    /**
     * minRent and maxRent, and lowfloor and highfloor further down, are kept without comparing
     * them, so a minimum above its maximum is stored unchanged.
     */
    private String minRent;
    private String maxRent;
    private String guestState;
    private String convertTime;
    private String recentContactTime;
    private String checkTime;
    private String lpname;
    private String lowfloor;
    private String highfloor;
    private String guestorigin;
    private String parentId;
    private String followtime;
    private String csCount;
    private String dkCount;
    private String zoneName;
    private String createtimeName;
    private String floortypeName;
    private String invalidTypeStr;
    private String createtime;
    /**
     * callRecordAddress is only text, and the bean never opens or checks it.
     */
    private String callRecordAddress;
    private String ifHouseConvert;
    private String publicState;
    private String isPublic;
    private String kycode;
    private String nowState;
    private String customerlevelName;
    private String genesource;
    private String invalidType;

    private String primarySchoolName;//小学
    private String highSchoolName;//中学

    /**
     * childSchoolName sits beside the two commented school names but is a separate field that
     * neither of them sets.
     */
    private String childSchoolName;
    /**
     * checkUserId and createuserId are separate fields, so they can hold different users.
     */
    private String checkUserId;

    /**
     * The getters and setters below do no copying or checks. A setter stores null or empty text as
     * given, and the matching getter returns it unchanged.
     */
    public String getGuestoriginName() {
        return guestoriginName;
    }

    public void setGuestoriginName(String guestoriginName) {
        this.guestoriginName = guestoriginName;
    }

    public String getPrimarySchoolName() {
        return primarySchoolName;
    }

    public void setPrimarySchoolName(String primarySchoolName) {
        this.primarySchoolName = primarySchoolName;
    }


    /**
     * phone has no format check, and an empty string and null are both possible and distinct.
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getCheckUserId() {
        return checkUserId;
    }

    public void setCheckUserId(String checkUserId) {
        this.checkUserId = checkUserId;
    }

    public String getHighfloor() {
        return highfloor;
    }

    public void setHighfloor(String highfloor) {
        this.highfloor = highfloor;
    }

    public String getDkCount() {
        return dkCount;
    }

    public void setDkCount(String dkCount) {
        this.dkCount = dkCount;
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

    public String getRecentContactTime() {
        return recentContactTime;
    }

    public void setRecentContactTime(String recentContactTime) {
        this.recentContactTime = recentContactTime;
    }

    public String getCreateuserId() {
        return createuserId;
    }

    public void setCreateuserId(String createuserId) {
        this.createuserId = createuserId;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getGuestorigin() {
        return guestorigin;
    }

    public void setGuestorigin(String guestorigin) {
        this.guestorigin = guestorigin;
    }

    public String getHousetypeId() {
        return housetypeId;
    }

    public void setHousetypeId(String housetypeId) {
        this.housetypeId = housetypeId;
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

    public String getCheckState() {
        return checkState;
    }

    public void setCheckState(String checkState) {
        this.checkState = checkState;
    }

    public String getCheckId() {
        return checkId;
    }

    public void setCheckId(String checkId) {
        this.checkId = checkId;
    }

    public String getCsCount() {
        return csCount;
    }

    public void setCsCount(String csCount) {
        this.csCount = csCount;
    }

    public String getIfHouseConvert() {
        return ifHouseConvert;
    }

    public void setIfHouseConvert(String ifHouseConvert) {
        this.ifHouseConvert = ifHouseConvert;
    }

    public String getSmallsize() {
        return smallsize;
    }

    public void setSmallsize(String smallsize) {
        this.smallsize = smallsize;
    }

    public String getDownpayment() {
        return downpayment;
    }

    public void setDownpayment(String downpayment) {
        this.downpayment = downpayment;
    }

    public String getIsProtected() {
        return isProtected;
    }

    public void setIsProtected(String isProtected) {
        this.isProtected = isProtected;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getTimeSxis() {
        return timeSxis;
    }

    public void setTimeSxis(String timeSxis) {
        this.timeSxis = timeSxis;
    }

    public String getGuestTimelineTotal() {
        return guestTimelineTotal;
    }

    public void setGuestTimelineTotal(String guestTimelineTotal) {
        this.guestTimelineTotal = guestTimelineTotal;
    }

    public String getGuestState() {
        return guestState;
    }

    public void setGuestState(String guestState) {
        this.guestState = guestState;
    }

    public String getFloortypeName() {
        return floortypeName;
    }

    public void setFloortypeName(String floortypeName) {
        this.floortypeName = floortypeName;
    }

    public String getInvalidTypeStr() {
        return invalidTypeStr;
    }

    public void setInvalidTypeStr(String invalidTypeStr) {
        this.invalidTypeStr = invalidTypeStr;
    }

    public String getMaxRent() {
        return maxRent;
    }

    public void setMaxRent(String maxRent) {
        this.maxRent = maxRent;
    }

    public String getFollowtime() {
        return followtime;
    }

    public void setFollowtime(String followtime) {
        this.followtime = followtime;
    }

    public String getDecoratename() {
        return decoratename;
    }

    public void setDecoratename(String decoratename) {
        this.decoratename = decoratename;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getLowfloor() {
        return lowfloor;
    }

    public void setLowfloor(String lowfloor) {
        this.lowfloor = lowfloor;
    }

    public String getCreatetimeName() {
        return createtimeName;
    }

    public void setCreatetimeName(String createtimeName) {
        this.createtimeName = createtimeName;
    }

    public String getHousetypename() {
        return housetypename;
    }

    public void setHousetypename(String housetypename) {
        this.housetypename = housetypename;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getTotalpricehigh() {
        return totalpricehigh;
    }

    public void setTotalpricehigh(String totalpricehigh) {
        this.totalpricehigh = totalpricehigh;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getConvertTime() {
        return convertTime;
    }

    public void setConvertTime(String convertTime) {
        this.convertTime = convertTime;
    }

    public String getCallRecordAddress() {
        return callRecordAddress;
    }

    public void setCallRecordAddress(String callRecordAddress) {
        this.callRecordAddress = callRecordAddress;
    }

    public String getMinRent() {
        return minRent;
    }

    public void setMinRent(String minRent) {
        this.minRent = minRent;
    }

    public String getLargearea() {
        return largearea;
    }

    public void setLargearea(String largearea) {
        this.largearea = largearea;
    }

    public String getHighSchoolName() {
        return highSchoolName;
    }

    public void setHighSchoolName(String highSchoolName) {
        this.highSchoolName = highSchoolName;
    }

    public String getPublicState() {
        return publicState;
    }

    public void setPublicState(String publicState) {
        this.publicState = publicState;
    }

    public String getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(String isPublic) {
        this.isPublic = isPublic;
    }

    public String getKycode() {
        return kycode;
    }

    public void setKycode(String kycode) {
        this.kycode = kycode;
    }

    public String getNowState() {
        return nowState;
    }

    public void setNowState(String nowState) {
        this.nowState = nowState;
    }

    public String getLowprice() {
        return lowprice;
    }

    public void setLowprice(String lowprice) {
        this.lowprice = lowprice;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getCustomerlevelName() {
        return customerlevelName;
    }

    public void setCustomerlevelName(String customerlevelName) {
        this.customerlevelName = customerlevelName;
    }

    public String getGenesource() {
        return genesource;
    }

    public void setGenesource(String genesource) {
        this.genesource = genesource;
    }

    /**
     * getInvalidType returns only the raw invalidType and does not fall back to invalidTypeStr
     * when invalidType is null.
     */
    public String getInvalidType() {
        return invalidType;
    }

    public void setInvalidType(String invalidType) {
        this.invalidType = invalidType;
    }

    /**
     * A bean built without a call to setChildSchoolName returns null here.
     */
    public String getChildSchoolName() {
        return childSchoolName;
    }

    public void setChildSchoolName(String childSchoolName) {
        this.childSchoolName = childSchoolName;
    }
}
