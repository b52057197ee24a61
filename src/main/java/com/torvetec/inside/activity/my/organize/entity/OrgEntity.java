package com.torvetec.inside.activity.my.organize.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Index;

/**
 * 组织机构（公司 c、区域 r、门店 s、部门 d、小组 g），由 groupServer /13/17 同步后存于本地表 ORG_ENTITY，
 * 推送 101 时按 status 增删（"1" 新增或修改，"0" 删除）。
 */
@Entity(indexes = {@Index(value = "orgId", unique = true)})
public class OrgEntity {
    private String orgId;
    private String orgName;
    private String orgType;
    private String superOrgId;//上级组织id
    private String status;

    @Generated
    public OrgEntity(String orgId, String orgName, String orgType, String superOrgId, String status) {
        this.orgId = orgId;
        this.orgName = orgName;
        this.orgType = orgType;
        this.superOrgId = superOrgId;
        this.status = status;
    }

    @Generated
    public OrgEntity() {
    }

    public String getOrgId() {
        return this.orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return this.orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgType() {
        return this.orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public String getSuperOrgId() {
        return this.superOrgId;
    }

    public void setSuperOrgId(String superOrgId) {
        this.superOrgId = superOrgId;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
