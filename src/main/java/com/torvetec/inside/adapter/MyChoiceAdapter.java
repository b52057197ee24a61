/*
 * Shows a list of string maps as rows, each row taking the first key and the first value its map
 * yields. The value becomes the title text and the key becomes the title's tag, so a click handler
 * can read the key back from the view. changeSelected stores a selected position and redraws.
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
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MyChoiceAdapter extends BaseAdapter {
	private List<Map<String, String>> message = new ArrayList<Map<String, String>>();
	private Context context;
	private String quyu;
	private String res;

	// 当前选中Item的下标
	int mSelect = 0;
	int index = 0;

	public MyChoiceAdapter(Context context, List<Map<String, String>> message) {
		super();
		this.context = context;
		this.message = message;

	}

	public void changeSelected(int positions) {
		if (positions != mSelect) {
			mSelect = positions;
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
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_state_choice, null);

			viewHolder.tv_title = (TextView) convertView
					.findViewById(R.id.choice_tv_title);
			viewHolder.img_state_pic = (ImageView) convertView
					.findViewById(R.id.choice_img_pic);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();

		}

		Map<String, String> inmap = message.get(position);

		// 取第一个键作为标签，第一个值作为显示文本
		String key = null;
		// Keys and values come from separate iterators. For a one-entry map they are that entry's
		// pair; for larger maps, which key comes first depends on the map's iteration order.
		Set<String> set = inmap.keySet();
		Iterator<String> iter = set.iterator();
		while (iter.hasNext()) {
			key = iter.next();

			break;
		}

		// An empty map leaves both key and value null.
		String value = null;
		Collection<String> coll = inmap.values();
		Iterator<String> iters = coll.iterator();
		while (iters.hasNext()) {
			value = iters.next();

			break;
		}
		// Recycled rows get both their tag and their text replaced here.
		viewHolder.tv_title.setTag(key);
		viewHolder.tv_title.setText(value);
		return convertView;
	}

	class ViewHolder {

		TextView tv_title;
		ImageView img_state_pic;

	}

}
