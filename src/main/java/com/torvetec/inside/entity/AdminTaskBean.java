package com.torvetec.inside.entity;

/**
 * 待我审核的任务
 */
public class AdminTaskBean {
    private String id; //任务id
    private AdminApplyBean application; //任务对应的申请

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public AdminApplyBean getApplication() {
        return application;
    }

    public void setApplication(AdminApplyBean application) {
        this.application = application;
    }
}
