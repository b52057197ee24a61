// Stand-in for EasyPhotos (com.huantansheng.easyphotos): the picker settings. The count, the file
// type filter, cropping with its aspect ratio and the size and video-length limits are applied to
// the result; the puzzle/clean menus, camera tips and camera button belong to the library's own
// album screen, which the system picker used here does not have.
package com.huantansheng.easyphotos.builder;

import android.app.Activity;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class AlbumBuilder {

    final Activity activity;
    final boolean camera;
    final ImageEngine imageEngine;
    int count = 1;
    String mimeType = "image/*";
    boolean crop;
    float aspectX;
    float aspectY;
    long minFileSize;
    long maxFileSize = Long.MAX_VALUE;
    int videoMaxSecond;

    public AlbumBuilder(Activity activity, boolean camera, ImageEngine imageEngine) {
        this.activity = activity;
        this.camera = camera;
        this.imageEngine = imageEngine;
    }

    public AlbumBuilder setCount(int selectorMaxCount) {
        count = selectorMaxCount;
        return this;
    }

    /**
     * "image" 只选图片，"video" 只选视频，其它或混合时不限类型。
     */
    public AlbumBuilder filter(String... types) {
        boolean image = false;
        boolean video = false;
        for (String type : types) {
            if ("image".equals(type)) {
                image = true;
            } else if ("video".equals(type)) {
                video = true;
            } else {
                image = true;
                video = true;
            }
        }
        mimeType = image && !video ? "image/*" : video && !image ? "video/*" : "*/*";
        return this;
    }

    public AlbumBuilder isCrop(boolean isCrop) {
        crop = isCrop;
        return this;
    }

    public AlbumBuilder setAspectRatio(float x, float y) {
        aspectX = x;
        aspectY = y;
        return this;
    }

    public AlbumBuilder setMinFileSize(long minFileSize) {
        this.minFileSize = minFileSize;
        return this;
    }

    public AlbumBuilder setMaxFileSize(long maxFileSize) {
        this.maxFileSize = maxFileSize;
        return this;
    }

    public AlbumBuilder setVideoMaxSecond(int videoMaxSecond) {
        this.videoMaxSecond = videoMaxSecond;
        return this;
    }

    public AlbumBuilder setPuzzleMenu(boolean shouldShow) {
        return this;
    }

    public AlbumBuilder setCleanMenu(boolean shouldShow) {
        return this;
    }

    public AlbumBuilder enableCameraTips(boolean enable) {
        return this;
    }

    public AlbumBuilder enableSystemCamera(boolean enable) {
        return this;
    }

    public void start(SelectCallback callback) {
        PickerFragment.get(activity).start(this, callback);
    }
}
