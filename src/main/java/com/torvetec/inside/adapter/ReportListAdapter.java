/*
 * Lists visit reports as recycled rows that show the reporter, department, guest, development,
 * report time and a status label. The label gets an orange style for status "0" and a green style
 * for any other status. Its text comes from a switch on the status, and any value other than "0",
 * "1" or "2" leaves it empty. The add button appears only for a valid report that has no viewing
 * date yet and belongs to the logged-in user. Its click forwards the row position to an optional
 * listener.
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
import com.torvetec.inside.entity.newproperty.NewReportBean;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.StringUtils;

import java.util.List;

public class ReportListAdapter extends BaseAdapter {

	/**
	 * The position passed back indexes the adapter's list; getItem returns only the position, not
	 * the report.
	 */
	public interface OnWaiChuListener {
		void onAddWaiChu(int position);//添加外出带看
	}

	private Context mContext;
	private List<NewReportBean> datas;
	/**
	 * Shared across rows and reassigned on each getView call before any view is written.
	 */
	private ViewHolder viewHolder = null;
	private OnWaiChuListener onWaiChuListener;

	public ReportListAdapter(Context context, List<NewReportBean> data) {
		this.datas = data;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return this.datas.size();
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
			// Inflating with the parent and false applies the parent's layout params without
			// attaching the row here; the ListView attaches it itself.
			convertView = LayoutInflater.from(this.mContext).inflate(
					R.layout.myreport_list, parent, false);
			viewHolder.waichu_tv_name = (TextView) convertView
					.findViewById(R.id.waichu_tv_name);
			viewHolder.waichu_tv_jobname = (TextView) convertView
					.findViewById(R.id.waichu_tv_jobname);
			viewHolder.waichu_tv_description = (TextView) convertView
					.findViewById(R.id.waichu_tv_description);
			viewHolder.waichu_tv_address = (TextView) convertView
					.findViewById(R.id.waichu_tv_address);
			viewHolder.waichu_tv_time = (TextView) convertView
					.findViewById(R.id.waichu_tv_time);
			viewHolder.waichu_tv_label = (TextView) convertView
					.findViewById(R.id.waichu_tv_label);
			viewHolder.btnAddWaiChu = (Button) convertView
					.findViewById(R.id.btnAddWaiChu);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		NewReportBean bean = datas.get(position);
		viewHolder.waichu_tv_name.setText(bean.getReporterName());//报备人姓名
		viewHolder.waichu_tv_jobname.setText(bean.getReporterDeptName());//报备人部门
		viewHolder.waichu_tv_description.setText("带" + bean.getGuestName() + "看");//客户姓名
		viewHolder.waichu_tv_address.setText(bean.getLpName());//楼盘名称
		viewHolder.waichu_tv_time.setText(bean.getReportDateStr());//报备时间

		// 外出带看
		if("1".equals(bean.getReportStatus())// 状态：有效的报备才允许添加外出带看,
																			// 0是未核实报备, 1是有效报备, 2是无效报备
				&& StringUtils.isEmpty(bean.getDateForTakingToSeeStr())//尚无带看时间
				&& DemoApplication.getUserLogin().getUserId().equals(bean.getReporterId())) {
			viewHolder.btnAddWaiChu.setVisibility(View.VISIBLE);
			// The listener is looked up when tapped rather than when bound, so a listener set
			// after the rows are drawn still receives clicks; with none set, a tap does nothing.
			viewHolder.btnAddWaiChu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(null!=onWaiChuListener){
						onWaiChuListener.onAddWaiChu(position);
					}
				}
			});
		} else {
			viewHolder.btnAddWaiChu.setVisibility(View.GONE);
		}

		// 有效性
		String status = "";
		// The style picks only between "0" and everything else, so statuses "1" and "2" share the
		// green style.
		if ("0".equals(bean.getReportStatus())) {// 未核实
			viewHolder.waichu_tv_label
					.setBackgroundResource(R.drawable.drawble_house_age);
			viewHolder.waichu_tv_label.setTextColor(Color
					.parseColor("#f9a75e"));
		} else {
			viewHolder.waichu_tv_label
					.setBackgroundResource(R.drawable.drawble_house_key);
			viewHolder.waichu_tv_label.setTextColor(Color
					.parseColor("#33bb77"));
		}

		switch (bean.getReportStatus()) {
		case "0":
			status = "未核实";
			break;
		case "1":
			status = "有效报备";
			break;
		case "2":
			status = "无效报备";
			break;
		}
		viewHolder.waichu_tv_label.setText(status);
		return convertView;
	}
	
	private class ViewHolder {
		private TextView waichu_tv_name;
		private TextView waichu_tv_jobname;
		private TextView waichu_tv_description;
		private TextView waichu_tv_address;
		private TextView waichu_tv_time;
		private TextView waichu_tv_label;
		private Button btnAddWaiChu;
	}

	/**
	 * May be called at any time, even after rows are bound, because clicks read this field when
	 * they happen.
	 */
	public void setOnWaiChuListener(OnWaiChuListener onWaiChuListener) {
		this.onWaiChuListener = onWaiChuListener;
	}

}
