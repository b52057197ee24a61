/*
 * Binds each CircumBean to a row for BaseQuickAdapter. convert sets the name text, renders the
 * icon string as HTML into the icon view, and colors both views according to the bean's isSelect
 * flag.
 */
package com.torvetec.inside.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvetec.inside.R;
import com.torvetec.inside.entity.CircumBean;

import java.util.List;

public class CircumTypeAdapter  extends BaseQuickAdapter<CircumBean,BaseViewHolder> {


    public CircumTypeAdapter(int layoutResId, @Nullable List<CircumBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder,  CircumBean circumBean) {
        baseViewHolder.setText(R.id.type_name,circumBean.name)
                .setText(R.id.type_icon, Html.fromHtml(circumBean.icon));
        // Both branches set both colors, so a recycled holder never keeps the previous item's
        // selection color.
        if (circumBean.isSelect){
            baseViewHolder.setTextColor(R.id.type_name, Color.parseColor("#33bb77"))
                    .setTextColor(R.id.type_icon,Color.parseColor("#33bb77"));
        }else {
            baseViewHolder.setTextColor(R.id.type_name, Color.parseColor("#969696"))
                    .setTextColor(R.id.type_icon,Color.parseColor("#969696"));
        }
    }


}
