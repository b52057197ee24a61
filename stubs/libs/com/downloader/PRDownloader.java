/*
 * Stand-in for the PRDownloader library (com.downloader): downloads a URL into a file, with
 * HttpURLConnection on a background thread; the listeners are called on the main thread.
 */
package com.downloader;

import android.content.Context;

import com.downloader.request.DownloadRequestBuilder;

public class PRDownloader {

    private static PRDownloaderConfig config = PRDownloaderConfig.newBuilder().build();

    private PRDownloader() {
    }

    public static void initialize(Context context, PRDownloaderConfig downloaderConfig) {
        config = downloaderConfig;
    }

    /** Saves url to dirPath/fileName (the folder is made when missing). */
    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName,
                config.getConnectTimeout(), config.getReadTimeout());
    }
}
