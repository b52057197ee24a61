/*
 * Stand-in for the PRDownloader library (com.downloader): a download was cancelled. Called on the main thread.
 */
package com.downloader;

public interface OnCancelListener {

    void onCancel();
}
