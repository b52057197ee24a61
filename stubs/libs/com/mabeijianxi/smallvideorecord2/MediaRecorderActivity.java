/*
 * Stand-in for the small-video recorder library (com.mabeijianxi.smallvideorecord2): opens the
 * recording screen. This build has no camera recorder, so no screen opens: the user is told
 * that no camera is available, and the caller gets no result (its video stays unset).
 */
package com.mabeijianxi.smallvideorecord2;

import android.app.Activity;
import android.widget.Toast;

import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;

public class MediaRecorderActivity {

    private MediaRecorderActivity() {
    }

    public static void goSmallVideoRecorder(Activity activity, MediaRecorderConfig config) {
        Toast.makeText(activity, "没有可用的摄像头，无法录制视频", Toast.LENGTH_LONG).show();
    }
}
