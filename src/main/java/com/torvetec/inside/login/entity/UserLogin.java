/*
 * Holds the profile of the logged-in user: identity, organisation, company and phone fields, plus
 * a nested ConfigData block with server-set switches and a nested BirthdayWish. Most members are
 * plain getters and setters. The helper methods near the end turn string codes into booleans, and
 * they read config, so config must be set before they are called. A few values come from OrgUtil
 * lookups at call time rather than from this object's own fields. getCityLatLng parses the
 * configured city coordinate into a Baidu map LatLng.
 */
package com.torvetec.inside.login.entity;

import com.baidu.mapapi.model.LatLng;
import com.torvetec.inside.activity.my.organize.OrgUtil;
import com.torvetec.inside.map.DemoApplication;

import java.util.List;

public class UserLogin {

    private String userId;
    private String head;
    private String name;
    private String jobName;
    private String workPhone;
    private String orgName;
    private String orgType;
    private String managementlevelId;
    private String password;
    /**
     * Role ids stay in the list passed to setRoleIdSet, and the getter returns that same list
     * object, so a change made through either one is visible in both.
     */
    private List<String> roleIdSet;
    /**
     * Every isX switch helper except isEssyGoout dereferences this object, and so does
     * getCityLatLng, so each throws NullPointerException if config was never set.
     */
    private ConfigData config;

    private String orgId;
    private String jobId;
    private String lookHomeOwnerStatus;
    private String ifNeedPhoneRecord;
    private String wxPublisher;
    private String companySeal;
    private String essyGoout;
    private String secondSimCode;
    private String secondSimPhone;
    private String secondSimUse;
    private String headAddress;
    private String zoneId;
    private String zoneName;
    private String signature;
    private String incumbency;
    private String releaseFlag; //每日发布钥匙提  1=提醒  0=不提醒
    private String ifRequireScan; //每日扫描身份证 0=不需要  1必须
    private String kyPhoneFlag; //是否允许一手使用卡友通 1是 2否
    private String lookRoomFlag; //是否需要约客房号  1是 2否
    /**
     * A primitive long, so it reads 0 until setLoginTime is called; this class assigns no unit to
     * it.
     */
    private long loginTime;
    /**
     * Stays null until setBirthdayWish is called, so callers need to check it before reading wish
     * fields.
     */
    private BirthdayWish birthdayWish;

    private String companyId;
    private String companyName;
    private String companyPhone;
    private String companyAddress;
    private String endtimeStr;
    private String regitertimeStr;

    public String getRegitertimeStr() {
        return regitertimeStr;
    }

    public void setRegitertimeStr(String regitertimeStr) {
        this.regitertimeStr = regitertimeStr;
    }

    public String getEndtimeStr() {
        return endtimeStr;
    }

    public void setEndtimeStr(String endtimeStr) {
        this.endtimeStr = endtimeStr;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getWorkPhone() {
        return workPhone;
    }

    public void setWorkPhone(String workPhone) {
        this.workPhone = workPhone;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public String getIncumbency() {
        return incumbency;
    }

    public void setIncumbency(String incumbency) {
        this.incumbency = incumbency;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public List<String> getRoleIdSet() {
        return roleIdSet;
    }

    public void setRoleIdSet(List<String> roleIdSet) {
        this.roleIdSet = roleIdSet;
    }

    public String getLookHomeOwnerStatus() {
        return lookHomeOwnerStatus;
    }

    public void setLookHomeOwnerStatus(String lookHomeOwnerStatus) {
        this.lookHomeOwnerStatus = lookHomeOwnerStatus;
    }

    public String getIfNeedPhoneRecord() {
        return ifNeedPhoneRecord;
    }

    public void setIfNeedPhoneRecord(String ifNeedPhoneRecord) {
        this.ifNeedPhoneRecord = ifNeedPhoneRecord;
    }

    public String getWxPublisher() {
        return wxPublisher;
    }

    public void setWxPublisher(String wxPublisher) {
        this.wxPublisher = wxPublisher;
    }

    public String getCompanySeal() {
        return companySeal;
    }

    public void setCompanySeal(String companySeal) {
        this.companySeal = companySeal;
    }

    public String getEssyGoout() {
        return essyGoout;
    }

    public void setEssyGoout(String essyGoout) {
        this.essyGoout = essyGoout;
    }

    public String getSecondSimCode() {
        return secondSimCode;
    }

    public void setSecondSimCode(String secondSimCode) {
        this.secondSimCode = secondSimCode;
    }

    /**
     * Unlike the other getters, this one turns null into "", so callers can compare or concatenate
     * the result without a null check.
     */
    public String getSecondSimPhone() {
        return secondSimPhone == null ? "" : secondSimPhone;
    }

    public void setSecondSimPhone(String secondSimPhone) {
        this.secondSimPhone = secondSimPhone;
    }

    public String getSecondSimUse() {
        return secondSimUse;
    }

    public void setSecondSimUse(String secondSimUse) {
        this.secondSimUse = secondSimUse;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public ConfigData getConfig() {
        return config;
    }

    public void setConfig(ConfigData config) {
        this.config = config;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getManagementlevelId() {
        return managementlevelId;
    }

    public void setManagementlevelId(String managementlevelId) {
        this.managementlevelId = managementlevelId;
    }

    public String getHeadAddress() {
        return headAddress;
    }

    public void setHeadAddress(String headAddress) {
        this.headAddress = headAddress;
    }

    public String getReleaseFlag() {
        return releaseFlag;
    }

    public void setReleaseFlag(String releaseFlag) {
        this.releaseFlag = releaseFlag;
    }

    public String getIfRequireScan() {
        return ifRequireScan;
    }

    public void setIfRequireScan(String ifRequireScan) {
        this.ifRequireScan = ifRequireScan;
    }

    public String getKyPhoneFlag() {
        return kyPhoneFlag;
    }

    public void setKyPhoneFlag(String kyPhoneFlag) {
        this.kyPhoneFlag = kyPhoneFlag;
    }

    public String getLookRoomFlag() {
        return lookRoomFlag;
    }

    public void setLookRoomFlag(String lookRoomFlag) {
        this.lookRoomFlag = lookRoomFlag;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public BirthdayWish getBirthdayWish() {
        return birthdayWish;
    }

    public void setBirthdayWish(BirthdayWish birthdayWish) {
        this.birthdayWish = birthdayWish;
    }

    /**
     * Plain holder of five strings for a birthday greeting, with no validation or logic of its
     * own.
     */
    public static class BirthdayWish {
        private String wishes;
        private String body;
        private String day;
        private String logo;
        private String sign;

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getWishes() {
            return wishes;
        }

        public void setWishes(String wishes) {
            this.wishes = wishes;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }

    /**
     * No separate username field exists; the work phone doubles as the username.
     */
    public String getUsername() {
        return workPhone;
    }

    /**
     * The name is resolved through OrgUtil from orgId at call time, not read from the orgName
     * field, so the two can differ if they were filled from different sources.
     */
    public String getDeptName() {
        return OrgUtil.getOrgEntity(orgId).getOrgName();
    }

    public String getDeptId() {
        return orgId;
    }


    /**
     * The picture address comes from OrgUtil's user entity for userId, not from this object's own
     * headAddress field.
     */
    public String getPicaddress() {
        return OrgUtil.getUserEntity(userId).getHeadAddress();
    }

    public String getDeptType() {
        return orgType;
    }


    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }


    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }


    // cityCoordinate 格式为 "经度,纬度"
    public LatLng getCityLatLng() {
        // For example, "116.40,39.91" splits into ["116.40","39.91"], and the result is a LatLng
        // with latitude 39.91 and longitude 116.40, because LatLng takes latitude first.
        String[] ss = config.getCityCoordinate().split(",");
        LatLng point = null;
        // With fewer than two parts, such as "116.40" or "", no point is built and null is
        // returned, so callers must handle null.
        if (ss.length > 1) {
            // Double.parseDouble throws NumberFormatException for a non-numeric part. Any parts
            // after the second are ignored.
            Double y = Double.parseDouble(ss[1]);
            Double x = Double.parseDouble(ss[0]);
            point = new LatLng(y, x);
        }
        return point;
    }

    /**
     * Reads the identify code of the user returned by DemoApplication.getUserLogin(), not of this
     * object's userId, and is true only when that code is exactly "2".
     */
    public boolean isSupervisor() {
        return "2".equals(OrgUtil.getUserEntity(DemoApplication.getUserLogin().getUserId()).getIdentify());
    }


    public boolean isManager123(){
        // True for the level strings "1", "2" and "3". A null or any other value gives false.
        return "1".equals(getManagementlevelId()) || "2".equals(getManagementlevelId()) || "3".equals(getManagementlevelId()) ;
    }

    /**
     * This and the two checks below each compare managementlevelId with one exact code string, so
     * a null level makes every one of them false.
     */
    public boolean isZoneManager(){
        return "36".equals(getManagementlevelId());
    }

    public boolean isStoreManager(){
        return "37".equals(getManagementlevelId());
    }

    public boolean isAgent(){
        return "40".equals(getManagementlevelId());
    }

    public boolean isNotAgent(){
        // Because isAgent is false for a null level, a user with no level counts as not an agent.
        return !isAgent();
    }

    // 是否可以录入蓝牙钥匙 1 是 ，2 否
    public boolean isBluetooth(){
        // Only "1" yields true. "2", null and any other value count as off, so an unset switch
        // behaves as disabled.
        return "1".equals(config.getIsBluetooth());
    }

    //房源查看客房号是否弹出电话加好友框 1 是，2 否
    public boolean isShowphone(){
        return "1".equals(config.getShowphone());
    }

    //点击客房置业时是否需要弹出回访提选框 1 是，2 否
    public boolean isLookRoomnoIsgenjin(){
        return "1".equals(config.getLookRoomnoIsgenjin());
    }

    /**
     * Reads this object's own essyGoout field rather than config, so it works even when config is
     * null; only "1" gives true.
     */
    public boolean isEssyGoout(){
        return "1".equals(essyGoout);
    }

    //是否限制拨打电话 1 是，2 否
    public boolean isCallLimit(){
        // Same rule as the other switches: only "1" enables it, and the call needs a non-null
        // config.
        return "1".equals(config.getHasCallLimit());
    }

    //卡源客源转自己时是否要弹出个人税费计算框 1 是，2 否
    public boolean isKyConvertPersonalCheck(){
        return "1".equals(config.getKyConvertPersonalCheck());
    }

    /**
     * Server-supplied settings block attached to the login. Only part of its fields have accessors
     * here, and getYYID is the only member that converts a value rather than returning it as
     * stored.
     */
    public static class ConfigData {

        private String cityCoordinate;
        private String baiduAk;
        private String defaultCityId;
        private String defaultCityName;

        private String yyServiceId;
        private String lookRoomnoTimes;
        private String yyAk;
        private String yyMcode;
        private String isBluetooth;
        private String showphone;
        private String lookRoomnoIsgenjin;
        private String hasCallLimit;
        private String kyConvertPersonalCheck;

        private String fyCheckStep2;
        private String fyCheckStep3;
        private String fyCheckStep4;
        private String fyCheckStep8;
        private String isCheckGenJin;
        private String isCheckHxt;
        private String isXianGou;
        private String isYSWTS;
        private String qiehuanBool;
        private String registrationAddress;
        private String rentGenjinTime;
        private String rentMaxUnitprice;
        private String rentMinUnitprice;
        private String rentkyGenjinTime;
        private String saleGenjinTime;
        private String saleMaxUnitprice;
        private String saleMinUnitprice;
        private String salekyGenjinTime;
        private String systemPageSize;
        private String userJobnumberAuto;

        public String getCityCoordinate() {
            return cityCoordinate;
        }

        public void setCityCoordinate(String cityCoordinate) {
            this.cityCoordinate = cityCoordinate;
        }

        public String getDefaultCityId() {
            return defaultCityId;
        }

        public void setDefaultCityId(String defaultCityId) {
            this.defaultCityId = defaultCityId;
        }

        public String getDefaultCityName() {
            return defaultCityName;
        }

        public void setDefaultCityName(String defaultCityName) {
            this.defaultCityName = defaultCityName;
        }

        public String getYyAk() {
            return yyAk;
        }

        public void setYyAk(String yyAk) {
            this.yyAk = yyAk;
        }

        public String getBaiduAk() {
            return baiduAk;
        }

        public void setBaiduAk(String baiduAk) {
            this.baiduAk = baiduAk;
        }

        public String getYyServiceId() {
            return yyServiceId;
        }

        public void setYyServiceId(String yyServiceId) {
            this.yyServiceId = yyServiceId;
        }

        public String getLookRoomnoTimes() {
            return lookRoomnoTimes;
        }

        public void setLookRoomnoTimes(String lookRoomnoTimes) {
            this.lookRoomnoTimes = lookRoomnoTimes;
        }

        /**
         * Returns yyServiceId as an int, falling back to 0 when it cannot be parsed. For example,
         * "12" gives 12 and "12a" gives 0, so a result of 0 can also mean the id was missing.
         */
        public int getYYID() {
            int i =0;
            try {
                // Integer.parseInt throws NumberFormatException for null, empty, non-digit or
                // out-of-int-range text; the catch prints the stack trace and leaves i at 0.
                i = Integer.parseInt(yyServiceId);
            }catch (Exception e){
                e.printStackTrace();
            }
            return i;
        }

        public String getIsBluetooth() {
            return isBluetooth;
        }

        public void setIsBluetooth(String isBluetooth) {
            this.isBluetooth = isBluetooth;
        }

        public String getShowphone() {
            return showphone;
        }

        public void setShowphone(String showphone) {
            this.showphone = showphone;
        }

        public String getLookRoomnoIsgenjin() {
            return lookRoomnoIsgenjin;
        }

        public void setLookRoomnoIsgenjin(String lookRoomnoIsgenjin) {
            this.lookRoomnoIsgenjin = lookRoomnoIsgenjin;
        }

        public String getHasCallLimit() {
            return hasCallLimit;
        }

        public void setHasCallLimit(String hasCallLimit) {
            this.hasCallLimit = hasCallLimit;
        }

        public String getKyConvertPersonalCheck() {
            return kyConvertPersonalCheck;
        }

        public void setKyConvertPersonalCheck(String kyConvertPersonalCheck) {
            this.kyConvertPersonalCheck = kyConvertPersonalCheck;
        }
    }
}
