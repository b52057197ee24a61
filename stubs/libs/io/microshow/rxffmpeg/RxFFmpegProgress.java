/*
 * Stand-in for the RxFFmpeg library (io.microshow.rxffmpeg): one progress event of a command.
 */
package io.microshow.rxffmpeg;

public class RxFFmpegProgress {

    /** 0 running, 1 finished, 2 cancelled. */
    public final int state;
    public final int progress;
    public final long progressTime;

    public RxFFmpegProgress(int state, int progress, long progressTime) {
        this.state = state;
        this.progress = progress;
        this.progressTime = progressTime;
    }
}
