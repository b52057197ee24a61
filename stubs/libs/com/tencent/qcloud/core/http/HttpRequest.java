/*
 * Stand-in for the Tencent Cloud core library (com.tencent.qcloud.core.http): an HTTP request
 * description, here the one that fetches temporary COS credentials.
 */
package com.tencent.qcloud.core.http;

import java.net.URL;

public class HttpRequest {

    private final URL url;
    private final String method;

    private HttpRequest(Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
    }

    public static class Builder {

        private URL url;
        private String method = "GET";

        public Builder url(URL url) {
            this.url = url;
            return this;
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
