/*
 * Stand-in for the PRDownloader library (com.downloader): bytes received so far (only while the total size is known). Called on the main thread.
 */
package com.downloader;

public interface OnProgressListener {

    void onProgress(Progress progress);
}
