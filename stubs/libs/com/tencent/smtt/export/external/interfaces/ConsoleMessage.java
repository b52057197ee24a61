/*
 * Stand-in for the Tencent X5 browser SDK (com.tencent.smtt.export.external.interfaces): a
 * JavaScript console message (backed by android.webkit's).
 */
package com.tencent.smtt.export.external.interfaces;

public interface ConsoleMessage {

    String message();
}
