package com.torvetec.inside.entity;

import java.util.List;

/**
 * 外出记录列表的整个返回
 */
public class WaiChuListBean {
    private List<WaiChuBean> data; //外出记录

    public List<WaiChuBean> getData() {
        return data;
    }

    public void setData(List<WaiChuBean> data) {
        this.data = data;
    }
}
