/*
 * Binds a list of NewContactsBean entries to rows of the new_property_contact_list_item layout.
 * getView inflates a row only when no recycled view is given, caches its six child views in a
 * ViewHolder kept as the row's tag, and then rebinds those views from the bean at that position.
 * Each optional part of the row is set in both branches of its check, so a recycled row shows
 * nothing left over from the contact it last displayed.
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
import com.torvetec.inside.entity.newproperty.NewContactsBean;
import com.torvetec.inside.myutils.MathUitls;
import com.torvetec.inside.phonecall.CallUtils;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class NewContactListAdapter extends BaseAdapter {

	/**
	 * Scratch holder reassigned on every getView call; it carries nothing from one row to the
	 * next.
	 */
	private ViewHolder viewHolder = null;
	private Context mContext;
	private List<NewContactsBean> datas;

	public NewContactListAdapter(Context context, List<NewContactsBean> datas) {
		this.datas = datas;
		this.mContext = context;
	}

	private class ViewHolder {
		private TextView tv_name;
		private TextView tv_phone;
		private TextView tv_beizhu;
		private TextView tv_bb_type;
		private TextView tv_bb_need;
		private ImageView btnPhone;
	}

	@Override
	public int getCount() {
		// The adapter reads the caller's list directly, so after that list changes,
		// notifyDataSetChanged is needed before the next layout.
		return datas.size();
	}

	@Override
	public Object getItem(int i) {
		// Returns the position rather than the bean, so click handlers must look the bean up in
		// their own list.
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view;

		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Passing parent with attachToRoot false keeps the row root's layout params without
			// adding the row to the list.
			view = LayoutInflater.from(mContext).inflate(R.layout.new_property_contact_list_item, parent, false);
			viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
			viewHolder.tv_phone = (TextView) view.findViewById(R.id.tv_phone);
			viewHolder.tv_beizhu = (TextView) view.findViewById(R.id.tv_beizhu);
			viewHolder.tv_bb_type = (TextView) view.findViewById(R.id.tv_bb_type);
			viewHolder.tv_bb_need = (TextView) view.findViewById(R.id.tv_bb_need);
			viewHolder.btnPhone = (ImageView) view.findViewById(R.id.btnPhone);
			view.setTag(viewHolder);

		} else {
			view = convertView;
			viewHolder = (ViewHolder) view.getTag();
		}

		final NewContactsBean newContactsBean = datas.get(position);

		viewHolder.tv_name.setText("称呼：" + newContactsBean.getContantName());
		viewHolder.tv_phone.setText("联系方式：" + newContactsBean.getContantNumber());

		if (StringUtils.isNotBlank(newContactsBean.getContantRemark())) {
			viewHolder.tv_beizhu.setText("备注：" + newContactsBean.getContantRemark());
		} else {
			// Clears a remark left behind by the contact this recycled row showed before.
			viewHolder.tv_beizhu.setText("");
		}

		// Both reporting lines show or hide together, based only on whether a channel object
		// exists.
		if (newContactsBean.getReportingChannel() != null) {
			viewHolder.tv_bb_type.setVisibility(View.VISIBLE);
			viewHolder.tv_bb_need.setVisibility(View.VISIBLE);
			viewHolder.tv_bb_type.setText("报备方式："+ newContactsBean.getReportingChannel().getReportingChannel());
			viewHolder.tv_bb_need.setText("报备要求：" + newContactsBean.getReportingChannel().getReportingRequire());
		} else {
			viewHolder.tv_bb_type.setVisibility(View.GONE);
			viewHolder.tv_bb_need.setVisibility(View.GONE);
		}

		if(MathUitls.isMobileNO(newContactsBean.getContantNumber())){
			viewHolder.btnPhone.setVisibility(View.VISIBLE);
			viewHolder.btnPhone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reads the number from the bean captured for this row, so a recycled row
					// calls its current contact.
					CallUtils.call(mContext,newContactsBean.getContantNumber());
				}
			});
		} else {
			// a recycled row must not keep the previous contact's call button
			viewHolder.btnPhone.setVisibility(View.GONE);
			viewHolder.btnPhone.setOnClickListener(null);
		}

		return view;

	}
}
