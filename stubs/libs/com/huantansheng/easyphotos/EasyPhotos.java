// Stand-in for EasyPhotos (com.huantansheng.easyphotos): entry point of the photo picker.
// createAlbum picks files from the system's document picker, createCamera takes a picture with
// the system camera; both return a builder whose start(callback) launches it.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.huantansheng.easyphotos.builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {

    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, false, imageEngine);
    }

    public static AlbumBuilder createAlbum(Fragment fragment, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(fragment.getActivity(), false, imageEngine);
    }

    public static AlbumBuilder createCamera(Activity activity) {
        return new AlbumBuilder(activity, true, null);
    }

    public static AlbumBuilder createCamera(Fragment fragment) {
        return new AlbumBuilder(fragment.getActivity(), true, null);
    }
}
