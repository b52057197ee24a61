/*
 * Carries one report record as a flat set of String fields with plain getters and setters; nothing
 * is validated, derived or kept in sync between fields. Status codes, dates and protection periods
 * are all text, so status checks use string equality and date arithmetic happens outside the
 * class. The record links a reporter, a guest, a property and a take-to-see user through separate
 * id and name fields, each set on its own.
 */
package com.torvetec.inside.entity.newproperty;

public class NewReportBean {


    /**
     * reporterId : 报备人手机号
     * reporterName : 报备人名字
     * reporterDeptId : 报备人部门id
     * reporterDeptName:报备人所属部室
     * signingStatus : 签约状态（1：有效，2：失效）
     * reportStatus:报备状态（0：待提交，1：报备审核中，2：报备驳回，3：报备有效，4：已带看，5：有意向，7：已签约，6：失效，8：无效）
     * dateForSigningStr : 签约时间
     * dateOrPortectedPeriodForSigning : 签约保护月份(1：1个月，2：2个月，3：3个月）
     * protectedPeriodForSigningStr : 签约保护结束时间
     * reportId : 报备单id
     * lpid : 楼盘id
     * lpName : 楼盘名字
     * takeToSeeUserId:带看人id
     * takeToSeeUserName:带看人名字
     * dateForTakingToSeeStr : 带看保护开始时间
     * dateOrPortectedPeriodForTakingToSee:带看保护结束时间
     * guestId;客户id
     * guestName;客户名字
     * reportDateStr;报备日期
     * takingStatus:带看状态(0:待提交，1：带看审核中；2：带看驳回；3。待带看；4：带看有效；5：无效）
     */

    private String reporterId;
    private String reporterName;
    private String reporterDeptId;
    private String reporterDeptName;
    /**
     * signingStatus holds its code as text, so "1".equals(getSigningStatus()) is the check that
     * tolerates null; an unset status is null, not one of the listed codes.
     */
    private String signingStatus;
    /**
     * dateForSigningStr and reportDateStr are free text; ordering them as strings matches time
     * order only if all values share one fixed-width layout.
     */
    private String dateForSigningStr;
    /**
     * The period is text, e.g. "3", which must be parsed to 3 before it can shift a date;
     * protectedPeriodForSigningStr is stored separately and is not recomputed when this field or
     * dateForSigningStr changes.
     */
    private String dateOrPortectedPeriodForSigning;
    private String protectedPeriodForSigningStr;
    private String reportId;
    private String lpid;
    private String lpName;
    private String takeToSeeUserId;
    private String takeToSeeUserName;
    private String dateForTakingToSeeStr;
    /**
     * The take-to-see dates and period live in three text fields, each written only by its own
     * setter, so none is filled in from the others.
     */
    private String dateOrPortectedPeriodForTakingToSee;
    private String protectedPeriodForTakingToSeeStr;
    /**
     * tel_xxx and tel are two independent String fields with their own accessors; setting one
     * leaves the other unchanged.
     */
    private String tel_xxx;
    private String tel;
    /**
     * reportStatus is text, so compare with equals, e.g. "3".equals(getReportStatus()); sorting
     * these codes as strings would put "10" before "2".
     */
    private String reportStatus;
    private String guestId;
    private String guestName;
    private String reportDateStr;
    /**
     * takingStatus has its own code set and setter; changing reportStatus does not update it, nor
     * the other way round.
     */
    private String takingStatus;
    private String contractId;

    public String getTakingStatus() {
        return takingStatus;
    }

    public void setTakingStatus(String takingStatus) {
        this.takingStatus = takingStatus;
    }

    public String getReportDateStr() {
        return reportDateStr;
    }

    public void setReportDateStr(String reportDateStr) {
        this.reportDateStr = reportDateStr;
    }

    public String getGuestName() {
        return guestName;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    public String getReporterDeptName() {
        return reporterDeptName;
    }

    public void setReporterDeptName(String reporterDeptName) {
        this.reporterDeptName = reporterDeptName;
    }

    public String getTel_xxx() {
        return tel_xxx;
    }

    public void setTel_xxx(String tel_xxx) {
        this.tel_xxx = tel_xxx;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getReportStatus() {
        return reportStatus;
    }

    public void setReportStatus(String reportStatus) {
        this.reportStatus = reportStatus;
    }

    public String getTakeToSeeUserName() {
        return takeToSeeUserName;
    }

    public void setTakeToSeeUserName(String takeToSeeUserName) {
        this.takeToSeeUserName = takeToSeeUserName;
    }

    public String getDateForSigningStr() {
        return dateForSigningStr;
    }

    public void setDateForSigningStr(String dateForSigningStr) {
        this.dateForSigningStr = dateForSigningStr;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getReporterName() {
        return reporterName;
    }

    public void setReporterName(String reporterName) {
        this.reporterName = reporterName;
    }

    public String getLpid() {
        return lpid;
    }

    public void setLpid(String lpid) {
        this.lpid = lpid;
    }

    public String getTakeToSeeUserId() {
        return takeToSeeUserId;
    }

    public void setTakeToSeeUserId(String takeToSeeUserId) {
        this.takeToSeeUserId = takeToSeeUserId;
    }

    public String getProtectedPeriodForTakingToSeeStr() {
        return protectedPeriodForTakingToSeeStr;
    }

    public void setProtectedPeriodForTakingToSeeStr(String protectedPeriodForTakingToSeeStr) {
        this.protectedPeriodForTakingToSeeStr = protectedPeriodForTakingToSeeStr;
    }

    public String getDateForTakingToSeeStr() {
        return dateForTakingToSeeStr;
    }

    public void setDateForTakingToSeeStr(String dateForTakingToSeeStr) {
        this.dateForTakingToSeeStr = dateForTakingToSeeStr;
    }

    public String getDateOrPortectedPeriodForTakingToSee() {
        return dateOrPortectedPeriodForTakingToSee;
    }

    public void setDateOrPortectedPeriodForTakingToSee(String dateOrPortectedPeriodForTakingToSee) {
        this.dateOrPortectedPeriodForTakingToSee = dateOrPortectedPeriodForTakingToSee;
    }

    public String getGuestId() {
        return guestId;
    }

    public void setGuestId(String guestId) {
        this.guestId = guestId;
    }

    public String getLpName() {
        return lpName;
    }

    public void setLpName(String lpName) {
        this.lpName = lpName;
    }

    public String getProtectedPeriodForSigningStr() {
        return protectedPeriodForSigningStr;
    }

    public void setProtectedPeriodForSigningStr(String protectedPeriodForSigningStr) {
        this.protectedPeriodForSigningStr = protectedPeriodForSigningStr;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getReporterDeptId() {
        return reporterDeptId;
    }

    public void setReporterDeptId(String reporterDeptId) {
        this.reporterDeptId = reporterDeptId;
    }

    public String getReporterId() {
        return reporterId;
    }

    public void setReporterId(String reporterId) {
        this.reporterId = reporterId;
    }

    public String getSigningStatus() {
        return signingStatus;
    }

    public void setSigningStatus(String signingStatus) {
        this.signingStatus = signingStatus;
    }

    /**
     * Returns the raw text; Integer.parseInt("2") gives 2, and parsing throws
     * NumberFormatException when the field is null or holds non-digits.
     */
    public String getDateOrPortectedPeriodForSigning() {
        return dateOrPortectedPeriodForSigning;
    }

    public void setDateOrPortectedPeriodForSigning(String dateOrPortectedPeriodForSigning) {
        this.dateOrPortectedPeriodForSigning = dateOrPortectedPeriodForSigning;
    }
}
