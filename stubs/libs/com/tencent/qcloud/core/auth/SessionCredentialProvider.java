/*
 * Stand-in for the Tencent Cloud core library (com.tencent.qcloud.core.auth): gets temporary
 * credentials from the app's token URL. Only kept: no COS upload is made by the stand-in
 * service, so the credentials are never fetched.
 */
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.http.HttpRequest;

public class SessionCredentialProvider {

    private final HttpRequest request;

    public SessionCredentialProvider(HttpRequest request) {
        this.request = request;
    }
}
