/*
 * Holds one person's record as a flat, mutable set of fields: identity and account values, contact
 * details, company and department, region names and ids, personal and work attributes, and
 * pageSize and currentPage. Every method is a plain getter or setter that reads or replaces one
 * field, with no validation, conversion or cross-field logic. Any relation among fields, such as
 * an id matching its name or one date coming before another, is kept only by the code that fills
 * the object.
 */
package com.torvetec.inside.entity;

/**
 * No constructor is declared, so the compiler supplies a public no-argument one. A fresh instance
 * has every String field null, id at 0 and gpsPrive false until the setters run. No equals or
 * hashCode is declared, so two instances compare by identity even when all their fields match.
 */
public class UserBean {
    /**
     * Identifiers are kept as strings, so values such as "007" and "7" stay distinct, and this
     * class does no parsing or range check on them.
     */
    private String deptId;
    private String userId;
    private String name;
    private String userno;
    private String status;
    /**
     * job here and jobName further down are separate strings, and setting one never updates the
     * other.
     */
    private String job;
    private String phone;
    /**
     * These region names sit beside separate id and text fields such as provinceid, provinceidstr,
     * cityid, zoneid, citystr and zonestr. The class never derives one from another, so a caller
     * that changes cityid must also update cityName and citystr itself if they are meant to agree.
     */
    private String countryName;
    private String provinceName;
    private String cityName;
    private String areaName;
    private String standardName;




    /**
     * id is the only int field. Unlike the String fields it cannot be null, so an unset id reads
     * as 0 and getId cannot tell that apart from a real id of 0.
     */
    private int id;
    private String jobnumber;
    private String companyname;
    private String companyId;
    private String census;
    private String birthdateMonth;
    private String birthdateName;
    /**
     * deptname and deptName differ only in letter case but are separate fields with separate
     * accessors, getDeptname and getDeptName. Bean-style property names therefore map them to the
     * two distinct properties "deptname" and "deptName", and setting one leaves the other
     * unchanged.
     */
    private String deptname;
    private String deptName;
    private String idcard;
    /**
     * Like rating/ratingName and roleid/roleName below, education and educationName pair a field
     * with a same-stem Name field. The two are independent, so updating only one of them leaves
     * the pair out of step.
     */
    private String education;
    private String educationName;
    private String sex;
    private String qiangCount;
    private String weight;
    private String marital;
    private String brokerlevel;
    private String gradschool;
    private String childsituation;
    private String managementlevelId;
    private String workexperience;
    private String workexperience1;
    /**
     * workexperienceDesc and workexperienceAsc are two unrelated fields, as are the leaveTime and
     * entryTime Desc/Asc pairs below. Setting one does not clear or adjust the other, so both may
     * hold values at once.
     */
    private String workexperienceDesc;
    private String workexperienceAsc;
    private String y;
    private String x;
    private String tasksign;
    private String taskperf;
    private String picaddress;
    /**
     * leavetimestr is a third leave-time field beside leavetime1 and leavetime2, and none of the
     * three is derived from the others.
     */
    private String leavetimestr;
    private String createuser;
    private String lastlogintime;
    private String apponline;
    private String username;
    private String password;
    /**
     * This is a primitive boolean, so it defaults to false. Its getter follows the bean rule for
     * booleans and is named isGpsPrive, which gives the bean property name "gpsPrive".
     */
    private boolean gpsPrive;
    /**
     * pageSize and currentPage are strings, not ints, and nothing here parses them. A value such
     * as "20" or an empty string passes through unchanged, and any numeric check is left to the
     * code that reads it.
     */
    private String pageSize;
    private String currentPage;
    private String idcardaddress;
    private String genusarea;
    /**
     * entrytime1 and entrytime2, like leavetime1 and leavetime2, are independent strings. No
     * setter checks that one comes before the other or that either holds a valid date.
     */
    private String entrytime1;
    private String entrytime2;
    private String entrytimeName;
    private String leavetime1;
    private String relativesphone;
    /**
     * recentUnLoginDays is stored as text, so a value like "3" is neither compared nor summed
     * here, and a non-numeric string is accepted as is.
     */
    private String recentUnLoginDays;
    private String relativesname;
    private String leaveTimeDesc;
    private String livingin;
    private String zoneid;
    private String provinceidstr;
    private String gzId;
    private String cityid;
    private String zonestr;
    private String citystr;
    private String colnum26;
    private String durationTime;
    private String jobName;

    /**
     * These accessors sit above the shortPhone field they use. Java resolves fields across the
     * whole class body, so this order has no effect on behaviour.
     */
    public String getShortPhone() {
        return shortPhone;
    }

    public void setShortPhone(String shortPhone) {
        this.shortPhone = shortPhone;
    }

    private String shortPhone;
    private String rating;
    private String ratingName;
    private String roleid;
    private String roleName;
    private String location;
    private String headportrait;
    private String provinceid;
    private String leavetime2;
    private String managarea;
    private String leaveTimeAsc;
    private String entryTimeDesc;
    private String entryTimeAsc;
    private String wechatCard;
    private String hasSocialsecurity;
    private String isavaiphone;  //是否可通讯（公共号码）
    private String socialsecurity; //社保缴纳

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserno() {
        return userno;
    }

    public void setUserno(String userno) {
        this.userno = userno;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getStandardName() {
        return standardName;
    }

    public void setStandardName(String standardName) {
        this.standardName = standardName;
    }

    public int getId() {
        return id;
    }

    /**
     * setId takes a primitive int, so passing a null Integer unboxes at the call site and throws
     * NullPointerException before this setter runs.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getJobnumber() {
        return jobnumber;
    }

    public void setJobnumber(String jobnumber) {
        this.jobnumber = jobnumber;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCensus() {
        return census;
    }

    public void setCensus(String census) {
        this.census = census;
    }

    public String getBirthdateMonth() {
        return birthdateMonth;
    }

    public void setBirthdateMonth(String birthdateMonth) {
        this.birthdateMonth = birthdateMonth;
    }

    public String getBirthdateName() {
        return birthdateName;
    }

    public void setBirthdateName(String birthdateName) {
        this.birthdateName = birthdateName;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getEducationName() {
        return educationName;
    }

    public void setEducationName(String educationName) {
        this.educationName = educationName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getQiangCount() {
        return qiangCount;
    }

    public void setQiangCount(String qiangCount) {
        this.qiangCount = qiangCount;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getMarital() {
        return marital;
    }

    public void setMarital(String marital) {
        this.marital = marital;
    }

    public String getBrokerlevel() {
        return brokerlevel;
    }

    public void setBrokerlevel(String brokerlevel) {
        this.brokerlevel = brokerlevel;
    }

    public String getGradschool() {
        return gradschool;
    }

    public void setGradschool(String gradschool) {
        this.gradschool = gradschool;
    }

    public String getChildsituation() {
        return childsituation;
    }

    public void setChildsituation(String childsituation) {
        this.childsituation = childsituation;
    }

    public String getManagementlevelId() {
        return managementlevelId;
    }

    public void setManagementlevelId(String managementlevelId) {
        this.managementlevelId = managementlevelId;
    }

    public String getWorkexperience() {
        return workexperience;
    }

    public void setWorkexperience(String workexperience) {
        this.workexperience = workexperience;
    }

    public String getWorkexperience1() {
        return workexperience1;
    }

    public void setWorkexperience1(String workexperience1) {
        this.workexperience1 = workexperience1;
    }

    public String getWorkexperienceDesc() {
        return workexperienceDesc;
    }

    public void setWorkexperienceDesc(String workexperienceDesc) {
        this.workexperienceDesc = workexperienceDesc;
    }

    public String getWorkexperienceAsc() {
        return workexperienceAsc;
    }

    public void setWorkexperienceAsc(String workexperienceAsc) {
        this.workexperienceAsc = workexperienceAsc;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getTasksign() {
        return tasksign;
    }

    public void setTasksign(String tasksign) {
        this.tasksign = tasksign;
    }

    public String getTaskperf() {
        return taskperf;
    }

    public void setTaskperf(String taskperf) {
        this.taskperf = taskperf;
    }

    public String getPicaddress() {
        return picaddress;
    }

    public void setPicaddress(String picaddress) {
        this.picaddress = picaddress;
    }

    public String getLeavetimestr() {
        return leavetimestr;
    }

    public void setLeavetimestr(String leavetimestr) {
        this.leavetimestr = leavetimestr;
    }

    public String getCreateuser() {
        return createuser;
    }

    public void setCreateuser(String createuser) {
        this.createuser = createuser;
    }

    public String getLastlogintime() {
        return lastlogintime;
    }

    public void setLastlogintime(String lastlogintime) {
        this.lastlogintime = lastlogintime;
    }

    public String getApponline() {
        return apponline;
    }

    public void setApponline(String apponline) {
        this.apponline = apponline;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isGpsPrive() {
        return gpsPrive;
    }

    public void setGpsPrive(boolean gpsPrive) {
        this.gpsPrive = gpsPrive;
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

    public String getIdcardaddress() {
        return idcardaddress;
    }

    public void setIdcardaddress(String idcardaddress) {
        this.idcardaddress = idcardaddress;
    }

    public String getGenusarea() {
        return genusarea;
    }

    public void setGenusarea(String genusarea) {
        this.genusarea = genusarea;
    }

    public String getEntrytime1() {
        return entrytime1;
    }

    public void setEntrytime1(String entrytime1) {
        this.entrytime1 = entrytime1;
    }

    public String getEntrytime2() {
        return entrytime2;
    }

    public void setEntrytime2(String entrytime2) {
        this.entrytime2 = entrytime2;
    }

    public String getEntrytimeName() {
        return entrytimeName;
    }

    public void setEntrytimeName(String entrytimeName) {
        this.entrytimeName = entrytimeName;
    }

    public String getLeavetime1() {
        return leavetime1;
    }

    public void setLeavetime1(String leavetime1) {
        this.leavetime1 = leavetime1;
    }

    public String getRelativesphone() {
        return relativesphone;
    }

    public void setRelativesphone(String relativesphone) {
        this.relativesphone = relativesphone;
    }

    public String getRecentUnLoginDays() {
        return recentUnLoginDays;
    }

    public void setRecentUnLoginDays(String recentUnLoginDays) {
        this.recentUnLoginDays = recentUnLoginDays;
    }

    public String getRelativesname() {
        return relativesname;
    }

    public void setRelativesname(String relativesname) {
        this.relativesname = relativesname;
    }

    public String getLeaveTimeDesc() {
        return leaveTimeDesc;
    }

    public void setLeaveTimeDesc(String leaveTimeDesc) {
        this.leaveTimeDesc = leaveTimeDesc;
    }

    public String getLivingin() {
        return livingin;
    }

    public void setLivingin(String livingin) {
        this.livingin = livingin;
    }

    public String getZoneid() {
        return zoneid;
    }

    public void setZoneid(String zoneid) {
        this.zoneid = zoneid;
    }

    public String getProvinceidstr() {
        return provinceidstr;
    }

    public void setProvinceidstr(String provinceidstr) {
        this.provinceidstr = provinceidstr;
    }

    public String getGzId() {
        return gzId;
    }

    public void setGzId(String gzId) {
        this.gzId = gzId;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getZonestr() {
        return zonestr;
    }

    public void setZonestr(String zonestr) {
        this.zonestr = zonestr;
    }

    public String getCitystr() {
        return citystr;
    }

    public void setCitystr(String citystr) {
        this.citystr = citystr;
    }

    public String getColnum26() {
        return colnum26;
    }

    public void setColnum26(String colnum26) {
        this.colnum26 = colnum26;
    }

    public String getDurationTime() {
        return durationTime;
    }

    public void setDurationTime(String durationTime) {
        this.durationTime = durationTime;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getRatingName() {
        return ratingName;
    }

    public void setRatingName(String ratingName) {
        this.ratingName = ratingName;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getHeadportrait() {
        return headportrait;
    }

    public void setHeadportrait(String headportrait) {
        this.headportrait = headportrait;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public void setProvinceid(String provinceid) {
        this.provinceid = provinceid;
    }

    public String getLeavetime2() {
        return leavetime2;
    }

    public void setLeavetime2(String leavetime2) {
        this.leavetime2 = leavetime2;
    }

    public String getManagarea() {
        return managarea;
    }

    public void setManagarea(String managarea) {
        this.managarea = managarea;
    }

    public String getLeaveTimeAsc() {
        return leaveTimeAsc;
    }

    public void setLeaveTimeAsc(String leaveTimeAsc) {
        this.leaveTimeAsc = leaveTimeAsc;
    }

    public String getEntryTimeDesc() {
        return entryTimeDesc;
    }

    public void setEntryTimeDesc(String entryTimeDesc) {
        this.entryTimeDesc = entryTimeDesc;
    }

    public String getEntryTimeAsc() {
        return entryTimeAsc;
    }

    public void setEntryTimeAsc(String entryTimeAsc) {
        this.entryTimeAsc = entryTimeAsc;
    }

    public String getWechatCard() {
        return wechatCard;
    }

    public void setWechatCard(String wechatCard) {
        this.wechatCard = wechatCard;
    }

    /**
     * hasSocialsecurity and socialsecurity are unrelated in this class, and neither setter reads
     * or changes the other field.
     */
    public String getHasSocialsecurity() {
        return hasSocialsecurity;
    }

    public void setHasSocialsecurity(String hasSocialsecurity) {
        this.hasSocialsecurity = hasSocialsecurity;
    }

    /**
     * getIsavaiphone returns a String, so bean tooling sees a String property named "isavaiphone".
     * Here the "is" prefix belongs to the field name and is not the boolean accessor form used by
     * isGpsPrive. Values such as "1" or "yes" are kept exactly as given.
     */
    public String getIsavaiphone() {
        return isavaiphone;
    }

    public void setIsavaiphone(String isavaiphone) {
        this.isavaiphone = isavaiphone;
    }

    public String getSocialsecurity() {
        return socialsecurity;
    }

    public void setSocialsecurity(String socialsecurity) {
        this.socialsecurity = socialsecurity;
    }
}
