/*
 * Turns each `TourColletion` entry into a list row summarising a buyer's wishes: expected estates,
 * zones, house type, school area, price, down payment, floors and decoration. `getView` inflates
 * `list_tourists_collect` or reuses a recycled row with its cached `ViewHolder`, then fills every
 * field from `listItem` at the given position. Fields with no data are hidden or cleared. Estate
 * names are rebuilt for the whole list on each call, and only the string at the row's position is
 * used. `getItem` hands back the position rather than the entry.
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
import com.torvetec.inside.entity.ExceptLoupan;
import com.torvetec.inside.entity.ExceptQu;
import com.torvetec.inside.entity.TourColletion;
import com.torvetec.inside.myutils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TouristCollectAdapter extends BaseAdapter {
	private Context mContext;
	private int mScreentWidth;
	private View view;
	int startX = 0;
	int endX = 0;
	/**
	 * Holds whichever position `getItemId` was last asked about.
	 */
	int clickNum;
	/**
	 * The same list object passed to the constructor; rows read it directly on every bind.
	 */
	List<TourColletion> listItem;
	class ViewHolder {
		ImageView house_Pic;
		TextView mTourName;
		TextView mTourAddress;  //楼盘期望
		TextView mTourAddressExcept;
		TextView mTourZone;   //区域
		TextView mTourHouseStyle;  //房型
		TextView mTourSchoolHouse;  //学区房
		TextView mTourPrice;   //价格
		TextView mTourPay;  //首付
		TextView mTourFloor;   //楼层
		TextView mTourFlooStyle;  //楼层类型
		TextView mTourRenvation;  //装修程度
	}

	public TouristCollectAdapter(Context context, List<TourColletion> mList,int width) {
		mContext = context;
		mScreentWidth=width;
		listItem =mList;
	}

	@Override
	public int getCount() {
		return listItem.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the `Integer` position, not the `TourColletion`, so callers must index
		// `listItem` themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		clickNum=position;
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder currentviewholder = null;
		View view = null;
		// Builds the holder only for a new view; a recycled view brings its holder back through
		// `getTag`.
		if (convertView == null) {
			currentviewholder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.list_tourists_collect, null);
			currentviewholder.house_Pic = (ImageView)view.findViewById(R.id.house_pic);
			currentviewholder.mTourName = (TextView)view.findViewById(R.id.tourCollect_tv_name);
			currentviewholder.mTourAddress = (TextView)view.findViewById(R.id.tourCollect_tv_exceptLp);
			currentviewholder.mTourAddressExcept = (TextView)view.findViewById(R.id.tourCollect_tv_except);
			currentviewholder.mTourZone = (TextView)view.findViewById(R.id.tourCollect_tv_zone);
			currentviewholder.mTourHouseStyle = (TextView)view.findViewById(R.id.tourCollect_tv_HouseStyle);
			currentviewholder.mTourSchoolHouse = (TextView)view.findViewById(R.id.tourCollect_tv_isSchool);
			currentviewholder.mTourPrice = (TextView)view.findViewById(R.id.tourCollect_tv_price);
			currentviewholder.mTourPay = (TextView)view.findViewById(R.id.tourCollect_tv_pay);
			currentviewholder.mTourFloor = (TextView)view.findViewById(R.id.tourCollect_tv_hosueFloor);
			currentviewholder.mTourFlooStyle = (TextView)view.findViewById(R.id.tourCollect_tv_floorStyle);
			currentviewholder.mTourRenvation = (TextView)view.findViewById(R.id.tourCollect_tv_decoratename);
			
			view.setTag(currentviewholder);
		} else {
			currentviewholder = (ViewHolder) convertView.getTag();
			view = convertView;
		}
		// Flattens the estate names of all entries into one list, which is then read by row
		// position. Each entry adds exactly one string: its estate names joined with commas,
		// or "" when its list is null or empty, so indexes match row positions.
		List<String> loupanlist = new ArrayList<String>();
		// Runs over every entry for each row drawn, so binding one row costs one join per entry in
		// the list.
		for (int i =0;i<listItem.size();i++){
			List<ExceptLoupan> exceptLoupanlist = listItem.get(i).getExceptList();
			if (exceptLoupanlist == null){
				loupanlist.add("");
			}else if(exceptLoupanlist.size() == 0){
				loupanlist.add("");
			}else{
				 StringBuilder names = new StringBuilder();
				 for (ExceptLoupan lp : exceptLoupanlist) {
				 	if (names.length() > 0){
				 		names.append(",");
				 	}
				 	names.append(lp.getLpname());
				 }
				 loupanlist.add(names.toString());
			}
		}
	
		/**区域列表*/
		List<String> zoneList = new ArrayList<String>();
		// Unlike the estate names, zones are read only for the entry at this position.
		List<ExceptQu> quList = listItem.get(position).getQuList();
		String quliststring = "";
		if (quList != null){
			for(int i = 0;i < quList.size(); i ++){
				zoneList.add(quList.get(i).getZoneName());
				// Every zone name is followed by a comma, so zones "A" and "B" give "A,B,".
				quliststring = quliststring + quList.get(i).getZoneName() +",";
			}
		}
		Logger.d("lpName", loupanlist.toString());
		// Preset so the field never keeps a recycled row's text if the size check below fails.
		currentviewholder.mTourAddress.setText("无期望楼盘");
		if (loupanlist.size()>position){
			// An empty string marks an entry with no estates. The estate label
			// `mTourAddressExcept` is then hidden along with the placeholder text.
			if (loupanlist.get(position) != null && !"".equals(loupanlist.get(position))){
				currentviewholder.mTourAddress.setText(loupanlist.get(position));
				currentviewholder.mTourAddressExcept.setVisibility(View.VISIBLE);
			}else{
				currentviewholder.mTourAddress.setText("无期望楼盘");
				currentviewholder.mTourAddressExcept.setVisibility(View.GONE);
			}
			
		}
		
		// A blank username shows the placeholder "未知". The name view is made visible here but
		// never hidden.
		if (StringUtils.isNotBlank(listItem.get(position).getUsername())){
			currentviewholder.mTourName.setVisibility(View.VISIBLE);
			currentviewholder.mTourName.setText(listItem.get(position).getUsername());
		}else{
			currentviewholder.mTourName.setText("未知");
		}
		// Clears the text rather than hiding the view, so a recycled row does not keep the
		// previous entry's zones.
		if (zoneList.size() != 0){
			if (StringUtils.isNotBlank(quliststring)){
				currentviewholder.mTourZone.setVisibility(View.VISIBLE);
				currentviewholder.mTourZone.setText(quliststring);
			}else{
				currentviewholder.mTourZone.setText("");
			}
		}else{
			currentviewholder.mTourZone.setText("");
		}
		
		if (StringUtils.isNotBlank(listItem.get(position).getHousetypename())){
			currentviewholder.mTourHouseStyle.setVisibility(View.VISIBLE);
			currentviewholder.mTourHouseStyle.setText(listItem.get(position).getHousetypename());
		}else{
			currentviewholder.mTourHouseStyle.setVisibility(View.GONE);
		}
		
		
		// Shows the fixed label when either school name is non-null and non-empty. Unlike the
		// `isNotBlank` checks nearby, a whitespace-only name counts as present.
		if (((listItem.get(position).getPrimaryschoolName())!=null && !(listItem.get(position).getPrimaryschoolName()).equals(""))
				||((listItem.get(position).getHighschoolName())!=null && !(listItem.get(position).getHighschoolName()).equals(""))){
			currentviewholder.mTourSchoolHouse.setVisibility(View.VISIBLE);
			currentviewholder.mTourSchoolHouse.setText("学区房");
		}else{
			currentviewholder.mTourSchoolHouse.setVisibility(View.GONE);
		}
		// Both ends must be non-blank. They are parsed as doubles, so "100" and "200" display as
		// "100.0-200.0万". Non-numeric text makes `parseDouble` throw `NumberFormatException`.
		if (StringUtils.isNotBlank(listItem.get(position).getLowprice())&&StringUtils.isNotBlank(listItem.get(position).getTotalpricehigh())){
			currentviewholder.mTourPrice.setVisibility(View.VISIBLE);
			double start = Double.parseDouble(listItem.get(position).getLowprice().trim());
			double end = Double.parseDouble(listItem.get(position).getTotalpricehigh().trim());
			currentviewholder.mTourPrice.setText(start + "-" + end +"万");
		}else{
			currentviewholder.mTourPrice.setVisibility(View.GONE);
		}
		
		if (StringUtils.isNotBlank(listItem.get(position).getDownpayment())){
			currentviewholder.mTourPay.setVisibility(View.VISIBLE);
			// Divides the amount by 10000 so it reads in units of 万: "300000" gives 30.0 and the
			// text "首付30.0万". Non-numeric text throws.
			double pay = Double.parseDouble(listItem.get(position).getDownpayment().trim())/10000;
			currentviewholder.mTourPay.setText("首付"+pay +"万");
		}else{
			currentviewholder.mTourPay.setText("");
		}
		
		
		if (listItem.get(position).getLowfloor() != null && !"".equals(listItem.get(position).getLowfloor())){
			currentviewholder.mTourFloor.setVisibility(View.VISIBLE);
			// A missing high floor becomes "" through `defaultString`, so low "3" with high null
			// reads "3-层".
			currentviewholder.mTourFloor.setText(listItem.get(position).getLowfloor()+"-"+StringUtils.defaultString(listItem.get(position).getHighfloor())+"层");
		}else{
			currentviewholder.mTourFloor.setText("");
		}
		if (listItem.get(position).getFloortypeName() != null && !"".equals(listItem.get(position).getFloortypeName())){
			currentviewholder.mTourFlooStyle.setVisibility(View.VISIBLE);
			currentviewholder.mTourFlooStyle.setText(listItem.get(position).getFloortypeName());
		}else{
			currentviewholder.mTourFlooStyle.setText("");
		}
		// Set with no check, unlike the other fields.
		currentviewholder.mTourRenvation.setText(listItem.get(position).getDecoratename());
		
		return view;
	}

}
