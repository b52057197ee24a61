/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi): SDK start-up. It keeps the application
 * context (bitmap descriptors load resources through it). No licence server is reached here, so
 * the key is never authorised and every search reports ERRORNO.PERMISSION_UNFINISHED.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The context given to initialize(), or null before it. */
    public static Context getContext() {
        return sContext;
    }
}
