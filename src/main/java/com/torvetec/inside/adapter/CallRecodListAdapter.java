/*
 * Binds voice-analysis call records to the same record_call_item row layout. The party label,
 * detail text, direction icon, user name, call time and talk time come from each
 * VoiceAnalysisBean. Rows are recycled through convertView with a hand-filled ViewHolder kept in
 * the tag. Unlike CallRecodAdapter, the detail text is shown as stored, a talk time of "0"
 * switches to the missed-call icon, and the count view is always cleared.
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
import com.torvetec.inside.entity.VoiceAnalysisBean;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CallRecodListAdapter extends BaseAdapter {
	Context mContext;
	List<VoiceAnalysisBean>recordList;
	
	public CallRecodListAdapter(Context context,List<VoiceAnalysisBean>record){
		this.mContext=context;
		this.recordList=record;

		
	}
	@Override
	public int getCount() {
		return recordList.size();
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
		ViewHolder viewHolder=null;

		if(convertView==null){
			viewHolder=new ViewHolder();
			convertView=LayoutInflater.from(mContext).inflate(R.layout.record_call_item, null);
			//通话记录-- 通话标签(买家，客户)
			viewHolder.mCallPeoleType=(TextView)convertView.findViewById(R.id.call_peopleType);
			//通话记录-- 通话姓名
			viewHolder.mCalllpName=(TextView)convertView.findViewById(R.id.call_lpName);
			//通话记录-- 电话标签(打电话被电话)
			viewHolder.mPhoneImgType=(ImageView)convertView.findViewById(R.id.phone_imgtype);
			//通话记录-- 抬头通话人，被打电话人
			viewHolder.mCallName=(TextView)convertView.findViewById(R.id.call_name_house);
			//通话记录-- 抬头通话时间，通话时间
			viewHolder.mCallTime=(TextView)convertView.findViewById(R.id.call_time);
			//通话记录-- 抬头通讯时长，通讯时间
			viewHolder.call_time2=(TextView)convertView.findViewById(R.id.call_time2);
			viewHolder.mAllCallNumber = (TextView)convertView.findViewById(R.id.all_callNumber);
			convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder)convertView.getTag();

		}
		//电话类型
		if(StringUtils.isNotBlank(recordList.get(position).getCalltype())){
			// The detail is set for any non-blank call type and cleared again only for unknown
			// codes, so codes "1", "2", "3" and "8" all show it unchanged.
			viewHolder.mCalllpName.setText(recordList.get(position).getHousedetails());
			if("1".equals(recordList.get(position).getCalltype())){
				viewHolder.mCallPeoleType.setText("房主");

			}else if("2".equals(recordList.get(position).getCalltype())){
				viewHolder.mCallPeoleType.setText("客户");


			}else if("3".equals(recordList.get(position).getCalltype())){
				viewHolder.mCallPeoleType.setText("同事");


			}else if("8".equals(recordList.get(position).getCalltype())){
				viewHolder.mCallPeoleType.setText("公客");


			}else {
				viewHolder.mCallPeoleType.setText("未知");
				viewHolder.mCalllpName.setText("");
			}
		}else{
			viewHolder.mCallPeoleType.setText("未知");
			viewHolder.mCalllpName.setText("");
		}
		
		//拔打电话
		if(StringUtils.isNotBlank(recordList.get(position).getTab())){
			if("1".equals(recordList.get(position).getTab())){
				viewHolder.mPhoneImgType.setImageResource(R.drawable.ico_bc);

			}else{
				viewHolder.mPhoneImgType.setImageResource(R.drawable.ico_br);
			}

		}else{
			// A blank tab leaves no icon, though a talk time of "0" below can still set one.
			viewHolder.mPhoneImgType.setImageDrawable(null);
		}
		//电话通讯房盘信息 抬头中间通话客户
		if(StringUtils.isNotBlank(recordList.get(position).getUsername())){
			viewHolder.mCallName.setText(recordList.get(position).getUsername());
		}else{
			viewHolder.mCallName.setText("");
		}


		//电话 抬头右边通话时间
		if(StringUtils.isNotBlank(recordList.get(position).getCALLTIME())){
			// The call time is shown whole, with no trimming to 19 characters as in
			// CallRecodAdapter.
			viewHolder.mCallTime.setText(recordList.get(position).getCALLTIME());
		}else{
			viewHolder.mCallTime.setText("");
		}

		
		

		//电话 通讯时长
		if(StringUtils.isNotBlank(recordList.get(position).getTalktime())){
			String time = "";
			// parseInt throws on non-numeric talk time. Example: 125 seconds gives minute 2, hour
			// 0 and seconds 5, shown as "2分5秒"; minutes use 分 here, not 分钟.
			int seconduration = Integer.parseInt(recordList.get(position).getTalktime());
			int minute = seconduration / 60;
			int hour = minute / 60;
			minute = minute % 60;

			seconduration=seconduration%60%60;
			if(hour!=0){
				time+=hour+"小时";
			}
			if(minute!=0){
				time+=minute+"分";
			}
			if(seconduration!=0){
				time+=seconduration+"秒";
			}

			viewHolder.call_time2.setText(time);
			// Checked after the direction icon has been set, so a talk time of "0" replaces it
			// with the missed-call icon while the duration text stays empty.
			if("0".equals(recordList.get(position).getTalktime())){
				viewHolder.mPhoneImgType.setImageResource(R.drawable.ico_wj);
			}
		}else{
		viewHolder.call_time2.setText("");
		}

        
        // This adapter always leaves the count view of the shared row layout empty.
        viewHolder.mAllCallNumber.setText("");
		
		return convertView;
	}

	class ViewHolder{
		//通话记录-- 通话标签
		private TextView mCallPeoleType;
		//通话记录-- 通话姓名
		private TextView mCalllpName;
		//通话记录-- 抬头通话人
		private TextView mCallName;
		//通话记录-- 抬头通话时间
		private TextView mCallTime;
		//电话类型
		private ImageView mPhoneImgType;
		//通话时长
		private TextView call_time2;
		//电话号码
		private TextView mCalllpDhNum;
		//电话总条数
		private TextView mAllCallNumber;
	

	}
}
