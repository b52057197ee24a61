/*
 * Renders CloudMediaListBean items as video rows. The media name goes into a text view, and the
 * photo address is loaded with Glide into the thumbnail.
 */
package com.torvetec.inside.activity.yunclassroom.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.yunclassroom.entity.CloudMediaListBean;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<CloudMediaListBean, BaseViewHolder> {

    public VideoAdapter(int layoutResId, @Nullable List<CloudMediaListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CloudMediaListBean item) {
        helper.setText(R.id.video_name, item.getMediaName());
        // The cast requires video_img in the row layout to be an ImageView, or binding fails with
        // a ClassCastException.
        Glide.with(mContext).load(item.getPhotoAddress()).into((ImageView)helper.getView(R.id.video_img));
    }
}
