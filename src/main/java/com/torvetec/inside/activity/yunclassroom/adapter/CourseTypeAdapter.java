/*
 * Shows course categories as a list in which each row displays only the category's valuename
 * field. The field is read directly from the CourseTypeData object rather than through a getter.
 */
package com.torvetec.inside.activity.yunclassroom.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.yunclassroom.entity.CourseTypeData;

import java.util.List;

public class CourseTypeAdapter extends BaseQuickAdapter<CourseTypeData, BaseViewHolder> {


    public CourseTypeAdapter(int layoutResId, @Nullable List<CourseTypeData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseTypeData item) {
        // The layout passed to the constructor must contain a view with the id type_name.
        helper.setText(R.id.type_name, item.valuename);
    }
}
