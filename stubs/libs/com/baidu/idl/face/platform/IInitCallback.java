/*
 * Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform): the result of
 * FaceSDKManager.initialize (licence check).
 */
package com.baidu.idl.face.platform;

public interface IInitCallback {

    void initSuccess();

    void initFailure(int errCode, String errMsg);
}
