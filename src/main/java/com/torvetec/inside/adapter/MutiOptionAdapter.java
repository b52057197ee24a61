/*
 * Shows ItemBean values as checkboxes and keeps each bean's selected flag in step with its box,
 * allowing at most maxNumber beans to be selected at once. When a check pushes the count of
 * selected beans over the limit, a dialog is shown and the check is undone in both the box and the
 * bean.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.torvetec.inside.R;
import com.torvetec.inside.entity.ItemBean;
import com.torvetec.inside.myutils.HintUtils;

import java.util.List;

public class MutiOptionAdapter extends BaseAdapter {
	
	public List<ItemBean> itemList;
	private Context context;
	private int maxNumber;
	
	public MutiOptionAdapter(Context context, List<ItemBean> itemList, int maxNumber) {
		this.maxNumber = maxNumber;
		this.context = context;
		this.itemList = itemList;
	}
	
	@Override
	public int getCount() {
		return itemList.size();
	}
	
	@Override
	public ItemBean getItem(int position) {
		return itemList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so no listener or
		// checked state carries over from another position.
		ViewHolder viewHolder = new ViewHolder(position);
		view = LayoutInflater.from(context).inflate(R.layout.zone_list_item, null);
		viewHolder.checkBox = (CheckBox) view.findViewById(R.id.item_CheckBox);
		view.setTag(viewHolder);
		// The listener reads the position back from this tag.
		viewHolder.checkBox.setTag(position);
		viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					itemList.get((Integer) buttonView.getTag()).setSelected(true);
					// With maxNumber 3 and three beans already selected, a fourth check makes the
					// count 4. The dialog then shows and the box is unchecked, and that uncheck
					// fires this listener again through its else branch.
					if (getSelectCount() > maxNumber) {
						HintUtils.showDialog(buttonView.getContext(), "错误", "", "最多只能选" + maxNumber + "项", null);
						buttonView.setChecked(false);
						itemList.get((Integer) buttonView.getTag()).setSelected(false);
					}
				} else {
					itemList.get((Integer) buttonView.getTag()).setSelected(false);
				}
			}
		});
		viewHolder.checkBox.setText(itemList.get(position).getValue());
		if (itemList.get(position).isSelected()) {
			viewHolder.checkBox.setChecked(true);
		}
		return view;
	}
	
	// 获取已经选中的数量
	private int getSelectCount() {
		int count = 0;
		for (int i = 0; i < itemList.size(); i++) {
			if (itemList.get(i).isSelected()) {
				count++;
			}
		}
		return count;
	}
	
	private class ViewHolder {
		CheckBox checkBox;
		
		public ViewHolder(final int position) {
			
		}
		
	}
	
}
