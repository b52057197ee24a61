/*
 * Shows a list of strings in which one row at a time is marked as selected with a visible icon and
 * a colored title. The owner calls changeSelected with a new position, which stores it and
 * refreshes the list only when it differs. getView then styles each row by comparing its position
 * with the stored selection.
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

public class ChoiceAdapter extends BaseAdapter {
    /**
     * Replaced by the list passed to the constructor, so the caller's changes appear after a
     * refresh.
     */
    List<String> message = new ArrayList<String>();
    Context context;
    /**
     * Starts at 0, so the first row is shown as selected before any call to changeSelected.
     */
    int mSelect = 0;
    int index = 0;

    public ChoiceAdapter(Context context, List<String> message) {
        this.context = context;
        this.message = message;
    }

    public void changeSelected(int positon) {
        // Passing the current position again skips the refresh.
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
    public Object getItem(int position) {

        // Returns the position itself rather than the string at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewHolder holder = null;
        // Recycled rows reuse the holder stored in their tag, so child views are looked up only
        // once per inflated row.
        if (null == v) {
            holder = new ViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.list_state_choice,
                    null);
            holder.tv_title = (TextView) v.findViewById(R.id.choice_tv_title);
            holder.img_state_pic = (ImageView) v
                    .findViewById(R.id.choice_img_pic);

            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        // Both branches set visibility and color because a recycled row may still carry the style
        // of its previous position.
        if (mSelect == position) {
            holder.img_state_pic.setVisibility(View.VISIBLE);
            holder.tv_title.setTextColor(Color.parseColor("#33bb77"));

        } else {
            holder.img_state_pic.setVisibility(View.GONE);
            holder.tv_title.setTextColor(Color.parseColor("#000000"));

        }
        holder.tv_title.setText(message.get(position).toString());

        return v;
    }

    class ViewHolder {
        /**
         * Replaces a null list with an empty one before refreshing, so getCount reads an empty
         * list instead of null.
         */
        public void changeData() {
            if (message == null) {
                message = new ArrayList<String>();
            }
            ChoiceAdapter.this.notifyDataSetChanged();
        }

        ImageView img_state_pic;
        TextView tv_title;

    }
}
