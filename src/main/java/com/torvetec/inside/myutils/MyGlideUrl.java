/*
 * Glide URL whose cache key leaves out the token query parameter, so one image fetched with
 * different tokens shares a single cache entry while the request still uses the full URL.
 */
package com.torvetec.inside.myutils;

import com.bumptech.glide.load.model.GlideUrl;

public class MyGlideUrl extends GlideUrl {

    private String mUrl;

    public MyGlideUrl(String url) {
        super(url);
        mUrl = url;
    }

    @Override
    public String getCacheKey() {
        //缓存key只去掉token参数
        return mUrl.replace(findTokenParam(), "");

    }

    /**
     * Returns the token parameter with one adjacent separator: for a.jpg?token=t&w=1 it returns
     * "token=t&", which gives a.jpg?w=1; for a.jpg?w=1&token=t it returns "&token=t", which gives
     * a.jpg?w=1.
     */
    private String findTokenParam() {
        String tokenParam = "";
        int tokenKeyIndex = mUrl.indexOf("?token=") >= 0 ? mUrl.indexOf("?token=") : mUrl.indexOf("&token=");
        if (tokenKeyIndex != -1) {
            int nextAndIndex = mUrl.indexOf("&", tokenKeyIndex + 1);
            if (nextAndIndex != -1) {
                tokenParam = mUrl.substring(tokenKeyIndex + 1, nextAndIndex + 1);
            } else {
                tokenParam = mUrl.substring(tokenKeyIndex);
            }
        }
        return tokenParam;

    }
}
