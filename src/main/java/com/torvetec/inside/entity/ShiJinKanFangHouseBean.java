/*
 * Carries one surveyed-listing photo record together with the listing details shown beside it:
 * picture addresses and review status, price, area, layout counts, school-district flags and who
 * uploaded it. Apart from three getters, every member simply stores or returns its own field.
 * getUserPic, getCreateuserName and getDeptName keep no field of their own. They look up the
 * uploader through OrgUtil from createuser on every call, so createuser must be set before any of
 * them is read. Nothing is cached, so each of those calls repeats the lookup.
 */
package com.torvetec.inside.entity;

import com.torvetec.inside.activity.my.organize.OrgUtil;

/**
 * 实勘房源对象
 */
public class ShiJinKanFangHouseBean{

    private String createtime;//创建时间
    private String picId;//图片Id
    private String picaddress;//图片地址
    private String ifMain;//是否主图
    private String status;//状态，1为审核中，2为审核通过，3为审核不通过
    private String iden;//房源标识 2二手房，3租房
    private String imageformat;//图片JPG,PNG
    private String picsize;//图片大小KB
    private String houseId;//房源Id
    private String waterpicaddress;//水印图片地址
    /**
     * Kept apart from createtime. Neither setter touches the other field, so a caller that needs
     * both must set both.
     */
    private String createTimeStr;//发布时间
    /**
     * A primitive int, so a record that never had a price set reads back 0, the same as a real
     * price of 0. ShiJinKanFangPicBean holds the same value as a String.
     */
    private int totalprice;//发布价格
    /**
     * Also a primitive int defaulting to 0 when unset. ShiJinKanFangPicBean keeps area as a
     * String, so copying between the two beans needs a conversion.
     */
    private int area;//发布面积m2
    private String listingid;//发布编号
    private String iftwoyears;//是否满两年，1是、2否
    /**
     * Per the field comments, "yes" is 0 here, while iftwoyears and ifGaoXueQu use 1 for yes. A
     * value copied from one flag to another must be translated, not passed through.
     */
    private String ifXueQu;//是否学区房 0是、1否
    private String ifGaoXueQu;//是否高学区房，1是、2不是
    /**
     * This is the only input to the three uploader getters. While it is null or unset, those
     * getters pass that value straight to OrgUtil.
     */
    private String createuser;//上传人ID
    private String housetypeName;//户型
    private String imageresolution;//分辨率
    private String lpName;//楼盘名称
    private String decorateName;//配置
    /**
     * The room, hall, toilet, kitchen and balcony counts are kept as strings and never parsed
     * here. Arithmetic on them needs the caller to convert, and to handle null or non-numeric
     * text.
     */
    private String roomNum;//室
    private String hallNum;//厅
    private String toiletNum;//卫
    private String kitchenNum;//厨
    private String balconyNum;//阳台
    private String ifSealed;//封阳台

    /**
     * Gets the uploader's avatar address by resolving createuser to a user entity through
     * OrgUtil.getUserEntity and reading its head address. The result is whatever that entity holds
     * at call time, not a stored value.
     */
    public String getUserPic() {
        return OrgUtil.getUserEntity(createuser).getHeadAddress();
    }

    public String getCreateuser() {
        return createuser;
    }

    public void setCreateuser(String createuser) {
        this.createuser = createuser;
    }

    public String getPicId() {
        return picId;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    public String getImageresolution() {
        return imageresolution;
    }

    public void setImageresolution(String imageresolution) {
        this.imageresolution = imageresolution;
    }

    public String getIfGaoXueQu() {
        return ifGaoXueQu;
    }

    public void setIfGaoXueQu(String ifGaoXueQu) {
        this.ifGaoXueQu = ifGaoXueQu;
    }

    public String getIftwoyears() {
        return iftwoyears;
    }

    public void setIftwoyears(String iftwoyears) {
        this.iftwoyears = iftwoyears;
    }

    public String getIfXueQu() {
        return ifXueQu;
    }

    public void setIfXueQu(String ifXueQu) {
        this.ifXueQu = ifXueQu;
    }

    public String getHousetypeName() {
        return housetypeName;
    }

    public void setHousetypeName(String housetypeName) {
        this.housetypeName = housetypeName;
    }

    public String getListingid() {
        return listingid;
    }

    public void setListingid(String listingid) {
        this.listingid = listingid;
    }

    public String getIfMain() {
        return ifMain;
    }

    public void setIfMain(String ifMain) {
        this.ifMain = ifMain;
    }

    public String getWaterpicaddress() {
        return waterpicaddress;
    }

    public void setWaterpicaddress(String waterpicaddress) {
        this.waterpicaddress = waterpicaddress;
    }

    public String getLpName() {
        return lpName;
    }

    public void setLpName(String lpName) {
        this.lpName = lpName;
    }

    public int getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(int totalprice) {
        this.totalprice = totalprice;
    }

    public String getPicaddress() {
        return picaddress;
    }

    public void setPicaddress(String picaddress) {
        this.picaddress = picaddress;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public String getIden() {
        return iden;
    }

    public void setIden(String iden) {
        this.iden = iden;
    }

    /**
     * Delegates the name lookup to OrgUtil.getUserName with createuser. Unlike getUserPic and
     * getDeptName, it does not go through the user entity here.
     */
    public String getCreateuserName() {
        return OrgUtil.getUserName(createuser);
    }

    /**
     * Resolves the same user entity as getUserPic and returns its department name, so the two
     * getters agree only as long as createuser is unchanged between the calls.
     */
    public String getDeptName() {
        return OrgUtil.getUserEntity(createuser).getDeptName();
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getImageformat() {
        return imageformat;
    }

    public void setImageformat(String imageformat) {
        this.imageformat = imageformat;
    }

    public String getDecorateName() {
        return decorateName;
    }

    public void setDecorateName(String decorateName) {
        this.decorateName = decorateName;
    }

    public String getPicsize() {
        return picsize;
    }

    public void setPicsize(String picsize) {
        this.picsize = picsize;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public String getHallNum() {
        return hallNum;
    }

    public void setHallNum(String hallNum) {
        this.hallNum = hallNum;
    }

    public String getToiletNum() {
        return toiletNum;
    }

    public void setToiletNum(String toiletNum) {
        this.toiletNum = toiletNum;
    }

    public String getKitchenNum() {
        return kitchenNum;
    }

    public void setKitchenNum(String kitchenNum) {
        this.kitchenNum = kitchenNum;
    }

    public String getBalconyNum() {
        return balconyNum;
    }

    public void setBalconyNum(String balconyNum) {
        this.balconyNum = balconyNum;
    }

    public String getIfSealed() {
        return ifSealed;
    }

    public void setIfSealed(String ifSealed) {
        this.ifSealed = ifSealed;
    }

}
