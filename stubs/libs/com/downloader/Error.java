/*
 * Stand-in for the PRDownloader library (com.downloader): why a download failed — the server
 * answered with an error status, or the connection failed.
 */
package com.downloader;

public class Error {

    private final boolean serverError;
    private final boolean connectionError;
    private final String message;

    public Error(boolean serverError, boolean connectionError, String message) {
        this.serverError = serverError;
        this.connectionError = connectionError;
        this.message = message;
    }

    @Override
    public String toString() {
        return "Error{serverError=" + serverError + ", connectionError=" + connectionError
                + ", message=" + message + '}';
    }
}
