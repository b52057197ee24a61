/*
 * Shows a list of menu strings, one text row each, and getItem returns the string at a position.
 * getView inflates a new row on every call and stores the row's position, not the holder, in its
 * tag.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvetec.inside.R;

import java.util.List;

public class SystemManagerAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> menuList;

    public SystemManagerAdapter(Context mContext, List<String> menuList) {
        this.mContext = mContext;
        this.menuList = menuList;
    }

    @Override
    public int getCount() {
        return menuList.size();
    }

    @Override
    public String getItem(int position) {
        return menuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder=new ViewHolder();
        view= LayoutInflater.from(mContext).inflate(R.layout.item_system_manager,null);
        viewHolder.tvName= (TextView) view.findViewById(R.id.tvName);
        viewHolder.tvName.setText(menuList.get(position));
        // Anything that reads this tag gets the Integer position, not a ViewHolder.
        view.setTag(position);
        return view;
    }

    class ViewHolder{
        private TextView tvName;
    }
}
