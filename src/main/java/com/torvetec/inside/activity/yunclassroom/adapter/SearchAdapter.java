/*
 * Lists search results as course items, and each row shows only the course name in its name view.
 * Descriptions, counters and images of the same item type are not shown here.
 */
package com.torvetec.inside.activity.yunclassroom.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.yunclassroom.entity.CourseEntity;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<CourseEntity.ListBean, BaseViewHolder> {

    public SearchAdapter(int layoutResId, @Nullable List<CourseEntity.ListBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, CourseEntity.ListBean item) {
        // Reuses CourseEntity.ListBean, so search results have the same type as the items in the
        // course and video lists.
        helper.setText(R.id.name, item.getCourseName());
    }
}
