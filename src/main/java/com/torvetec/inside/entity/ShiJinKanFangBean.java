/*
 * Groups a ShiJinKanFangHouseBean with lists of ImageReview, ShiJinKanFangPicBean and
 * DianZanEntity objects as plain properties with no logic.
 */
package com.torvetec.inside.entity;

import java.util.List;

public class ShiJinKanFangBean {
    private List<ImageReview> imgReviews;
    private List<ShiJinKanFangPicBean> picList;
    private ShiJinKanFangHouseBean house;
    private List<DianZanEntity> dianZanEntities;

    public List<ImageReview> getImgReviews() {
        return imgReviews;
    }

    /**
     * Keeps the list reference itself, so later changes to that list show through the getter. A
     * null stays null.
     */
    public void setImgReviews(List<ImageReview> imgReviews) {
        this.imgReviews = imgReviews;
    }

    public List<ShiJinKanFangPicBean> getPicList() {
        return picList;
    }

    public void setPicList(List<ShiJinKanFangPicBean> picList) {
        this.picList = picList;
    }

    public ShiJinKanFangHouseBean getHouse() {
        return house;
    }

    public void setHouse(ShiJinKanFangHouseBean house) {
        this.house = house;
    }

    public List<DianZanEntity> getDianZanEntities() {
        return dianZanEntities;
    }

    public void setDianZanEntities(List<DianZanEntity> dianZanEntities) {
        this.dianZanEntities = dianZanEntities;
    }
}
