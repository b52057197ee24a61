package com.garnovik.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torvetec.inside.entity.Sell;
import com.torvetec.inside.login.LoginUtils;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.utils.ConnectUrl;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 文件上传：分佣室内图、楼盘图片、VR 全景图、错误日志。
 * <p>
 * 都是 multipart/form-data 的 POST，请求头带 token，文件字段名为 filedata；
 * 服务器应答 JSON {status, message}，status 为 "1" 表示成功。结果通过调用方的 Handler 发回。
 */
public class UpLoadFile {

    /** 分佣室内图、楼盘图片：成功 */
    private static final int WHAT_SUCCESS = 100;
    /** 分佣室内图、楼盘图片：失败，obj 为原因 */
    private static final int WHAT_FAIL = 101;
    /** VR 上传：失败 */
    private static final int WHAT_VR_FAIL = 65533;
    /** VR 上传：全部完成 */
    private static final int WHAT_VR_DONE = 65534;
    /** VR 上传：进度，obj 为 Long[]{百分比, 已上传字节数} */
    private static final int WHAT_VR_PROGRESS = 65535;

    private static final MediaType MEDIA_TYPE_FILE = MediaType.parse("multipart/form-data");

    private Context mContext;
    private OkHttpClient client;

    public UpLoadFile(Context context) {
        this.mContext = context;
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    /**
     * 分佣第 3 步：上传房源室内图片（一次请求上传全部图片）
     * POST fileUploadServer/DividPicUpload
     *
     * @param mHandler   成功发 100，失败发 101（obj 为原因）
     * @param fileList   图片
     * @param houseId    房源 id
     * @param listingid  房源编号
     * @param houseType  s 出售，r 出租
     * @param userId     该步骤的分佣人
     * @param desList    每张图片的说明，与 fileList 一一对应
     * @param message    图片不足时填写的原因，可为空串
     * @param fendanInfo 多人分佣时的分单信息，可为空
     */
    public void uploadHouseImages(final Handler mHandler, List<File> fileList, String houseId, String listingid,
                                  String houseType, String userId, List<String> desList, String message,
                                  String fendanInfo) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("houseId", nonNull(houseId))
                .addFormDataPart("houseNo", nonNull(listingid))
                .addFormDataPart("houseType", nonNull(houseType))
                .addFormDataPart("userId", nonNull(userId))
                .addFormDataPart("desList", JSON.toJSONString(desList))
                .addFormDataPart("message", nonNull(message))
                .addFormDataPart("fendanInfo", nonNull(fendanInfo))
                .addFormDataPart("uploadUserId", DemoApplication.getUserLogin().getUserId())
                .addFormDataPart("deptId", nonNull(DemoApplication.getUserLogin().getDeptId()));
        for (File file : fileList) {
            builder.addFormDataPart("filedata", file.getName(), RequestBody.create(MEDIA_TYPE_FILE, file));
        }
        post(ConnectUrl.fileUploadServer + "/DividPicUpload", builder.build(), new ResultCallback() {
            @Override
            public void onResult(boolean success, String message) {
                if (success) {
                    mHandler.obtainMessage(WHAT_SUCCESS).sendToTarget();
                } else {
                    mHandler.obtainMessage(WHAT_FAIL, message).sendToTarget();
                }
            }
        });
    }

    /**
     * 上传一张楼盘图片
     * POST fileUploadServer/LpPicUpload
     *
     * @param mHandler 成功发 100，失败发 101（obj 为原因）
     * @param file     图片
     * @param lpId     楼盘 id
     * @param main     "1" 设为楼盘主图，否则为空串
     * @throws FileNotFoundException 图片文件不存在
     */
    public void uploadLpImage(final Handler mHandler, File file, String lpId, String main) throws FileNotFoundException {
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException(file == null ? "null" : file.getPath());
        }
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("lpId", nonNull(lpId))
                .addFormDataPart("isMain", nonNull(main))
                .addFormDataPart("userId", DemoApplication.getUserLogin().getUserId())
                .addFormDataPart("filedata", file.getName(), RequestBody.create(MEDIA_TYPE_FILE, file))
                .build();
        post(ConnectUrl.fileUploadServer + "/LpPicUpload", body, new ResultCallback() {
            @Override
            public void onResult(boolean success, String message) {
                if (success) {
                    mHandler.obtainMessage(WHAT_SUCCESS).sendToTarget();
                } else {
                    mHandler.obtainMessage(WHAT_FAIL, message).sendToTarget();
                }
            }
        });
    }

    /**
     * 给房源上传 VR 全景图：逐个文件上传，过程中发进度，全部成功后发完成，任一失败即停止并发失败。
     * POST vrServer/vrUpload（每个文件一次请求，带 index、total）
     *
     * @param mHandler 65535 进度（obj 为 Long[]{百分比, 已上传字节数}），65534 完成，65533 失败
     * @param fileList 全景图文件
     * @param sell     绑定的房源
     */
    public void uploadVRFileImage(Handler mHandler, List<File> fileList, Sell sell) {
        long total = 0;
        for (File file : fileList) {
            total += file.length();
        }
        uploadVRFile(mHandler, fileList, sell, 0, 0, total);
    }

    private void uploadVRFile(final Handler mHandler, final List<File> fileList, final Sell sell, final int index,
                              final long doneBytes, final long totalBytes) {
        final File file = fileList.get(index);
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("houseId", nonNull(sell.getHouseId()))
                .addFormDataPart("houseNo", nonNull(sell.getListingid()))
                .addFormDataPart("userId", DemoApplication.getUserLogin().getUserId())
                .addFormDataPart("index", String.valueOf(index))
                .addFormDataPart("total", String.valueOf(fileList.size()))
                .addFormDataPart("filedata", file.getName(), RequestBody.create(MEDIA_TYPE_FILE, file))
                .build();
        ProgressRequestBody progressBody = new ProgressRequestBody(body, new ProgressListener() {
            private long lastPercent = -1;

            @Override
            public void onProgress(long bytesWritten, long contentLength) {
                // 请求体比文件略大，已写字节按文件大小封顶
                long written = doneBytes + Math.min(bytesWritten, file.length());
                long percent = totalBytes > 0 ? written * 100 / totalBytes : 100;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    mHandler.obtainMessage(WHAT_VR_PROGRESS, new Long[]{percent, written}).sendToTarget();
                }
            }
        });
        post(ConnectUrl.vrServer + "/vrUpload", progressBody, new ResultCallback() {
            @Override
            public void onResult(boolean success, String message) {
                if (!success) {
                    Logger.writeErrLog("VR上传失败:" + file.getName() + " " + message);
                    mHandler.obtainMessage(WHAT_VR_FAIL, message).sendToTarget();
                } else if (index + 1 < fileList.size()) {
                    uploadVRFile(mHandler, fileList, sell, index + 1, doneBytes + file.length(), totalBytes);
                } else {
                    mHandler.obtainMessage(WHAT_VR_DONE).sendToTarget();
                }
            }
        });
    }

    /**
     * 上传当天的错误日志（Logger 写在 inside/log/yyyy-MM-dd.txt）
     * POST fileUploadServer/logUpload
     *
     * @param showTip 手动上传时为 true，结果用 Toast 提示；定时上传为 false，只记日志
     */
    public void uploadErrorLog(final boolean showTip) {
        String fileName = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()) + ".txt";
        File file = new File(Logger.getLogDir(), fileName);
        if (!file.isFile()) {
            tip(showTip, "没有可上传的日志");
            return;
        }
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("userId", DemoApplication.getUserLogin().getUserId())
                .addFormDataPart("userName", nonNull(DemoApplication.getUserLogin().getName()))
                .addFormDataPart("fileName", fileName)
                .addFormDataPart("filedata", fileName, RequestBody.create(MEDIA_TYPE_FILE, file))
                .build();
        post(ConnectUrl.fileUploadServer + "/logUpload", body, new ResultCallback() {
            @Override
            public void onResult(boolean success, String message) {
                Logger.writeErrLog("上传日志" + (success ? "成功" : "失败:" + message));
                tip(showTip, success ? "日志上传成功" : "日志上传失败:" + message);
            }
        });
    }

    private void tip(boolean showTip, final String text) {
        if (!showTip || mContext == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                HintUtils.showToast(mContext, text);
            }
        });
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * 发送请求并解析 {status, message}；结果在 OkHttp 的工作线程回调
     */
    private void post(String url, RequestBody body, final ResultCallback callback) {
        Request request = new Request.Builder()
                .url(url)
                .header("token", LoginUtils.getDesToken())
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onResult(false, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    callback.onResult(false, "HTTP " + response.code());
                    return;
                }
                try {
                    JSONObject json = JSON.parseObject(responseStr);
                    if (json != null && "1".equals(json.getString("status"))) {
                        callback.onResult(true, json.getString("message"));
                    } else {
                        callback.onResult(false, json == null ? responseStr : json.getString("message"));
                    }
                } catch (Exception e) {
                    callback.onResult(false, responseStr);
                }
            }
        });
    }

    private interface ResultCallback {
        void onResult(boolean success, String message);
    }

    private interface ProgressListener {
        void onProgress(long bytesWritten, long contentLength);
    }

    /**
     * 统计已写出字节数的请求体
     */
    private static class ProgressRequestBody extends RequestBody {
        private final RequestBody delegate;
        private final ProgressListener listener;

        ProgressRequestBody(RequestBody delegate, ProgressListener listener) {
            this.delegate = delegate;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long contentLength = contentLength();
            Sink countingSink = new ForwardingSink(sink) {
                private long bytesWritten = 0;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    bytesWritten += byteCount;
                    listener.onProgress(bytesWritten, contentLength);
                }
            };
            BufferedSink bufferedSink = Okio.buffer(countingSink);
            delegate.writeTo(bufferedSink);
            bufferedSink.flush();
        }
    }
}
