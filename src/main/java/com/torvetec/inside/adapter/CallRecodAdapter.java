/*
 * Binds call-record rows. From each RecordEntity it sets a party label from the call type, a
 * detail line, a direction icon, the other party's name, the call time, the talk time spelled out
 * in hours, minutes and seconds, and a repeat count. Rows are recycled through convertView with a
 * hand-filled ViewHolder kept in the tag. Each view is set on every bind, with empty text or no
 * image in the fallback cases, so a recycled row keeps nothing from its earlier entry.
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
import com.torvetec.inside.entity.RecordEntity;
import com.torvetec.inside.myutils.WhiteUtils;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 功能描述：<br/>
 * 拔/打电话记录
 */
public class CallRecodAdapter extends BaseAdapter {
	Context mContext;
	List<RecordEntity>mListRecoInfo;
	public CallRecodAdapter(Context context,List<RecordEntity>listRecoInfo){
		this.mContext=context;
		this.mListRecoInfo=listRecoInfo;
	}

	@Override
	public int getCount() {
		return mListRecoInfo.size();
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
			// The view lookups run only when a new row is inflated; recycled rows reuse the holder
			// saved by setTag below.
			convertView=LayoutInflater.from(mContext).inflate(R.layout.record_call_item, null);
			//通话记录-- 通话标签
			viewHolder.mCallPeoleType=(TextView)convertView.findViewById(R.id.call_peopleType);
			//通话记录-- 通话姓名
			viewHolder.mCalllpName=(TextView)convertView.findViewById(R.id.call_lpName);
			//通话记录-- 电话标签
			viewHolder.mPhoneImgType=(ImageView)convertView.findViewById(R.id.phone_imgtype);
			//通话记录-- 抬头通话人
			viewHolder.mCallName=(TextView)convertView.findViewById(R.id.call_name_house);
			//通话记录-- 抬头通话时间
			viewHolder.mCallTime=(TextView)convertView.findViewById(R.id.call_time);
			//通话记录-- 抬头通讯时长
			viewHolder.call_time2=(TextView)convertView.findViewById(R.id.call_time2);
			viewHolder.mAllCallNumber = (TextView)convertView.findViewById(R.id.all_callNumber);
			convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder)convertView.getTag();

		}
		//电话类型
		if(StringUtils.isNotBlank(mListRecoInfo.get(position).getCalltype())){
			// Codes "1", "2", "3" and "8" give the four labels; any other code and a blank one
			// both show 未知 with no detail text.
			if("1".equals(mListRecoInfo.get(position).getCalltype())){
				viewHolder.mCallPeoleType.setText("房主");
				if(StringUtils.isNotBlank(mListRecoInfo.get(position).getHousedetails())){
					// Only owner rows pass the detail through WhiteUtils.decode, keyed by the
					// entity's houguest id; the other labels show the detail as stored.
					String houseDetail=WhiteUtils.decode(mListRecoInfo.get(position).getHousedetails(), mListRecoInfo.get(position).getHouguestid());
					// When WhiteUtils.showRoomNo() is false, everything from the last space on is
					// dropped, e.g. "Tower 3 1201" becomes "Tower 3"; text with no space is kept
					// whole.
					if(!WhiteUtils.showRoomNo()){
						int spacePos = houseDetail.lastIndexOf(" ");
						if(spacePos >= 0){
							houseDetail = houseDetail.substring(0, spacePos);
						}
					}
					viewHolder.mCalllpName.setText(houseDetail);
				}else{
					viewHolder.mCalllpName.setText("");
				}

			}else if("2".equals(mListRecoInfo.get(position).getCalltype())){
				viewHolder.mCallPeoleType.setText("客户");
				if(StringUtils.isNotBlank(mListRecoInfo.get(position).getHousedetails())){
					viewHolder.mCalllpName.setText(mListRecoInfo.get(position).getHousedetails());
				}else{
					viewHolder.mCalllpName.setText("");
				}

			}else if("3".equals(mListRecoInfo.get(position).getCalltype())){
				viewHolder.mCallPeoleType.setText("同事");
				if(StringUtils.isNotBlank(mListRecoInfo.get(position).getHousedetails())){
					viewHolder.mCalllpName.setText(mListRecoInfo.get(position).getHousedetails());
				}else{
					viewHolder.mCalllpName.setText("");
				}

			}else if("8".equals(mListRecoInfo.get(position).getCalltype())){
				viewHolder.mCallPeoleType.setText("公客");
				if(StringUtils.isNotBlank(mListRecoInfo.get(position).getHousedetails())){
					viewHolder.mCalllpName.setText(mListRecoInfo.get(position).getHousedetails());
				}else{
					viewHolder.mCalllpName.setText("");
				}

			}else {
				viewHolder.mCallPeoleType.setText("未知");
				viewHolder.mCalllpName.setText("");
			}
		}else{
			viewHolder.mCallPeoleType.setText("未知");
			viewHolder.mCalllpName.setText("");
		}
		//电话 通讯时长
		if(StringUtils.isNotBlank(mListRecoInfo.get(position).getTalktime())){
			 String time = "";
	            // Talk time must be a whole number of seconds, since parseInt throws on any other
	            // text. Example: 3725 gives minute 62, hour 1, minute 2 and seconds 5, shown as
	            // "1小时2分钟5秒". Zero parts are skipped, so 0 shows as empty text.
	            int seconduration = Integer.parseInt(mListRecoInfo.get(position).getTalktime());
	            int minute = seconduration / 60;
	            int hour = minute / 60;
	            minute = minute % 60;

	            seconduration=seconduration%60%60;
	            if(hour!=0){
	                time+=hour+"小时";
	            }
	            if(minute!=0){
	                time+=minute+"分钟";
	            }
	            if(seconduration!=0){
	                time+=seconduration+"秒";
	            }
			viewHolder.call_time2.setText(time);
		}else{
		viewHolder.call_time2.setText("");
		}
      //电话 拔/接 标签设置
		if(StringUtils.isNotBlank(mListRecoInfo.get(position).getTab())){
			if("1".equals(mListRecoInfo.get(position).getTab())){
				viewHolder.mPhoneImgType.setImageResource(R.drawable.ico_bc);//拔
			}else{
				viewHolder.mPhoneImgType.setImageResource(R.drawable.ico_br);//接
			}

		}else{
			viewHolder.mPhoneImgType.setImageDrawable(null);
		}
		// 拨打电话未接
		String callstate = mListRecoInfo.get(position).getCallstate();
		if (callstate != null && !callstate.equals("")) {
			if (callstate.equals("false")) {
				viewHolder.mPhoneImgType
						.setImageResource(R.drawable.ico_wj);
			}
		}



		//电话通讯房盘信息 抬头中间通话客户
		if(StringUtils.isNotBlank(mListRecoInfo.get(position).getCallusername())){
			viewHolder.mCallName.setText(mListRecoInfo.get(position).getCallusername());
		}else{
			viewHolder.mCallName.setText("");
		}


		//电话 抬头右边通话时间
		if(StringUtils.isNotBlank(mListRecoInfo.get(position).getCalltime())){
			// Keeps the first 19 characters of the call time; a non-blank value shorter than that
			// throws StringIndexOutOfBoundsException.
			viewHolder.mCallTime.setText(mListRecoInfo.get(position).getCalltime().substring(0,19));
		}else{
		viewHolder.mCallTime.setText("");
		}
		if(StringUtils.isNotBlank(mListRecoInfo.get(position).getCount())){
			// A count of "1" shows nothing; any other non-blank count is shown in brackets, e.g.
			// "3" becomes "(3)".
			if(!"1".equals(mListRecoInfo.get(position).getCount())){
				viewHolder.mAllCallNumber.setText("(" + mListRecoInfo.get(position).getCount() + ")");
			}else{
				viewHolder.mAllCallNumber.setText("");
			}
		}else{
			viewHolder.mAllCallNumber.setText("");
		}
		
		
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
