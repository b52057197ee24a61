/*
 * Fetches cloud-course data for the course contract: a paged course list through the HTTP helper
 * and course types through the web-service helper. Each method hands one request and an anonymous
 * callback to a network utility, then forwards either the payload or the error text to the
 * caller's Callback. The class keeps no fields, so the calls do not depend on each other and can
 * be made in any order.
 */
package com.torvetec.inside.activity.yunclassroom.model;

import com.torvetec.inside.activity.yunclassroom.contract.CourseContract;
import com.torvetec.inside.activity.yunclassroom.entity.CourseTypeData;
import com.torvetec.inside.activity.yunclassroom.entity.YunClassEntityRes;
import com.torvetec.inside.activity.yunclassroom.mvp.base.Callback;
import com.torvetec.inside.net.http.BaseRequest;
import com.torvetec.inside.net.http.BaseResponse;
import com.torvetec.inside.net.http.CallBack;
import com.torvetec.inside.net.http.HttpUtil;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.net.webservice.WebNetUtil;
import com.torvetec.inside.utils.ConnectUrl;

import java.util.HashMap;
import java.util.List;

public class CourseModelImpl implements CourseContract.Model {

    @Override
    public void getCourseData(HashMap params, final Callback callback) {
        // The endpoint is the shared class-server base plus a fixed path, and the response class
        // tells the helper which BaseResponse subtype to build, which the cast below relies on.
        HttpUtil.sendRequest(BaseRequest.newInstance(params, ConnectUrl.classServer + "/cloudCourseController/pagePhoneCloudCourse",
                YunClassEntityRes.CourseEntityResp.class), new CallBack() {
            @Override
            public void onComplete(BaseResponse response) {
                // Only code 0 counts as success; any other code goes to onFail with the server's
                // message.
                if (response.code == 0) {
                    YunClassEntityRes.CourseEntityResp resp = (YunClassEntityRes.CourseEntityResp) response;
                    callback.onSuccess(resp.data);
                } else {
                    callback.onFail(response.msg);
                }
            }
        });
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void getCourseType(com.torvetec.inside.net.webservice.BaseRequest request, final Callback callback) {
        // WebCallback already splits success from failure, so both results pass straight through
        // with no code check.
        WebNetUtil.sendRequest(request, YunClassEntityRes.CourseTypeDataResp.class, new WebCallback<List<CourseTypeData>>() {
            @Override
            public void onSuccess(List<CourseTypeData> result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFail(String error) {
                callback.onFail(error);
            }
        });
    }
}
