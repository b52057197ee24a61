/*
 * Fills rows of the list_tourists_item layout from a list of KeYuan customer records. getView
 * inflates a row only when no recycled view is supplied, caches its child views in a ViewHolder
 * stored as the row's tag, and then binds the record at that position. The creating agent's avatar
 * and name come from OrgUtil.getUserEntity, and each optional field is reset on every call, either
 * filled and shown or hidden, so values from an earlier record do not linger in a recycled row.
 * Tapping the avatar opens CardView for the record's creator.
 */
package com.torvetec.inside.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.my.organize.OrgUtil;
import com.torvetec.inside.activity.my.organize.entity.UserEntity;
import com.torvetec.inside.activity.my.organize.view.CardView;
import com.torvetec.inside.entity.KeYuan;
import com.torvetec.inside.myutils.DateUtils;
import com.torvetec.inside.myutils.ImgLoader;
import com.torvetec.inside.myutils.WhiteUtils;
import com.torvetec.inside.utils.ConnectUrl;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Keeps the record list by reference, so callers that change the list must call
 * notifyDataSetChanged before the rows redraw.
 */
public class TouristPublicAdapter extends BaseAdapter {
	private Activity     mContext;
	private List<KeYuan> keYuanList;
	private int startX = 0, endX = 0;
	private Boolean iftrue = false;
	private int index = 1;
	private ViewHolder viewHolder2 = null;
	private Boolean falg = true;
	private View view;
	private LinearLayout houseres_ll_layout;
	private HorizontalScrollView closeHsView;
	private String userId;

	public TouristPublicAdapter(String userId, Activity context, List<KeYuan> keYuanList) {
		this.mContext = context;
		this.keYuanList = keYuanList;
		this.userId = userId;
	}

	@Override
	public int getCount() {
		// The list must be non-null, since its size is read directly.
		return keYuanList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed as an Integer, not the KeYuan record, so callers that
		// need the record must index the list themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		// Besides returning the position, each call records it in clickNum as a side effect.
		this.clickNum = position;
		return position;
	}

	private int clickNum;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// No parent is passed to inflate, so the layout parameters declared on the row's root
			// in XML are not applied from the list.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.list_tourists_item, null);
			// Overwritten on every new inflation, so this field only ever refers to the most
			// recently created row view.
			houseres_ll_layout = (LinearLayout) convertView.findViewById(R.id.houseres_ll_layout);
			holder.action = convertView.findViewById(R.id.ll_action);
			holder.content = convertView.findViewById(R.id.ll_layout1);
			holder.content.getLayoutParams();
			holder.house_Pic = (ImageView) convertView.findViewById(R.id.house_pic);

			holder.mTourName = (TextView) convertView.findViewById(R.id.tourists_tv_name);
			holder.mTourAddressExcept = (TextView) convertView.findViewById(R.id.tourists_tv_except);
			holder.mTourZone = (TextView) convertView.findViewById(R.id.tourists_tv_zone);
			holder.mTourHouseStyle = (TextView) convertView.findViewById(R.id.tourists_tv_houseStyle);
			holder.mTourSchoolHouse = (TextView) convertView.findViewById(R.id.tourists_tv_schoolHouse);
			holder.mTourPrice = (TextView) convertView.findViewById(R.id.tourists_tv_price);
			holder.mTourPay = (TextView) convertView.findViewById(R.id.tourists_tv_pay);

			holder.mTourFloor = (TextView) convertView.findViewById(R.id.tourists_tv_floor);
			holder.mTourFlooStyle = (TextView) convertView.findViewById(R.id.tourists_tv_floorStyle);
			holder.mTourRenvation = (TextView) convertView.findViewById(R.id.tourists_tv_renovation);
			holder.tourists_tv_area = (TextView) convertView.findViewById(R.id.tourists_tv_area);
			// Looks up the same id as mTourFloor, so both holder fields hold the same TextView.
			// Whichever floor block runs last during binding sets its final text and visibility.
			holder.tourists_tv_floor = (TextView) convertView.findViewById(R.id.tourists_tv_floor);

			holder.mTouristsDaikanTimes = (TextView) convertView.findViewById(R.id.tv_daikan_times);
			holder.mTouristsDaikanLasttimes = (TextView) convertView.findViewById(R.id.tv_daikan_lasttimes);
			holder.agent_name_tv = (TextView) convertView.findViewById(R.id.agent_name_tv);
			holder.tvCreate = (TextView) convertView.findViewById(R.id.tvCreate);
			holder.tvGenJin = (TextView) convertView.findViewById(R.id.tvGenJin);
			holder.tvGenJinTitle = (TextView) convertView.findViewById(R.id.tvGenJinTitle);

			// These four views are hidden only when a row is first inflated, and binding never
			// touches them, so they stay hidden in every row, recycled ones included.
			holder.mTouristsDaikanTimes.setVisibility(View.GONE);
			holder.mTouristsDaikanLasttimes.setVisibility(View.GONE);
			holder.tvGenJinTitle.setVisibility(View.GONE);
			holder.tvGenJin.setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The agent shown is the record's creator, looked up by createuserId. The result is
		// dereferenced without a null check, so the lookup must return an entity.
		UserEntity userEntity = OrgUtil.getUserEntity(keYuanList.get(position).getCreateuserId());
		// A non-blank head address is appended to ConnectUrl.mainServer to form the image URL.
		// Otherwise the default avatar drawable replaces whatever image a recycled row still held.
		if (StringUtils.isNotBlank(userEntity.getHeadAddress())) {
			ImgLoader.loadImage(mContext, ConnectUrl.mainServer + userEntity.getHeadAddress(), holder.house_Pic);
		} else {
			holder.house_Pic.setImageDrawable(mContext.getDrawable(R.drawable.iconfont_morentouxiang));
		}
		// A new listener is attached on every bind, so it captures the current position rather
		// than the position the recycled view was first built for.
		holder.house_Pic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CardView.getInstance().show(keYuanList.get(position).getCreateuserId());
			}
		});
		holder.agent_name_tv.setText("业务员\n" + userEntity.getName());
		String sex;
		// Any sex value other than M, including null, gets the second label. Example: sex M, score
		// 80 and age 35 give the suffix /男/80分/35岁, appended straight after the username. A blank
		// age drops the age part.
		sex  = "M".equals(keYuanList.get(position).getSex()) ? "/男/" : "/女/" ;
		sex =sex+ keYuanList.get(position).getScore()+"分";
		sex=StringUtils.isNotBlank(keYuanList.get(position).getAge())?sex+"/"+ keYuanList.get(position).getAge()+"岁":sex;
		holder.mTourName.setText(keYuanList.get(position).getUsername() + sex);
		holder.mTourPay.setText(keYuanList.get(position).getKycode());
		if (StringUtils.isNotBlank(keYuanList.get(position).getZoneName())) {
			holder.mTourZone.setVisibility(View.VISIBLE);
			holder.mTourZone.setText(keYuanList.get(position).getZoneName());
		} else {
			holder.mTourZone.setVisibility(View.GONE);
		}

		if (StringUtils.isNotBlank(keYuanList.get(position).getLpName())) {
			holder.mTourAddressExcept.setText(keYuanList.get(position).getLpName());
			holder.mTourAddressExcept.setVisibility(View.VISIBLE);
		} else {
			holder.mTourAddressExcept.setVisibility(View.GONE);
		}

		// Shown when either school name is non-blank. The two names are joined with no separator,
		// and a missing one contributes an empty string. INVISIBLE keeps the view's space in the
		// row, unlike the GONE used by most other fields.
		if (StringUtils.isNotBlank(keYuanList.get(position).getPrimaryschoolName())
				|| StringUtils.isNotBlank(keYuanList.get(position).getHighschoolName())) {
			holder.mTourSchoolHouse.setText(StringUtils.defaultString(keYuanList.get(position).getPrimaryschoolName())
					+ StringUtils.defaultString(keYuanList.get(position).getHighschoolName()));
			holder.mTourSchoolHouse.setVisibility(View.VISIBLE);
		} else {
			holder.mTourSchoolHouse.setVisibility(View.INVISIBLE);
		}
		// Category 1 shows a sale range in 万 from lowprice and totalpricehigh, and any other
		// category shows a rent range in 元. One side being present is enough: lowprice 200 with a
		// blank high value gives 200-万.
		if ("1".equals(keYuanList.get(position).getGuestCategory())) {// 房源
			String totalprice = "";
			if (StringUtils.isNotBlank(keYuanList.get(position).getLowprice())
					|| StringUtils.isNotBlank(keYuanList.get(position).getTotalpricehigh())) {
				totalprice = StringUtils.defaultString(keYuanList.get(position).getLowprice()) + "-"
						+ StringUtils.defaultString(keYuanList.get(position).getTotalpricehigh()) + "万";
				holder.mTourPrice.setText(totalprice);
				holder.mTourPrice.setVisibility(View.VISIBLE);
			} else {
				holder.mTourPrice.setVisibility(View.GONE);

			}
		} else {// 租房
			String totalprice = "";
			if (StringUtils.isNotBlank(keYuanList.get(position).getMinRent())
					|| StringUtils.isNotBlank(keYuanList.get(position).getMaxRent())) {
				totalprice = StringUtils.defaultString(keYuanList.get(position).getMinRent()) + "-"
						+ StringUtils.defaultString(keYuanList.get(position).getMaxRent()) + "元";
				holder.mTourPrice.setText(totalprice);
				holder.mTourPrice.setVisibility(View.VISIBLE);
			} else {
				// A missing rent range keeps the view's space (INVISIBLE), whereas a missing sale
				// range removes it (GONE).
				holder.mTourPrice.setVisibility(View.INVISIBLE);

			}
		}

		// WhiteUtils.getHouseType turns the room, hall and toilet counts into one label. A blank
		// result hides the view but keeps its space.
		String housetype = WhiteUtils.getHouseType(keYuanList.get(position).getRoomNums(),
				keYuanList.get(position).getHallNums(), keYuanList.get(position).getToiletNums());
		if (StringUtils.isNotBlank(housetype)) {
			holder.mTourHouseStyle.setVisibility(View.VISIBLE);
			holder.mTourHouseStyle.setText(housetype);
		} else {
			holder.mTourHouseStyle.setVisibility(View.INVISIBLE);
		}

		// Only the low floor is required here, so low floor 3 with no high floor shows 3-层.
		if (StringUtils.isNotEmpty(keYuanList.get(position).getLowfloor())
				&& StringUtils.isNotEmpty(keYuanList.get(position).getLowfloor())) {
			holder.mTourFloor.setVisibility(View.VISIBLE);
			holder.mTourFloor.setText(keYuanList.get(position).getLowfloor() + "-"
					+ StringUtils.defaultString(keYuanList.get(position).getHighfloor()) + "层");
		} else {
			holder.mTourFloor.setVisibility(View.GONE);

		}

		// Only null and empty names are rejected, so a whitespace-only floor type name is still
		// shown.
		if (keYuanList.get(position).getFloortypeName() != null
				&& !"".equals(keYuanList.get(position).getFloortypeName())) {
			holder.mTourFlooStyle.setText(keYuanList.get(position).getFloortypeName());
			holder.mTourFlooStyle.setVisibility(View.VISIBLE);
		} else {
			holder.mTourFlooStyle.setVisibility(View.GONE);

		}
		if (StringUtils.isNotBlank(keYuanList.get(position).getDecoratename())) {
			holder.mTourRenvation.setVisibility(View.VISIBLE);
			holder.mTourRenvation.setText(keYuanList.get(position).getDecoratename());
		} else {
			holder.mTourRenvation.setVisibility(View.GONE);
		}
		// Area range in square metres, shown when either bound is present. Example: smallsize 80
		// and largearea 120 give 80-120m².
		if (StringUtils.isNotBlank(keYuanList.get(position).getSmallsize())
				|| StringUtils.isNotBlank(keYuanList.get(position).getLargearea())) {

			holder.tourists_tv_area.setVisibility(View.VISIBLE);
			holder.tourists_tv_area.setText(StringUtils.defaultString(keYuanList.get(position).getSmallsize()) + "-"
					+ StringUtils.defaultString(keYuanList.get(position).getLargearea()) + "m²");
		} else {
			holder.tourists_tv_area.setVisibility(View.GONE);

		}
		// Shown when either floor bound is non-blank. This field is the same TextView as
		// mTourFloor, so the outcome of this block is what the row finally displays.
		if (StringUtils.isNotBlank(keYuanList.get(position).getLowfloor())
				|| StringUtils.isNotBlank(keYuanList.get(position).getHighfloor())) {
			holder.tourists_tv_floor.setVisibility(View.VISIBLE);
			holder.tourists_tv_floor.setText(StringUtils.defaultString(keYuanList.get(position).getLowfloor()) + "-"
					+ StringUtils.defaultString(keYuanList.get(position).getHighfloor()) + "层");
		} else {
			holder.tourists_tv_floor.setVisibility(View.GONE);

		}

		// A blank creation time clears the text explicitly, so a recycled row does not keep the
		// previous record's time.
		if (StringUtils.isNotBlank(keYuanList.get(position).getCreatetime())) {
			holder.tvCreate.setText(DateUtils.deleteSecond(keYuanList.get(position).getCreatetime()));
		} else {
			holder.tvCreate.setText("");
		}
		return convertView;
	}

	/**
	 * Caches a row's child views so binding avoids repeated findViewById lookups. One is created
	 * per inflated row and reached afterwards through the view's tag.
	 */
	static class ViewHolder {
		public View content;
		public View action;
		ImageView house_Pic;
		TextView mTourName, mTourAddressExcept, mTourZone, mTourHouseStyle, mTourSchoolHouse, mTourPrice, mTourPay,
				mTourFloor, mTourFlooStyle, mTourRenvation, tourists_tv_area, tourists_tv_floor;

		TextView mTouristsDaikanTimes, mTouristsDaikanLasttimes, agent_name_tv, tvCreate, tvGenJin,tvGenJinTitle;
	}
}
