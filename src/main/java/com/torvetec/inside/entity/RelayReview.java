package com.torvetec.inside.entity;

/**
 * 实景看房评论下的回复
 */
public class RelayReview {
    private String reviewId; //所属评论id
    private String reply; //回复内容
    private String replyuserId; //回复人id
    private String replyuserName; //回复人
    private String reviewuserName; //被回复人

    public String getReviewId() {
        return reviewId;
    }

    public void setReviewId(String reviewId) {
        this.reviewId = reviewId;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getReplyuserId() {
        return replyuserId;
    }

    public void setReplyuserId(String replyuserId) {
        this.replyuserId = replyuserId;
    }

    public String getReplyuserName() {
        return replyuserName;
    }

    public void setReplyuserName(String replyuserName) {
        this.replyuserName = replyuserName;
    }

    public String getReviewuserName() {
        return reviewuserName;
    }

    public void setReviewuserName(String reviewuserName) {
        this.reviewuserName = reviewuserName;
    }
}
