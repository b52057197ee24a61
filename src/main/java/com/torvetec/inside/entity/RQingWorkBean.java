/*
 * Holds one user's set of figures for a staDate, plus monthly task values, a checkstate and a
 * phone number, all as plain strings with a getter and setter for each. Every value is stored and
 * returned unchanged: nothing is parsed, summed, checked or defaulted, so any field not set stays
 * null. The one derived accessor, getDeptname, looks the department up through OrgUtil from userid
 * on every call instead of storing it, so userid must be set before it is read. Being Serializable
 * with only String fields, the bean can be passed whole between screens.
 */
package com.torvetec.inside.entity;

import com.torvetec.inside.activity.my.organize.OrgUtil;

import java.io.Serializable;

public class RQingWorkBean implements Serializable{
    /**
     * Key used by getDeptname for the organisation lookup; changing it changes the department
     * reported, since nothing is cached.
     */
    private String userid;
    private String userfullname;
    /**
     * Kept as text exactly as supplied; no date format is parsed or enforced here.
     */
    private String staDate;
    private String yestcompplannum;
    private String yestplannum;
    private String tomorrowplannum;
    /**
     * Several figures come as a base field plus newhouse and rent variants. Each is set
     * separately, and the class never checks that the variants add up to the base value, so a
     * caller showing both must fill both.
     */
    private String todaysignnum;
    private String todaysignnumnewhouse;
    private String todaysignnumrent;
    private String todaysigncommnewhouse;
    private String todaysigncommrent;
    private String todaysigncomm;
    private String todayunplancomp;
    private String todayunplannum;
    private String todaylookguenum;
    private String todaylookguenumnewhouse;
    private String todaylookguenumrent;
    private String todaynewguenum;
    private String todaynewguenumnewhouse;
    private String todaynewguenumrent;
    /**
     * todaygrabhounum has no variants, while todayprosgrabhounum has only a rent one. The variant
     * sets differ per figure, so copying code must follow the fields as declared rather than a
     * fixed pattern.
     */
    private String todaygrabhounum;
    private String todayprosgrabhounum;
    private String todayprosgrabhounumrent;
    private String todayseehounum;
    private String todayseehounumrent;
    private String todaynewhounum;
    private String todaynewhounumrent;
    private String todaynewkeyhou;
    private String todaynewkeyhourent;
    private String todaylookhounum;
    private String todaylookhounumnewhouse;
    private String todaylookhounumrent;
    private String todayhoudialnum;
    private String todayguedialnum;
    /**
     * Monthly values sit beside the daily ones in the same row, and the bean does not relate them;
     * for example, it never compares a month value with a day's count.
     */
    private String monthtasksign;
    private String monthtaskcomm;
    /**
     * Stored as an opaque string; its allowed values are not defined or checked in this class.
     */
    private String checkstate;
    private String userphone;


    /**
     * Accessors are not grouped in field order; each one reads or writes only its own field and
     * has no side effects.
     */
    public String getTodayhoudialnum() {
        return todayhoudialnum;
    }

    public void setTodayhoudialnum(String todayhoudialnum) {
        this.todayhoudialnum = todayhoudialnum;
    }

    public String getTodaylookguenumnewhouse() {
        return todaylookguenumnewhouse;
    }

    public void setTodaylookguenumnewhouse(String todaylookguenumnewhouse) {
        this.todaylookguenumnewhouse = todaylookguenumnewhouse;
    }

    public String getTodaynewguenum() {
        return todaynewguenum;
    }

    public void setTodaynewguenum(String todaynewguenum) {
        this.todaynewguenum = todaynewguenum;
    }

    public String getTodaylookhounumrent() {
        return todaylookhounumrent;
    }

    public void setTodaylookhounumrent(String todaylookhounumrent) {
        this.todaylookhounumrent = todaylookhounumrent;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getStaDate() {
        return staDate;
    }

    public void setStaDate(String staDate) {
        this.staDate = staDate;
    }

    public String getTodaynewkeyhou() {
        return todaynewkeyhou;
    }

    public void setTodaynewkeyhou(String todaynewkeyhou) {
        this.todaynewkeyhou = todaynewkeyhou;
    }

    public String getTodayunplancomp() {
        return todayunplancomp;
    }

    public void setTodayunplancomp(String todayunplancomp) {
        this.todayunplancomp = todayunplancomp;
    }

    public String getTodaynewguenumnewhouse() {
        return todaynewguenumnewhouse;
    }

    public void setTodaynewguenumnewhouse(String todaynewguenumnewhouse) {
        this.todaynewguenumnewhouse = todaynewguenumnewhouse;
    }

    /**
     * Phone text is held as given, with no format or length rule applied.
     */
    public String getUserphone() {
        return userphone;
    }

    public void setUserphone(String userphone) {
        this.userphone = userphone;
    }

    public String getTomorrowplannum() {
        return tomorrowplannum;
    }

    public void setTomorrowplannum(String tomorrowplannum) {
        this.tomorrowplannum = tomorrowplannum;
    }

    public String getTodaysignnum() {
        return todaysignnum;
    }

    public void setTodaysignnum(String todaysignnum) {
        this.todaysignnum = todaysignnum;
    }

    /**
     * todayunplannum and todayunplancomp are separate strings, and nothing here ties one to the
     * other.
     */
    public String getTodayunplannum() {
        return todayunplannum;
    }

    public void setTodayunplannum(String todayunplannum) {
        this.todayunplannum = todayunplannum;
    }

    public String getTodaylookguenum() {
        return todaylookguenum;
    }

    public void setTodaylookguenum(String todaylookguenum) {
        this.todaylookguenum = todaylookguenum;
    }

    public String getTodaynewhounum() {
        return todaynewhounum;
    }

    public void setTodaynewhounum(String todaynewhounum) {
        this.todaynewhounum = todaynewhounum;
    }

    /**
     * Derived on each call, not a field: it asks OrgUtil for the entity of the current userid and
     * returns that entity's dept name. The chain assumes the lookup finds an entity for userid, so
     * set userid first. Because nothing is stored, the value is never serialized, and it follows
     * any later setUserid.
     */
    public String getDeptname(){
        return OrgUtil.getUserEntity(userid).getDeptName();
    }

    public String getTodaysignnumrent() {
        return todaysignnumrent;
    }

    public void setTodaysignnumrent(String todaysignnumrent) {
        this.todaysignnumrent = todaysignnumrent;
    }

    public String getTodaylookguenumrent() {
        return todaylookguenumrent;
    }

    public void setTodaylookguenumrent(String todaylookguenumrent) {
        this.todaylookguenumrent = todaylookguenumrent;
    }

    public String getTodayseehounum() {
        return todayseehounum;
    }

    public void setTodayseehounum(String todayseehounum) {
        this.todayseehounum = todayseehounum;
    }

    public String getTodaynewkeyhourent() {
        return todaynewkeyhourent;
    }

    public void setTodaynewkeyhourent(String todaynewkeyhourent) {
        this.todaynewkeyhourent = todaynewkeyhourent;
    }

    public String getMonthtasksign() {
        return monthtasksign;
    }

    public void setMonthtasksign(String monthtasksign) {
        this.monthtasksign = monthtasksign;
    }

    public String getMonthtaskcomm() {
        return monthtaskcomm;
    }

    public void setMonthtaskcomm(String monthtaskcomm) {
        this.monthtaskcomm = monthtaskcomm;
    }

    public String getYestplannum() {
        return yestplannum;
    }

    public void setYestplannum(String yestplannum) {
        this.yestplannum = yestplannum;
    }

    public String getTodaygrabhounum() {
        return todaygrabhounum;
    }

    public void setTodaygrabhounum(String todaygrabhounum) {
        this.todaygrabhounum = todaygrabhounum;
    }

    /**
     * Returns whatever string was last set; it is null until a setter or deserialization fills it.
     */
    public String getCheckstate() {
        return checkstate;
    }

    public void setCheckstate(String checkstate) {
        this.checkstate = checkstate;
    }

    public String getTodaylookhounum() {
        return todaylookhounum;
    }

    public void setTodaylookhounum(String todaylookhounum) {
        this.todaylookhounum = todaylookhounum;
    }

    public String getTodayprosgrabhounum() {
        return todayprosgrabhounum;
    }

    public void setTodayprosgrabhounum(String todayprosgrabhounum) {
        this.todayprosgrabhounum = todayprosgrabhounum;
    }

    public String getTodayguedialnum() {
        return todayguedialnum;
    }

    public void setTodayguedialnum(String todayguedialnum) {
        this.todayguedialnum = todayguedialnum;
    }

    public String getTodaysigncommrent() {
        return todaysigncommrent;
    }

    public void setTodaysigncommrent(String todaysigncommrent) {
        this.todaysigncommrent = todaysigncommrent;
    }

    public String getTodayseehounumrent() {
        return todayseehounumrent;
    }

    public void setTodayseehounumrent(String todayseehounumrent) {
        this.todayseehounumrent = todayseehounumrent;
    }

    public String getTodaynewguenumrent() {
        return todaynewguenumrent;
    }

    public void setTodaynewguenumrent(String todaynewguenumrent) {
        this.todaynewguenumrent = todaynewguenumrent;
    }

    public String getTodaysignnumnewhouse() {
        return todaysignnumnewhouse;
    }

    public void setTodaysignnumnewhouse(String todaysignnumnewhouse) {
        this.todaysignnumnewhouse = todaysignnumnewhouse;
    }

    public String getTodaynewhounumrent() {
        return todaynewhounumrent;
    }

    public void setTodaynewhounumrent(String todaynewhounumrent) {
        this.todaynewhounumrent = todaynewhounumrent;
    }

    public String getTodaylookhounumnewhouse() {
        return todaylookhounumnewhouse;
    }

    public void setTodaylookhounumnewhouse(String todaylookhounumnewhouse) {
        this.todaylookhounumnewhouse = todaylookhounumnewhouse;
    }

    public String getTodaysigncommnewhouse() {
        return todaysigncommnewhouse;
    }

    public void setTodaysigncommnewhouse(String todaysigncommnewhouse) {
        this.todaysigncommnewhouse = todaysigncommnewhouse;
    }

    public String getTodaysigncomm() {
        return todaysigncomm;
    }

    public void setTodaysigncomm(String todaysigncomm) {
        this.todaysigncomm = todaysigncomm;
    }

    public String getYestcompplannum() {
        return yestcompplannum;
    }

    public void setYestcompplannum(String yestcompplannum) {
        this.yestcompplannum = yestcompplannum;
    }

    /**
     * Display name kept alongside userid; the two are set separately and are not checked against
     * each other or against OrgUtil.
     */
    public String getUserfullname() {
        return userfullname;
    }

    public void setUserfullname(String userfullname) {
        this.userfullname = userfullname;
    }

    public String getTodayprosgrabhounumrent() {
        return todayprosgrabhounumrent;
    }

    /**
     * Like every setter here, it accepts null or empty text without complaint, and the getter then
     * returns that same value.
     */
    public void setTodayprosgrabhounumrent(String todayprosgrabhounumrent) {
        this.todayprosgrabhounumrent = todayprosgrabhounumrent;
    }
}
