package com.torvetec.inside.entity;

/**
 * 人脸库操作结果
 */
public class FaceResultBean {
    private int error_code; //错误码，0 为成功
    private String error_msg; //错误信息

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
}
