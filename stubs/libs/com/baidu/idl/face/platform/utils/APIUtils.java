/*
 * Stand-in for the Baidu face liveness SDK's helpers (com.baidu.idl.face.platform.utils):
 * Android version checks.
 */
package com.baidu.idl.face.platform.utils;

import android.os.Build;

public class APIUtils {

    private APIUtils() {
    }

    public static boolean hasGingerbread() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }
}
