package com.torvetec.inside.entity;

import java.io.Serializable;

/**
 * 流程申请记录（我的申请、已审核、待审核任务里的申请）
 */
public class AdminApplyBean implements Serializable {
    private String id; //申请id
    private String taskId; //任务id，审核时由所在任务赋值
    private String executeId; //审核通过时提交的执行id
    private String deptId; //申请人部门id
    private String deptname; //申请人部门
    private String userName; //申请人
    private String applicationcategoryId; //所属流程
    private String title; //申请标题
    private String assignee; //审核人
    private String activityname; //审核节点名
    private String status; //审核状态：审批中、未通过、已通过
    private String applyTime; //申请时间
    private String applyTimeStr; //格式化后的申请时间
    private boolean review; //是否从待我审核列表打开

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getExecuteId() {
        return executeId;
    }

    public void setExecuteId(String executeId) {
        this.executeId = executeId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getApplicationcategoryId() {
        return applicationcategoryId;
    }

    public void setApplicationcategoryId(String applicationcategoryId) {
        this.applicationcategoryId = applicationcategoryId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAssignee() {
        return assignee;
    }

    public void setAssignee(String assignee) {
        this.assignee = assignee;
    }

    public String getActivityname() {
        return activityname;
    }

    public void setActivityname(String activityname) {
        this.activityname = activityname;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getApplyTimeStr() {
        return applyTimeStr;
    }

    public void setApplyTimeStr(String applyTimeStr) {
        this.applyTimeStr = applyTimeStr;
    }

    public boolean isReview() {
        return review;
    }

    public void setReview(boolean review) {
        this.review = review;
    }
}
