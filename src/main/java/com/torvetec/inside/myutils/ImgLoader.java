/*
 * Loads images into ImageViews through Glide for a given context. Each load method has an overload
 * that decides by default whether to wrap the URL in MyGlideUrl: strings starting with "http" are
 * wrapped, and anything else goes to Glide as-is. The variants add a caller-chosen or fixed
 * placeholder, a completion callback, or a still frame taken from a video.
 */
package com.torvetec.inside.myutils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.torvetec.inside.R;

public class ImgLoader {

    //加载一张简单的图片
    public static void loadImage(Context context, String url, ImageView img) {
        // A string starting with "https" also starts with "http", so both schemes are wrapped; a
        // null url gives false and takes the plain branch.
        loadImage(context, url, img, url != null && url.startsWith("http"));
    }

    /**
     * Passing add directly overrides the prefix test, but an empty url always takes the plain
     * load(url) branch.
     */
    public static void loadImage(Context context, String url, ImageView img, boolean add) {
        if (StringUtils.isNotEmpty(url) && add)
            Glide.with(context)
                    .load(new MyGlideUrl(url))//使用自定义MyGlideUrl
                    .into(img);
        else
            Glide.with(context)
                    .load(url)
                    .into(img);
    }

    //加载一张简单的图片，指定加载中显示的占位图
    public static void loadImage(Context context, String url, ImageView img, int load) {
        loadImage(context, url, img, load, url != null && url.startsWith("http"));
    }

    /**
     * load is a drawable resource id shown until the image is ready.
     */
    public static void loadImage(Context context, String url, ImageView img, int load, boolean add) {
        if (StringUtils.isNotEmpty(url) && add)
            Glide.with(context)
                    .load(new MyGlideUrl(url))//使用自定义MyGlideUrl
                    .placeholder(load)
                    .into(img);
        else
            Glide.with(context)
                    .load(url)
                    .placeholder(load)
                    .into(img);
    }

    //加载图片，显示默认占位图
    public static void loadImagePlaceholder(Context context, String url, ImageView img) {
        loadImagePlaceholder(context, url, img, url != null && url.startsWith("http"));
    }

    public static void loadImagePlaceholder(Context context, String url, ImageView img, boolean add) {
        if (StringUtils.isNotEmpty(url) && add)
            Glide.with(context)
                    .load(new MyGlideUrl(url))//使用自定义MyGlideUrl
                    .placeholder(R.drawable.fy_banner_zwtp)
                    .into(img);
        else
            Glide.with(context)
                    .load(url)
                    .placeholder(R.drawable.fy_banner_zwtp)
                    .into(img);
    }

    //加载图片，加载完成或失败后调用listener
    public static void loadImageListener(Context context, String url, ImageView img, final LoadCompleteListener loadCompleteListener) {

        // Loads the url as-is and never uses MyGlideUrl.
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.fy_banner_zwtp)
                .listener(new RequestListener<Drawable>() {
                              @Override
                              public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                  // Also called on failure, so the callback means the load
                                  // finished, not that it succeeded; loadCompleteListener must be
                                  // non-null because it is called without a check.
                                  loadCompleteListener.onComplete();
                                  // Returning false lets Glide continue its usual handling, so the
                                  // target still receives the image or the failure state.
                                  return false;
                              }

                              @Override
                              public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                  loadCompleteListener.onComplete();
                                  return false;
                              }
                          }
                )
                .into(img);
    }

    //获取视频帧作为缩略图
    public static void loadVideoCover(Context context, String videoUrl, ImageView img) {
        // centerCrop scales the frame to fill the view and trims whatever overflows.
        RequestOptions requestOptions = new RequestOptions()
                .frame(4 * 1000 * 1000)//取第4秒的帧作为缩略图，单位为微秒
                .centerCrop();
        // The options apply to this one request only, not to the defaults of the RequestManager
        // returned by Glide.with(context).
        Glide.with(context)
                .load(videoUrl)
                .apply(requestOptions)
                .placeholder(R.drawable.fy_banner_zwtp)
                .into(img);

    }

    /**
     * A single callback fired once a loadImageListener request finishes, whether it succeeded or
     * failed.
     */
    public interface LoadCompleteListener {
        void onComplete();

    }
}
