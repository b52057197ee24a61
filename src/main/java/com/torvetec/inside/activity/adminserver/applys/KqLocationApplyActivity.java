/*
 * Collects a reason and a short recorded video for a location-related attendance application, then
 * starts a workflow for it. Submitting checks that a reason was entered, and uploadVideo checks
 * that a recording exists. JbpmData then uploads the file under a random name, and only on
 * completion does submitData post the form and the caller's intent extras to the workflow start
 * endpoint. The reply goes through the handler: status "1" deletes the recording's directory and
 * closes the screen, while any other status leaves everything in place. Re-recording discards the
 * previous recording first, so the screen holds at most one recording.
 */
package com.torvetec.inside.activity.adminserver.applys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.mabeijianxi.smallvideorecord2.MediaRecorderActivity;
import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;
import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.component.VideoPreviewActivity;
import com.torvetec.inside.data.JbpmData;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.FileUtil;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.utils.ConnectUrl;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.UUID;

import net.sf.json.JSONObject;

import org.apache.http.Header;

public class KqLocationApplyActivity extends BaseActivity {
    private static String TAG = "KqLocationApplyActivity";
    @BindView(R.id.etReason)
    EditText etReason;
    @BindView(R.id.btnVideo)
    TextView btnVideo;
    @BindView(R.id.imageView)
    ImageView imageView;

    private String videoPath = "";
    /**
     * Directory the recorder wrote into; it is deleted when a new recording starts and after a
     * successful submission.
     */
    private String videoDirPath = "";
    private String videoUrl = ""; //上传成功后的网络视频地址
    /**
     * Attendance record this application refers to, read once from the "recordId" extra and sent
     * as kqRecordId in the form.
     */
    private String kqRecordId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kq_location_apply);
        ButterKnife.bind(this);
        kqRecordId = getIntent().getStringExtra("recordId");
    }

    @OnClick({R.id.btnBack, R.id.btnSubmit, R.id.btnVideo, R.id.imageView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnSubmit: // 提交
                if (StringUtils.isEmpty(etReason.getText().toString())) {
                    HintUtils.showToast(this, "请填写原因");
                } else {
                    uploadVideo();
                }
                break;
            case R.id.btnVideo:
                // Discards the previous recording's directory and hides its thumbnail before
                // recording again, so a failed or abandoned retake cannot leave an old preview
                // showing.
                FileUtil.deleteFile(new File(videoDirPath), false);
                videoDirPath = "";
                imageView.setVisibility(View.GONE);
                startRecord();
                break;
            case R.id.imageView:
                // Previews the local file at videoPath, not the uploaded copy.
                startActivity(new Intent(this, VideoPreviewActivity.class).putExtra("path", videoPath));
                break;
        }
    }

    //开始录制视频
    private void startRecord() {
        // Records at 600×480, capped at 20 fps and a 600 000 bitrate. Recording length is bounded
        // between 5 * 1000 and 10 * 1000 in the recorder's time unit.
        MediaRecorderActivity.goSmallVideoRecorder(this,
                new MediaRecorderConfig.Buidler().fullScreen(false).smallVideoWidth(600).smallVideoHeight(480).recordTimeMax(10 * 1000)
                        .recordTimeMin(5 * 1000).maxFrameRate(20).videoBitrate(600 * 1000).captureThumbnailsTime(1) //设置视频截图的时间位置
                        .build());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and null data are ignored, and only request code 2020 is handled, so
        // any other result leaves the current recording unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 2020:
                    // Keeps the file path for upload and preview and the directory for later
                    // deletion, then shows the recorder's screenshot as the thumbnail.
                    videoPath = data.getStringExtra("video_uri");
                    videoDirPath = data.getStringExtra("output_directory");
                    Bitmap bitmap = BitmapFactory.decodeFile(data.getStringExtra("video_screenshot"));
                    imageView.setImageBitmap(bitmap);
                    imageView.setVisibility(View.VISIBLE);
                    btnVideo.setText("点击重新拍");
                    Logger.d("视频路径： " + videoPath);
                    break;
            }
        }
    }


    /**
     * 上传视频
     */
    private void uploadVideo() {
        // Without a finished recording nothing is uploaded or submitted, so a reason alone is
        // never sent.
        if (StringUtils.isEmpty(this.videoPath)) {
            HintUtils.showToast(this, "没有找到视频文件");
            return;
        }
        showLoading();
        File file = new File(videoPath);
        try {
            // The random UUID with its four dashes removed gives 32 hex characters plus ".mp4".
            // The same name is used for the uploaded file and for fileAddr in the form.
            videoUrl = UUID.randomUUID().toString().replaceAll("-", "") + ".mp4";
            JbpmData.getInstance().upload(file, videoUrl, new JbpmData.OnUpLoadListener() {
                @Override
                public void uploadProgress(int current, int total) {

                }

                @Override
                public void uploadFail(Throwable error, File file) {
                    hideLoading();
                    showToast("视频上传失败");
                }

                @Override
                public void uploadComplete(File file, String body) {
                    hideLoading();
                    Logger.d("视频上传成功:" + body);
                    Logger.d("视频网络地址:" + ConnectUrl.jbpmServer + "/myjbpmweb/file/" + videoUrl);
                    // The local recording is removed only after the workflow has started, so a
                    // failed upload or start keeps it for another attempt.
                    // The workflow starts only after the upload completes, so fileAddr always
                    // names a file that has already been uploaded.
                    submitData();
                }
            });
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            hideLoading();
            HintUtils.showToast(this, "没有找到视频文件");
        }
    }

    //提交请求
    private void submitData() {
        //原因的json
        JSONObject formInfo = new JSONObject();
        // The form is serialised to a string and nested as a string value, then serialised again
        // into the "reason" parameter. For a reason "x", the result is
        // {"kqLocationApply":"{\"reason\":\"x\",...}"}.
        formInfo.put("reason", etReason.getText().toString()); //原因
        formInfo.put("kqRecordId", kqRecordId);
        formInfo.put("fileAddr", videoUrl);
        // 保存form表单
        JSONObject jsonReason = new JSONObject();
        jsonReason.put("kqLocationApply", formInfo.toString());
        // 开始请求
        AsyncHttpClient client = new AsyncHttpClient();
        // Timeout of 10000 milliseconds for the start request.
        client.setTimeout(10000);
        RequestParams params = new RequestParams();
        params.put("key", getIntent().getStringExtra("key"));
        params.put("name", getIntent().getStringExtra("name"));
        // The intent's "lcName" extra becomes the category id and its "id" extra becomes the
        // application kind.
        params.put("applicationcategoryId", getIntent().getStringExtra("lcName"));
        params.put("applicationkind", getIntent().getStringExtra("id"));
        params.put("deploymentId", getIntent().getStringExtra("deploymentId"));
        // Applicant, company and department fields come from the logged-in user held by
        // DemoApplication.
        params.put("storeType",DemoApplication.getUserLogin().getDeptType());
        params.put("companyId",DemoApplication.getUserLogin().getCompanyId());
        params.put("userId", DemoApplication.getUserLogin().getUserId());
        params.put("username", DemoApplication.getUserLogin().getName());
        params.put("deptId", DemoApplication.getUserLogin().getDeptId());
        params.put("deptname", DemoApplication.getUserLogin().getDeptName());
        params.put("reason", jsonReason.toString());
        client.post(ConnectUrl.jbpmServer + "/myjbpmweb/start", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The parsed reply is handed to the handler as message 1, which decides success
                // from its status field.
                JSONObject result = JSONObject.fromObject(new String(responseBody));
                handler.obtainMessage(1, result).sendToTarget();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Logger.d(TAG, error);
                // A failed request only shows a toast; the recording and form stay as they were,
                // so the user can submit again.
                showToast("提交失败");
            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: // 申请返回
                    JSONObject result = (JSONObject) msg.obj;
                    // Only status "1" counts as success. In either case the server's message is
                    // shown, and only success removes the recording and closes the screen.
                    if ("1".equals(result.getString("status"))) {
                        HintUtils.showToast(KqLocationApplyActivity.this, result.getString("message"));
                        FileUtil.deleteFile(new File(videoDirPath), false);
                        finish();
                    } else {
                        HintUtils.showToast(KqLocationApplyActivity.this, result.getString("message"));
                    }
                    break;
            }
        }
    };
}
