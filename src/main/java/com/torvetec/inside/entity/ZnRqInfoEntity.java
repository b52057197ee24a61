/*
 * Groups one user's entry for an id and a date. It holds a list of items for today, a list for
 * tomorrow, one check record and one comment record. All members are plain getters and setters
 * with no logic, so every field is null until set. The lists are stored and returned as the same
 * reference the caller passed.
 */
package com.torvetec.inside.entity;

import java.util.List;

public class ZnRqInfoEntity{

    /**
     * The getters hand back the stored list itself, so adding to or clearing the returned list
     * changes this entity. A setter given null leaves the getter returning null, not an empty
     * list.
     */
    private List<ZnRqInfoBean> today;
    private List<ZnRqInfoBean> tomorrow;
    private CheckData check;
    private CommentData comment;
    private String nissinId;
    private String userId;
    private String nissinDate;

    public String getNissinId() {
        return nissinId;
    }

    public void setNissinId(String nissinId) {
        this.nissinId = nissinId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNissinDate() {
        return nissinDate;
    }

    public void setNissinDate(String nissinDate) {
        this.nissinDate = nissinDate;
    }

    public List<ZnRqInfoBean> getToday() {
        return today;
    }

    public void setToday(List<ZnRqInfoBean> today) {
        this.today = today;
    }

    public List<ZnRqInfoBean> getTomorrow() {
        return tomorrow;
    }

    public void setTomorrow(List<ZnRqInfoBean> tomorrow) {
        this.tomorrow = tomorrow;
    }

    public CheckData getCheck() {
        return check;
    }

    public void setCheck(CheckData check) {
        this.check = check;
    }

    public CommentData getComment() {
        return comment;
    }

    public void setComment(CommentData comment) {
        this.comment = comment;
    }

    /**
     * CheckData and CommentData are non-static inner classes, so each instance is bound to an
     * enclosing ZnRqInfoEntity. Outside this class, one is created with entity.new CheckData(),
     * not new CheckData(), and it keeps a reference to that entity.
     */
    public class CheckData{
        private String checkContent;
        private String checkTime;
        private String checker;

        public String getChecker() {
            return checker;
        }

        public void setChecker(String checker) {
            this.checker = checker;
        }

        public String getCheckContent() {
            return checkContent;
        }

        public void setCheckContent(String checkContent) {
            this.checkContent = checkContent;
        }

        public String getCheckTime() {
            return checkTime;
        }

        public void setCheckTime(String checkTime) {
            this.checkTime = checkTime;
        }
    }

    /**
     * This holds the same three-string shape as CheckData, for the comment side. The time, author
     * and text are plain strings with no format or emptiness check.
     */
    public class CommentData{
        private String commentTime;
        private String commentator;
        private String comments;

        public String getCommentator() {
            return commentator;
        }

        public void setCommentator(String commentator) {
            this.commentator = commentator;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public void setCommentTime(String commentTime) {
            this.commentTime = commentTime;
        }
    }
}
