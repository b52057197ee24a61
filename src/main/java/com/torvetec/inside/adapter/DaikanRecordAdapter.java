/*
 * Shows visit records (DkRecordBean) as house rows with a thumbnail, address, type, price, area,
 * visit count and last visit time; it has no selection state. getView inflates a fresh row every
 * time, points the single shared ViewHolder at that row's views, hides or shows some fields, and
 * then calls setInfoShow. setInfoShow writes the record at that position into whatever views the
 * holder currently points to, so it only fills the right row when called straight after getView
 * has set up the holder.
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
import com.torvetec.inside.entity.DkRecordBean;
import com.torvetec.inside.myutils.ImgLoader;
import com.torvetec.inside.myutils.ImgUtils;
import com.torvetec.inside.myutils.WhiteUtils;
import com.torvetec.inside.utils.ConnectUrl;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class DaikanRecordAdapter extends BaseAdapter {
    private List<DkRecordBean> houseList;
    private Context mContext;
    /**
     * One holder for the whole adapter, overwritten on every getView; it always refers to the most
     * recently built row.
     */
    private ViewHolder viewHolder = null;
    private View view;

    public DaikanRecordAdapter(Context mContext, List<DkRecordBean> houseList) {
        this.mContext = mContext;
        this.houseList = houseList;
        viewHolder = new ViewHolder();
    }

    @Override
    public int getCount() {
        return houseList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the DkRecordBean at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated with the parent and attachToRoot false, so the row gets the parent's layout
        // parameters but is attached by the list itself; convertView is not reused.
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_guest_house, parent, false);
        // 图片
        viewHolder.houseres_Pic = (ImageView) view.findViewById(R.id.houseres_pic);
        // 地址
        viewHolder.houseres_Address = (TextView) view.findViewById(R.id.gust_houseres_address);
        // 状态
        viewHolder.mGuestHouseType = (TextView) view.findViewById(R.id.gust_houseres_type);
        // 装修
        viewHolder.houseres_Decoration = (TextView) view.findViewById(R.id.gust_houseres_decoration);
        // 总价
        viewHolder.mGuestHousePrice = (TextView) view.findViewById(R.id.guest_tv_pirce);
        viewHolder.mGuestHousePrice.getPaint().setFakeBoldText(true);
        // 户型
        viewHolder.houseres_Apartment = (TextView) view.findViewById(R.id.houseres_apartment);
        // 面积
        viewHolder.mGuestHouseArea = (TextView) view.findViewById(R.id.guest_tv_area);
        // 带看次数
        viewHolder.mGuestHouseAddress = (TextView) view.findViewById(R.id.guest_tv_address);
        viewHolder.houseres_Age = (TextView) view.findViewById(R.id.guest_tv_manWyi);
        viewHolder.mGuestHouseIsSchool = (TextView) view.findViewById(R.id.guest_tv_isschool);
        // 钥匙
        viewHolder.houseres_Key = (TextView) view.findViewById(R.id.guest_tv_isKey);
        // 朝向
        viewHolder.mGuestHouseOrien = (TextView) view.findViewById(R.id.guest_tv_orientation);
        // 房源类型
        viewHolder.houseres_Type = (TextView) view.findViewById(R.id.guest_tv_houseType);
        // 上次带看时间
        viewHolder.guest_tv_daikantime = (TextView) view.findViewById(R.id.guest_tv_daikantime);
        // In this list the last-visit line is shown and the age, school and key fields are hidden
        // for every row.
        viewHolder.guest_tv_daikantime.setVisibility(View.VISIBLE);
        viewHolder.houseres_Age.setVisibility(View.GONE);
        viewHolder.mGuestHouseIsSchool.setVisibility(View.GONE);
        viewHolder.houseres_Key.setVisibility(View.GONE);
        setInfoShow(position);
        return view;
    }

    /**
     * Relies on viewHolder having just been filled by getView for a row; called on its own it
     * writes into the last built row.
     */
    public void setInfoShow(int position) {
        String itemImg = houseList.get(position).getPicaddr();
        // 图片
        String imgThumb = ConnectUrl.fileServer + "/userfile" + itemImg;
        String url = ImgUtils.getThumbUrlFy(imgThumb);
        ImgLoader.loadImagePlaceholder(mContext, url, viewHolder.houseres_Pic);
        // Address choice: a non-blank outplace wins; otherwise lpname is shown when floornum is
        // set, and the text is cleared when floornum is blank. E.g. floornum "3" with a blank
        // outplace shows lpname, while outplace "X" shows "X" either way.
        if (StringUtils.isNotBlank(houseList.get(position).getFloornum())) {
            //小区名字
            viewHolder.houseres_Address.setText(houseList.get(position).getLpname());
        }

        if (StringUtils.isNotBlank(houseList.get(position).getOutplace())) {
            //外网地址显示
            viewHolder.houseres_Address.setText(houseList.get(position).getOutplace());
        }else if (StringUtils.isBlank(houseList.get(position).getFloornum())) {
            viewHolder.houseres_Address.setText("");
        }
        //状态显示
        if (StringUtils.isNotBlank(houseList.get(position).getHousetypeName())) {
            // The status field is emptied in both branches; only the house type name is shown.
            viewHolder.mGuestHouseType.setText("");
            viewHolder.houseres_Type.setText(houseList.get(position).getHousetypeName());
        }else{
            viewHolder.mGuestHouseType.setText("");
            viewHolder.houseres_Type.setText("");
        }
//        装修列表
        viewHolder.houseres_Decoration.setVisibility(View.GONE);
//        总价显示
        if (StringUtils.isNotBlank(houseList.get(position).getTotalprice())) {
            // Guest category "s" prices in 万 and any other value in 元, e.g. totalprice "150" with
            // category "s" shows "150万".
            String pricetype = "s".equals(houseList.get(position).getGuestCategory()) ? "万" : "元";
            viewHolder.mGuestHousePrice.setText(houseList.get(position).getTotalprice() + pricetype);
        } else {
            viewHolder.mGuestHousePrice.setText("");
        }
//        面积显示
        if (StringUtils.isNotBlank(houseList.get(position).getArea())) {
            // With both floor number and room number present, the text from
            // WhiteUtils.checkListStr goes before the area, separated by a space.
            if (houseList.get(position).getFloornum() != null && houseList.get(position).getRoomno() != null) {
                String listStr = WhiteUtils.checkListStr(houseList.get(position).getFloornum(), houseList.get(position).getRoomno(), "", houseList.get(position).getHouseId());
                viewHolder.mGuestHouseArea.setText(listStr + " " + houseList.get(position).getArea() + "㎡");
            } else {
                viewHolder.mGuestHouseArea.setText(houseList.get(position).getArea() + "㎡");
            }
        } else {
            viewHolder.mGuestHouseArea.setText("");
        }
//        带看次数
        if (StringUtils.isNotBlank(houseList.get(position).getLpname())) {
            viewHolder.mGuestHouseAddress.setText("带看次数：" + houseList.get(position).getDkCount());
        } else {
            viewHolder.mGuestHouseAddress.setText("");
        }
        viewHolder.guest_tv_daikantime.setText("最近一次带看：" + houseList.get(position).getLasttime());
        if (houseList.get(position).getTotalprice() == null || houseList.get(position).getTotalprice().equals("")) {
            viewHolder.mGuestHouseIsSchool.setVisibility(View.GONE);
        }

    }

    static class ViewHolder {
        ImageView houseres_Pic;  //图片
        TextView houseres_Address;  //地址
        TextView mGuestHouseType;  //类型
        TextView houseres_Decoration;  //装修类型
        TextView mGuestHousePrice;  //总价
        TextView mGuestHouseArea; // 面积
        TextView houseres_Apartment; //户型
        TextView mGuestHouseAddress; // 带看次数
        TextView houseres_Age; // 房龄
        TextView mGuestHouseIsSchool; // 是否学区
        TextView houseres_Key; // 有钥匙
        TextView mGuestHouseOrien; //朝向
        TextView houseres_Type; //房源类型
        TextView guest_tv_daikantime; //最近带看时间
    }
}
