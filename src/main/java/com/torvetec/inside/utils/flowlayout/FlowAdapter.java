/*
 * Supplies the views for a tag flow layout, inflating one TextView per FlowBean and showing its
 * flagName. When a width in dp is given, each tag gets that fixed width, a 25dp height, 5dp
 * margins and centre gravity; otherwise the inflated layout's own parameters are kept. The
 * selection callbacks only pass through to the library.
 */
package com.torvetec.inside.utils.flowlayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.utils.MyUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class FlowAdapter extends TagAdapter<FlowBean> {
    private Context context;

    /**
     * 0 means no fixed width, so getView keeps the inflated layout parameters.
     */
    private int widthDp = 0;         //默认不设置

    public FlowAdapter(Context context, List<FlowBean> flowList) {
        super(flowList);
        this.context = context;
    }

    public FlowAdapter(Context context, List<FlowBean> flowList, int widthDp) {
        super(flowList);
        this.context = context;
        this.widthDp = widthDp;
    }

    @Override
    public View getView(FlowLayout parent, int position, FlowBean flowBean) {
        // Inflated with attachToRoot false; the flow layout adds the returned view itself.
        TextView tvTag = (TextView) LayoutInflater.from(context).inflate(R.layout.flow_tag_item, parent, false);
        tvTag.setText(flowBean.getFlagName());
        if (widthDp != 0) {
                // With widthDp 60, the tag is dip2px(60) wide and dip2px(25) high; these
                // LinearLayout params replace the inflated ones.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MyUtils.dip2px(context,widthDp), MyUtils.dip2px(context,25));
            layoutParams.topMargin = MyUtils.dip2px(context, 5);
            layoutParams.leftMargin = MyUtils.dip2px(context, 5);
            layoutParams.bottomMargin = MyUtils.dip2px(context, 5);
            layoutParams.rightMargin = MyUtils.dip2px(context, 5);
            layoutParams.gravity = Gravity.CENTER;
            tvTag.setLayoutParams(layoutParams);
        }

        return tvTag;
    }

    /**
     * Adds nothing to the library's selection handling.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
    }
}
