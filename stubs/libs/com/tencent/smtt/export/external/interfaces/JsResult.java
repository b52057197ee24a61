/*
 * Stand-in for the Tencent X5 browser SDK (com.tencent.smtt.export.external.interfaces): the
 * user's answer to a JavaScript dialog (backed by android.webkit's).
 */
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {

    void confirm();

    void cancel();
}
