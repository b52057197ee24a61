// Stand-in for EasyPhotos (com.huantansheng.easyphotos): receives the picked or captured files.
package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public abstract class SelectCallback {

    /**
     * @param photos          the picked files
     * @param paths           their paths, in the same order
     * @param isOriginal      whether the user asked for the original image (never here)
     */
    public abstract void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal);
}
