/*
 * Binds each YunClassEntity.ListBean into a BaseQuickAdapter row, showing its title and loading
 * its cover image into pic_iv.
 */
package com.torvetec.inside.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvetec.inside.R;
import com.torvetec.inside.entity.YunClassEntity;
import com.torvetec.inside.myutils.ImgLoader;
import com.torvetec.inside.utils.MyUtils;

import java.util.List;

public class YunAdapter extends BaseQuickAdapter<YunClassEntity.ListBean, BaseViewHolder> {

    public YunAdapter(int layoutResId, @Nullable List<YunClassEntity.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YunClassEntity.ListBean item) {
        ImageView ivImg = helper.getView(R.id.pic_iv);

        // The cover value goes through MyUtils.getTokenUrl first, so the image is requested from
        // that derived address rather than from the raw cover string.
        String tokenUrl = MyUtils.getTokenUrl(item.getCover());

        ImgLoader.loadImagePlaceholder(mContext, tokenUrl, ivImg);
        helper.setText(R.id.title, item.getTitle());
    }
}
