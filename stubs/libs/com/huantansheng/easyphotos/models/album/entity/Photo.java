// Stand-in for EasyPhotos (com.huantansheng.easyphotos): one picked file. path is the file on
// disk; cropPath the cropped copy when cropping was asked for, else null.
package com.huantansheng.easyphotos.models.album.entity;

public class Photo {

    public String path;
    public String cropPath;

    public Photo(String path) {
        this.path = path;
    }
}
