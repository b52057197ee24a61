package com.torvetec.inside.login.entity;

/**
 * Records one phone-fee log entry as String fields with plain getters and setters and no checks.
 * Money and creation time are kept as text as received, so formatting or arithmetic falls to the
 * caller.
 */
public class PhoneFeeLogEntity {

    private String phonefeeUserId; //用户Id
    private String phonefeeMoney; //金额
    /**
     * Has no inline note, unlike its neighbours; it is stored and returned unchanged.
     */
    private String phonefeeNo;
    /**
     * Already a string, so this class does no date parsing or formatting.
     */
    private String createTimeStr; //创建时间
    private String accountPhone; //用户手机号

    public String getPhonefeeUserId() {
        return phonefeeUserId;
    }

    public void setPhonefeeUserId(String phonefeeUserId) {
        this.phonefeeUserId = phonefeeUserId;
    }

    public String getPhonefeeMoney() {
        return phonefeeMoney;
    }

    public void setPhonefeeMoney(String phonefeeMoney) {
        this.phonefeeMoney = phonefeeMoney;
    }

    public String getPhonefeeNo() {
        return phonefeeNo;
    }

    public void setPhonefeeNo(String phonefeeNo) {
        this.phonefeeNo = phonefeeNo;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getAccountPhone() {
        return accountPhone;
    }

    public void setAccountPhone(String accountPhone) {
        this.accountPhone = accountPhone;
    }
}
