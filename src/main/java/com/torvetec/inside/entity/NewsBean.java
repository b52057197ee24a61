/*
 * Mutable holder for one news item: text ids and timestamps, four boolean flags and a nested
 * NewsDetailBean. It has only the implicit no-argument constructor, so every String and the nested
 * bean start null and every flag starts false until a setter runs.
 */
package com.torvetec.inside.entity;

public class NewsBean {
    private String newsId;
    private String newsTitle;
    private String titlePicAddr;
    private String publishUserId;
    private String createUserId;
    private String updateUserId;
    /**
     * Timestamps are stored as Strings and are never parsed or compared here.
     */
    private String createTime;
    private String updateTime;
    private String publishTime;

    /**
     * Flags default to false. Their getters are named isIsX, so JavaBeans introspection sees the
     * properties isDeleted, isPublic, isTop and isBanner, not deleted, public, top or banner.
     */
    private boolean isDeleted;
    private boolean isPublic;
    private boolean isTop;
    private boolean isBanner;

    /**
     * Reached only through getNewsDetailBean and setNewsDetailBean, so bean-based mapping sees the
     * property newsDetailBean rather than this field's name.
     */
    private NewsDetailBean zzNewsContent;


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getTitlePicAddr() {
        return titlePicAddr;
    }

    public void setTitlePicAddr(String titlePicAddr) {
        this.titlePicAddr = titlePicAddr;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getPublishUserId() {
        return publishUserId;
    }

    public void setPublishUserId(String publishUserId) {
        this.publishUserId = publishUserId;
    }

    public boolean isIsPublic() {
        return isPublic;
    }

    /**
     * The parameter cannot be named public, a reserved word; because its name differs from the
     * field, the assignment needs no this prefix.
     */
    public void setIsPublic(boolean fpublic) {
        isPublic = fpublic;
    }

    public boolean isIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(boolean fdeleted) {
        isDeleted = fdeleted;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public boolean isIsBanner() {
        return isBanner;
    }

    public void setIsBanner(boolean fbanner) {
        isBanner = fbanner;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public boolean isIsTop() {
        return isTop;
    }

    public void setIsTop(boolean ftop) {
        isTop = ftop;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public NewsDetailBean getNewsDetailBean() {
        return zzNewsContent;
    }

    public void setNewsDetailBean(NewsDetailBean zzNewsContent) {
        this.zzNewsContent = zzNewsContent;
    }

}
