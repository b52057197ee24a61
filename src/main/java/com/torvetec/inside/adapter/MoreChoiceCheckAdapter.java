/*
 * Shows the caller's list of strings as single-choice rows. The row at mSelect gets a visible
 * check image and green text, and every other row gets the image gone and black text.
 * changeSelected moves the choice and redraws. The list is kept by reference, so changes to it
 * show after notifyDataSetChanged.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvetec.inside.R;

import java.util.ArrayList;
import java.util.List;

public class MoreChoiceCheckAdapter extends BaseAdapter {

    List<String> message = new ArrayList<String>();
    // 当前选中Item的下标
    int mSelect = 0;
    int index = 0;

    Context context;

    public MoreChoiceCheckAdapter(Context context, List<String> message) {
        super();
        this.context = context;
        this.message = message;
    }

    public void changeSelected(int positions) {
        if (positions != mSelect) {
            mSelect = positions;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return message.size();
    }

    @Override
    public Object getItem(int position) {
        return message.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is a local here, so each call works only on its own row.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.list_more_checkchoice, null);

            viewHolder.tv_title = (TextView) convertView
                    .findViewById(R.id.choice_tv_title);
            viewHolder.img_state_pic = (ImageView) convertView
                    .findViewById(R.id.choice_img_pic);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both branches set the image visibility and the text color, because a recycled row may
        // still carry the look of the previously selected row.
        if (mSelect == position) {
            viewHolder.img_state_pic.setVisibility(View.VISIBLE);
            viewHolder.tv_title.setTextColor(Color.parseColor("#33bb77"));
        } else {
            viewHolder.img_state_pic.setVisibility(View.GONE);
            viewHolder.tv_title.setTextColor(Color.parseColor("#000000"));

        }

        // Each entry must be non-null, since toString is called on it.
        viewHolder.tv_title.setText(message.get(position).toString());

        return convertView;
    }

    class ViewHolder {
        ImageView img_state_pic;
        TextView tv_title;

        /**
         * 数据为空时重建列表并刷新
         */
        public void changeData() {
            // Only a null list is replaced, with an empty one, before the redraw, so getCount then
            // returns zero instead of throwing.
            if (message == null)
                message = new ArrayList<String>();
            MoreChoiceCheckAdapter.this.notifyDataSetChanged();
        }
    }

}
