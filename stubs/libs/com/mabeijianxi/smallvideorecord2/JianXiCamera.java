/*
 * Stand-in for the small-video recorder library (com.mabeijianxi.smallvideorecord2): global
 * set-up (where videos go, debug logging). It works; recording itself is not available (see
 * MediaRecorderActivity).
 */
package com.mabeijianxi.smallvideorecord2;

import java.io.File;

public class JianXiCamera {

    private static String videoCachePath;
    private static boolean debug;

    private JianXiCamera() {
    }

    /** Directory for recorded videos; made when missing. */
    public static void setVideoCachePath(String path) {
        videoCachePath = path;
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /** logPath null: no log file. */
    public static void initialize(boolean isDebug, String logPath) {
        debug = isDebug;
    }
}
