/*
 * Gathers what one message entry needs for display: an avatar bitmap, address, number, title,
 * description, flags, a type and a timestamp. Values are stored as given with no conversion, and
 * the bitmap is held by reference.
 */
package com.torvetec.inside.entity;

import android.graphics.Bitmap;

/**
 * 对短信进行封装汇总的实体类
 */
public class SMSParentBean {

    private Bitmap touXiang;
    private String address;
    private String smsTitle;
    private String number;
    /**
     * Sent and read states are strings, not booleans, and this class gives no meaning to
     * particular values.
     */
    private String isSended;
    private String isReaded;
    private String description;
    /**
     * date is a primitive long, so an object made with the empty constructor reports 0 rather than
     * null.
     */
    private long date;
    private String type;

    public Bitmap getTouXiang() {
        return touXiang;
    }

    public void setTouXiang(Bitmap touXiang) {
        this.touXiang = touXiang;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSmsTitle() {
        return smsTitle;
    }

    public void setSmsTitle(String smsTitle) {
        this.smsTitle = smsTitle;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getIsSended() {
        return isSended;
    }

    public void setIsSended(String isSended) {
        this.isSended = isSended;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public SMSParentBean() {
    }

    /**
     * Arguments are assigned by position, and six consecutive ones are Strings. Swapping isSended
     * and isReaded, for example, compiles without error and silently stores each in the other's
     * field.
     */
    public SMSParentBean(Bitmap touXiang, String address, String smsTitle, String number, String isSended, String isReaded, String description, long date, String type) {
        this.touXiang = touXiang;
        this.address = address;
        this.smsTitle = smsTitle;
        this.number = number;
        this.isSended = isSended;
        this.isReaded = isReaded;
        this.description = description;
        this.date = date;
        this.type = type;
    }

    public String getIsReaded() {
        return isReaded;
    }

    public void setIsReaded(String isReaded) {
        this.isReaded = isReaded;
    }
}
