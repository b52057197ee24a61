/*
 * Records a YueTan entry for the WaiChuBean passed in the intent, made of a picked time,
 * participants, place, text and at most one photo. Picking a photo uploads it right away; when the
 * response code is "200", the returned data string is kept in imgPath and the local file is shown
 * as a preview. Tapping btnOk checks the four text inputs in order, then calls
 * WaiChuData.addYueTan on a new thread with the current imgPath, which is still null if no upload
 * succeeded. On success it sets RESULT_OK and finishes, which makes YueTanListActivity reload.
 */
package com.torvetec.inside.activity.my.waichu;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.loopj.android.http.RequestParams;
import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseFragmentActivity;
import com.torvetec.inside.data.WaiChuData;
import com.torvetec.inside.entity.WaiChuBean;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.ImgLoader;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.TimePickerDialog;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.utils.AsyncHttpClientUpLoadFileUtil;
import com.torvetec.inside.utils.easyphotos.GlideEngine;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;

public class YueTanAddActivity extends BaseFragmentActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.etContext)
    EditText etContext;
    @BindView(R.id.imgYueTan)
    ImageView imgYueTan;
    @BindView(R.id.btnTime)
    Button btnTime;
    @BindView(R.id.etPerson)
    EditText etPerson;

    /**
     * Read from the "waiChuBean" extra in onCreate. submit calls getOutdetailid on it, so the
     * launching intent must carry this extra.
     */
    private WaiChuBean waiChuBean;

    /**
     * Built on the first tap of btnTime and reused afterwards, so later taps reopen the same
     * dialog.
     */
    private TimePickerDialog mTimePickerDialog;
    /**
     * Server value from the latest successful upload. Each later upload replaces it, and it stays
     * null until one succeeds.
     */
    private String imgPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waichu_add_yuetan);
        ButterKnife.bind(this);
        waiChuBean = (WaiChuBean) getIntent().getSerializableExtra("waiChuBean");
    }

    @OnClick({R.id.btnBack, R.id.btnTime, R.id.btnUpload, R.id.btnOk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnTime:
                showSelectTime();
                break;
            case R.id.btnUpload:
                // Opens the album for a single image, with the puzzle button hidden. The choice
                // goes to callback, which starts the upload.
                EasyPhotos.createAlbum(
                        this,
                        true,
                        GlideEngine.getInstance()
                )
                        .setPuzzleMenu(false) //设置是否显示拼图按钮
                        .setCount(1)
                        .filter("image") //过滤图片类型
                        .start(callback);
                break;
            case R.id.btnOk:
                // Skips the submit while isLoading reports true, so a second tap during a running
                // request does not start another.
                if (isLoading()) return;
                submit();
                break;
        }
    }

    /**
     * Reads all four inputs, then checks them in the order time, person, address, content,
     * stopping at the first empty one with its own toast. StringUtils.isEmpty counts only null or
     * zero length as empty, so a field holding only spaces passes.
     */
    private void submit() {
        String uploadTime = tvTime.getText().toString();
        String uploadPerson = etPerson.getText().toString();
        String address = etAddress.getText().toString();
        String context = etContext.getText().toString();
        if (StringUtils.isEmpty(uploadTime)) {
            HintUtils.showToast(mContext, "请选择约谈时间");
            return;
        }
        if (StringUtils.isEmpty(uploadPerson)) {
            HintUtils.showToast(mContext, "请填写参与人员");
            return;
        }
        if (StringUtils.isEmpty(address)) {
            HintUtils.showToast(mContext, "请填写约谈地点");
            return;
        }
        if (StringUtils.isEmpty(context)) {
            HintUtils.showToast(mContext, "请填写约谈内容");
            return;
        }
        showLoading();
        // The strings were read on the UI thread above. The thread only passes those captured
        // values plus imgPath as it stands when the thread runs.
        new Thread() {
            @Override
            public void run() {
                super.run();
                WaiChuData.getInstance().addYueTan(
                        waiChuBean.getOutdetailid(),
                        uploadPerson,
                        address,
                        uploadTime,
                        imgPath,
                        context,
                        new WebCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                hideLoading();
                                showToast("操作成功");
                                // The result is set before finish so it reaches the caller's
                                // onActivityResult.
                                setResult(RESULT_OK);
                                finish();
                            }

                            @Override
                            public void onFail(String msg) {
                                hideLoading();
                                showToast(msg);
                            }
                        });
            }
        }.start();
    }

    /**
     * Uploads the file at path under a random server name. The UUID's 36 characters lose their
     * four dashes, leaving 32 hex digits, so 123e4567-e89b-12d3-a456-426614174000 becomes
     * 123e4567e89b12d3a456426614174000.jpg.
     */
    private void uploadYueTanImg(String path) {
        showLoading("正在上传图片");
        File file = new File(path);//需要上传的文件
        String r = UUID.randomUUID().toString().replace("-", "");
        String photoPath = r + ".jpg";//上传时，服务器端文件名字
        RequestParams params = new RequestParams();
        AsyncHttpClientUpLoadFileUtil upLoadFileUtil = new AsyncHttpClientUpLoadFileUtil(mContext);
        upLoadFileUtil.setOnUpLoadVideoListener(new AsyncHttpClientUpLoadFileUtil.OnUpLoadVideoListener() {
            @Override
            public void uploadComplete(File file, String result) {
                hideLoading();
                Logger.d("uploadComplete: " + result);
                // Only a "code" string equal to "200" counts as success. In that case "data"
                // becomes imgPath, while the preview loads from the local path rather than the
                // server value.
                JSONObject jsonObject = JSONObject.parseObject(result);
                if ("200".equals(jsonObject.getString("code"))) {
                    imgPath = jsonObject.getString("data");
                    ImgLoader.loadImage(mContext, path, imgYueTan);
                } else {
                    HintUtils.showToast(mContext, "上传失败");
                }
            }

            @Override
            public void uploadFail(Throwable throwable, File file) {
                hideLoading();
                Logger.d("uploadFail: ", throwable);
                HintUtils.showDialog(mContext, "错误", "", "图片上传失败!" + throwable.getMessage(), null);
            }

            @Override
            public void uploadProgress(int bytesWritten, int totalSize) {
                Logger.d("uploadProgress: " + bytesWritten + " " + totalSize);
                DecimalFormat df = new DecimalFormat("######0.00");
                // Percent sent, computed in double. For example, 51200 of 204800 bytes gives 25.0,
                // shown as "25.00". A totalSize of 0 does not throw, because double division never
                // does.
                double progress = 100 * (double) bytesWritten / (double) totalSize;
                showLoading("正在上传图片（" + df.format(progress) + "%）");
            }
        });
        // A missing file is caught here. It ends the upload with a toast and hides the loading
        // shown at the start.
        try {
            upLoadFileUtil.uploadYueTanImg(params, file, photoPath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            hideLoading();
            HintUtils.showToast(mContext, "上传失败");
        }
    }

    /**
     * Uploads each returned photo in turn. setCount(1) limits the selection to one, and each
     * upload would overwrite imgPath anyway.
     */
    private SelectCallback callback = new SelectCallback() {
        @Override
        public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
            for (int i = 0; i < photos.size(); i++) {
                uploadYueTanImg(photos.get(i).path);
            }
        }
    };


    private void showSelectTime() {
        if (mTimePickerDialog == null) {
            mTimePickerDialog = new TimePickerDialog(mContext, new TimePickerDialog.TimePickerDialogInterface() {
                @Override
                public void positiveListener() {
                    // Each part is padded to two digits when it has one, so month 3 becomes "03"
                    // and minute 7 becomes "07", giving the form yyyy-MM-dd HH:mm in tvTime.
                    String year = mTimePickerDialog.getYear() + "";
                    String moth = mTimePickerDialog.getMonth() + "";
                    String day = mTimePickerDialog.getDay() + "";
                    String hour = mTimePickerDialog.getHour() + "";
                    String min = mTimePickerDialog.getMinute() + "";
                    if (moth.length() == 1) moth = "0" + moth;
                    if (day.length() == 1) day = "0" + day;
                    if (hour.length() == 1) hour = "0" + hour;
                    if (min.length() == 1) min = "0" + min;
                    String time = year + "-" + moth + "-" + day + " " + hour + ":" + min;
                    tvTime.setText(time);
                }

                @Override
                public void negativeListener() {

                }
            });
        }
        mTimePickerDialog.showDateAndTimePickerDialog();
    }


}
