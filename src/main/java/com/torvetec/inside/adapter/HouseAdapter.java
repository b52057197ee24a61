/*
 * Feeds a list view of house listings: getView inflates or recycles one row per Sell, keeps that
 * row's view references in a ViewHolder stored in the row's tag, and hands the entry to
 * setInfoShow, which fills the labels, prices, badges and tags from it. The holder being bound
 * lives in the shared viewHolder field, so setInfoShow writes to whichever row getView set up last
 * and has to run right after it. Because rows are reused, most views are either filled or hidden
 * on every pass, so little from a previous entry survives. A nested image-loading listener, held
 * in a field, fades each image URI in only on its first successful load.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lid.lib.LabelImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.torvetec.inside.R;
import com.torvetec.inside.entity.Sell;
import com.torvetec.inside.login.SysConfigUtils;
import com.torvetec.inside.myutils.BizHouseUtil;
import com.torvetec.inside.myutils.ImgLoader;
import com.torvetec.inside.myutils.ImgUtils;
import com.torvetec.inside.myutils.WhiteUtils;
import com.torvetec.inside.myutils.ZiDianUtils;
import com.torvetec.inside.utils.ConnectUrl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class HouseAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Replaced by the caller's list in the constructor; the adapter keeps that reference, so
     * changes the caller makes to it appear once notifyDataSetChanged is called.
     */
    private List<Sell> datas = new ArrayList<>();
    private Context mContext;
    /**
     * Holder of the row being bound; getView sets it and then calls setInfoShow, which reads it,
     * so the two calls must stay in that order.
     */
    private ViewHolder viewHolder;
    private boolean isFlag = true;

    private ImageLoaderConfiguration config;
    DisplayImageOptions options;
    /**
     * One instance per adapter, but its record of seen URIs is static and so shared by every
     * adapter.
     */
    AnimateFirstDisplayListener animateFirstDisplayListener = new AnimateFirstDisplayListener();

    /**
     * A null list is accepted; getCount then reports 0 rows.
     */
    public HouseAdapter(List<Sell> datas, Context context) {
        this.datas = datas;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        if (datas != null) {
            return datas.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no row to reuse: inflate one, look up its views once
        // and park the holder in its tag. Otherwise the holder saved earlier comes back from the
        // tag and no findViewById runs.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Passing parent with attachToRoot false applies the parent's layout params without
            // adding the row, which the list does itself.
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.list_new_house, parent, false);
            initItemView(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Binding goes through the fresh or recycled holder now held in viewHolder.
        Sell datasRelust = datas.get(position);
        setInfoShow(datasRelust);

        return convertView;
    }

    /**
     * Fills the holder already in viewHolder, so getView must create it first; the price text is
     * also switched to fake bold through its Paint.
     */
    private void initItemView(View view) {
        viewHolder.houseres_Pic = (LabelImageView) view.findViewById(R.id.houseres_pic);
        viewHolder.houseres_Address = (TextView) view.findViewById(R.id.houseres_address);
        viewHolder.houseres_Type = (TextView) view.findViewById(R.id.houseres_type);
        viewHolder.houseres_Decoration = (TextView) view.findViewById(R.id.houseres_decoration);
        viewHolder.houseres_Price = (TextView) view.findViewById(R.id.houseres_pirce);
        viewHolder.houseres_Price.getPaint().setFakeBoldText(true);
        viewHolder.houseres_Apartment = (TextView) view.findViewById(R.id.houseres_apartment);
        viewHolder.houseres_Area = (TextView) view.findViewById(R.id.houseres_area);
        viewHolder.houseres_small_Address = (TextView) view.findViewById(R.id.houseres_small_address);
        viewHolder.houseres_Age = (TextView) view.findViewById(R.id.houseres_age);
        viewHolder.houseres_IsSchool = (TextView) view.findViewById(R.id.houseres_isschool);
        viewHolder.houseres_Key = (TextView) view.findViewById(R.id.houseres_key);
        viewHolder.houseres_Orientation = (TextView) view.findViewById(R.id.houseres_orientation);
        viewHolder.floor_type = (TextView) view.findViewById(R.id.floor_type);
        viewHolder.houseres_Dujia = (TextView) view.findViewById(R.id.houseres_dujia);
        viewHolder.houseres_layer = (TextView) view.findViewById(R.id.houseres_layer);
        viewHolder.tvPriceUp = (TextView) view.findViewById(R.id.tvPriceUp);
        viewHolder.tvPriceDown = (TextView) view.findViewById(R.id.tvPriceDown);
        viewHolder.tvPublishDate = (TextView) view.findViewById(R.id.tvPublishDate);
        viewHolder.tvSalestatusName = (TextView) view.findViewById(R.id.tvSalestatusName);
        viewHolder.tvTao = (TextView) view.findViewById(R.id.tvTao);
        viewHolder.tvHistoryTime = (TextView) view.findViewById(R.id.tvHistoryTime);
        viewHolder.rlPriceUp = (RelativeLayout) view.findViewById(R.id.rlPriceUp);
        viewHolder.rlPriceDown = (RelativeLayout) view.findViewById(R.id.rlPriceDown);
        viewHolder.llPark = (LinearLayout) view.findViewById(R.id.llPark);
        viewHolder.llColDesc = (LinearLayout) view.findViewById(R.id.llColDesc);
        viewHolder.tvParking = (TextView) view.findViewById(R.id.tvParking);
        viewHolder.tvColDesc = (TextView) view.findViewById(R.id.tvColDesc);
        viewHolder.imgSelect = (ImageView) view.findViewById(R.id.imgSelect);
        viewHolder.videoTag = (ImageView) view.findViewById(R.id.videoTag);
    }

    /**
     * Writes one entry into the views of the current holder. Most branches set both the shown and
     * the hidden state, since a recycled row may still carry another entry's values.
     */
    public void setInfoShow(Sell datasRelust) {

        //房源图片显示
        String imageById = ConnectUrl.fileServer + "/userfile" +  datasRelust.getGuid();
        // The URL built from the file server, "/userfile" and the guid is passed through
        // ImgUtils.getThumbUrlFy before loading, and a placeholder shows until the image arrives.
        imageById = ImgUtils.getThumbUrlFy(imageById);
        ImgLoader.loadImagePlaceholder(mContext, imageById, viewHolder.houseres_Pic);

        //如果焦点id不为空
        if (StringUtils.isNotBlank(datasRelust.getFocusId())) {
            //如果带看次数为空设置为0
            String dkCount = "0";
            if (StringUtils.isNotBlank(datasRelust.getDkCount())) {
                dkCount = datasRelust.getDkCount();
            }
            // A non-blank focus id reserves label space. Only "1" (focus, with the viewing count,
            // 0 when blank) and "4" show a text and color.
            viewHolder.houseres_Pic.setLabelDistance(12);
            viewHolder.houseres_Pic.setLabelHeight(18);
            viewHolder.houseres_Pic.setLabelOrientation(2);
            if ("1".equals(datasRelust.getFocusId())) {
                viewHolder.houseres_Pic.setLabelBackgroundColor(Color.parseColor("#ff6600"));
                viewHolder.houseres_Pic.setLabelText("聚焦(" + dkCount + ")");
            } else if ("4".equals(datasRelust.getFocusId())) {
                viewHolder.houseres_Pic.setLabelBackgroundColor(Color.parseColor("#33bb77"));
                viewHolder.houseres_Pic.setLabelText("优质房");
            } else {
                viewHolder.houseres_Pic.setLabelBackgroundColor(Color.TRANSPARENT);
                viewHolder.houseres_Pic.setLabelText("");
            }
            viewHolder.houseres_Pic.setLabelTextSize(16);
        } else {
            // Zero distance and height with empty text collapse the label for entries without a
            // focus id.
            viewHolder.houseres_Pic.setLabelDistance(0);
            viewHolder.houseres_Pic.setLabelHeight(0);
            viewHolder.houseres_Pic.setLabelText("");
        }


        //标签
        if (StringUtils.isNotBlank(datasRelust.getHouseShowId())) {
            // Show id and flag together give "[淘/藏]", the show id alone "[淘]", the flag alone
            // "[藏]" (set below), and with neither the tag is hidden.
            viewHolder.tvTao.setVisibility(View.VISIBLE);
            if (StringUtils.isNotBlank(datasRelust.getFlag())) {
                viewHolder.tvTao.setText("[淘/藏]");
            } else {
                viewHolder.tvTao.setText("[淘]");
            }
        } else {
            if (StringUtils.isNotBlank(datasRelust.getFlag())) {
                viewHolder.tvTao.setVisibility(View.VISIBLE);
                viewHolder.tvTao.setText("[藏]");
            } else {
                viewHolder.tvTao.setVisibility(View.GONE);
            }
        }

        // Entries BizHouseUtil treats as business use show their house name, all others the lpname
        // value. A blank name makes the title INVISIBLE rather than GONE, so the row keeps its
        // space.
        if (BizHouseUtil.isBusinessHouse(datasRelust.getFloortypeId())) {//商铺显示 housename
            if (StringUtils.isNotBlank(datasRelust.getHousename())) {
                viewHolder.houseres_Address.setVisibility(View.VISIBLE);
                viewHolder.houseres_Address.setText(datasRelust.getHousename());
            } else {
                viewHolder.houseres_Address.setVisibility(View.INVISIBLE);
            }
        } else {
            if (StringUtils.isNotBlank(datasRelust.getLpname())) {
                viewHolder.houseres_Address.setVisibility(View.VISIBLE);
                viewHolder.houseres_Address.setText(datasRelust.getLpname());
            } else {
                viewHolder.houseres_Address.setVisibility(View.INVISIBLE);
            }
        }
        // The unit price is shown as given with the per-square-metre suffix; the text is not
        // parsed.
        if (StringUtils.isNotBlank(datasRelust.getUnitprice())) {
            viewHolder.houseres_small_Address.setVisibility(View.VISIBLE);
            viewHolder.houseres_small_Address.setText(datasRelust.getUnitprice() + "元/㎡");
        } else {
            viewHolder.houseres_small_Address.setVisibility(View.GONE);
        }
        // Only entries whose check name equals this fixed id show the room/hall/toilet layout and
        // the apartment text built by WhiteUtils; all others hide both.
        if (datasRelust.getCheckName().equals("E46D6B8B9FA14C2883CA48193B7AD349")) {

            String typeStr = WhiteUtils.getHouseType(datasRelust.getRoomNum(), datasRelust.getHallNum(), datasRelust.getToiletNum());
            if (StringUtils.isNotBlank(typeStr)) {
                viewHolder.houseres_Type.setText(typeStr);
                viewHolder.houseres_Type.setVisibility(View.VISIBLE);
            } else {
                viewHolder.houseres_Type.setVisibility(View.GONE);
            }
            // The apartment text shows only when the floor number is present, even though
            // WhiteUtils also receives the room, unit and house ids.
            if (StringUtils.isNotBlank(datasRelust.getFloornum())) {
                viewHolder.houseres_Apartment.setVisibility(View.VISIBLE);
                viewHolder.houseres_Apartment.setText(WhiteUtils.checkListStr(datasRelust.getFloornum(), datasRelust.getRoomno(), datasRelust.getUnitno(), datasRelust.getHouseId()));
            } else {
                viewHolder.houseres_Apartment.setVisibility(View.GONE);
            }

        } else {
            viewHolder.houseres_Type.setVisibility(View.GONE);
            viewHolder.houseres_Apartment.setVisibility(View.GONE);

        }
        if (StringUtils.isNotBlank(datasRelust.getDecorateName())) {
            viewHolder.houseres_Decoration.setVisibility(View.VISIBLE);
            viewHolder.houseres_Decoration.setText(datasRelust.getDecorateName());
        } else {
            viewHolder.houseres_Decoration.setVisibility(View.GONE);
        }
        if (StringUtils.isNotBlank(datasRelust.getTotalprice())) {
            // ROUND_DOWN truncates to one decimal: "123.46" shows as 123.4万 and "99" as 99.0万.
            BigDecimal bigDecimal = new BigDecimal(datasRelust.getTotalprice()).setScale(1, BigDecimal.ROUND_DOWN);
            viewHolder.houseres_Price.setVisibility(View.VISIBLE);
            viewHolder.houseres_Price.setText(bigDecimal + "万");
        } else {
            // INVISIBLE keeps the price slot's space when no total is given.
            viewHolder.houseres_Price.setVisibility(View.INVISIBLE);
        }

        // The badges show only when both the trend value and the total price are given. When the
        // total exceeds the trend value the up badge shows the gap; otherwise the down badge does.
        // 120 against 115.5 shows "4.5万" up, and equal values show "0.0万" down.
        if (StringUtils.isNotBlank(datasRelust.getPriceChangeTrend()) && StringUtils.isNotBlank(datasRelust.getTotalprice())) {
            // Both strings are parsed as doubles; the badge shows the absolute gap, which
            // String.format rounds to one decimal.
            Double totalPrice = Double.parseDouble(datasRelust.getTotalprice());
            Double priceChangeTrend = Double.parseDouble(datasRelust.getPriceChangeTrend());

            //价格差值
            Double priceDiff = Math.abs(totalPrice - priceChangeTrend);

            if (totalPrice > priceChangeTrend) {
                viewHolder.rlPriceUp.setVisibility(View.VISIBLE);
                viewHolder.rlPriceDown.setVisibility(View.GONE);
                viewHolder.tvPriceUp.setText(String.format("%.1f", priceDiff) + "万");
            } else {
                viewHolder.rlPriceUp.setVisibility(View.GONE);
                viewHolder.rlPriceDown.setVisibility(View.VISIBLE);
                viewHolder.tvPriceDown.setText(String.format("%.1f", priceDiff) + "万");
            }
        } else {
            viewHolder.rlPriceUp.setVisibility(View.GONE);
            viewHolder.rlPriceDown.setVisibility(View.GONE);
        }

        if (StringUtils.isNotBlank(datasRelust.getArea())) {
            viewHolder.houseres_Area.setVisibility(View.VISIBLE);
            viewHolder.houseres_Area.setText(datasRelust.getArea() + "㎡");
        } else {
            viewHolder.houseres_Area.setVisibility(View.GONE);
        }

        if (StringUtils.isNotBlank(datasRelust.getZhaoxiang())) {
            viewHolder.houseres_Orientation.setVisibility(View.VISIBLE);
            viewHolder.houseres_Orientation.setText(datasRelust.getZhaoxiang());
        } else {
            viewHolder.houseres_Orientation.setVisibility(View.GONE);
        }

        // The floor text starts empty and ends up as just "/total" when the current floor is
        // blank.
        String layer = "";
        if (StringUtils.isNotBlank(datasRelust.getCurrentfloor())) {
            //非商业房且配置为不显示具体楼层时显示低中高，否则显示当前楼层
            if (!BizHouseUtil.isBusinessHouse(datasRelust.getFloortypeId()) && "1".equals(SysConfigUtils.getSysConfig().getFloorUnShow())) {

                try {

                    // Integer division splits the building into thirds: with 18 floors the bounds
                    // are 6 and 12, so floors 1–6 are low, 7–11 middle and 12 up high; with 10
                    // floors, 1–3 are low, 4–5 middle and 6 up high. A total or current floor that
                    // does not parse as an int is caught below and leaves the level empty.
                    int totallayer = Integer.parseInt(datasRelust.getTotallayer());//总楼层
                    int currentfloor = Integer.parseInt(datasRelust.getCurrentfloor());//当前楼层
                    if (currentfloor <= totallayer / 3) {
                        layer = "低";
                    } else if (currentfloor < 2 * totallayer / 3) {
                        layer = "中";
                    } else {
                        layer = "高";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Business entries, or a config value other than "1", show the raw current floor.
                layer = datasRelust.getCurrentfloor();
            }
        }

        // The total is appended to whatever the level branch produced, giving for example "中/18"
        // or "7/18".
        if (StringUtils.isNotBlank(datasRelust.getTotallayer())) {
            layer += "/" + datasRelust.getTotallayer();
        }


        // Set on every pass, so an empty result clears a reused row.
        viewHolder.houseres_layer.setText(layer);


        // With a house type name the text is the floor type, a dash and the house type; otherwise
        // it is the floor type alone.
        if (StringUtils.isNotBlank(datasRelust.getHousetypeName())) {
            viewHolder.floor_type.setText(datasRelust.getFloortypeName() + "-" + datasRelust.getHousetypeName());
        } else {
            viewHolder.floor_type.setText(datasRelust.getFloortypeName());
        }


        //满几年
        if (StringUtils.isNotBlank(datasRelust.getIftwoyears())) {
            // Codes "1" to "5" each pick a fixed text; any other non-blank code hides the label,
            // just as a blank one does.
            viewHolder.houseres_Age.setVisibility(View.VISIBLE);
            if (datasRelust.getIftwoyears().equals("1")) {
                viewHolder.houseres_Age.setText("未满两年");
            } else if (datasRelust.getIftwoyears().equals("2")) {
                viewHolder.houseres_Age.setText("满两年");
            } else if (datasRelust.getIftwoyears().equals("3")) {
                viewHolder.houseres_Age.setText("满五唯一");
            } else if (datasRelust.getIftwoyears().equals("4")) {
                viewHolder.houseres_Age.setText("未下证");
            } else if (datasRelust.getIftwoyears().equals("5")) {
                viewHolder.houseres_Age.setText("满五不唯一");
            } else {
                viewHolder.houseres_Age.setVisibility(View.GONE);
            }
        } else {
            viewHolder.houseres_Age.setVisibility(View.GONE);
        }


        // Either a primary school id or the school-district flag is enough to show the school tag.
        if (StringUtils.isNotBlank(datasRelust.getPrimarySchoolId()) || StringUtils.isNotBlank(datasRelust.getIfXuequ())) {
            viewHolder.houseres_IsSchool.setVisibility(View.VISIBLE);
            viewHolder.houseres_IsSchool.setText("学区房");
        } else {
            viewHolder.houseres_IsSchool.setVisibility(View.GONE);
        }
        if (StringUtils.isNotBlank(datasRelust.getKeyStatus())) {
            // The value is trimmed first, so " 0 " also counts as no key; any other non-blank
            // value shows the key tag.
            if (datasRelust.getKeyStatus().trim().equals("0")) {
                viewHolder.houseres_Key.setVisibility(View.GONE);
            } else {
                viewHolder.houseres_Key.setVisibility(View.VISIBLE);
                viewHolder.houseres_Key.setText("有钥匙");
            }
        } else {
            viewHolder.houseres_Key.setVisibility(View.GONE);

        }

        // Only exactly "Y" shows the exclusive tag; every other value, including lower case, hides
        // it.
        if (datasRelust.getIfexclusive().equals("Y")) {
            viewHolder.houseres_Dujia.setVisibility(View.VISIBLE);
            viewHolder.houseres_Dujia.setText("独家");
        } else {
            viewHolder.houseres_Dujia.setVisibility(View.GONE);
        }

        // The status name is looked up through the ZiDianUtils singleton and bracketed when found.
        // It is set even when blank, so a recycled row's status is cleared.
        String salestatusName_ = ZiDianUtils.getInstance().getHouseStatus(datasRelust.getSalestatusName());// 字典中查询房源状态名称
        if (StringUtils.isNotBlank(salestatusName_)) {
            salestatusName_ = "[" + salestatusName_ + "]";
        }
        viewHolder.tvSalestatusName.setText(salestatusName_);
        //发布日期
        if (StringUtils.isNotBlank(datasRelust.getCreatetimestr())) {
            viewHolder.tvPublishDate.setText(datasRelust.getCreatetimestr());
        } else {
            // Clears the date left by the previous entry in a reused row.
            viewHolder.tvPublishDate.setText("");
        }
        //车库
        if (StringUtils.isNotBlank(datasRelust.getParking())) {
            // The parking and collect-description rows hide their whole container, label included,
            // when their text is blank.
            viewHolder.llPark.setVisibility(View.VISIBLE);
            viewHolder.tvParking.setText(datasRelust.getParking());
        } else {
            viewHolder.llPark.setVisibility(View.GONE);
        }
        if (StringUtils.isNotBlank(datasRelust.getCollectDesc())) {
            viewHolder.llColDesc.setVisibility(View.VISIBLE);
            viewHolder.tvColDesc.setText(datasRelust.getCollectDesc());
        } else {
            viewHolder.llColDesc.setVisibility(View.GONE);
        }

        //隐藏选择图标
        viewHolder.imgSelect.setVisibility(View.GONE);
        // Only the string "1" shows the video tag.
        if ("1".equals(datasRelust.getIshavevideo())) {
            viewHolder.videoTag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.videoTag.setVisibility(View.GONE);
        }
        // A last view time of 0 means no recorded view, and the text is cleared.
        if (datasRelust.getLastTime() == 0) {
            viewHolder.tvHistoryTime.setText("");
        } else {
            // Both times are cut to whole hours since the epoch before subtracting, so minus
            // counts the hour boundaries passed: a view at 10:59 read at 11:01 gives 1. Under 24
            // reads as recent, 24–47 as one day, 48–71 two days, 72–119 three days, 120–167 five
            // days, 168–335 one week, 336–503 two weeks and 504–719 three weeks; 720 hours or more
            // clears the text. A view 100 hours ago lands in the three-day bucket.
            long lastViewHour = datasRelust.getLastTime() / 60 / 60 / 1000;
            long now = System.currentTimeMillis() / 60 / 60 / 1000;
            long minus = now - lastViewHour;
            if (minus < 24) {
                viewHolder.tvHistoryTime.setText("最近浏览过该房源");
            } else if (minus < 48) {
                viewHolder.tvHistoryTime.setText("1天前浏览过该房源");
            } else if (minus < 72) {
                viewHolder.tvHistoryTime.setText("2天前浏览过该房源");
            } else if (minus < 120) {
                viewHolder.tvHistoryTime.setText("3天前浏览过该房源");
            } else if (minus < 168) {
                viewHolder.tvHistoryTime.setText("5天前浏览过该房源");
            } else if (minus < 336) {
                viewHolder.tvHistoryTime.setText("1周前浏览过该房源");
            } else if (minus < 504) {
                viewHolder.tvHistoryTime.setText("2周前浏览过该房源");
            } else if (minus < 720) {
                viewHolder.tvHistoryTime.setText("3周前浏览过该房源");
            } else {
                viewHolder.tvHistoryTime.setText("");
            }
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
        notifyDataSetChanged();
    }

    /**
     * Builds display options that use the same drawable while loading and on failure, cache in
     * memory and on disk, decode to RGB_565, fade in over 100 ms and scale exactly stretched; the
     * result is only stored in the options field.
     */
    public void displayImage() {

        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.fy_banner_zwtp)
                .showImageOnFail(R.drawable.fy_banner_zwtp)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(100))// 设置显示样式
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build(); // 创建配置过得DisplayImageOption对象
    }

    /**
     * Fades an image in over 500 ms the first time its URI finishes loading; later loads of the
     * same URI appear without animation.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Static and synchronized, so all adapters and loader threads share one record of faded-in
         * URIs; the shown code only adds entries and never removes them.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A failed load passes a null bitmap and is ignored, so that URI can still fade in on
            // a later success.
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

    private class MyThread implements Runnable {

        @Override
        public void run() {
            while (isFlag) {
                Message msg = new Message();
                msg.what = 1;
                isFlag = false;
            }
        }

    }

    /**
     * Views of one row, looked up once in initItemView and kept in the row's tag.
     */
    private class ViewHolder {
        private LabelImageView houseres_Pic;
        private TextView houseres_Address;
        private TextView houseres_Type;
        private TextView houseres_Decoration;
        private TextView houseres_Price;
        private TextView houseres_Apartment;
        private TextView houseres_Area;
        private TextView houseres_small_Address;
        private TextView houseres_Age;
        private TextView houseres_IsSchool;
        private TextView houseres_Key;
        private TextView houseres_Orientation;
        private TextView floor_type;
        private TextView houseres_Dujia;
        private TextView houseres_layer;
        private RelativeLayout rlPriceUp, rlPriceDown;
        private TextView tvPriceUp, tvPriceDown, tvPublishDate, tvSalestatusName, tvTao, tvHistoryTime;
        private LinearLayout llPark, llColDesc;
        private TextView tvParking, tvColDesc;
        private ImageView imgSelect;
        private ImageView videoTag;
    }
}
