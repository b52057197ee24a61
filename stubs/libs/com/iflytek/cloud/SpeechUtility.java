/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud): SDK start-up with the app id. No
 * speech engine comes with this build, so recognisers made afterwards report
 * ERROR_ENGINE_INIT_FAIL.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    /** Keeps the "appid=..." parameters; nothing is loaded. */
    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility(params);
    }
}
