/*
 * Stand-in for the MP3 audio recorder library (com.buihha.audiorecorder): records the
 * microphone to an MP3 file. There is no microphone/MP3 encoder in this build: startRecording
 * fails with an IOException (the caller gives up on the recording), and stopping is harmless.
 */
package com.buihha.audiorecorder;

import java.io.IOException;

public class Mp3Recorder {

    public interface OnRecordListener {
        void onStart();

        void onRecording(int time, double volume);

        void onStop();
    }

    private OnRecordListener listener;

    public void startRecording(String dirPath, String fileName) throws IOException {
        throw new IOException("没有可用的麦克风，无法录音");
    }

    public void stopRecording() {
    }

    public void setOnRecordListener(OnRecordListener listener) {
        this.listener = listener;
    }
}
