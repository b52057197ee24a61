/*
 * Turns each `KeYuan` customer record into a list row. The row shows name with sex and score,
 * code, zone, estate, school, price or rent, house type, floor range, floor type, decoration and
 * area. `getView` inflates `list_tourists_item` only for a new view and caches its children in a
 * static `ViewHolder`. It then fills each field from `keYuanList` at the given position and hides
 * fields that have no data. The guest category decides whether the price line shows a sale price
 * in 万 or a rent in 元. `getItem` returns the position; `getItemId` also records it in `clickNum`.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.entity.KeYuan;
import com.torvetec.inside.myutils.WhiteUtils;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TouristFpkAdapter extends BaseAdapter {
	
	private ViewHolder viewHolder2 = null;
	private Boolean falg =true;
	
	/**
	 * Reassigned each time a row is inflated, so it refers to the most recently inflated row, not
	 * to any particular position.
	 */
	private LinearLayout houseres_ll_layout;
	
	private Context mContext;
	private View view;
	private int startX = 0;
	private int endX = 0;
	/**
	 * Holds whichever position `getItemId` was last asked about.
	 */
	private int clickNum;
	private String userId;
	/**
	 * The list passed to the constructor, read directly on every bind.
	 */
	private List<KeYuan> keYuanList;
	private Boolean iftrue = false;
	private int index = 1;
	private HorizontalScrollView closeHsView;
	
		/**
		 * Static, so holders keep no reference to the adapter. `action` and `content` are the
		 * `ll_action` and `ll_layout1` containers of the row.
		 */
		static class ViewHolder {
			ImageView house_Pic;
			TextView mTourPrice;
			TextView mTourName;
			TextView mTouristsDaikanTimes;
		    TextView mTouristsDaikanLasttimes;
		    TextView mTourAddressExcept;
		    TextView mTourZone;
		    TextView mTourFlooStyle;
		    TextView mTourFloor;
		    TextView mTourPay;
		    TextView mTourHouseStyle;
		    TextView mTourSchoolHouse;
		    TextView mTourRenvation;
		    TextView tourists_tv_floor;
		    TextView tourists_tv_area;
        public View action;
        public View content;
	}
	
	

	public TouristFpkAdapter(String mUserId, Context context, List<KeYuan> mList) {
		mContext = context;
		keYuanList = mList;
		userId = mUserId;
	}

	@Override
	public int getCount() {
		return keYuanList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the `Integer` position rather than the `KeYuan` record.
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
		if (convertView == null) {
			currentviewholder=new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.list_tourists_item, null);
			
			houseres_ll_layout = (LinearLayout)view.findViewById(R.id.houseres_ll_layout);
				// Hidden only when the row is inflated. Nothing in `getView` shows it again, so
				// recycled rows keep it hidden.
				view.findViewById(R.id.ll_house_detail4).setVisibility(View.GONE);
			
			currentviewholder.action=view.findViewById(R.id.ll_action);
			currentviewholder.content=view.findViewById(R.id.ll_layout1);
			currentviewholder.content.getLayoutParams();
			
			currentviewholder.house_Pic = (ImageView)view.findViewById(R.id.house_pic);
			currentviewholder.mTourName = (TextView)view.findViewById(R.id.tourists_tv_name);
			currentviewholder.mTourAddressExcept = (TextView)view.findViewById(R.id.tourists_tv_except);
			currentviewholder.mTourZone = (TextView)view.findViewById(R.id.tourists_tv_zone);
			currentviewholder.mTourHouseStyle = (TextView)view.findViewById(R.id.tourists_tv_houseStyle);
			currentviewholder.mTourSchoolHouse = (TextView)view.findViewById(R.id.tourists_tv_schoolHouse);
			currentviewholder.mTourPrice = (TextView)view.findViewById(R.id.tourists_tv_price);
			currentviewholder.mTourPay = (TextView)view.findViewById(R.id.tourists_tv_pay);
			currentviewholder.mTourFloor = (TextView)view.findViewById(R.id.tourists_tv_floor);
			currentviewholder.mTourFlooStyle = (TextView)view.findViewById(R.id.tourists_tv_floorStyle);
			currentviewholder.mTourRenvation = (TextView)view.findViewById(R.id.tourists_tv_renovation);
			
			currentviewholder.tourists_tv_area = (TextView)view.findViewById(R.id.tourists_tv_area);
			// Looks up the same id as `mTourFloor`, so both holder fields point at one `TextView`.
			currentviewholder.tourists_tv_floor = (TextView)view.findViewById(R.id.tourists_tv_floor);
			
			
			currentviewholder.mTouristsDaikanTimes=(TextView)view.findViewById(R.id.tv_daikan_times);
            currentviewholder.mTouristsDaikanLasttimes=(TextView)view.findViewById(R.id.tv_daikan_lasttimes);
			view.setTag(currentviewholder);
		} else {
			currentviewholder = (ViewHolder) convertView.getTag();
			view = convertView;
		}
		 // 配置数据
		String sex = ("M".equals(keYuanList.get(position).getSex())?"/男/":"/女/") + keYuanList.get(position).getScore() +"分";
		
		
		// Combines username, sex and score. Any sex other than "M", null included, reads as 女:
		// username "A" with "M" and score 80 shows "A/男/80分".
		currentviewholder.mTourName.setText(keYuanList.get(position).getUsername()+sex);
		
		// The pay view is given the customer's `kycode`, not a payment amount.
		currentviewholder.mTourPay.setText(keYuanList.get(position).getKycode());
		
		if (StringUtils.isNotBlank(keYuanList.get(position).getZoneName())){
			currentviewholder.mTourZone.setVisibility(View.VISIBLE);
			currentviewholder.mTourZone.setText(keYuanList.get(position).getZoneName());
		}else{
			currentviewholder.mTourZone.setVisibility(View.GONE);
		}
		if (StringUtils.isNotBlank(keYuanList.get(position).getLpName())){
			currentviewholder.mTourAddressExcept.setText(keYuanList.get(position).getLpName());
			currentviewholder.mTourAddressExcept.setVisibility(View.VISIBLE);
		}else {
			currentviewholder.mTourAddressExcept.setVisibility(View.GONE);
		}
		// Concatenates the two school names with no separator; a null name contributes "".
		if (StringUtils.isNotBlank(keYuanList.get(position).getPrimaryschoolName())||StringUtils.isNotBlank(keYuanList.get(position).getHighschoolName())){
			currentviewholder.mTourSchoolHouse.setText(StringUtils.defaultString(keYuanList.get(position).getPrimaryschoolName())+StringUtils.defaultString(keYuanList.get(position).getHighschoolName()));
			currentviewholder.mTourSchoolHouse.setVisibility(View.VISIBLE);
		}else {
			currentviewholder.mTourSchoolHouse.setVisibility(View.GONE);
		}
		
		// Category "1" shows a total price in 万; any other value, null included, falls to the rent
		// branch. In both branches "0" at either end hides the line. Otherwise one non-blank end
		// is enough, and the missing end prints as "": low "100" with high null reads "100-万".
		if ("1".equals(keYuanList.get(position).getGuestCategory())){
			/**二手房的客户信息*/
			if ("0".equals(keYuanList.get(position).getLowprice()) || "0".equals(keYuanList.get(position).getTotalpricehigh()) ){
				currentviewholder.mTourPrice.setVisibility(View.GONE);
			}else if (StringUtils.isNotBlank(keYuanList.get(position).getLowprice())||StringUtils.isNotBlank(keYuanList.get(position).getTotalpricehigh())){
				currentviewholder.mTourPrice.setText(StringUtils.defaultString(keYuanList.get(position).getLowprice())+"-"+StringUtils.defaultString(keYuanList.get(position).getTotalpricehigh())+"万");
				currentviewholder.mTourPrice.setVisibility(View.VISIBLE);
			}else{
				currentviewholder.mTourPrice.setVisibility(View.GONE);
			}
		}else{
			// Rent works the same way in 元: "2000" and "3000" read "2000-3000元".
			if ("0".equals(keYuanList.get(position).getMinRent()) || "0".equals(keYuanList.get(position).getMaxRent()) ){
				currentviewholder.mTourPrice.setVisibility(View.GONE);
			}else if (StringUtils.isNotBlank(keYuanList.get(position).getMinRent())||StringUtils.isNotBlank(keYuanList.get(position).getMaxRent())){
				currentviewholder.mTourPrice.setText(StringUtils.defaultString(keYuanList.get(position).getMinRent())+"-"+StringUtils.defaultString(keYuanList.get(position).getMaxRent())+"元");
				currentviewholder.mTourPrice.setVisibility(View.VISIBLE);
			}else{
				currentviewholder.mTourPrice.setVisibility(View.GONE);
			}
		}
		String houseType = WhiteUtils.getHouseType(keYuanList.get(position).getRoomNums(),keYuanList.get(position).getHallNums(),keYuanList.get(position).getToiletNums());
		// Shown only when `WhiteUtils.getHouseType` returns non-blank text for the room, hall and
		// toilet counts.
		if (StringUtils.isNotBlank(houseType)){
			currentviewholder.mTourHouseStyle.setVisibility(View.VISIBLE);
			currentviewholder.mTourHouseStyle.setText(houseType);
		}else{
			currentviewholder.mTourHouseStyle.setVisibility(View.GONE);
		}
		
		
		// "0" at either end hides the range. Both ends must be non-empty, and whitespace counts as
		// present because `isNotEmpty` is used: "5" and "18" read "5-18层".
		if ("0".equals(keYuanList.get(position).getLowfloor()) || "0".equals(keYuanList.get(position).getHighfloor()) ){
			currentviewholder.mTourFloor.setVisibility(View.GONE);
		}else if (StringUtils.isNotEmpty(keYuanList.get(position).getLowfloor())&&StringUtils.isNotEmpty(keYuanList.get(position).getHighfloor())){
			currentviewholder.mTourFloor.setVisibility(View.VISIBLE);
			currentviewholder.mTourFloor.setText(keYuanList.get(position).getLowfloor()+"-"+keYuanList.get(position).getHighfloor()+"层");
			
		}else{
			currentviewholder.mTourFloor.setVisibility(View.GONE);
		}
		
		if (keYuanList.get(position).getFloortypeName() != null && !"".equals(keYuanList.get(position).getFloortypeName())){
			currentviewholder.mTourFlooStyle.setText(keYuanList.get(position).getFloortypeName());
			currentviewholder.mTourFlooStyle.setVisibility(View.VISIBLE);
		}else {
			currentviewholder.mTourFlooStyle.setVisibility(View.GONE);
		}
		if (StringUtils.isNotBlank(keYuanList.get(position).getDecoratename())){
			currentviewholder.mTourRenvation.setVisibility(View.VISIBLE);
			currentviewholder.mTourRenvation.setText(keYuanList.get(position).getDecoratename());
		}else{
			currentviewholder.mTourRenvation.setVisibility(View.GONE);
		}
		
		// One non-blank end is enough; the other prints as "", so "80" with null reads "80-m²".
		if (StringUtils.isNotBlank(keYuanList.get(position).getSmallsize()) || StringUtils.isNotBlank(keYuanList.get(position).getLargearea())){
			currentviewholder.tourists_tv_area.setVisibility(View.VISIBLE);
			currentviewholder.tourists_tv_area.setText(StringUtils.defaultString(keYuanList.get(position).getSmallsize())+"-"+StringUtils.defaultString(keYuanList.get(position).getLargearea())+"m²");
		}else {
			currentviewholder.tourists_tv_area.setVisibility(View.GONE);
		}
		// Hidden on every bind, whatever the record holds.
		currentviewholder.mTouristsDaikanTimes.setVisibility(View.GONE);
		currentviewholder.mTouristsDaikanLasttimes.setVisibility(View.GONE);
		
		return view;

	}

}
