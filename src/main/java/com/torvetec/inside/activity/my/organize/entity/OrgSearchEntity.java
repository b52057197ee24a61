package com.torvetec.inside.activity.my.organize.entity;

/**
 * 组织树搜索结果（groupServer /7/4）的一行。
 */
public class OrgSearchEntity {
    private String orgId;
    private String superOrg;//显示用的上级组织路径名

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getSuperOrg() {
        return superOrg;
    }

    public void setSuperOrg(String superOrg) {
        this.superOrg = superOrg;
    }
}
