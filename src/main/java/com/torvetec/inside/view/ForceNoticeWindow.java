/*
 * Shows a forced notice in a system popup. showNotice(msgId) fetches the notice through
 * GongWenData and, on success, hands it to showNotice(bean), which fills the layout and makes one
 * of text, image or video visible according to the body type. Tapping the image opens a second
 * popup that downloads the full bitmap on a background thread and posts it to a zoomable view. The
 * close and look-over buttons both end in clear; look-over first reports the message as read.
 * clear reads the stored bean, so it must only run after showNotice(bean).
 */
package com.torvetec.inside.view;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.demo.CustomJzvd.MyJzvdStd;
import cn.jzvd.demo.CustomMedia.JZMediaExo;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.torvetec.inside.R;
import com.torvetec.inside.data.GongWenData;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.ImgLoader;
import com.torvetec.inside.myutils.ImgUtils;
import com.torvetec.inside.myutils.SystemPopupWindow;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.utils.ConnectUrl;
import com.tortanix.nettylibrary.entity.ForceNoticeBean;

public class ForceNoticeWindow {

    /**
     * Kept so clear can tell whether video players must be released; it stays null until
     * showNotice(bean) runs.
     */
    private ForceNoticeBean forceNoticeBean;
    /**
     * Replaced on each showNotice(bean) call and set to null by clear once the popup is dismissed.
     */
    private SystemPopupWindow systemPopupWindow;

    private ForceNoticeWindow() {
    }

    /**
     * Returns a new instance on each call; nothing is cached or shared between notices.
     */
    public static ForceNoticeWindow newInstance() {
        return new ForceNoticeWindow();
    }

    /**
     * Works asynchronously: nothing appears until the callback succeeds, and a failure only shows
     * the error text as a toast.
     */
    public void showNotice(final String msgId) {
        GongWenData.getInstance().getForceMsg(msgId, new WebCallback<ForceNoticeBean>() {
            @Override
            public void onSuccess(ForceNoticeBean forceNotice) {
                showNotice(forceNotice);
            }

            @Override
            public void onFail(String errMsg) {
                // Any exception from the toast is swallowed, so the failure callback never throws.
                try {
                    HintUtils.showToast(DemoApplication.getContext(), errMsg);
                } catch (Exception e) {
                }
            }
        });
    }

    public void showNotice(final ForceNoticeBean forceNoticeBean) {
        this.forceNoticeBean = forceNoticeBean;
        systemPopupWindow = SystemPopupWindow.newInstance(R.layout.view_force_notice);
        systemPopupWindow.setId(forceNoticeBean.getMsgId());
        final ImageView imageView = (ImageView) systemPopupWindow.findViewById(R.id.imageView);
        final TextView tvContent = (TextView) systemPopupWindow.findViewById(R.id.tvContent);
        final MyJzvdStd videoPlayer = (MyJzvdStd) systemPopupWindow.findViewById(R.id.videoPlayer);
        final Button btnClose = (Button) systemPopupWindow.findViewById(R.id.btnClose);
        final Button btnLookOver = (Button) systemPopupWindow.findViewById(R.id.btnLookOver);

        // The content is HTML for "txt" and a file path under the upload directory for "image" and
        // "video"; for example, "a.png" becomes chatFileServer + "/updateload/upload/a.png".
        final String msgContent = forceNoticeBean.getMsgBody().getConent();
        try {
            // An unknown type matches no branch, so the views keep their layout visibility; an
            // exception from any branch is only printed, and the listeners are still attached and
            // the popup shown.
            if ("txt".equals(forceNoticeBean.getMsgBody().getType())) {
                // Lets long text scroll inside the fixed-size popup.
                tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
                tvContent.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.GONE);
                CharSequence contentCs = Html.fromHtml(msgContent);
                tvContent.setText(contentCs);
            } else if ("image".equals(forceNoticeBean.getMsgBody().getType())) {
                tvContent.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                videoPlayer.setVisibility(View.GONE);
                ImgLoader.loadImage(DemoApplication.getContext(), ConnectUrl.chatFileServer + "/updateload/upload/" + msgContent, imageView);
            } else if ("video".equals(forceNoticeBean.getMsgBody().getType())) {
                tvContent.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.VISIBLE);
                // These are static fields, so the settings apply to every MyJzvdStd player, not
                // only this one.
                MyJzvdStd.TOOL_BAR_EXIST = false;
                videoPlayer.fullscreenButton.setVisibility(View.INVISIBLE);
                MyJzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                videoPlayer.setUp(ConnectUrl.chatFileServer + "/updateload/upload/" + msgContent, "", 0, JZMediaExo.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Attached whatever the type, but it can only fire while the image view is visible.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final SystemPopupWindow popupWindow = SystemPopupWindow.newInstance(R.layout.view_force_notice_scale_image);
                popupWindow.show(true);
                final SubsamplingScaleImageView scaleImageView = (SubsamplingScaleImageView) popupWindow.findViewById(R.id.scaleImageView);
                ImageView ivClose = (ImageView) popupWindow.findViewById(R.id.btnClose);
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.clear();
                    }
                });

                // The download runs off the main thread, and post hands the bitmap back to the
                // view's thread before it is set.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        final Bitmap bitmap = ImgUtils.getHttpBmp(ConnectUrl.chatFileServer + "/updateload/upload/" +
                                msgContent);
                        // a failed download yields no bitmap, which the image view cannot take
                        if (scaleImageView != null && bitmap != null) {
                            scaleImageView.post(new Runnable() {
                                @Override
                                public void run() {
                                    scaleImageView.setImage(ImageSource.bitmap(bitmap));
                                }
                            });
                        }
                    }
                }.start();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clear();
            }
        });

        btnLookOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //上报已阅读
                GongWenData.getInstance().readForceMsg(forceNoticeBean.getMsgId(), null);
                clear();
            }
        });

        // Shown only after every listener is wired, so no button is active without its handler.
        systemPopupWindow.show();
    }

    public void clear() {
        // Releases every player, not only this one, so any other playing video also stops.
        if ("video".equals(forceNoticeBean.getMsgBody().getType())) {
            MyJzvdStd.releaseAllVideos();
        }
        // The guard and the null assignment make a second clear call skip the dismissal.
        if (systemPopupWindow != null && systemPopupWindow.isShowing()) {
            systemPopupWindow.clear();
            systemPopupWindow = null;
        }
    }
}
