package com.torvetec.inside.entity.newproperty;

/**
 * 新房客源
 */
public class NewGuestBean {
    private String guestId; //客源id
    private String guestNo; //客源编号
    private String guestName; //客户名
    private String sex; //性别：M 男，F 女
    private String phone; //电话，多个以逗号分隔
    private String userId; //录入人id
    private String guestorigin; //客源来源
    private String zoneName; //意向区域
    private String streetName; //意向街道
    private String lpname; //意向楼盘
    private String smallsize; //最小面积
    private String largearea; //最大面积
    private String lowprice; //最低总价（万）
    private String totalpricehigh; //最高总价（万）
    private String price; //单价（元/平米）
    private String decorateName; //装修
    private String remarks; //备注
    private String housetypeName; //户型
    private int lowfloor; //最低楼层，0 为不限
    private int highfloor; //最高楼层，0 为不限
    private String floortypeName; //建筑类型
    private String highschoolName; //中学学区
    private String primaryschoolName; //小学学区
    private String ifHouseConvert; //是否房转客：1 是
    private String publicState; //公私状态：3 公客
    private String paymentmethodName; //付款方式
    private String paymentAmount; //首付（万）

    public String getGuestId() {
        return guestId;
    }

    public void setGuestId(String guestId) {
        this.guestId = guestId;
    }

    public String getGuestNo() {
        return guestNo;
    }

    public void setGuestNo(String guestNo) {
        this.guestNo = guestNo;
    }

    public String getGuestName() {
        return guestName;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGuestorigin() {
        return guestorigin;
    }

    public void setGuestorigin(String guestorigin) {
        this.guestorigin = guestorigin;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getLpname() {
        return lpname;
    }

    public void setLpname(String lpname) {
        this.lpname = lpname;
    }

    public String getSmallsize() {
        return smallsize;
    }

    public void setSmallsize(String smallsize) {
        this.smallsize = smallsize;
    }

    public String getLargearea() {
        return largearea;
    }

    public void setLargearea(String largearea) {
        this.largearea = largearea;
    }

    public String getLowprice() {
        return lowprice;
    }

    public void setLowprice(String lowprice) {
        this.lowprice = lowprice;
    }

    public String getTotalpricehigh() {
        return totalpricehigh;
    }

    public void setTotalpricehigh(String totalpricehigh) {
        this.totalpricehigh = totalpricehigh;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDecorateName() {
        return decorateName;
    }

    public void setDecorateName(String decorateName) {
        this.decorateName = decorateName;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getHousetypeName() {
        return housetypeName;
    }

    public void setHousetypeName(String housetypeName) {
        this.housetypeName = housetypeName;
    }

    public int getLowfloor() {
        return lowfloor;
    }

    public void setLowfloor(int lowfloor) {
        this.lowfloor = lowfloor;
    }

    public int getHighfloor() {
        return highfloor;
    }

    public void setHighfloor(int highfloor) {
        this.highfloor = highfloor;
    }

    public String getFloortypeName() {
        return floortypeName;
    }

    public void setFloortypeName(String floortypeName) {
        this.floortypeName = floortypeName;
    }

    public String getHighschoolName() {
        return highschoolName;
    }

    public void setHighschoolName(String highschoolName) {
        this.highschoolName = highschoolName;
    }

    public String getPrimaryschoolName() {
        return primaryschoolName;
    }

    public void setPrimaryschoolName(String primaryschoolName) {
        this.primaryschoolName = primaryschoolName;
    }

    public String getIfHouseConvert() {
        return ifHouseConvert;
    }

    public void setIfHouseConvert(String ifHouseConvert) {
        this.ifHouseConvert = ifHouseConvert;
    }

    public String getPublicState() {
        return publicState;
    }

    public void setPublicState(String publicState) {
        this.publicState = publicState;
    }

    public String getPaymentmethodName() {
        return paymentmethodName;
    }

    public void setPaymentmethodName(String paymentmethodName) {
        this.paymentmethodName = paymentmethodName;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }
}
