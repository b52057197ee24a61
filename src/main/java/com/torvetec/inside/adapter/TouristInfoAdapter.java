/*
 * Fills each row of a list with one KeYuan record laid out by list_tourists_item. The row shows
 * the creating user's avatar and name, looked up through OrgUtil, and a name line built from the
 * record's username, sex, score and age. It also shows optional fields: zone, building name,
 * schools, a price range, house type, floors, floor type, decoration and area, plus viewing counts
 * and the create and follow-up times. A ViewHolder stored in the row's tag keeps the child views,
 * so a recycled row skips the findViewById lookups. Every optional field sets its visibility on
 * each bind, so a recycled row never keeps the previous record's visibility.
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

public class TouristInfoAdapter extends BaseAdapter {
	private Activity mContext;
	private List<KeYuan> keYuanList;
	private View view;
	private int startX = 0;
	private int endX = 0;
	private Boolean iftrue = false;
	private HorizontalScrollView closeHsView;
	private LinearLayout houseres_ll_layout;
	private int index = 1;
	private int clickNum;
	private String userId;
	private ViewHolder viewHolder2 = null;
	private Boolean falg = true;

	public TouristInfoAdapter(String userId, Activity context,
							  List<KeYuan> keYuanList) {
		this.mContext = context;
		this.keYuanList = keYuanList;
		this.userId = userId;
	}

	@Override
	public int getCount() {
		return keYuanList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the KeYuan, so callers must index keYuanList
		// themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		// Side effect: each call records the asked position in clickNum.
		clickNum = position;
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		// Only a new row is inflated and looked up; a recycled row brings its holder back through
		// the tag set below.
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(
					R.layout.list_tourists_item, null);
			houseres_ll_layout = (LinearLayout) view
					.findViewById(R.id.houseres_ll_layout);
			holder.action = view.findViewById(R.id.ll_action);
			holder.content = view.findViewById(R.id.ll_layout1);
			holder.house_Pic = (ImageView) view.findViewById(R.id.house_pic);
			holder.mTourName = (TextView) view
					.findViewById(R.id.tourists_tv_name);
			holder.mTourAddressExcept = (TextView) view
					.findViewById(R.id.tourists_tv_except);
			holder.mTourZone = (TextView) view
					.findViewById(R.id.tourists_tv_zone);
			holder.mTourHouseStyle = (TextView) view
					.findViewById(R.id.tourists_tv_houseStyle);
			holder.mTourSchoolHouse = (TextView) view
					.findViewById(R.id.tourists_tv_schoolHouse);
			holder.mTourPrice = (TextView) view
					.findViewById(R.id.tourists_tv_price);
			holder.mTourPay = (TextView) view
					.findViewById(R.id.tourists_tv_pay);
			holder.mTourFloor = (TextView) view
					.findViewById(R.id.tourists_tv_floor);
			holder.mTourFlooStyle = (TextView) view
					.findViewById(R.id.tourists_tv_floorStyle);
			holder.mTourRenvation = (TextView) view
					.findViewById(R.id.tourists_tv_renovation);
			holder.tourists_tv_area = (TextView) view
					.findViewById(R.id.tourists_tv_area);
			// This uses the same id as mTourFloor, so both fields hold one TextView. The
			// floor-range block further down runs last and decides its final text and visibility.
			holder.tourists_tv_floor = (TextView) view
					.findViewById(R.id.tourists_tv_floor);
			holder.mTouristsDaikanTimes = (TextView) view
					.findViewById(R.id.tv_daikan_times);
			holder.mTouristsDaikanLasttimes = (TextView) view
					.findViewById(R.id.tv_daikan_lasttimes);
			holder.agent_name_tv = (TextView) view
					.findViewById(R.id.agent_name_tv);
			holder.tvCreate = (TextView) view.findViewById(R.id.tvCreate);
			holder.tvGenJin = (TextView) view.findViewById(R.id.tvGenJin);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// Resolves the record's creator by createuserId; the avatar URL is mainServer followed by
		// the creator's head address.
		UserEntity userEntity = OrgUtil.getUserEntity(keYuanList
				.get(position).getCreateuserId());
		if (StringUtils.isNotBlank(userEntity.getHeadAddress())) {
			String url = ConnectUrl.mainServer + userEntity.getHeadAddress();
			ImgLoader.loadImage(mContext,url,holder.house_Pic,R.drawable.iconfont_morentouxiang);
		}else{
			// The default avatar is set explicitly so a recycled row does not keep the previous
			// record's picture.
			holder.house_Pic.setImageDrawable(mContext.getDrawable(R.drawable.iconfont_morentouxiang));
		}
		// The listener is replaced on every bind so that it captures this row's position and not
		// the one the view was created for.
		holder.house_Pic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 查看用户弹窗
				CardView.getInstance().show(
						keYuanList.get(position).getCreateuserId());
			}
		});
		holder.agent_name_tv.setText(userEntity.getName());
		// Any sex other than "M", including null, gets the female label. For example, username
		// "Li", sex "M", score 80 and age "30" give "Li/男/80分/30岁"; a blank age drops the last
		// part.
		String sex = "M".equals(keYuanList.get(position).getSex()) ? "/男/" : "/女/";
		String suff = keYuanList.get(position).getScore() + "分";
		String age="";
		if (StringUtils.isNotBlank(keYuanList.get(position).getAge())) {
			 age = "/" + keYuanList.get(position).getAge() + "岁";
		}
		String name = keYuanList.get(position).getUsername() + sex + suff + age;
		holder.mTourName.setText(name);
		holder.mTourPay.setText(keYuanList.get(position).getKycode());
		if (StringUtils.isNotBlank(keYuanList.get(position).getZoneName())) {
			// A visibility of 0 is View.VISIBLE.
			holder.mTourZone
					.setVisibility(0);
			holder.mTourZone.setText(keYuanList.get(position).getZoneName());
		} else {
			holder.mTourZone
					.setVisibility(View.GONE);
		}
		if (StringUtils.isNotBlank(keYuanList.get(position).getLpName())) {
			holder.mTourAddressExcept.setText(keYuanList.get(position).getLpName());
			holder.mTourAddressExcept.setVisibility(0);
		} else {
			holder.mTourAddressExcept.setVisibility(View.GONE);
		}
		if (StringUtils
				.isNotBlank(keYuanList.get(position).getPrimaryschoolName())
				|| StringUtils.isNotBlank(keYuanList.get(position)
						.getHighschoolName())) {
			// The primary and high school names are joined with no separator; defaultString turns
			// a missing one into "".
			holder.mTourSchoolHouse.setText(StringUtils.defaultString(keYuanList.get(position)
					.getPrimaryschoolName())
					+ StringUtils.defaultString(keYuanList.get(position).getHighschoolName()));
			holder.mTourSchoolHouse
					.setVisibility(0);
		} else {
			holder.mTourSchoolHouse
					.setVisibility(View.INVISIBLE);
		}

		// Guest category "1" shows a sale range in 万 from lowprice and totalpricehigh; any other
		// category shows a rent range in 元. A missing end prints empty, so low "100" with no high
		// gives "100-万". An empty sale range hides with GONE, while an empty rent range uses
		// INVISIBLE and keeps its space.
		if("1".equals(keYuanList.get(position).getGuestCategory())){
			if (StringUtils.isNotBlank(keYuanList.get(position).getLowprice())
					|| StringUtils.isNotBlank(keYuanList.get(position)
					.getTotalpricehigh())) {
				holder.mTourPrice
						.setVisibility(0);
				holder.mTourPrice.setText(StringUtils.defaultString(keYuanList.get(position).getLowprice()) + "-"
						+ StringUtils.defaultString(keYuanList.get(position).getTotalpricehigh()) + "万");
			} else {
				holder.mTourPrice
						.setVisibility(View.GONE);
			}
		}else{
			if (StringUtils
					.isNotBlank(keYuanList.get(position).getMinRent())
					|| StringUtils.isNotBlank(keYuanList.get(position)
					.getMaxRent())) {
				holder.mTourPrice.setText(StringUtils.defaultString(keYuanList.get(position).getMinRent()) + "-"
						+ StringUtils.defaultString(keYuanList.get(position).getMaxRent()) + "元");
				holder.mTourPrice
						.setVisibility(0);
			} else {
				holder.mTourPrice
						.setVisibility(View.INVISIBLE);
			}
		}
		
		// Room, hall and toilet counts are turned into one house-type string; a blank result hides
		// the view but keeps its space.
		String houseType = WhiteUtils.getHouseType(
				keYuanList.get(position).getRoomNums(),
				keYuanList.get(position).getHallNums(), keYuanList.get(position).getToiletNums());
		if(StringUtils.isNotBlank(houseType)){
			holder.mTourHouseStyle
			.setVisibility(0);
			holder.mTourHouseStyle.setText(houseType);
		}else {
			holder.mTourHouseStyle
			.setVisibility(View.INVISIBLE);
		}
		
		// Only lowfloor decides visibility here. A null highfloor prints empty, so lowfloor "3"
		// gives "3-层".
		if (StringUtils.isNotEmpty(keYuanList.get(position)
				.getLowfloor())
				&& StringUtils.isNotEmpty(keYuanList.get(
						position).getLowfloor())	) {
			holder.mTourFloor
					.setVisibility(0);
			
			holder.mTourFloor.setText(keYuanList.get(position).getLowfloor() + "-"
					+ StringUtils.defaultString(keYuanList.get(position).getHighfloor()) + "层");
		} else {
			holder.mTourFloor
					.setVisibility(View.GONE);
		}

		// Null or empty hides the floor type; a whitespace-only name still shows.
		if (keYuanList.get(position).getFloortypeName() != null
				&& !"".equals(keYuanList.get(position).getFloortypeName())) {
			holder.mTourFlooStyle.setText(keYuanList.get(position).getFloortypeName());
			holder.mTourFlooStyle
					.setVisibility(0);
		} else {
			holder.mTourFlooStyle
					.setVisibility(View.GONE);
		}
		if (StringUtils.isNotBlank(keYuanList.get(position).getDecoratename())) {
			holder.mTourRenvation.setText(keYuanList.get(position).getDecoratename());
			holder.mTourRenvation
					.setVisibility(0);
		} else {
			holder.mTourRenvation
					.setVisibility(View.GONE);
		}
		String minarea = keYuanList.get(position)
				.getSmallsize();
		String maxarea = keYuanList.get(position)
				.getLargearea();

		// Shows when either bound is non-blank; smallsize "80" and largearea "120" give
		// "80-120m²", and a missing bound prints empty.
		if (StringUtils.isNotBlank(minarea) || StringUtils.isNotBlank(maxarea)) {
			holder.tourists_tv_area
					.setVisibility(0);
			holder.tourists_tv_area.setText(StringUtils.defaultString(minarea) + "-"
					+ StringUtils.defaultString(maxarea) + "m²");
		} else {
			holder.tourists_tv_area
					.setVisibility(View.GONE);
		}

		String minfloor = keYuanList.get(position)
				.getLowfloor();
		String maxfloor = keYuanList.get(position)
				.getHighfloor();
		// Writes the same TextView as the mTourFloor block and overrides it. Either non-blank
		// bound is enough here, so lowfloor null and highfloor "10" give "-10层".
		if (StringUtils.isNotBlank(minfloor) || StringUtils.isNotBlank(maxfloor)) {
			holder.tourists_tv_floor
					.setVisibility(0);
			holder.tourists_tv_floor.setText(StringUtils.defaultString(minfloor)
					+ "-" + StringUtils.defaultString(maxfloor) + "层");
		} else {
			holder.tourists_tv_floor
					.setVisibility(View.GONE);
		}
		// The counts are concatenated as returned, with no formatting.
		holder.mTouristsDaikanTimes.setText("总带看数："
				+ keYuanList.get(position).getDkCount() + "次");
		holder.mTouristsDaikanLasttimes.setText("近30天带看："
				+ keYuanList.get(position).getLastDkCount() + "次");
		// Times pass through DateUtils.deleteSecond; a blank create time clears the text so a
		// recycled row shows nothing old.
		if (StringUtils.isNotBlank(keYuanList.get(position).getCreatetime())) {
			holder.tvCreate.setText(
					DateUtils.deleteSecond(keYuanList.get(position).getCreatetime()));
		} else {
			holder.tvCreate.setText("");
		}
		if (StringUtils.isNotBlank(keYuanList.get(position).getFollowtime())) {
			holder.tvGenJin.setText(
					DateUtils.deleteSecond(keYuanList.get(position).getFollowtime()));
		} else {
			// A blank follow-up time shows "无" instead of an empty field.
			holder.tvGenJin.setText("无");
		}
		return view;
	}

	/**
	 * Caches a row's child views; one instance lives in each inflated row's tag.
	 */
	static class ViewHolder {
		TextView agent_name_tv;
		public View content;
		public View action;
		ImageView house_Pic;
		TextView mTourName; // 姓名
		TextView mTourPay; // 编码
		TextView mTourZone; // 区域
		TextView mTourAddressExcept; // 期望地址
		TextView mTourSchoolHouse; // 学校房
		TextView mTourHouseStyle; // 房型
		TextView mTourPrice; // 价格
		TextView mTourFloor; // 楼层
		TextView mTourFlooStyle; // 楼型
		TextView mTourRenvation; // 装修
		TextView tourists_tv_area; // 面积范围
		TextView tourists_tv_floor; // 楼层范围
		TextView mTouristsDaikanTimes; // 总带看次数
		TextView mTouristsDaikanLasttimes; // 最近的带看次数
		TextView tvCreate;//录入
		TextView tvGenJin;//跟进
	}
}
