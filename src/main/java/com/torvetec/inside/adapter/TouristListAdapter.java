/*
 * Fills each row of a list with one CustomerInfo laid out by list_tourists_item2, showing a name
 * with an honorific, the customer code and the userno. The holder is created and tagged once per
 * inflated row, but its three TextViews are looked up again on every bind.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.phonecall.CustomerInfo;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TouristListAdapter extends BaseAdapter {
	private Context mContext;
	private List<CustomerInfo> keYuanList;
	private View view;
	private int startX = 0;
	private int endX = 0;
	private Boolean iftrue = false;
	private HorizontalScrollView closeHsView;
	private LinearLayout houseres_ll_layout;
	private int index = 1;
	private int clickNum;
	private String userId;
	private ViewHolder viewHolder2 = null;
	private Boolean falg = true;


	public TouristListAdapter(String userId, Context context, List<CustomerInfo> keYuanList) {
		this.mContext = context;
		this.keYuanList = keYuanList;
		this.userId = userId;
	}

	@Override
	public int getCount() {
		return keYuanList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the CustomerInfo.
		return position;
	}

	@Override
	public long getItemId(int position) {
		// Records the asked position in clickNum as a side effect.
		clickNum = position;
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(
					R.layout.list_tourists_item2, null);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		String username = keYuanList.get(position).getUsername();
		String name="";
		// A blank sex shows the bare username. "M" appends " / /先生/" and any other value appends "
		// / /女士/", so "Wang" with "F" gives "Wang / /女士/".
		if(StringUtils.isNotBlank(keYuanList.get(position).getSex())){
			String Sex=keYuanList.get(position).getSex();
			if("M".equals(Sex)){
				name=username+" / "+"/先生/";
			}else{
				name=username+" / "+"/女士/";
			}
		}else{
			name=username;
		}
		// These lookups run on each bind, including for recycled rows whose holder already has
		// them.
		holder.mTourName = (TextView) view
				.findViewById(R.id.tourists_tv_name);
		holder.mTourCode = (TextView) view
				.findViewById(R.id.tourists_tv_code);

		holder.mTourJJR = (TextView) view
				.findViewById(R.id.tourists_tv_jjr);
		holder.mTourName.setText(name);
		holder.mTourCode.setText(keYuanList.get(position).getCode());
		holder.mTourJJR.setText(keYuanList.get(position).getUserno());
		return view;
	}

	static class ViewHolder {
		TextView mTourName; // 姓名
		TextView mTourCode; // 编码
		TextView mTourJJR; // 经纪人
	}
}
