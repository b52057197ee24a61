package com.torvetec.inside.entity;

import java.util.List;

/**
 * 出租房源分页结果
 */
public class RentalBeanList {
    private List<RentalBean> fyList; //出租房源列表

    public List<RentalBean> getFyList() {
        return fyList;
    }

    public void setFyList(List<RentalBean> fyList) {
        this.fyList = fyList;
    }
}
