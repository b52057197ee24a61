/*
 * A mutable bean for a course's detail and the payload of CourseDetailEntityResp. Besides its flat
 * descriptive fields, it nests a CloudLearnRecordVOBean with the chapter, media item and positions
 * of a learning record. It also holds a list of CloudChapterPlayListBean entries. The counts
 * lookingNumber and commentNumber are strings, so callers must parse them before doing arithmetic.
 */
package com.torvetec.inside.activity.yunclassroom.entity;

import java.util.List;

public class CourseDetailEntity {

    /**
     * A raw long; this class does no unit conversion on it.
     */
    private long publishTime;
    private String describe;
    /**
     * Kept as text, exactly as it was set.
     */
    private String lookingNumber;
    private String commentNumber;
    private String courseCategory;
    /**
     * Null until set. Callers reach the record's chapterId, mediaId, currentPlace and
     * learnDuration through this object.
     */
    private CloudLearnRecordVOBean cloudLearnRecordVO;
    private String courseId;
    private String courseLearnId;
    private String couurseName;
    /**
     * Null until set. The getter returns the stored list reference, so changes made through it
     * alter this entity's list.
     */
    private List<CloudChapterPlayListBean> cloudChapterPlayList;


    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getLookingNumber() {
        return lookingNumber;
    }

    public void setLookingNumber(String lookingNumber) {
        this.lookingNumber = lookingNumber;
    }

    public String getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(String commentNumber) {
        this.commentNumber = commentNumber;
    }

    public String getCourseCategory() {
        return courseCategory;
    }

    public void setCourseCategory(String courseCategory) {
        this.courseCategory = courseCategory;
    }

    public CloudLearnRecordVOBean getCloudLearnRecordVO() {
        return cloudLearnRecordVO;
    }

    public void setCloudLearnRecordVO(CloudLearnRecordVOBean cloudLearnRecordVO) {
        this.cloudLearnRecordVO = cloudLearnRecordVO;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseLearnId() {
        return courseLearnId;
    }

    public void setCourseLearnId(String courseLearnId) {
        this.courseLearnId = courseLearnId;
    }

    public String getCouurseName() {
        return couurseName;
    }

    public void setCouurseName(String couurseName) {
        this.couurseName = couurseName;
    }

    public List<CloudChapterPlayListBean> getCloudChapterPlayList() {
        return cloudChapterPlayList;
    }

    public void setCloudChapterPlayList(List<CloudChapterPlayListBean> cloudChapterPlayList) {
        this.cloudChapterPlayList = cloudChapterPlayList;
    }
}
