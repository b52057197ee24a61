// Stand-in for EasyPhotos (com.huantansheng.easyphotos): the image loader the app hands to the
// picker (its GlideEngine). The system picker used by this stand-in shows its own thumbnails, so
// the engine is kept but not called.
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageEngine {

    void loadPhoto(Context context, String photoPath, ImageView imageView);

    void loadGifAsBitmap(Context context, String gifPath, ImageView imageView);

    void loadGif(Context context, String gifPath, ImageView imageView);

    Bitmap getCacheBitmap(Context context, String path, int width, int height) throws Exception;
}
