/*
 * Shows a list of NewDynamicBean entries in rows of the fllow_item layout, filling a title, a user
 * name, a date and content for each. getView inflates a row only when no recycled view is given
 * and keeps its views in a ViewHolder stored as the tag. It then rebinds the four text fields from
 * the bean at that position.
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
import com.torvetec.inside.entity.newproperty.NewDynamicBean;

import java.util.List;

public class NewDynamicAdapter extends BaseAdapter {

	List<NewDynamicBean> fllowList;

	Context context;

	public NewDynamicAdapter(List<NewDynamicBean> fllowList, Context context) {
		super();
		this.fllowList = fllowList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return fllowList.size();
	}

	@Override
	public Object getItem(int item) {
		// Returns the position, not the bean, so callers must index the list themselves.
		return item;
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// With a null parent, the layout params of the row root in the XML are not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.fllow_item, null);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			holder.creatTime = (TextView) convertView.findViewById(R.id.hosue_detail_genTime2);
			holder.creatContent = (TextView) convertView.findViewById(R.id.hosue_detail_genContent2);
			holder.tvJingHua = (TextView) convertView.findViewById(R.id.tvJingHua);
			holder.soundBtn = (ImageView) convertView.findViewById(R.id.sound_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// All four bound fields are overwritten on each call, so a recycled row never keeps older
		// text in them.
		holder.tvTitle.setText(fllowList.get(position).getDynamicTitle());
		holder.tvName.setText(fllowList.get(position).getUserName());
		holder.creatTime.setText(fllowList.get(position).getDynamicDate());
		holder.creatContent.setText(fllowList.get(position).getDynamicContent());
		return convertView;
	}

	class ViewHolder {
		private TextView tvTitle;
		private TextView tvName;
		private TextView creatContent;
		private TextView creatTime;
		private ImageView soundBtn;
		private TextView tvJingHua;
	}
}
