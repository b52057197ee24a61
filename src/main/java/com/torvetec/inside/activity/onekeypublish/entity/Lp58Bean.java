package com.torvetec.inside.activity.onekeypublish.entity;

/**
 * 58 小区搜索结果
 */
public class Lp58Bean {
    private String communityId; //58 小区id
    private String communityName; //小区名
    private String mainShangquanName; //所属商圈
    private String mainShangquanDistrictName; //商圈所在区域

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getMianShangquanName() {
        return mainShangquanName;
    }

    public void setMianShangquanName(String mainShangquanName) {
        this.mainShangquanName = mainShangquanName;
    }

    public String getMainShangquanDistrictName() {
        return mainShangquanDistrictName;
    }

    public void setMainShangquanDistrictName(String mainShangquanDistrictName) {
        this.mainShangquanDistrictName = mainShangquanDistrictName;
    }
}
