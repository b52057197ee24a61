package com.torvetec.inside.entity;

/**
 * 电话号码及备注
 */
public class PhoneBean {
    private String phoneNumber; //电话号码（登记时为加密后的号码）
    private String remark; //号码备注

    public PhoneBean() {
    }

    public PhoneBean(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public PhoneBean(String phoneNumber, String remark) {
        this.phoneNumber = phoneNumber;
        this.remark = remark;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
