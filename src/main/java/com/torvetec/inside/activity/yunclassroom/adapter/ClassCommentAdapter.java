/*
 * Binds each comment entity to one row of a BaseQuickAdapter list, which inflates the
 * constructor's layout and calls convert once for each row it shows.
 */
package com.torvetec.inside.activity.yunclassroom.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.yunclassroom.entity.CommentEntity;

import java.util.List;

public class ClassCommentAdapter extends BaseQuickAdapter<CommentEntity, BaseViewHolder> {

    public ClassCommentAdapter(int layoutResId, @Nullable List<CommentEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentEntity item) {
        // The name is joined to an empty string, so a null name is shown as the text null instead
        // of failing, while the time view is set to an empty string.
        helper.setText(R.id.comment_content, item.getEvaluateDetail())
                .setText(R.id.creat_time, "")
                .setText(R.id.name, "" +item.getName());
    }
}
