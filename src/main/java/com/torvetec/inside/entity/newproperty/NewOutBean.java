/*
 * Describes one outing record as a flat set of String fields with plain getters and setters;
 * nothing is computed, checked or linked between fields. Status, type and time values are all
 * text, so status checks are string comparisons and any date handling happens outside the class.
 * Submitter, guest, job, department and property each come as separate id and name fields set
 * independently, so nothing here keeps an id consistent with its name.
 */
package com.torvetec.inside.entity.newproperty;

public class NewOutBean {


    /**
     * outstatus : 1、待提交 2、待批准 3、已拒绝 4、已批准 5、已回报 6、已回访 7、已结束 8、已删除
     * recordUserName : 提交人
     * recordtime : 提交时间
     * deptname : 分部
     * deptId : 分部id
     * pkUserId:接机人
     * tkUserId:送机人
     */

    private String recordstatus;
    private String jobId;
    /**
     * plantime, returntime, outtime and recordtime are free text with no format enforced here;
     * ordering them as strings matches time order only when every value uses the same fixed-width
     * layout.
     */
    private String plantime;
    private String returntime;
    private String outplace;
    /**
     * outstatus is text, so a check reads "4".equals(getOutstatus()), which is false rather than
     * throwing when unset; sorted as strings "10" comes before "2", so order by the parsed number.
     */
    private String outstatus;
    private String jobName;
    private String lpid;
    private String lpname;
    private String name;
    private String outtype;
    private String guestId;
    private String recordUserName;
    private String outdetailid;
    private String recordtime;
    private String deptname;
    private String deptId;
    private String depttype;
    private String outtime;

    private String housecoor;
    private String leavecoor;
    private String guestPhone;
    /**
     * userId is separate from recordUserId, pkUserId and tkUserId; each setter touches only its
     * own field, so the same user may appear in several of them or all may differ.
     */
    private String userId;
    private String guestName;
    private String recordUserId;

    private String pkUserId;
    private String tkUserId;

    public String getRecordUserId() {
        return recordUserId;
    }

    public void setRecordUserId(String recordUserId) {
        this.recordUserId = recordUserId;
    }

    public String getGuestName() {
        return guestName;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    /**
     * recordstatus and outstatus are two independent text fields; setting one leaves the other
     * unchanged.
     */
    public String getRecordstatus() {
        return recordstatus;
    }

    public void setRecordstatus(String recordstatus) {
        this.recordstatus = recordstatus;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getPlantime() {
        return plantime;
    }

    public void setPlantime(String plantime) {
        this.plantime = plantime;
    }

    public String getReturntime() {
        return returntime;
    }

    public void setReturntime(String returntime) {
        this.returntime = returntime;
    }

    public String getOutplace() {
        return outplace;
    }

    public void setOutplace(String outplace) {
        this.outplace = outplace;
    }

    public String getOutstatus() {
        return outstatus;
    }

    public void setOutstatus(String outstatus) {
        this.outstatus = outstatus;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOuttype() {
        return outtype;
    }

    public void setOuttype(String outtype) {
        this.outtype = outtype;
    }

    public String getGuestId() {
        return guestId;
    }

    public void setGuestId(String guestId) {
        this.guestId = guestId;
    }

    public String getRecordUserName() {
        return recordUserName;
    }

    public void setRecordUserName(String recordUserName) {
        this.recordUserName = recordUserName;
    }

    public String getOutdetailid() {
        return outdetailid;
    }

    public void setOutdetailid(String outdetailid) {
        this.outdetailid = outdetailid;
    }

    public String getRecordtime() {
        return recordtime;
    }

    public void setRecordtime(String recordtime) {
        this.recordtime = recordtime;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    /**
     * depttype travels with deptId and deptname but has its own setter, so a record may carry a
     * department id with depttype still null.
     */
    public String getDepttype() {
        return depttype;
    }

    public void setDepttype(String depttype) {
        this.depttype = depttype;
    }

    public String getOuttime() {
        return outtime;
    }

    public void setOuttime(String outtime) {
        this.outtime = outtime;
    }

    public String getHousecoor() {
        return housecoor;
    }

    public void setHousecoor(String housecoor) {
        this.housecoor = housecoor;
    }

    public String getLeavecoor() {
        return leavecoor;
    }

    public void setLeavecoor(String leavecoor) {
        this.leavecoor = leavecoor;
    }

    public String getGuestPhone() {
        return guestPhone;
    }

    public void setGuestPhone(String guestPhone) {
        this.guestPhone = guestPhone;
    }

    public String getPkUserId() {
        return pkUserId;
    }

    public void setPkUserId(String pkUserId) {
        this.pkUserId = pkUserId;
    }

    public String getTkUserId() {
        return tkUserId;
    }

    public void setTkUserId(String tkUserId) {
        this.tkUserId = tkUserId;
    }
}
