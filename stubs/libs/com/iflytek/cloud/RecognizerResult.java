/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud): one piece of recognised text, as the
 * JSON the engine returns. Never produced here: there is no engine.
 */
package com.iflytek.cloud;

public class RecognizerResult {

    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
