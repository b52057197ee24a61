package com.torvetec.inside.net.http;

/**
 * HTTP返回：JSON {code, msg, data}。
 * code 200 成功，500 失败（如账号或密码错误），403 禁止访问（被踢下线）；其他值为业务码或HTTP状态码（如601 设备未注册，404 连接失败）。
 */
public class BaseResponse<T> {

    public static final int CODE_SUCCESS = 200;
    public static final int CODE_FAIL = 500;
    public static final int CODE_FORBIDDEN = 403;

    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public boolean isFail() {
        return code == CODE_FAIL;
    }

    public boolean isForbidden() {
        return code == CODE_FORBIDDEN;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
