package com.torvetec.inside.component;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.demo.CustomJzvd.MyJzvdStd;
import cn.jzvd.demo.CustomMedia.JZMediaExo;

import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.myutils.StringUtils;

/**
 * 视频播放：播放调用方传入的 "path"（网络地址或本地文件）
 */
public class VideoPlayerActivity extends BaseActivity {

    @BindView(R.id.videoPlayer)
    MyJzvdStd videoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        ButterKnife.bind(this);

        String path = getIntent().getStringExtra("path");
        if (StringUtils.isEmpty(path)) {
            showToast("视频地址为空");
            return;
        }
        videoPlayer.setUp(path, "", Jzvd.SCREEN_NORMAL, JZMediaExo.class);
        videoPlayer.startVideo();
    }

    @OnClick(R.id.btnBack)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // 全屏时先退出全屏
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        Jzvd.releaseAllVideos();
        super.onDestroy();
    }
}
