/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud.ui): the dictation dialog. With no
 * speech engine, show() opens nothing and reports ERROR_ENGINE_INIT_FAIL to the listener (on the
 * main thread); the InitListener is told the same when the dialog is made.
 */
package com.iflytek.cloud.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;

public class RecognizerDialog {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, final InitListener initListener) {
        if (initListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(ErrorCode.ERROR_ENGINE_INIT_FAIL);
                }
            });
        }
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    public void show() {
        final RecognizerDialogListener l = listener;
        if (l != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    l.onError(new SpeechError(ErrorCode.ERROR_ENGINE_INIT_FAIL, "语音识别引擎不可用"));
                }
            });
        }
    }
}
