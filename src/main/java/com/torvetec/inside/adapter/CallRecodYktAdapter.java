/*
 * Binds call-record beans to rows of a list view, each row showing a labelled contact name, an
 * incoming or outgoing marker, the call user name and a shortened call time. getView reuses
 * recycled rows through a ViewHolder kept in the view tag, then fills every field from the bean at
 * that position. The list is read on every getCount and getView call and can be swapped with
 * setDate.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.torvetec.inside.R;
import com.torvetec.inside.entity.VoiceAnalysisBean;
import com.torvetec.inside.myutils.WhiteUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CallRecodYktAdapter extends BaseAdapter {
	Context mContext;
	List<VoiceAnalysisBean> mListRecoInfo;

	public CallRecodYktAdapter(Context context, List<VoiceAnalysisBean> listRecoInfo) {
		this.mContext = context;
		this.mListRecoInfo = listRecoInfo;
	}
	/**
	 * Replaces the backing list without notifying the view; rows change only after the caller
	 * invokes notifyDataSetChanged.
	 */
	public void setDate(List<VoiceAnalysisBean> listRecoInfo) {
		this.mListRecoInfo = listRecoInfo;;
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
		ViewHolder holder = null;
		// A null convertView means there is no row to recycle, so one is inflated and its child
		// views are cached in a holder stored as the tag, letting later recycled rows skip
		// findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.record_call_item2, null);
			holder.mCalllpName = (TextView) convertView.findViewById(R.id.name_tv);
			holder.mPhoneImgType = (ImageView) convertView.findViewById(R.id.call_type_iv);
			holder.mCallName = (TextView) convertView.findViewById(R.id.number_tv);
			holder.mCallTime = (TextView) convertView.findViewById(R.id.date_tv);
			holder.mAllCallNumber = (TextView) convertView.findViewById(R.id.all_callNumber);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		//电话/微信房主 客户反显  对方电话/微信
		if(StringUtils.isNotBlank(mListRecoInfo.get(position).getCalltype())){
			if ("1".equals(mListRecoInfo.get(position).getCalltype())) {//房主
				if(StringUtils.isNotBlank(mListRecoInfo.get(position).getHousedetails())){
					String housedetails = mListRecoInfo.get(position).getHousedetails();
					// Keeps everything up to and including the last '#', so "A#3#501" becomes
					// "A#3#"; with no '#' lastIndexOf gives -1 and the result is empty.
					housedetails = housedetails.substring(0,housedetails.lastIndexOf("#")+1);
					String houseOwenr = "房主_"+mListRecoInfo.get(position).getHousedetails();
					// When the flag is on, the label is the owner prefix plus the untrimmed
					// details; otherwise it is only the trimmed part, with no prefix.
					if(WhiteUtils.isShowRoomNoByCall()){
						holder.mCalllpName.setText(houseOwenr);
					}else {
						holder.mCalllpName.setText(housedetails);
					}
				}else {
					holder.mCalllpName.setText("");
				}
			} else if ("2".equals(mListRecoInfo.get(position).getCalltype())) {//客户
				if(StringUtils.isNotBlank(mListRecoInfo.get(position).getHousedetails())){
					holder.mCalllpName.setText("客户_"+mListRecoInfo.get(position).getHousedetails());
				}else {
					holder.mCalllpName.setText("");
				}
			} else if ("3".equals(mListRecoInfo.get(position).getCalltype())) {//同事
				if(StringUtils.isNotBlank(mListRecoInfo.get(position).getHousedetails())){
					holder.mCalllpName.setText("同事_"+mListRecoInfo.get(position).getHousedetails());
				}else {
					holder.mCalllpName.setText("");
				}
			} else if ("8".equals(mListRecoInfo.get(position).getCalltype())) {//公客
				if(StringUtils.isNotBlank(mListRecoInfo.get(position).getHousedetails())){
					holder.mCalllpName.setText("公客_"+mListRecoInfo.get(position).getHousedetails());
				}else {
					holder.mCalllpName.setText("");
				}
			}else {
				holder.mCalllpName.setText("未知");
			}
		}else {
			holder.mCalllpName.setText("未知");
		}

		//电话来去电
		if(StringUtils.isNotBlank(mListRecoInfo.get(position).getTab())){
			if ("1".equals(mListRecoInfo.get(position).getTab())) {
				//去电
				holder.mPhoneImgType.setImageResource(R.drawable.call_out);
				setTextColor(holder.mCalllpName,R.color.text_gray);
			} else {
				//来电，通话时长为0时标红
				holder.mPhoneImgType.setImageResource(R.color.white_easy_photos);
				if ("0".equals(mListRecoInfo.get(position).getTalktime())) {
					setTextColor(holder.mCalllpName,android.R.color.holo_red_light);
				} else {
					setTextColor(holder.mCalllpName,R.color.text_gray);
				}
			}
		}else {
			holder.mPhoneImgType.setImageDrawable(null);
		}
		//电话号码
		if(StringUtils.isNotBlank(mListRecoInfo.get(position).getCallusername())){
			holder.mCallName.setText(mListRecoInfo.get(position).getCallusername());
		}else {
			holder.mCallName.setText("");
		}

		//通话时间
		if(StringUtils.isNotBlank(mListRecoInfo.get(position).getCALLTIME())){
			SimpleDateFormat defaultFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat format = new SimpleDateFormat("yyyy");
			//先获得当前通话时间信息
			long nowTime = TimeUtils.string2Millis(mListRecoInfo.get(position).getCALLTIME().substring(0, 19),defaultFormat);
			String result = TimeUtils.millis2String(nowTime,format);
			String sysYear = getSysYear();
			boolean today = TimeUtils.isToday(nowTime);
			// A call from today shows HH:mm, one from another day this year shows month and day,
			// and one from another year also shows the year.
			if (sysYear.equals(result)) {
				//当前年
				if(today){
					//这一天
					result = TimeUtils.millis2String(nowTime,new SimpleDateFormat("HH:mm"));
					holder.mCallTime.setText(result);
				}else {
					result = TimeUtils.millis2String(nowTime,new SimpleDateFormat("MM月dd日"));
					holder.mCallTime.setText(result);
				}
			} else {
				//不是当前年
				result = TimeUtils.millis2String(nowTime,new SimpleDateFormat("yyyy年MM月dd日"));
				holder.mCallTime.setText(result);
			}
		}else {
			holder.mCallTime.setText("");
		}

		return convertView;
	}

	private void setTextColor(TextView view,int id){
		view.setTextColor(ContextCompat.getColor(mContext,id));
	}

	/**
	 * Returns the current year in the default time zone as a decimal string, for comparison with
	 * the call year formatted as yyyy.
	 */
	public static String getSysYear(){
		Calendar date = Calendar.getInstance();
		int year = date.get(Calendar.YEAR);
		return String.valueOf(year);
	}

	class ViewHolder {
		private ImageView mPhoneImgType;
		private TextView mCallName;
		private TextView mCalllpName;
		private TextView mCallTime;
		private TextView mAllCallNumber;
		private TextView call_time2;
	}
}
