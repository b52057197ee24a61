/*
 * Stand-in for the Tencent COS SDK (com.tencent.cos.xml.transfer): one upload. The COS service
 * cannot be reached, so once the caller has set its listeners (on the main thread, after the
 * current work) the task goes to FAILED and onFail gets a CosXmlClientException.
 */
package com.tencent.cos.xml.transfer;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;

public class COSXMLUploadTask {

    /** This stand-in's code for "the COS service cannot be reached". */
    private static final int NETWORK_UNREACHABLE = 10002;

    private final CosXmlRequest request;
    private TransferStateListener stateListener;
    private CosXmlProgressListener progressListener;
    private CosXmlResultListener resultListener;

    COSXMLUploadTask(String bucket, String cosPath, String srcPath) {
        this.request = new CosXmlRequest(bucket, cosPath);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                fail();
            }
        });
    }

    private void fail() {
        if (stateListener != null) {
            stateListener.onStateChanged(TransferState.FAILED);
        }
        if (resultListener != null) {
            resultListener.onFail(request,
                    new CosXmlClientException(NETWORK_UNREACHABLE, "无法连接腾讯云对象存储服务"), null);
        }
    }

    public void setTransferStateListener(TransferStateListener listener) {
        this.stateListener = listener;
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        this.progressListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        this.resultListener = listener;
    }
}
