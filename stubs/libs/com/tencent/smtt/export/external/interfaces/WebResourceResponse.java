/*
 * Stand-in for the Tencent X5 browser SDK (com.tencent.smtt.export.external.interfaces): the
 * response to a resource request (wraps android.webkit's).
 */
package com.tencent.smtt.export.external.interfaces;

public class WebResourceResponse {

    private final android.webkit.WebResourceResponse response;

    public WebResourceResponse(android.webkit.WebResourceResponse response) {
        this.response = response;
    }
}
