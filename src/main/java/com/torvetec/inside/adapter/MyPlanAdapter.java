/*
 * Shows outing plans as list rows, each built from a PlanEntity. The constructor copies the
 * entries into the adapter's own list, so later changes to the caller's list do not reach it.
 * getView binds the plan type, the place and the state name, then attaches click and long-click
 * listeners. Both listeners forward the row view and position to the OnItemClickListener, if one
 * has been set through setOnItemClickListener.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.entity.PlanEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 外出计划适配器
 */
public class MyPlanAdapter extends BaseAdapter {
	private Context mContext;
	// 数据源列表
	private List<PlanEntity> datas = new ArrayList<PlanEntity>();
	public MyPlanAdapter(Context ctx,List<PlanEntity> listData) {
		super();
		// Only the entries are copied. Entries added later to the caller's list are not shown, but
		// the PlanEntity objects themselves are shared.
		datas.clear();
		datas.addAll(listData);
		this.mContext = ctx;
	}
	@Override
	public int getCount() {
		return datas.size();
	}
	@Override
	public PlanEntity getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private class ViewHolder {
		private TextView waichu_tv_type, waichu_tv_lp, waichu_tv_btn;
	}

	private ViewHolder viewHolder = null;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.my_plan_list, parent, false);
			viewHolder.waichu_tv_type = (TextView) convertView
					.findViewById(R.id.waichu_tv_type);
			viewHolder.waichu_tv_lp = (TextView) convertView
					.findViewById(R.id.waichu_tv_lp);
			viewHolder.waichu_tv_btn = (TextView) convertView
					.findViewById(R.id.waichu_tv_btn);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// 具体赋值详情
		PlanEntity plan = datas.get(position);
		
		// With no house type, the row shows only outtype. With any non-blank type, a suffix is
		// added. For example, outtype "X" with "s" gives "X - 出售".
		if (StringUtils.isNotBlank(plan.getHouseType())) {
			String houseType = "";
			if("s".equals(plan.getHouseType())){
				houseType = "出售";
			}else {
				// Every non-blank type other than "s" is shown as 出租.
				houseType = "出租";
			}
			viewHolder.waichu_tv_type.setText(plan.outtype+" - " + houseType);
		}else{
			viewHolder.waichu_tv_type.setText(plan.outtype);
		}
		
		
		viewHolder.waichu_tv_lp.setText(plan.outplace);
		viewHolder.waichu_tv_btn.setText(plan.getPlanstateName());

		// 设置item的单击、长按事件
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(v, position);
				}
			}
		});
		convertView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (onItemClickListener != null) {
					onItemClickListener.onItemLongClick(v, position);
				}
				// Returning true marks the long press as handled, so it is not also followed by a
				// click.
				return true;
			}
		});
		

		return convertView;
	}
	/**
	 * item点击事件的回调方法
	 */
	public interface OnItemClickListener {
		public void onItemClick(View view, int position);// 单击
		public void onItemLongClick(View view, int position);// 长按
	}
	/**
	 * Null until setOnItemClickListener is called. Until then, clicks and long presses do nothing.
	 */
	private OnItemClickListener onItemClickListener;
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

}
