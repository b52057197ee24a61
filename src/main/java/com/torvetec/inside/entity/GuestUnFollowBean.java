/*
 * Plain mutable holder of eight String fields that describe a guest, the operator acting on it and
 * related phone numbers, with no behaviour beyond paired getters and setters that store and return
 * values unchanged.
 */
package com.torvetec.inside.entity;

/**
 * Only the implicit no-argument constructor exists, so an instance starts with every field null
 * and is filled through the setters in any order.
 */
public class GuestUnFollowBean {


    /**
     * 用户名
     */
    private String username;

    /**
     * 操作人id
     */
    private String createuserId;


    /**
     * 去访作废类型
     */
    private String invalidType;
    /**
     * 设置客户id
     */
    private String guestId;
    /**
     * 客户类别
     */
    private String guestCategory;

    /**
     * 房客电话
     */
    private String calluserphone;
    /**
     * KY域
     */
    private String kycode;
    /**
     * 经纪人电话
     */
    private String brokercallid;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCreateuserId() {
        return createuserId;
    }

    public void setCreateuserId(String createuserId) {
        this.createuserId = createuserId;
    }

    /**
     * Returned exactly as set, with no check against a fixed list of types; stays null until
     * setInvalidType is called.
     */
    public String getInvalidType() {
        return invalidType;
    }

    public void setInvalidType(String invalidType) {
        this.invalidType = invalidType;
    }

    public String getGuestId() {
        return guestId;
    }

    public void setGuestId(String guestId) {
        this.guestId = guestId;
    }

    public String getGuestCategory() {
        return guestCategory;
    }

    public void setGuestCategory(String guestCategory) {
        this.guestCategory = guestCategory;
    }

    public String getCalluserphone() {
        return calluserphone;
    }

    public void setCalluserphone(String calluserphone) {
        this.calluserphone = calluserphone;
    }

    public String getKycode() {
        return kycode;
    }

    public void setKycode(String kycode) {
        this.kycode = kycode;
    }

    public String getBrokercallid() {
        return brokercallid;
    }

    public void setBrokercallid(String brokercallid) {
        this.brokercallid = brokercallid;
    }

}
