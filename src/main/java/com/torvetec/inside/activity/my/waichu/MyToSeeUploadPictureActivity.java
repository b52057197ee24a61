/*
 * Collects photos for three picture groups and one recorded video for the outing record named by
 * outdetailid, then uploads them in a fixed chain when the complete button is pressed. Each
 * picture group keeps a path list whose last entry is a blank placeholder, so a size above one
 * means at least one photo was taken. uploadComunityPicture, uploadInsidePicture,
 * uploadLookConfirmPicture and uploadLookVideo each either send their files through uploadImg or
 * post an EMPTY message. mHandler turns every COMPLETE or EMPTY message into a call to the next
 * step. After the video step the page closes, unless a file failed or nothing at all was chosen.
 */
package com.torvetec.inside.activity.my.waichu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.mabeijianxi.smallvideorecord2.MediaRecorderActivity;
import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;
import com.torvetec.inside.R;
import com.torvetec.inside.adapter.MyToSeeUploadComunityPictureAdapter;
import com.torvetec.inside.adapter.MyToSeeUploadInsidePictureAdapter;
import com.torvetec.inside.adapter.MyToSeeUploadLookConfirmPictureAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.component.VideoPreviewActivity;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.utils.AsyncHttpClientUpLoadFileUtil;
import com.torvetec.inside.utils.PhoneUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class MyToSeeUploadPictureActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = MyToSeeUploadPictureActivity.class.getSimpleName();

    private ImageView backImg;
    private GridView houseComnuityGridView;//二手房, 出租房小区图片。
    private GridView houseInsideGridView;//二手房, 出租房室内图片。
    private GridView houselookConfirmGridView;//看房确认单图片。
    private MyToSeeUploadComunityPictureAdapter comunityeAdapter;
    private MyToSeeUploadInsidePictureAdapter insideAdapter;
    private MyToSeeUploadLookConfirmPictureAdapter lookConfirmAdapter;
    /**
     * Each list ends with the blank placeholder added in initView. New photo paths are inserted
     * just before it, and a finished upload resets the list to that single placeholder.
     */
    private List<String> uploadComunityPictureUrl = new ArrayList<>();
    private List<String> uploadInsidePictureUrl = new ArrayList<>();
    private List<String> uploadLookConfirmPictureUrl = new ArrayList<>();
    /**
     * Path of the last camera file inserted into each group's list; picHouseTypePath holds the
     * confirmation sheet photo.
     */
    private String picComunityPath,picInsidePath,picHouseTypePath;
    private Button modifyCopleteBtn;

    /**
     * Read from the launching Intent in initView. outdetailid is sent with every uploaded file,
     * and waichuStatus and waichuType choose which sections are shown.
     */
    private String houseid ;
    private String outdetailid ;
    private String waichuStatus ;
    private String waichuType ;
    private String outPlace;

    /**
     * Message codes for mHandler. For each step, COMPLETE means all of its files uploaded and
     * EMPTY means it had nothing to send; either one starts the next step.
     */
    private static final int INIT_DATA = 9;
    private static final int UPLOAD_COMUNITY_PIC_COMPLETE = 1;
    private static final int UPLOAD_COMUNITY_PIC_EMPTY = 2;
    private static final int UPLOAD_INSIDE_PIC_COMPLETE = 3;
    private static final int UPLOAD_INSIDE_PIC_EMPTY = 4;
    private static final int UPLOAD_LOOK_CONFIRM_PIC_COMPLETE = 5;
    private static final int UPLOAD_LOOK_CONFIRM_PIC_EMPTY = 6;

    private static final int UPLOAD_LOOK_VIDEO_COMPLETE = 7;
    private static final int UPLOAD_LOOK_VIDEO_EMPTY = 8;

    private boolean easygoout;
    private ImageView ivUploadVideo;
    private TextView houseComunityTextView;
    private TextView houseInsideTextView;
    private TextView houselookConfirmTextView;

    /**
     * Set when the matching step finds nothing to upload, and reset at the start of each run in
     * onClick. UPLOAD_LOOK_VIDEO_EMPTY reads the three picture flags to tell whether anything was
     * chosen.
     */
    private boolean comunityFlag = false;
    private boolean insideFlag = false;
    private boolean lookConfFlag = false;
    private boolean videoFlag = false;

    /**
     * Set by onActivityResult after recording. When it is non-empty, the video icon opens a
     * preview instead of the recorder, and the video step uploads it.
     */
    private String videoPath;

    /**
     * Set by any failed file and cleared on every onResume and at the start of each upload; while
     * true, the end of the upload chain does not close the page.
     */
    private boolean hasFail = false;
    private String videoDirPath;

    /**
     * Created on the activity's thread, so every step posted here runs on the main thread. Upload
     * callbacks come back through these messages to touch the grids and start the next step.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPLOAD_COMUNITY_PIC_COMPLETE:
                    showToast("小区图片上传成功");
                    hideLoading();
                    // The list is reset to the single placeholder, so the grid shows no photos and
                    // a later run sees this step as empty.
                    uploadComunityPictureUrl.clear();
                    uploadComunityPictureUrl.add(0, "");
                    comunityeAdapter.notifyDataSetChanged();
                    uploadInsidePicture();
                    break;
                case UPLOAD_COMUNITY_PIC_EMPTY:
                    uploadInsidePicture();
                    break;
                case UPLOAD_INSIDE_PIC_COMPLETE:
                    showToast("室内图片上传成功");
                    hideLoading();
                    uploadInsidePictureUrl.clear();
                    uploadInsidePictureUrl.add(0, "");
                    insideAdapter.notifyDataSetChanged();
                    uploadLookConfirmPicture();
                    break;
                case UPLOAD_INSIDE_PIC_EMPTY:
                    uploadLookConfirmPicture();
                    break;
                case UPLOAD_LOOK_CONFIRM_PIC_COMPLETE:
                    showToast("看房确认单上传成功");
                    hideLoading();
                    uploadLookConfirmPictureUrl.clear();
                    uploadLookConfirmPictureUrl.add(0, "");
                    lookConfirmAdapter.notifyDataSetChanged();
                    uploadLookVideo();
                    break;
                case UPLOAD_LOOK_CONFIRM_PIC_EMPTY:
                    uploadLookVideo();
                    break;
                case UPLOAD_LOOK_VIDEO_EMPTY:
                    // Only when all three picture steps were empty (and the video too) does the
                    // page stay open with a hint; otherwise it closes, unless a file failed.
                    if(comunityFlag && insideFlag && lookConfFlag) {
                        hideLoading();
                        showToast("请添加图片或视频");
                    } else if(!isHasFail()) {
                        finish();
                    }
                    //没有找到视频直接上传完成
                    break;
                case UPLOAD_LOOK_VIDEO_COMPLETE:
                    hideLoading();
                    //视频上传完成就关闭本页面
                    if(!isHasFail()) {
                        finish();
                    }
                    break;
                // Replaces MyToSeeActivity's shared list with the ArrayList in msg.obj, refreshes
                // that screen's adapter and advances its page counter.
                case INIT_DATA:
                    Logger.d("zwjTest", "INIT_DATA");
                    MyToSeeActivity.listItems.clear();
                    MyToSeeActivity.listItems.addAll((ArrayList) msg.obj);
                    MyToSeeActivity.mytoseeadapetr.notifyDataSetChanged();
                    MyToSeeActivity.currentPage++;
                    break;
                default:
                    break;
            }
        };
    };

    /**
     * 上传小区图片
     */
    private void uploadComunityPicture() {
        // For example, [a.jpg, b.jpg, ""] has size 3, so a and b are compressed and uploaded with
        // infotype 0. [""] has size 1, so comunityFlag is set and the chain moves on.
        if(uploadComunityPictureUrl != null && uploadComunityPictureUrl.size() > 1) {
            //并上传所有的图片。
            showLoading("正在压缩小区图片，请稍后...", false);
            // Decoding and compressing run on a background thread. The upload is started back on
            // the UI thread because it swaps the loading dialog there.
            new Thread(){
                @Override
                public void run() {
                    super.run();
                    for(String filePath : uploadComunityPictureUrl) {
                        // Skips the blank placeholder entry.
                        if(StringUtils.isBlank(filePath)) {
                            continue;
                        }
                        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                        File file = new File(filePath);
                        // Each picture is passed to PhoneUtils.comp2 together with a File for its
                        // own path; uploadImg later reads the files from these same paths.
                        PhoneUtils.comp2(bitmap, file, 20, 450, 690);
                    }

                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            showLoading("正在上传小区图片，请稍后...", false);
                            uploadImg(uploadComunityPictureUrl, outdetailid, "0", UPLOAD_COMUNITY_PIC_COMPLETE);
                        }
                    });
                }
            }.start();


        }  else {
            comunityFlag = true;
            mHandler.sendEmptyMessage(UPLOAD_COMUNITY_PIC_EMPTY);
        }

    }

    /**
     * 上传室内
     */
    private void uploadInsidePicture() {
        // Same pattern as the community step, with infotype 1. Size 1 means only the placeholder
        // is left.
        if(uploadInsidePictureUrl.size() > 1) {//大于 1 不能等于 1
            //并上传所有的图片。
            showLoading("正在压缩室内图片，请稍后...", false);
            new Thread(){
                @Override
                public void run() {
                    super.run();
                    for(String filePath : uploadInsidePictureUrl) {
                        if(StringUtils.isBlank(filePath)) {
                            continue;
                        }
                        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                        File file = new File(filePath);
                        PhoneUtils.comp2(bitmap, file, 20, 450, 690);
                    }

                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            showLoading("正在上传室内图片，请稍后...", false);
                            uploadImg(uploadInsidePictureUrl, outdetailid, "1", UPLOAD_INSIDE_PIC_COMPLETE );
                        }
                    });
                }
            }.start();

        } else {
            insideFlag = true;
            mHandler.sendEmptyMessage(UPLOAD_INSIDE_PIC_EMPTY);
        }

    }

    /**
     * 上传看房确认单
     */
    private void uploadLookConfirmPicture() {
        // Same pattern again with infotype 3, but comp2 is given 1080 and 1920 where the other two
        // groups pass 450 and 690.
        if(uploadLookConfirmPictureUrl.size() > 1) {//大于 1 不能等于 1
            showLoading("正在压缩看房确认单，请稍后...", false);
            new Thread(){
                @Override
                public void run() {
                    super.run();
                    for(String filePath : uploadLookConfirmPictureUrl) {
                        if(StringUtils.isBlank(filePath)) {
                            continue;
                        }
                        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                        File file = new File(filePath);
                        PhoneUtils.comp2(bitmap, file, 20, 1080, 1920);
                    }

                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            showLoading("正在上传看房确认单，请稍后...", false);
                            uploadImg(uploadLookConfirmPictureUrl, outdetailid, "3", UPLOAD_LOOK_CONFIRM_PIC_COMPLETE );
                        }
                    });
                }
            }.start();
        } else {
            lookConfFlag = true;
            mHandler.sendEmptyMessage(UPLOAD_LOOK_CONFIRM_PIC_EMPTY);
        }

    }

    /**
     * 上传看房视频
     */
    private void uploadLookVideo() {
        // The single video path is wrapped in a one-element list so it can share uploadImg, under
        // infotype 4. It is not compressed first.
        if(StringUtils.isNotEmpty(videoPath)) {
            showLoading("正在上传看房视频，请稍后...", false);
            List<String> videoList = new ArrayList<String>();
            videoList.add(videoPath);
            uploadImg(videoList, outdetailid, "4", UPLOAD_LOOK_VIDEO_COMPLETE );
        } else {
            videoFlag = true;
            mHandler.sendEmptyMessage(UPLOAD_LOOK_VIDEO_EMPTY);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_to_see_upload_picture);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A failure from an earlier attempt no longer keeps the chain from closing the page once
        // the page is back in front.
        setHasFail(false);
    }

    private void initView() {
        outdetailid = getIntent().getStringExtra("outdetailid");
        waichuStatus = getIntent().getStringExtra("waichuStatus");
        waichuType = getIntent().getStringExtra("waichuType");
        outPlace = getIntent().getStringExtra("outPlace");
        houseid = getIntent().getStringExtra("houseid");
        easygoout = getIntent().getBooleanExtra("easygoout", false);
        Logger.d("initView: " + outdetailid + " " + waichuStatus + " " + waichuType);
        backImg = (ImageView) findViewById(R.id.ui_my_to_see_upload_picture_backImg);
        // When easygoout is true, the back arrow is hidden.
        if(easygoout) {
            backImg.setVisibility(View.GONE);
        }
        houseComunityTextView = (TextView)findViewById(R.id.ui_my_to_see_upload_comunity_textview);
        houseInsideTextView = (TextView)findViewById(R.id.ui_my_to_see_upload_iniside_textview);
        houselookConfirmTextView = (TextView)findViewById(R.id.ui_my_to_see_upload_look_confirm_textview);

        houseComnuityGridView = (GridView) findViewById(R.id.ui_my_to_see_upload_comunity_picture_gridview);//二手房, 出租房小区图片。
        houseInsideGridView = (GridView) findViewById(R.id.ui_my_to_see_upload_inside_picture_gridview);//二手房, 出租房室内图片。
        houselookConfirmGridView = (GridView) findViewById(R.id.ui_my_to_see_upload_look_confirm_picture_gridview);//看房确认单图片。
        ivUploadVideo = (ImageView)findViewById(R.id.ivUploadVideo);//看房视频。

        modifyCopleteBtn = (Button) findViewById(R.id.ui_my_to_see_upload_picture_complete_btn);

        // Status "1" hides the community and inside sections. Their lists then hold only the
        // placeholder, so those steps post EMPTY and the chain passes straight through them.
        if ("1".equals(waichuStatus)){
            houseComunityTextView.setVisibility(View.GONE);
            houseComnuityGridView.setVisibility(View.GONE);
            houseInsideTextView.setVisibility(View.GONE);
            houseInsideGridView.setVisibility(View.GONE);
        }

        // A 自看 outing hides the confirmation sheet section in the same way, so that step is also
        // empty.
        if("自看".equals(waichuType)) {
            houselookConfirmTextView.setVisibility(View.GONE);
            houselookConfirmGridView.setVisibility(View.GONE);
        }

        // The placeholders are added before the adapters are built, because each adapter is given
        // the list object itself. The upload steps treat a size of one as "nothing taken".
        uploadLookConfirmPictureUrl.add("");
        uploadComunityPictureUrl.add("");
        uploadInsidePictureUrl.add("");

        comunityeAdapter = new MyToSeeUploadComunityPictureAdapter(this, uploadComunityPictureUrl);
        houseComnuityGridView.setAdapter(comunityeAdapter);
        insideAdapter = new MyToSeeUploadInsidePictureAdapter(this, uploadInsidePictureUrl);
        houseInsideGridView.setAdapter(insideAdapter);
        lookConfirmAdapter = new MyToSeeUploadLookConfirmPictureAdapter(this, uploadLookConfirmPictureUrl);
        houselookConfirmGridView.setAdapter(lookConfirmAdapter);

        ivUploadVideo.setOnClickListener(this);
        backImg.setOnClickListener(this);
        modifyCopleteBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ui_my_to_see_upload_picture_backImg:
                finish();
                break;
            case R.id.ui_my_to_see_upload_picture_complete_btn:
                comunityFlag = insideFlag = lookConfFlag = videoFlag = hasFail = false;//每次上传从未试过的状态开始
                uploadComunityPicture();//依次上传小区图片、室内图片、看房确认单和视频。
                break;
            case R.id.ivUploadVideo:
                // The video icon previews an existing recording and opens the recorder only when
                // no path has been stored.
                if(StringUtils.isNotEmpty(videoPath)) {
                    startActivity(new Intent(this, VideoPreviewActivity.class).putExtra("path", videoPath));
                } else {
                    startRecord();
                }

                break;
            default:
                break;
        }

    }

    private void startRecord() {
        // Opens the small-video recorder on the back camera at 600 by 480. It allows a length
        // between 5 * 1000 and 15 * 1000, at most 20 frames per second and a bitrate of 600 *
        // 1000.
        MediaRecorderActivity.goSmallVideoRecorder(this, new MediaRecorderConfig.Buidler()
                .fullScreen(false)
                .useBackCamera(true)
                .smallVideoWidth(600)
                .smallVideoHeight(480)
                .recordTimeMax(15 * 1000)
                .recordTimeMin(5 * 1000)
                .maxFrameRate(20)
                .videoBitrate(600 * 1000)
                .captureThumbnailsTime(1)
                .build());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Stores the video path and its output directory, then shows the screenshot file as
            // the icon, so the next tap previews instead of recording.
            case 2020:
                if (data != null) {
                    videoPath = data.getStringExtra("video_uri");
                    videoDirPath = data.getStringExtra("output_directory");
                    String path = data.getStringExtra("video_screenshot");
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    ivUploadVideo.setImageBitmap(bitmap);
                    Logger.d("视频路径： " + videoPath);
                }
                break;
            // Each camera case checks that the adapter's capture file exists, then inserts its
            // path at size - 1, just before the placeholder. For example, [a.jpg, ""] becomes
            // [a.jpg, new.jpg, ""].
            case MyToSeeUploadLookConfirmPictureAdapter.TAKE_PHOTO:
                if (lookConfirmAdapter.cameraHouseTypeFile != null && lookConfirmAdapter.cameraHouseTypeFile.exists()) {
                    try {
                        picHouseTypePath = lookConfirmAdapter.cameraHouseTypeFile.getAbsolutePath();
                        uploadLookConfirmPictureUrl.add(uploadLookConfirmPictureUrl.size() - 1, picHouseTypePath);
                        lookConfirmAdapter.notifyDataSetChanged();//添加图片后刷新一下界面。
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
                break;

            case MyToSeeUploadComunityPictureAdapter.TAKE_PHOTO:
                if (comunityeAdapter.cameraComunityFile != null && comunityeAdapter.cameraComunityFile.exists()) {
                    try {
                        picComunityPath = comunityeAdapter.cameraComunityFile.getAbsolutePath();
                        uploadComunityPictureUrl.add(uploadComunityPictureUrl.size() - 1, picComunityPath);
                        comunityeAdapter.notifyDataSetChanged();//添加图片后刷新一下界面。
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
                break;
            case MyToSeeUploadInsidePictureAdapter.TAKE_PHOTO:
                if (insideAdapter.cameraInsideFile != null && insideAdapter.cameraInsideFile.exists()) {
                    try {
                        picInsidePath = insideAdapter.cameraInsideFile.getAbsolutePath();
                        uploadInsidePictureUrl.add(uploadInsidePictureUrl.size() - 1, picInsidePath);
                        insideAdapter.notifyDataSetChanged();//添加图片后刷新一下界面。
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 上传图片
     * @param urlList  上传文件的路径
     * @param outdetailidStr 外出的id
     * @param infotype
     * 0：小区图片；
     * 1：室内图片；
     * 2：户型图；
     * 3：看房确认单；
     * 4：看房视频；
     * @param msgWhat 最后一个文件上传完成后发送的消息
     */
    private void uploadImg(List<String> urlList, String outdetailidStr, final String infotype, final int msgWhat) {
        Logger.d("uploadFile: ");
        AsyncHttpClientUpLoadFileUtil asyncHttpClientUpLoadFileUtil = new AsyncHttpClientUpLoadFileUtil(mContext);
        RequestParams mRequestParams = null;

        // Paths with no file on disk are dropped first. files then tracks the uploads still
        // outstanding, and msgWhat is posted only when it becomes empty.
        final List<File> files = new ArrayList<File>();
        for(int i = 0; i < urlList.size(); i++) {
            File file = new File(urlList.get(i));
            if(file.exists()) {
                files.add(file);
            }
        }
        for(File file : files) {
            // A fresh RequestParams is made for each file, since each file goes in its own request
            // tagged with outdetailid and infotype.
            mRequestParams = new RequestParams();
            mRequestParams.put("outdetailid", outdetailidStr);
            mRequestParams.put("infotype", infotype);
            try {
                asyncHttpClientUpLoadFileUtil.uploadWaiChuFiles(mRequestParams, file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            // The listener is set again for every file on the same helper. Each copy captures the
            // same files list, infotype and msgWhat, so they all act alike.
            asyncHttpClientUpLoadFileUtil.setOnUpLoadListener(new AsyncHttpClientUpLoadFileUtil.OnUpLoadListener() {
                @Override
                public void uploadComplete(File file1) {
                    Logger.d(TAG,"uploadComplete");

                    // Each completed file leaves the list, and the step ends once all have completed,
                    // in whatever order they answer; a failed file keeps it from ending.
                    files.remove(file1);
                    if(files.isEmpty()) {
                        lookConfFlag = false;
                        mHandler.sendEmptyMessage(msgWhat);
                    }
                    // The local file is deleted once its upload completes, which also removes the
                    // compressed picture from the device.
                    file1.delete();
                }

                @Override
                public void uploadFail(Throwable throwable, File file) {
                    Logger.d(TAG,"uploadFail");
                    // The failed file stays in files, so this step's COMPLETE message is never
                    // sent and the chain stops here. The loading dialog is hidden and a dialog
                    // names the group, the file and the error text.
                    setHasFail(true);
                    String hintMessage = "";
                    String errorMsg = throwable.getMessage();
                    if("0".equals(infotype)) {
                        hintMessage = "\n小区图片 "+ file.getName() + " 上传失败 "+ errorMsg + "";
                    } else if("1".equals(infotype)) {
                        hintMessage = "\n室内图片 "+ file.getName() + " 上传失败 "+ errorMsg + "";
                    } else if("2".equals(infotype)) {
                        hintMessage = "\n户型图 "+ file.getName() + " 上传失败 "+ errorMsg + "";
                    } else if("3".equals(infotype)) {
                        hintMessage = "\n看房确认单 "+ file.getName() + " 上传失败 "+ errorMsg + "";
                    } else if("4".equals(infotype)) {
                        hintMessage = "\n看房视频 "+ file.getName() + " 上传失败 "+ errorMsg + "";
                    }  else {
                        hintMessage = "图片";
                    }

                    hideLoading();
                    HintUtils.showDialog(mContext,"出现错误","",hintMessage,null);
                }

                @Override
                public void uploadProgress(int uploadSize, int fileSize) {

                }
            });
        }

    }

    public boolean isHasFail() {
        return hasFail;
    }

    public void setHasFail(boolean hasFail) {
        this.hasFail = hasFail;
    }
}
