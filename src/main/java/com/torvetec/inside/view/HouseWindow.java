/*
 * Shows a floating popup with a sale or rent listing's details and a picture carousel, through one
 * shared instance. showHouse picks a layout by house type, wires both buttons to clear(), and
 * starts a worker thread that fetches the detail and then the picture list, posting each to
 * mHandler. The handler runs setHouseInfo or setRentHouseInfo, and then feeds the pictures to the
 * banner. Each of those two methods either rejects the detail with a toast and drops the popup, or
 * decodes a few fields, fills the views and shows the popup. The systemPopupWindow field is the
 * shared state: while it is set, further showHouse calls return early, and it is reset by clear()
 * or by a rejected detail.
 */
package com.torvetec.inside.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.entity.RentalDetail;
import com.torvetec.inside.entity.SellDetail;
import com.torvetec.inside.myutils.BannerImgLoader;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.SystemPopupWindow;
import com.torvetec.inside.myutils.WhiteUtils;
import com.torvetec.inside.utils.MyUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 功能：获取房源信息View，并加载数据
 */
public class HouseWindow {
    /**
     * Single shared instance; because it holds one mHandler and one systemPopupWindow, only one
     * house popup exists at a time across all callers.
     */
    private static HouseWindow instance;
    /**
     * Context of the latest showHouse call; used for the sale or rent detail fetch and for the
     * toasts shown when a detail is rejected.
     */
    private Context mContext;
    /**
     * Message codes for mHandler: sale detail, rent detail, and the picture URL list. For one
     * request the worker sends a detail code first and the image code second.
     */
    private final static int INIT_HOUSE = 1;
    private final static int INIT_RENT = 2;
    private final static int INIT_IMAGE = 3;
    /**
     * Popup for the current house; null means no house popup is loading or showing.
     */
    private SystemPopupWindow systemPopupWindow;

    private HouseWindow() {
    }

    /**
     * Creates the instance on the first call. mHandler is built in a field initializer, so it
     * binds to the Looper of the thread making that first call, and every later message is handled
     * there.
     */
    public static HouseWindow getInstance() {
        if (instance == null) {
            instance = new HouseWindow();
        }
        return instance;
    }


    /**
     * houseNo is used only for the picture fetch, while houseId drives the detail fetch, the
     * picture fetch and the popup id.
     */
    public void showHouse(Context context, String houseId, String houseNo, String houseType) {
        // The field is set below before any data has loaded. A second call while a popup is
        // loading or showing is ignored until clear() or a rejected detail resets it. Only a sale
        // "s" or rent "r" house has a detail to show, so any other type leaves the field unset.
        if (systemPopupWindow != null || !"s".equals(houseType) && !"r".equals(houseType)) {
            return;
        }
        // Stored before the worker starts, so the handler's toasts and the detail fetch use this
        // call's context.
        mContext = context;
        // "s" gets the sale layout and "r" the rent layout.
        if ("s".equals(houseType)) {
            systemPopupWindow = SystemPopupWindow.newInstance(R.layout.view_calling_house);
        } else {
            systemPopupWindow = SystemPopupWindow.newInstance(R.layout.view_calling_rent_house);
        }
        systemPopupWindow.setId(houseId);
        // Both the close and end-call buttons dismiss through clear(), which also frees the field
        // so the next showHouse can run.
        systemPopupWindow.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clear();
            }
        });
        systemPopupWindow.findViewById(R.id.btnEndCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clear();
            }
        });
        // Network fetches run off the UI thread and results return through mHandler, so views are
        // touched only on the handler's thread. The detail is sent before the pictures from the
        // same thread, so the handler receives them in that order for one request.
        new Thread() {
            @Override
            public void run() {
                // 房源详细信息
                if ("s".equals(houseType)) {
                    // The detail is posted even when it is null; the handler treats a null detail
                    // as a failed fetch and shows the network toast.
                    SellDetail sellDetail = new GetDate(mContext).getCsDetail(houseId);
                    if (mHandler != null) {
                        mHandler.obtainMessage(INIT_HOUSE, sellDetail).sendToTarget();
                    }
                } else if ("r".equals(houseType)) {
                    RentalDetail rentalDetail = new GetDate(mContext).getCzFyDetail(houseId);
                    if (mHandler != null) {
                        mHandler.obtainMessage(INIT_RENT, rentalDetail).sendToTarget();
                    }
                }
                // 加载房源图片
                ArrayList<HashMap<String, Object>> imgsList = new GetDate(context).getPicByHouseId(houseId, houseNo);
                List<String> images = new ArrayList<>();
                if (imgsList.size() > 0) {
                    for (int i = 0; i < imgsList.size(); i++) {
                        // Each row's picaddress value is passed through MyUtils.getTokenUrl to
                        // build the URL string the banner loads. With no rows, an empty list is
                        // still posted and the banner is started with it.
                        images.add(MyUtils.getTokenUrl(imgsList.get(i).get("picaddress").toString()));
                    }
                }
                if (mHandler != null) {
                    mHandler.obtainMessage(INIT_IMAGE, images).sendToTarget();
                }
            }
        }.start();
    }

    /**
     * Dispatches the worker's results by message code; each cast relies on the code carrying the
     * type the worker sent with it, SellDetail, RentalDetail or a list of URL strings.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INIT_HOUSE:
                    SellDetail sellDetail = (SellDetail) msg.obj;
                    setHouseInfo(sellDetail);
                    break;
                case INIT_RENT:
                    RentalDetail rentalDetail = (RentalDetail) msg.obj;
                    setRentHouseInfo(rentalDetail);
                    break;
                case INIT_IMAGE:
                    // A rejected detail nulls the field before this message arrives, so the
                    // pictures are dropped and no banner is built for a popup that will never be
                    // shown.
                    if (systemPopupWindow != null) {
                        List<String> imgs = (List<String>) msg.obj;
                        Banner banner = (Banner) systemPopupWindow.findViewById(R.id.banner);
                        banner.setImageLoader(new BannerImgLoader());
                        //设置轮播时间间隔
                        banner.setDelayTime(3000);
                        banner.setImages(imgs);
                        //开始轮播
                        banner.start();
                    }
                    break;
            }
        }
    };

    /**
     * Validates a sale detail and, if it passes, fills the sale layout and shows the popup. Three
     * checks, in order, each null the field and toast instead: a null detail, a non-blank showType
     * whose text is appended to the message, and a blank lpname. Because showType is checked
     * first, a restricted listing reports its restriction even when lpname is also blank.
     */
    private void setHouseInfo(SellDetail houseDetail) {
        if (houseDetail == null) {
            systemPopupWindow = null;
            HintUtils.showToast(mContext, "当前网络不佳");
            return;
        }
        if (StringUtils.isNotBlank(houseDetail.getShowType())) {
            systemPopupWindow = null;
            HintUtils.showToast(mContext, "该房源暂时无法查看-" + houseDetail.getShowType());
            return;
        }
        // A null, empty or whitespace-only lpname counts as a deleted listing.
        if (!StringUtils.isNotBlank(houseDetail.getLpname())) {
            systemPopupWindow = null;
            HintUtils.showToast(mContext, "该房源已被删除");
            return;
        }
        //楼层、房号、单元解密
        houseDetail.setFloornum(WhiteUtils.decode(houseDetail.getFloornum(), houseDetail.getHouseId()));
        houseDetail.setRoomno(WhiteUtils.decode(houseDetail.getRoomno(), houseDetail.getHouseId()));
        houseDetail.setUnitno(WhiteUtils.decode(houseDetail.getUnitno(), houseDetail.getHouseId()));
        //房源信息
        TextView tvHouseInfo = (TextView) systemPopupWindow.findViewById(R.id.tvHouseInfo);
        TextView tvHouseType = (TextView) systemPopupWindow.findViewById(R.id.tvHouseType);
        TextView tvArea = (TextView) systemPopupWindow.findViewById(R.id.tvArea);
        TextView tvTotalPrice = (TextView) systemPopupWindow.findViewById(R.id.tvTotalPrice);
        TextView tvHouseNo = (TextView) systemPopupWindow.findViewById(R.id.tvHouseNo);
        TextView tvState = (TextView) systemPopupWindow.findViewById(R.id.tvState);
        TextView tvZone = (TextView) systemPopupWindow.findViewById(R.id.tvZone);
        TextView tvPrice = (TextView) systemPopupWindow.findViewById(R.id.tvPrice);
        TextView tvLayer = (TextView) systemPopupWindow.findViewById(R.id.tvLayer);
        TextView tvDecorate = (TextView) systemPopupWindow.findViewById(R.id.tvDecorate);
        TextView tvFloortype = (TextView) systemPopupWindow.findViewById(R.id.tvFloortype);
        TextView tvYear = (TextView) systemPopupWindow.findViewById(R.id.tvYear);
        TextView tvChildSchool = (TextView) systemPopupWindow.findViewById(R.id.tvChildSchool);
        TextView tvPrimarySchool = (TextView) systemPopupWindow.findViewById(R.id.tvPrimarySchool);
        TextView tvHighSchool = (TextView) systemPopupWindow.findViewById(R.id.tvHighSchool);
        TextView tvLpAddress = (TextView) systemPopupWindow.findViewById(R.id.tvLpAddress);
        TextView tvParking = (TextView) systemPopupWindow.findViewById(R.id.tvParking);
        TextView tvRemarks = (TextView) systemPopupWindow.findViewById(R.id.tvRemarks);
        //标签
        TextView ageTag = (TextView) systemPopupWindow.findViewById(R.id.ageTag);
        TextView schoolTag = (TextView) systemPopupWindow.findViewById(R.id.schoolTag);
        TextView keyTag = (TextView) systemPopupWindow.findViewById(R.id.keyTag);
        TextView dujiaTag = (TextView) systemPopupWindow.findViewById(R.id.dujiaTag);

        // Both summary strings come from WhiteUtils; the rent path calls getHouseDetail with the
        // same selector 2.
        String houseDetailStr = WhiteUtils.getHouseDetail(2, houseDetail);
        String houseTypeStr = WhiteUtils.getHouseType(houseDetail.getRoomNum(), houseDetail.getHallNum(),
                houseDetail.getToiletNum(), houseDetail.getKitchenNum(), houseDetail.getBalconyNum());
        tvHouseInfo.setText(houseDetailStr);
        tvHouseType.setText(houseTypeStr);

        // 面积
        if (StringUtils.isBlank(houseDetail.getArea())) {
            tvArea.setText("无");
        } else {
            String s = houseDetail.getArea() + "m²";
            if (StringUtils.isNotBlank(houseDetail.getDirectionName())) {
                s += "\n(" + houseDetail.getDirectionName() + ")";
            }
            tvArea.setText(s);
        }

        // 房屋总价
        if (StringUtils.isBlank(houseDetail.getTotalprice())) {
            tvTotalPrice.setText("无");
        } else {
            // The total price string is parsed as a double and shown in 万. Above 999999 the
            // fraction is dropped, so 1200000 shows as 1200000万, while 120.5 keeps its decimals as
            // 120.5万. The fee method name, if any, follows in brackets.
            Double totalPrice = Double.parseDouble(houseDetail.getTotalprice());
            String payMethod = "";
            if (!StringUtils.isBlank(houseDetail.getFeeMethodName())) {
                payMethod = "(" + houseDetail.getFeeMethodName() + ")";
            }
            if (totalPrice > 999999) {
                tvTotalPrice.setText(totalPrice.intValue() + "万" + payMethod);
            } else {
                tvTotalPrice.setText(totalPrice + "万" + payMethod);
            }
        }

        //房源编号
        tvHouseNo.setText(houseDetail.getListingid());
        //销售状态
        tvState.setText(houseDetail.getSalestatusName());
        //区域
        tvZone.setText(houseDetail.getZoneName());
        //单价
        Double sellPrice = Double.parseDouble(houseDetail.getUnitprice()) / 10000;
        // The unit price, in 元, is divided by 10000 to decide on 万 display. 35000 gives 3.5 and
        // shows 3.5万/平米, and 8000 gives 0.8 and shows the raw 8000元/平米. Exactly 10000 gives 1.0,
        // which is not above 1, so it stays 10000元/平米.
        if (sellPrice > 1) {
            tvPrice.setText(sellPrice + "万/平米");
        } else {
            tvPrice.setText(houseDetail.getUnitprice() + "元/平米");
        }
        //楼层
        tvLayer.setText(houseDetail.getCurrentfloor() + "/" + houseDetail.getTotallayer());
        //装修
        tvDecorate.setText(houseDetail.getDecorateName());
        //楼型
        tvFloortype.setText(houseDetail.getFloortypeName() + "-" + houseDetail.getHousetypeName());
        //建筑年代
        if (StringUtils.isNotBlank(houseDetail.getBuildingsYearStr())) {
            tvYear.setText(houseDetail.getBuildingsYearStr() + "年");
        } else {
            tvYear.setText("无");
        }

        //教育信息
        if (StringUtils.isNotBlank(houseDetail.getChildSchoolName())) {
            // Each school name is set only when present; a blank name leaves whatever text the
            // layout already holds.
            tvChildSchool.setText(houseDetail.getChildSchoolName());
        }
        if (StringUtils.isNotBlank(houseDetail.getPrimarySchoolName())) {
            tvPrimarySchool.setText(houseDetail.getPrimarySchoolName());
        }
        if (StringUtils.isNotBlank(houseDetail.getHighSchoolName())) {
            tvHighSchool.setText(houseDetail.getHighSchoolName());
        }

        //其他
        tvLpAddress.setText(houseDetail.getLpaddress());
        tvParking.setText(houseDetail.getParking());
        tvRemarks.setText(houseDetail.getRemarks());

        // 2年不满唯一
        if (StringUtils.isNotBlank(houseDetail.getIftwoyears())) {
            // Codes 1 to 5 each map to a tag text. Any other non-blank code still makes the tag
            // visible, with the layout's default text.
            if (houseDetail.getIftwoyears().equals("1")) {
                ageTag.setText("未满两年");
            } else if (houseDetail.getIftwoyears().equals("2")) {
                ageTag.setText("满两年");
            } else if (houseDetail.getIftwoyears().equals("3")) {
                ageTag.setText("满五唯一");
            } else if (houseDetail.getIftwoyears().equals("4")) {
                ageTag.setText("未下证");
            } else if (houseDetail.getIftwoyears().equals("5")) {
                ageTag.setText("满五不唯一");
            }
            ageTag.setVisibility(View.VISIBLE);
        } else {
            ageTag.setVisibility(View.GONE);
        }

        // 判断是否有钥匙
        if (Integer.parseInt(houseDetail.getKeyStatus()) > 0) {
            // keyStatus is parsed as an integer, and any value above 0, such as 2, shows the key
            // tag.
            keyTag.setText("有钥匙");
            keyTag.setVisibility(View.VISIBLE);
        } else {
            keyTag.setVisibility(View.GONE);
        }

        // 判断是否是学区房
        if (StringUtils.isNotBlank(houseDetail.getPrimarySchoolId())
                || StringUtils.isNotBlank(houseDetail.getHighSchoolId())) {
            // Either a primary or a high school id marks the listing with the school tag; the
            // child school plays no part in this test.
            schoolTag.setVisibility(View.VISIBLE);
            schoolTag.setText("学区");
        } else {
            schoolTag.setVisibility(View.GONE);
        }
        // 判断是否独家
        if ("Y".equals(houseDetail.getIfexclusive())) {
            // Only the exact string Y shows the exclusive tag; null, lowercase or any other value
            // hides it.
            dujiaTag.setVisibility(View.VISIBLE);
            dujiaTag.setText("独家");
        } else {
            dujiaTag.setVisibility(View.GONE);
        }
        //显示浮窗
        systemPopupWindow.show(true);
    }

    /**
     * Rent counterpart of setHouseInfo, with the same three rejections in the same order and the
     * same messages, after which the rent layout is filled and the popup shown.
     */
    private void setRentHouseInfo(RentalDetail rentalDetail) {
        if (rentalDetail == null) {
            systemPopupWindow = null;
            HintUtils.showToast(mContext, "当前网络不佳");
            return;
        }
        if (StringUtils.isNotBlank(rentalDetail.getShowType())) {
            systemPopupWindow = null;
            HintUtils.showToast(mContext, "该房源暂时无法查看-" + rentalDetail.getShowType());
            return;
        }
        if (!StringUtils.isNotBlank(rentalDetail.getLpname())) {
            systemPopupWindow = null;
            HintUtils.showToast(mContext, "该房源已被删除");
            return;
        }
        //楼层、房号、单元解密
        rentalDetail.setFloornum(WhiteUtils.decode(rentalDetail.getFloornum(), rentalDetail.getHouseId()));
        rentalDetail.setHousenum(WhiteUtils.decode(rentalDetail.getHousenum(), rentalDetail.getHouseId()));
        rentalDetail.setUnitno(WhiteUtils.decode(rentalDetail.getUnitno(), rentalDetail.getHouseId()));
        // Views are looked up by id from the popup's rent layout, so each id must exist in
        // view_calling_rent_house.
        TextView tvHouseName = (TextView) systemPopupWindow.findViewById(R.id.rentaldetail_tv_housename);
        TextView tvHouseType = (TextView) systemPopupWindow.findViewById(R.id.rentaldetail_tv_housetypeinfo);
        TextView tvHousePrice = (TextView) systemPopupWindow.findViewById(R.id.rentaldetail_tv_housepriceinfo);
        TextView tvHouseArea = (TextView) systemPopupWindow.findViewById(R.id.rentaldetail_tv_houseareainfo);
        TextView tvHouseNo = (TextView) systemPopupWindow.findViewById(R.id.rentaldetail_tv_numinfo);
        TextView tvState = (TextView) systemPopupWindow.findViewById(R.id.rentaldetail_tv_stateinfo);
        TextView tvPrice = (TextView) systemPopupWindow.findViewById(R.id.rentaldetail_tv_priceinfo);
        TextView tvAllRant = (TextView) systemPopupWindow.findViewById(R.id.rentaldetail_tv_allrantinfo);
        TextView tvZone = (TextView) systemPopupWindow.findViewById(R.id.rentaldetail_tv_zoneinfo);
        TextView tvFloorNum = (TextView) systemPopupWindow.findViewById(R.id.rentaldetail_tv_floornuminfo);
        TextView tvHouseNum = (TextView) systemPopupWindow.findViewById(R.id.rentaldetail_tv_housenuminfo);
        TextView tvTotallayer = (TextView) systemPopupWindow.findViewById(R.id.rentaldetail_tv_totallayerinfo);
        TextView tvCurrentfloor = (TextView) systemPopupWindow.findViewById(R.id.rentaldetail_tv_current_floor_info);
        TextView tvHousetype = (TextView) systemPopupWindow.findViewById(R.id.rentaldetail_tv_housetypeNameinfo);
        TextView tvDecorateName = (TextView) systemPopupWindow.findViewById(R.id.rentaldetail_tv_decorateNameinfo);
        TextView tvFloortypeName = (TextView) systemPopupWindow.findViewById(R.id.rentaldetail_tv_floortypeNameinfo);
        TextView tvHomeownersname = (TextView) systemPopupWindow.findViewById(R.id.rentaldetail_tv_homeownersnameinfo);
        TextView tvHomeownersaddress = (TextView) systemPopupWindow.findViewById(R.id.rentaldetail_tv_homeownersaddressinfo);
        TextView tvParking = (TextView) systemPopupWindow.findViewById(R.id.rentaldetail_tv_parkinginfo);
        TextView tvRemarks = (TextView) systemPopupWindow.findViewById(R.id.rentaldetail_tv_remarksinfo);
        TextView tvBuildYear = (TextView) systemPopupWindow.findViewById(R.id.rentaldetail_tv_buildYearStrinfo);
        TextView tvPayment = (TextView) systemPopupWindow.findViewById(R.id.rentaldetail_tv_paymentinfo);
        TextView tvDepositamount = (TextView) systemPopupWindow.findViewById(R.id.rentaldetail_tv_depositamountinfo);
        TextView tvHouseSource = (TextView) systemPopupWindow.findViewById(R.id.rentaldetail_tv_housesourceinfo);
        TextView tvKongTiao = (TextView) systemPopupWindow.findViewById(R.id.rentaldetail_tv_adv_kongtiao);
        TextView tvKuanDai = (TextView) systemPopupWindow.findViewById(R.id.rentaldetail_tv_adv_kuandai);
        TextView tvRefrrigerator = (TextView) systemPopupWindow.findViewById(R.id.rentaldetaill_tv_adv_refrigerator);
        TextView tvXiyiji = (TextView) systemPopupWindow.findViewById(R.id.rentaldetail_tv_adv_xiyiji);
        TextView tvFurniture = (TextView) systemPopupWindow.findViewById(R.id.rentaldetail_tv_adv_furniture);
        TextView tvFgas = (TextView) systemPopupWindow.findViewById(R.id.rentaldetail_tv_adv_fgas);
        TextView tvHeater = (TextView) systemPopupWindow.findViewById(R.id.rentaldetail_tv_adv_heater);
        TextView tvTv = (TextView) systemPopupWindow.findViewById(R.id.rentaldetail_tv_adv_tv);
        TextView tvWaterHeater = (TextView) systemPopupWindow.findViewById(R.id.rentaldetail_tv_adv_waterheater);
        TextView tvBed = (TextView) systemPopupWindow.findViewById(R.id.rentaldetail_tv_adv_bed);
        TextView tvKey = (TextView) systemPopupWindow.findViewById(R.id.rentaldetail_tv_have_key);

        String houseDetailStr = WhiteUtils.getHouseDetail(2, rentalDetail);
        String houseTypeStr = WhiteUtils.getHouseType(rentalDetail.getRoomNum(), rentalDetail.getHallNum(),
                rentalDetail.getToiletNum(), rentalDetail.getKitchenNum(), rentalDetail.getBalconyNum());

        tvHouseName.setText(houseDetailStr);
        tvHouseType.setText(houseTypeStr);
        // The house type string fills two views, and the rent fills both tvHousePrice and tvPrice,
        // so each value appears twice in the layout.
        tvHousetype.setText(houseTypeStr);
        tvHousePrice.setText(rentalDetail.getRent() + "元");
        tvHouseArea.setText(rentalDetail.getArea() + "m²");
        tvHouseNo.setText(rentalDetail.getHouseNo());
        tvState.setText(rentalDetail.getStateName());
        tvPrice.setText(rentalDetail.getRent() + "元");
        tvAllRant.setText(rentalDetail.getRantname());
        tvZone.setText(rentalDetail.getZoneName());
        tvTotallayer.setText(rentalDetail.getTotallayer());
        tvCurrentfloor.setText(rentalDetail.getCurrentfloor());
        tvDecorateName.setText(rentalDetail.getDecorateName());
        // With no house type name only the floor type is shown, so the text never ends in a bare
        // dash.
        if (StringUtils.isNotBlank(rentalDetail.getHousetypeName())) {
            tvFloortypeName.setText(rentalDetail.getFloortypeName() + "-" + rentalDetail.getHousetypeName());
        } else {
            tvFloortypeName.setText(rentalDetail.getFloortypeName());
        }
        tvHomeownersaddress.setText(rentalDetail.getLpaddress());
        tvParking.setText(rentalDetail.getParking());
        tvRemarks.setText(rentalDetail.getRemarks());
        tvBuildYear.setText(rentalDetail.getBuildYearStr());
        tvPayment.setText(rentalDetail.getPaymentName());
        // The deposit is set only when present, so a blank one keeps the layout's text.
        if (StringUtils.isNotBlank(rentalDetail.getDepositamount())) {
            tvDepositamount.setText(rentalDetail.getDepositamount() + "元");
        }
        tvHouseSource.setText(rentalDetail.getHousesourceName());
        // Each amenity view is visible only when its flag is exactly Y; any other value, including
        // null, hides it.
        if ("Y".equals(rentalDetail.getIfaircondition())) {
            tvKongTiao.setVisibility(View.VISIBLE);
        } else {
            tvKongTiao.setVisibility(View.GONE);
        }
        if ("Y".equals(rentalDetail.getIfbed())) {
            tvBed.setVisibility(View.VISIBLE);
        } else {
            tvBed.setVisibility(View.GONE);
        }
        if ("Y".equals(rentalDetail.getIfbroadband())) {
            tvKuanDai.setVisibility(View.VISIBLE);
        } else {
            tvKuanDai.setVisibility(View.GONE);
        }
        if ("Y".equals(rentalDetail.getIfwashingmachine())) {
            tvXiyiji.setVisibility(View.VISIBLE);
        } else {
            tvXiyiji.setVisibility(View.GONE);
        }
        if ("Y".equals(rentalDetail.getIfwaterheater())) {
            tvWaterHeater.setVisibility(View.VISIBLE);
        } else {
            tvWaterHeater.setVisibility(View.GONE);
        }
        if ("Y".equals(rentalDetail.getIfgas())) {
            tvFgas.setVisibility(View.VISIBLE);
        } else {
            tvFgas.setVisibility(View.GONE);
        }
        if ("Y".equals(rentalDetail.getIffurniture())) {
            tvFurniture.setVisibility(View.VISIBLE);
        } else {
            tvFurniture.setVisibility(View.GONE);
        }
        if ("Y".equals(rentalDetail.getIftv())) {
            tvTv.setVisibility(View.VISIBLE);
        } else {
            tvTv.setVisibility(View.GONE);
        }
        if ("Y".equals(rentalDetail.getIfrefrigerator())) {
            tvRefrrigerator.setVisibility(View.VISIBLE);
        } else {
            tvRefrrigerator.setVisibility(View.GONE);
        }
        if ("Y".equals(rentalDetail.getIfheater())) {
            tvHeater.setVisibility(View.VISIBLE);
        } else {
            tvHeater.setVisibility(View.GONE);
        }
        // The key indicator is hidden for every rent listing, whatever the detail holds.
        tvKey.setVisibility(View.GONE);
        //显示浮窗
        systemPopupWindow.show(true);
    }

    /**
     * Dismisses and releases the popup only if it is showing. A popup still waiting for its detail
     * stays set, so showHouse keeps returning early until that detail arrives and is either shown
     * or rejected.
     */
    public void clear() {
        if (systemPopupWindow != null && systemPopupWindow.isShowing()) {
            systemPopupWindow.clear();
            systemPopupWindow = null;
        }
    }
 
}
