/*
 * Drives the course viewing page: course detail, the saved playback position, comments, adding and
 * removing a collection, posting a comment and saving progress, each a request through
 * WatchCourseModelImpl. Every request except saving progress shows the view's loading indicator
 * first and hides it in its callback. Every callback touches the view only while it is still
 * attached. Each success and each failure has its own view method, and the position, collect and
 * comment-posting requests add the signed-in user's id.
 */
package com.torvetec.inside.activity.yunclassroom.presenter;

import com.torvetec.inside.activity.yunclassroom.contract.WatchCourseContract;
import com.torvetec.inside.activity.yunclassroom.entity.AddCollectEntity;
import com.torvetec.inside.activity.yunclassroom.entity.AddCommentEntity;
import com.torvetec.inside.activity.yunclassroom.entity.CommentEntity;
import com.torvetec.inside.activity.yunclassroom.entity.CourseDetailEntity;
import com.torvetec.inside.activity.yunclassroom.entity.CoursePlayPlaceEntity;
import com.torvetec.inside.activity.yunclassroom.entity.SaveProgressEntity;
import com.torvetec.inside.activity.yunclassroom.entity.UnCollectEntity;
import com.torvetec.inside.activity.yunclassroom.model.WatchCourseModelImpl;
import com.torvetec.inside.activity.yunclassroom.mvp.base.BasePresenter;
import com.torvetec.inside.activity.yunclassroom.mvp.base.Callback;
import com.torvetec.inside.map.DemoApplication;

import java.util.HashMap;
import java.util.List;

/**
 * describe：
 *课程观看页 presenter
 */
public class WatchCoursePresenter extends BasePresenter<WatchCourseContract.View> {
    private WatchCourseModelImpl watchCourseModelImpl = new WatchCourseModelImpl();

    /**
     * describe：
     * 获取课程详情
     */
    public void getCourseDetailData(HashMap param) {
        // The caller builds the whole map and this method adds nothing; like the other methods
        // that show loading, it uses mView unchecked, so the view must be attached on entry.
        mView.showLoading();
        watchCourseModelImpl.getCourseDetailData(param, new Callback<CourseDetailEntity, String>() {
            @Override
            public void onSuccess(CourseDetailEntity result) {
                // The hide comes before the result so the indicator is gone when the view reacts;
                // with no attached view, neither call is made.
                if (isViewAttached()) {
                    mView.hideLoading();
                    mView.showCourseDetailSuccess(result);
                }
            }

            @Override
            public void onFail(String v) {
                if (isViewAttached()) {
                    mView.hideLoading();
                    mView.showCourseDetailFail(v);
                }
            }
        });
    }

    /**
     * describe:获取当前播放位置
     */
    public void getCurrentVideoProgress(String courseLearnId, String mediaId) {
        HashMap<String, String> param = new HashMap<>();
        // Both ids come from the caller and are sent unchanged together with the user id.
        param.put("courseLearnId", courseLearnId);
        param.put("mediaId", mediaId);
        // The signed-in user's id, as in the other requests.
        param.put("userId", DemoApplication.getUserLogin().getUserId());
        mView.showLoading();
        watchCourseModelImpl.getCurrentVideoProgress(param, new Callback<CoursePlayPlaceEntity, String>() {
            @Override
            public void onSuccess(CoursePlayPlaceEntity result) {
                if (isViewAttached()) {
                    mView.hideLoading();
                    mView.showCurrentVideoProgress(result);
                }
            }

            @Override
            public void onFail(String v) {
                if (isViewAttached()) {
                    mView.hideLoading();
                    mView.showCurrentVideoFail(v);
                }
            }
        });
    }

    /**
     * describe:获取评论数据
     */
    public void getCommentData(String courseId) {
        HashMap<String, String> param = new HashMap<>();
        param.put("courseId", courseId);
        // Requests only page 1 with a page size of 100, so this method never requests a later
        // page.
        param.put("pageSize", "100");
        param.put("pageNo", "1");
        mView.showLoading();
        // The list goes to showCommentSuccess as the model delivers it, with no sorting or
        // filtering here.
        watchCourseModelImpl.getCommentData(param, new Callback<List<CommentEntity>, String>() {
            @Override
            public void onSuccess(List<CommentEntity> result) {
                if (isViewAttached()) {
                    mView.hideLoading();
                    mView.showCommentSuccess(result);
                }
            }

            @Override
            public void onFail(String v) {
                if (isViewAttached()) {
                    mView.hideLoading();
                    mView.showCommentFail(v);
                }
            }
        });
    }

    /**
     * describe:课程收藏
     */
    public void addCollectData(String courseId) {
        HashMap<String, String> param = new HashMap<>();
        param.put("courseId", courseId);//课程id
        param.put("userId", DemoApplication.getUserLogin().getUserId());//用户id
        mView.showLoading();
        // Collecting is keyed by course and user, while getUnCollectData removes by collectionId
        // alone and adds no user id.
        watchCourseModelImpl.addCollectData(param, new Callback<AddCollectEntity, String>() {
            @Override
            public void onSuccess(AddCollectEntity result) {
                if (isViewAttached()) {
                    mView.hideLoading();
                    mView.showCollectSuccess(result);
                }
            }

            @Override
            public void onFail(String v) {
                if (isViewAttached()) {
                    mView.hideLoading();
                    mView.showCollectFail(v);
                }
            }
        });
    }

    /**
     * describe:取消收藏
     */
    public void getUnCollectData(String collectionId) {
        HashMap<String, String> param = new HashMap<>();
        param.put("collectionId", collectionId);//收藏记录id，非课程id
        mView.showLoading();
        watchCourseModelImpl.getUnCollectData(param, new Callback<UnCollectEntity, String>() {
            @Override
            public void onSuccess(UnCollectEntity result) {
                if (isViewAttached()) {
                    mView.hideLoading();
                    mView.showUnCollectSuccess(result);
                }
            }

            @Override
            public void onFail(String v) {
                if (isViewAttached()) {
                    mView.hideLoading();
                    mView.showUnCollectFail(v);
                }
            }
        });
    }

    /**
     * Posts the comment text as given; this method makes no check, so empty or null text is passed
     * through.
     */
    public void setAddCommentData(String courseId, String evaluateDetail) {
        HashMap<String, String> param = new HashMap<>();
        param.put("courseId", courseId);
        param.put("evaluateDetail", evaluateDetail);//评论内容
        param.put("userId", DemoApplication.getUserLogin().getUserId());//用户id
        mView.showLoading();
        watchCourseModelImpl.setAddCommentData(param, new Callback<AddCommentEntity, String>() {
            @Override
            public void onSuccess(AddCommentEntity result) {
                // On success the view gets the AddCommentEntity; the comment list is not reloaded
                // here, so refreshing it is left to the view calling getCommentData.
                if (isViewAttached()) {
                    mView.hideLoading();
                    mView.showAddCommentSuccess(result);
                }
            }

            @Override
            public void onFail(String v) {
                if (isViewAttached()) {
                    mView.hideLoading();
                    mView.showAddCommentFail(v);
                }
            }
        });
    }

    //保存位置和进度
    public void setSaveProgress(HashMap param) {
        // Runs without showLoading or hideLoading, unlike every other request in this class; the
        // caller supplies the whole map.
        watchCourseModelImpl.setSaveProgress(param, new Callback<SaveProgressEntity, String>() {
            @Override
            public void onSuccess(SaveProgressEntity result) {
                // Results still reach the view only while it is attached, so a save that finishes
                // after the page closes is reported to nobody.
                if (isViewAttached()) {
                    mView.showSaveProgressSuccess(result);
                }
            }

            @Override
            public void onFail(String v) {
                if (isViewAttached()) {
                    mView.showSaveProgressFail(v);
                }
            }
        });
    }
}
