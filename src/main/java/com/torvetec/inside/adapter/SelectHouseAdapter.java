/*
 * Shows each house as one text row: the details, prefixed with [售] when the house type is "s" or
 * [租] when it is "r". getView inflates a new row on every call instead of reusing convertView, and
 * stores a fresh ViewHolder in the row's tag.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.entity.HouseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择房源适配器
 */

public class SelectHouseAdapter extends BaseAdapter {

    private Context context;
    /**
     * The empty starting list is replaced by the constructor's argument, so getCount uses the
     * caller's list.
     */
    private List<HouseEntity> houseEntityList = new ArrayList<>();

    public SelectHouseAdapter(Context context, List<HouseEntity> houseEntityList) {
        this.context = context;
        this.houseEntityList = houseEntityList;
    }

    @Override
    public int getCount() {
        return houseEntityList.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=new ViewHolder();
        View view= LayoutInflater.from(context).inflate(R.layout.textview_item,null);
        viewHolder.textViewItem= (TextView) view.findViewById(R.id.textViewItem);
        view.setTag(viewHolder);
        String houseType="";
        // Any other type, null included, gets no prefix; for example type "r" with details "A"
        // shows "[租]A". Comparing from the literal side keeps a null type from throwing.
        if("s".equals(houseEntityList.get(position).getHouseType())){
            houseType="[售]";
        }else if("r".equals(houseEntityList.get(position).getHouseType())){
            houseType="[租]";
        }
        viewHolder.textViewItem.setText(houseType+houseEntityList.get(position).getHouseDetails());
        return view;
    }

    class ViewHolder{
        TextView textViewItem;
    }
}
