/*
 * Loads one page of the signed-in user's study records through MyStudyModelImpl and passes the
 * result, or the error text, to the attached study view, without a loading dialog.
 */
package com.torvetec.inside.activity.yunclassroom.presenter;

import com.torvetec.inside.activity.yunclassroom.contract.MyStudyContract;
import com.torvetec.inside.activity.yunclassroom.entity.CourseEntity;
import com.torvetec.inside.activity.yunclassroom.model.MyStudyModelImpl;
import com.torvetec.inside.activity.yunclassroom.mvp.base.BasePresenter;
import com.torvetec.inside.activity.yunclassroom.mvp.base.Callback;
import com.torvetec.inside.map.DemoApplication;

import java.util.HashMap;

/**
 * describe：
 *我的学习页 presenter
 */
public class MyStudyPresenter extends BasePresenter<MyStudyContract.View> {
    private final MyStudyModelImpl myStudyModelImpl = new MyStudyModelImpl();

    //获取我的学习内容
    public void getMyStudyData(int pageNo, int pageSize) {
        HashMap<String, String> param = new HashMap<>();
        param.put("pageNo", String.valueOf(pageNo));
        // Needs a signed-in user, because getUserId is called directly on the result of
        // getUserLogin.
        param.put("userId", DemoApplication.getUserLogin().getUserId());
        // The key is present with a null value; HashMap accepts null values.
        param.put("courseName", null);
        param.put("pageSize", String.valueOf(pageSize));
        myStudyModelImpl.getMyStudyData(param, new Callback<CourseEntity, String>() {
            @Override
            public void onSuccess(CourseEntity result) {
                // Callbacks reach the view only while isViewAttached holds, so a result for a
                // closed page is dropped.
                if (isViewAttached()) {
                    mView.showStudySuccess(result);
                }
            }

            @Override
            public void onFail(String v) {
                if (isViewAttached()) {
                    mView.showStudyFail(v);
                }
            }
        });
    }

}
