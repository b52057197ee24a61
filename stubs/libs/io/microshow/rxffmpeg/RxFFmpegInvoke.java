/*
 * Stand-in for the RxFFmpeg library (io.microshow.rxffmpeg): runs FFmpeg command lines. No FFmpeg
 * is built into this version, so every command fails: the stream ends with an error, delivered
 * on the main thread.
 */
package io.microshow.rxffmpeg;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RxFFmpegInvoke {

    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    private boolean debug;

    private RxFFmpegInvoke() {
    }

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public Flowable<RxFFmpegProgress> runCommandRxJava(String[] command) {
        return Flowable.<RxFFmpegProgress>error(new UnsupportedOperationException("FFmpeg 不可用，无法处理视频"))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
