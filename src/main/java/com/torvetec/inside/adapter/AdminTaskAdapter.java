/*
 * Renders AdminTaskBean items with the same admin_server_look row and holder scheme used for plain
 * applications. The data for each row comes from the AdminApplyBean that getApplication returns.
 * Text, status colors and the empty-assignee handling follow the same pattern. Emptiness is tested
 * with the project's own StringUtils.isNotEmpty, and the time always passes through
 * DateUtils.transferLcDate. Rows are recycled through the tag, so every field is set on every
 * bind.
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
import com.torvetec.inside.entity.AdminTaskBean;
import com.torvetec.inside.myutils.DateUtils;
import com.torvetec.inside.myutils.StringUtils;

import java.util.List;

public class AdminTaskAdapter extends BaseAdapter {

	private List<AdminTaskBean> datas;
	private Context mContext;
	private AdminTaskAdapter.ViewHolder viewHolder = null;
	
	
	public AdminTaskAdapter(Context mContext, List<AdminTaskBean> datas) {
		this.datas = datas;
		this.mContext = mContext;
		
	}

	@Override
	public int getCount() {
		return datas.size();
	}
	
	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed, so callers index datas to reach the task.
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
			viewHolder = (AdminTaskAdapter.ViewHolder) convertView.getTag();
		}

		// Everything shown comes from the wrapped application; no other field of the task itself
		// is read.
		AdminApplyBean applyBean = datas.get(position).getApplication();
		viewHolder.waichu_tv_jobname.setText(applyBean.getApplicationcategoryId() + " - " + applyBean.getTitle());
		
//		ApplyUser:申请人-申请人部门
//		VerifyUser:审核人-审核节点名
		String applyUser = applyBean.getUserName();
		if(StringUtils.isNotEmpty(applyBean.getDeptname())){
			applyUser = applyUser + " - " + applyBean.getDeptname();
		}
		viewHolder.tvApplyUser.setText(applyUser);
		
		if(StringUtils.isNotEmpty(applyBean.getAssignee())){
			viewHolder.tvVerifyUser.setText(applyBean.getAssignee() + " - " +  applyBean.getActivityname());
		}else{
			// The text is emptied so a recycled row does not show the verifier of a task bound
			// earlier.
			viewHolder.tvVerifyUser.setText("");
		}
		// "Not passed" maps to #ff6700 and "under approval" to #3333ff; any other value maps to
		// #33bb77.
		if("未通过".equals(applyBean.getStatus())){
			viewHolder.waichu_tv_description.setTextColor(Color.parseColor("#ff6700"));
		}else if("审批中".equals(applyBean.getStatus())){
			viewHolder.waichu_tv_description.setTextColor(Color.parseColor("#3333ff"));
		}else{
			viewHolder.waichu_tv_description.setTextColor(Color.parseColor("#33bb77"));
		}
		viewHolder.waichu_tv_description.setText(applyBean.getStatus());
		// Unlike the plain application list, there is no preformatted time string here, so the raw
		// applyTime always goes through the converter.
		viewHolder.waichu_tv_address.setText(DateUtils.transferLcDate(applyBean.getApplyTime()));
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
