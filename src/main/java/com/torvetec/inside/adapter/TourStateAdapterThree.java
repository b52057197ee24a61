/*
 * Lists SchoolData entries by school name, storing each school id as the title's tag. The selected
 * school is highlighted with a check image and green text. The selection lives in a static field
 * on one of two school screens, chosen by strName ("school" or "highSchool"). changeSelected
 * writes that field and redraws the list only when the value changes.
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
import com.torvetec.inside.entity.SchoolData;
import com.torvetec.inside.utils.TourRegistHighSchoolAreaActivity;
import com.torvetec.inside.utils.TourRegistSchoolAreaActivity;

import java.util.List;

public class TourStateAdapterThree extends BaseAdapter {
    Context context;
    int index = 0;
    List<SchoolData> message;
    /**
     * getView calls strName.equals on this, so it must be non-null. Any value other than the two
     * handled leaves the image and colour as the row already had them.
     */
    String strName;
    public TourStateAdapterThree(Context cx, List<SchoolData> message, String strName) {
        this.context = cx;
        this.message = message;
        this.strName = strName;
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
        ViewHolder holder;
        // A new row gets a holder caching its two views as the tag, and a recycled row takes its
        // holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.list_state_content, null);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.img_state_pic = (ImageView) convertView
                    .findViewById(R.id.img_state_pic);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_title.setText(message.get(position).getSchoolname());
        // The school id rides on the title view as its tag, next to the shown name.
        holder.tv_title.setTag(message.get(position).getSchoolId());
        // Both outcomes set visibility and colour, so a recycled row never keeps an earlier row's
        // highlight.
        if (strName.equals("school")) {
            if (TourRegistSchoolAreaActivity.schoolSelect == position) {
                holder.img_state_pic.setVisibility(View.VISIBLE);
                holder.tv_title
                        .setTextColor(Color.parseColor("#33bb77"));
            } else {
                holder.img_state_pic.setVisibility(View.GONE);
                holder.tv_title.setTextColor(Color.parseColor("#000000"));
            }
        } else if (strName.equals("highSchool")) {
            if (TourRegistHighSchoolAreaActivity.highSchoolSelect == position) {
                holder.img_state_pic.setVisibility(View.VISIBLE);
                holder.tv_title
                        .setTextColor(Color.parseColor("#33bb77"));
            } else {
                holder.img_state_pic.setVisibility(View.GONE);
                holder.tv_title.setTextColor(Color.parseColor("#000000"));
            }
        }

        return convertView;
    }

    public void changeSelected(int pos, String type) {
        // type must be non-null, since type.equals is called, and other values change nothing. A
        // changed value is stored and redrawn; e.g. schoolSelect 0 with pos 3 stores 3 and
        // refreshes the list.
        if (type.equals("school")) {
            if (pos != TourRegistSchoolAreaActivity.schoolSelect) {
                TourRegistSchoolAreaActivity.schoolSelect = pos;
                notifyDataSetChanged();
            }
        } else if (type.equals("highSchool")) {
            if (pos != TourRegistHighSchoolAreaActivity.highSchoolSelect) {
                TourRegistHighSchoolAreaActivity.highSchoolSelect = pos;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Holds the two views found when a row is first inflated, and is stored as that row's tag for
     * reuse.
     */
    class ViewHolder {
        TextView tv_title;
        ImageView img_state_pic;
    }

}
