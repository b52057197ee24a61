/*
 * Binds a list of Sell records to list rows, inflating list_notice_house for new rows and caching
 * its child views in a ViewHolder kept as the row's tag. getView puts the row's holder into the
 * shared viewHolder field, and setInfoShow then fills that holder from one Sell: thumbnail, name,
 * layout, building number, decoration, price comparison, area, orientation, age label, school, key
 * and exclusive tags. setInfoShow writes through the field, not a parameter, so it must run right
 * after getView has set it. Optional fields are hidden when blank, so a recycled row does not keep
 * the previous record's values.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.torvetec.inside.R;
import com.torvetec.inside.entity.Sell;
import com.torvetec.inside.myutils.BizHouseUtil;
import com.torvetec.inside.myutils.ImgLoader;
import com.torvetec.inside.myutils.ImgUtils;
import com.torvetec.inside.myutils.WhiteUtils;
import com.torvetec.inside.utils.ConnectUrl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class NoticeHouseAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * The constructor replaces this with the caller's list itself, so the adapter sees that list's
     * changes; a null list gives a count of 0.
     */
    private List<Sell> datas = new ArrayList<>();
    private Context mContext;
    /**
     * Holder of the row currently being bound; every getView call overwrites it before setInfoShow
     * reads it.
     */
    private ViewHolder viewHolder;
    private boolean isFlag = true;
    /**
     * Stays null until displayImage builds it.
     */
    DisplayImageOptions options;
    AnimateFirstDisplayListener animateFirstDisplayListener = new AnimateFirstDisplayListener();

    public NoticeHouseAdapter(List<Sell> list, Context context) {
        datas = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        if (datas != null) {
            return datas.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A null view means there is no recycled row, so a new one is inflated and its children
        // looked up once.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.list_notice_house, viewGroup, false);
            // initItemView fills the viewHolder field, so the new holder must be assigned first.
            initItemView(view);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Every value is set again on each bind, because a recycled row still shows the last
        // record it held.
        setInfoShow(datas.get(position));
        return view;
    }

    /**
     * @param view 控件初始化
     */
    private void initItemView(View view) {
        // Assumes viewHolder already holds the fresh holder that getView created for this row.
        viewHolder.houseres_Pic = (ImageView) view.findViewById(R.id.houseres_pic); // 图片
        viewHolder.houseres_Address = (TextView) view
                .findViewById(R.id.houseres_address); // 地址
        viewHolder.houseres_Type = (TextView) view.findViewById(R.id.houseres_type); // 参考户型
        viewHolder.houseres_Decoration = (TextView) view
                .findViewById(R.id.houseres_decoration); // 装修
        // These two containers show the price compared to the bargain; setInfoShow shows at most
        // one of them.
        viewHolder.price_up = (RelativeLayout) view.findViewById(R.id.price_up);
        viewHolder.price_down = (RelativeLayout) view.findViewById(R.id.price_down);
        viewHolder.price_up1 = (TextView) view.findViewById(R.id.price_up1); // 价格
        viewHolder.price_up2 = (TextView) view.findViewById(R.id.price_up2); // 涨幅
        viewHolder.price_down1 = (TextView) view.findViewById(R.id.price_down1); // 价格
        viewHolder.price_down2 = (TextView) view.findViewById(R.id.price_down2); // 跌幅
        viewHolder.houseres_Apartment = (TextView) view
                .findViewById(R.id.houseres_apartment); // 楼栋号
        viewHolder.houseres_Area = (TextView) view.findViewById(R.id.houseres_area); // 面积
        viewHolder.houseres_small_Address = (TextView) view
                .findViewById(R.id.houseres_small_address); // 地址
        viewHolder.houseres_Age = (TextView) view.findViewById(R.id.houseres_age); // 房屋年限
        viewHolder.houseres_IsSchool = (TextView) view
                .findViewById(R.id.houseres_isschool); // 是否学区
        viewHolder.houseres_Key = (TextView) view.findViewById(R.id.houseres_key); // 钥匙状态
        viewHolder.houseres_Orientation = (TextView) view
                .findViewById(R.id.houseres_orientation); // 朝向
        viewHolder.houseres_Dujia = (TextView) view.findViewById(R.id.houseres_dujia); // 是否独家

    }

    /**
     * @param sell 处理展示
     */
    public void setInfoShow(Sell sell) {
        // 展示图片
        String guid = ConnectUrl.fileServer + sell.getGuid();
        // The thumbnail URL comes from the file server prefix joined with the record's guid.
        String url = ImgUtils.getThumbUrlFy(guid);
        ImgLoader.loadImagePlaceholder(mContext, url,
                viewHolder.houseres_Pic);

        // Business houses show housename. Other houses show lpname, and both address views are
        // hidden when lpname is blank.
        if (BizHouseUtil.isBusinessHouse(sell.getFloortypeId())) {
            viewHolder.houseres_Address.setVisibility(View.VISIBLE);
            viewHolder.houseres_small_Address.setVisibility(View.VISIBLE);
            viewHolder.houseres_Address.setText(sell.getHousename());
            viewHolder.houseres_small_Address
                    .setText(sell.getHousename());
        } else if (StringUtils.isNotBlank(sell.getLpname())) {
            viewHolder.houseres_Address.setVisibility(View.VISIBLE);
            viewHolder.houseres_small_Address.setVisibility(View.VISIBLE);
            viewHolder.houseres_Address.setText(sell.getLpname());
            viewHolder.houseres_small_Address.setText(sell.getLpname());
        } else {
            viewHolder.houseres_Address.setVisibility(View.GONE);
            viewHolder.houseres_small_Address.setVisibility(View.GONE);
        }

        // 户型-参考户型
        String s = WhiteUtils.getHouseType(sell.getRoomNum(),
                sell.getHallNum(), sell.getToiletNum());
        // A blank layout clears the text but keeps the view visible, unlike the other optional
        // fields.
        if (StringUtils.isNotBlank(s)) {
            viewHolder.houseres_Type.setText(s);
        } else {
            viewHolder.houseres_Type.setText("");
        }
        // 楼栋号
        if (StringUtils.isNotBlank(sell.getFloornum())) {
            // The building number gets a "#" suffix, e.g. "3" becomes "3#".
            viewHolder.houseres_Apartment.setVisibility(View.VISIBLE);
            viewHolder.houseres_Apartment.setText(sell.getFloornum()
                    + "#");
        } else {
            viewHolder.houseres_Apartment.setVisibility(View.GONE);
        }
        // 装修
        if (StringUtils.isNotBlank(sell.getDecorateName())) {
            viewHolder.houseres_Decoration.setVisibility(View.VISIBLE);
            viewHolder.houseres_Decoration.setText(sell.getDecorateName());
        } else {
            viewHolder.houseres_Decoration.setVisibility(View.GONE);
        }
        // 价格与涨幅
        if (StringUtils.isNotBlank(sell.getTotalprice())) {
            // When totalprice is set, bargain must also parse as a number, or Double.parseDouble
            // throws NumberFormatException.
            Double price = Double.parseDouble(sell.getTotalprice());
            Double bargain = Double.parseDouble(sell.getBargain());
            viewHolder.price_up1.setText(sell.getBargain() + "万");
            viewHolder.price_down1
                    .setText(sell.getTotalprice() + "万");
            // BigDecimal built from the strings keeps the decimals as written, e.g. "120.5" minus
            // "115" gives "5.5", with no binary rounding in the shown text.
            BigDecimal b1 = new BigDecimal(sell.getTotalprice());
            BigDecimal b2 = new BigDecimal(sell.getBargain());
            viewHolder.price_up2.setText(b1.subtract(b2) + "万");
            viewHolder.price_down2.setText(b2.subtract(b1) + "万");
            // Trace: total "120", bargain "115" shows price_down with "120万" and "-5万". Bargain
            // "125" shows price_up with "125万" and "-5万". Equal prices take the else branch and
            // show "0万". INVISIBLE keeps the row's layout space.
            if (price > bargain) {
                viewHolder.price_up.setVisibility(View.INVISIBLE);
                viewHolder.price_down.setVisibility(View.VISIBLE);
            } else {
                viewHolder.price_up.setVisibility(View.VISIBLE);
                viewHolder.price_down.setVisibility(View.INVISIBLE);
            }
        } else {
            // Without a total price both containers are hidden, keeping their space.
            viewHolder.price_up.setVisibility(View.INVISIBLE);
            viewHolder.price_down.setVisibility(View.INVISIBLE);
        }
        // 面积
        if (StringUtils.isNotBlank(sell.getArea())) {
            viewHolder.houseres_Area.setVisibility(View.VISIBLE);
            // The area gets a "㎡" suffix, e.g. "89" becomes "89㎡".
            viewHolder.houseres_Area.setText(sell.getArea() + "㎡");
        } else {
            viewHolder.houseres_Area.setVisibility(View.GONE);
        }
        // 朝向
        if (StringUtils.isNotBlank(sell.getZhaoxiang())) {
            viewHolder.houseres_Orientation.setVisibility(View.VISIBLE);
            viewHolder.houseres_Orientation.setText(sell.getZhaoxiang());
        } else {
            viewHolder.houseres_Orientation.setVisibility(View.GONE);
        }
        // 房屋年龄
        if (StringUtils.isNotBlank(sell.getIftwoyears())) {
            viewHolder.houseres_Age.setVisibility(View.VISIBLE);
            // Codes "1" to "5" map to fixed labels; any other non-blank code hides the view.
            if (sell.getIftwoyears().equals("1")) {
                viewHolder.houseres_Age.setText("未满两年");
            } else if (sell.getIftwoyears().equals("2")) {
                viewHolder.houseres_Age.setText("满两年");
            } else if (sell.getIftwoyears().equals("3")) {
                viewHolder.houseres_Age.setText("满五唯一");
            } else if (sell.getIftwoyears().equals("4")) {
                viewHolder.houseres_Age.setText("未下证");
            } else if (sell.getIftwoyears().equals("5")) {
                viewHolder.houseres_Age.setText("满五不唯一");
            } else {
                viewHolder.houseres_Age.setVisibility(View.GONE);
            }
        } else {
            viewHolder.houseres_Age.setVisibility(View.GONE);
        }
        // 学区房
        if (StringUtils.isNotBlank(sell.getPrimarySchoolId())) {
            // Any non-blank primary school id marks the house as a school-district house; the id
            // itself is not shown.
            viewHolder.houseres_IsSchool.setVisibility(View.VISIBLE);
            viewHolder.houseres_IsSchool.setText("学区房");
        } else {
            viewHolder.houseres_IsSchool.setVisibility(View.GONE);
        }
        // 没钥匙 - 有钥匙
        if (StringUtils.isNotBlank(sell.getKeyStatus())) {
            // A trimmed "0" hides the key label, and any other non-blank value shows "有钥匙".
            if (sell.getKeyStatus().toString().trim().equals("0")) {
                viewHolder.houseres_Key.setVisibility(View.GONE);
            } else {
                viewHolder.houseres_Key.setVisibility(View.VISIBLE);
                viewHolder.houseres_Key.setText("有钥匙");
            }
        } else if ("1".equals(sell.getKeyStatus())) {
            viewHolder.houseres_Key.setVisibility(View.VISIBLE);
            viewHolder.houseres_Key.setText("有钥匙");
        } else {
            viewHolder.houseres_Key.setVisibility(View.GONE);

        }

        // 独家
        if ("Y".equals(sell.getIfexclusive())) {
            viewHolder.houseres_Dujia.setVisibility(View.VISIBLE);
            viewHolder.houseres_Dujia.setText("独家");
        } else {
            viewHolder.houseres_Dujia.setVisibility(View.GONE);
        }

    }

    /**
     * Cache of one row's child views, stored as the row's tag so findViewById runs once per
     * inflated row.
     */
    private class ViewHolder {
        private ImageView houseres_Pic; // 图片
        private TextView houseres_Address; // 地址
        private TextView houseres_Type; // 参考户型
        private TextView houseres_Decoration; // 装修状态
        private RelativeLayout price_up; // 涨跌控制
        private RelativeLayout price_down;
        private TextView price_up1; // 本方价格
        private TextView price_up2; // 涨幅
        private TextView price_down1; // 本方价格
        private TextView price_down2; // 跌幅
        private TextView houseres_Apartment; // 楼栋号
        private TextView houseres_Area; // 面积
        private TextView houseres_small_Address; // 地址
        private TextView houseres_IsSchool; // 学区
        private TextView houseres_Age; // 房屋年龄
        private TextView houseres_Key; // 钥匙状态
        private TextView houseres_Orientation; // 朝向
        private TextView houseres_Dujia; // 独家
    }

    private class MyThread implements Runnable {

        @Override
        public void run() {
            while (isFlag) {
                Message message = new Message();
                message.what = 1;
                isFlag = false;
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
        // Whatever view was clicked, every visible row is rebound.
        notifyDataSetChanged();
    }

    /**
     * Builds options that show the same placeholder while loading and on failure, and cache in
     * memory and on disk. They decode in RGB_565, which uses two bytes per pixel instead of four,
     * fade in over 100 ms and stretch to the exact target size. The result is only stored in
     * options.
     */
    public void displayImage() {
        // 使用DisplayImageOption.Builder()创建DisplayImageOptions
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.fy_banner_zwtp)
                .showImageOnFail(R.drawable.fy_banner_zwtp) // 设置图片Uri为空或是错误的时候显示的图片
                .cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
                .displayer(new FadeInBitmapDisplayer(100)) // 设置淡入显示
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build(); // 创建

    }

    /**
     * Fades an image in over 500 ms only the first time its URI finishes loading; later loads of
     * the same URI show at once.
     */
    private static class AnimateFirstDisplayListener extends
            SimpleImageLoadingListener {

        /**
         * Static, so every listener instance shares one record of shown URIs. It is synchronized
         * because loads can complete on different threads, and it grows with each distinct URI.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view,
                                      Bitmap loadedImage) {
            // A null bitmap means nothing was decoded, so there is nothing to animate or record.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }
}
