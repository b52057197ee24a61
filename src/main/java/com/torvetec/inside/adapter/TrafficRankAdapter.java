/*
 * Adapts a list of AppTrafficInfo to rows of the trafficelistlayout layout. It shows at most the
 * first three entries, each with the app's name, icon and total traffic as a formatted size.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.widget.AppTrafficInfo;

import java.util.List;

public class TrafficRankAdapter extends BaseAdapter {
	private List<AppTrafficInfo> appInfos;
	private android.content.Context mContext;
	private ViewHolder holder;

	private class ViewHolder {
		public TextView trafficNo;
		public TextView list_text;
		public TextView gprs_total;
		public ImageView list_image;
	}

	public TrafficRankAdapter(List<AppTrafficInfo> appInfos, Context mContext) {
		super();
		this.appInfos = appInfos;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		int count = appInfos.size();
		// Caps the row count at three: five entries give 3 rows, and two entries give 2.
		if (appInfos.size() > 3) {
			count = 3;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return appInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		// Rows are recycled. A new row is inflated, and its holder stored as the view's tag, only
		// when the list has no view to reuse; otherwise the stored holder is read back.
		if (view == null) {
			holder = new ViewHolder();

			LayoutInflater inflater = LayoutInflater.from(mContext);
			view = inflater.inflate(R.layout.trafficelistlayout, null, false);

			// 控件值拿到view中去
			holder.list_text = (TextView) view.findViewById(R.id.list_text);
			holder.trafficNo = (TextView) view.findViewById(R.id.trafficNo);
			holder.gprs_total = (TextView) view.findViewById(R.id.gprs_total);
			holder.list_image = (ImageView) view.findViewById(R.id.list_image);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// 用holder缓存
		holder.list_text.setText(appInfos.get(position).getApp_name());
		// Formatter.formatFileSize turns the byte count into a locale-aware size string with its
		// unit.
		holder.gprs_total.setText(
				"总流量：" + Formatter.formatFileSize(mContext, appInfos.get(position).getApp_traffic()));
		holder.list_image.setImageDrawable(appInfos.get(position).getApp_icon());

		return view;
	}
}
