package com.torvetec.inside.entity;

import java.util.List;

/**
 * 出售房源分页结果
 */
public class SellListBean {
    private List<Sell> fyList; //出售房源列表
    private int totalCount; //房源总数

    public List<Sell> getFyList() {
        return fyList;
    }

    public void setFyList(List<Sell> fyList) {
        this.fyList = fyList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
