/*
 * Stand-in for the Tencent X5 browser SDK (com.tencent.smtt.sdk): receives a value, e.g. the
 * result of evaluateJavascript.
 */
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {

    void onReceiveValue(T value);
}
