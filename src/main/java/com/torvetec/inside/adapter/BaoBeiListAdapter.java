/*
 * Binds NewOutBean records to rows of the mybaobei_list layout, reusing rows through a ViewHolder
 * kept in each row's tag. Each row shows the name, the job, a guided-or-self viewing label, the
 * guest, the place name, the time and a status label. The status code from getRecordstatus sets
 * the label's style through an equals test and its text through a switch, so one value drives two
 * separate steps.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.entity.newproperty.NewOutBean;

import java.util.List;

public class BaoBeiListAdapter extends BaseAdapter {
	private Context mContext;
	private List<NewOutBean> datas;
	private ViewHolder viewHolder = null;

	public BaoBeiListAdapter(Context mContext, List<NewOutBean> datas) {
		this.datas = datas;
		this.mContext = mContext;
		
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the index, not the bean, so callers read datas themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.mybaobei_list, parent, false);
			viewHolder.waichu_tv_name = (TextView) convertView.findViewById(R.id.waichu_tv_name);
			
			viewHolder.waichu_tv_jobname = (TextView) convertView.findViewById(R.id.waichu_tv_jobname);
			viewHolder.waichu_tv_type = (TextView) convertView.findViewById(R.id.waichu_tv_type);
			viewHolder.waichu_tv_description = (TextView) convertView.findViewById(R.id.waichu_tv_description);
			viewHolder.waichu_tv_address = (TextView) convertView.findViewById(R.id.waichu_tv_address);
			viewHolder.waichu_tv_time = (TextView) convertView.findViewById(R.id.waichu_tv_time);
			viewHolder.waichu_tv_label = (TextView) convertView.findViewById(R.id.waichu_tv_label);
			viewHolder.btn_callin_ok = (Button) convertView.findViewById(R.id.btn_callin_ok);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		final NewOutBean dataBean = datas.get(position);
		viewHolder.waichu_tv_name.setText(dataBean.getName());
		viewHolder.waichu_tv_jobname.setText(dataBean.getJobName());
		// An outtype of exactly "1" is shown as a guided viewing. Any other value, null included,
		// is shown as a self viewing.
		viewHolder.waichu_tv_type.setText("1".equals(dataBean.getOuttype())?"带看":"自看");
		// The guest's name is placed between the two characters, giving a phrase that means taking
		// that guest to view.
		viewHolder.waichu_tv_description.setText("带" + dataBean.getGuestName() + "看");
		viewHolder.waichu_tv_address.setText(dataBean.getLpname());
		viewHolder.waichu_tv_time.setText(dataBean.getOuttime());
		// Only code "0" gets the age drawable with #f9a75e. Every other code, unknown ones
		// included, gets the key drawable with #33bb77.
		if("0".equals(dataBean.getRecordstatus())){
		    viewHolder.waichu_tv_label.setBackgroundResource(R.drawable.drawble_house_age);
		    viewHolder.waichu_tv_label.setTextColor(Color.parseColor("#f9a75e"));
	    }else{
	      viewHolder.waichu_tv_label.setBackgroundResource(R.drawable.drawble_house_key);
	      viewHolder.waichu_tv_label.setTextColor(Color.parseColor("#33bb77"));
	    }
    
		String statusName = "";
		// A switch on a String throws NullPointerException when the value is null, so the record
		// status must be non-null here, unlike in the equals test above.
		switch (dataBean.getRecordstatus()) {
		// 报备状态 0未核实1有效报备2无效报备 3无信息    4已认筹5已认购6已签约
		case "0":
			statusName = "未核实";
			break;
		case "1":
			statusName = "有效报备";
			break;
		case "2":
			statusName = "无效报备";
			break;
		case "3":
			statusName = "无信息";
			break;
		case "4":
			statusName = "已认筹";
			break;
		case "5":
			statusName = "已认购";
			break;
		case "6":
			statusName = "已签约";
			break;
		// Codes outside "0" to "6" keep the empty name, so the label shows its key style with no
		// text. By contrast, "4" shows its own name with that key style.
		default:
			break;
		}
    viewHolder.waichu_tv_label.setText(statusName);
		
		return convertView;
	}

	private class ViewHolder {
		private TextView waichu_tv_name;
		private TextView waichu_tv_jobname;
		private TextView waichu_tv_type;
		private TextView waichu_tv_description;
		private TextView waichu_tv_address;
		private TextView waichu_tv_time;
		private TextView waichu_tv_label;
		private Button btn_callin_ok;
	}

}
