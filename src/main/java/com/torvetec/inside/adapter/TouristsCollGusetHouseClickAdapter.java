/*
 * Fills list_guesthouse_click rows with the details of TourGuestHouse listings. getView inflates
 * or reuses a row, stores its holder in the adapter-wide viewHolder field, and then calls
 * setInfoShow, which writes into that field. setInfoShow must therefore run right after getView
 * has set the holder for the same row; called on its own, it binds into whichever row was handled
 * last. Each text field is either filled or reset to empty, and several badges are shown or hidden
 * by status codes, so recycled rows carry nothing over from earlier listings.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.data.TourData;
import com.torvetec.inside.entity.TourGuestHouse;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TouristsCollGusetHouseClickAdapter extends BaseAdapter {
    private List<TourGuestHouse> houseList;
    private Context mContext;
    private int mScreentWidth;
    private PopupWindow popupWindow;
    int startX = 0, endX = 0;
    String mcolGuestId, btn, srtBtn;
    /**
     * Holds the holder of the row currently being bound. getView sets it before every setInfoShow
     * call.
     */
    private ViewHolder viewHolder = null;
    TourData tourData = null;
    Boolean flag = true;
    private ViewHolder viewHolder2 = null;
    private View view;
    private String house_id;//房源ID

    public TouristsCollGusetHouseClickAdapter(List<TourGuestHouse> houseList, Context context, int mScreentWidth,
                                    String guestId) {
        // Keeps the listing list itself by reference. The listings and the context drive binding.
        this.houseList = houseList;
        this.mContext = context;
        this.mScreentWidth = mScreentWidth;
        this.mcolGuestId = guestId;

    }

    @Override
    public int getCount() {
        // The list must be non-null, since its size is read directly. Changes to it show only
        // after notifyDataSetChanged.
        return houseList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the TourGuestHouse at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.list_guesthouse_click, parent, false);
            viewHolder.hSView = (LinearLayout) convertView.findViewById(R.id.guest_hsv);

            viewHolder.houseres_Pic = (ImageView) convertView.findViewById(R.id.houseres_pic);
            viewHolder.houseres_Address = (TextView) convertView.findViewById(R.id.houseres_address);
            viewHolder.houseres_Type = (TextView) convertView.findViewById(R.id.houseres_type);
            viewHolder.houseres_Decoration = (TextView) convertView.findViewById(R.id.houseres_decoration);

            viewHolder.mGuestPrice = (TextView) convertView.findViewById(R.id.colguestHouse_tv_pirce);
            // Fake bold is applied once per inflated row and stays on the TextView's paint when
            // the row is recycled.
            viewHolder.mGuestPrice.getPaint().setFakeBoldText(true);
            viewHolder.mGuestHouseStyle = (TextView) convertView.findViewById(R.id.colguestHouse_tv_houseStyle);
            viewHolder.mGuestArea = (TextView) convertView.findViewById(R.id.colguestHouse_tv_area);
            viewHolder.houseres_small_Address = (TextView) convertView.findViewById(R.id.houseres_small_address);
            viewHolder.houseres_Age = (TextView) convertView.findViewById(R.id.houseres_age);
            viewHolder.mGuestIsschool = (TextView) convertView.findViewById(R.id.colguestHouse_tv_isschool);
            viewHolder.houseres_Key = (TextView) convertView.findViewById(R.id.houseres_key);
            viewHolder.houseres_Orientation = (TextView) convertView.findViewById(R.id.colguestHouse_tv_orientation);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        setInfoShow(position);
        return convertView;
    }

    //添加数据
    public void setInfoShow(int position) {

        // Every text view is written on each bind, with an empty string for blank values, so a
        // recycled row shows nothing from its previous listing.
        if (StringUtils.isNotBlank(houseList.get(position).getLpname())) {
            viewHolder.houseres_Address.setText(houseList.get(position).getLpname());
        } else {
            viewHolder.houseres_Address.setText("");
        }
        // The house type name fills houseres_Type here and also mGuestHouseStyle further down.
        if (StringUtils.isNotBlank(houseList.get(position).getHousetypeName())) {
            viewHolder.houseres_Type.setText(houseList.get(position).getHousetypeName());
            viewHolder.houseres_Type.setText(houseList.get(position).getHousetypeName());
        } else {
            viewHolder.houseres_Type.setText("");
            viewHolder.houseres_Type.setText("");

        }
        if (StringUtils.isNotBlank(houseList.get(position).getDecorateName())) {
            viewHolder.houseres_Decoration.setText(houseList.get(position).getDecorateName());
        } else {
            viewHolder.houseres_Decoration.setText("");
        }
        if (StringUtils.isNotBlank(houseList.get(position).getTotalprice())) {
            // Price is shown in 万: totalprice 350 gives 350万.
            viewHolder.mGuestPrice.setText(houseList.get(position).getTotalprice() + "万");
        } else {
            viewHolder.mGuestPrice.setText("");
        }
        if (StringUtils.isNotBlank(houseList.get(position).getHousetypeName())) {
            viewHolder.mGuestHouseStyle.setText(houseList.get(position).getHousetypeName());
        } else {
            viewHolder.mGuestHouseStyle.setText("");
        }
        if (StringUtils.isNotBlank(houseList.get(position).getArea())) {
            // Area is shown with a square-metre sign: area 90 gives 90㎡.
            viewHolder.mGuestArea.setText(houseList.get(position).getArea() + "㎡");
        } else {
            viewHolder.mGuestArea.setText("");
        }
        if (StringUtils.isNotBlank(houseList.get(position).getDirectionName())) {
            viewHolder.houseres_Orientation.setText(houseList.get(position).getDirectionName());
        } else {
            viewHolder.houseres_Orientation.setText("");
        }
        if (StringUtils.isNotBlank(houseList.get(position).getLpname())) {
            viewHolder.houseres_small_Address.setText(houseList.get(position).getLpname());
        } else {
            viewHolder.houseres_small_Address.setText("");
        }
        // Code 1 shows not yet two years, code 2 shows two years, and code 3 shows 满五唯一. Any other
        // non-blank code leaves the view visible with empty text, and a blank code hides it.
        if (StringUtils.isNotBlank(houseList.get(position).getIftwoyears())) {
            viewHolder.houseres_Age.setVisibility(View.VISIBLE);
            viewHolder.houseres_Age.setText("");
            if (houseList.get(position).getIftwoyears().equals("1")) {
                viewHolder.houseres_Age.setText("未满两年");
            }
            if (houseList.get(position).getIftwoyears().equals("2")) {
                viewHolder.houseres_Age.setText("满两年");
            }
            if (houseList.get(position).getIftwoyears().equals("3")) {
                viewHolder.houseres_Age.setText("满五唯一");
            }
        } else {
            viewHolder.houseres_Age.setVisibility(View.GONE);
        }

        //为空则不显示该值
        viewHolder.mGuestIsschool.setVisibility(View.VISIBLE);
        if (houseList.get(position).getTotalprice() == null || houseList.get(position).getTotalprice().equals("")) {
            viewHolder.mGuestIsschool.setVisibility(View.GONE);
        }
        if (StringUtils.isBlank(houseList.get(position).getPrimarySchoolId())
                && StringUtils.isNotBlank(houseList.get(position).getHousetypeName())) {
            viewHolder.mGuestIsschool.setVisibility(View.GONE);
        }
        if (StringUtils.isBlank(houseList.get(position).getIftwoyears())) {
            viewHolder.houseres_Age.setVisibility(View.GONE);
        }
        // keyStatus 0 hides the key badge and any other value shows it. equals is called on the
        // value, so keyStatus must be non-null.
        if (houseList.get(position).getKeyStatus().equals("0")) {
            viewHolder.houseres_Key.setVisibility(View.GONE);
        } else {
            viewHolder.houseres_Key.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Caches each row's child views and travels with the row through its tag.
     */
    class ViewHolder {
        public LinearLayout hSView;
        ImageView houseres_Pic;
        TextView houseres_Address, houseres_small_Address, houseres_Type, houseres_Decoration;
        TextView mGuestPrice, mGuestArea, mGuestHouseStyle, mGuestIsschool, houseres_Age, houseres_Key, houseres_Orientation;
    }
}
