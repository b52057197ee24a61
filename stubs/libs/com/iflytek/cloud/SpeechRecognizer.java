/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud): dictation. There is no speech engine:
 * the InitListener is told ERROR_ENGINE_INIT_FAIL and every session ends at once with an error
 * through its listener (on the main thread).
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    private static final String NO_ENGINE = "语音识别引擎不可用";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private Runnable session;

    private SpeechRecognizer(final InitListener listener) {
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ErrorCode.ERROR_ENGINE_INIT_FAIL);
                }
            });
        }
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        return new SpeechRecognizer(listener);
    }

    /** A null value clears the parameter; the name "params" with null clears them all. */
    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            parameters.clear();
        } else if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    /** Returns the error code; the listener, if any, gets the same error. */
    public int startListening(final RecognizerListener listener) {
        if (listener != null) {
            session = new Runnable() {
                @Override
                public void run() {
                    listener.onError(new SpeechError(ErrorCode.ERROR_ENGINE_INIT_FAIL, NO_ENGINE));
                }
            };
            handler.post(session);
        }
        return ErrorCode.ERROR_ENGINE_INIT_FAIL;
    }

    /** Ends the current session: its listener hears nothing more. */
    public void cancel() {
        if (session != null) {
            handler.removeCallbacks(session);
            session = null;
        }
    }
}
