/*
 * Lists filter option strings in list_tourscreen_item rows and highlights the selected one. The
 * selected index is not kept in the adapter but in static fields of TourListFragment and
 * PublicTourListFragment. changeSelected writes those fields and getView reads them, so every
 * adapter reading the same field shares one selection. The name passed at construction picks which
 * index getView compares against, and only kyArea and kyPay get highlight colors there.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.tourist.PublicTourListFragment;
import com.torvetec.inside.activity.tourist.TourListFragment;

import java.util.ArrayList;
import java.util.List;

public class TouristScreenAdapter extends BaseAdapter {
    Context context;
    List<String> message;
    String strName,strType;
    public TouristScreenAdapter(Context context, List<String> message, String str) {
        this.context = context;
        this.message = message;
        this.strName = str;
    }

    /** 切换选项
     */
    public void changeSelected(int i,String str ) {
        // Each key updates only its own static index and redraws only when the index actually
        // changes. PubkyArea writes PublicTourListFragment's field, and kyArea and kyPay write
        // TourListFragment's fields.
        if ("kyArea".equals(str)) {
        	strType=str;
            if (i != TourListFragment.kyAreaSelect) {
                TourListFragment.kyAreaSelect = i;
                notifyDataSetChanged();
            }
        }
        if ("PubkyArea".equals(str)) {
        	strType=str;
            if (i != PublicTourListFragment.kyAreaSelect) {
            	PublicTourListFragment.kyAreaSelect = i;
                notifyDataSetChanged();
            }
        } else if ("kyPay".equals(str)) {
        	strType=str;
            if (i != TourListFragment.kyPaySelect) {
            	TourListFragment.kyPaySelect = i;
				notifyDataSetChanged();
            }
        }

    }

    @Override
    public int getCount() {
        return message.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the option string itself.
        return message.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_tourscreen_item, null);
            holder.tv_context = (TextView) convertView.findViewById(R.id.tv_context);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_context.setText(message.get(position).toString());

        
        
        // Both colors are set in each branch, so a recycled row loses the highlight once it no
        // longer matches the selected position. For any other strName the row keeps whatever
        // colors its view last had.
        if (strName.equals("kyArea")) {
            if (TourListFragment.kyAreaSelect == position) {
                convertView.setBackgroundColor(Color.parseColor("#e5e5e5"));
                holder.tv_context.setTextColor(Color.parseColor("#33bb77"));
            } else {
                convertView.setBackgroundColor(Color.parseColor("#ffffff"));
                holder.tv_context.setTextColor(Color.parseColor("#000000"));
            }
        } else if (strName.equals("kyPay")) {
            if (TourListFragment.kyPaySelect == position) {
                convertView.setBackgroundColor(Color.parseColor("#e5e5e5"));
                holder.tv_context.setTextColor(Color.parseColor("#33bb77"));
            } else {
                convertView.setBackgroundColor(Color.parseColor("#ffffff"));
                holder.tv_context.setTextColor(Color.parseColor("#000000"));
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView de_history, tv_context;
        /**
         * As an inner class it reaches the outer adapter's list. It swaps a null list for an empty
         * one before redrawing, so getCount never dereferences null.
         */
        public void changeData() {
            if (message == null) {
                message = new ArrayList<>();
            }
            notifyDataSetChanged();
        }
    }


}
