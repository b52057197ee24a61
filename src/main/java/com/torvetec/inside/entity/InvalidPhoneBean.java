/*
 * Holds six private string fields with plain getters and setters and no other logic.
 */
package com.torvetec.inside.entity;

public class InvalidPhoneBean {
    /**
     * With no constructor or defaults, every field is null until set; createtime is kept as a
     * string and never parsed here.
     */
    private String createtime;
    private String houseNo;
    private String invalidId;
    private String invalidPhone;
    private String invalidUser;
    private String sourceName;

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public String getInvalidId() {
        return invalidId;
    }

    public void setInvalidId(String invalidId) {
        this.invalidId = invalidId;
    }

    public String getInvalidUser() {
        return invalidUser;
    }

    public void setInvalidUser(String invalidUser) {
        this.invalidUser = invalidUser;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getInvalidPhone() {
        return invalidPhone;
    }

    public void setInvalidPhone(String invalidPhone) {
        this.invalidPhone = invalidPhone;
    }
}
