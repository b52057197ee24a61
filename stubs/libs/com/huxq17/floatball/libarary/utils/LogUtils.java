// Stand-in for FloatBall (com.huxq17.floatball): the library's log helper.
package com.huxq17.floatball.libarary.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "FloatBall";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
