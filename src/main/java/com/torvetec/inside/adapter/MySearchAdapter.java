/*
 * Shows a list of search strings, one row each, from a List<String> held by reference. Rows are
 * inflated once and reused through a ViewHolder kept in the view's tag.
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

public class MySearchAdapter extends BaseAdapter{
	Context context;
	List<String> message;

	public MySearchAdapter(Context context, List<String> message) {
		this.context = context;
		this.message = message;
	}

	@Override
	public int getCount() {
		// message must be non-null here, or size() throws NullPointerException.
		return message.size();
	}

	@Override
	public Object getItem(int pos) {
		return message.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	class ViewHolder {
		TextView serach_context;
		TextView de_history;

		/**
		 * Replaces a null list with an empty one and then asks the list to redraw.
		 */
		public void changeData() {
			if (message == null) {
				message = new ArrayList<String>();
			}
			notifyDataSetChanged();

		}

	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			// Inflated without a parent, so the root's layout parameters from the XML are not
			// applied.
			view = LayoutInflater.from(context).inflate(
					R.layout.mylist_search_item, null);
			holder.serach_context = (TextView) view
					.findViewById(R.id.my_serach_context);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.serach_context.setText((message.get(pos).toString()));

		return view;
	}
}
