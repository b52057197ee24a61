package com.torvetec.inside.entity;

/**
 * 电话号码关联的房源或客源
 */
public class CallLogEntity {
    private String type; //类型：s 出售，r 出租，其他为客源
    private String houguestId; //房源或客源id
    private String no; //房源或客源编号
    private String name; //楼盘名或客户名
    private String stateName; //状态名
    private String houseTypeName; //房型
    private String floortypeId; //建筑类型id
    private String floortypeName; //建筑类型名
    private String area; //面积
    private String totalprice; //总价
    private String decorate; //装修
    private String dkCount; //总带看次数
    private String lastDkCount; //近30日带看次数
    private String ifSealed; //是否封盘：1 封盘
    private String createtime; //发布或登记时间

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHouguestId() {
        return houguestId;
    }

    public void setHouguestId(String houguestId) {
        this.houguestId = houguestId;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getHouseTypeName() {
        return houseTypeName;
    }

    public void setHouseTypeName(String houseTypeName) {
        this.houseTypeName = houseTypeName;
    }

    public String getFloortypeId() {
        return floortypeId;
    }

    public void setFloortypeId(String floortypeId) {
        this.floortypeId = floortypeId;
    }

    public String getFloortypeName() {
        return floortypeName;
    }

    public void setFloortypeName(String floortypeName) {
        this.floortypeName = floortypeName;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public String getDecorate() {
        return decorate;
    }

    public void setDecorate(String decorate) {
        this.decorate = decorate;
    }

    public String getDkCount() {
        return dkCount;
    }

    public void setDkCount(String dkCount) {
        this.dkCount = dkCount;
    }

    public String getLastDkCount() {
        return lastDkCount;
    }

    public void setLastDkCount(String lastDkCount) {
        this.lastDkCount = lastDkCount;
    }

    public String getIfSealed() {
        return ifSealed;
    }

    public void setIfSealed(String ifSealed) {
        this.ifSealed = ifSealed;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
