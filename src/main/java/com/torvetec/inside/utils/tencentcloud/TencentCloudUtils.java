/*
 * Uploads chat images, audio and video to a Tencent COS bucket and reports each result through a
 * CloudUploadListener. Every upload entry point first calls checkSecret, which rebuilds the shared
 * CosXmlService and TransferManager once fifteen minutes have passed since the last build. The
 * entry point then stores its listener, builds a random object key under a per-type folder and
 * passes it to upload, which starts the transfer and routes success or failure to that listener.
 * init must supply the Context before the first rebuild, because initCosService passes it to
 * CosXmlService.
 */
package com.torvetec.inside.utils.tencentcloud;

import android.content.Context;

import com.blankj.utilcode.util.FileUtils;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;
import com.tencent.qcloud.core.auth.SessionCredentialProvider;
import com.tencent.qcloud.core.http.HttpRequest;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.utils.ConnectUrl;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

public class TencentCloudUtils {

    /**
     * Context handed to CosXmlService on each rebuild; only init sets it.
     */
    private static Context mContent;

    /**
     * Base address of the temporary-credential endpoint; checkSecret appends the file type and a
     * random token to it.
     */
    private static String tokenUrl = "https://api.company.example/user/file/get-upload-chat-file-token";
    private static String appid = "YOUR_COS_APPID";
    private static String region = "ap-shanghai";
    /**
     * Every upload task writes into this bucket; appid and region configure the service in
     * initCosService.
     */
    private static String bucket = "example-bucket";

    /**
     * Time in milliseconds of the last credential rebuild. It starts at 0, so the first
     * checkSecret always rebuilds.
     */
    private static long memTime;

    /**
     * Both stay null until the first checkSecret and are replaced together on each rebuild.
     */
    private static CosXmlService cosXmlService;
    private static TransferManager transferManager;

    /**
     * One shared listener. Each upload copies this field when it starts, so its result callbacks
     * reach the listener stored by that upload call.
     */
    private static CloudUploadListener cloudUploadListener;

    /**
     * Stores the Context used to build CosXmlService, so call it before any upload.
     */
    public static void init(Context mContent){
        TencentCloudUtils.mContent = mContent;

        boolean isKfServer = ConnectUrl.isKfServer;
    }

    /**
     * 上传图片
     * @param filePath  文件绝对路径
     */
    public static void uploadImg(String filePath, CloudUploadListener cloudUploadListener){
        // checkSecret has to run first so that transferManager exists before upload uses it.
        checkSecret("img");
        TencentCloudUtils.cloudUploadListener = cloudUploadListener;
        String type = FileUtils.getFileExtension(filePath);
        // Stripping the dashes from the 36-character UUID leaves 32 hex characters, so a.jpg
        // becomes /trim/chat/img/<32 hex>.jpg.
        String key = UUID.randomUUID().toString().replaceAll("-", "") + "." + type;
        upload("/trim/chat/img/" + key, filePath);
    }

    /**
     * 上传语音
     * @param filePath  文件绝对路径
     */
    public static void uploadAudio(String filePath, CloudUploadListener cloudUploadListener){
        // Same sequence as uploadImg; only the folder and the type sent to the credential endpoint
        // differ.
        checkSecret("audio");
        TencentCloudUtils.cloudUploadListener = cloudUploadListener;
        String type = FileUtils.getFileExtension(filePath);
        String key = UUID.randomUUID().toString().replaceAll("-", "") + "." + type;
        upload("/trim/chat/audio/" + key, filePath);
    }

    /**
     * 上传视频
     * @param filePath  文件绝对路径
     */
    public static void uploadVideo(String filePath, CloudUploadListener cloudUploadListener){
        // Same sequence again, with the video folder and type.
        checkSecret("video");
        TencentCloudUtils.cloudUploadListener = cloudUploadListener;
        String type = FileUtils.getFileExtension(filePath);
        String key = UUID.randomUUID().toString().replaceAll("-", "") + "." + type;
        upload("/trim/chat/video/" + key, filePath);
    }

    /**
     * 开始上传
     */
    private static void upload(String key, String filePath){
        // A null uploadId starts a new upload of the local file at filePath to key in the bucket.
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, key, filePath, null);
        // The state and progress listeners only log, so the caller hears only the final result.
        cosxmlUploadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
                Logger.d("--------",state);
            }
        });

        cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
                Logger.d("--------",complete + "-" + target);
            }
        });

        // Copied into a final local so that a later upload call overwriting the static field
        // cannot redirect this task's result.
        final CloudUploadListener listener = cloudUploadListener;
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // With a null listener the result is dropped.
                if (listener != null){
                    listener.onComplete(result.accessUrl);
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                if (listener != null){
                    // A service-side exception is reported before a client-side one; with neither,
                    // the text is "error".
                    if (serviceException != null){
                        listener.onFail(serviceException.toString());
                    }else if (exception != null){
                        listener.onFail(exception.toString());
                    }else{
                        listener.onFail("error");
                    }
                }
            }
        });
    }

    private static void checkSecret(String fileType){
        long time = System.currentTimeMillis();
        // 1000 * 60 * 15 = 900000 ms, which is fifteen minutes. Within that window later calls
        // keep the existing service, whose sign URL still carries the fileType of the call that
        // built it.
        if (time - memTime > 1000 * 60 * 15){
            Logger.writeErrLog("腾讯云密钥过期，重新获取");
            // memTime is updated before the rebuild, so the next rebuild happens fifteen minutes
            // after this one.
            memTime = time;
            //临时密钥请求地址
            String requestSignUrl = tokenUrl + "?type=" + fileType + "&token=" + UUID.randomUUID().toString();
            // Each rebuild sends the file type and a fresh random UUID as the token parameter.
            initCosService(appid, region, requestSignUrl);
        }
    }

    /**
     * Replaces cosXmlService and transferManager with instances whose SessionCredentialProvider
     * gets temporary keys through a GET on requestSignUrl.
     */
    private static void initCosService(String appid, String region, String requestSignUrl){
//创建 CosXmlServiceConfig 对象
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setAppidAndRegion(appid, region)
                .setDebuggable(true)
                .builder();

//临时密钥请求地址
        URL url = null;
        try {
            url = new URL(requestSignUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        HttpRequest httpRequest = new HttpRequest.Builder().url(url)
                .method("GET")
                .build();

//创建获取临时密钥的对象
        SessionCredentialProvider credentialProvider = new SessionCredentialProvider(httpRequest);

//初始化 CosXmlService
        cosXmlService = new CosXmlService(mContent,serviceConfig, credentialProvider);
        //初始化 TransferConfig
        TransferConfig transferConfig = new TransferConfig.Builder().build();
//初始化 TransferManager
        transferManager = new TransferManager(cosXmlService, transferConfig);
    }
}
