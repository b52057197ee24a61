/*
 * Carries one dynamic entry as plain text fields, each with a getter and setter that store and
 * return the value as given. Every field, including the flag fields and pageNo and pageSize, is a
 * String, so comparison and numeric parsing happen outside this class.
 */
package com.torvetec.inside.entity.newproperty;

public class NewDynamicBean {


    /**
     * isShow:1/0 (1表示可修改或者删除，0表示不可修改或者删除)
     */
    private String isShow;
    private String isMilestone;
    private String dynamicTitle;
    private String dynamicId;
    /**
     * pageNo and pageSize are held as text on the same object as the entry fields, so a caller
     * parses them, e.g. Integer.parseInt("20") gives 20, and parsing null or non-digit text throws
     * NumberFormatException.
     */
    private String pageNo;
    private String userId;
    private String dynamicContent;
    private String pageSize;
    private String userName;
    private String isPublic;
    private String dynamicDate;
    private String lpname;
    private String lpid;

    /**
     * Getters keep the get prefix even for fields named with is, so under JavaBean naming the
     * property is isMilestone, not milestone.
     */
    public String getIsMilestone() {
        return isMilestone;
    }

    public void setIsMilestone(String isMilestone) {
        this.isMilestone = isMilestone;
    }

    public String getDynamicTitle() {
        return dynamicTitle;
    }

    public void setDynamicTitle(String dynamicTitle) {
        this.dynamicTitle = dynamicTitle;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDynamicContent() {
        return dynamicContent;
    }

    public void setDynamicContent(String dynamicContent) {
        this.dynamicContent = dynamicContent;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(String isPublic) {
        this.isPublic = isPublic;
    }

    public String getDynamicDate() {
        return dynamicDate;
    }

    public void setDynamicDate(String dynamicDate) {
        this.dynamicDate = dynamicDate;
    }

    public String getLpname() {
        return lpname;
    }

    public void setLpname(String lpname) {
        this.lpname = lpname;
    }

    public String getLpid() {
        return lpid;
    }

    public void setLpid(String lpid) {
        this.lpid = lpid;
    }

    /**
     * Returns the raw text; "1".equals(getIsShow()) tests the flag and gives false when the field
     * is null, whereas getIsShow().equals("1") would throw.
     */
    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }
}
