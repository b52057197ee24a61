/*
 * Shows a full-screen overlay for a pending web inquiry record kept in a greenDAO table, and lets
 * the user call the customer or dismiss the record. onReceive picks the record: the one named by
 * the "id" extra, or the only non-rejected one; when several remain it posts a notification
 * instead. Records with a house number get the detailed layout with a picture banner, and others
 * get a simpler layout. Worker threads fetch guest and picture data and hand results to mHandler,
 * which updates views on the main thread and drives the check, register and call sequence.
 * Dismissing flags the record rejected and re-broadcasts silently when others remain.
 */
package com.torvetec.inside.brocast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.MainActivity;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.data.NewPropertyData;
import com.torvetec.inside.data.TourData;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.SellDetail;
import com.torvetec.inside.entity.TaowuCallEntity;
import com.torvetec.inside.entity.TaowuKyBean;
import com.torvetec.inside.entity.TourRegistraSubmitEntity;
import com.torvetec.inside.greendao.TaowuCallEntityDao;
import com.torvetec.inside.myutils.BannerImgLoader;
import com.torvetec.inside.myutils.DaoHelper;
import com.torvetec.inside.myutils.DateUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.phonecall.CallUtils;
import com.torvetec.inside.phonecall.VirtualPopWindow;
import com.torvetec.inside.service.InsideServiceWuYi;
import com.torvetec.inside.utils.MyUtils;
import com.torvetec.inside.utils.PhoneUtils;
import com.youth.banner.Banner;
import com.tortanix.taowulibrary.MqttManager;
import com.tortanix.taowulibrary.entity.TwMsgContent;
import com.tortanix.taowulibrary.mqtt.MqttCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.sf.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

/**
 * 拦截淘屋网派单详情广播
 */

public class WebIQReceiver extends BroadcastReceiver implements View.OnClickListener {

    /**
     * Record on screen; read later by the click handler, the worker threads and call(), so it must
     * be set before the overlay is shown.
     */
    private TaowuCallEntity taowuCallEntity;
    private TaowuCallEntityDao taowuCallEntityDao;
    private WindowManager wm;
    /**
     * When true, no ringtone plays, webIsCall is not raised on show, and dismissal skips the MQTT
     * message; the re-broadcast after dismissal sets it.
     */
    private boolean soundoff;
    private MediaPlayer mediaPlayer;
    private Context mContext;
    private ImageView housePic;
    private TextView detailedaddressTV;
    private TextView zoneidNameTV;
    private TextView areaTV;
    private TextView totalpriceTV;
    private TextView listingidTV;
    private TextView housetypeidNameTV;
    private TextView commnameTV;
    private TextView khName;
    private TextView call_time;
    private TextView daikan_times;
    private TextView guest_name;
    private TextView daikan_date;
    private TextView area_tv;
    private TextView houseType_tv;
    private TextView price_tv;
    private TextView num_tv;
    private TextView tv_tips;
    private LinearLayout callButtonOfWebIQ;
    private LinearLayout cancelButtonOfWebIQ;
    /**
     * Guest data from the phone lookup, set in setDaikan; onClick dereferences it, which is why
     * both buttons stay hidden until the lookup returns.
     */
    private TaowuKyBean taowuKyBean;
    private List<TaowuCallEntity> webIQList;
    /**
     * Static, so the number of the last shown record is shared by every receiver instance; call()
     * dials this value.
     */
    public static String phone;
    private View layoutView;
    /**
     * what-codes for mHandler messages posted from the worker threads.
     */
    private static final int GET_TOUR = 1;
    private static final int REG_TOUR = 2;
    private static final int CHECK_TOUR = 3;
    private static final int IMAGE_LOAD_COMPLETE = 0;
    private Banner banner;
    /**
     * URL list reused by the banner; cleared on each image-load message.
     */
    private List<String> picAddList = new ArrayList<>();
    /**
     * Written by the picture thread and read on the main thread once IMAGE_LOAD_COMPLETE arrives.
     */
    private ArrayList<HashMap<String, Object>> picList;

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        taowuCallEntityDao = DaoHelper.daoSession.getTaowuCallEntityDao();
        // Defaults to false, so an ordinary broadcast rings.
        soundoff = intent.getBooleanExtra("soundoff", false);
        if (intent.hasExtra("id")) {
            // A missing record, for example one already deleted after a call, shows nothing and
            // the broadcast ends here.
            taowuCallEntity = taowuCallEntityDao.load(intent.getLongExtra("id", 0));
            if (null != taowuCallEntity) {
                webPhoneCall(taowuCallEntity);
            }
            return;
        }

        webIQList = getAllCallList();
        if (webIQList != null && webIQList.size() > 0) {
            // Exactly one pending record is shown directly; several lead to a notification so the
            // user can choose; none does nothing.
            if (webIQList.size() == 1) {
                taowuCallEntity = webIQList.get(0);
                webPhoneCall(taowuCallEntity);
            } else {
                PhoneUtils.showWebIqCallNOtification(mContext);
            }
        }
    }

    /**
     * Rejected records are excluded, so dismissed ones never come back through this path.
     */
    private List<TaowuCallEntity> getAllCallList() {
        return taowuCallEntityDao.queryBuilder().where(TaowuCallEntityDao.Properties.IsRejected.eq(false)).list();
    }

    /**
     * Binds the detailed layout's views, hides the buttons and starts the guest lookup whose
     * result enables them.
     */
    private void initWebIQView(View layoutView) {
        housePic = (ImageView) layoutView.findViewById(R.id.housePic);
        detailedaddressTV = (TextView) layoutView.findViewById(R.id.detailedaddress);
        zoneidNameTV = (TextView) layoutView.findViewById(R.id.zoneidName);
        areaTV = (TextView) layoutView.findViewById(R.id.area);
        totalpriceTV = (TextView) layoutView.findViewById(R.id.totalprice);
        listingidTV = (TextView) layoutView.findViewById(R.id.listingid);
        housetypeidNameTV = (TextView) layoutView.findViewById(R.id.housetypeidName);
        commnameTV = (TextView) layoutView.findViewById(R.id.commname);
        khName = (TextView) layoutView.findViewById(R.id.khName);
        call_time = (TextView) layoutView.findViewById(R.id.call_time);
        num_tv = (TextView) layoutView.findViewById(R.id.num_tv);
        price_tv = (TextView) layoutView.findViewById(R.id.price_tv);
        houseType_tv = (TextView) layoutView.findViewById(R.id.houseType_tv);
        area_tv = (TextView) layoutView.findViewById(R.id.area_tv);

        guest_name = (TextView) layoutView.findViewById(R.id.guest_name);
        daikan_times = (TextView) layoutView.findViewById(R.id.daikan_times);
        daikan_date = (TextView) layoutView.findViewById(R.id.daikan_date);
        tv_tips = (TextView) layoutView.findViewById(R.id.tv_tips);
        banner = (Banner) layoutView.findViewById(R.id.banner);
        banner.setImageLoader(new BannerImgLoader());
        // Banner waits 3000 ms between images.
        banner.setDelayTime(3000);
        callButtonOfWebIQ = (LinearLayout) layoutView.findViewById(R.id.callButtonOfWebIQ);
        cancelButtonOfWebIQ = (LinearLayout) layoutView.findViewById(R.id.cancelButtonOfWebIQ);
        callButtonOfWebIQ.setVisibility(View.GONE);
        cancelButtonOfWebIQ.setVisibility(View.GONE);
        callButtonOfWebIQ.setOnClickListener(this);
        cancelButtonOfWebIQ.setOnClickListener(this);
        // Lookup is started only once the views exist, because setDaikan writes into them.
        getAndroidKyByPhone();
    }

    /**
     * Runs the phone lookup off the main thread and posts the bean as GET_TOUR, so setDaikan
     * touches views on the handler's thread.
     */
    private void getAndroidKyByPhone() {

        new Thread() {
            @Override
            public void run() {
                super.run();
                TaowuKyBean taowuKyBean = TourData.instanceTourData().getAndroidKyByPhone(taowuCallEntity.getPhone());
                mHandler.obtainMessage(GET_TOUR, taowuKyBean).sendToTarget();
            }
        }.start();
    }

    private void setDaikan(TaowuKyBean taowuKyBean) {
        this.taowuKyBean = taowuKyBean;
        // With no guest name the guest fields keep their layout defaults, but the buttons below
        // are still shown.
        if (StringUtils.isNotEmpty(taowuKyBean.getGuestName())) {
            guest_name.setText(taowuKyBean.getGuestName());
            // The count sits inside a font tag so Html.fromHtml renders just the number in orange.
            String times = "带看<font color=\"#FF6600\">" + taowuKyBean.getDkCount() + "</font>次";
            daikan_times.setText(Html.fromHtml(times));
            String lastDktime = "";
            if (StringUtils.isNotEmpty(taowuKyBean.getLastDkTime())) {
                // split(" ")[0] keeps the text before the first space, so a value like "day time"
                // shows only "day"; without a space the whole value is kept.
                lastDktime = "最近一次带看:" + taowuKyBean.getLastDkTime().split(" ")[0];
            } else {
                lastDktime = "最近一次带看时间：         ";
            }
            daikan_date.setText(lastDktime);
            daikan_date.setVisibility(View.VISIBLE);
            if (null != tv_tips) {
                tv_tips.setVisibility(View.GONE);
            }
        }

        // Buttons appear whether or not a guest was found; onClick branches on the guest name.
        callButtonOfWebIQ.setVisibility(View.VISIBLE);
        cancelButtonOfWebIQ.setVisibility(View.VISIBLE);
    }

    private void webPhoneCall(TaowuCallEntity taowuCall) {
        // A house number selects the detailed layout with pictures; without one the simpler layout
        // is used.
        if (StringUtils.isNotEmpty(taowuCall.getHouseNo())) {
            webPhoneCall1(taowuCall);
        } else {
            webPhoneCall2(taowuCall);
        }
    }

    private void webPhoneCall1(TaowuCallEntity taowuCall) {

        if (!soundoff) {
            // The service flag is raised only when this display rings.
            InsideServiceWuYi.webIsCall = true;
        }
        // Posts the record on EventBus so subscribers learn it is being shown.
        EventBus.getDefault().post(taowuCall);
        this.phone = taowuCall.getPhone();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // The window and view are built once per receiver instance; a later call on the same
        // instance reuses layoutView and only refreshes texts.
        if (wm == null) {
            wm = (WindowManager) mContext
                    .getSystemService(Context.WINDOW_SERVICE);

            // Full-screen portrait overlay of a system window type, so it appears above other
            // apps.
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
            params.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            layoutView = LayoutInflater.from(mContext).inflate(
                    R.layout.web_iq_windowmanager, null);
            initWebIQView(layoutView);

            // Pictures load in the background; the banner is filled when IMAGE_LOAD_COMPLETE
            // arrives.
            getHousePicture(taowuCall);


        }
        commnameTV.setText(taowuCall.getTitle());
        detailedaddressTV.setText(taowuCall.getAddress());
        zoneidNameTV.setText(taowuCall.getZoneName());
        areaTV.setText(taowuCall.getArea());
        totalpriceTV.setText(taowuCall.getPrice());
        listingidTV.setText(taowuCall.getHouseNo());
        housetypeidNameTV.setText(taowuCall.getHouseType());
        call_time.setText(DateUtils.getChatDate(taowuCall.getTime()));
        // "s" and "r" differ only in the price label, "n" switches to new-property labels, and any
        // other type keeps the layout's own texts.
        if ("s".equals(taowuCall.getType())) {
            price_tv.setText("售价");
            houseType_tv.setText("户型");
            area_tv.setText("面积");
            num_tv.setText("编号：");
        } else if ("r".equals(taowuCall.getType())) {
            price_tv.setText("租金");
            houseType_tv.setText("户型");
            area_tv.setText("面积");
            num_tv.setText("编号：");
        } else if ("n".equals(taowuCall.getType())) {
            price_tv.setText("均价");
            houseType_tv.setText("容积率");
            area_tv.setText("绿化");
            num_tv.setText("类型：");
        }

        wm.addView(layoutView, params);
        if (!soundoff) {
            // Ringtone only when not silenced; it also stops itself after a minute.
            openMp3();
        }

    }


    /**
     * Simpler overlay showing only the title and guest fields, with no pictures or house details.
     */
    private void webPhoneCall2(TaowuCallEntity taowuCall) {
        if (!soundoff) {
            InsideServiceWuYi.webIsCall = true;
        }
        EventBus.getDefault().post(taowuCall);
        this.phone = taowuCall.getPhone();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        if (wm == null) {
            wm = (WindowManager) mContext
                    .getSystemService(Context.WINDOW_SERVICE);

            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
            params.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            layoutView = LayoutInflater.from(mContext).inflate(
                    R.layout.web_iq_windowmanager2, null);
            // Lookup starts only when the window is first created; its result lands in setDaikan
            // with the views bound below.
            getAndroidKyByPhone();
        }

        ((TextView) layoutView.findViewById(R.id.tvContent)).setText(taowuCall.getTitle());
        // Rebinds the shared view fields to this layout so setDaikan and onClick work on its
        // widgets.
        guest_name = (TextView) layoutView.findViewById(R.id.guest_name);
        daikan_times = (TextView) layoutView.findViewById(R.id.daikan_times);
        daikan_date = (TextView) layoutView.findViewById(R.id.daikan_date);
        callButtonOfWebIQ = (LinearLayout) layoutView.findViewById(R.id.callButtonOfWebIQ);
        cancelButtonOfWebIQ = (LinearLayout) layoutView.findViewById(R.id.cancelButtonOfWebIQ);
        callButtonOfWebIQ.setOnClickListener(this);
        cancelButtonOfWebIQ.setOnClickListener(this);
        // Hidden until setDaikan runs, for the same reason as in the detailed layout.
        callButtonOfWebIQ.setVisibility(View.GONE);
        cancelButtonOfWebIQ.setVisibility(View.GONE);
        wm.addView(layoutView, params);
        if (!soundoff) {
            openMp3();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.callButtonOfWebIQ:
                // No guest name means the number is not yet known: check it on a worker thread,
                // and the CHECK_TOUR result may register the guest and then call. A known guest is
                // called at once.
                if (StringUtils.isEmpty(taowuKyBean.getGuestName())) {
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            ResultBean resultBean = TourData.instanceTourData().getCheckKy(taowuCallEntity.getPhone(), "1");
                            mHandler.obtainMessage(CHECK_TOUR, resultBean).sendToTarget();
                        }
                    }.start();


                } else {
                    call();
                }


                break;
            case R.id.cancelButtonOfWebIQ:
                closeView();
                InsideServiceWuYi.webIsCall = false;
                // Flag and persist the rejection so getAllCallList drops this record.
                taowuCallEntity.setIsRejected(true);
                taowuCallEntityDao.update(taowuCallEntity);
                if (!soundoff) {
                    try {
                        // The agent field holds JSON parsed into the message payload; any parse or
                        // send exception is only logged and does not undo the dismissal.
                        TwMsgContent twMsgContent = GsonUtils.fromJson(taowuCallEntity.getAgent(), TwMsgContent.class);
                        MqttManager.getInstance(mContext).sendMessage("call_break", taowuCallEntity.getPhone(), twMsgContent, new MqttCallBack() {
                            @Override
                            public void onSucc(String topic, String msg) {
                                Logger.writeErrLog("挂断淘屋网电话，发消息成功");
                            }

                            @Override
                            public void onFail(String error) {
                                Logger.writeErrLog("挂断淘屋网电话，发消息失败");
                            }
                        });
                    } catch (Exception e) {
                        Logger.writeErrLog("call_break:" + e.toString());
                        e.printStackTrace();
                    }

                }
                // If more records wait, this receiver is re-broadcast with soundoff true, so the
                // next one appears silently or, with several, as a notification.
                webIQList = getAllCallList();
                if (webIQList != null && webIQList.size() > 0) {
                    Intent cIntent = new Intent(mContext, WebIQReceiver.class);
                    cIntent.putExtra("soundoff", true);
                    mContext.sendBroadcast(cIntent);
                }
                MainActivity.showRedPoint();
                break;
        }
    }


    /**
     * 注册淘屋带看
     */
    private void regTour(final TaowuCallEntity twCallEntity) {
        // Builds the registration from the record's phone, a fixed user name, source "5" and the
        // guest origin id from VirtualPopWindow, then submits it on a worker thread.
        new Thread() {
            @Override
            public void run() {
                TourRegistraSubmitEntity trs = new TourRegistraSubmitEntity();
                trs.setPhone(twCallEntity.getPhone(), 0);
                trs.setUsername("淘屋网客户", 0);
                trs.setGenesource("5", 0);
                trs.setGuestorigin(VirtualPopWindow.getInstance().getTaowuId(), 0);

                // "n" entries register a new-property guest and keep the looked-up guest id and
                // code. Others register a tour, with "r" as type "0" and anything else
                // "1".
                if ("n".equals(twCallEntity.getType())) {
                    // On success REG_TOUR triggers call() without updating taowuKyBean; on failure
                    // nothing follows and the overlay stays.
                    ResultBean resultBean = NewPropertyData.getInstance().addGuestInfo(trs);

                    if (resultBean.isSuccess()) {
                        mHandler.obtainMessage(REG_TOUR).sendToTarget();
                    }
                } else {

                    if ("r".equals(twCallEntity.getType())) {
                        trs.setTourType("0");//租

                    } else {
                        trs.setTourType("1");

                    }

                    ResultBean resultBean = new TourData().tourRegist(trs, "", "", "", "");
                    if (resultBean.isSuccess()) {
                        // The result object is read as JSON; its guestId and kycode are copied
                        // into taowuKyBean before REG_TOUR so call() can use them.
                        JSONObject resultObj = JSONObject.fromObject(resultBean.getObj());
                        Logger.writeErrLog("regTourResult:" + resultObj.toString());
                        taowuKyBean.setGuestId(resultObj.getString("guestId"));
                        taowuKyBean.setKyCode(resultObj.getString("kycode"));
                        mHandler.obtainMessage(REG_TOUR).sendToTarget();
                    }

                }


            }
        }.start();
    }

    /**
     * Builds call details from taowuKyBean, closes the overlay, dials the stored number, then
     * deletes the record and posts it on EventBus.
     */
    private void call() {
        SellDetail sellDetail = new SellDetail();
        if (StringUtils.isNotEmpty(taowuKyBean.getDkCount())) {
            sellDetail.setHousedetails("淘屋网客户 带看" + taowuKyBean.getDkCount() + "次");
        } else {
            sellDetail.setHousedetails("淘屋网客户");
        }

        // An unnamed guest takes the details text as name; with a count of "3" that becomes 淘屋网客户
        // 带看3次.
        if (StringUtils.isEmpty(taowuKyBean.getGuestName())) {
            taowuKyBean.setGuestName(sellDetail.getHousedetails());
        }
        sellDetail.setHouseId(taowuKyBean.getGuestId());
        sellDetail.setHomeownersName(taowuKyBean.getGuestName());
        sellDetail.setListingid(taowuKyBean.getKyCode());
        sellDetail.setCalltype("2");
        sellDetail.setPhoneNumber(phone);
        sellDetail.setSysCallOut(false);
        // The overlay and ringtone are removed before dialing.
        closeView();
        InsideServiceWuYi.webIsCall = true;
        CallUtils.call(mContext, phone);
        // Deleted rather than flagged, so the record cannot reappear through either lookup in
        // onReceive.
        taowuCallEntityDao.delete(taowuCallEntity);
        EventBus.getDefault().post(taowuCallEntity);

    }

    private void showBanner(List<String> picAddList) {
        // An empty list hides the banner instead of starting it with no images.
        if (picAddList.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            banner.setImages(picAddList);
            banner.start();
        } else {
            banner.setVisibility(View.GONE);

        }
    }

    private void openMp3() {
        // A new looping player is created only when none is playing, so a repeated call does not
        // stack two ringtones.
        if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
            mediaPlayer = MediaPlayer.create(mContext, R.raw.comeinfo);
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        }

        // Stops and releases whatever player is current after 60000 ms; if closeView already
        // released it, the field is null and nothing happens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        }, 60000);


    }


    /**
     * Bound to the looper of the thread that creates the receiver, so worker-thread messages are
     * handled there and may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {


            switch (msg.what) {

                case IMAGE_LOAD_COMPLETE:

                    // Each picture map's "picaddress" is passed through MyUtils.getTokenUrl; an
                    // empty picList leaves the banner unchanged.
                    picAddList.clear();
                    if (picList.size() > 0) {
                        for (int i = 0; i < picList.size(); i++) {
                            picAddList.add(MyUtils.getTokenUrl(picList.get(i).get("picaddress").toString()));
                        }
                        showBanner(picAddList);
                    }

                    break;
                case GET_TOUR:
                    TaowuKyBean obj = (TaowuKyBean) msg.obj;
                    setDaikan(obj);
                    break;
                case REG_TOUR:

                    call();

                    break;
                case CHECK_TOUR:
                    ResultBean resultBean = (ResultBean) msg.obj;
                    String remark = (String) resultBean.getObj();
                    // Registration runs only when status is "1" and the returned remark is empty;
                    // otherwise the message is logged and the overlay stays open.
                    if ("1".equals(resultBean.getStatus()) && StringUtils.isEmpty(remark)) {
                        regTour(taowuCallEntity);
                    } else {
                        Logger.writeErrLog("checkTour:" + resultBean.getMessage());
                    }
                    break;
            }
        }
    };

    private void getHousePicture(final TaowuCallEntity taowuCall) {
        new Thread() {
            @Override
            public void run() {
                // "n" records load pictures by house id through NewPropertyData; others use house
                // id plus house number through GetDate.
                if ("n".equals(taowuCall.getType())) {
                    picList = NewPropertyData.getInstance().getLpImgByLpid(taowuCall.getHouse());
                } else {
                    picList = new GetDate(mContext).getPicByHouseId(taowuCall.getHouse(), taowuCall.getHouseNo());
                }

                // picList is assigned before this message is sent, so the handler reads the new
                // list.
                mHandler.obtainMessage(IMAGE_LOAD_COMPLETE).sendToTarget();
            }
        }.start();


    }

    private void closeView() {

        // Releases the ringtone so the delayed stop in openMp3 finds null.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Removes the overlay only when a window and view were created.
        if (wm != null && layoutView != null) {
            wm.removeView(layoutView);
        }
    }
}
