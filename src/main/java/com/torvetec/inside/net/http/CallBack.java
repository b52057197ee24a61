/*
 * Receives the finished BaseResponse of each HttpUtil.sendRequest call.
 */
package com.torvetec.inside.net.http;

public interface CallBack {

    void onComplete(BaseResponse response);

}
