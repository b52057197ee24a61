package com.torvetec.inside.activity.yunclassroom.entity;

import java.util.List;

/**
 * 一页课程（课程列表、我的收藏、我的学习共用）
 */
public class CourseEntity {
    private int pageNo;
    private int pageSize;
    private int total;
    private List<ListBean> list;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String courseId;
        private String courseName;
        private String describe;
        private String courseCover; //封面地址
        private String lookingNumber; //观看人数
        private String commentNumber; //评论人数
        private String collectNumber; //收藏人数
        private String collectionId; //当前用户的收藏记录id，未收藏为空

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getCourseCover() {
            return courseCover;
        }

        public void setCourseCover(String courseCover) {
            this.courseCover = courseCover;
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

        public String getCollectNumber() {
            return collectNumber;
        }

        public void setCollectNumber(String collectNumber) {
            this.collectNumber = collectNumber;
        }

        public String getCollectionId() {
            return collectionId;
        }

        public void setCollectionId(String collectionId) {
            this.collectionId = collectionId;
        }
    }
}
