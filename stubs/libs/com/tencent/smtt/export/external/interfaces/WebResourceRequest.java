/*
 * Stand-in for the Tencent X5 browser SDK (com.tencent.smtt.export.external.interfaces): a
 * resource request of a page (backed by android.webkit's).
 */
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceRequest {

    boolean isForMainFrame();
}
