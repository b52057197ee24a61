/*
 * Adapts a replaceable list of AppTrafficInfo to rows that show each app's icon, name and total
 * traffic. getView reuses rows through a holder kept under a keyed tag. refreshTraffic turns the
 * byte count into whole megabytes and kilobytes for the text.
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
import com.torvetec.inside.widget.AppTrafficInfo;

import java.util.ArrayList;
import java.util.List;

public class TrafficeListAdapter extends BaseAdapter {
	private List<AppTrafficInfo> list = new ArrayList<AppTrafficInfo>();
	private LayoutInflater inflater;
	private Context context;
	private Boolean ti = true;

	public TrafficeListAdapter(List<AppTrafficInfo> list, Context context) {
		super();
		this.list = list;
		this.context = context;
	}

	public List<AppTrafficInfo> getList() {
		return list;
	}

	/**
	 * Only swaps the reference. Call notifyDataSetChanged afterwards so the list redraws with the
	 * new data.
	 */
	public void setList(List<AppTrafficInfo> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		inflater = LayoutInflater.from(context);
		ViewHolder holder;
		if (convertView != null) {
			// The holder is stored under a key. View.setTag(int, Object) requires that key to be
			// an app resource id, hence R.string.load.
			holder = (ViewHolder) convertView.getTag(R.string.load);
		} else {
			convertView = inflater.inflate(R.layout.trafficelistlayout, null);

			holder = new ViewHolder();

			holder.imgage = (ImageView) convertView.findViewById(R.id.list_image);
			holder.text = (TextView) convertView.findViewById(R.id.list_text);

			holder.gprs_total = (TextView) convertView.findViewById(R.id.gprs_total);

			convertView.setTag(R.string.load, holder);
		}

		AppTrafficInfo item = list.get(position);
		holder.imgage.setImageDrawable(item.getApp_icon());
		holder.text.setText(item.getApp_name());
		String trafficTotal = refreshTraffic(item.getApp_traffic());
		holder.gprs_total.setText("总流量：" + trafficTotal);
		return convertView;
	}

	/**
	 * Truncates rather than rounds: 5000 bytes gives 4K, and 1572864 bytes gives 1M 512K. Anything
	 * under 1024, including negative values, gives 0K.
	 */
	private String refreshTraffic(long traffice) {
		String str = "";
		if (traffice < 1024) {
			str = "0K";
		} else if (traffice >= 1024 && traffice < 1024 * 1024) {
			int temp = (int) (traffice / 1024);
			str = temp + "K";
		} else {
			int temp = (int) (traffice / (1024 * 1024));
			// Subtracts the whole megabytes and keeps the remainder in kilobytes; the 1024L
			// literal keeps the product in long arithmetic.
			int temp_k = (int) ((traffice - (1024L * 1024 * temp)) / 1024);
			str = temp + "M " + temp_k + "K";
		}
		return str;

	}

	class ViewHolder {
		ImageView imgage;
		TextView text;
		TextView process_name;
		TextView gprs_total;
		TextView gprs_rev;
		TextView gprs_send;

	}

	class ViewTitle {
		TextView title;
	}
}
