package com.torvetec.inside.component.classifylist;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvetec.inside.R;

import java.util.List;
import java.util.Map;

/**
 * 两级分类的第二列。每行是一个 map，第一个键为 id、第一个值为显示文字；选中行文字变色
 */
public class ClassifyMoreAdapter extends BaseAdapter {

    private Context mContext;
    private List<Map<String, String>> dataList;
    private int selectItem = -1;

    public ClassifyMoreAdapter(Context context, List<Map<String, String>> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    public String getItemKey(int pos) {
        return dataList.get(pos).keySet().iterator().hasNext() ? dataList.get(pos).keySet().iterator().next() : "";
    }

    public String getItemValue(int pos) {
        return dataList.get(pos).values().iterator().hasNext() ? dataList.get(pos).values().iterator().next() : "";
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_classify_more, parent, false);
        }
        TextView tvName = convertView.findViewById(R.id.tvName);
        tvName.setText(getItemValue(position));
        tvName.setTextColor(position == selectItem ? Color.parseColor("#33bb77") : Color.parseColor("#333333"));
        return convertView;
    }
}
