/*
 * Holds summary fields for one user as strings, and resolves that user's name and department on
 * demand from userId through OrgUtil. No name or department field exists. Each of those getters
 * makes a fresh OrgUtil lookup, so setUserId must run first, and a later change to userId shows up
 * on the next call. The class is Serializable, and its serialized form is made up of the stored
 * string fields only.
 */
package com.torvetec.inside.entity;

import com.torvetec.inside.activity.my.organize.OrgUtil;

import java.io.Serializable;

/**
 * 智能管家今明日日情的bean
 */
public class ZnRiQingBean implements Serializable{
    private  String total;
    private   String finish1;
    private  String finish2;
    private  String job;
    private  String checkstate;
    private  String total1;
    private  String commentState;
    private String userId;
    private String total2;
    private String nissinId;
    private String nissinDate;

    public String getFinish2() {
        return finish2;
    }

    public void setFinish2(String finish2) {
        this.finish2 = finish2;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getFinish1() {
        return finish1;
    }

    public void setFinish1(String finish1) {
        this.finish1 = finish1;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getCheckstate() {
        return checkstate;
    }

    public void setCheckstate(String checkstate) {
        this.checkstate = checkstate;
    }

    public String getTotal1() {
        return total1;
    }

    public void setTotal1(String total1) {
        this.total1 = total1;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The name is looked up from userId on every call and is never cached. It follows any later
     * setUserId and is not part of the serialized state.
     */
    public String getName() {
        return OrgUtil.getUserName(userId);
    }

    public String getTotal2() {
        return total2;
    }

    public void setTotal2(String total2) {
        this.total2 = total2;
    }

    public String getCommentState() {
        return commentState;
    }

    public void setCommentState(String commentState) {
        this.commentState = commentState;
    }

    /**
     * Both department getters call getOrgId or getDeptName on the result of OrgUtil.getUserEntity
     * without a check, so they throw NullPointerException whenever that lookup returns null. Each
     * call runs its own lookup.
     */
    public String getDeptId() {
        return OrgUtil.getUserEntity(userId).getOrgId();
    }

    public String getDeptname() {
        return OrgUtil.getUserEntity(userId).getDeptName();
    }

    public String getNissinId() {
        return nissinId;
    }

    public void setNissinId(String nissinId) {
        this.nissinId = nissinId;
    }

    public String getNissinDate() {
        return nissinDate;
    }

    public void setNissinDate(String nissinDate) {
        this.nissinDate = nissinDate;
    }
}
