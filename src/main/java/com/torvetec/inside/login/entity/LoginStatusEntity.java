package com.torvetec.inside.login.entity;

import com.torvetec.inside.entity.UpdateBean;

/**
 * 登录状态，通过EventBus发送给启动页、登录页和主页。
 * 状态码见 LoginStatus。
 */
public class LoginStatusEntity {

    private int status;
    private String msg;
    /**
     * 需要更新(100)时的版本信息
     */
    private UpdateBean updateInfo;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public UpdateBean getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(UpdateBean updateInfo) {
        this.updateInfo = updateInfo;
    }

    @Override
    public String toString() {
        return "LoginStatusEntity{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", updateInfo=" + updateInfo +
                '}';
    }
}
