/*
 * Binds AdminApplyBean records to rows of the admin_server_look layout and recycles rows through a
 * ViewHolder kept in each row's tag. Each row shows the category and title, the applicant with an
 * optional department, the assignee with the node name, a status colored by its value, and the
 * application time. The blank checks use commons-lang isNotBlank, which treats null, empty and
 * whitespace-only strings alike.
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
import com.torvetec.inside.entity.AdminApplyBean;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class AdminServerLookAdapter extends BaseAdapter {

	private List<AdminApplyBean> datas;
	private Context mContext;
	/**
	 * Holds the holder of the row bound most recently; getView reassigns it on every call before
	 * using it.
	 */
	private AdminServerLookAdapter.ViewHolder viewHolder = null;
	
	
	public AdminServerLookAdapter(Context mContext, List<AdminApplyBean> datas) {
		this.datas = datas;
		this.mContext = mContext;
		
	}

	@Override
	public int getCount() {
		return datas.size();
	}
	
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.admin_server_look, parent, false);
			viewHolder.waichu_tv_jobname = (TextView) convertView.findViewById(R.id.waichu_tv_jobname);
			
			viewHolder.tvApplyUser = (TextView) convertView.findViewById(R.id.tvApplyUser);
			viewHolder.tvVerifyUser = (TextView) convertView.findViewById(R.id.tvVerifyUser);
			
			viewHolder.waichu_tv_description = (TextView) convertView.findViewById(R.id.waichu_tv_description);
			viewHolder.waichu_tv_address = (TextView) convertView.findViewById(R.id.waichu_tv_address);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AdminServerLookAdapter.ViewHolder) convertView.getTag();
		}

		AdminApplyBean applyBean = datas.get(position);
		viewHolder.waichu_tv_jobname.setText(applyBean.getApplicationcategoryId() + " - " + applyBean.getTitle());
		
//		ApplyUser:申请人-申请人部门
//		VerifyUser:审核人-审核节点名
		String applyUser = applyBean.getUserName();
		// With user "U" and department "D" the text becomes "U - D"; a blank department leaves
		// just "U".
		if(StringUtils.isNotBlank(applyBean.getDeptname())){
			applyUser = applyUser + " - " + applyBean.getDeptname();
		}
		viewHolder.tvApplyUser.setText(applyUser);
		
		if(StringUtils.isNotBlank(applyBean.getAssignee())){
			viewHolder.tvVerifyUser.setText(applyBean.getAssignee() + " - " +  applyBean.getActivityname());
		}else{
			// The text must be cleared, because a recycled row would otherwise keep the verifier
			// of a record bound earlier.
			viewHolder.tvVerifyUser.setText("");
		}
		// A status of "not passed" shows #ff6700 and "under approval" shows #3333ff. Every other
		// status, null included, shows #33bb77.
		if("未通过".equals(applyBean.getStatus())){
			viewHolder.waichu_tv_description.setTextColor(Color.parseColor("#ff6700"));
		}else if("审批中".equals(applyBean.getStatus())){
			viewHolder.waichu_tv_description.setTextColor(Color.parseColor("#3333ff"));
		}else{
			viewHolder.waichu_tv_description.setTextColor(Color.parseColor("#33bb77"));
		}
		viewHolder.waichu_tv_description.setText(applyBean.getStatus());
		// Uses the preformatted time string when it is present and falls back to the raw applyTime
		// value only when that string is blank.
		if(StringUtils.isNotBlank(applyBean.getApplyTimeStr())){
			viewHolder.waichu_tv_address.setText(applyBean.getApplyTimeStr());
		}else{
			viewHolder.waichu_tv_address.setText(applyBean.getApplyTime());
		}
		return convertView;
	}

	private class ViewHolder {
		private TextView waichu_tv_jobname;
		private TextView tvApplyUser;
		private TextView tvVerifyUser;
		private TextView waichu_tv_description;
		private TextView waichu_tv_address;
	}

}
