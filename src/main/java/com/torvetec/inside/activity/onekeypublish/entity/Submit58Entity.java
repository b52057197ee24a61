/*
 * Gathers the values for one publish submission: listing text, the plats string, house and estate
 * ids, two user ids, a department id, property attributes and a cId. Every field is a plain string
 * reached through its own getter and setter, with no checks, defaults or conversion. Whoever
 * assembles a submission must fill each value it needs, and unset ones remain null.
 */
package com.torvetec.inside.activity.onekeypublish.entity;

public class Submit58Entity {
    private String title;
    /**
     * A single string; any list of platforms it may carry is not split or checked in this class.
     */
    private String plats;
    private String xiaoquId;//楼盘id
    /**
     * houseId, houseNo and xiaoquId are three separate fields; nothing here derives one from
     * another.
     */
    private String houseId;
    private String houseNo;
    private String houseType;
    private String fangyuantag;
    /**
     * loginUserId and userId are independent; setting one never fills the other, so both must be
     * set when both are needed.
     */
    private String loginUserId;//登录用户的userid
    private String chanquannianxian;
    private String userId;//房源的userid
    private String jianzhuxingshi;
    /**
     * Held as text; no date format is parsed or enforced here.
     */
    private String earliestMoveInTime;
    private String fangyuanxiangqing;
    private String deptId;
    private String chanquanleixing;//产权类型
    private String yezhuxintai;
    private String fuwujieshao;

    /**
     * These accessors are placed before the cId field and the other getters, but placement has no
     * effect; they only read and write fuwujieshao.
     */
    public String getFuwujieshao() {
        return fuwujieshao;
    }

    public void setFuwujieshao(String fuwujieshao) {
        this.fuwujieshao = fuwujieshao;
    }

    /**
     * Declared after the fuwujieshao accessors, but it is an ordinary instance field that starts
     * null like the rest.
     */
    private String cId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlats() {
        return plats;
    }

    public void setPlats(String plats) {
        this.plats = plats;
    }

    public String getXiaoquId() {
        return xiaoquId;
    }

    public void setXiaoquId(String xiaoquId) {
        this.xiaoquId = xiaoquId;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getFangyuantag() {
        return fangyuantag;
    }

    public void setFangyuantag(String fangyuantag) {
        this.fangyuantag = fangyuantag;
    }

    public String getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }

    public String getChanquannianxian() {
        return chanquannianxian;
    }

    public void setChanquannianxian(String chanquannianxian) {
        this.chanquannianxian = chanquannianxian;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getJianzhuxingshi() {
        return jianzhuxingshi;
    }

    public void setJianzhuxingshi(String jianzhuxingshi) {
        this.jianzhuxingshi = jianzhuxingshi;
    }

    public String getEarliestMoveInTime() {
        return earliestMoveInTime;
    }

    public void setEarliestMoveInTime(String earliestMoveInTime) {
        this.earliestMoveInTime = earliestMoveInTime;
    }

    public String getFangyuanxiangqing() {
        return fangyuanxiangqing;
    }

    public void setFangyuanxiangqing(String fangyuanxiangqing) {
        this.fangyuanxiangqing = fangyuanxiangqing;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getChanquanleixing() {
        return chanquanleixing;
    }

    public void setChanquanleixing(String chanquanleixing) {
        this.chanquanleixing = chanquanleixing;
    }

    public String getYezhuxintai() {
        return yezhuxintai;
    }

    public void setYezhuxintai(String yezhuxintai) {
        this.yezhuxintai = yezhuxintai;
    }

    /**
     * The method is named getcId, with a lowercase c after get, so under the JavaBeans naming rule
     * the property name is cId; renaming it to getCId would change the property name to CId.
     */
    public String getcId() {
        return cId;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }
}
