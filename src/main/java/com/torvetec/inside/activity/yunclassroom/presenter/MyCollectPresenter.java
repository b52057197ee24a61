/*
 * Loads one page of the signed-in user's collected courses and passes it, or the error text, to
 * the attached collection view. Paging is driven by the caller: pageNo and pageSize are sent as
 * strings, and no loading dialog is shown.
 */
package com.torvetec.inside.activity.yunclassroom.presenter;

import com.torvetec.inside.activity.yunclassroom.contract.MyCollectContract;
import com.torvetec.inside.activity.yunclassroom.entity.CourseEntity;
import com.torvetec.inside.activity.yunclassroom.model.MyCollectModelImpl;
import com.torvetec.inside.activity.yunclassroom.mvp.base.BasePresenter;
import com.torvetec.inside.activity.yunclassroom.mvp.base.Callback;
import com.torvetec.inside.map.DemoApplication;

import java.util.HashMap;

/**
 * describe：
 *我的收藏页 presenter
 */
public class MyCollectPresenter extends BasePresenter<MyCollectContract.View> {
    private final MyCollectModelImpl myCollectModelImpl = new MyCollectModelImpl();

    //获取我的收藏内容
    public void getMyCollectData(int pageNo, int pageSize) {
        HashMap<String, String> param = new HashMap<>();
        // courseName is present in the map with a null value, which HashMap allows; how it is
        // serialized is decided by the model.
        param.put("courseName", null);
        // For example, pageNo 2 and pageSize 20 become the strings "2" and "20".
        param.put("pageNo", String.valueOf(pageNo));
        // The signed-in user's id, as in the other presenters.
        param.put("userId", DemoApplication.getUserLogin().getUserId());
        param.put("pageSize", String.valueOf(pageSize));
        myCollectModelImpl.getMyCollectData(param, new Callback<CourseEntity, String>() {
            @Override
            public void onSuccess(CourseEntity result) {
                if (isViewAttached()) {
                    mView.showMyCollectData(result);
                }
            }

            @Override
            public void onFail(String v) {
                if (isViewAttached()) {
                    mView.showMyCollectFail(v);
                }
            }
        });
    }

}
