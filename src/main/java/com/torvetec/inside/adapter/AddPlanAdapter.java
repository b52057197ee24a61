/*
 * Shows WaiChuBean records as checkable rows and keeps one Boolean flag per record, at the same
 * index, to remember which rows are ticked. The constructor copies the records into the adapter's
 * own list and then sizes the flags with initCheck, so both lists start the same length. Ticking a
 * box reads the row index from the box's tag and stores the new state through setCheck. Callers
 * read the choices back from getCheckList.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.entity.WaiChuBean;

import java.util.ArrayList;
import java.util.List;

public class AddPlanAdapter extends BaseAdapter {
	
	private List<WaiChuBean> waiChuBeanList = new ArrayList<WaiChuBean>();
	private Context context;
	/**
	 * Overwrites the flag at position, then redraws; position must be below getCount() or the list
	 * throws.
	 */
	public void setCheck(boolean isCheck , int position){
		checkList.set(position, isCheck);
		notifyDataSetChanged();
	}
	/**
	 * Rebuilds the flags with one entry per record, all set to the given value, so passing true
	 * ticks every row.
	 */
	public void initCheck(boolean ischeck){
		checkList.clear();
		for(int i = 0; i<waiChuBeanList.size();i++) 
			checkList.add(ischeck);
	}
	/**
	 * Returns the live flag list rather than a copy, so entry i tells whether record i is ticked.
	 */
	public List<Boolean> getCheckList(){
		return checkList;
	}
	private List<Boolean> checkList;
	  class ViewHolder {
			 CheckBox checkbox;
			 TextView wc_type;
			 TextView wc_help;
			 TextView wc_place;
		  }
	  public AddPlanAdapter(Context context,List<WaiChuBean> _waiChuBeanList){
		  this.context = context;
		  waiChuBeanList.clear();
		  this.waiChuBeanList.addAll(_waiChuBeanList);
		  checkList = new ArrayList<Boolean>();
		  initCheck(false);
	  }
	@Override
	public int getCount() {
		return waiChuBeanList.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		View v = LayoutInflater.from(context).inflate(R.layout.add_plan_item,
				null);
		holder.checkbox = (CheckBox) v.findViewById(R.id.checkbox);
		holder.wc_type = (TextView) v.findViewById(R.id.wc_type);
		holder.wc_help = (TextView) v.findViewById(R.id.wc_help);
		holder.wc_place = (TextView) v.findViewById(R.id.wc_place);
		v.setTag(holder);
		holder.checkbox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						int checkPosition = (Integer) buttonView.getTag();
						setCheck(isChecked,checkPosition);
						notifyDataSetChanged();
					}

				});
		// The tag must be set before setChecked below, because that call can fire the listener,
		// which unboxes this tag to find the row.
		holder.checkbox.setTag(position);
		// A house type of exactly "s" is shown as for sale; any other value, null included, is
		// shown as for rent.
		String wc_houseType = "s".equals(waiChuBeanList.get(position)
				.getHouseType()) ? "出售" : "出租";
		holder.wc_type.setText(waiChuBeanList.get(position).getOuttype() + "/"
				+ wc_houseType);
		holder.wc_help.setText(waiChuBeanList.get(position).getOutdesc());
		holder.wc_place.setText(waiChuBeanList.get(position).getOutplace());
		
		holder.checkbox.setChecked(checkList.get(position));
		return v;
	}
	
}
