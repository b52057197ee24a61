package com.torvetec.inside.login.entity;

/**
 * 经纪人搜索结果(/6/49)
 */
public class SearchAgentEntity {

    private String userId;
    private String accountName;
    private String accountPhone;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountPhone() {
        return accountPhone;
    }

    public void setAccountPhone(String accountPhone) {
        this.accountPhone = accountPhone;
    }
}
