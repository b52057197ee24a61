/*
 * Holds one department's record as strings, built from a department id and then filled through
 * setters. Each stored field is returned exactly as it was set. The department name is the one
 * value not kept in a field: getDeptname looks it up through OrgUtil from deptId on every call.
 * Calling setDeptId therefore changes the name the next call returns. Fields such as head, headid
 * and headPhone are stored separately and are never checked against the looked-up organisation
 * entry.
 */
package com.torvetec.inside.entity;

import com.torvetec.inside.activity.my.organize.OrgUtil;
import com.torvetec.inside.myutils.StringUtils;

public class DeptBean {


    /**
     * This is the key for the name lookup in getDeptname; the constructor sets it and setDeptId
     * can replace it later.
     */
    private String deptId;  //部门id
    private String relevantjuri;
    private String weight;
    private String zoneid;
    private String status;
    private String coordinate;
    private String code;
    private String worknum;
    private String storetype;
    private String zoneName;
    private String headPhone;
    private String higherId;
    private String createuser;
    private String responsibilities;
    private String assignments;
    private String deptResponsibleName;
    private String companyId;
    private String head;
    private String depttype;//部门类型
    private String headid;  //负责人ID

    public String getRelevantjuri() {
        return relevantjuri;
    }

    public void setRelevantjuri(String relevantjuri) {
        this.relevantjuri = relevantjuri;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getZoneid() {
        return zoneid;
    }

    public void setZoneid(String zoneid) {
        this.zoneid = zoneid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getWorknum() {
        return worknum;
    }

    public void setWorknum(String worknum) {
        this.worknum = worknum;
    }

    public String getStoretype() {
        return storetype;
    }

    public void setStoretype(String storetype) {
        this.storetype = storetype;
    }

    public String getAssignments() {
        return assignments;
    }

    public void setAssignments(String assignments) {
        this.assignments = assignments;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getHeadPhone() {
        return headPhone;
    }

    public void setHeadPhone(String headPhone) {
        this.headPhone = headPhone;
    }

    public String getHigherId() {
        return higherId;
    }

    public void setHigherId(String higherId) {
        this.higherId = higherId;
    }

    public String getCreateuser() {
        return createuser;
    }

    public void setCreateuser(String createuser) {
        this.createuser = createuser;
    }

    public String getResponsibilities() {
        return responsibilities;
    }

    public void setResponsibilities(String responsibilities) {
        this.responsibilities = responsibilities;
    }

    public String getDeptResponsibleName() {
        return deptResponsibleName;
    }

    public void setDeptResponsibleName(String deptResponsibleName) {
        this.deptResponsibleName = deptResponsibleName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    /**
     * This is the only constructor, so every instance starts with deptId set and every other field
     * null until its setter runs.
     */
    public DeptBean(String deptId) {
        this.deptId = deptId;

    }

    // 部门名称取自组织架构，去掉其中的逗号
    public String getDeptname() {
        // Nothing is cached, so each call repeats the OrgUtil lookup and the result follows the
        // current deptId and the current organisation data.
        String deptName = OrgUtil.getOrgEntity(deptId).getOrgName();
        // Commas are stripped only when StringUtils.isNotEmpty accepts the name, so "Sales,North"
        // becomes "SalesNorth". Any value it rejects is returned unchanged.
        if (StringUtils.isNotEmpty(deptName)) {
            return deptName.replace(",","");
        }
        return deptName;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDepttype() {
        return depttype;
    }

    public void setDepttype(String depttype) {
        this.depttype = depttype;
    }

    public String getHeadid() {
        return headid;
    }

    public void setHeadid(String headid) {
        this.headid = headid;
    }

    /**
     * It is declared after the methods but behaves like the fields above, staying null until
     * setConsumingpeopleId runs.
     */
    private String consumingpeopleId;

    public String getConsumingpeopleId() {
        return consumingpeopleId;
    }

    public void setConsumingpeopleId(String consumingpeopleId) {
        this.consumingpeopleId = consumingpeopleId;
    }
}
