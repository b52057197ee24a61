package com.torvetec.inside.myutils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图的图片加载器：铺满裁剪，加载中显示默认占位图
 */
public class BannerImgLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImgLoader.loadImagePlaceholder(context, path == null ? null : path.toString(), imageView);
    }
}
