/*
 * Shows search results in list_search_item rows and chooses the fields by the mode string res.
 * With "lpName" each row shows the building name and its zone; with any other non-blank mode it
 * shows the ldnum value and hides the zone line; with a blank mode rows are left as inflated or
 * recycled.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.entity.SearchLpResultBean;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class RegistLpSearchAdapter extends BaseAdapter {
	/**
	 * The initial empty list is replaced in the constructor by the caller's list, which is stored
	 * as given.
	 */
	List<SearchLpResultBean> message = new ArrayList<SearchLpResultBean>();
	Context context;
	String res;

	public RegistLpSearchAdapter(Context context,List<SearchLpResultBean> message,String res) {
		this.context = context;
		this.message = message;
		this.res=res;

	}

	@Override
	public int getCount() {

		return message.size();
	}

	@Override
	public Object getItem(int position) {
		return message.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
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
		
		// The mode is tested on every bind; it is assigned only in the constructor.
		if(StringUtils.isNotBlank(res)){
			
			if("lpName".equals(res)){
				holder.serach_context.setText(message.get(position).getLpname());
				holder.mHosueZone.setText(message.get(position).getZoneName());
			}else{
				holder.serach_context.setText(message.get(position).getLdnum());
				holder.mHosueZone.setVisibility(View.GONE);
			}
		}
		
		return convertView;
	}

	class ViewHolder {
		TextView serach_context;
		TextView mHosueZone;

		/**
		 * Replaces a null result list with an empty one before asking the list to redraw, so
		 * getCount does not fail on it.
		 */
		public void changeData() {
			if (message == null) {
				message = new ArrayList<SearchLpResultBean>();

			}

			notifyDataSetChanged();

		}
	}

}
