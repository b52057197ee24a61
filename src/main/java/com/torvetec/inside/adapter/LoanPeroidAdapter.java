/*
 * Shows plain strings one per row in the list_loan_preiod_item layout. Rows are reused through a
 * ViewHolder kept in each row's tag.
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

import java.util.List;

public class LoanPeroidAdapter extends BaseAdapter {
	Context context;
	List<String> message;

	public LoanPeroidAdapter(Context context, List<String> message) {
		this.context = context;
		this.message = message;
	}

	@Override
	public int getCount() {
		return message.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the list size, not the string at the position.
		return message.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_loan_preiod_item, null);
			holder = new ViewHolder();
			holder.mLoanTvContext = (TextView) convertView.findViewById(R.id.loan_tv_context);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.mLoanTvContext.setText(message.get(position));
		// Text and background are reset to black on white at every bind, so a recycled row always
		// looks the same whatever colours it held before.
		holder.mLoanTvContext.setTextColor(Color.parseColor("#000000"));
		convertView.setBackgroundColor(Color.parseColor("#ffffff"));
		return convertView;
	}

	class ViewHolder {
		private TextView mLoanTvContext;
	}
}
