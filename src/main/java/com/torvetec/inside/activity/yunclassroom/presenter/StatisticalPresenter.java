/*
 * Requests the signed-in user's summary learning statistics, sending only the user id, and shows
 * them in the attached view. The request is wrapped in the view's loading indicator, which is
 * hidden in the success callback and in the failure callback.
 */
package com.torvetec.inside.activity.yunclassroom.presenter;

import com.torvetec.inside.activity.yunclassroom.contract.StatisticalContract;
import com.torvetec.inside.activity.yunclassroom.entity.StatisticalEntity;
import com.torvetec.inside.activity.yunclassroom.model.StatisticalModelImpl;
import com.torvetec.inside.activity.yunclassroom.mvp.base.BasePresenter;
import com.torvetec.inside.activity.yunclassroom.mvp.base.Callback;
import com.torvetec.inside.map.DemoApplication;

import java.util.HashMap;

/**
 * describe：
 *顶部学习数据
 */
public class StatisticalPresenter extends BasePresenter<StatisticalContract.View> {
    private StatisticalModelImpl statisticalModel = new StatisticalModelImpl();

    //课程数据
    public void getStatisticalData() {
        HashMap<String, String> param = new HashMap<>();
        param.put("userId", DemoApplication.getUserLogin().getUserId());
        // Called without an isViewAttached check, so the view must be attached when
        // getStatisticalData runs.
        mView.showLoading();
        statisticalModel.getStatisticalData(param, new Callback<StatisticalEntity, String>() {
            @Override
            public void onSuccess(StatisticalEntity result) {
                // hideLoading sits inside the attached check, so a detached view gets neither the
                // hide call nor the result.
                if (isViewAttached()) {
                    mView.hideLoading();
                    mView.showStatisticalSuccess(result);
                }
            }

            @Override
            public void onFail(String v) {
                if (isViewAttached()) {
                    mView.hideLoading();
                    mView.showStatisticalFail(v);
                }
            }
        });
    }

}
