/*
 * Holds, through plain getters and setters with no logic, the inputs for sharing a house listing.
 * These are a description, two lists of picture strings, a sale detail, a rental detail, a
 * new-property object, the shared house id, two mode flags and a prepared Bitmap. Both lists start
 * empty rather than null.
 */
package com.torvetec.inside.activity.share.entity;

import android.graphics.Bitmap;

import com.torvetec.inside.entity.RentalDetail;
import com.torvetec.inside.entity.SellDetail;
import com.torvetec.inside.entity.newproperty.NewPropertyBean;

import java.util.ArrayList;
import java.util.List;

public class ShareHouseBean {
    /**
     * 图片文字上方描述
     */
    private String description;

    /**
     * 补充图片集合
     */
    private List<String> picAddList = new ArrayList<>();

    /**
     * 户型图片集合
     */
    private List<String> picHxtList = new ArrayList<>();

    /**
     * 出售房源详情
     */
    private SellDetail sellDetail;

    /**
     * 出租房源详情
     */
    private RentalDetail registInfo;

    /**
     * 新增小区详情
     */
    private NewPropertyBean newPropertyBean;

    /**
     * 分享的房源id
     */
    private String shareHouseId;

    /**
     * 是否是微信朋友圈分享的
     */
    private boolean isWebChatMoments;

    /**
     * 微信二维码Bitmap
     */
    private Bitmap shareWeiChatBitmap;

    /**
     * 是否是套务分享房源到微信
     */
    private boolean isTaowuModel;

    /**
     * A boolean accessor pair: the getter is isTaowuModel and the setter is setTaowuModel, both
     * over the isTaowuModel field.
     */
    public boolean isTaowuModel() {
        return isTaowuModel;
    }

    public void setTaowuModel(boolean taowuModel) {
        isTaowuModel = taowuModel;
    }

    public boolean isWebChatMoments() {
        return isWebChatMoments;
    }

    public void setWebChatMoments(boolean webChatMoments) {
        isWebChatMoments = webChatMoments;
    }

    public Bitmap getShareWeiChatBitmap() {
        return shareWeiChatBitmap;
    }

    /**
     * Stores the Bitmap reference as given; this bean neither copies nor recycles it.
     */
    public void setShareWeiChatBitmap(Bitmap shareWeiChatBitmap) {
        this.shareWeiChatBitmap = shareWeiChatBitmap;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the live list, so a caller that adds to it changes this bean's contents.
     */
    public List<String> getPicAddList() {
        return picAddList;
    }

    /**
     * Replaces the list reference; passing null makes the getter return null instead of the
     * initial empty list.
     */
    public void setPicAddList(List<String> picAddList) {
        this.picAddList = picAddList;
    }

    public List<String> getPicHxtList() {
        return picHxtList;
    }

    public void setPicHxtList(List<String> picHxtList) {
        this.picHxtList = picHxtList;
    }

    public SellDetail getSellDetail() {
        return sellDetail;
    }

    public void setSellDetail(SellDetail sellDetail) {
        this.sellDetail = sellDetail;
    }

    /**
     * The getter and setter are named registInfo but hold a RentalDetail.
     */
    public RentalDetail getRegistInfo() {
        return registInfo;
    }

    public void setRegistInfo(RentalDetail registInfo) {
        this.registInfo = registInfo;
    }

    public NewPropertyBean getNewPropertyBean() {
        return newPropertyBean;
    }

    public void setNewPropertyBean(NewPropertyBean newPropertyBean) {
        this.newPropertyBean = newPropertyBean;
    }

    public String getShareHouseId() {
        return shareHouseId;
    }

    public void setShareHouseId(String shareHouseId) {
        this.shareHouseId = shareHouseId;
    }
}
