/*
 * Lists maps as selectable text rows. Each row shows the map's first value and stores its first
 * key in the title view's tag. changeSelected moves the highlight: the row at mSelect is drawn in
 * the highlight colour and every other row in black. Rows are recycled through a ViewHolder kept
 * in each view's tag.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ShenqAdapter extends BaseAdapter {

    private List<Map<String, String>> message = new ArrayList<>();
    Context context;
    /**
     * Position of the highlighted row; it starts at 0, so the first row is highlighted before any
     * selection is made.
     */
    int mSelect = 0;
    String quyu;
    int index = 0;

    public ShenqAdapter(Context context, List<Map<String, String>> message) {
        this.context = context;
        this.message = message;
    }

    /**
     * Redraws only when the position really changes; passing the current position does nothing.
     */
    public void changeSelected(int positon) {
        if (positon != mSelect) {
            mSelect = positon;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return message.size();
    }

    @Override
    public Object getItem(int i) {
        return message.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.list_shenq_choice, null);
            holder.tv_title = (TextView) view.findViewById(R.id.choice_tv_title);
            holder.img_state_pic = (ImageView) view.findViewById(R.id.choice_img_pic);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Only the first key and the first value are read, so each map is treated as one entry.
        // With an empty map both stay null, and the title shows as empty text.
        Map<String, String> map = message.get(position);
        Set<String> strings = map.keySet();
        Iterator<String> key = strings.iterator();
        String keyString = null;
        if (key.hasNext()) {
            keyString = key.next();
        }
        // The key is kept in the title's tag while only the value is shown, so code holding the
        // view can recover the key.
        holder.tv_title.setTag(keyString);
        Iterator<String> value = map.values().iterator();
        String valueString = null;
        if (value.hasNext()) {
            valueString = value.next();
        }
        holder.tv_title.setText(valueString);
        // Both branches set a colour on every bind, so a recycled view does not keep the highlight
        // from the row it showed before.
        if (mSelect == position) {
            holder.tv_title.setTextColor(Color.parseColor("#33bb77"));
        } else {
            holder.tv_title.setTextColor(Color.parseColor("#000000"));
        }

        return view;
    }

    class ViewHolder {
        TextView tv_title;
        ImageView img_state_pic;

        /**
         * Replaces a null list with an empty one before notifying, so the getCount call that
         * follows does not fail.
         */
        public void changeData() {
            if (message == null) {
                message = new ArrayList<>();
            }
            notifyDataSetChanged();
        }
    }

}
