package com.torvetec.inside.utils.baiduface;

import com.google.gson.annotations.SerializedName;

/**
 * 人脸库操作（注册、搜索）的结果。error_msg 为 "SUCCESS" 表示成功；
 * 搜索时 score 为最相似人脸的相似度（0-100），userId 为其所属用户。
 */
public class FaceBean {
    private int error_code;
    private String error_msg;
    private String score;
    @SerializedName(value = "userId", alternate = {"user_id"})
    private String userId;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
