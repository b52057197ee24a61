package com.torvetec.inside.login.entity;

/**
 * 公司信息(/7/2)
 */
public class CompanyInfo {

    private String companyId;
    private String company;//公司名称
    private String phone;//公司电话
    private String address;//公司地址

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
