package com.torvetec.inside.login.entity;

/**
 * 看房VR拍摄APP的登录token(/7/10)
 */
public class KfTokenBean {

    private String token;
    private String refreshtoken;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefreshtoken() {
        return refreshtoken;
    }

    public void setRefreshtoken(String refreshtoken) {
        this.refreshtoken = refreshtoken;
    }
}
