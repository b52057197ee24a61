/*
 * Builds a house-share video. The screen shows the listing's price, name, type and area, the
 * logged-in user's name and company, two listing images and a mini-program QR code fetched from
 * the server; the user's chosen video is then overlaid onto a capture of that layout with ffmpeg.
 * onCreate fills the views and starts the QR request. The add-video click waits until two images
 * have loaded and the QR request has finished, captures the layout to bmpPath and opens a video
 * picker. The picked URL returns in onActivityResult, is downloaded into dirPath (or reused if
 * already there), and combineVideo writes the result to a new randomly named file; isScreenShot,
 * loadedNum and isGetRqCode carry state across these asynchronous steps.
 */
package com.torvetec.inside.activity.share.sharepages;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.share.VideoShareActivity;
import com.torvetec.inside.activity.share.adapter.ShareSelectImgAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.CustomPopWindow;
import com.torvetec.inside.myutils.FileUtil;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.ImgLoader;
import com.torvetec.inside.myutils.ImgUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.net.http.HttpUtil;
import com.torvetec.inside.utils.ConnectUrl;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class HouseShareVideoActivity extends BaseActivity {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.img1)
    RoundedImageView img1;
    @BindView(R.id.img2)
    RoundedImageView img2;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvHouseType)
    TextView tvHouseType;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.imgRqCode)
    ImageView imgRqCode;
    @BindView(R.id.tvLpName)
    TextView tvLpName;
    @BindView(R.id.screenshot)
    LinearLayout screenshot;
    @BindView(R.id.tvPriceTitle)
    TextView tvPriceTitle;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Created once by showSelectImg and reused by every later picker.
     */
    private RecyclerView recyclerView;
    private ShareSelectImgAdapter shareHouseImgAdapter;
    private String houseId;
    private ArrayList<String> picList = new ArrayList<>();
    /**
     * isScreenShot is set once the layout has been saved to bmpPath; later requests do not capture
     * it again until a successful combine deletes it.
     */
    private boolean isRent, isScreenShot = false;
    /**
     * Counts completed loads of the two initial images, and btnAddVideo needs it to reach 2.
     * Images picked later through showSelectImg load without the listener, so they do not change
     * this count.
     */
    private int loadedNum;

    private String videoUrl = null;
    /**
     * The layout capture is the first ffmpeg input and so sets the frame of the output video.
     */
    private String bmpPath = Environment.getExternalStorageDirectory().getPath() + "/inside/share/share_bg.jpg";
    /**
     * A video is stored here under the file name taken from its URL, so a URL that was already
     * downloaded is reused rather than fetched again.
     */
    private String dirPath = Environment.getExternalStorageDirectory() + "/inside/share/download/";
    /**
     * combineVideo sets this to a fresh name of 32 hex characters, taken from a UUID with its
     * dashes removed.
     */
    private String savePath = "";
    /**
     * Set in downloadVideo before any download starts, so it is non-empty from the first pick on,
     * whether or not the download or combine succeeded.
     */
    private String videoPath;
    /**
     * True once the QR request has ended in any way, including failure or an error message, so it
     * marks completion and not success.
     */
    private boolean isGetRqCode;
    private CustomPopWindow customPopWindow;

    /**
     * Passed only to the first two image loads in onCreate.
     */
    private ImgLoader.LoadCompleteListener simpleImageLoadingListener = new ImgLoader.LoadCompleteListener() {
        @Override
        public void onComplete() {
            loadedNum++;
        }
    };


    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_video_share);
        ButterKnife.bind(this);

        houseId = getIntent().getStringExtra("houseId");
        tvPrice.setText(getIntent().getStringExtra("price"));
        tvLpName.setText(getIntent().getStringExtra("lpName"));
        tvHouseType.setText(getIntent().getStringExtra("houseType"));
        tvArea.setText(getIntent().getStringExtra("area"));
        tvName.setText(DemoApplication.getUserLogin().getName() + " • " + DemoApplication.getUserLogin().getUsername());
        tvCompanyName.setText(DemoApplication.getUserLogin().getCompanyName());
        isRent = getIntent().getBooleanExtra("isRent", false);
        // For rentals the price caption is replaced with the rent label; other listings keep the
        // layout's caption.
        if (isRent) {
            tvPriceTitle.setText("租金");
        }

        // This replaces the empty list with the extra; an absent extra leaves an empty list.
        // Only the first two entries are shown.
        picList = getIntent().getStringArrayListExtra("picList");
        if (picList == null) {
            picList = new ArrayList<>();
        }
        if (picList != null) {
            if (picList.size() > 0) {
                ImgLoader.loadImageListener(mContext, picList.get(0), img1, simpleImageLoadingListener);
            }
            if (picList.size() > 1) {
                ImgLoader.loadImageListener(mContext, picList.get(1), img2, simpleImageLoadingListener);
            }
        }
        // Posted so the scroll runs after layout, when the content height is known.
        scrollView.post(new Runnable() {
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
        // When ConnectUrl.isKfServer is set in a debug build, a bundled QR drawable is shown
        // first; the server request below still runs and may replace it.
        if (ConnectUrl.isKfServer && AppUtils.isAppDebug()) {
            imgRqCode.setImageDrawable(getDrawable(R.drawable.gzh_wyj));
        }
        // Screens wider than 800 px enlarge the content from its 720-wide design, less 0.15, and
        // shift it down 252 px. For example, a 1080 px screen gives 1080/720 = 1.5, so the content
        // is scaled by 1.35.
        if (ScreenUtils.getScreenWidth() > 800) {
            float scaleW = (float)ScreenUtils.getScreenWidth() / 720f;
            float scaleW2 = scaleW - 0.15f;
            scrollView.setTranslationY(252f);
            scrollView.setScaleX(scaleW2);
            scrollView.setScaleY(scaleW2);
        }
        getRqCode();
    }

    //获取小程序二维码
    private void getRqCode() {
        HashMap<String, Object> params = new HashMap<>();
        // type is "rent" for rentals and "second" otherwise; mobile is the logged-in user's
        // username.
        params.put("type", isRent ? "rent" : "second");
        params.put("originId", houseId);
        params.put("mobile", DemoApplication.getUserLogin().getUsername());
        // View changes inside these callbacks go through runOnUiThread, so they run on the UI
        // thread whichever thread delivers the callback.
        HttpUtil.doPost(ConnectUrl.pushService + "house/share/weapp/wxacode", params, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                isGetRqCode = true;
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                try {
                    // The header must equal image/jpeg exactly. Any other value, including one
                    // that carries parameters, is read as JSON, and only its message is shown.
                    if ("image/jpeg".equals(response.headers().get("Content-Type"))) {
                        InputStream inputStream = response.body().byteStream();
                        if (inputStream != null) {
                            final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                            inputStream.close();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    imgRqCode.setImageBitmap(bitmap);
                                }
                            });
                        }
                    } else {
                        final JSONObject jsonObject = JSONObject.parseObject(response.body().string());
                        if (jsonObject != null && jsonObject.containsKey("message")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast(jsonObject.getString("message"));
                                }
                            });
                        }
                    }
                } finally {
                    // Set in finally so that the add-video gate opens even when decoding or
                    // parsing throws.
                    isGetRqCode = true;
                }
            }
        });
    }

    @OnClick({R.id.btnBack, R.id.img1, R.id.img2, R.id.btnShare, R.id.btnAddVideo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAddVideo://合成视频
                // The checks run in this order, so only the first unmet one is reported: fewer
                // than two pictures, then fewer than two finished loads, then a QR request still
                // pending.
                if (picList.size() < 2) {
                    showToast("至少需要2张不同的图片.");
                } else if (loadedNum < 2) {
                    showToast("正在加载图片,请稍等.");
                } else if (!isGetRqCode) {
                    showToast("正在加载二维码,请稍等.");
                } else {
                    // The layout is captured before the picker opens, so the background holds the
                    // images and QR code shown at this moment. Once captured, it is not taken
                    // again until a combine succeeds, even if the images are changed meanwhile.
                    screenShoot();
                    selectVideo();
                }
                break;
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnShare://分享
                shareVideo();
                break;
            case R.id.img1:
                showSelectImg(1);
                break;
            case R.id.img2:
                showSelectImg(2);
                break;
        }
    }

    private void selectVideo() {
        Intent intent = new Intent(mContext, VideoShareActivity.class);
        // Request code 100 is the one that onActivityResult accepts.
        intent.putExtra("selectVideo", true);
        intent.putExtra("showType", "h");
        startActivityForResult(intent, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request 100 that carries data is used, and its path extra
        // is treated as a downloadable URL.
        if (resultCode == RESULT_OK && requestCode == 100 && data != null) {
            videoUrl = data.getStringExtra("path");
            downloadVideo(videoUrl);
        }
    }

    //下载视频
    private void downloadVideo(String url) {
        FileUtils.createOrExistsDir(dirPath);
        String fileName = FileUtils.getFileName(url);
        videoPath = dirPath + fileName;
        // An existing file with the same name skips the download and goes straight to combining.
        if (FileUtils.isFileExists(videoPath)) {
            combineVideo();
            return;
        }
        showLoading("正在下载视频...");
        PRDownloader.download(url, dirPath, fileName)
                .build()
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        // The percentage uses integer division: 2,500,000 of 10,000,000 bytes
                        // gives 25, which is then narrowed to an int for display.
                        long pro = progress.currentBytes * 100 / progress.totalBytes;
                        int jd = new Double(pro).intValue();
                        Logger.d("下载视频进度", jd + "%");
                        showLoading("正在下载视频,已下载" + jd + "%");
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // The gallery is refreshed for the new file before combining starts.
                        FileUtil.updateMedia(mContext, videoPath);//刷新相册
                        Logger.d("下载完成");
                        combineVideo();
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        Logger.d("下载失败");
                        hideLoading();
                        showToast("下载失败");
                    }
                });
    }

    //合成视频
    private void combineVideo() {
        // The loading indicator is shown first, so each early return below has to hide it again.
        showLoading("正在合成视频...请稍等");
        if (!FileUtils.isFile(bmpPath)) {
            hideLoading();
            showToast("没有找到背景图片");
            return;
        }
        if (!FileUtils.isFile(videoPath)) {
            hideLoading();
            showToast("没有找到视频文件");
            return;
        }
        savePath = Environment.getExternalStorageDirectory() + "/inside/share/" + UUID.randomUUID().toString().replaceAll("-", "") + ".mp4";
        //背景宽度为720，视频水平居中叠加
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(videoPath);
        // Only the width is read, and the retriever is released before that value is used.
        String videoWidthStr = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        try {
            media.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (StringUtils.isEmpty(videoWidthStr)) {
            hideLoading();
            showToast("无法读取视频尺寸");
            return;
        }
        // startX centres the video on the 720-wide background: a 480-wide video gives (720-480)/2
        // = 120, and a 1080-wide one gives -180, which places its left part outside the frame.
        // Integer division truncates toward zero, so a 721-wide video gives 0.
        int diff = 720 - Integer.parseInt(videoWidthStr);
        int startX = diff / 2;

        // overlay=startX:0 places the video at the top of the background, and ffmpeg's overlay
        // output takes the size of the first input, which is the background.
        String command = "ffmpeg -i " + bmpPath + " -i " + videoPath + " -filter_complex overlay=" + startX + ":0 " + savePath;
        // The command is split on single spaces into arguments, so every path in it must be free
        // of spaces.
        String[] split = command.split(" ");
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(split)
                .subscribe(new RxFFmpegSubscriber() {
                    @Override
                    public void onFinish() {
                        hideLoading();
                        FileUtil.updateMedia(mContext, savePath);//刷新相册
                        Logger.d("视频合成完成");
                        HintUtils.showDialog(mContext, "视频合成完成", "保存地址：" + savePath, "", null);
                        // The background is deleted only after a successful combine. isScreenShot
                        // is reset so the next request captures it again.
                        FileUtils.delete(bmpPath);//删除暂时生成的图片
                        isScreenShot = false;
                        FileUtil.updateMedia(mContext, bmpPath);//刷新相册
                    }

                    @Override
                    public void onProgress(int progress, long progressTime) {

                    }

                    @Override
                    public void onCancel() {
                        // Cancel and error both keep bmpPath and isScreenShot, so a retry reuses
                        // the same background capture.
                        hideLoading();
                    }

                    @Override
                    public void onError(String message) {
                        hideLoading();
                        showToast("出错了：" + message);
                    }
                });
    }

    //显示选择图片
    private void showSelectImg(final int imgId) {
        // A listing without pictures cannot open the picker.
        if (picList.size() == 0) {
            showToast("该房源没有图片");
            return;
        }
        if (recyclerView == null) {
            recyclerView = new RecyclerView(mContext);
            shareHouseImgAdapter = new ShareSelectImgAdapter(mContext, picList);
            recyclerView.setBackgroundColor(Color.parseColor("#ffffff"));
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(shareHouseImgAdapter);
        }
        // Replaced on every call, so the callback writes to the image that was tapped this time.
        shareHouseImgAdapter.setOnShareSelectListener(new ShareSelectImgAdapter.OnShareSelectListener() {
            @Override
            public void onSelect(int position) {
                // customPopWindow is the popup built below on this same call, because a selection
                // can only happen after it is shown.
                customPopWindow.dismiss();
                if (imgId == 1) {
                    // loadImage takes no listener, so a replacement image does not change
                    // loadedNum.
                    ImgLoader.loadImage(mContext, picList.get(position), img1);
                } else {
                    ImgLoader.loadImage(mContext, picList.get(position), img2);
                }
            }
        });

        // A new popup is built on each call around the shared RecyclerView, three fifths of the
        // screen high.
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(recyclerView)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils.getScreenHeight() * 3 / 5)//显示大小
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @SuppressLint("NewApi")
    private void screenShoot() {
        // Skipped while a capture is already saved and has not yet been used by a successful
        // combine.
        if (!isScreenShot) {
            Bitmap bitmap = ImgUtils.getLinearLayoutBitmap2(screenshot, 0);
            // The capture becomes the frame size of the output video, and common 4:2:0 video
            // encoding needs even dimensions. An odd side therefore loses one pixel, so 721 by
            // 1281 becomes 720 by 1280.
            if (bitmap.getWidth() % 2 != 0) {
                bitmap.setWidth(bitmap.getWidth() - 1);
            }
            if (bitmap.getHeight() % 2 != 0) {
                bitmap.setHeight(bitmap.getHeight() - 1);
            }
            ImgUtils.saveBitmapFilePath(bitmap, bmpPath);
            FileUtil.updateMedia(mContext, bmpPath);//刷新相册
            isScreenShot = true;
        }
    }

    private void shareVideo() {
        // Only checks that a video has been picked; videoPath is set as soon as downloading
        // starts.
        if (StringUtils.isEmpty(videoPath)) {
            showToast("请选择视频");
            return;
        }
    }
}
