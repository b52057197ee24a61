/*
 * Shows a list of string maps as rows of the list_state_choice layout, with each row's title taken
 * from a map key. changeSelected stores a selected position and asks for a redraw only when that
 * position changes.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvetec.inside.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyWaiChuChoiceAdapter extends BaseAdapter {
	private Context context;
	private List<Map<String, String>> message = new ArrayList<Map<String, String>>();

	private String res, quyu;
	/**
	 * Starts at 0, so position 0 counts as selected before any call.
	 */
	int mSelect = 0; // 选中项
	int index = 0;

	public MyWaiChuChoiceAdapter(Context context,
			List<Map<String, String>> message) {
		this.context = context;
		this.message = message;
	}

	/**
	 * Calling it with the already-selected position does nothing, which avoids a needless
	 * notifyDataSetChanged.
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
	public Object getItem(int position) {
		return message.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_state_choice, null);
			holder.tv_title = (TextView) convertView
					.findViewById(R.id.choice_tv_title);
			holder.img_state_pic = (ImageView) convertView
					.findViewById(R.id.choice_img_pic);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Map<String, String> map = message.get(position);

		// Only keys are shown, never values. If a map has several entries, the title ends up as
		// the last key in that map's iteration order.
		for (Map.Entry<String, String> entry : message.get(position).entrySet()) {
			holder.tv_title.setText(entry.getKey());
		}

		return convertView;
	}

	class ViewHolder {
		TextView tv_title;
		ImageView img_state_pic;
	}

}
