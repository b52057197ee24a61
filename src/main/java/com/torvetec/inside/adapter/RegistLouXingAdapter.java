/*
 * Shows each string of the given list in the name field of a list_search_item row, reusing row
 * views through a ViewHolder kept in the view tag.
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

public class RegistLouXingAdapter extends BaseAdapter {
	/**
	 * The caller's list is stored as given, so changes the caller makes to it appear after
	 * notifyDataSetChanged.
	 */
	List<String> message;
	Context context;

	public RegistLouXingAdapter(Context context, List<String> message) {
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Lookups happen only when a row is first inflated; recycled rows reuse the holder taken
		// from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_search_item, null);
			holder.serach_context = (TextView) convertView
					.findViewById(R.id.tvLpName);
			holder.mHosueZone = (TextView) convertView
					.findViewById(R.id.tvHouseNum);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.serach_context.setText(message.get(position));

		return convertView;
	}

	static class ViewHolder {
		TextView serach_context;
		TextView mHosueZone;

	}

}
