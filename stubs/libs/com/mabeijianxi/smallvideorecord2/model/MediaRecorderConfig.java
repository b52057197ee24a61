/*
 * Stand-in for the small-video recorder library (com.mabeijianxi.smallvideorecord2.model): the
 * settings of one recording (size, length, frame rate, bitrate, thumbnail time).
 */
package com.mabeijianxi.smallvideorecord2.model;

public class MediaRecorderConfig {

    private final boolean fullScreen;
    private final boolean useBackCamera;
    private final int smallVideoWidth;
    private final int smallVideoHeight;
    private final int recordTimeMax;
    private final int recordTimeMin;
    private final int maxFrameRate;
    private final int videoBitrate;
    private final int captureThumbnailsTime;

    private MediaRecorderConfig(Buidler b) {
        fullScreen = b.fullScreen;
        useBackCamera = b.useBackCamera;
        smallVideoWidth = b.smallVideoWidth;
        smallVideoHeight = b.smallVideoHeight;
        recordTimeMax = b.recordTimeMax;
        recordTimeMin = b.recordTimeMin;
        maxFrameRate = b.maxFrameRate;
        videoBitrate = b.videoBitrate;
        captureThumbnailsTime = b.captureThumbnailsTime;
    }

    /** The builder (the library spells it this way). */
    public static class Buidler {

        private boolean fullScreen;
        private boolean useBackCamera = true;
        private int smallVideoWidth;
        private int smallVideoHeight;
        private int recordTimeMax = 10000;
        private int recordTimeMin = 1500;
        private int maxFrameRate = 20;
        private int videoBitrate = 580000;
        private int captureThumbnailsTime = 1;

        public Buidler fullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }

        public Buidler useBackCamera(boolean useBackCamera) {
            this.useBackCamera = useBackCamera;
            return this;
        }

        public Buidler smallVideoWidth(int width) {
            this.smallVideoWidth = width;
            return this;
        }

        public Buidler smallVideoHeight(int height) {
            this.smallVideoHeight = height;
            return this;
        }

        /** Milliseconds. */
        public Buidler recordTimeMax(int time) {
            this.recordTimeMax = time;
            return this;
        }

        /** Milliseconds. */
        public Buidler recordTimeMin(int time) {
            this.recordTimeMin = time;
            return this;
        }

        public Buidler maxFrameRate(int rate) {
            this.maxFrameRate = rate;
            return this;
        }

        public Buidler videoBitrate(int bitrate) {
            this.videoBitrate = bitrate;
            return this;
        }

        /** Second of the video the thumbnail is taken from. */
        public Buidler captureThumbnailsTime(int time) {
            this.captureThumbnailsTime = time;
            return this;
        }

        public MediaRecorderConfig build() {
            return new MediaRecorderConfig(this);
        }
    }
}
