/*
 * Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform): SDK entry point. The
 * licence is checked in initialize() and refused here (no licence file can be verified), so
 * the callback gets initFailure and the liveness module never passes a frame: it reports no
 * state at all, and no face image ever comes out of it.
 */
package com.baidu.idl.face.platform;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class FaceSDKManager {

    /** Error code given to initFailure when the licence is refused. */
    private static final int ERROR_LICENSE_REFUSED = -1;

    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    private FaceConfig faceConfig = new FaceConfig();

    private FaceSDKManager() {
    }

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    /** Checks the licence; the answer (always a refusal here) comes on the main thread. */
    public void initialize(Context context, String licenseId, String licenseFileName, final IInitCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.initFailure(ERROR_LICENSE_REFUSED, "人脸识别授权失败（无有效授权）");
                }
            });
        }
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        this.faceConfig = faceConfig;
    }

    public ILivenessStrategy getLivenessStrategyModule() {
        return new UnlicensedStrategy();
    }

    /** Without a licence the frames are not analysed. */
    private static class UnlicensedStrategy implements ILivenessStrategy {

        @Override
        public void setPreviewDegree(int degree) {
        }

        @Override
        public void setLivenessStrategySoundEnable(boolean enable) {
        }

        @Override
        public void setLivenessStrategyConfig(List<LivenessTypeEnum> livenessList, Rect previewRect, Rect detectRect,
                                              ILivenessStrategyCallback callback) {
        }

        @Override
        public void livenessStrategy(byte[] imageData) {
        }

        @Override
        public void reset() {
        }
    }
}
