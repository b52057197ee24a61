package com.torvetec.inside.activity.yunclassroom.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.demo.CustomJzvd.MyJzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.yunclassroom.adapter.ClassCommentAdapter;
import com.torvetec.inside.activity.yunclassroom.adapter.VideoAdapter;
import com.torvetec.inside.activity.yunclassroom.contract.WatchCourseContract;
import com.torvetec.inside.activity.yunclassroom.entity.AddCollectEntity;
import com.torvetec.inside.activity.yunclassroom.entity.AddCommentEntity;
import com.torvetec.inside.activity.yunclassroom.entity.CloudChapterPlayListBean;
import com.torvetec.inside.activity.yunclassroom.entity.CloudMediaListBean;
import com.torvetec.inside.activity.yunclassroom.entity.CommentEntity;
import com.torvetec.inside.activity.yunclassroom.entity.CourseDetailEntity;
import com.torvetec.inside.activity.yunclassroom.entity.CourseEvents;
import com.torvetec.inside.activity.yunclassroom.entity.CoursePlayPlaceEntity;
import com.torvetec.inside.activity.yunclassroom.entity.SaveProgressEntity;
import com.torvetec.inside.activity.yunclassroom.entity.UnCollectEntity;
import com.torvetec.inside.activity.yunclassroom.mvp.base.BaseActivity;
import com.torvetec.inside.activity.yunclassroom.presenter.WatchCoursePresenter;
import com.torvetec.inside.entity.TabEntity;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.HintUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程详情：课程信息、目录（各章视频）和评论；点视频播放并从上次位置继续，收藏/取消收藏，发表评论，
 * 离开时保存播放位置。extras：courseId 课程id，collect_id 收藏记录id（未收藏为空）
 */
public class CourseDetailActivity extends BaseActivity<WatchCoursePresenter> implements WatchCourseContract.View, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.video_name)
    TextView videoName;
    @BindView(R.id.video_desc)
    TextView videoDesc;
    @BindView(R.id.see_number)
    TextView seeNumber;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.video_rcv)
    RecyclerView videoRcv;
    @BindView(R.id.comment_rcv)
    RecyclerView commentRcv;
    @BindView(R.id.videoplayer)
    MyJzvdStd videoplayer;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.comment_number)
    TextView commentNumber;
    @BindView(R.id.video_type)
    TextView videoType;
    @BindView(R.id.release_time)
    TextView releaseTime;
    @BindView(R.id.like_button)
    LikeButton likeButton;

    private String mCourseId;
    private String mCollectId;
    private String mCourseLearnId;
    private CloudMediaListBean mPlaying;
    private VideoAdapter mVideoAdapter;
    private ClassCommentAdapter mCommentAdapter;

    @Override
    protected int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_course_detail;
    }

    @Override
    protected WatchCoursePresenter createPresenter() {
        return new WatchCoursePresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mCourseId = getIntent().getStringExtra("courseId");
        mCollectId = getIntent().getStringExtra("collect_id");
        likeButton.setLiked(!TextUtils.isEmpty(mCollectId) && !"null".equals(mCollectId));

        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        tabs.add(new TabEntity("目录"));
        tabs.add(new TabEntity("评论"));
        tabLayout.setTabData(tabs);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                videoRcv.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                commentRcv.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        videoRcv.setLayoutManager(new LinearLayoutManager(this));
        mVideoAdapter = new VideoAdapter(R.layout.item_course_video, new ArrayList<CloudMediaListBean>());
        mVideoAdapter.setOnItemClickListener(this);
        videoRcv.setAdapter(mVideoAdapter);
        commentRcv.setLayoutManager(new LinearLayoutManager(this));
        mCommentAdapter = new ClassCommentAdapter(R.layout.item_class_comment, new ArrayList<CommentEntity>());
        commentRcv.setAdapter(mCommentAdapter);
        commentRcv.setVisibility(View.GONE);

        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton button) {
                mPresenter.addCollectData(mCourseId);
            }

            @Override
            public void unLiked(LikeButton button) {
                mPresenter.getUnCollectData(mCollectId);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        HashMap<String, String> param = new HashMap<>();
        param.put("courseId", mCourseId);
        param.put("userId", DemoApplication.getUserLogin().getUserId());
        mPresenter.getCourseDetailData(param);
        mPresenter.getCommentData(mCourseId);
    }

    @Override
    public void showCourseDetailSuccess(CourseDetailEntity data) {
        if (data == null) {
            return;
        }
        mCourseLearnId = data.getCourseLearnId();
        videoName.setText(data.getCouurseName());
        videoDesc.setText(data.getDescribe());
        seeNumber.setText(data.getLookingNumber() + "人已看");
        videoType.setText(data.getCourseCategory());
        commentNumber.setText(data.getCommentNumber() + "条评论");
        if (data.getPublishTime() > 0) {
            releaseTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(data.getPublishTime())));
        }
        List<CloudMediaListBean> medias = new ArrayList<>();
        if (data.getCloudChapterPlayList() != null) {
            for (CloudChapterPlayListBean chapter : data.getCloudChapterPlayList()) {
                if (chapter.getCloudMediaList() != null) {
                    medias.addAll(chapter.getCloudMediaList());
                }
            }
        }
        mVideoAdapter.getData().clear();
        mVideoAdapter.addData(medias);
    }

    @Override
    public void showCourseDetailFail(String msg) {
        HintUtils.showToast(this, msg);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        saveProgress();
        mPlaying = mVideoAdapter.getData().get(position);
        videoplayer.setUp(mPlaying.getMediaAddress(), mPlaying.getMediaName());
        mPresenter.getCurrentVideoProgress(mCourseLearnId, mPlaying.getMediaId());
    }

    /**
     * 从上次看到的位置（秒）开始播放
     */
    @Override
    public void showCurrentVideoProgress(CoursePlayPlaceEntity data) {
        if (data != null && !TextUtils.isEmpty(data.getCurrentLookPlace())) {
            videoplayer.seekToInAdvance = Long.parseLong(data.getCurrentLookPlace()) * 1000;
        }
        videoplayer.startVideo();
    }

    @Override
    public void showCurrentVideoFail(String msg) {
        videoplayer.startVideo();
    }

    @Override
    public void showCommentSuccess(List<CommentEntity> data) {
        mCommentAdapter.getData().clear();
        if (data != null) {
            mCommentAdapter.addData(data);
        }
        mCommentAdapter.notifyDataSetChanged();
        commentNumber.setText(mCommentAdapter.getData().size() + "条评论");
    }

    @Override
    public void showCommentFail(String msg) {
    }

    @Override
    public void showAddCommentSuccess(AddCommentEntity data) {
        HintUtils.showToast(this, "评论成功");
        tabLayout.setCurrentTab(1);
        videoRcv.setVisibility(View.GONE);
        commentRcv.setVisibility(View.VISIBLE);
        mPresenter.getCommentData(mCourseId);
    }

    @Override
    public void showAddCommentFail(String msg) {
        HintUtils.showToast(this, msg);
    }

    @Override
    public void showSaveProgressSuccess(SaveProgressEntity data) {
    }

    @Override
    public void showSaveProgressFail(String msg) {
    }

    @Override
    public void showCollectSuccess(AddCollectEntity data) {
        mCollectId = data == null ? null : data.getCollectionId();
        EventBus.getDefault().post(new CourseEvents(mCourseId, mCollectId));
        HintUtils.showToast(this, "收藏成功");
    }

    @Override
    public void showCollectFail(String msg) {
        likeButton.setLiked(false);
        HintUtils.showToast(this, msg);
    }

    @Override
    public void showUnCollectSuccess(UnCollectEntity data) {
        mCollectId = null;
        EventBus.getDefault().post(new CourseEvents(mCourseId, null));
        HintUtils.showToast(this, "已取消收藏");
    }

    @Override
    public void showUnCollectFail(String msg) {
        likeButton.setLiked(true);
        HintUtils.showToast(this, msg);
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void hideLoading() {
        hideLoadingView();
    }

    @Override
    public void showMessage(String message) {
        HintUtils.showToast(this, message);
    }

    @OnClick({R.id.back_tv, R.id.import_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.import_comment:
                showCommentDialog();
                break;
        }
    }

    private void showCommentDialog() {
        final EditText input = new EditText(this);
        input.setHint("说说你的看法");
        new AlertDialog.Builder(this)
                .setTitle("发表评论")
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("发表", (dialog, which) -> {
                    String text = input.getText().toString().trim();
                    if (TextUtils.isEmpty(text)) {
                        HintUtils.showToast(this, "请输入评论内容");
                        return;
                    }
                    mPresenter.setAddCommentData(mCourseId, text);
                })
                .show();
    }

    /**
     * 正在播放的视频：保存看到的位置（秒）
     */
    private void saveProgress() {
        if (mPlaying == null || mPresenter == null) {
            return;
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("courseLearnId", mCourseLearnId);
        param.put("mediaId", mPlaying.getMediaId());
        param.put("currentPlace", String.valueOf(videoplayer.getCurrentPositionWhenPlaying() / 1000));
        param.put("userId", DemoApplication.getUserLogin().getUserId());
        mPresenter.setSaveProgress(param);
    }

    @Override
    protected void onPause() {
        super.onPause();
        saveProgress();
        Jzvd.releaseAllVideos();
        mPlaying = null;
    }

    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
