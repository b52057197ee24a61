package com.torvetec.inside.activity.contract;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.myutils.ImgLoader;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.utils.AsyncHttpClientUpLoadFileUtil;
import com.torvetec.inside.utils.easyphotos.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传合同当事人证件照（扫描二维码进入）：extra "houseOwnnerId" 为业主，"customerId" 为客户。
 * 正面、反面各选一张，逐张上传
 */
public class ContractUploadCardActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 证件照类型：正面、反面
     */
    private static final String CARD_FRONT = "1";
    private static final String CARD_BACK = "2";

    private String mOwnerId;
    private String mCustomerId;
    private ImageView mImgFront, mImgBack;
    private String mFrontPath, mBackPath;
    /**
     * 本次要上传的 {路径, 证件照类型}
     */
    private final List<String[]> mUploadList = new ArrayList<>();
    private int mIndex;
    private AsyncHttpClientUpLoadFileUtil mUpLoadFileUtil;

    /**
     * what 1 上传成功、0 上传失败，obj 是上传的文件
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (mIndex < mUploadList.size() - 1) {
                    mIndex++;
                    uploadCurrent();
                } else {
                    hideLoading();
                    showToast("上传成功");
                    finish();
                }
            } else {
                hideLoading();
                showErrorToast((CARD_FRONT.equals(mUploadList.get(mIndex)[1]) ? "正面" : "反面") + "照片上传失败");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_upload_card);
        mOwnerId = getIntent().getStringExtra("houseOwnnerId");
        mCustomerId = getIntent().getStringExtra("customerId");
        ((TextView) findViewById(R.id.tvTitle)).setText(StringUtils.isNotEmpty(mOwnerId) ? "上传业主证件" : "上传客户证件");
        mImgFront = findViewById(R.id.imgFront);
        mImgBack = findViewById(R.id.imgBack);
        mImgFront.setOnClickListener(this);
        mImgBack.setOnClickListener(this);
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.btnOk).setOnClickListener(this);
        mUpLoadFileUtil = new AsyncHttpClientUpLoadFileUtil(mContext);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.imgFront:
                selectPhoto(true);
                break;
            case R.id.imgBack:
                selectPhoto(false);
                break;
            case R.id.btnOk:
                startUpload();
                break;
        }
    }

    private void selectPhoto(final boolean front) {
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .setCount(1)
                .filter("image")
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                        if (photos == null || photos.isEmpty()) {
                            return;
                        }
                        String path = photos.get(0).path;
                        if (front) {
                            mFrontPath = path;
                            ImgLoader.loadImage(mContext, path, mImgFront);
                        } else {
                            mBackPath = path;
                            ImgLoader.loadImage(mContext, path, mImgBack);
                        }
                    }
                });
    }

    private void startUpload() {
        if (isLoading()) {
            return;
        }
        if (StringUtils.isEmpty(mOwnerId) && StringUtils.isEmpty(mCustomerId)) {
            showToast("证件所属人为空");
            return;
        }
        mUploadList.clear();
        if (StringUtils.isNotEmpty(mFrontPath)) {
            mUploadList.add(new String[]{mFrontPath, CARD_FRONT});
        }
        if (StringUtils.isNotEmpty(mBackPath)) {
            mUploadList.add(new String[]{mBackPath, CARD_BACK});
        }
        if (mUploadList.isEmpty()) {
            showToast("请选择证件照片");
            return;
        }
        showLoading("正在上传...");
        mIndex = 0;
        uploadCurrent();
    }

    private void uploadCurrent() {
        File file = new File(mUploadList.get(mIndex)[0]);
        String cardType = mUploadList.get(mIndex)[1];
        if (StringUtils.isNotEmpty(mOwnerId)) {
            mUpLoadFileUtil.upLoadHomeownnerCardPic(file, mOwnerId, cardType, mHandler);
        } else {
            mUpLoadFileUtil.upLoadGuestCardPic(file, mCustomerId, cardType, mHandler);
        }
    }
}
