/*
 * Pairs a phone number with an optional SIM code. The one-argument constructor leaves simCode
 * null.
 */
package com.torvetec.inside.entity;

public class RevSmsBean {
    private String phoneNumber;
    private String simCode;

    public RevSmsBean(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public RevSmsBean(String phoneNumber, String simCode) {
        this.phoneNumber = phoneNumber;
        this.simCode = simCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getSimCode() {
        return simCode;
    }

    public void setSimCode(String simCode) {
        this.simCode = simCode;
    }
}
