/*
 * Displays one forced notice passed in as the Serializable extra "forceNoticeBean", choosing text,
 * image or video by the message body type. Image and video content are fetched from the chat file
 * server's upload path. Video plays in a JZVD player that is released on back and on destroy. The
 * OK button reports the message as read through GongWenData.
 */
package com.torvetec.inside.activity.my;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.demo.CustomJzvd.MyJzvdStd;
import cn.jzvd.demo.CustomMedia.JZMediaExo;

import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.GongWenData;
import com.torvetec.inside.myutils.ImgLoader;
import com.torvetec.inside.myutils.ImgUtils;
import com.torvetec.inside.utils.ConnectUrl;
import com.tortanix.nettylibrary.entity.ForceNoticeBean;

public class ForceNoticeActivity extends BaseActivity {

    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.videoPlayer)
    MyJzvdStd videoPlayer;

    private ForceNoticeBean forceNoticeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_force_notice);
        ButterKnife.bind(this);
        // Player options are set before setUp so that this playback uses them.
        videoPlayer.TOOL_BAR_EXIST = false;
        videoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        forceNoticeBean = (ForceNoticeBean) getIntent().getSerializableExtra("forceNoticeBean");
        // Without the extra, or with a type other than txt, image or video, the content area stays
        // empty.
        if (forceNoticeBean != null) {
            if ("txt".equals(forceNoticeBean.getMsgBody().getType())) {
                // Text content is rendered as HTML markup.
                tvContent.setText(Html.fromHtml(forceNoticeBean.getMsgBody().getConent()));
            } else if ("image".equals(forceNoticeBean.getMsgBody().getType())) {
                ImgLoader.loadImage(mContext, ConnectUrl.chatFileServer + "/updateload/upload/" + forceNoticeBean.getMsgBody().getConent(), imageView);
            } else if ("video".equals(forceNoticeBean.getMsgBody().getType())) {
                // The player is shown only for video notices, with the JZMediaExo class passed as
                // its media engine.
                videoPlayer.setVisibility(View.VISIBLE);
                videoPlayer.setUp(ConnectUrl.chatFileServer + "/updateload/upload/" + forceNoticeBean.getMsgBody().getConent(), "", Jzvd.SCREEN_NORMAL, JZMediaExo.class);
                videoPlayer.startVideo();
            }
        }

    }

    @OnClick({R.id.btnBack, R.id.btnOk, R.id.imageView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                // Playback is released before finishing, so sound stops with the screen.
                Jzvd.releaseAllVideos();
                finish();
                break;
            case R.id.btnOk:
                // Marks the notice read by its message id, with no callback; the screen stays open
                // afterwards.
                GongWenData.getInstance().readForceMsg(forceNoticeBean.getMsgId(), null);
                break;
            case R.id.imageView:
                // Builds the same upload URL as onCreate for the full-size view.
                ImgUtils.enlargeImage(mContext, ConnectUrl.chatFileServer + "/updateload/upload/" + forceNoticeBean.getMsgBody().getConent());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases playback even when the activity ends by some route other than the back button.
        Jzvd.releaseAllVideos();
        super.onDestroy();
    }
}
