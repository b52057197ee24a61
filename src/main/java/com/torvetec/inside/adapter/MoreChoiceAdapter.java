/*
 * Shows a fixed list of seven filter labels and highlights one row as selected. The constructor
 * overwrites the caller's list with those labels, and changeSelected moves the highlight and
 * redraws. getView colors each row grey when its position equals mSelect and white otherwise, then
 * setInfo writes the row's label.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvetec.inside.R;

import java.util.ArrayList;
import java.util.List;

public class MoreChoiceAdapter extends BaseAdapter {

    private List<String> message = new ArrayList<String>();
    /**
     * Holds the holder of the row that getView handled last. setInfo writes through this field, so
     * it only ever targets that row.
     */
    ViewHolder viewHolder = null;
    String quyu;
    // 当前选中Item的下标
    int mSelect = 0;
    int index = 0;

    Context context;

    public MoreChoiceAdapter(Context context, List<String> message) {
        super();
        this.context = context;
        this.message = message;
        // The caller's list is cleared and refilled in place, so it and the adapter hold the same
        // seven labels whatever was passed in. A null list throws here.
        message.clear();
        message.add("排序");
        message.add("朝向");
        message.add("面积");
        message.add("特点");
        message.add("楼龄");
        message.add("楼层");
        message.add("装潢");

    }

    public void changeSelected(int positions) {
        // Selecting the position that is already selected skips the redraw.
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
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.more_choice_list, null);
            viewHolder.tv_title = (TextView) convertView
                    .findViewById(R.id.choice_tv_title);

            viewHolder.choice_rl_one = (RelativeLayout) convertView
                    .findViewById(R.id.morechoice_rl_one);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (mSelect == position) {
            viewHolder.choice_rl_one.setBackgroundColor(Color
                    .parseColor("#e5e5e5"));
        } else {
            viewHolder.choice_rl_one.setBackgroundColor(Color
                    .parseColor("#ffffff"));

        }

        setInfo(position);

        return convertView;
    }

    /**
     * Called outside getView, this writes the label for position into whichever row was bound
     * last, or throws if no row has been bound yet.
     */
    public void setInfo(int position) {
        viewHolder.tv_title.setText(message.get(position).toString());

    }

    class ViewHolder {
        RelativeLayout choice_rl_one;
        TextView tv_title;

        /**
         * 数据为空时重建列表并刷新
         */
        public void changeData() {
            if (message == null)
                message = new ArrayList<String>();
            MoreChoiceAdapter.this.notifyDataSetChanged();
        }
    }
}
