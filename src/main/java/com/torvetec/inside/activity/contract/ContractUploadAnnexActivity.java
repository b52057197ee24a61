package com.torvetec.inside.activity.contract;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.ContractData;
import com.torvetec.inside.entity.ContractAnnexBean;
import com.torvetec.inside.myutils.ImgLoader;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.utils.AsyncHttpClientUpLoadFileUtil;
import com.torvetec.inside.utils.easyphotos.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传合同附件（扫描合同二维码进入，extra "contractId"）：选择照片后逐张上传，
 * 序号接在合同已有附件之后
 */
public class ContractUploadAnnexActivity extends BaseActivity implements View.OnClickListener {

    private static final int MAX_COUNT = 9;

    private String mContractId;
    private TextView mTvAnnexNum;
    private LinearLayout mLlImages;
    private final List<String> mPathList = new ArrayList<>();
    /**
     * 合同已有附件张数，新附件的序号从它之后开始
     */
    private int mAnnexCount;
    private boolean mAnnexCountLoaded;
    private int mIndex;
    private AsyncHttpClientUpLoadFileUtil mUpLoadFileUtil;

    /**
     * what 1 上传成功、0 上传失败，obj 是上传的文件
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (mIndex < mPathList.size() - 1) {
                    mIndex++;
                    uploadCurrent();
                } else {
                    hideLoading();
                    mAnnexCount += mPathList.size();
                    mPathList.clear();
                    refreshImages();
                    showToast("上传成功");
                    finish();
                }
            } else {
                hideLoading();
                // 已成功的移出待传列表，再点上传从失败的那张继续
                mAnnexCount += mIndex;
                mPathList.subList(0, mIndex).clear();
                refreshImages();
                showErrorToast("第" + (mIndex + 1) + "张附件上传失败");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_upload_annex);
        mContractId = getIntent().getStringExtra("contractId");
        mTvAnnexNum = findViewById(R.id.tvAnnexNum);
        mLlImages = findViewById(R.id.llImages);
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.btnSelect).setOnClickListener(this);
        findViewById(R.id.btnOk).setOnClickListener(this);
        mUpLoadFileUtil = new AsyncHttpClientUpLoadFileUtil(mContext);
        getAnnexCount();
    }

    private void getAnnexCount() {
        ContractData.getInstance().getAnnexesPicList(mContractId, new WebCallback<List<ContractAnnexBean>>() {
            @Override
            public void onSuccess(List<ContractAnnexBean> annexList) {
                mAnnexCount = annexList == null ? 0 : annexList.size();
                mAnnexCountLoaded = true;
                mTvAnnexNum.setText("已有附件" + mAnnexCount + "张");
            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnSelect:
                selectPhotos();
                break;
            case R.id.btnOk:
                if (mPathList.isEmpty()) {
                    showToast("请选择附件照片");
                } else if (!mAnnexCountLoaded) {
                    showToast("正在获取已有附件，请稍候");
                    getAnnexCount();
                } else if (!isLoading()) {
                    showLoading("正在上传...");
                    mIndex = 0;
                    uploadCurrent();
                }
                break;
        }
    }

    private void selectPhotos() {
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .setCount(MAX_COUNT)
                .filter("image")
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                        if (photos == null) {
                            return;
                        }
                        mPathList.clear();
                        for (Photo photo : photos) {
                            mPathList.add(photo.path);
                        }
                        refreshImages();
                    }
                });
    }

    private void refreshImages() {
        mTvAnnexNum.setText("已有附件" + mAnnexCount + "张，待上传" + mPathList.size() + "张");
        mLlImages.removeAllViews();
        int size = (int) (getResources().getDisplayMetrics().density * 90);
        for (String path : mPathList) {
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = size / 10;
            mLlImages.addView(imageView, params);
            ImgLoader.loadImage(mContext, path, imageView);
        }
        mLlImages.setVisibility(mPathList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void uploadCurrent() {
        if (StringUtils.isEmpty(mContractId)) {
            hideLoading();
            showToast("contractId为空");
            return;
        }
        String picSort = String.valueOf(mAnnexCount + mIndex + 1);
        mUpLoadFileUtil.upLoadAnnexesPic(new File(mPathList.get(mIndex)), mContractId, picSort, mHandler);
    }
}
