package com.torvetec.inside.utils.videoupload;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.torvetec.inside.utils.ConnectUrl;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 视频发布：把本地视频发到视频上传服务（videoUploadServer），成功后视频在视频文件服务
 * （videoServer）上，videoId 为服务端给的文件名。结果在工作线程上回调。
 */
public class TXUGCPublish {
    /** 参数错误：没有签名或视频文件 */
    public static final int ERR_PARAM = 1013;
    /** 上传失败 */
    public static final int ERR_UPLOAD = 1015;

    private final String mCustomKey;
    private TXUGCPublishTypeDef.ITXVideoPublishListener mListener;

    public TXUGCPublish(Context context, String customKey) {
        mCustomKey = customKey;
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        mListener = listener;
    }

    /**
     * 开始发布，返回 0 表示已开始，否则为参数错误码
     */
    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        if (param == null || TextUtils.isEmpty(param.signature) || TextUtils.isEmpty(param.videoPath)) {
            return ERR_PARAM;
        }
        final File file = new File(param.videoPath);
        if (!file.isFile()) {
            return ERR_PARAM;
        }
        Request request = new Request.Builder()
                .url(ConnectUrl.videoUploadServer + "/" + mCustomKey + "/" + file.getName())
                .addHeader("signature", param.signature)
                .post(RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                complete(ERR_UPLOAD, e.getMessage(), null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JSONObject body = null;
                try {
                    body = JSONObject.parseObject(response.body().string());
                } catch (RuntimeException e) {
                    // 不是JSON，按上传失败处理
                }
                if (response.isSuccessful() && body != null && body.getString("data") != null) {
                    if (mListener != null) {
                        mListener.onPublishProgress(file.length(), file.length());
                    }
                    complete(0, "", body.getString("data"));
                } else {
                    complete(ERR_UPLOAD, body == null ? "HTTP " + response.code() : body.getString("msg"), null);
                }
            }
        });
        return 0;
    }

    private void complete(int code, String msg, String videoId) {
        if (mListener == null) {
            return;
        }
        TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        result.retCode = code;
        result.descMsg = msg;
        result.videoId = videoId;
        result.videoURL = videoId == null ? null : ConnectUrl.videoServer + "/" + videoId;
        mListener.onPublishComplete(result);
    }
}
