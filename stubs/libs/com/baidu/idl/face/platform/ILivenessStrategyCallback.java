/*
 * Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform): receives the state of
 * the liveness check and, on success, the cropped face images as base64 (key "bestImage0"...).
 */
package com.baidu.idl.face.platform;

import java.util.HashMap;

public interface ILivenessStrategyCallback {

    void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageCropMap);
}
