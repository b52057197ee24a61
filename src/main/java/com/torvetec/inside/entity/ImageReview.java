package com.torvetec.inside.entity;

import java.util.List;

/**
 * 实景看房的评论
 */
public class ImageReview {
    private String reviewId; //评论id
    private String review; //评论内容
    private String reviewuserId; //评论人id
    private String reviewuserName; //评论人
    private List<RelayReview> rrList; //评论下的回复

    public String getReviewId() {
        return reviewId;
    }

    public void setReviewId(String reviewId) {
        this.reviewId = reviewId;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public String getReviewuserId() {
        return reviewuserId;
    }

    public void setReviewuserId(String reviewuserId) {
        this.reviewuserId = reviewuserId;
    }

    public String getReviewuserName() {
        return reviewuserName;
    }

    public void setReviewuserName(String reviewuserName) {
        this.reviewuserName = reviewuserName;
    }

    public List<RelayReview> getRrList() {
        return rrList;
    }

    public void setRrList(List<RelayReview> rrList) {
        this.rrList = rrList;
    }
}
