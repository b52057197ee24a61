/*
 * Supplies the network calls for the course-watching screen: course detail, the saved playback
 * place, comments, collecting and cancelling a collection, posting a comment and saving progress.
 * Each method posts the caller's params to a fixed path under the class server and maps the reply
 * the same way: code 0 sends the payload to onSuccess, and any other code sends the message to
 * onFail. The methods share no state, so they can be called in any order, and onDestroy has
 * nothing to release.
 */
package com.torvetec.inside.activity.yunclassroom.model;

import com.torvetec.inside.activity.yunclassroom.contract.WatchCourseContract;
import com.torvetec.inside.activity.yunclassroom.entity.AddCommentEntity;
import com.torvetec.inside.activity.yunclassroom.entity.SaveProgressEntity;
import com.torvetec.inside.activity.yunclassroom.entity.YunClassEntityRes;
import com.torvetec.inside.activity.yunclassroom.mvp.base.Callback;
import com.torvetec.inside.net.http.BaseRequest;
import com.torvetec.inside.net.http.BaseResponse;
import com.torvetec.inside.net.http.CallBack;
import com.torvetec.inside.net.http.HttpUtil;
import com.torvetec.inside.utils.ConnectUrl;

import java.util.HashMap;

public class WatchCourseModelImpl implements WatchCourseContract.CourseModel {
    @Override
    public void onDestroy() {

    }

    @Override
    public void getCourseDetailData(HashMap params, final Callback callback) {
        // The detail response type decides how the body is parsed, and its data field is what the
        // caller receives.
        HttpUtil.sendRequest(BaseRequest.newInstance(params, ConnectUrl.classServer + "/cloudCourseLearnController/playCourseLearnPhone",
                YunClassEntityRes.CourseDetailEntityResp.class), new CallBack() {
            @Override
            public void onComplete(BaseResponse response) {
                // Code 0 is the success value for every call in this class.
                if (response.code == 0) {
                    YunClassEntityRes.CourseDetailEntityResp resp = (YunClassEntityRes.CourseDetailEntityResp) response;
                    callback.onSuccess(resp.data);
                } else {
                    callback.onFail(response.msg);
                }
            }
        });
    }

    @Override
    public void getCurrentVideoProgress(HashMap params, final Callback callback) {
        // This returns where playback last stopped, read into CoursePlayPlaceEntityResp. It keeps
        // nothing locally, so it does not depend on the detail request having run first.
        HttpUtil.sendRequest(BaseRequest.newInstance(params, ConnectUrl.classServer + "/cloudCourseLearnController/getCoursePlayPlace",
                YunClassEntityRes.CoursePlayPlaceEntityResp.class), new CallBack() {
            @Override
            public void onComplete(BaseResponse response) {
                if (response.code == 0) {
                    YunClassEntityRes.CoursePlayPlaceEntityResp resp = (YunClassEntityRes.CoursePlayPlaceEntityResp) response;
                    callback.onSuccess(resp.data);
                } else {
                    callback.onFail(response.msg);
                }
            }
        });
    }

    @Override
    public void getCommentData(HashMap params, final Callback callback) {
        // Fetches all evaluations matching the given params, parsed as CommentEntityResp.
        HttpUtil.sendRequest(BaseRequest.newInstance(params, ConnectUrl.classServer + "/cloudEvaluateController/getEvaluateAll",
                YunClassEntityRes.CommentEntityResp.class), new CallBack() {
            @Override
            public void onComplete(BaseResponse response) {
                if (response.code == 0) {
                    YunClassEntityRes.CommentEntityResp resp = (YunClassEntityRes.CommentEntityResp) response;
                    callback.onSuccess(resp.data);
                } else {
                    callback.onFail(response.msg);
                }
            }
        });
    }

    @Override
    public void addCollectData(HashMap params, final Callback callback) {
        // Collecting and cancelling use separate endpoints and response types. Neither reads or
        // changes any local flag, so the caller must track whether the course is collected.
        HttpUtil.sendRequest(BaseRequest.newInstance(params, ConnectUrl.classServer + "/cloudCourseCollectController/collectCourse",
                YunClassEntityRes.AddCollectEntityResp.class), new CallBack() {
            @Override
            public void onComplete(BaseResponse response) {
                if (response.code == 0) {
                    YunClassEntityRes.AddCollectEntityResp resp = (YunClassEntityRes.AddCollectEntityResp) response;
                    callback.onSuccess(resp.data);
                } else {
                    callback.onFail(response.msg);
                }
            }
        });
    }

    @Override
    public void getUnCollectData(HashMap params, final Callback callback) {
        HttpUtil.sendRequest(BaseRequest.newInstance(params, ConnectUrl.classServer + "/cloudCourseCollectController/cancelCollectCourse",
                YunClassEntityRes.UnCollectEntityResp.class), new CallBack() {
            @Override
            public void onComplete(BaseResponse response) {
                if (response.code == 0) {
                    YunClassEntityRes.UnCollectEntityResp resp = (YunClassEntityRes.UnCollectEntityResp) response;
                    callback.onSuccess(resp.data);
                } else {
                    callback.onFail(response.msg);
                }
            }
        });
    }

    @Override
    public void setAddCommentData(HashMap params, final Callback callback) {
        // The reply is parsed as plain BaseResponse, so on success the data field is cast to
        // AddCommentEntity. A null data field is passed on as null.
        HttpUtil.sendRequest(BaseRequest.newInstance(params, ConnectUrl.classServer + "/cloudEvaluateController/addEvaluate",
                BaseResponse.class), new CallBack() {
            @Override
            public void onComplete(BaseResponse response) {
                if (response.code == 0) {
                    AddCommentEntity data = (AddCommentEntity) response.data;
                    callback.onSuccess(data);
                } else {
                    callback.onFail(response.msg);
                }
            }
        });
    }

    @Override
    public void setSaveProgress(HashMap params, final Callback callback) {
        // The request goes to the closeVideoPlay path. The reply is read as plain BaseResponse and
        // its data field is cast to SaveProgressEntity, with null passing through.
        HttpUtil.sendRequest(BaseRequest.newInstance(params, ConnectUrl.classServer + "/cloudCourseLearnController/closeVideoPlay",
                BaseResponse.class), new CallBack() {
            @Override
            public void onComplete(BaseResponse response) {
                if (response.code == 0) {
                    SaveProgressEntity data = (SaveProgressEntity) response.data;
                    callback.onSuccess(data);
                } else {
                    callback.onFail(response.msg);
                }
            }
        });
    }
}
