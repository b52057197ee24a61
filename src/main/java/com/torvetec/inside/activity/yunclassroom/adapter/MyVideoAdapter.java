/*
 * Binds course items to a video row with their name, description, collect icon and cover image.
 * Unlike CourseAdapter it shows no counters, and it loads the cover with Glide directly.
 */
package com.torvetec.inside.activity.yunclassroom.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.yunclassroom.entity.CourseEntity;

import java.util.List;

public class MyVideoAdapter extends BaseQuickAdapter<CourseEntity.ListBean, BaseViewHolder> {

    public MyVideoAdapter(int layoutResId, @Nullable List<CourseEntity.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, CourseEntity.ListBean item) {
        helper.setText(R.id.title_tv, item.getCourseName())
                .setText(R.id.describe_tv, item.getDescribe());
        // An empty or null collection id counts as not collected. Both branches set the icon, so a
        // recycled row always shows the state of its current item.
        if (!TextUtils.isEmpty(item.getCollectionId())) {
            helper.setImageResource(R.id.collect_iv, R.drawable.collect_select);
        } else {
            helper.setImageResource(R.id.collect_iv, R.drawable.collect_nomal);
        }
        // Glide is tied to the adapter's context, so the image load follows that context's
        // lifecycle.
        Glide.with(mContext).load(item.getCourseCover()).into((ImageView) helper.getView(R.id.icon_iv));

    }

}
