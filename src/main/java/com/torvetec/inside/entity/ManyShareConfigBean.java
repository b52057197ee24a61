package com.torvetec.inside.entity;

import java.io.Serializable;

/**
 * 多人分佣项目配置
 */
public class ManyShareConfigBean implements Serializable {
    private String userId; //创建人id
    private String userName; //创建人
    private String ratio; //创建人分佣比例

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }
}
