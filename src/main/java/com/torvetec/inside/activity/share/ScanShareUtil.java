/*
 * Shares one property listing to WeChat, either to a friend chat or to Moments, through a chain of
 * asynchronous steps. scanShareHouse shows a picker and later loads the listing itself by id and
 * type, while shareHouse starts from listing data and picture URLs it is given. Both then look up
 * the account openId (cached in a static field), fetch a picture token, and post the listing to a
 * share-sync endpoint to get a share id. The result ends in a WeChat webpage message with a
 * thumbnail. Steps hop between OkHttp callback threads, plain worker threads and mHandler, passing
 * state through fields of the singleton, so each new share resets or replaces what earlier steps
 * left there.
 */
package com.torvetec.inside.activity.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.share.entity.ShareHouseBean;
import com.torvetec.inside.data.FyData;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.entity.HousePicture;
import com.torvetec.inside.entity.HxtEntity;
import com.torvetec.inside.entity.RentalDetail;
import com.torvetec.inside.entity.SellDetail;
import com.torvetec.inside.entity.newproperty.NewPropertyBean;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.CustomPopWindow;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.ImgUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.WhiteUtils;
import com.torvetec.inside.net.http.BaseResponse;
import com.torvetec.inside.net.http.HttpUtil;
import com.torvetec.inside.utils.ConnectUrl;
import com.torvetec.inside.utils.MyUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.apache.commons.lang.StringUtils;

public class ScanShareUtil {

    /**
     * Message codes for mHandler, one case each; the FAIL codes carry a String message in obj,
     * GET_OPENID_SUCC carries the isScan Boolean and GET_SHARE_HOUSE_SUCC carries the server's
     * share id.
     */
    private static final int GET_OPENID_SUCC = 1;
    private static final int GET_OPENID_FAIL = 2;
    private static final int GET_HOUSE_DETAIL = 4;
    private static final int GET_HOUSE_FAIL = 5;
    private static final int GET_SHARE_HOUSE_SUCC = 6;
    private static final int GET_SHARE_HOUSE_FAIL = 7;

    /**
     * openId is static, so once one lookup succeeds, every later share skips getOpenId and goes
     * straight to getPicToken.
     */
    private static ScanShareUtil instance;
    private static String openId;

    /**
     * Set only by scanShareHouse; getHouseInfo loads a sale listing for "s", a rental for "r", and
     * nothing at all for any other value.
     */
    private String houseId;
    private String houseType;
    /**
     * Read only at the end, in shareHouseWeiXin, to choose the WeChat scene and whether the
     * description is folded into the title.
     */
    private boolean isShareWebChatMoments;

    /**
     * getShareHouse and shareHouseWeiXin check sellDetail first, then rentalDetail, so if both are
     * non-null the sale data wins; newPropertyBean is cleared in scanShareHouse and read only in
     * shareHouseWeiXin.
     */
    private SellDetail sellDetail;
    private RentalDetail rentalDetail;
    private NewPropertyBean newPropertyBean;

    /**
     * picToken is written into every picture URL; picAddressList holds listing photos and
     * picHxtList floor-plan images, and each is sent to the server joined by commas.
     */
    private String picToken;
    private List<String> picAddressList = new ArrayList<>();
    private List<String> picHxtList = new ArrayList<>();

    /**
     * Creates the single shared instance on the first call and returns that same one afterwards.
     */
    public static ScanShareUtil getInstance() {
        if (instance == null) {
            instance = new ScanShareUtil();
        }
        return instance;
    }

    /**
     * A Handler built without a Looper argument attaches to the Looper of the thread that
     * constructs it, which is the thread that first calls getInstance; every step posted here from
     * network or worker threads runs on that thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_OPENID_SUCC:
                    // Only the scan path sends this code, always with true, so the token step is
                    // followed by getHouseInfo.
                    getPicToken((Boolean) msg.obj);
                    break;

                case GET_OPENID_FAIL:
                    showDialog((String) msg.obj);
                    break;

                case GET_HOUSE_DETAIL:
                    // Sent once the picture lists are ready, from getHxtUrl on the scan path and
                    // from getPicToken on the in-app path.
                    getShareHouse();
                    break;

                case GET_HOUSE_FAIL:
                    showDialog((String) msg.obj);
                    break;

                case GET_SHARE_HOUSE_SUCC:
                    String shareId = (String) msg.obj;
                    shareHouseWeiXin(shareId);
                    break;

                case GET_SHARE_HOUSE_FAIL:
                    showDialog((String) msg.obj);
                    break;
            }

        }
    };

    /**
     * If no Activity is on top, the message is dropped and nothing is shown.
     */
    private void showDialog(String msg) {
        Activity currentActivity = ActivityUtils.getTopActivity();
        if (currentActivity != null) {
            HintUtils.showDialog(currentActivity, msg);
        }
    }

    /**
     * 扫码分享房源 分享房源到微信
     *
     * @param activity
     * @param houseId
     * @param houseType
     */
    public void scanShareHouse(Activity activity, String houseId, String houseType) {
        // openId is still null here before the first successful lookup.
        Logger.writeErrLog("扫码分享分享:" + openId);
        // Clearing the details means getShareHouse later sees only what getHouseInfo loads for
        // this house, not data left from an earlier share.
        this.sellDetail = null;
        this.rentalDetail = null;
        this.newPropertyBean = null;
        this.houseId = houseId;
        this.houseType = houseType;
        // The picker is full width and wrap-content high, anchored at the bottom of the activity's
        // decor view; nothing is fetched until a button is tapped.
        final CustomPopWindow sharePopWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                .setView(R.layout.view_share_select)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(activity.getWindow().getDecorView(),
                        Gravity.BOTTOM, 0, 0);
        sharePopWindow.find(R.id.imgWeiChat)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //分享到微信好友
                        isShareWebChatMoments = false;
                        // The popup is dismissed before the chain starts, because the chain ends
                        // by leaving the app for WeChat.
                        sharePopWindow.dismiss();
                        if (openId == null) {
                            getOpenId(true);
                        } else {
                            getPicToken(true);
                        }
                    }
                });
        sharePopWindow.find(R.id.imgWechatMoments)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same chain as the friend button; only the flag differs, which later
                        // makes the WeChat scene 1.
                        isShareWebChatMoments = true;
                        sharePopWindow.dismiss();
                        if (openId == null) {
                            getOpenId(true);
                        } else {
                            getPicToken(true);
                        }
                    }
                });
    }

    /**
     * APP内部分享房源 分享房源到微信
     *
     * @param shareData
     */
    public void shareHouse(ShareHouseBean shareData) {
        Logger.writeErrLog("APP内直接分享:" + openId);
        // The bean's lists replace the fields, and getPicToken later rewrites their entries in
        // place, so those same lists are changed. houseId, houseType and newPropertyBean keep
        // whatever the last call left there.
        this.isShareWebChatMoments = shareData.isWebChatMoments();
        this.sellDetail = shareData.getSellDetail();
        this.rentalDetail = shareData.getRegistInfo();
        this.picAddressList = shareData.getPicAddList();
        this.picHxtList = shareData.getPicHxtList();
        // false sends the token step down the URL-rewrite branch instead of reloading the listing.
        if (openId == null) {
            getOpenId(false);
        } else {
            getPicToken(false);
        }
    }

    /**
     * 获取openId
     */
    private void getOpenId(boolean isScan) {
        // Looks up the account by the logged-in username used as the mobile number; success needs
        // code "1" and a data object containing openId.
        HttpUtil.doGet(ConnectUrl.pushService + "public/account/getAccountByMobile?appId=" + ConnectUrl.taowuWeiXinAppId +
                "&mobile=" + DemoApplication.getUserLogin().getUsername(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.writeErrLog("openId获取失败(404)");
                // A network failure is shown as a dialog on the top Activity through the handler.
                mHandler.obtainMessage(GET_OPENID_FAIL, "openId获取失败(404)").sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    Logger.writeErrLog("getOpenId:" + result);
                    com.alibaba.fastjson.JSONObject resultObject = JSONObject.parseObject(result);
                    String code = resultObject.getString("code");
                    if ("1".equals(code)) {
                        com.alibaba.fastjson.JSONObject dataObject = resultObject.getJSONObject("data");
                        if (dataObject != null && dataObject.containsKey("openId")) {
                            //成功
                            openId = dataObject.getString("openId");
                            // The scan path goes through the handler, which then calls
                            // getPicToken(true); the in-app path calls getPicToken(false) directly
                            // from this OkHttp callback thread.
                            if (isScan) {
                                mHandler.obtainMessage(GET_OPENID_SUCC, isScan).sendToTarget();
                            } else {
                                getPicToken(false);
                            }
                        } else if (ConnectUrl.isKfServer || ConnectUrl.isYsServer || ConnectUrl.isTestServer) {
                            mHandler.obtainMessage(GET_OPENID_FAIL, "请先到销管软件公众号完善个人信息").sendToTarget();
                        } else {
                            mHandler.obtainMessage(GET_OPENID_FAIL, "请先到示例房产网公众号完善个人信息").sendToTarget();
                        }
                    } else {
                        // Any code other than "1" shows the server's own message field.
                        mHandler.obtainMessage(GET_OPENID_FAIL, resultObject.getString("message")).sendToTarget();
                    }
                } else {
                    // A non-2xx reply only writes a log entry and shows a toast; no handler
                    // message is sent, so the chain stops here.
                    response.close();
                    Logger.writeErrLog("getOpenId获取失败(" + response.code() + ")");
                    HintUtils.showToast(DemoApplication.getContext(), "openId获取失败(" + response.code() + ")");
                }
            }
        });
    }


    private void getPicToken(final boolean isScan) {
        // On success, the data of the BaseResponse holds the token string.
        HttpUtil.doGet(ConnectUrl.groupServer + "/inside/createPlatformToken?pt=android-erp", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only shows a toast, so the share stops without a dialog.
                Logger.writeErrLog("picToken获取失败(404)");
                HintUtils.showToast(DemoApplication.getContext(), "picToken获取失败(404)");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    Logger.writeErrLog("getPicToken:" + response.code());
                    BaseResponse tokenResponse = GsonUtils.fromJson(result, BaseResponse.class);
                    if (tokenResponse.isSuccess()) {
                        picToken = (String) tokenResponse.getData();
                        if (isScan) {
                            // The scan path needs picToken set before getHouseInfo, because the
                            // loaded picture URLs are built with it.
                            getHouseInfo();
                        } else {
                            //修改图片地址的token
                            for (int i = 0; i < picAddressList.size(); i++) {
                                String oldAddress = picAddressList.get(i);
                                String[] urls = oldAddress.split("token=");
                                String newAddress = urls[0] + "token=" + picToken;
                                picAddressList.set(i, newAddress);
                            }
                            for (int i = 0; i < picHxtList.size(); i++) {
                                String oldAddress = picHxtList.get(i);
                                String[] urls = oldAddress.split("token=");
                                String newAddress = urls[0] + "token=" + picToken;
                                picHxtList.set(i, newAddress);
                            }
                            // The in-app data is already complete, so it goes straight to
                            // getShareHouse through the handler.
                            mHandler.sendEmptyMessage(GET_HOUSE_DETAIL);
                        }
                    } else {
                        // An unsuccessful token reply shows its code and message as a toast and
                        // ends the chain.
                        HintUtils.showToast(DemoApplication.getContext(), "token获取失败(" + tokenResponse.getCode() + ")" + tokenResponse.getMsg());
                    }
                } else {
                    response.close();
                    Logger.writeErrLog("getPicToken获取失败(" + response.code() + ")");
                    HintUtils.showToast(DemoApplication.getContext(), "token获取失败(" + response.code() + ")");
                }
            }
        });
    }


    private void getHouseInfo() {
        // The loads run on a new thread rather than on the OkHttp callback thread that called this
        // method.
        new Thread() {
            @Override
            public void run() {
                super.run();
                if ("s".equals(houseType)) {
                    sellDetail = new GetDate(DemoApplication.getContext()).getCsDetail(houseId);
                    if (sellDetail != null) {
                        // Floor, room and unit numbers are each passed through WhiteUtils.decode
                        // with the house id before sharing; the other fields are sent as loaded.
                        sellDetail.setFloornum(WhiteUtils.decode(sellDetail.getFloornum(), sellDetail.getHouseId()));
                        sellDetail.setRoomno(WhiteUtils.decode(sellDetail.getRoomno(), sellDetail.getHouseId()));
                        sellDetail.setUnitno(WhiteUtils.decode(sellDetail.getUnitno(), sellDetail.getHouseId()));
                        // Photos are looked up by house id and listing id, and the list is rebuilt
                        // from scratch with each address turned into a token URL.
                        List<HousePicture> pictures = new GetDate(DemoApplication.getContext()).getHousePictures(houseId, sellDetail.getListingid());
                        picAddressList.clear();
                        for (int i = 0; i < pictures.size(); i++) {
                            picAddressList.add(MyUtils.getTokenUrl(pictures.get(i).getPicaddress(), picToken));
                        }
                        // getHxtUrl sends GET_HOUSE_DETAIL when it finishes, so the handler reads
                        // sellDetail only after the pictures are set.
                        getHxtUrl(sellDetail.getApartmentpicId());
                    } else {
                        // A null detail ends the chain with a dialog instead of posting an empty
                        // listing.
                        mHandler.obtainMessage(GET_HOUSE_FAIL, "获取房源详情失败").sendToTarget();
                    }
                } else if ("r".equals(houseType)) {
                    rentalDetail = new GetDate(DemoApplication.getContext()).getCzFyDetail(houseId);
                    if (rentalDetail != null) {
                        rentalDetail.setFloornum(WhiteUtils.decode(rentalDetail.getFloornum(), rentalDetail.getHouseId()));
                        rentalDetail.setRoomno(WhiteUtils.decode(rentalDetail.getRoomno(), rentalDetail.getHouseId()));
                        rentalDetail.setUnitno(WhiteUtils.decode(rentalDetail.getUnitno(), rentalDetail.getHouseId()));
                        // The rental branch uses the house number as the second picture key where
                        // the sale branch uses the listing id.
                        List<HousePicture> pictures = new GetDate(DemoApplication.getContext()).getHousePictures(houseId, rentalDetail.getHouseNo());
                        picAddressList.clear();
                        for (int i = 0; i < pictures.size(); i++) {
                            picAddressList.add(MyUtils.getTokenUrl(pictures.get(i).getPicaddress(), picToken));
                        }
                        getHxtUrl(rentalDetail.getApartmentpicId());
                    } else {
                        mHandler.obtainMessage(GET_HOUSE_FAIL, "获取房源详情失败").sendToTarget();
                    }
                }

            }
        }.start();
    }

    private void getHxtUrl(final String apartmentpicId) {
        // Runs on yet another thread, started from the getHouseInfo thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                HxtEntity hxtEntity = FyData.getInstance().getHouseHxtInfo(apartmentpicId);
                // The floor-plan list ends with zero or one entry: none when the entity is null or
                // its watermark address is blank.
                picHxtList.clear();
                if (hxtEntity != null && StringUtils.isNotBlank(hxtEntity.getWaterpicaddress())) {
                    picHxtList.add(MyUtils.getTokenUrl(hxtEntity.getWaterpicaddress(), picToken));
                }
                // Sent even when no floor plan was found, so the share still goes ahead with an
                // empty family_paths.
                mHandler.obtainMessage(GET_HOUSE_DETAIL).sendToTarget();
            }
        }.start();
    }

    /**
     * If both details are null, as for an unknown houseType, nothing is posted and no message is
     * shown.
     */
    private void getShareHouse() {
        if (sellDetail != null) {
            getShareSecondHouse();
        } else if (rentalDetail != null) {
            getShareRentHouse();
        }
    }

    private void getShareSecondHouse() {
        // The title sent is just the community name, the same value as communityName.
        String title = sellDetail.getLpname();
        String latitude = "";
        String longitude = "";
        String address = sellDetail.getListingshome();
        // listingshome holds "lng,lat"; for example "120.15,30.28" gives longitude "120.15" and
        // latitude "30.28", while "120.15," splits to a single part and leaves both empty.
        if (StringUtils.isNotEmpty(address) && address.contains(",") && address.split(",").length > 1) {
            longitude = address.split(",")[0];
            latitude = address.split(",")[1];
        }

        // Fields with no source in the detail are sent as empty strings; the picture lists are
        // joined, so ["u1","u2"] becomes "u1,u2" and an empty list becomes "".
        HashMap<String, String> param = new HashMap<>();
        param.put("originId", sellDetail.getHouseId());
        param.put("mobile", DemoApplication.getUserLogin().getUsername());
        param.put("communityName", sellDetail.getLpname());
        param.put("title", title);
        param.put("cityName", DemoApplication.getUserLogin().getConfig().getDefaultCityName());
        param.put("price", sellDetail.getUnitprice());
        param.put("total", sellDetail.getTotalprice());
        param.put("houseCover", "");
        param.put("bedroomTotal", sellDetail.getRoomNum());
        param.put("livingRoomTotal", sellDetail.getHallNum());
        param.put("toiletRoomTotal", sellDetail.getToiletNum());
        param.put("direction", sellDetail.getDirectionName());
        param.put("acreage", sellDetail.getArea());
        param.put("layer", sellDetail.getCurrentfloor());
        param.put("layerTotal", sellDetail.getTotallayer());
        param.put("houseCreatedYear", sellDetail.getBuildingsYearStr());
        param.put("houseYear", "");
        param.put("remodelLevel", sellDetail.getDecorateName());
        param.put("propertyRight", "");
        param.put("lng", longitude);
        param.put("lat", latitude);
        param.put("area", sellDetail.getZoneName());
        param.put("businessArea", sellDetail.getStreetName());
        param.put("family_paths", StringUtils.join(picHxtList, ","));
        param.put("indoor_paths", StringUtils.join(picAddressList, ","));
        param.put("outdoor_paths", "");

        // On success with code "1", the data string is the share id that shareHouseWeiXin puts
        // into the page URL.
        HttpUtil.doPost(ConnectUrl.pushService + "house/share/syn/second", param, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.writeErrLog("网络异常(getShareSecondHouse)");
                mHandler.obtainMessage(GET_SHARE_HOUSE_FAIL, "网络异常(getShareHouse)").sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    Logger.writeErrLog("getShareSecondHouse:" + result);
                    com.alibaba.fastjson.JSONObject resultObject = JSONObject.parseObject(result);
                    String code = resultObject.getString("code");
                    if ("1".equals(code)) {
                        String shareId = resultObject.getString("data");
                        // A blank share id counts as a failure, because the page URL would have no
                        // id.
                        if (StringUtils.isNotBlank(shareId)) {
                            mHandler.obtainMessage(GET_SHARE_HOUSE_SUCC, shareId).sendToTarget();
                        } else {
                            mHandler.obtainMessage(GET_SHARE_HOUSE_FAIL, "getShareHouse:data为空").sendToTarget();
                        }
                    } else {
                        String msg = resultObject.getString("message");
                        mHandler.obtainMessage(GET_SHARE_HOUSE_FAIL, msg).sendToTarget();
                    }
                } else {
                    response.close();
                    Logger.writeErrLog("服务器连接失败(getShareSecondHouse)");
                    mHandler.obtainMessage(GET_SHARE_HOUSE_FAIL, "服务器连接失败(getShareHouse)").sendToTarget();
                }
            }
        });
    }


    /**
     * Builds the rental form like getShareSecondHouse and adds amenity tags, payment mode and
     * deposit.
     */
    private void getShareRentHouse() {

        String title = rentalDetail.getLpname();
        String latitude = "";
        String longitude = "";

        List<String> tagList = new ArrayList<>();
        String address = rentalDetail.getListingshome();
        if (StringUtils.isNotEmpty(address) && address.contains(",") && address.split(",").length > 1) {
            longitude = address.split(",")[0];
            latitude = address.split(",")[1];
        }
        // Each amenity flag adds its tag only when it equals exactly "Y", in this fixed order; for
        // example, with only the air-conditioning and TV flags set to "Y", propertyNames holds
        // those two tags joined by a comma.
        if ("Y".equals(rentalDetail.getIfaircondition())) {
            tagList.add("空调");
        }
        if ("Y".equals(rentalDetail.getIfbed())) {
            tagList.add("床");
        }
        if ("Y".equals(rentalDetail.getIfbroadband())) {
            tagList.add("宽带");
        }
        if ("Y".equals(rentalDetail.getIfwashingmachine())) {
            tagList.add("洗衣机");
        }
        if ("Y".equals(rentalDetail.getIfwaterheater())) {
            tagList.add("热水器");
        }
        if ("Y".equals(rentalDetail.getIfgas())) {
            tagList.add("燃气");
        }
        if ("Y".equals(rentalDetail.getIffurniture())) {
            tagList.add("家具");
        }
        if ("Y".equals(rentalDetail.getIftv())) {
            tagList.add("电视");
        }
        if ("Y".equals(rentalDetail.getIfrefrigerator())) {
            tagList.add("冰箱");
        }
        if ("Y".equals(rentalDetail.getIfheater())) {
            tagList.add("暖气");
        }

        HashMap<String, String> param = new HashMap<>();
        param.put("originId", rentalDetail.getHouseId());
        param.put("mobile", DemoApplication.getUserLogin().getUsername());
        param.put("communityName", rentalDetail.getLpname());
        param.put("title", title);
        param.put("cityName", DemoApplication.getUserLogin().getConfig().getDefaultCityName());
        param.put("price", rentalDetail.getRent());
        // isJointRent is filled with the rental's rantname value as loaded.
        param.put("isJointRent", rentalDetail.getRantname());
        param.put("rentCover", "");
        param.put("bedroomTotal", rentalDetail.getRoomNum());
        param.put("livingRoomTotal", rentalDetail.getHallNum());
        param.put("toiletRoomTotal", rentalDetail.getToiletNum());
        param.put("direction", rentalDetail.getDirectionName());
        param.put("acreage", rentalDetail.getArea());
        param.put("layer", rentalDetail.getCurrentfloor());
        param.put("layerTotal", rentalDetail.getTotallayer());
        param.put("remodelLevel", rentalDetail.getDecorateName());
        param.put("payMode", rentalDetail.getPaymentName());
        param.put("deposit", rentalDetail.getDepositamount());
        param.put("area", rentalDetail.getZoneName());
        param.put("businessArea", rentalDetail.getStreetName());
        param.put("lng", longitude);
        param.put("lat", latitude);
        param.put("propertyNames", StringUtils.join(tagList, ","));
        param.put("family_paths", StringUtils.join(picHxtList, ","));
        param.put("indoor_paths", StringUtils.join(picAddressList, ","));
        param.put("outdoor_paths", "");

        // The reply is handled in the same way as in getShareSecondHouse, sending the share id or
        // a failure message to mHandler.
        HttpUtil.doPost(ConnectUrl.pushService + "house/share/syn/rent", param, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.writeErrLog("网络异常(getShareRentHouse)");
                mHandler.obtainMessage(GET_SHARE_HOUSE_FAIL, "网络异常(getShareHouse)").sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    Logger.writeErrLog("getShareRentHouse:" + result);
                    com.alibaba.fastjson.JSONObject resultObject = JSONObject.parseObject(result);
                    String code = resultObject.getString("code");
                    if ("1".equals(code)) {
                        String shareId = resultObject.getString("data");
                        if (StringUtils.isNotBlank(shareId)) {
                            mHandler.obtainMessage(GET_SHARE_HOUSE_SUCC, shareId).sendToTarget();
                        } else {
                            mHandler.obtainMessage(GET_SHARE_HOUSE_FAIL, "getShareHouse:data为空").sendToTarget();
                        }
                    } else {
                        String msg = resultObject.getString("message");
                        mHandler.obtainMessage(GET_SHARE_HOUSE_FAIL, msg).sendToTarget();
                    }
                } else {
                    response.close();
                    Logger.writeErrLog("服务器连接失败(getShareRentHouse)");
                    mHandler.obtainMessage(GET_SHARE_HOUSE_FAIL, "服务器连接失败(getShareHouse)").sendToTarget();
                }
            }
        });
    }


    /**
     * Two stages: a worker thread loads the thumbnail bitmap, then tHandler builds and sends the
     * WeChat request. tHandler is created here, on mHandler's thread, so the request is built on
     * that thread.
     */
    private void shareHouseWeiXin(final String shareHouseId) {
        final Handler tHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Bitmap bitmap = (Bitmap) msg.obj;
                String title = "";
                String desc = "";
                WXWebpageObject webpage = new WXWebpageObject();
                WXMediaMessage msgWXMediaMessage = new WXMediaMessage(webpage);
                // Each listing type picks its own page route; in the newPropertyBean case, title
                // and desc stay empty, and if all three are null the URL is never set.
                if (sellDetail != null) {
                    title = "[售]" + sellDetail.getZoneName() + " " + sellDetail.getLpname() + " " +
                            sellDetail.getDecorateName() + sellDetail.getFloortypeName();

                    // Example: an area of "89" and a total price of "300" give the house-type text
                    // followed by " 89m² 300万".
                    desc = WhiteUtils.getHouseType(sellDetail.getRoomNum(),
                            sellDetail.getHallNum(), sellDetail.getToiletNum()) +
                            " " + sellDetail.getArea() + "m² " + sellDetail.getTotalprice() + "万";
                    // The openId and the server's share id go into the query after the hash route,
                    // so the shared page can find the listing and the sharing agent.
                    webpage.webpageUrl = ConnectUrl.twShareHouseUrl + "#/pages/agent/second?openid="
                            + openId + "&id=" + shareHouseId;

                } else if (rentalDetail != null) {
                    title = "[租]" + rentalDetail.getZoneName() + " " + rentalDetail.getLpname() + " " +
                            rentalDetail.getDecorateName() + rentalDetail.getFloortypeName();

                    // The rental description ends with the rent followed by "元" in place of the
                    // total price followed by "万".
                    desc = WhiteUtils.getHouseType(rentalDetail.getRoomNum(),
                            rentalDetail.getHallNum(), rentalDetail.getToiletNum()) +
                            " " + rentalDetail.getArea() + "m² " + rentalDetail.getRent() + "元";
                    webpage.webpageUrl = ConnectUrl.twShareHouseUrl + "#/pages/agent/rent?openid=" +
                            openId + "&id=" + shareHouseId;

                } else if (newPropertyBean != null) {
                    webpage.webpageUrl = ConnectUrl.twShareHouseUrl + "#/pages/agent/house?openid="
                            + openId + "&id=" + shareHouseId;

                }

                //分享到朋友圈时要分享 标题 描述
                msgWXMediaMessage.title = isShareWebChatMoments ? title + " " + desc : title;
                msgWXMediaMessage.description = desc;
                // The thumbnail comes from the bitmap loaded by the worker thread below, through
                // ImgUtils.getThumb.
                msgWXMediaMessage.thumbData = ImgUtils.getThumb(bitmap);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction id is built by ImgUtils.buildTransaction from the "webpage"
                // label.
                req.transaction = ImgUtils.buildTransaction("webpage");
                req.message = msgWXMediaMessage;
                req.scene = isShareWebChatMoments ? 1 : 0; //0 发送到聊天界面(分享给好友，WXSceneSession)；1 发送到朋友圈，WXSceneTimeline；2 发送到收藏，WXSceneFavorite
                // The request goes through the application's static WeChat API object.
                DemoApplication.api.sendReq(req);
                Logger.writeErrLog("发送分享到微信");
            }
        };

        /**
         * 获取自定义图片
         */
        new Thread() {
            @Override
            public void run() {
                super.run();
                Bitmap bitmap;
                // The first listing photo is the thumbnail; the bundled placeholder drawable is
                // used when there are no photos or the download returns null.
                if (picAddressList.size() > 0) {
                    bitmap = ImgUtils.getHttpBmp(ImgUtils.getThumbUrlFy(picAddressList.get(0)));
                    if (bitmap == null) {
                        bitmap = BitmapFactory.decodeResource(DemoApplication.getContext().getResources(),
                                R.drawable.fy_banner_zwtp);
                    } else {
                        // Only a downloaded bitmap goes through ImgUtils.compressBitmap; the
                        // placeholder is used as decoded.
                        bitmap = ImgUtils.compressBitmap(bitmap, 32, true);
                    }
                } else {
                    bitmap = BitmapFactory.decodeResource(DemoApplication.getContext().getResources(),
                            R.drawable.fy_banner_zwtp);
                }
                // The what value is not checked, since tHandler treats every message the same way
                // and reads only obj.
                tHandler.obtainMessage(1, bitmap).sendToTarget();
            }
        }.start();
    }
}
