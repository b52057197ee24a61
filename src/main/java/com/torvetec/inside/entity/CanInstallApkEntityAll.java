package com.torvetec.inside.entity;

import java.util.List;

/**
 * 手机白名单软件列表的整个返回
 */
public class CanInstallApkEntityAll {
    private String status; //1 为成功
    private String message; //提示信息
    private List<CanInstallApkEntity> data; //白名单软件列表

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<CanInstallApkEntity> getData() {
        return data;
    }

    public void setData(List<CanInstallApkEntity> data) {
        this.data = data;
    }
}
