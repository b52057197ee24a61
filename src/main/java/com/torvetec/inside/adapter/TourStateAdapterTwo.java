/*
 * Shows a list of strings as rows and marks one row as selected. The selected index is kept in the
 * static field `TourRegistHouseTimeActivity.yearSlect`, so every instance of this adapter and that
 * class share it. `changeSelected` writes the index and asks the list to redraw. `getView` reads
 * the same field while drawing each row.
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
import com.torvetec.inside.utils.TourRegistHouseTimeActivity;

import java.util.List;

public class TourStateAdapterTwo extends BaseAdapter {

	Context context;
	List<String> message;
	int index = 0;
	class ViewHolder {
		TextView tv_title;
		ImageView img_state_pic;
	}
	
	public TourStateAdapterTwo(Context context,List<String> messagec) {
		this.context = context;
		this.message = messagec;
	}
	
	/**
	 * Stores the new index and calls `notifyDataSetChanged` only when it differs from the current
	 * one, so a repeated tap on the selected row triggers no redraw.
	 */
	public void changeSelected(int positon) {// 刷新方法
		if (positon != TourRegistHouseTimeActivity.yearSlect) {
			TourRegistHouseTimeActivity.yearSlect = positon;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder currentviewholder = null;
		View view = null;
		// Inflates the layout once per row view and caches its children in a `ViewHolder` via
		// `setTag`, so recycled views skip `findViewById`.
		if(convertView==null){
			currentviewholder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.list_state_content, null);
			currentviewholder.tv_title = (TextView) view.findViewById(R.id.tv_title);
			currentviewholder.img_state_pic = (ImageView) view.findViewById(R.id.img_state_pic);
			view.setTag(currentviewholder);
		}else{
			currentviewholder = (ViewHolder) convertView.getTag();
			// 获取到当前的ViewHolder
			view = convertView;
		}
		
		currentviewholder.tv_title.setText(message.get(position));
		// Both branches set visibility and colour because a recycled view may still show the
		// previous row's state. The selected row gets a visible image and `#33bb77` text; the
		// others get the image `GONE` and black text.
		if (TourRegistHouseTimeActivity.yearSlect == position) {
			currentviewholder.img_state_pic.setVisibility(View.VISIBLE);
			currentviewholder.tv_title.setTextColor(Color.parseColor("#33bb77"));
		} else {
			currentviewholder.img_state_pic.setVisibility(View.GONE);
			currentviewholder.tv_title.setTextColor(Color.parseColor("#000000"));
		}
		return view;
	}
}
