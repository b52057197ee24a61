package com.torvetec.inside.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 各业务类型的待审核数量
 */
public class VerifyCountBean {
    private List<Integer> list = new ArrayList<>(); //各业务类型的待审核数量，顺序与审核页的标签一致

    public List<Integer> getList() {
        return list;
    }

    public void setList(List<Integer> list) {
        this.list = list;
    }
}
