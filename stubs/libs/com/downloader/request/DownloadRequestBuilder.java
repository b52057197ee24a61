/*
 * Stand-in for the PRDownloader library (com.downloader.request): what PRDownloader.download
 * returns; build() gives the request.
 */
package com.downloader.request;

public class DownloadRequestBuilder {

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final int connectTimeout;
    private final int readTimeout;

    public DownloadRequestBuilder(String url, String dirPath, String fileName, int connectTimeout, int readTimeout) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    public DownloadRequest build() {
        return new DownloadRequest(url, dirPath, fileName, connectTimeout, readTimeout);
    }
}
