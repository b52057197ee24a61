package com.torvetec.inside.utils.baiduface;

import android.content.Context;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.IInitCallback;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.utils.ConnectUrl;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度人脸活体检测 SDK 的初始化：设置活体动作并校验授权
 */
public class BaiduFaceConfig {

    /**
     * 设置检测配置（活体动作：眨眼）并用 ConnectUrl 中的授权 id 和授权文件初始化 SDK。
     * 授权失败时记日志并提示，之后活体检测不会产出人脸图片。
     */
    public static void initBaiduFaceConfig(final Context context) {
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        List<LivenessTypeEnum> livenessList = new ArrayList<>();
        livenessList.add(LivenessTypeEnum.Eye);
        config.setLivenessTypeList(livenessList);
        FaceSDKManager.getInstance().setFaceConfig(config);

        FaceSDKManager.getInstance().initialize(context, ConnectUrl.licenseID, ConnectUrl.licenseFileName,
                new IInitCallback() {
                    @Override
                    public void initSuccess() {
                        Logger.writeErrLog("人脸识别SDK初始化成功");
                    }

                    @Override
                    public void initFailure(int errCode, String errMsg) {
                        Logger.writeErrLog("人脸识别SDK初始化失败:" + errCode + " " + errMsg);
                        HintUtils.showToast(context, "人脸识别初始化失败：" + errMsg);
                    }
                });
    }
}
