/*
 * Holds a surveyed-listing photo record in a flat, fully stored form: every member is a plain
 * getter/setter pair over its own field. Unlike ShiJinKanFangHouseBean, the uploader's name,
 * department and avatar are ordinary fields. Whoever builds the object must fill them in, since
 * nothing here derives them from createuser. Price and area are text, and iden is a number, the
 * reverse of the house bean's types.
 */
package com.torvetec.inside.entity;

public class ShiJinKanFangPicBean {

    /**
     * Separate from createtime. No method converts or syncs one to the other.
     */
    private String createTimeStr;
    private String picId;//图片Id
    private String picaddress;//图片地址
    private String waterpicaddress;//水印图片地址
    private String ifMain;//是否主图
    private String status;//状态，1为审核中，2为审核通过，3为审核不通过
    /**
     * A primitive int here but a String in ShiJinKanFangHouseBean. An unset value reads as 0,
     * which matches neither documented code (2 or 3).
     */
    private int iden;//房源标识 2二手房，3租房
    /**
     * Stored as text, so formatting is whatever the source supplied. Copying to the house bean's
     * int price needs parsing, and null or blank text has no int form.
     */
    private String totalprice;//发布价格
    /**
     * Text as well, with the same conversion concern as totalprice when moving a value into the
     * int area of the house bean.
     */
    private String area;//发布面积m2
    private String listingid;//发布编号
    private String imageformat;//图片JPG,PNG
    private String imageresolution;//分辨率
    private String iftwoyears;//是否满两年，1是、2否
    private String ifXueQu;//是否学区房 0是、1否
    private String ifGaoXueQu;//是否高学区房，1是、2不是
    private String createuser;//上传人ID
    private String housetypeName;//户型
    private String lpName;//楼盘名称
    private String createtime;
    /**
     * createuserName, deptName and userPic start as null and stay null until their setters run.
     * Only the setters fill them; nothing in this class computes them.
     */
    private String createuserName;
    private String deptName;
    /**
     * Expected to hold the same value that ShiJinKanFangHouseBean.getUserPic computes. Here it
     * must be copied in explicitly.
     */
    private String userPic;//用户头像地址

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCreateuserName() {
        return createuserName;
    }

    public void setCreateuserName(String createuserName) {
        this.createuserName = createuserName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDecorateName() {
        return decorateName;
    }

    public void setDecorateName(String decorateName) {
        this.decorateName = decorateName;
    }

    /**
     * Declared after some methods but ordinary instance fields all the same. Their position has no
     * effect on the getters and setters that use them.
     */
    private String decorateName;//配置
    private String picsize;//图片大小KB
    /**
     * Has no inline note. It is the listing key that ties this photo to its listing, matching
     * houseId in ShiJinKanFangHouseBean.
     */
    private String houseId;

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

    public String getIftwoyears() {
        return iftwoyears;
    }

    public void setIftwoyears(String iftwoyears) {
        this.iftwoyears = iftwoyears;
    }

    public String getIfGaoXueQu() {
        return ifGaoXueQu;
    }

    public void setIfGaoXueQu(String ifGaoXueQu) {
        this.ifGaoXueQu = ifGaoXueQu;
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

    public String getIfMain() {
        return ifMain;
    }

    public void setIfMain(String ifMain) {
        this.ifMain = ifMain;
    }

    public String getListingid() {
        return listingid;
    }

    public void setListingid(String listingid) {
        this.listingid = listingid;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public String getWaterpicaddress() {
        return waterpicaddress;
    }

    public void setWaterpicaddress(String waterpicaddress) {
        this.waterpicaddress = waterpicaddress;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public String getLpName() {
        return lpName;
    }

    public void setLpName(String lpName) {
        this.lpName = lpName;
    }

    public String getPicaddress() {
        return picaddress;
    }

    public void setPicaddress(String picaddress) {
        this.picaddress = picaddress;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getIden() {
        return iden;
    }

    /**
     * Takes an int. A string code from the house bean must be parsed before it is passed in.
     */
    public void setIden(int iden) {
        this.iden = iden;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getPicsize() {
        return picsize;
    }

    public void setPicsize(String picsize) {
        this.picsize = picsize;
    }

    public String getImageformat() {
        return imageformat;
    }

    public void setImageformat(String imageformat) {
        this.imageformat = imageformat;
    }

}
