/*
 * Holds one like record: the liker's id, a house id, a review id and the like time. The liker's
 * name, department and picture are not stored; each is looked up through OrgUtil from praisId on
 * every call.
 */
package com.torvetec.inside.entity;

import com.torvetec.inside.activity.my.organize.OrgUtil;

public class DianZanEntity {

    private String praisId;
    private String houseId;
    /**
     * Kept as an untyped Object next to praistimeStr, and the class never converts one into the
     * other, so each must be set on its own.
     */
    private Object praistime;
    private String reviewId;
    private String praistimeStr;

    public String getPraisUserPic() {
        return OrgUtil.getUserEntity(praisId).getHeadAddress();
    }

    public Object getPraistime() {
        return praistime;
    }

    public void setPraistime(Object praistime) {
        this.praistime = praistime;
    }

    public String getPraisUserDept() {
        return OrgUtil.getUserEntity(praisId).getDeptName();
    }

    //        点赞者
    public String getPraisUserName() {
        return OrgUtil.getUserName(praisId);
    }

    public String getReviewId() {
        return reviewId;
    }

    public void setReviewId(String reviewId) {
        this.reviewId = reviewId;
    }

    public String getPraistimeStr() {
        return praistimeStr;
    }

    public void setPraistimeStr(String praistimeStr) {
        this.praistimeStr = praistimeStr;
    }

    public String getPraisId() {
        return praisId;
    }

    public void setPraisId(String praisId) {
        this.praisId = praisId;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

}
