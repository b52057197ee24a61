/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud): identity verification (face/voice).
 * The app only keeps a field of this type and destroys it; nothing creates one.
 */
package com.iflytek.cloud;

public class IdentityVerifier {

    private IdentityVerifier() {
    }

    public boolean destroy() {
        return true;
    }
}
