/*
 * Stand-in for the Tencent X5 browser SDK (com.tencent.smtt.sdk): browser-chrome callbacks, fed
 * from the android.webkit.WebChromeClient that WebView installs.
 */
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsResult;

public class WebChromeClient {

    /** false: the default alert dialog is shown. */
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }
}
