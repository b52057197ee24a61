/*
 * Shows a list of strings, such as past search terms, as single-text rows in a ListView. getView
 * recycles rows through a ViewHolder kept in the view tag and writes the string at each position
 * into the row's text view.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvetec.inside.R;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends BaseAdapter {
    Context context;
    List<String> message;

    public HistoryAdapter(Context context, List<String> message) {
        this.context = context;
        this.message = message;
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
    /**
     * ViewHolder is an inner class, so changeData can reach the adapter's list and
     * notifyDataSetChanged. changeData swaps a null list for an empty one before asking the
     * ListView to redraw.
     */
    class ViewHolder {
        TextView serach_context;
        public void changeData() {
            if (message == null) {
                message = new ArrayList<>();
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // The view is inflated with a null parent, so the root layout parameters of the
            // list_search_item layout are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_search_item, null);
            // The text goes into the widget with id tvLpName in list_search_item.
            holder.serach_context = (TextView) convertView.findViewById(R.id.tvLpName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // toString is called on the stored string, so a null entry in the list throws here.
        holder.serach_context.setText(message.get(position).toString());
        return convertView;
    }
}
