/*
 * Stand-in for the PRDownloader library (com.downloader): a download was paused. Called on the main thread.
 */
package com.downloader;

public interface OnPauseListener {

    void onPause();
}
