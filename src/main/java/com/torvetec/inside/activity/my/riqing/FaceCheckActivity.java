package com.torvetec.inside.activity.my.riqing;

import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.IInitCallback;
import com.baidu.idl.face.platform.ILivenessStrategy;
import com.baidu.idl.face.platform.ILivenessStrategyCallback;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.utils.ConnectUrl;
import com.torvetec.inside.utils.baiduface.BaiduFaceData;
import com.torvetec.inside.utils.baiduface.FaceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 定时人脸验证（BaseFragmentActivity.onResume 按 checkFaceTime 间隔打开）：
 * 授权通过后打开前置摄像头做活体检测，取到的人脸在人脸库中搜索，
 * 相似度不低于80且是当前登录用户才算通过，通过后把时间记到 Hawk "checkFace" 并关闭。
 * 授权失败或验证不通过时停留在本页，验证仍然有效。
 */
public class FaceCheckActivity extends BaseActivity implements SurfaceHolder.Callback,
        Camera.PreviewCallback, ILivenessStrategyCallback {

    private static final int SEARCH_RESULT = 1;
    private static final int PASS_SCORE = 80;

    private TextView mTvTips;
    private TextView mTvResult;
    private View mBtnRetry;
    private SurfaceView mSurfaceView;
    private Camera mCamera;
    private int mPreviewWidth, mPreviewHeight;
    private int mPreviewDegree;
    private boolean mLicenseOk;
    private boolean mHasSurface;
    /**
     * 一次活体检测完成后不再处理后续帧，重试时复位
     */
    private boolean mIsCompletion;
    private FaceConfig mFaceConfig;
    private ILivenessStrategy mILivenessStrategy;

    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SEARCH_RESULT) {
                checkResult((ResultBean) msg.obj);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_check);
        mTvTips = findViewById(R.id.tvTips);
        mTvResult = findViewById(R.id.tvResult);
        mBtnRetry = findViewById(R.id.btnRetry);
        mBtnRetry.setVisibility(View.GONE);
        mBtnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retry();
            }
        });
        mSurfaceView = new SurfaceView(this);
        mSurfaceView.getHolder().addCallback(this);
        FrameLayout flSurface = findViewById(R.id.flSurface);
        flSurface.addView(mSurfaceView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        initLicense();
    }

    /**
     * 人脸SDK授权检查，结果在主线程回调
     */
    private void initLicense() {
        mTvTips.setText("正在初始化人脸识别...");
        mTvResult.setText("");
        mBtnRetry.setVisibility(View.GONE);
        FaceSDKManager.getInstance().initialize(this, ConnectUrl.licenseID, ConnectUrl.licenseFileName, new IInitCallback() {
            @Override
            public void initSuccess() {
                mLicenseOk = true;
                // 活体动作：眨眼
                mFaceConfig = FaceSDKManager.getInstance().getFaceConfig();
                List<LivenessTypeEnum> livenessList = new ArrayList<>();
                livenessList.add(LivenessTypeEnum.Eye);
                mFaceConfig.setLivenessTypeList(livenessList);
                mTvTips.setText("请将摄像头对准人脸");
                startPreview();
            }

            @Override
            public void initFailure(int errCode, String errMsg) {
                mLicenseOk = false;
                Logger.writeErrLog("人脸识别授权失败:" + errCode + " " + errMsg);
                mTvTips.setText("人脸识别授权失败");
                mTvResult.setText(errMsg + "（" + errCode + "），暂时无法完成人脸验证");
                mBtnRetry.setVisibility(View.VISIBLE);
            }
        });
    }

    private void retry() {
        if (!mLicenseOk) {
            initLicense();
            return;
        }
        mIsCompletion = false;
        if (mILivenessStrategy != null) {
            mILivenessStrategy.reset();
        }
        mBtnRetry.setVisibility(View.GONE);
        mTvResult.setText("");
        mTvTips.setText("请将摄像头对准人脸");
        startPreview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mLicenseOk && !mIsCompletion) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPreview();
    }

    /**
     * 打开前置摄像头开始预览，没有摄像头时提示
     */
    private void startPreview() {
        if (mCamera != null || !mHasSurface) {
            return;
        }
        int numCameras = Camera.getNumberOfCameras();
        if (numCameras == 0) {
            mTvResult.setText("未检测到摄像头，无法完成人脸验证");
            mBtnRetry.setVisibility(View.VISIBLE);
            return;
        }
        int cameraId = 0;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < numCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                break;
            }
        }
        try {
            mCamera = Camera.open(cameraId);
            Camera.getCameraInfo(cameraId, cameraInfo);
            // 竖屏下前置摄像头需要镜像旋转
            mPreviewDegree = cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                    ? (360 - cameraInfo.orientation % 360) % 360 : cameraInfo.orientation;
            mCamera.setDisplayOrientation(mPreviewDegree);
            Camera.Size size = mCamera.getParameters().getPreviewSize();
            mPreviewWidth = size.width;
            mPreviewHeight = size.height;
            mCamera.setPreviewDisplay(mSurfaceView.getHolder());
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            stopPreview();
            mTvResult.setText("无法打开摄像头，无法完成人脸验证");
            mBtnRetry.setVisibility(View.VISIBLE);
        }
    }

    private void stopPreview() {
        if (mCamera != null) {
            try {
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
                mCamera.release();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mCamera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (mIsCompletion || mFaceConfig == null) {
            return;
        }
        if (mILivenessStrategy == null) {
            mILivenessStrategy = FaceSDKManager.getInstance().getLivenessStrategyModule();
            mILivenessStrategy.setPreviewDegree(mPreviewDegree);
            mILivenessStrategy.setLivenessStrategySoundEnable(false);
            // 预览旋转了90度，宽高互换；整帧作为检测区域
            Rect previewRect = new Rect(0, 0, mPreviewHeight, mPreviewWidth);
            mILivenessStrategy.setLivenessStrategyConfig(mFaceConfig.getLivenessTypeList(),
                    previewRect, new Rect(previewRect), this);
        }
        mILivenessStrategy.livenessStrategy(data);
    }

    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageCropMap) {
        if (mIsCompletion) {
            return;
        }
        if (status == FaceStatusEnum.OK) {
            mIsCompletion = true;
            stopPreview();
            String base64 = base64ImageCropMap == null ? null : base64ImageCropMap.get("bestImage0");
            if (base64 == null) {
                showFail("未采集到人脸");
                return;
            }
            mTvTips.setText("采集成功，正在验证...");
            searchFace(base64);
        } else if (status == FaceStatusEnum.Error_DetectTimeout || status == FaceStatusEnum.Error_LivenessTimeout
                || status == FaceStatusEnum.Error_Timeout) {
            mIsCompletion = true;
            stopPreview();
            showFail("操作超时");
        } else if (message != null) {
            mTvTips.setText(message);
        }
    }

    private void searchFace(final String base64) {
        new Thread() {
            @Override
            public void run() {
                ResultBean resultBean = BaiduFaceData.searchFace(base64);
                mHandler.obtainMessage(SEARCH_RESULT, resultBean).sendToTarget();
            }
        }.start();
    }

    private void checkResult(ResultBean resultBean) {
        if (resultBean == null || !"1".equals(resultBean.getStatus())) {
            showFail(resultBean == null ? "当前网络不佳" : resultBean.getMessage());
            return;
        }
        FaceBean faceBean = new Gson().fromJson((String) resultBean.getObj(), FaceBean.class);
        if (faceBean == null || !"SUCCESS".equals(faceBean.getError_msg())) {
            showFail(faceBean == null ? "人脸验证失败" : faceBean.getError_code() + " " + faceBean.getError_msg());
            return;
        }
        int score = (int) Math.round(Double.parseDouble(faceBean.getScore()));
        if (score >= PASS_SCORE && DemoApplication.getUserLogin().getUserId().equals(faceBean.getUserId())) {
            Hawk.put("checkFace", System.currentTimeMillis());
            showToast("人脸验证通过");
            finish();
        } else {
            showFail("不是本人，相似度：" + score + "%");
        }
    }

    private void showFail(String reason) {
        Logger.writeErrLog("定时人脸验证不通过:" + reason);
        mTvTips.setText("验证不通过");
        mTvResult.setText(reason);
        mBtnRetry.setVisibility(View.VISIBLE);
    }

    /**
     * 验证未通过不能回到原页面，返回键只把应用退到后台
     */
    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHasSurface = true;
        if (mLicenseOk && !mIsCompletion) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHasSurface = false;
        stopPreview();
    }
}
