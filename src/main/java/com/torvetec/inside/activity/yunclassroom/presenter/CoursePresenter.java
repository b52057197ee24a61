/*
 * Fetches course contents and the list of course categories through CourseModelImpl and passes
 * each result to the attached course view. Both requests report failure through showCourseFail, so
 * the callback alone does not tell the view which request failed. Results that arrive when no view
 * is attached are dropped.
 */
package com.torvetec.inside.activity.yunclassroom.presenter;

import com.google.gson.Gson;
import com.torvetec.inside.activity.yunclassroom.contract.CourseContract;
import com.torvetec.inside.activity.yunclassroom.entity.CourseEntity;
import com.torvetec.inside.activity.yunclassroom.entity.CourseTypeData;
import com.torvetec.inside.activity.yunclassroom.model.CourseModelImpl;
import com.torvetec.inside.activity.yunclassroom.mvp.base.BasePresenter;
import com.torvetec.inside.activity.yunclassroom.mvp.base.Callback;
import com.torvetec.inside.net.webservice.BaseRequest;
import com.torvetec.inside.net.webservice.ServerConfig;

import java.util.HashMap;
import java.util.List;

/**
 * describe：
 *课程页 presenter
 */
public class CoursePresenter extends BasePresenter<CourseContract.View> {
    private final CourseModelImpl courseModelImpl = new CourseModelImpl();

    //获取课程类别内容
    public void getCourseData(HashMap<String, String> param) {
        // The caller's map goes to the model unchanged; this presenter adds no keys.
        courseModelImpl.getCourseData(param, new Callback<CourseEntity, String>() {
            @Override
            public void onSuccess(CourseEntity result) {
                if (isViewAttached()) {
                    mView.showCourseSuccess(result);
                }
            }

            @Override
            public void onFail(String v) {
                if (isViewAttached()) {
                    mView.showCourseFail(v);
                }
            }
        });
    }

    public void getCourseType() {
        HashMap<String, String> param = new HashMap<>();
        param.put("typeid", "1617648E9B0448A3888AECBE1DAB8391");
        param.put("parentid", "");
        // The request names the server config, the remote method getZdValue and a JSON body that
        // Gson builds from the map, so the two keys typeid and parentid are sent as one JSON
        // object.
        BaseRequest baseRequest = BaseRequest.newInstance();
        baseRequest.setServerBean(ServerConfig.Zd1Server);
        baseRequest.setMethod("getZdValue");
        baseRequest.setParam(new Gson().toJson(param));
        courseModelImpl.getCourseType(baseRequest, new Callback<List<CourseTypeData>, String>() {
            @Override
            public void onSuccess(List<CourseTypeData> result) {
                if (isViewAttached()) {
                    mView.showCourseTypeSuccess(result);
                }
            }

            @Override
            public void onFail(String v) {
                if (isViewAttached()) {
                    mView.showCourseFail(v);
                }
            }
        });
    }

}
