/*
 * Carries one issuing record as text: its creation time, id, quantity, place, name, amounts,
 * creator and status, plus overNum, sumAmount and sumPortcommission. All fields start null. The
 * getters and setters only store and return values, with no checks.
 */
package com.torvetec.inside.entity;

public class CsFySource {
    private String createtime;// 创建时间
    private String networkId;// 号源主键
    /**
     * networkNum is a String, so a quantity such as "50" must be parsed, and a null or non-numeric
     * value must be handled by the caller.
     */
    private String networkNum;// 发放号源数量
    private String networkaddress;// 发放地点
    private String networkname;// 发放名称
    /**
     * No arithmetic happens here. networktotalprice is not computed from networkprice and
     * networkNum, so a caller that changes one must update the other itself.
     */
    private String networkprice;// 代账金额
    private String networkrelease;// 创建人
    private String networkstatus;// 状态
    private String networktotalprice;// 代账总金额
    /**
     * overNum, sumAmount and sumPortcommission are set only through their setters. As text, a
     * value like "1200.00" needs parsing before any sum or comparison.
     */
    private String overNum;
    private String sumAmount;
    private String sumPortcommission;

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getNetworkrelease() {
        return networkrelease;
    }

    public void setNetworkrelease(String networkrelease) {
        this.networkrelease = networkrelease;
    }

    public String getNetworktotalprice() {
        return networktotalprice;
    }

    public void setNetworktotalprice(String networktotalprice) {
        this.networktotalprice = networktotalprice;
    }

    public String getSumPortcommission() {
        return sumPortcommission;
    }

    public void setSumPortcommission(String sumPortcommission) {
        this.sumPortcommission = sumPortcommission;
    }

    public String getNetworkstatus() {
        return networkstatus;
    }

    public void setNetworkstatus(String networkstatus) {
        this.networkstatus = networkstatus;
    }

    public String getNetworkId() {
        return networkId;
    }

    public void setNetworkId(String networkId) {
        this.networkId = networkId;
    }

    public String getNetworkprice() {
        return networkprice;
    }

    public void setNetworkprice(String networkprice) {
        this.networkprice = networkprice;
    }

    public String getOverNum() {
        return overNum;
    }

    public void setOverNum(String overNum) {
        this.overNum = overNum;
    }

    public String getNetworkNum() {
        return networkNum;
    }

    public void setNetworkNum(String networkNum) {
        this.networkNum = networkNum;
    }

    public String getSumAmount() {
        return sumAmount;
    }

    public void setSumAmount(String sumAmount) {
        this.sumAmount = sumAmount;
    }

    public String getNetworkaddress() {
        return networkaddress;
    }

    public void setNetworkaddress(String networkaddress) {
        this.networkaddress = networkaddress;
    }

    public String getNetworkname() {
        return networkname;
    }

    public void setNetworkname(String networkname) {
        this.networkname = networkname;
    }
}
