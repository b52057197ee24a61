package com.tortanix.nettylibrary.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统通知分页结果
 */
public class NoticeBeanRes {
    private int count; //未读通知数
    private List<NoticeBean> list = new ArrayList<>(); //本页通知

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<NoticeBean> getList() {
        return list;
    }

    public void setList(List<NoticeBean> list) {
        this.list = list;
    }
}
