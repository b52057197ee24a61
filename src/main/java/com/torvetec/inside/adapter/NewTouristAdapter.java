/*
 * Fills guest rows from NewGuestBean items with the guest name, a salutation chosen from the sex
 * field and the guest number, plus the owning agent's avatar and name from OrgUtil. Rows are
 * recycled through a tagged ViewHolder. Every bind hides the house-detail, viewing-count and
 * last-viewing fields, so only the guest and agent parts stay visible. Tapping the avatar opens
 * the agent's card for that guest's user ID.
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
import com.torvetec.inside.activity.my.organize.OrgUtil;
import com.torvetec.inside.activity.my.organize.entity.UserEntity;
import com.torvetec.inside.activity.my.organize.view.CardView;
import com.torvetec.inside.entity.newproperty.NewGuestBean;
import com.torvetec.inside.myutils.ImgLoader;
import com.torvetec.inside.utils.ConnectUrl;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class NewTouristAdapter extends BaseAdapter {
	private Context mContext;

	/**
	 * Each item's user ID picks the agent's details and the card to open.
	 */
	private List<NewGuestBean> keYuanList;

	/**
	 * Holds the row returned by the latest getView call, whether newly inflated or recycled.
	 */
	private View view;

	public NewTouristAdapter(Context context, List<NewGuestBean> keYuanList) {
		this.mContext = context;
		this.keYuanList = keYuanList;
	}

	@Override
	public int getCount() {
		return keYuanList.size();
	}

	@Override
	public Object getItem(int position) {
		// This returns the position itself as an Integer, not the guest bean.
		return position;
	}

	/**
	 * The action and content views are looked up and kept but never changed during binding.
	 */
	static class ViewHolder {
		public View action;
		public View content;
		ImageView house_Pic;
		TextView agent_name_tv;

		TextView mTourName;
		TextView mTourPay;
		TextView mTourAddressExcept;
		TextView mTourZone;
		TextView mTourSchoolHouse;
		TextView tourists_tv_area;

		TextView mTourFloor;
		TextView mTourPrice;
		TextView mTourRenvation;
		TextView mTourFlooStyle;
		TextView mTourHouseStyle;

		TextView mTouristsDaikanTimes;
		TextView mTouristsDaikanLasttimes;

		LinearLayout ll_house_detail4;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		NewTouristAdapter.ViewHolder holder;
		if (convertView == null) {
			holder = new NewTouristAdapter.ViewHolder();

			view = LayoutInflater.from(mContext).inflate(R.layout.list_tourists_item, null);
			
			holder.action = view.findViewById(R.id.ll_action);
			
			holder.content = view.findViewById(R.id.ll_layout1);

			holder.house_Pic = (ImageView) view.findViewById(R.id.house_pic);
			holder.agent_name_tv = (TextView) view.findViewById(R.id.agent_name_tv);

			holder.mTourName = (TextView) view.findViewById(R.id.tourists_tv_name);
			holder.mTourPay = (TextView) view.findViewById(R.id.tourists_tv_pay);
			holder.mTourAddressExcept = (TextView) view.findViewById(R.id.tourists_tv_except);
			holder.mTourZone = (TextView) view.findViewById(R.id.tourists_tv_zone);
			holder.mTourSchoolHouse = (TextView) view.findViewById(R.id.tourists_tv_schoolHouse);
			holder.tourists_tv_area = (TextView) view.findViewById(R.id.tourists_tv_area);

			holder.mTourFloor = (TextView) view.findViewById(R.id.tourists_tv_floor);
			holder.mTourPrice = (TextView) view.findViewById(R.id.tourists_tv_price);
			holder.mTourRenvation = (TextView) view.findViewById(R.id.tourists_tv_renovation);
			holder.mTourFlooStyle = (TextView) view.findViewById(R.id.tourists_tv_floorStyle);
			holder.mTourHouseStyle = (TextView) view.findViewById(R.id.tourists_tv_houseStyle);
			holder.mTouristsDaikanTimes = (TextView) view.findViewById(R.id.tv_daikan_times);
			holder.mTouristsDaikanLasttimes = (TextView) view.findViewById(R.id.tv_daikan_lasttimes);

			holder.ll_house_detail4 = (LinearLayout) view.findViewById(R.id.ll_house_detail4);

			// This panel is hidden only when a row is created. Binding never shows it again, so it
			// stays hidden on recycled rows too.
			holder.ll_house_detail4.setVisibility(View.GONE);
			
			view.setTag(holder);
		} else {
			holder = (NewTouristAdapter.ViewHolder) convertView.getTag();
			view = convertView;
		}

		// The entity is used without a null check, so getUserEntity has to return an object for
		// every listed user ID.
		UserEntity entity = OrgUtil.getUserEntity(keYuanList.get(position).getUserId());

		if(StringUtils.isNotBlank(entity.getHeadAddress())) {
			// A blank head address falls back to the default avatar drawable instead of a network
			// load.
			ImgLoader.loadImage(mContext, ConnectUrl.mainServer + entity.getHeadAddress(), holder.house_Pic);
		}else {
			holder.house_Pic.setImageDrawable(mContext.getDrawable(R.drawable.iconfont_morentouxiang));
		}
		// A new listener is set on each bind, so a recycled row opens the card for its current
		// position, not the one it was first built for.
		holder.house_Pic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CardView.getInstance().show(keYuanList.get(position).getUserId());
			}
		});
		
		holder.agent_name_tv.setText(entity.getName());

		// Only the exact value "M" gives the first salutation. Any other value, including null or
		// lowercase "m", gives the second.
		String sex = "M".equals(keYuanList.get(position).getSex())?"先生":"女士";

		holder.mTourName.setText(keYuanList.get(position).getGuestName());
		holder.mTourPay.setText(sex);
		if (StringUtils.isNotBlank(keYuanList.get(position).getGuestNo())) {
			holder.mTourAddressExcept.setText(keYuanList.get(position).getGuestNo());
		}else {
			// A blank or null guest number shows the fixed no-number text.
			holder.mTourAddressExcept.setText("无客源编号");
		}
		// All the detail fields below are hidden on every bind, whether the row is new or
		// recycled.
		holder.mTourZone.setVisibility(View.GONE);
		holder.mTourSchoolHouse.setVisibility(View.GONE);
		holder.tourists_tv_area.setVisibility(View.GONE);
		holder.mTourFloor.setVisibility(View.GONE);
		holder.mTourPrice.setVisibility(View.GONE);
		holder.mTourRenvation.setVisibility(View.GONE);
		holder.mTourFlooStyle.setVisibility(View.GONE);
		holder.mTourHouseStyle.setVisibility(View.GONE);
		holder.mTouristsDaikanTimes.setVisibility(View.GONE);
		holder.mTouristsDaikanLasttimes.setVisibility(View.GONE);
		
		return view;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
