/*
 * Shows a house share card with up to three listing photos, the listing text, the agent's name and
 * a QR code fetched from the server, then turns that card into a background image and overlays a
 * chosen video on it with FFmpeg. onCreate fills the views, starts the photo loads and the QR
 * request, and each finished load or request updates loadedNum or isGetRqCode. The add-video
 * button checks those values, snapshots the card to bmpPath once (isScreenShot) and opens the
 * video picker. onActivityResult then downloads the picked video, or reuses a cached copy, into
 * videoPath, and combineVideo writes the merged mp4 to savePath. Tapping a photo opens a popup
 * grid for choosing a different picture for that slot.
 */
package com.torvetec.inside.activity.share.sharepages;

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

public class HouseShareVideoActivity2 extends BaseActivity {

    @BindView(R.id.img1)
    RoundedImageView img1;
    @BindView(R.id.img2)
    RoundedImageView img2;
    @BindView(R.id.img3)
    RoundedImageView img3;
    @BindView(R.id.tvLpName)
    TextView tvLpName;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvHouseType)
    TextView tvHouseType;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.screenshot)
    LinearLayout screenshot;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.imgRqCode)
    ImageView imgRqCode;//背面二维码
    @BindView(R.id.tvPriceTitle)
    TextView tvPriceTitle;

    private String houseId;
    private boolean isRent;
    private ArrayList<String> picList = new ArrayList<>();
    /**
     * Once true, later add-video taps reuse the saved card image, so photo swaps made after the
     * first snapshot are not captured.
     */
    private boolean isScreenShot = false;

    private int loadedNum;//加载的图片数

    /**
     * videoUrl is the picker's "path" extra and is handed to the downloader as a URL; videoPath is
     * the local copy that combineVideo reads.
     */
    private String videoUrl = null;
    private String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_house_video_share2);
        ButterKnife.bind(this);

        houseId = getIntent().getStringExtra("houseId");
        tvPrice.setText(getIntent().getStringExtra("price"));
        tvLpName.setText(getIntent().getStringExtra("lpName"));
        tvHouseType.setText(getIntent().getStringExtra("houseType"));
        tvArea.setText(getIntent().getStringExtra("area"));
        // Shows the logged-in user's name and username joined by a bullet, for example "Name •
        // username".
        tvName.setText(DemoApplication.getUserLogin().getName() + " • " + DemoApplication.getUserLogin().getUsername());
        tvCompanyName.setText(DemoApplication.getUserLogin().getCompanyName());

        isRent = getIntent().getBooleanExtra("isRent", false);
        if (isRent) {
            tvPriceTitle.setText("租金");
        }

        // Each of the first three pictures loads into img1..img3 with the shared listener, and
        // every completed load raises loadedNum, which the add-video button requires to reach 3.
        picList = getIntent().getStringArrayListExtra("picList");
        if (picList != null) {
            if (picList.size() > 0) {
                ImgLoader.loadImageListener(mContext, picList.get(0), img1, simpleImageLoadingListener);
            }
            if (picList.size() > 1) {
                ImgLoader.loadImageListener(mContext, picList.get(1), img2, simpleImageLoadingListener);
            }
            if (picList.size() > 2) {
                ImgLoader.loadImageListener(mContext, picList.get(2), img3, simpleImageLoadingListener);
            }
        }

        // Posted so the scroll runs after layout has measured the content; it brings the bottom of
        // the card into view.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });

        // On the kf server in debug builds, a bundled drawable fills the QR slot first; a
        // successful QR response later replaces it.
        if (ConnectUrl.isKfServer) {
            if (AppUtils.isAppDebug()) {
                imgRqCode.setImageDrawable(getDrawable(R.drawable.gzh_wyj));
            }
        }

        if (ScreenUtils.getScreenWidth() > 800) {//屏幕分辨率较大的适配
            // Worked example: a 1080 px wide screen gives 1080/720 - 0.15 = 1.35, so the card is
            // scaled by 1.35 and shifted down 252 px. Screens 800 px wide or less keep the
            // unscaled layout.
            float scaleSize = ((float) ScreenUtils.getScreenWidth()) / 720 - 0.15f;
            scrollView.setTranslationY(252);
            scrollView.setScaleX(scaleSize);
            scrollView.setScaleY(scaleSize);
        }

        getRqCode();
    }

    /**
     * Set when the QR request ends, whether it fails or succeeds. The add-video button waits for
     * it. It is written on the OkHttp callback thread and read on the UI thread.
     */
    private boolean isGetRqCode;
    /**
     * Posts the listing type, house id and user mobile. The reply is either a JPEG image, shown in
     * imgRqCode, or JSON whose "message" is toasted.
     */
    private void getRqCode() {
        final HashMap<String, Object> map = new HashMap<>();
        map.put("type", isRent ? "rent" : "second");
        map.put("originId", houseId);
        map.put("mobile", DemoApplication.getUserLogin().getUsername());
        HttpUtil.doPost(ConnectUrl.pushService + "house/share/weapp/wxacode", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                isGetRqCode = true;
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Exact string match on the header, so a Content-Type that carries extra
                    // parameters goes to the JSON branch.
                    if ("image/jpeg".equals(response.headers().get("Content-Type"))) {//图片
                        InputStream inputStream = response.body().byteStream();
                        if (inputStream != null) {
                            final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                            // The bitmap is decoded on the network thread, but the view may only
                            // be touched on the UI thread.
                            HouseShareVideoActivity2.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    imgRqCode.setImageBitmap(bitmap);
                                }
                            });
                        }
                    } else {
                        final JSONObject jsonObject = JSONObject.parseObject(response.body().string());
                        if (jsonObject != null && jsonObject.containsKey("message")) {
                            HouseShareVideoActivity2.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast(jsonObject.getString("message"));
                                }
                            });
                        }
                    }
                } finally {
                    // Runs even if decoding or parsing throws, so the response is always closed
                    // and the add-video button is not blocked forever.
                    response.close();
                    isGetRqCode = true;
                }
            }
        });
    }

    private CustomPopWindow customPopWindow;
    private RecyclerView recyclerView;
    private ShareSelectImgAdapter shareHouseImgAdapter;

    @OnClick({R.id.img1, R.id.img2, R.id.img3, R.id.btnAddVideo, R.id.btnBack, R.id.btnShare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnShare:
                shareVideo();
                break;
            case R.id.btnAddVideo:
                // The checks run in order: at least three pictures in the list, three completed
                // photo loads, then a finished QR request.
                if (picList.size() < 3) {
                    showToast("至少需要3张不同的图片.");
                } else if (loadedNum < 3) {
                    showToast("正在加载图片,请稍等.");
                } else if (!isGetRqCode) {
                    showToast("正在加载二维码,请稍等.");
                } else {
                    // The snapshot must be written before a video can be picked, because
                    // combineVideo reads bmpPath as the background.
                    screenShoot();
                    selectVideo();
                }
                break;
            case R.id.img1:
                showSelectImg(1);
                break;
            case R.id.img2:
                showSelectImg(2);
                break;
            case R.id.img3:
                showSelectImg(3);
                break;
        }
    }

    private void selectVideo(){
        Intent intent = new Intent(mContext, VideoShareActivity.class);
        intent.putExtra("selectVideo",true);
        intent.putExtra("showType", "v");
        // Request code 100 is the one onActivityResult matches.
        startActivityForResult(intent,100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and other request codes are ignored, so no download starts.
        if (resultCode == RESULT_OK){
            if (requestCode == 100 && data != null) {
                videoUrl = data.getStringExtra("path");
                downloadVideo(videoUrl);
            }
        }
    }

    /**
     * The local file name is the last segment of the URL, so any URL whose file name matches an
     * existing file here reuses that file with no download.
     */
    private String dirPath = Environment.getExternalStorageDirectory() + "/inside/share/download/";
    private void downloadVideo(String url) {
        FileUtils.createOrExistsDir(dirPath);
        String serverFileName = FileUtils.getFileName(url);
        videoPath = dirPath + serverFileName;
        if (FileUtils.isFileExists(videoPath)) {//文件存在，直接使用
            combineVideo();
        }else {//开始下载
            showLoading("正在下载视频...");
            PRDownloader.download(url, dirPath, serverFileName)
                    .build()
                    .setOnProgressListener(new OnProgressListener(){
                        @Override
                        public void onProgress(Progress progress) {//计算下载进度
                            // The bytes are multiplied by 100 before dividing so the integer
                            // division does not truncate to 0. For example, 2,500,000 of
                            // 10,000,000 bytes gives 250,000,000 / 10,000,000 = 25, shown as
                            // "25%".
                            long value = progress.currentBytes * 100;
                            long totalBytes = progress.totalBytes;
                            double percent = value / totalBytes;
                            int progressInt = new Double(percent).intValue();
                            Logger.d("下载视频进度",progressInt + "%");
                            showLoading("正在下载视频,已下载" + progressInt + "%");
                        }
                    })
                    .start(new OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {//下载完成
                            // The finished file is registered with the media library before the
                            // merge starts.
                            FileUtil.updateMedia(mContext, videoPath);
                            Logger.d("下载完成");
                            combineVideo();
                        }
                        @Override
                        public void onError(com.downloader.Error error) {//下载失败
                            Logger.d("下载失败");
                            hideLoading();
                            showToast("视频下载失败");
                        }
                    });
        }
    }

    private String bmpPath = Environment.getExternalStorageDirectory().getPath()+"/inside/share/share_bg.jpg";
    private String savePath = "";//保存路径
    /**
     * Both inputs must exist and the video height must be readable; each failed check hides the
     * loading indicator, shows a toast and stops before FFmpeg runs.
     */
    private void combineVideo() {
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

        // A random UUID without dashes gives each merge its own output file, so earlier results
        // are not overwritten.
        savePath = Environment.getExternalStorageDirectory() + "/inside/share/" + UUID.randomUUID().toString().replace("-","") + ".mp4";
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(videoPath);
        String heightStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        // A failed release is only logged, so the merge can still go on.
        try {
            mmr.release();
        } catch (Exception e) {
            Logger.d("释放失败");
        }
        if (StringUtils.isEmpty(heightStr)) {
            hideLoading();
            showToast("无法读取视频尺寸");
            return;
        }
        int videoHeight = Integer.parseInt(heightStr);
        // Centres the video vertically in a 790 px band and adds 10. For example, a height of 480
        // gives (790 - 480) / 2 + 10 = 165, so the position is "10:165". Odd differences are
        // truncated by integer division.
        int topHeight = (790-videoHeight)/2 + 10;
        String position = "10:"+topHeight;

        // The first input is the card image and the second is the video; overlay draws the video
        // on top of it at x=10, y=topHeight.
        String[] commands = new String[]{"ffmpeg", "-i", bmpPath, "-i", videoPath, "-filter_complex", "overlay="+position, savePath};

        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(commands)
                .subscribe(new RxFFmpegSubscriber() {
            @Override
            public void onFinish() {
                // On finish the loading indicator is hidden, the new file is registered with the
                // media library, and a dialog shows where it was saved.
                hideLoading();
                FileUtil.updateMedia(mContext,savePath);
                Logger.d("视频合成完成");
                HintUtils.showDialog(mContext, "视频合成完成", "保存地址："+savePath, "", null);
            }

            @Override
            public void onProgress(int progress, long progressTime) {

            }
            @Override
            public void onCancel() {
                hideLoading();
            }

            @Override
            public void onError(String message) {
                hideLoading();
                showToast("出错了："+message);
            }
        });
    }

    /**
     * The grid RecyclerView and adapter are built once and reused. The select listener is replaced
     * on every call so it targets slot imgId, and a new popup 3/5 of the screen height is built
     * each time.
     */
    private void showSelectImg(final int imgId){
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

        shareHouseImgAdapter.setOnShareSelectListener(new ShareSelectImgAdapter.OnShareSelectListener() {
            @Override
            public void onSelect(int position) {
                customPopWindow.dismiss();
                // Any imgId other than 1 or 2 goes to img3.
                if (imgId == 1){
                    // These loads pass no listener, so loadedNum does not change when a photo is
                    // swapped.
                    ImgLoader.loadImage(mContext,picList.get(position),img1);
                }else if (imgId == 2){
                    ImgLoader.loadImage(mContext,picList.get(position),img2);
                }else {
                    ImgLoader.loadImage(mContext,picList.get(position),img3);
                }
            }
        });

        customPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(recyclerView)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils.getScreenHeight()*3/5)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    //    照片加载监听类
    private ImgLoader.LoadCompleteListener simpleImageLoadingListener = new ImgLoader.LoadCompleteListener() {
        @Override
        public void onComplete() {
            // Counts completions only, so the add-video button waits until three photos have
            // finished loading.
            loadedNum++;
        }
    };

    /**
     *  截图
     */
    private void screenShoot() {
        if (!isScreenShot){
            Bitmap screenBmp = ImgUtils.getLinearLayoutBitmap2(screenshot, 0);
            // Trims the width and height to even numbers, which 4:2:0 video encoding needs. For
            // example, a 721×1281 bitmap becomes 720×1280.
            if (screenBmp.getWidth() % 2 != 0){
                screenBmp.setWidth(screenBmp.getWidth() - 1);
            }
            if (screenBmp.getHeight() % 2 != 0){
                screenBmp.setHeight(screenBmp.getHeight() - 1);
            }
            ImgUtils.saveBitmapFilePath(screenBmp, bmpPath);
            FileUtil.updateMedia(mContext, bmpPath);

            isScreenShot = true;
        }
    }

    private void shareVideo(){
        // Shows a prompt when no video has been picked yet.
        if (StringUtils.isEmpty(videoPath)){
            showToast("请选择视频");
            return;
        }
    }
}
