/*
 * Stand-in for the PRDownloader library (com.downloader): a download started or resumed. Called on the main thread.
 */
package com.downloader;

public interface OnStartOrResumeListener {

    void onStartOrResume();
}
