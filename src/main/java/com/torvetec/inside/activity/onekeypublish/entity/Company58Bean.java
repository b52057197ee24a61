/*
 * Holds six string values for one company record as a mutable bean. Each field has its own getter
 * and setter, with no checks, defaults or derived values, so every field stays null until it is
 * set.
 */
package com.torvetec.inside.activity.onekeypublish.entity;

public class Company58Bean {
    /**
     * Under the JavaBeans naming rule, getCClientid gives the property name CClientid unchanged,
     * because its first two letters are uppercase; the other C-prefixed accessors behave the same
     * way.
     */
    private String CClientid;
    private String CSecret;
    private String CToken;
    private String companyName;

    private String CId;
    private String CCityid;

    public String getCClientid() {
        return CClientid;
    }

    public void setCClientid(String CClientid) {
        this.CClientid = CClientid;
    }

    public String getCSecret() {
        return CSecret;
    }

    public void setCSecret(String CSecret) {
        this.CSecret = CSecret;
    }

    public String getCToken() {
        return CToken;
    }

    public void setCToken(String CToken) {
        this.CToken = CToken;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCId() {
        return CId;
    }

    public void setCId(String CId) {
        this.CId = CId;
    }

    public String getCCityid() {
        return CCityid;
    }

    public void setCCityid(String CCityid) {
        this.CCityid = CCityid;
    }
}
