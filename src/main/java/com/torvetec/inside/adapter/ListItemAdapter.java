/*
 * Shows ItemBean values as single text rows in the list_loan_preiod_item layout, reusing rows via
 * a ViewHolder. setSelect moves the selected flag from the bean at lastPos to the bean at the new
 * index. getView never reads that flag and setSelect does not refresh the list, so selection
 * changes only the beans.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.entity.ItemBean;

import java.util.List;

public class ListItemAdapter extends BaseAdapter {
	private Context context;
	private List<ItemBean> message;
	private int lastPos=-1;

	public ListItemAdapter(Context context, List<ItemBean> message) {
		this.context = context;
		this.message = message;
	}

	public void setSelect(int position){
		// -1 means nothing was selected yet. There is no bounds check and no same-index guard, so
		// selecting the current index clears its flag and then sets it again.
		if(lastPos!=-1){
			message.get(lastPos).setSelected(false);
		}
		lastPos=position;
		message.get(lastPos).setSelected(true);
	}
	@Override
	public int getCount() {
		return message.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the list size, not the bean at the position.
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
		
		holder.mLoanTvContext.setText(message.get(position).getValue());
		
		return convertView;
	}

	class ViewHolder {
		private TextView mLoanTvContext;
		
	}
}
