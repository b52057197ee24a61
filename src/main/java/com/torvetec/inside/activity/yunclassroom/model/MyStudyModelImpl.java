/*
 * Requests a page of courses the user has studied from the class server and hands the result to
 * the caller's Callback. No fields are kept, so onDestroy is empty.
 */
package com.torvetec.inside.activity.yunclassroom.model;

import com.torvetec.inside.activity.yunclassroom.contract.MyStudyContract;
import com.torvetec.inside.activity.yunclassroom.entity.CourseEntity;
import com.torvetec.inside.activity.yunclassroom.entity.YunClassEntityRes;
import com.torvetec.inside.activity.yunclassroom.mvp.base.Callback;
import com.torvetec.inside.net.http.BaseRequest;
import com.torvetec.inside.net.http.BaseResponse;
import com.torvetec.inside.net.http.CallBack;
import com.torvetec.inside.net.http.HttpUtil;
import com.torvetec.inside.utils.ConnectUrl;

import java.util.HashMap;

public class MyStudyModelImpl implements MyStudyContract.Model {
    @Override
    public void onDestroy() {

    }

    @Override
    public void getMyStudyData(HashMap params, final Callback callback) {
        HttpUtil.sendRequest(BaseRequest.newInstance(params, ConnectUrl.classServer + "/cloudCourseLearnController/getLearnCoursePageListPhone",
                YunClassEntityRes.CourseEntityResp.class), new CallBack() {
            @Override
            public void onComplete(BaseResponse response) {
                if (response.code == 0) {
                    // The payload is read from the base data field and cast to CourseEntity, so
                    // the helper must have filled data with that type or the cast throws
                    // ClassCastException. A null data field passes through as null.
                    CourseEntity data = (CourseEntity) response.data;
                    callback.onSuccess(data);
                } else {
                    callback.onFail(response.msg);
                }
            }
        });
    }
}
