// Stand-in for banner (com.youth.banner): the app's picture loader base type. The banner asks it
// for an ImageView per page (createImageView) and to load one image path into it (displayImage).
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
