/*
 * Requests a page of collected courses from the class server and reports the outcome through the
 * caller's Callback. The class keeps no state, so onDestroy has nothing to release.
 */
package com.torvetec.inside.activity.yunclassroom.model;

import com.torvetec.inside.activity.yunclassroom.contract.MyCollectContract;
import com.torvetec.inside.activity.yunclassroom.entity.YunClassEntityRes;
import com.torvetec.inside.activity.yunclassroom.mvp.base.Callback;
import com.torvetec.inside.net.http.BaseRequest;
import com.torvetec.inside.net.http.BaseResponse;
import com.torvetec.inside.net.http.CallBack;
import com.torvetec.inside.net.http.HttpUtil;
import com.torvetec.inside.utils.ConnectUrl;

import java.util.HashMap;

public class MyCollectModelImpl implements MyCollectContract.Model {
    @Override
    public void onDestroy() {

    }

    @Override
    public void getMyCollectData(HashMap params, final Callback callback) {
        // This uses the same CourseEntityResp type as the course list, so the caller gets the same
        // data shape for collected courses.
        HttpUtil.sendRequest(BaseRequest.newInstance(params, ConnectUrl.classServer + "/cloudCourseCollectController/getCollectCoursePageListPhone",
                YunClassEntityRes.CourseEntityResp.class), new CallBack() {
            @Override
            public void onComplete(BaseResponse response) {
                // With code 0, resp.data goes to onSuccess; with any other code, response.msg goes
                // to onFail.
                if (response.code == 0) {
                    YunClassEntityRes.CourseEntityResp resp = (YunClassEntityRes.CourseEntityResp) response;
                    callback.onSuccess(resp.data);
                } else {
                    callback.onFail(response.msg);
                }
            }
        });
    }
}
