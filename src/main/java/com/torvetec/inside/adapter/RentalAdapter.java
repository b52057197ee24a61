/*
 * Binds rental listings to list rows through one shared view holder field. getView either inflates
 * a row and fills that field through initViews, or reloads the field from the row's tag.
 * setInfoShow then writes every visible value into whatever holder the field holds at that moment.
 * The row shows a thumbnail, the collect/show tag, layout and decoration, a floor label, and
 * building and unit numbers. It also shows the property type, rent, area, payment mode, key and
 * video markers, and one on/off badge per facility flag "Y". Because the holder is shared, getView
 * must set it before setInfoShow runs.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.entity.RentalBean;
import com.torvetec.inside.login.SysConfigUtils;
import com.torvetec.inside.myutils.BizHouseUtil;
import com.torvetec.inside.myutils.ImgLoader;
import com.torvetec.inside.myutils.ImgUtils;
import com.torvetec.inside.myutils.MathUitls;
import com.torvetec.inside.myutils.WhiteUtils;
import com.torvetec.inside.utils.ConnectUrl;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class RentalAdapter extends BaseAdapter {
	private Context mContext;
	private List<RentalBean> datas;
	/**
	 * Shared across all rows and swapped on each getView call; setInfoShow always writes into the
	 * row bound most recently.
	 */
	private ViewHolder viewHolder = null;

	public RentalAdapter(Context context, List<RentalBean> data) {
		this.mContext = context;
		this.datas = data;
	}

	@Override
	public int getCount() {
		return this.datas.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike the other adapters here, this returns the bean itself, so callers can cast the
		// result to RentalBean.
		return this.datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means a new row: the holder is created first because initViews writes
		// into this field, then stored as the tag for reuse.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(this.mContext).inflate(
					R.layout.list_new_rental, null);
			initViews(convertView);
			convertView.setTag(viewHolder);
		} else {
			// Reusing the row's own holder points the shared field at this row's views before
			// setInfoShow writes to them.
			viewHolder = (ViewHolder) convertView.getTag();
		}

		setInfoShow(datas.get(position));
		return convertView;
	}

	/**
	 * Expects the shared field to hold a fresh holder; it fills every view that setInfoShow
	 * writes, so a view left unassigned here would fail at bind time.
	 */
	private void initViews(View convertView) {
		viewHolder.rentalres_Pic = (ImageView) convertView
				.findViewById(R.id.rentalres_pic);
		viewHolder.rentalres_Address = (TextView) convertView
				.findViewById(R.id.rentalres_address);
		viewHolder.rentalres_Decoration = (TextView) convertView
				.findViewById(R.id.rentalres_decoration);
		viewHolder.rentalres_Price = (TextView) convertView
				.findViewById(R.id.rentalres_pirce);
		viewHolder.rentalres_Apartment = (TextView) convertView
				.findViewById(R.id.rentalres_apartment);
		viewHolder.rentalres_Area = (TextView) convertView
				.findViewById(R.id.rentalres_area);
		viewHolder.rentalres_small_Address = (TextView) convertView
				.findViewById(R.id.rentalres_small_address);
		viewHolder.rentalres_floor_type = (TextView) convertView
				.findViewById(R.id.rentalres_floor_type);
		viewHolder.rentalres_Allrental = (TextView) convertView
				.findViewById(R.id.rentalres_all);

		viewHolder.rentalres_houseNum = (TextView) convertView
				.findViewById(R.id.retalres_house_num);

		viewHolder.rentalres_airconditioner = (TextView) convertView
				.findViewById(R.id.rentalres_airconditioner);
		viewHolder.rentalres_iswife = (TextView) convertView
				.findViewById(R.id.rentalres_iswife);
		viewHolder.rentalres_refrigerator = (TextView) convertView
				.findViewById(R.id.rentalres_rental);
		viewHolder.rentalres_wash = (TextView) convertView
				.findViewById(R.id.rentalres_wash);
		viewHolder.rentalres_heater = (TextView) convertView
				.findViewById(R.id.rentalres_heater);
		viewHolder.rentalres_waterheater = (TextView) convertView
				.findViewById(R.id.rentalres_waterheater);
		viewHolder.rentalres_fgas = (TextView) convertView
				.findViewById(R.id.rentalres_fgas);
		viewHolder.rentalres_jiaju = (TextView) convertView
				.findViewById(R.id.rentalres_jiaju);
		viewHolder.rentalres_bed = (TextView) convertView
				.findViewById(R.id.rentalres_bed);
		viewHolder.rentalres_tv = (TextView) convertView
				.findViewById(R.id.rentalres_tv);
		viewHolder.rentalres_layer = (TextView) convertView
				.findViewById(R.id.rentalres_layer);
		viewHolder.tvPublishDate = (TextView) convertView
				.findViewById(R.id.tvPublishDate);
		viewHolder.imgSelect = (ImageView) convertView
				.findViewById(R.id.imgSelect);
		viewHolder.videoTag = (ImageView) convertView
				.findViewById(R.id.videoTag);
		viewHolder.tvTao = (TextView) convertView.findViewById(R.id.tvTao);
		viewHolder.tvKey = (TextView) convertView.findViewById(R.id.tvKey);
		
		viewHolder.llCreateTime = (LinearLayout) convertView.findViewById(R.id.llCreateTime);
		viewHolder.llColDesc = (LinearLayout) convertView.findViewById(R.id.llColDesc);
		viewHolder.tvColDesc = (TextView) convertView.findViewById(R.id.tvColDesc);
	}

	private class ViewHolder {
		private ImageView rentalres_Pic;
		private TextView rentalres_Address;
		private TextView rentalres_Decoration;
		private TextView rentalres_Price;
		private TextView rentalres_Apartment;
		private TextView rentalres_Area;
		private TextView rentalres_small_Address;
		private TextView rentalres_floor_type;
		private TextView rentalres_Allrental;
		private TextView rentalres_houseNum;
		private TextView rentalres_tv, rentalres_bed, rentalres_jiaju,
				rentalres_fgas, rentalres_heater, rentalres_waterheater,
				rentalres_airconditioner, rentalres_iswife, rentalres_wash,
				rentalres_refrigerator, rentalres_layer;
		private TextView tvPublishDate;
		private TextView tvTao,tvKey;

		private LinearLayout llColDesc;// 收藏说明
		private LinearLayout llCreateTime;// 创建时间
		private TextView tvColDesc;
		private ImageView videoTag;
		private ImageView imgSelect;
	}

	/**
	 * Writes every field of the item into the current shared holder, setting each view in both
	 * branches so a recycled row carries nothing over from its last item. If called directly, it
	 * binds into whichever row getView handled last.
	 */
	public void setInfoShow(RentalBean item) {
		// 主图片
		String url = ImgUtils.getThumbUrlFy(ConnectUrl.fileServer + "/userfile"
				+ item.getPic());
		ImgLoader.loadImagePlaceholder(mContext, url,
				viewHolder.rentalres_Pic);

		// A show id comes first: with a collect id as well the tag reads "[淘/藏]", otherwise "[淘]".
		// A collect id alone gives "[藏]", and neither hides the tag.
		if (StringUtils.isNotBlank(item.getHouseShowId())) {
			viewHolder.tvTao.setVisibility(View.VISIBLE);
			if(StringUtils.isNotBlank(item.getCollectId())){
				viewHolder.tvTao.setText("[淘/藏]");
			}else {
				viewHolder.tvTao.setText("[淘]");
			}
		} else if (StringUtils.isNotBlank(item.getCollectId())) {
			viewHolder.tvTao.setVisibility(View.VISIBLE);
			viewHolder.tvTao.setText("[藏]");
		} else {
			viewHolder.tvTao.setVisibility(View.GONE);
		}
		viewHolder.rentalres_Address.setText(item.getRentallistingsname());// 楼盘名

		// WhiteUtils builds the layout text from the room, hall and toilet counts; a blank result
		// clears the view.
		String houseName = WhiteUtils.getHouseType(item.getRoomNum(),
				item.getHallNum(), item.getToiletNum());
		if (StringUtils.isNotBlank(houseName)) {// 户型
			viewHolder.rentalres_Apartment.setText(houseName);
		} else {
			viewHolder.rentalres_Apartment.setText("");
		}
		if (StringUtils.isNotBlank(item.getDecorateName())) {// 装修
			viewHolder.rentalres_Decoration.setText(item.getDecorateName());
		} else {
			viewHolder.rentalres_Decoration.setText("");
		}
		
		
		// Stays empty when the current floor is blank, and also when parsing below fails, in which
		// case the label becomes "/" plus the total, for example "/18".
		String currentFloor = "";
		if (StringUtils.isNotBlank(item.getCurrentfloor())) {

			// The config flag "1" together with a non-business property swaps the exact floor for
			// a relative band; any other case shows the raw floor.
			if (!BizHouseUtil.isBusinessHouse(item.getFloortypeId())
					&& ("1".equals(SysConfigUtils.getSysConfig()
							.getFloorUnShow()))) {
				// 1 不显示，0 显示
				try {
					int maxFloor = Integer.parseInt(item.getTotallayer());
					int currfloor = Integer.parseInt(item.getCurrentfloor());
					// Integer division sets the bounds. With 10 floors the bounds are 3 and 6
					// (20/3), so floor 3 is "低", floor 5 is "中" and floor 6 is "高". Because the
					// first test takes floors at or below the lower bound, the second test's lower
					// check never changes the result.
					if (currfloor <= (maxFloor / 3)) {
						currentFloor = "低";
					} else if ((currfloor >= (maxFloor / 3))
							&& (currfloor < (maxFloor * 2 / 3))) {
						currentFloor = "中";
					} else {
						currentFloor = "高";
					}
				} catch (Exception e) {
					// 转换异常，
					e.printStackTrace();
				}

			} else {
				// 商铺或配置为显示时直接显示楼层
				currentFloor = item.getCurrentfloor();
			}
		}

		String alllayer = "";
		if (StringUtils.isNotBlank(item.getTotallayer())) {
			// Example: the band "中" with a total of "18" shows "中/18"; with no total, only the
			// band or floor is shown.
			alllayer = currentFloor + "/" + item.getTotallayer();
		} else {
			alllayer = currentFloor;
		}

		viewHolder.rentalres_layer.setText(alllayer);
		// 楼号
		if (StringUtils.isNotBlank(item.getFloornum())
				&& StringUtils.isNotBlank(item.getHousenum())) {
			// Filled only when both building and unit numbers are present; WhiteUtils combines
			// them together with the house id.
			viewHolder.rentalres_houseNum.setText(WhiteUtils.checkListStr(
					item.getFloornum(), item.getHousenum(), "",
					item.getHouseId()));
		} else {
			viewHolder.rentalres_houseNum.setText("");
		}
		// 商铺不显示楼盘名
		if (BizHouseUtil.isBusinessHouse(item.getFloortypeId())) {
			viewHolder.rentalres_small_Address.setVisibility(View.GONE);
		} else {
			if (StringUtils.isNotBlank(item.getLpname())) {
				viewHolder.rentalres_small_Address.setVisibility(View.VISIBLE);
				viewHolder.rentalres_small_Address.setText(item.getLpname());
			} else {
				viewHolder.rentalres_small_Address.setVisibility(View.GONE);
			}
		}

		// 楼盘业态
		if (StringUtils.isNotBlank(item.getHousetypeName())) {
			// Type and subtype are joined with "-"; with no subtype the type name is set alone.
			viewHolder.rentalres_floor_type.setText(item.getFloortypeName()
					+ "-" + item.getHousetypeName());
		} else {
			viewHolder.rentalres_floor_type.setText(item.getFloortypeName());
		}

		if (StringUtils.isNotBlank(item.getRent())) {
			// The rent string goes through MathUitls.string2int before "元" is appended, so the
			// shown value is that method's integer result, not the raw text.
			int price = MathUitls.string2int(item.getRent());
			viewHolder.rentalres_Price.setText(price + "元");
		} else {
			viewHolder.rentalres_Price.setText("");
		}
		if (StringUtils.isNotBlank(item.getArea())) {
			viewHolder.rentalres_Area.setText(item.getArea() + "㎡");
		} else {
			viewHolder.rentalres_Area.setText("");
		}
		if (StringUtils.isNotBlank(item.getRantName())) {// 租金方式
			viewHolder.rentalres_Allrental.setText(item.getRantName());
		} else {
			viewHolder.rentalres_Allrental.setText("");
		}
		// Both key values "1" and "2" show the key marker; any other value hides it.
		if("1".equals(item.getIshavekey()) || "2".equals(item.getIshavekey())){
			viewHolder.tvKey.setVisibility(View.VISIBLE);
		}else {
			viewHolder.tvKey.setVisibility(View.GONE);
		}
		
		// Each facility badge shows only for the exact flag "Y"; null, lowercase or other values
		// hide it.
		if ("Y".equals(item.getIfbroadband())) {
			viewHolder.rentalres_iswife.setVisibility(View.VISIBLE);
		} else {
			viewHolder.rentalres_iswife.setVisibility(View.GONE);

		}
		if ("Y".equals(item.getIfwashingmachine())) {
			viewHolder.rentalres_wash.setVisibility(View.VISIBLE);
		} else {
			viewHolder.rentalres_wash.setVisibility(View.GONE);

		}
		if ("Y".equals(item.getIfrefrigerator())) {
			viewHolder.rentalres_refrigerator.setVisibility(View.VISIBLE);
		} else {
			viewHolder.rentalres_refrigerator.setVisibility(View.GONE);

		}
		if ("Y".equals(item.getIfaircondition())) {
			viewHolder.rentalres_airconditioner.setVisibility(View.VISIBLE);
		} else {
			viewHolder.rentalres_airconditioner.setVisibility(View.GONE);

		}

		if ("Y".equals(item.getIfheater())) {
			viewHolder.rentalres_heater.setVisibility(View.VISIBLE);
		} else {
			viewHolder.rentalres_heater.setVisibility(View.GONE);

		}
		if ("Y".equals(item.getIfwaterheater())) {
			viewHolder.rentalres_waterheater.setVisibility(View.VISIBLE);
		} else {
			viewHolder.rentalres_waterheater.setVisibility(View.GONE);

		}

		if ("Y".equals(item.getIfgas())) {
			viewHolder.rentalres_fgas.setVisibility(View.VISIBLE);
		} else {
			viewHolder.rentalres_fgas.setVisibility(View.GONE);

		}

		if ("Y".equals(item.getIffurniture())) {
			viewHolder.rentalres_jiaju.setVisibility(View.VISIBLE);
		} else {
			viewHolder.rentalres_jiaju.setVisibility(View.GONE);

		}

		if ("Y".equals(item.getIfbed())) {
			viewHolder.rentalres_bed.setVisibility(View.VISIBLE);
		} else {
			viewHolder.rentalres_bed.setVisibility(View.GONE);

		}

		if ("Y".equals(item.getIftv())) {
			viewHolder.rentalres_tv.setVisibility(View.VISIBLE);
		} else {
			viewHolder.rentalres_tv.setVisibility(View.GONE);
		}
		
		//发布/创建时间
		if (StringUtils.isNotBlank(item.getCreatetimestr())) {
			viewHolder.llCreateTime.setVisibility(View.VISIBLE);
			// The publish line puts the state name in brackets before the creation time, and the
			// whole block hides when the time is blank.
			viewHolder.tvPublishDate.setText("["+item.getStateName()+"]发布时间："+item.getCreatetimestr());
		} else {
			viewHolder.llCreateTime.setVisibility(View.GONE);
		}

		if (StringUtils.isNotBlank(item.getCollectDesc())) {
			viewHolder.llColDesc.setVisibility(View.VISIBLE);
			viewHolder.tvColDesc.setText(item.getCollectDesc());
		} else {
			viewHolder.llColDesc.setVisibility(View.GONE);
		}
		// Hidden on every bind, so this adapter never shows the selection marker.
		viewHolder.imgSelect.setVisibility(View.GONE);
	
		// The video marker shows only when the flag is the string "1".
		if("1".equals(item.getIshavevideo())){
			viewHolder.videoTag.setVisibility(View.VISIBLE);
		}else {
			viewHolder.videoTag.setVisibility(View.GONE);
		}
	}

}
