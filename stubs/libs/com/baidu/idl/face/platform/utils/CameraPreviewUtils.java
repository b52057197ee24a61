/*
 * Stand-in for the Baidu face liveness SDK's helpers (com.baidu.idl.face.platform.utils): picks
 * a camera preview size.
 */
package com.baidu.idl.face.platform.utils;

import android.graphics.Point;
import android.hardware.Camera;

import java.util.List;

public class CameraPreviewUtils {

    private static final int DEFAULT_WIDTH = 640;
    private static final int DEFAULT_HEIGHT = 480;

    private CameraPreviewUtils() {
    }

    /**
     * The supported preview size (landscape, width >= height) whose shape is closest to the
     * screen's and which is not larger than the screen; 640x480 when the camera lists none.
     */
    public static Point getBestPreview(Camera.Parameters parameters, Point screenResolution) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes == null || sizes.isEmpty()) {
            return new Point(DEFAULT_WIDTH, DEFAULT_HEIGHT);
        }
        int screenLong = Math.max(screenResolution.x, screenResolution.y);
        int screenShort = Math.min(screenResolution.x, screenResolution.y);
        double screenRatio = screenShort == 0 ? 4.0 / 3 : (double) screenLong / screenShort;
        Camera.Size best = null;
        double bestDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            int w = Math.max(size.width, size.height);
            int h = Math.min(size.width, size.height);
            if (h == 0 || (screenLong > 0 && w * h > screenLong * screenShort)) {
                continue;
            }
            double diff = Math.abs((double) w / h - screenRatio);
            if (diff < bestDiff || (diff == bestDiff && best != null && w * h > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        if (best == null) {
            return new Point(DEFAULT_WIDTH, DEFAULT_HEIGHT);
        }
        return new Point(Math.max(best.width, best.height), Math.min(best.width, best.height));
    }
}
