/*
 * Binds a list of TourGuestHouse listings to rows of the list_guest_house layout for an Android
 * list. getView inflates a new row, points the single shared ViewHolder at that row's views and
 * then calls setInfoShow. setInfoShow reads the listing at the same position and fills in the text
 * and the thumbnail picture, and decides which tags to hide. The constructor also initialises the
 * ImageLoader singleton with a default configuration for the given context, so creating the
 * adapter has that global side effect.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.torvetec.inside.R;
import com.torvetec.inside.entity.TourGuestHouse;
import com.torvetec.inside.myutils.ImgLoader;
import com.torvetec.inside.myutils.ImgUtils;
import com.torvetec.inside.myutils.WhiteUtils;
import com.torvetec.inside.utils.ConnectUrl;

import java.util.List;

/**
 * @Title TouristsGusethouseAdapter
 */
public class TouristsGusethouseAdapter extends BaseAdapter {
    private List<TourGuestHouse> houseList;
    private Context mContext;
    /**
     * The constructor makes one holder, and every row shares it. getView repoints it just before
     * calling setInfoShow, so setInfoShow only writes to the row that was just inflated.
     */
    private ViewHolder viewHolder = null;
    private View view;

    /**
     * 游客身份客户推送房源房源首页
     */
    public TouristsGusethouseAdapter(Context mContext, List<TourGuestHouse> houseList) {
        this.mContext = mContext;
        this.houseList = houseList;
        viewHolder = new ViewHolder();
        // The result goes into the config field declared below getItemId.
        // ImageLoader.getInstance() is process-wide, so each new adapter runs init on it again.
        config = ImageLoaderConfiguration.createDefault(mContext);
        ImageLoader.getInstance().init(config);
    }

    @Override
    public int getCount() {
        return houseList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the TourGuestHouse, so callers who need the listing
        // must look it up by position in the list they passed in.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private ImageLoaderConfiguration config;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is never reused. Each call inflates a fresh row, so the views start from the
        // layout's own state and setInfoShow only ever needs to hide views, never to show them
        // again.
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_guest_house, parent, false);
        viewHolder.houseres_Pic = view.findViewById(R.id.houseres_pic);
        viewHolder.houseres_Address = view.findViewById(R.id.gust_houseres_address);
        viewHolder.mGuestHouseType = view.findViewById(R.id.gust_houseres_type);
        viewHolder.houseres_Decoration = view.findViewById(R.id.gust_houseres_decoration);
        viewHolder.mGuestHousePrice = view.findViewById(R.id.guest_tv_pirce);
        viewHolder.mGuestHousePrice.getPaint().setFakeBoldText(true);
        viewHolder.houseres_Apartment = view.findViewById(R.id.houseres_apartment);
        viewHolder.mGuestHouseArea = view.findViewById(R.id.guest_tv_area);
        viewHolder.mGuestHouseAddress = view.findViewById(R.id.guest_tv_address);
        viewHolder.houseres_Age = view.findViewById(R.id.guest_tv_manWyi);
        viewHolder.mGuestHouseIsSchool = view.findViewById(R.id.guest_tv_isschool);
        viewHolder.houseres_Key = view.findViewById(R.id.guest_tv_isKey);
        viewHolder.mGuestHouseOrien = view.findViewById(R.id.guest_tv_orientation);
        viewHolder.houseres_Type = view.findViewById(R.id.guest_tv_houseType);
        setInfoShow(position);
        return view;
    }

    /**
     * Fills the views currently held in viewHolder from houseList.get(position), so position must
     * be a valid index. Most text fields use commons-lang isNotBlank: a null, empty or
     * whitespace-only value is written as an empty string, with no unit suffix.
     */
    public void setInfoShow(int position) {
        //房源图片
        String picaddress = ConnectUrl.fileServer + "/userfile" + houseList.get(position).getPicaddress();
        String url = ImgUtils.getThumbUrlFy(picaddress);
        ImgLoader.loadImagePlaceholder(mContext, url, viewHolder.houseres_Pic);
        //小区名称
        if (org.apache.commons.lang.StringUtils.isNotBlank(houseList.get(position).getLpname())) {
            viewHolder.houseres_Address.setText(houseList.get(position).getLpname());
        } else {
            viewHolder.houseres_Address.setText("");
        }
        //设置房源户型
        //户数  几室
        //厅数  几厅
        //卫数  几卫
        String type = WhiteUtils.getHouseType(houseList.get(position).getRoomNum(), houseList.get(position).getHallNum(), houseList.get(position).getToiletNum());

        // The house type name is written further down to houseres_Apartment, so this
        // room/hall/toilet text stays in mGuestHouseType.
        if (org.apache.commons.lang.StringUtils.isNotBlank(type)) {
            viewHolder.mGuestHouseType.setText(type);
        } else {
            viewHolder.mGuestHouseType.setText("");
        }
        //房源装修（毛坯）
        if (org.apache.commons.lang.StringUtils.isNotBlank(houseList.get(position).getDecorateName())) {
            viewHolder.houseres_Decoration.setText(houseList.get(position).getDecorateName());
        } else {
            viewHolder.houseres_Decoration.setText("");
        }
        //房源价格
        if (org.apache.commons.lang.StringUtils.isNotBlank(houseList.get(position).getTotalprice())) {
            // The 万 unit is added only to a non-blank price, so 350 shows as 350万.
            viewHolder.mGuestHousePrice.setText(houseList.get(position).getTotalprice() + "万");
        } else {
            viewHolder.mGuestHousePrice.setText("");
        }
        //公寓
        if (org.apache.commons.lang.StringUtils.isNotBlank(houseList.get(position).getHousetypeName())) {
            viewHolder.houseres_Apartment.setText(houseList.get(position).getHousetypeName());
        } else {
            viewHolder.houseres_Apartment.setText("");
        }
        //房号
        viewHolder.houseres_Type.setText(WhiteUtils.checkListStr(houseList.get(position).getFloornum(),
                houseList.get(position).getRoomno(), "", houseList.get(position).getHouseId()));
        //建筑面积
        if (org.apache.commons.lang.StringUtils.isNotBlank(houseList.get(position).getArea())) {
            viewHolder.mGuestHouseArea.setText(houseList.get(position).getArea() + "㎡");
        } else {
            viewHolder.mGuestHouseArea.setText("");
        }
        //房源朝向
        if (org.apache.commons.lang.StringUtils.isNotBlank(houseList.get(position).getDirectionName())) {
            viewHolder.mGuestHouseOrien.setText(houseList.get(position).getDirectionName());
        } else {
            viewHolder.mGuestHouseOrien.setText("");
        }
        //小区地址
        if (org.apache.commons.lang.StringUtils.isNotBlank(houseList.get(position).getLpname())) {
            // The community name (lpname) is written to this second view as well; no separate
            // address field is read.
            viewHolder.mGuestHouseAddress.setText(houseList.get(position).getLpname());
        } else {
            viewHolder.mGuestHouseAddress.setText("");
        }
        //价格为空时 隐去学位
        if (houseList.get(position).getTotalprice() == null || houseList.get(position).getTotalprice().equals("")) {
            viewHolder.mGuestHouseIsSchool.setVisibility(View.GONE);
        }
        //无学区且有房屋类型时  隐去学位
        if (org.apache.commons.lang.StringUtils.isBlank(houseList.get(position).getPrimarySchoolId())
                && org.apache.commons.lang.StringUtils.isNotBlank(houseList.get(position).getHousetypeName())) {
            viewHolder.mGuestHouseIsSchool.setVisibility(View.GONE);
        }
        //满二满五
        if (org.apache.commons.lang.StringUtils.isNotBlank(houseList.get(position).getIftwoyears())) {
            // Code 1 sets its text and then hides the view. Codes 2, 3 and 5 show their text. Any
            // other non-blank code, such as 4, leaves the layout's text and visibility as they
            // are.
            if (houseList.get(position).getIftwoyears().equals("1")) {
                viewHolder.houseres_Age.setText("未满两年");
                viewHolder.houseres_Age.setVisibility(View.GONE);
            } else if (houseList.get(position).getIftwoyears().equals("2")) {
                viewHolder.houseres_Age.setText("满二唯一");
            } else if (houseList.get(position).getIftwoyears().equals("3")) {
                viewHolder.houseres_Age.setText("满五唯一");
            } else if (houseList.get(position).getIftwoyears().equals("5")) {
                viewHolder.houseres_Age.setText("满五不唯一");
            }
        } else {
            viewHolder.houseres_Age.setVisibility(View.GONE);
        }
        //钥匙状态
        if (org.apache.commons.lang.StringUtils.isBlank(houseList.get(position).getKeyStatus()) || houseList.get(position).getKeyStatus().equals("0")) {
            viewHolder.houseres_Key.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the view references for one row. Only the single instance in viewHolder is ever
     * created.
     */
    static class ViewHolder {
        ImageView houseres_Pic;
        TextView houseres_Address;
        TextView houseres_Type;
        TextView mGuestHouseType;
        TextView houseres_Decoration;
        TextView mGuestHousePrice;
        TextView houseres_Apartment;
        TextView mGuestHouseArea;
        TextView mGuestHouseAddress;
        TextView houseres_Age;
        TextView mGuestHouseIsSchool;
        TextView houseres_Key;
        TextView mGuestHouseOrien;
    }
}
