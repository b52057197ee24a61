package com.torvetec.inside.myutils;

import com.torvetec.inside.data.CwData;
import com.torvetec.inside.entity.FenYongGsBean;
import com.torvetec.inside.net.webservice.WebCallback;

import java.util.ArrayList;
import java.util.List;

public class FyGsManager {
    private static FyGsManager instance;
    /**
     * Empty until a fetch succeeds. Each success replaces the whole list instead of adding to it.
     */
    private List<FenYongGsBean> sellFygsList = new ArrayList<>();
    private List<FenYongGsBean> rentFygsList = new ArrayList<>();

    private FyGsManager() {
    }

    public static FyGsManager getInstance() {
        if (instance == null) {
            instance = new FyGsManager();
        }
        return instance;
    }

    /**
     * 获取出售分佣
     */
    public List<FenYongGsBean> getSellFygsList() {
        // The fetch is asynchronous, so the list returned now stays empty. Callers see the data
        // only on a later call.
        if (sellFygsList.size()==0){
            getSellFygs();
        }
        return sellFygsList;
    }

    /**
     * 获取出租分佣
     */
    public List<FenYongGsBean> getRentFygsList() {
        if (rentFygsList.size()==0){
            getRentFygs();
        }
        return rentFygsList;
    }

    /**
     * 初始化分佣公式
     */
    public void initFenyongGs() {
        //获取出售分佣
        getSellFygs();
        //获取出租分佣
        getRentFygs();
    }

    /**
     * 获取出售分佣
     */
    private void getSellFygs() {
        // "s" selects the sale formulas and "r" the rental ones. A failure keeps the previous
        // list.
        CwData.getInstance().getFyGongshi("s", new WebCallback<List<FenYongGsBean>>() {
            @Override
            public void onSuccess(List<FenYongGsBean> data) {
                sellFygsList = data;
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * 获取出租分佣
     */
    private void getRentFygs() {
        CwData.getInstance().getFyGongshi("r", new WebCallback<List<FenYongGsBean>>() {
            @Override
            public void onSuccess(List<FenYongGsBean> data) {
                rentFygsList = data;
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }
}
