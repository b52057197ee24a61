/*
 * Shows follow-up records as list rows, recycling each row through a view holder stored in its
 * tag. Each bind fills the poster's department and name, the time and the comment text. It shows
 * the sound button only when the record has an audio address, and the highlight tag only when the
 * essence flag is "1". Tapping the sound button turns the record's audio address into a token URL
 * and passes it to the shared Mp3Player instance.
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
import com.torvetec.inside.component.Mp3Player;
import com.torvetec.inside.entity.RentFollowBean;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.utils.MyUtils;

import java.util.List;

public class RentFllowAdapter extends BaseAdapter {

	/**
	 * Read again on every bind and on every sound click, so a position must keep pointing at the
	 * same record until its row is rebound.
	 */
	List<RentFollowBean> fllowList;
	Context context;
	 
	public RentFllowAdapter(List<RentFollowBean> fllowList, Context context) {
		super();
		this.fllowList = fllowList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return fllowList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the record, so callers that need the bean must index
		// the list themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder{
		private TextView sale_state;
		private TextView creatName;
		private TextView creatTime;
		private TextView creatContent;
		private ImageView soundBtn;
		private TextView tvJingHua;
	}
	
	@Override
	public View getView(final int position, View rowView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A null rowView means a new row; the holder is built once and kept as the tag, so later
		// binds skip the findViewById lookups.
		if (rowView == null) {
			viewHolder = new ViewHolder();
			LayoutInflater inflater = LayoutInflater.from(context);
			rowView = inflater.inflate(R.layout.fllow_item, null);
			viewHolder.sale_state=(TextView) rowView.findViewById(R.id.tvName);
			viewHolder.creatName=(TextView) rowView.findViewById(R.id.tvTitle);
			viewHolder.creatTime=(TextView) rowView.findViewById(R.id.hosue_detail_genTime2);
			viewHolder.creatContent=(TextView) rowView.findViewById(R.id.hosue_detail_genContent2);
			viewHolder.tvJingHua=(TextView) rowView.findViewById(R.id.tvJingHua);
			viewHolder.soundBtn=(ImageView) rowView.findViewById(R.id.sound_btn);
			rowView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder) rowView.getTag();
		}
		fllowList.get(position).getStatus();
		// Cleared on every bind so a recycled row never shows text left from an earlier record.
		viewHolder.sale_state.setText("");
		viewHolder.creatName.setText(fllowList.get(position).getFllowUserDeptName()+"："+ fllowList.get(position).getFollwUserName());
		viewHolder.creatTime.setText(fllowList.get(position).getFollowTimeStr());
		viewHolder.creatContent.setText(fllowList.get(position).getFollowupcomments());
		// Both branches set visibility because a recycled row keeps whatever state its last record
		// left behind.
		if(StringUtils.isNotEmpty(fllowList.get(position).getRecordaddress())){
			viewHolder.soundBtn.setVisibility(View.VISIBLE);
		}else {
			viewHolder.soundBtn.setVisibility(View.GONE);
		}

		// Each bind replaces the earlier listener, so a recycled row plays the audio of the
		// position it now shows; the address is read when tapped, not when bound.
		viewHolder.soundBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = MyUtils.getTokenUrl(fllowList.get(position)
						.getRecordaddress());
				Mp3Player.getInstance().playMp3(url);
			}
		});


		//是否是精华
		if("1".equals(fllowList.get(position).getIsEssence())){
			viewHolder.tvJingHua.setVisibility(View.VISIBLE);
		}else {
			viewHolder.tvJingHua.setVisibility(View.GONE);
		}		
		return rowView;
	}

}
