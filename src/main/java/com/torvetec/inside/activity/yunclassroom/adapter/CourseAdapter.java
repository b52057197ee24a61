/*
 * Fills one course row for each CourseEntity.ListBean. The row gets the course name, its
 * description and three counters. The collect icon shows whether the item carries a collection id,
 * and the cover image is loaded through ImgLoader.
 */
package com.torvetec.inside.activity.yunclassroom.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.yunclassroom.entity.CourseEntity;
import com.torvetec.inside.myutils.ImgLoader;

import java.util.List;

public class CourseAdapter extends BaseQuickAdapter<CourseEntity.ListBean, BaseViewHolder> {


    public CourseAdapter(int layoutResId, @Nullable List<CourseEntity.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseEntity.ListBean item) {
        helper.setText(R.id.title_tv, item.getCourseName())
                .setText(R.id.describe_tv, item.getDescribe())
                .setText(R.id.see_tv, item.getLookingNumber() + "人已看")
                .setText(R.id.comment_tv, item.getCommentNumber() + "人已评论")
                .setText(R.id.collect_number, item.getCollectNumber() + "人已收藏");
        // A collection id that is not empty marks the course as collected, and a null or empty id
        // gives the plain icon. Both branches set the icon, so a recycled row never keeps the icon
        // of its previous item.
        if (!TextUtils.isEmpty(item.getCollectionId())) {
            helper.setImageResource(R.id.collect_iv, R.drawable.collect_select);
        } else {
            helper.setImageResource(R.id.collect_iv, R.drawable.collect_nomal);
        }
        // The cast requires icon_iv in the row layout to be an ImageView.
        ImgLoader.loadImage(mContext, item.getCourseCover(), (ImageView) helper.getView(R.id.icon_iv));
    }
}
