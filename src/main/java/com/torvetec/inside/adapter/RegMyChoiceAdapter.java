/*
 * Shows a list of strings with one selected row, marked by a visible image and a green title,
 * while all others show a black title with the image hidden. The selected index starts at 0, so
 * the first row is marked before any call to changeSelected.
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

import java.util.ArrayList;

public class RegMyChoiceAdapter extends BaseAdapter {
	private ArrayList<String> message= new ArrayList<String>();
	Context context;
	int mSelect = 0;
	String quyu;
	int index=0;
	
	public RegMyChoiceAdapter(Context context,ArrayList<String> message){
		this.context=context;
		this.message=message;
		
	}
	/**
	 * Refreshes the list only when the selection actually moves; passing the current index does
	 * nothing.
	 */
	public void changeSelected(int positon){
		 if(positon != mSelect){   
			 mSelect = positon;   
	         notifyDataSetChanged();   
	         }  
	    }  
	
	@Override
	public int getCount() {
		
		return message.size();
	}

	@Override
	public Object getItem(int position) {
		return message.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		
		
		ViewHolder holder;
		if(convertView==null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.list_state_choice, null);
			holder.tv_title = (TextView) convertView.findViewById(R.id.choice_tv_title);
			holder.img_state_pic = (ImageView) convertView.findViewById(R.id.choice_img_pic);
			
			
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		
		holder.tv_title.setText(message.get(position).toString());
		// Both branches set visibility and colour so a recycled row drops the marking of the row
		// it showed before.
		if (mSelect == position) {  
			holder.img_state_pic.setVisibility(View.VISIBLE); 
			holder.tv_title.setTextColor(Color.parseColor("#33bb77"));
          
        } else {  
        	holder.img_state_pic.setVisibility(View.GONE);
        	holder.tv_title.setTextColor(Color.parseColor("#000000"));
        }  
		
		
		
		return convertView;
	}

		class ViewHolder {
			
			TextView tv_title;
			ImageView img_state_pic;

			/**
			 * Replaces a null list with an empty one before refreshing, so getCount does not fail
			 * on it.
			 */
			public void changeData() {
				if (message == null) {
					message = new ArrayList<String>();

				}
                notifyDataSetChanged();

			}
		}
		


	
}
