/*
 * Receives one upload's outcome: the object's access URL, or failure text.
 */
package com.torvetec.inside.utils.tencentcloud;

public interface CloudUploadListener {
    void onComplete(String url);
    void onFail(String info);
}
