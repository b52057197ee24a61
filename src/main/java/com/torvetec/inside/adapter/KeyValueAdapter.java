/*
 * Single-choice list of KeyValueBean values. Each row shows the value text, and checked items also
 * show a check image and green text. The checked flag lives on the beans: changeSelected moves it
 * from the index tracked in mSelect to a new one and refreshes, while getView only reads it.
 * mSelect starts at -1, so flags set on beans before the first changeSelected are not cleared by
 * it.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.entity.KeyValueBean;

import java.util.List;

public class KeyValueAdapter extends BaseAdapter {
	
	private Context context;
	private List<KeyValueBean> dataList;
	/**
	 * Index of the bean this adapter last checked, or -1 before any selection.
	 */
	private int mSelect = -1;

	public KeyValueAdapter(Context context,List<KeyValueBean> dataList){
		this.context  = context;
		this.dataList = dataList;						
	}
	
	// 在selected属性改变后调用，更新Item项
	public void changeSelected(int position) { 
         // Selecting the current position again does nothing. The earlier item's flag is
         // cleared before the new item's flag is set.
         if (position != mSelect) {
        	 // The bounds check skips clearing when nothing was selected yet (-1) or the list has
        	 // shrunk below the old index.
        	 if (mSelect >= 0 && mSelect < dataList.size()) {
        		 dataList.get(mSelect).setChecked(false);
        	 }
        	 // The new position is not bounds-checked, so an index outside the list makes List.get
        	 // throw IndexOutOfBoundsException.
        	 dataList.get(position).setChecked(true);
             mSelect = position; 
             notifyDataSetChanged();
         } 
	}     
	
	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the list size, not the bean at the position.
		return dataList.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.list_state_choice, null);
			holder.tv_title = convertView.findViewById(R.id.choice_tv_title);
			holder.img_state_pic = convertView.findViewById(R.id.choice_img_pic);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_title.setText(dataList.get(position).getValue());
		// Both branches set visibility and colour so a recycled row never keeps the previous
		// item's checked look.
		if(dataList.get(position).isChecked()){
			holder.img_state_pic.setVisibility(View.VISIBLE);
			holder.tv_title.setTextColor(Color.parseColor("#33bb77"));
		}else{
			holder.img_state_pic.setVisibility(View.GONE);
			holder.tv_title.setTextColor(Color.parseColor("#000000"));
		}
	
		return convertView;
	}
	class ViewHolder{
		ImageView img_state_pic;
		TextView  tv_title;
	}

}
