/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud): result codes. The failure code is
 * this stand-in's own value for "no speech engine available".
 */
package com.iflytek.cloud;

public class ErrorCode {

    public static final int SUCCESS = 0;

    /** No recognition engine is present in this build. */
    public static final int ERROR_ENGINE_INIT_FAIL = 20021;

    private ErrorCode() {
    }
}
