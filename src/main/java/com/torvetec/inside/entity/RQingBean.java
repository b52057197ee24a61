/*
 * Holds one user's daily work report as a flat bean. It covers today's and this month's activity
 * counts split by resale, rental and new-house business, leave and approval details, review
 * details, department and manager details, plans, and a list of work items. Every value goes in
 * and out through paired getters and setters with no checks, defaults or conversions, so a fresh
 * instance has null in each text field, false in the show-member flag and a null list. Four
 * getters have no field behind them: they resolve a name or a region from a stored id through
 * OrgUtil on every call. Their results therefore follow whichever id was set last and are never
 * kept in the bean.
 */
package com.torvetec.inside.entity;

import com.torvetec.inside.activity.my.organize.OrgUtil;

import java.util.List;

/**
 * @ModuleName: com.torvetec.inside.entity
 * @Description: 日情类
 */
public class RQingBean {

    /**
     * 经理查询人员日程时会返回的字段
     */
    private boolean isShowMember;
    /**
     * Work items belonging to this record. Nothing in this class creates the list, so it stays
     * null until setrQingWorkBeanList is called, and callers should allow for that.
     */
    private List<RQingWorkBean> rQingWorkBeanList;//工作内容集合
    /**
     * 情况&&登记人查询得字段
     */
    private String accompanynum;//陪看次数（二手房）
    private String accompanynumrent;//陪看次数（租房）
    /**
     * This count and the ones below are text rather than numbers. A caller that adds, compares or
     * charts them has to parse each one and decide what to do with null, empty or non-numeric
     * values. For example, "10" sorts before "3" when compared as strings.
     */
    private String todaylooknum;//今日带看次数（二手房）
    private String todaylooknumrent;//今日带看次数（租房）
    private String todaylooknumnewhouse;//今日带看次数（新房）
    /*-------------------------------------*/
    private String checkconte;//请假内容
    /**
     * Because the state is a String, a check must compare against the text code, as in
     * "1".equals(getCheckstate()), not the number 1. A null state matches none of the three codes.
     */
    private String checkstate;//审批状态0未审批，1审批通过，2不通过
    private String checktime;//'审批时间'
    /**
     * Id of the approver. getCheckusername turns it into a display name on every call, so changing
     * this field changes that name with no other update needed.
     */
    private String checkuserid;//'审批人'
    /**
     * Department id. getGenusarea and getGenusareaname both derive the region from this value, so
     * it has to be set before either of them is called.
     */
    private String deptid;//'机构'
    /**
     * Stored separately from deptid. Nothing here keeps the name in step with the id, so setting
     * one does not update the other.
     */
    private String deptname;//'机构'
    private String intentnum;//'关注次数（二手房）'
    private String intentnumrent;// '关注次数（出租房）',
    /**
     * manageid and managename are likewise independent plain values with no lookup between them,
     * unlike the approver and reviewer ids.
     */
    private String manageid;//'店内小组里面分配那个小组，那个小组就是属于区域等同机构'
    private String managename;//'店内小组'
    private String managephone;//'经理电话'
    private String monthlookhounumrent;//'本月带看次数（租房）'
    private String monthnewguenum;//'本月新增客户（二手房）'
    private String monthnewguenumnewhouse;//'本月新增客户（新房）'
    private String monthnewguenumrent;//'本月新增客户（租房）'
    private String monthnewhounum;//'本月新增房源（二手房）'
    private String monthnewhounumrent; //'本月新增房源（出租房）',
    private String monthnewkeyhou;;///'本月新增房源钥匙'
    private String monthnewkeyhourent;//'本月新增房源钥匙（出租房）'
    private String monthsigncommnewhouse;//月佣金（新房）
    private String monthsigncommrent;//月佣金（租房）
    private String monthsignnumnewhouse;//月合同量（新房）
    private String monthsignnumrent;//月合同量（租房）
    private String monthsignperfrank;//'本月成功签约排名'
    /**
     * Dates and times in this class (staDate, checktime, updateDate, reviewtime) are kept as raw
     * text with no parsing. Their format is whatever the supplier used, and ordering them as
     * strings only works if that format happens to sort that way.
     */
    private String staDate;//'日期'
    private String todayguedialnum;//'今日新增客户电话数（二手房）'
    private String todayhoudialnum;//'今日新增电话电话数（二手房）'
    private String todaylookguenum;//'今日带看客户数,只有机构经理审核后才能审核驳回（二手房）'
    private String todaylookguenumnewhouse;//'今日带看客户数,只有机构经理审核后才能审核驳回（新房）'
    private String todaylookguenumrent;;//'今日带看客户数,只有机构经理审核后才能审核驳回（租房）'
    private String todaylookhounum;//'今日带看房源数,只有机构经理审核后才能审核驳回（二手房）'
    private String todaylookhounumnewhouse;//'今日带看房源数,只有机构经理审核后才能审核驳回（新房）'
    private String todaylookhounumrent; //'今日带看房源数,只有机构经理审核后才能审核驳回（租房）',
    private String todaynewguenum;//'今日新增客户数,只有机构经理审核后才能审核驳回（二手房）'
    private String todaynewguenumnewhouse;//'今日新增客户数,只有机构经理审核后才能审核驳回（新房）'
    private String todaynewguenumrent;// '今日新增客户数,只有机构经理审核后才能审核驳回（租房）',
    private String todaynewhounum;//'今日新增房源数,只有机构经理审核后才能审核驳回（二手房）'
    private String todaynewhounumrent;//'今日新增房源数,只有机构经理审核后才能审核驳回（租房）'
    private String todaynewkeyhou;//'今日钥匙数,只有机构经理审核后才能审核驳回（二手房）'
    private String todaynewkeyhourent;//'今日钥匙数,只有机构经理审核后才能审核驳回（租房）'
    private String todayprosgrabhounumrent;//'今日抢客总量（租房）'
    private String todayseehounumrent;//'今日见客总量（租房）'
    private String todayunplannum;//'今日完成计划外数量'
    private String tomorrowplannum;//'次日计划安排数量'
    private String updateDate;//'查询哪一个？？？登记时间？？'
    private String userid;//'用户ID'
    private String uncheckniss;//未审核数(错误)
    private String yingcheckniss;//应该审核数（错误）
    /**
     * The registrant's name is stored as given, whereas the approver's and reviewer's names are
     * looked up from their ids by the derived getters below.
     */
    private String userfullname;//登记人名字
    /**
     * Input to getReviewername, which resolves it through OrgUtil each time it is called.
     */
    private String reviewerid;//复核人id
    private String reviewconte;//复核内容
    private String reviewtime;//复核时间
    /**
     * Each field from here to the end of the list also has a plain getter and setter further down
     * and, like the rest, holds its value as text.
     */
    private String unsignday;
    private String todayprosgrabhounum;
    private String todaygrabhounum;
    private String monthgrabhounum;
    private String todayseehounum;
    private String monthlookhounum;
    private String todayunplancomp;
    private String monthsignnum;
    private String monthtasksign;
    private String monthtaskcomm;
    private String monthsigncomm;
    private String yestplannum;
    private String yestcompplannum;

    /**
     * Each accessor pair below only reads or writes its own field. The pairs are not in
     * declaration order, so a field's accessors may sit far from where the field is declared.
     */
    public String getCheckstate() {
        return checkstate;
    }

    public void setCheckstate(String checkstate) {
        this.checkstate = checkstate;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public String getManagephone() {
        return managephone;
    }

    public void setManagephone(String managephone) {
        this.managephone = managephone;
    }

    public String getMonthlookhounumrent() {
        return monthlookhounumrent;
    }

    public void setMonthlookhounumrent(String monthlookhounumrent) {
        this.monthlookhounumrent = monthlookhounumrent;
    }

    public String getMonthnewguenum() {
        return monthnewguenum;
    }

    public void setMonthnewguenum(String monthnewguenum) {
        this.monthnewguenum = monthnewguenum;
    }

    public String getMonthnewguenumnewhouse() {
        return monthnewguenumnewhouse;
    }

    public void setMonthnewguenumnewhouse(String monthnewguenumnewhouse) {
        this.monthnewguenumnewhouse = monthnewguenumnewhouse;
    }

    public String getMonthnewguenumrent() {
        return monthnewguenumrent;
    }

    public void setMonthnewguenumrent(String monthnewguenumrent) {
        this.monthnewguenumrent = monthnewguenumrent;
    }

    public String getMonthnewhounum() {
        return monthnewhounum;
    }

    public void setMonthnewhounum(String monthnewhounum) {
        this.monthnewhounum = monthnewhounum;
    }

    public String getMonthnewhounumrent() {
        return monthnewhounumrent;
    }

    public void setMonthnewhounumrent(String monthnewhounumrent) {
        this.monthnewhounumrent = monthnewhounumrent;
    }

    public String getMonthnewkeyhou() {
        return monthnewkeyhou;
    }

    public void setMonthnewkeyhou(String monthnewkeyhou) {
        this.monthnewkeyhou = monthnewkeyhou;
    }

    public String getMonthnewkeyhourent() {
        return monthnewkeyhourent;
    }

    public void setMonthnewkeyhourent(String monthnewkeyhourent) {
        this.monthnewkeyhourent = monthnewkeyhourent;
    }

    public String getMonthsigncommnewhouse() {
        return monthsigncommnewhouse;
    }

    public void setMonthsigncommnewhouse(String monthsigncommnewhouse) {
        this.monthsigncommnewhouse = monthsigncommnewhouse;
    }

    public String getMonthsigncommrent() {
        return monthsigncommrent;
    }

    public void setMonthsigncommrent(String monthsigncommrent) {
        this.monthsigncommrent = monthsigncommrent;
    }

    public String getMonthsignnumnewhouse() {
        return monthsignnumnewhouse;
    }

    public void setMonthsignnumnewhouse(String monthsignnumnewhouse) {
        this.monthsignnumnewhouse = monthsignnumnewhouse;
    }

    public String getMonthsignnumrent() {
        return monthsignnumrent;
    }

    public void setMonthsignnumrent(String monthsignnumrent) {
        this.monthsignnumrent = monthsignnumrent;
    }

    public String getMonthsignperfrank() {
        return monthsignperfrank;
    }

    public void setMonthsignperfrank(String monthsignperfrank) {
        this.monthsignperfrank = monthsignperfrank;
    }

    public String getStaDate() {
        return staDate;
    }

    public void setStaDate(String staDate) {
        this.staDate = staDate;
    }

    public String getTodayguedialnum() {
        return todayguedialnum;
    }

    public void setTodayguedialnum(String todayguedialnum) {
        this.todayguedialnum = todayguedialnum;
    }

    public String getTodayhoudialnum() {
        return todayhoudialnum;
    }

    public void setTodayhoudialnum(String todayhoudialnum) {
        this.todayhoudialnum = todayhoudialnum;
    }

    public String getTodaylookguenum() {
        return todaylookguenum;
    }

    public void setTodaylookguenum(String todaylookguenum) {
        this.todaylookguenum = todaylookguenum;
    }

    public String getTodaylookguenumnewhouse() {
        return todaylookguenumnewhouse;
    }

    public void setTodaylookguenumnewhouse(String todaylookguenumnewhouse) {
        this.todaylookguenumnewhouse = todaylookguenumnewhouse;
    }

    public String getTodaylookguenumrent() {
        return todaylookguenumrent;
    }

    public void setTodaylookguenumrent(String todaylookguenumrent) {
        this.todaylookguenumrent = todaylookguenumrent;
    }

    public String getTodaylookhounumnewhouse() {
        return todaylookhounumnewhouse;
    }

    public void setTodaylookhounumnewhouse(String todaylookhounumnewhouse) {
        this.todaylookhounumnewhouse = todaylookhounumnewhouse;
    }

    public String getTodaylookhounumrent() {
        return todaylookhounumrent;
    }

    public void setTodaylookhounumrent(String todaylookhounumrent) {
        this.todaylookhounumrent = todaylookhounumrent;
    }

    public String getTodaynewguenum() {
        return todaynewguenum;
    }

    public void setTodaynewguenum(String todaynewguenum) {
        this.todaynewguenum = todaynewguenum;
    }

    public String getTodaynewguenumnewhouse() {
        return todaynewguenumnewhouse;
    }

    public void setTodaynewguenumnewhouse(String todaynewguenumnewhouse) {
        this.todaynewguenumnewhouse = todaynewguenumnewhouse;
    }

    public String getTodaynewguenumrent() {
        return todaynewguenumrent;
    }

    public void setTodaynewguenumrent(String todaynewguenumrent) {
        this.todaynewguenumrent = todaynewguenumrent;
    }

    public String getTodaynewhounum() {
        return todaynewhounum;
    }

    public void setTodaynewhounum(String todaynewhounum) {
        this.todaynewhounum = todaynewhounum;
    }

    public String getTodaynewhounumrent() {
        return todaynewhounumrent;
    }

    public void setTodaynewhounumrent(String todaynewhounumrent) {
        this.todaynewhounumrent = todaynewhounumrent;
    }

    public String getTodaynewkeyhou() {
        return todaynewkeyhou;
    }

    public void setTodaynewkeyhou(String todaynewkeyhou) {
        this.todaynewkeyhou = todaynewkeyhou;
    }

    public String getTodaynewkeyhourent() {
        return todaynewkeyhourent;
    }

    public void setTodaynewkeyhourent(String todaynewkeyhourent) {
        this.todaynewkeyhourent = todaynewkeyhourent;
    }

    public String getTodayprosgrabhounumrent() {
        return todayprosgrabhounumrent;
    }

    public void setTodayprosgrabhounumrent(String todayprosgrabhounumrent) {
        this.todayprosgrabhounumrent = todayprosgrabhounumrent;
    }

    public String getTodayseehounumrent() {
        return todayseehounumrent;
    }

    public void setTodayseehounumrent(String todayseehounumrent) {
        this.todayseehounumrent = todayseehounumrent;
    }

    public String getTodayunplannum() {
        return todayunplannum;
    }

    public void setTodayunplannum(String todayunplannum) {
        this.todayunplannum = todayunplannum;
    }

    public String getTomorrowplannum() {
        return tomorrowplannum;
    }

    public void setTomorrowplannum(String tomorrowplannum) {
        this.tomorrowplannum = tomorrowplannum;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getCheckuserid() {
        return checkuserid;
    }

    public void setCheckuserid(String checkuserid) {
        this.checkuserid = checkuserid;
    }

    /**
     * Has no matching field or setter. It returns whatever OrgUtil.getUserName gives for the
     * current checkuserid, computed again on each call, so it is a read-only view derived from the
     * approver id.
     */
    public String getCheckusername() {
        return OrgUtil.getUserName(checkuserid);
    }

    public String getChecktime() {
        return checktime;
    }

    public void setChecktime(String checktime) {
        this.checktime = checktime;
    }

    public String getReviewconte() {
        return reviewconte;
    }

    public void setReviewconte(String reviewconte) {
        this.reviewconte = reviewconte;
    }

    public String getReviewerid() {
        return reviewerid;
    }

    public void setReviewerid(String reviewerid) {
        this.reviewerid = reviewerid;
    }

    public String getReviewtime() {
        return reviewtime;
    }

    public void setReviewtime(String reviewtime) {
        this.reviewtime = reviewtime;
    }

    /**
     * Same pattern as getCheckusername, applied to reviewerid: the reviewer's name is never stored
     * in this bean and is looked up afresh every time.
     */
    public String getReviewername() {
        return OrgUtil.getUserName(reviewerid);
    }

    /**
     * The field is named isShowMember, but the accessor pair is isShowMember/setShowMember, so by
     * JavaBeans naming the property is showMember. A mapper working from field names and one
     * working from accessors would therefore use different keys for the same flag.
     */
    public boolean isShowMember() {
        return isShowMember;
    }

    /**
     * Writes the field directly. With no initializer, the flag starts as false until this setter
     * is called.
     */
    public void setShowMember(boolean showMember) {
        isShowMember = showMember;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes to it show up
     * in this bean. The lower-case r after get comes from the field name.
     */
    public List<RQingWorkBean> getrQingWorkBeanList() {
        return rQingWorkBeanList;
    }

    /**
     * Keeps the caller's list reference as is. Later changes the caller makes to that list are
     * seen through the getter too, and passing null clears the work items.
     */
    public void setrQingWorkBeanList(List<RQingWorkBean> rQingWorkBeanList) {
        this.rQingWorkBeanList = rQingWorkBeanList;
    }

    public String getDeptid() {
        return deptid;
    }

    public void setDeptid(String deptid) {
        this.deptid = deptid;
    }

    public String getIntentnum() {
        return intentnum;
    }

    public void setIntentnum(String intentnum) {
        this.intentnum = intentnum;
    }

    public String getManageid() {
        return manageid;
    }

    public void setManageid(String manageid) {
        this.manageid = manageid;
    }

    /**
     * Derived from deptid through OrgUtil.getRegionOrg. It relies on that call returning an
     * organisation object for the current deptid, since getOrgId is called on the result straight
     * away.
     */
    public String getGenusarea() {
        return OrgUtil.getRegionOrg(deptid).getOrgId();
    }

    /**
     * Repeats the region lookup instead of sharing it with getGenusarea, so reading both the id
     * and the name performs two lookups for the same deptid.
     */
    public String getGenusareaname() {
        return OrgUtil.getRegionOrg(deptid).getOrgName();
    }

    public String getManagename() {
        return managename;
    }

    public void setManagename(String managename) {
        this.managename = managename;
    }

    public String getUncheckniss() {
        return uncheckniss;
    }

    public void setUncheckniss(String uncheckniss) {
        this.uncheckniss = uncheckniss;
    }

    public String getYingcheckniss() {
        return yingcheckniss;
    }

    public void setYingcheckniss(String yingcheckniss) {
        this.yingcheckniss = yingcheckniss;
    }

    public String getUserfullname() {
        return userfullname;
    }

    public void setUserfullname(String userfullname) {
        this.userfullname = userfullname;
    }


    public String getCheckconte() {
        return checkconte;
    }

    public void setCheckconte(String checkconte) {
        this.checkconte = checkconte;
    }

    public String getUnsignday() {
        return unsignday;
    }

    public void setUnsignday(String unsignday) {
        this.unsignday = unsignday;
    }

    public String getTodaylookhounum() {
        return todaylookhounum;
    }

    public void setTodaylookhounum(String todaylookhounum) {
        this.todaylookhounum = todaylookhounum;
    }

    public String getMonthtaskcomm() {
        return monthtaskcomm;
    }

    public void setMonthtaskcomm(String monthtaskcomm) {
        this.monthtaskcomm = monthtaskcomm;
    }

    public String getMonthsigncomm() {
        return monthsigncomm;
    }

    public void setMonthsigncomm(String monthsigncomm) {
        this.monthsigncomm = monthsigncomm;
    }

    public String getYestplannum() {
        return yestplannum;
    }

    public void setYestplannum(String yestplannum) {
        this.yestplannum = yestplannum;
    }

    public String getYestcompplannum() {
        return yestcompplannum;
    }

    public void setYestcompplannum(String yestcompplannum) {
        this.yestcompplannum = yestcompplannum;
    }

    /**
     * monthsignnum and monthtasksign, like monthsigncomm and monthtaskcomm, are independent text
     * values. The bean computes no progress or ratio between them.
     */
    public String getMonthsignnum() {
        return monthsignnum;
    }

    public void setMonthsignnum(String monthsignnum) {
        this.monthsignnum = monthsignnum;
    }

    public String getMonthtasksign() {
        return monthtasksign;
    }

    public void setMonthtasksign(String monthtasksign) {
        this.monthtasksign = monthtasksign;
    }

    /**
     * Held separately from todayunplannum; neither value is derived from the other here.
     */
    public String getTodayunplancomp() {
        return todayunplancomp;
    }

    public void setTodayunplancomp(String todayunplancomp) {
        this.todayunplancomp = todayunplancomp;
    }

    public String getMonthlookhounum() {
        return monthlookhounum;
    }

    public void setMonthlookhounum(String monthlookhounum) {
        this.monthlookhounum = monthlookhounum;
    }

    public String getTodayseehounum() {
        return todayseehounum;
    }

    public void setTodayseehounum(String todayseehounum) {
        this.todayseehounum = todayseehounum;
    }

    public String getMonthgrabhounum() {
        return monthgrabhounum;
    }

    public void setMonthgrabhounum(String monthgrabhounum) {
        this.monthgrabhounum = monthgrabhounum;
    }

    public String getTodaygrabhounum() {
        return todaygrabhounum;
    }

    public void setTodaygrabhounum(String todaygrabhounum) {
        this.todaygrabhounum = todaygrabhounum;
    }

    public String getTodayprosgrabhounum() {
        return todayprosgrabhounum;
    }

    public void setTodayprosgrabhounum(String todayprosgrabhounum) {
        this.todayprosgrabhounum = todayprosgrabhounum;
    }

    public String getIntentnumrent() {
        return intentnumrent;
    }

    public void setIntentnumrent(String intentnumrent) {
        this.intentnumrent = intentnumrent;
    }

    /**
     * The accompanied-viewing and viewing counts below are kept in one field per business type:
     * resale and rental, plus new-house for today's viewings. Any total has to be built by the
     * caller from the parsed values.
     */
    public String getAccompanynum() {
        return accompanynum;
    }

    public void setAccompanynum(String accompanynum) {
        this.accompanynum = accompanynum;
    }

    public String getAccompanynumrent() {
        return accompanynumrent;
    }

    public void setAccompanynumrent(String accompanynumrent) {
        this.accompanynumrent = accompanynumrent;
    }

    public String getTodaylooknum() {
        return todaylooknum;
    }

    public void setTodaylooknum(String todaylooknum) {
        this.todaylooknum = todaylooknum;
    }

    public String getTodaylooknumrent() {
        return todaylooknumrent;
    }

    public void setTodaylooknumrent(String todaylooknumrent) {
        this.todaylooknumrent = todaylooknumrent;
    }

    public String getTodaylooknumnewhouse() {
        return todaylooknumnewhouse;
    }

    public void setTodaylooknumnewhouse(String todaylooknumnewhouse) {
        this.todaylooknumnewhouse = todaylooknumnewhouse;
    }
}
