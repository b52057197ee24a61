package com.torvetec.inside.entity;

/**
 * 手机通讯录中的联系人（按号码查到的一条）
 */
public class ContactInfo {
    private String name;    // 联系人名字
    private String phone;   // 查询用的号码

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
