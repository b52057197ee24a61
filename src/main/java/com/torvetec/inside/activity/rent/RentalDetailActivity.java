/*
 * Shows one rental listing in detail and hosts the actions an agent can take on it. onCreate binds
 * views and reads the intent, then a worker thread fetches the listing; the result reaches setData
 * through mHandler, which fills the screen via initSet and starts initData2's parallel loads of
 * pictures, publish state, owner-call check, follow-ups, estate coordinates and commission
 * records. Most worker threads store their result in a field or message and post a code to
 * mHandler, so view updates run on the main thread. Later actions such as collecting, showing room
 * numbers, calling the owner, key requests, tours, navigation and sharing read the shared regInfo,
 * houseId and houseNo set up in that order.
 */
package com.torvetec.inside.activity.rent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import cn.jzvd.demo.CustomJzvd.MyJzvdStd;
import cn.jzvd.demo.CustomMedia.JZMediaExo;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ruffian.library.RTextView;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.commission.CommissionActivity;
import com.torvetec.inside.activity.house.HouseDetailsActivity;
import com.torvetec.inside.activity.house.HouseFllowActivity;
import com.torvetec.inside.activity.message.SMSChatActivity;
import com.torvetec.inside.activity.my.organize.AllContactActivity;
import com.torvetec.inside.activity.onekeypublish.OneKeyPublish;
import com.torvetec.inside.activity.onekeypublish.entity.PublishEntity;
import com.torvetec.inside.activity.property.ProperyDetailActivity;
import com.torvetec.inside.activity.share.ShareUtil;
import com.torvetec.inside.activity.share.entity.ShareHouseBean;
import com.torvetec.inside.activity.tourist.DaiKanSelectActivity;
import com.torvetec.inside.activity.tourist.DaiKanSelectPublicActivity;
import com.torvetec.inside.adapter.RentFllowAdapter;
import com.torvetec.inside.base.BaseFragmentActivity;
import com.torvetec.inside.data.FyData;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.data.TourData;
import com.torvetec.inside.data.YjfbData;
import com.torvetec.inside.data.ZlpData;
import com.torvetec.inside.entity.FdBean;
import com.torvetec.inside.entity.HouseVideoBean;
import com.torvetec.inside.entity.HxtEntity;
import com.torvetec.inside.entity.KeyBean;
import com.torvetec.inside.entity.MapHouseResInput;
import com.torvetec.inside.entity.MapZoneaLp;
import com.torvetec.inside.entity.PhoneBean;
import com.torvetec.inside.entity.RentFollowBean;
import com.torvetec.inside.entity.RentalDetail;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.SellDetail;
import com.torvetec.inside.entity.ZlpStateBean;
import com.torvetec.inside.login.PermitUtils;
import com.torvetec.inside.login.SysConfigUtils;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.map.MapSelectHouse;
import com.torvetec.inside.myutils.BannerImgLoader;
import com.torvetec.inside.myutils.BizHouseUtil;
import com.torvetec.inside.myutils.CustomPopWindow;
import com.torvetec.inside.myutils.DeviceApi;
import com.torvetec.inside.myutils.FileUtil;
import com.torvetec.inside.myutils.FlyVoice;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.ImgUtils;
import com.torvetec.inside.myutils.MapUtils;
import com.torvetec.inside.myutils.TextUtil;
import com.torvetec.inside.myutils.WhiteUtils;
import com.torvetec.inside.myutils.ZiDianUtils;
import com.torvetec.inside.net.CallPhoneApi;
import com.torvetec.inside.net.CustomerType;
import com.torvetec.inside.net.http.BaseResponse;
import com.torvetec.inside.net.http.CallBack;
import com.torvetec.inside.net.http.HttpUtil;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.phonecall.CallUtils;
import com.torvetec.inside.utils.ConnectUrl;
import com.torvetec.inside.utils.FyPicDownload;
import com.torvetec.inside.utils.JiaMiUtils;
import com.torvetec.inside.utils.JniUtils;
import com.torvetec.inside.utils.LocationUtils;
import com.torvetec.inside.utils.MyUtils;
import com.torvetec.inside.view.CollectHouseView;
import com.torvetec.inside.widget.ListViewNesting;
import com.torvetec.inside.widget.SupportPopupWindow;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.tortanix.taowulibrary.entity.TwHouseBean;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.apache.commons.lang.StringUtils;

/**
 * Implements OnClickListener itself so one onClick switch serves the header buttons, the more-menu
 * rows, the tour popup rows and some detail fields; the ButterKnife-bound onViewClicked handles
 * the picture tabs, video and QR button separately.
 */
public class RentalDetailActivity extends BaseFragmentActivity implements OnClickListener {
    /**
     * Message codes for mHandler; each value is distinct, and a code only has to match between the
     * thread that posts it and the case that handles it.
     */
    private static final int INIT_DATA = 1, COLLECT_NOTICE = 2, GENJIN_LOAD = 3, CHECK_PHONE_CALL = 4,
            LP_LOAD_COMPLETE = 5, IMAGE_LOAD_COMPLETE = 6, DAIKAN_ADD = 7, ZHOUBIAN_WHAT = 10,
            CHECK_PUBLISH = 11, COLLECT_NOTICE2 = 12, CHECK_ROOM_NO = 13, GET_VIDEO = 14, GET_HXT = 15,
            SHEN_KEY = 16, GET_PHONE = 19, TW_HOUSEID_ERROR = 21, TW_HOUSE_ID = 18, GET_ZLP = 22;

    /**
     * The listing fetched in initData; null until that thread finishes, and setData rewrites its
     * floor, room and unit fields in place before anything displays them.
     */
    private RentalDetail regInfo;
    private LinearLayout img_house_more;
    private ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
    /**
     * Picture rows from getPicByHouseId; each map's "picaddress" value becomes a banner URL, and
     * the list's size tells one-key publish whether pictures exist.
     */
    private ArrayList<HashMap<String, Object>> picList;
    private Intent intent;
    /**
     * collectId starts from the intent, is replaced on collect and emptied on uncollect, and is
     * returned to the caller on leaving. houseNo may be absent from the intent and is then taken
     * from the listing in setData.
     */
    private String collectId = "", houseId, houseNo, userId, checkName, deptid;
    private View contentView;
    private CheckBox rdbtncoll;
    private String estateHouseId;
    /**
     * isShowHouseNum is true while the real floor and room numbers are on screen and
     * clickShowHouseNo flips it; changeCollect records that the collect state changed here so the
     * on-screen back button reports it.
     */
    private boolean isShowHouseNum = false, isNewed, isCheck, changeCollect = false;
    private RadioButton rdbtnlookfor;
    private RelativeLayout rentaldetail_rl_back;
    private ImageView rentaldetail_img_ask;
    private TextView rentaldetail_tv_name, rentaldetail_tv_housename,rentaldetail_tv_housename2, rentaldetail_tv_housetypeinfo,
            rentaldetail_tv_housepriceinfo, rentaldetail_tv_houseareainfo, rentaldetail_tv_numinfo,
            rentaldetail_tv_priceinfo, rentaldetail_tv_allrantinfo, rentaldetail_tv_zoneinfo,
            rentaldetail_tv_floornuminfo, rentaldetail_tv_housenuminfo, rentaldetail_tv_totallayerinfo,
            rentaldetail_tv_current_floorinfo, rentaldetail_tv_housetypeNameinfo, rentaldetail_tv_decorateNameinfo,
            rentaldetail_tv_floortypeNameinfo, rentaldetail_tv_homeownersnameinfo,
            rentaldetail_tv_homeownersaddressinfo, rentaldetail_tv_parkinginfo, rentaldetail_tv_remarksinfo,
            rentaldetail_tv_buildYearStrinfo, rentaldetail_tv_paymentinfo, housedetail_tv_stateinfoinfo,
            rentaldetail_tv_depositamountinfo, rentaldetail_tv_housesourceinfo, genjinContentLpname,
            txtShow;
    private ListViewNesting genjinList;
    private RentFllowAdapter houseFllowAdapter;
    private List<RentFollowBean> fllowList;
    /**
     * popupWindow holds whichever of the more menu, owner-contact, key or key-reason popups was
     * built last, so the dismiss calls close the current one; daikanPW holds the tour menu
     * separately.
     */
    private PopupWindow popupWindow, daikanPW;
    private TextView mKonTiao, mKuandai, mRefirge, mWash, mTv, mWaterheart, mKey, mHeater,
            mFurniture, mFgas, mBed, txtBeside;
    private TextView btnDownload, vodeoClose, videoDownload;
    private MyJzvdStd videoPlayer;
    /**
     * Estates returned by the name search in initData2; LP_LOAD_COMPLETE looks through them for
     * this listing's lpid to get coordinates.
     */
    private List<MapZoneaLp> mapLpDetail;
    private CustomPopWindow customPopWindow;
    /**
     * Key record cached after a successful lookup; a tap on the key badge reuses it and only
     * refetches while it is null, and a granted key request refreshes it.
     */
    private KeyBean keyBean;
    /**
     * Set by getVideoUrl's thread only when the listing reports a video; playVideo treats null as
     * no video.
     */
    private HouseVideoBean houseVideoBean;
    @BindView(R.id.llFollow)
    LinearLayout llFollow;
    @BindView(R.id.rlBottom)
    FrameLayout rlBottom;
    @BindView(R.id.btnShowFh)
    LinearLayout btnShowFh;
    @BindView(R.id.house_pic)
    TextView housePic;
    @BindView(R.id.house_type)
    TextView houseType;
    @BindView(R.id.rlHxtImage)
    RelativeLayout rlHxtImage;
    @BindView(R.id.btnHuanZhuang)
    TextView btnHuanZhuang;

    /**
     * Banner URLs for listing pictures and for the floor-plan image; the tabs in onViewClicked
     * switch the banner between them and sharing passes both.
     */
    private List<String> picAddList = new ArrayList<>(), picHxtList = new ArrayList<>();
    /**
     * Estate coordinates parsed in LP_LOAD_COMPLETE; hasBeside records success so txtBeside, which
     * starts hidden, is shown and is restored after a screenshot.
     */
    private double lat, lng;
    private boolean hasBeside = false;
    private Banner banner;
    /**
     * Commission records loaded by getAllDivideInfo; jumpFenYong refuses to open while this is
     * null or empty.
     */
    private List<FdBean> fdBeanList;
    /**
     * Id from the share-info request, written on the OkHttp thread before TW_HOUSE_ID is posted,
     * so showShareWindow sees it when the message is handled.
     */
    private String shareHouseId;
    /**
     * Created while the activity is constructed on the main thread, so the no-argument Handler
     * uses the main looper and every case below may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INIT_DATA:// 初始化数据
                    setData();
                    break;
                case GENJIN_LOAD://加载跟进
                    detailFllow();
                    break;
                case LP_LOAD_COMPLETE:// 加载小区数据完成
                    // Walks every estate without breaking; a match whose Y is non-blank is parsed,
                    // Y into lat and X into lng, so with several matches the last parsable one
                    // wins, and a parse failure leaves the nearby button hidden.
                    for (int i = 0; i < mapLpDetail.size(); i++) {
                        if (mapLpDetail.get(i).getLpid().equals(regInfo.getLpid())) {
                            if (!mapLpDetail.get(i).getY().toString().trim().equals("")) {
                                try {
                                    lat = Double.parseDouble(mapLpDetail.get(i).getY().toString().trim());
                                    lng = Double.parseDouble(mapLpDetail.get(i).getX().toString().trim());
                                    hasBeside = true;
                                    txtBeside.setVisibility(View.VISIBLE);
                                } catch (Exception ignored) {

                                }
                            }
                        }
                    }
                    break;
                case TW_HOUSEID_ERROR:// 获取taowu中houseId失败
                    showToast("获取TwHouseId失败");
                    break;
                case TW_HOUSE_ID:// 获取taowu的分享房源ID
                    // The share id is ready here, so the share window opens with taowuModel true;
                    // see getTaoWuHouseId.
                    showShareWindow(true);
                    break;
                case IMAGE_LOAD_COMPLETE:// 加载房源图片完成
                    // Cleared first so the list holds only this load's URLs, each address passed
                    // through MyUtils.getTokenUrl. With no pictures the banner is left alone and
                    // the download button is hidden instead.
                    picAddList.clear();
                    if (picList.size() > 0) {
                        for (int i = 0; i < picList.size(); i++) {
                            picAddList.add(MyUtils.getTokenUrl(picList.get(i).get("picaddress").toString()));
                        }
                        showBanner(picAddList, "房源图片");
                    } else {
                        btnDownload.setVisibility(View.GONE);
                    }
                    break;
                case CHECK_PUBLISH:// 是否发布到外网
                    ResultBean resultBean = (ResultBean) msg.obj;
                    // isPublihsh stays blank unless status is "1"; shareHouseTaowu does nothing
                    // while it is blank and only fetches the share id when it is "true".
                    if ("1".equals(resultBean.getStatus())) {
                        isPublihsh = (String) resultBean.getObj();
                    }
                    break;
                // The checkbox is re-enabled whatever the outcome. A failed collect also unchecks
                // it, and a failed uncollect checks it again, so it matches the server state again.
                case COLLECT_NOTICE:// 收藏成功
                    ResultBean collectBean = (ResultBean) msg.obj;
                    if ("1".equals(collectBean.getStatus())) {
                        collectId = (String) collectBean.getObj();
                        changeCollect = true;
                        HintUtils.showToast(mContext, "收藏成功");
                    } else {
                        HintUtils.showToast(mContext, "收藏失败");
                        rdbtncoll.setChecked(false);
                    }
                    rdbtncoll.setEnabled(true);
                    rdbtncoll.setClickable(true);
                    break;
                case COLLECT_NOTICE2:
                    ResultBean deleteCollectBean = (ResultBean) msg.obj;
                    // A successful uncollect empties collectId, which is the value onBackPressed
                    // and the on-screen back button send to the caller.
                    if ("1".equals(deleteCollectBean.getStatus())) {
                        HintUtils.showToast(mContext, "操作成功");
                        rdbtncoll.setChecked(false);
                        collectId = "";
                        changeCollect = true;
                    } else {
                        HintUtils.showToast(mContext, "操作失败");
                        rdbtncoll.setChecked(true);
                    }
                    rdbtncoll.setEnabled(true);
                    rdbtncoll.setClickable(true);
                    break;
                case CHECK_PHONE_CALL:// 检查房源房主电话能否拨打
                    ResultBean checkPhone = (ResultBean) msg.obj;
                    // Decides whether the owner-contact icon works: status "1" enables it, "0"
                    // keeps it disabled and shows the server's reason, and any other value keeps
                    // it disabled silently; initView starts it disabled.
                    if ("1".equals(checkPhone.getStatus())) {
                        rentaldetail_img_ask.setImageResource(R.drawable.fy_zxfz);
                        rentaldetail_img_ask.setClickable(true);
                    } else if ("0".equals(checkPhone.getStatus())) {
                        rentaldetail_img_ask.setImageResource(R.drawable.fyjb);
                        rentaldetail_img_ask.setClickable(false);
                        showToast(checkPhone.getMessage());
                    } else {
                        rentaldetail_img_ask.setImageResource(R.drawable.fyjb);
                        rentaldetail_img_ask.setClickable(false);
                    }
                    break;
                case CHECK_ROOM_NO:
                    ResultBean checkRoomNo = (ResultBean) msg.obj;
                    // Permission granted: checkIsNeedFllow may first demand a follow-up entry
                    // before the numbers appear; a refusal shows the server message.
                    if ("1".equals(checkRoomNo.getStatus())) {
                        checkIsNeedFllow();
                    } else {
                        HintUtils.showToast(mContext, checkRoomNo.getMessage());
                    }
                    break;
                case GET_HXT:
                    HxtEntity hxtEntity = (HxtEntity) msg.obj;
                    // Only the watermarked picture address is used; with a null entity or a blank
                    // address the floor-plan list keeps its previous content, empty unless an
                    // earlier load filled it, and its tab then shows the no-pictures toast.
                    if (hxtEntity != null) {
                        picHxtList.clear();
                        if (StringUtils.isNotBlank(hxtEntity.getWaterpicaddress())) {
                            picHxtList.add(MyUtils.getTokenUrl(hxtEntity.getWaterpicaddress()));
                        }
                    }
                    break;
                case SHEN_KEY:
                    ResultBean resultBean1 = (ResultBean) msg.obj;
                    // A granted key request reloads the key record so the next popup shows its new
                    // state.
                    if ("1".equals(resultBean1.getStatus())) {
                        showToast("申请成功");
                        getKeysByStore();
                    } else {
                        showToast(resultBean1.getMessage());
                    }
                    break;
                case DAIKAN_ADD:
                    ResultBean resultDaiKan = (ResultBean) msg.obj;
                    showToast(resultDaiKan.getMessage());
                    break;
                case GET_PHONE:
                    // Owner phones are already loaded and decoded into phoneBeanList by the worker
                    // thread, so the contact popup can be built now.
                    showHouseStyle();
                    break;
                case GET_ZLP:
                    List<ZlpStateBean> zlpStateBeanList = (List<ZlpStateBean>) msg.obj;
                    // Only the first entry whose house type id is "s" is shown, the break stopping
                    // the search; a null or empty list leaves the plain state text set in initSet.
                    if ((zlpStateBeanList != null) && (zlpStateBeanList.size() > 0)) {
                        for (int i = 0; i < zlpStateBeanList.size(); i++) {
                            if ("s".equals(zlpStateBeanList.get(i).getHouseTypeId())) {
                                showHouseStatus(zlpStateBeanList.get(i));
                                break;
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Appends the linked record's status name, looked up through ZiDianUtils, to the listing's own
     * state after a slash, underlines it, and makes a tap open HouseDetailsActivity for the linked
     * house id with this listing's number.
     */
    private void showHouseStatus(ZlpStateBean zlpStateBean) {
        housedetail_tv_stateinfoinfo.setText(regInfo.getStateName() + "/" + ZiDianUtils.getInstance()
                .getHouseStatus(zlpStateBean.getHouseState()));
        housedetail_tv_stateinfoinfo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        housedetail_tv_stateinfoinfo.getPaint().setAntiAlias(true);
        housedetail_tv_stateinfoinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, HouseDetailsActivity.class);
                intent.putExtra("HOUSEID", zlpStateBean.getHouseId());
                intent.putExtra("listingid", regInfo.getHouseNo());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Runs on the main thread after the detail fetch. A null listing only shows a poor-network
     * toast and a non-blank showType blocks viewing with a dialog whose button closes the
     * activity; neither path starts the secondary loads.
     */
    private void setData() {
        if (regInfo == null) {
            HintUtils.showToast(mContext, "当前网络不佳");
        } else if (StringUtils.isNotBlank(regInfo.getShowType())) {
            HintUtils.showDialog(mContext, "该房源暂时无法查看-" + regInfo.getShowType(), new OnClickListener() {

                @Override
                public void onClick(View v) {
                    AlertDialog dialog = (AlertDialog) v.getTag();
                    dialog.dismiss();
                    RentalDetailActivity.this.finish();
                }
            });
        } else {
            // WhiteUtils.decode rewrites floor, room and unit in place, keyed by house id, before
            // initSet and every later reader such as clickShowHouseNo and the tour bundles use
            // them.
            regInfo.setFloornum(WhiteUtils.decode(regInfo.getFloornum(), regInfo.getHouseId()));
            regInfo.setHousenum(WhiteUtils.decode(regInfo.getHousenum(), regInfo.getHouseId()));
            regInfo.setUnitno(WhiteUtils.decode(regInfo.getUnitno(), regInfo.getHouseId()));
            initSet(regInfo);
            findViewById(R.id.housedetail_rl_gen).setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RentalDetailActivity.this, RentDetailFollow.class);
                    intent.putExtra("houseId", houseId);
                    intent.putExtra("genjin_lpname", regInfo.getLpname());
                    startActivity(intent);
                }
            });

            // houseNo must be filled before initData2, since its picture, publish and owner-call
            // requests all pass houseNo.
            if (StringUtils.isBlank(houseNo)) {
                houseNo = regInfo.getHouseNo();
            }
            initData2();
        }
    }

    /**
     * Shows at most the first ten follow-ups: with 14 records, index 10 is removed four times,
     * leaving indexes 0 to 9. A null or empty list leaves the list view without an adapter.
     */
    private void detailFllow() {
        if (fllowList != null && fllowList.size() != 0) {
            while (fllowList.size() > 10) {
                fllowList.remove(10);
            }

            houseFllowAdapter = new RentFllowAdapter(fllowList, mContext);
            genjinList.setAdapter(houseFllowAdapter);
        }
    }

    /**
     * ButterKnife must bind before initView, which reads rlBottom, llFollow and btnShowFh;
     * initView must run before initData, whose thread uses the getdate instance initView creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rental_details);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Reads the caller's extras, finds views and wires listeners. HOUSEID keys the detail fetch
     * and most later requests; collectId, checkName, isNewed, isCheck and estateHouseId are
     * optional and only change what is shown or allowed.
     */
    private void initView() {
        getdate = new GetDate(mContext);

        intent = getIntent();
        houseId = intent.getStringExtra("HOUSEID");
        houseNo = intent.getStringExtra("houseNo");
        collectId = intent.getStringExtra("collectId");
        checkName = intent.getStringExtra("checkName");
        isNewed = intent.getBooleanExtra("isNewed", false);
        isCheck = intent.getBooleanExtra("isCheck", false);
        estateHouseId = intent.getStringExtra("estateHouseId");
        banner = findViewById(R.id.banner);
        banner.setImageLoader(new BannerImgLoader());
        banner.setDelayTime(3000);
        rentaldetail_rl_back = (RelativeLayout) findViewById(R.id.rentaldetail_rl_back);
        rentaldetail_img_ask = (ImageView) findViewById(R.id.rentaldetail_img_ask);
        rdbtncoll = (CheckBox) findViewById(R.id.rentaldetail_rd_collect);
        rdbtnlookfor = (RadioButton) findViewById(R.id.rentaldetail_rd_lookhouse);
        findViewById(R.id.rentaldetail_rd_floow).setOnClickListener(this);
        img_house_more = findViewById(R.id.rentaldetail_rl_more);
        txtShow = findViewById(R.id.txtShow);

        genjinContentLpname = (TextView) findViewById(R.id.genjin_content_lpname);
        rentaldetail_tv_name = (TextView) findViewById(R.id.rentaldetail_tv_name);
        rentaldetail_tv_housename = (TextView) findViewById(R.id.rentaldetail_tv_housename);
        rentaldetail_tv_housename2 = findViewById(R.id.rentaldetail_tv_housename2);
        rentaldetail_tv_housetypeinfo = (TextView) findViewById(R.id.rentaldetail_tv_housetypeinfo);
        rentaldetail_tv_housepriceinfo = (TextView) findViewById(R.id.rentaldetail_tv_housepriceinfo);
        rentaldetail_tv_houseareainfo = (TextView) findViewById(R.id.rentaldetail_tv_houseareainfo);
        rentaldetail_tv_numinfo = (TextView) this.findViewById(R.id.rentaldetail_tv_numinfo);
        housedetail_tv_stateinfoinfo = (TextView) this.findViewById(R.id.rentaldetail_tv_stateinfo);
        rentaldetail_tv_priceinfo = (TextView) this.findViewById(R.id.rentaldetail_tv_priceinfo);
        rentaldetail_tv_allrantinfo = (TextView) this.findViewById(R.id.rentaldetail_tv_allrantinfo);
        rentaldetail_tv_zoneinfo = (TextView) this.findViewById(R.id.rentaldetail_tv_zoneinfo);
        rentaldetail_tv_floornuminfo = (TextView) this.findViewById(R.id.rentaldetail_tv_floornuminfo);
        rentaldetail_tv_housenuminfo = (TextView) this.findViewById(R.id.rentaldetail_tv_housenuminfo);
        rentaldetail_tv_totallayerinfo = (TextView) this.findViewById(R.id.rentaldetail_tv_totallayerinfo);
        rentaldetail_tv_current_floorinfo = (TextView) this.findViewById(R.id.rentaldetail_tv_current_floor_info);
        rentaldetail_tv_housetypeNameinfo = (TextView) this.findViewById(R.id.rentaldetail_tv_housetypeNameinfo);
        rentaldetail_tv_decorateNameinfo = (TextView) this.findViewById(R.id.rentaldetail_tv_decorateNameinfo);
        rentaldetail_tv_floortypeNameinfo = (TextView) this.findViewById(R.id.rentaldetail_tv_floortypeNameinfo);
        rentaldetail_tv_homeownersnameinfo = (TextView) this.findViewById(R.id.rentaldetail_tv_homeownersnameinfo);
        rentaldetail_tv_homeownersaddressinfo = (TextView) this.findViewById(R.id.rentaldetail_tv_homeownersaddressinfo);
        rentaldetail_tv_parkinginfo = (TextView) this.findViewById(R.id.rentaldetail_tv_parkinginfo);
        rentaldetail_tv_remarksinfo = (TextView) this.findViewById(R.id.rentaldetail_tv_remarksinfo);
        rentaldetail_tv_buildYearStrinfo = (TextView) this.findViewById(R.id.rentaldetail_tv_buildYearStrinfo);
        rentaldetail_tv_paymentinfo = (TextView) this.findViewById(R.id.rentaldetail_tv_paymentinfo);
        rentaldetail_tv_depositamountinfo = (TextView) this.findViewById(R.id.rentaldetail_tv_depositamountinfo);
        rentaldetail_tv_housesourceinfo = (TextView) this.findViewById(R.id.rentaldetail_tv_housesourceinfo);

        genjinList = (ListViewNesting) findViewById(R.id.genjinList);
        // A collect id from the caller means the listing is already collected, so the box starts
        // ticked and a tap takes the uncollect branch.
        if (!TextUtils.isEmpty(collectId)) {
            rdbtncoll.setChecked(true);
        }
        rdbtncoll.setOnClickListener(this);
        btnDownload = findViewById(R.id.btnDownload);
        vodeoClose = findViewById(R.id.vodeoClose);
        videoDownload = findViewById(R.id.videoDownload);
        txtBeside = findViewById(R.id.txtBeside);
        txtBeside.setVisibility(View.GONE);
        txtBeside.setOnClickListener(this);
        rentaldetail_rl_back.setOnClickListener(this);
        rentaldetail_img_ask.setOnClickListener(this);
        rdbtnlookfor.setOnClickListener(this);
        img_house_more.setOnClickListener(this);
        rentaldetail_tv_housename.setOnClickListener(this);
        // The owner-contact icon starts disabled until CHECK_PHONE_CALL enables it.
        rentaldetail_img_ask.setImageResource(R.drawable.fyjb);
        rentaldetail_img_ask.setClickable(false);
        videoPlayer = findViewById(R.id.videoPlayer);
        // Both are static settings on the video player classes, so they apply to every player that
        // reads them, not only this screen's.
        MyJzvdStd.TOOL_BAR_EXIST = false;
        JzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        // Releases playback before hiding the player and its close and download buttons.
        vodeoClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MyJzvdStd.releaseAllVideos();
                videoPlayer.setVisibility(View.GONE);
                vodeoClose.setVisibility(View.GONE);
                videoDownload.setVisibility(View.GONE);
            }
        });
        videoDownload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = houseVideoBean.getVideoPath();
                if (StringUtils.isNotBlank(url)) {
                    // Type "1" paths are used as they are; any other type gets
                    // ConnectUrl.videoServer in front, so type "2" with path p downloads
                    // videoServer + p. A blank path only shows a toast.
                    FileUtil.downLoadVideo(!"1".equals(houseVideoBean.getVideoType()) ? ConnectUrl
                            .videoServer + houseVideoBean.getVideoPath() : url, mContext);
                } else {
                    showToast("下载地址不正确");
                }
            }
        });
        btnDownload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showDownloadPopup();
            }
        });

        // A tap on the player itself downloads by the same rule as the video download button.
        videoPlayer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = houseVideoBean.getVideoPath();
                if (StringUtils.isNotBlank(url)) {
                    FileUtil.downLoadVideo(!"1".equals(houseVideoBean.getVideoType()) ? ConnectUrl
                            .videoServer + houseVideoBean.getVideoPath() : url, mContext);
                } else {
                    showToast("下载地址不正确");
                }
            }
        });

        // Non-VIP users lose the bottom action bar, the follow-up section, btnShowFh and the more
        // menu.
        if (ConnectUrl.isVip) {
            rlBottom.setVisibility(View.VISIBLE);
            llFollow.setVisibility(View.VISIBLE);
            btnShowFh.setVisibility(View.VISIBLE);
            img_house_more.setVisibility(View.VISIBLE);
        } else {
            rlBottom.setVisibility(View.GONE);
            llFollow.setVisibility(View.GONE);
            btnShowFh.setVisibility(View.GONE);
            img_house_more.setVisibility(View.GONE);
        }
    }

    /**
     * Offers two downloads below the button; each row closes the popup and, only if its permission
     * code passes, calls FyPicDownload with houseNo and true for the picture row or false for the
     * video row.
     */
    private void showDownloadPopup() {
        customPopWindow = (new CustomPopWindow.PopupWindowBuilder(mContext))
                .setView(R.layout.extended3).enableBackgroundDark(false)
                .size(WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT).create()
                .showAsDropDown(btnDownload, 0, 0);
        customPopWindow.find(R.id.btnImg).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                customPopWindow.dismiss();
                if (PermitUtils.checkPermit(mContext, "11103")) {
                    new FyPicDownload().downloadFyPic(houseNo, true);
                }
            }
        });

        customPopWindow.find(R.id.btnVideo).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                customPopWindow.dismiss();
                if (PermitUtils.checkPermit(mContext, "11104")) {
                    new FyPicDownload().downloadFyPic(houseNo, false);
                }
            }
        });
    }

    /**
     * Request 106 comes from jumpGenJin(true); when that follow-up screen returns OK the room
     * numbers are revealed by toggling. Other codes and non-OK results are ignored.
     */
    protected void onActivityResult(int requestCode, int resultCode,
                                    android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 106:
                    clickShowHouseNo();
                    break;
            }
        }
    }

    /**
     * Stops any playing video when the activity leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    private GetDate getdate;

    /**
     * Reads the logged-in user's ids, then loads the listing off the main thread; INIT_DATA
     * carries no object because the thread writes regInfo directly.
     */
    private void initData() {
        userId = DemoApplication.getUserLogin().getUserId();
        deptid = DemoApplication.getUserLogin().getDeptId();

        new Thread() {
            public void run() {
                regInfo = getdate.getCzFyDetail(houseId);
                if (mHandler != null)
                    mHandler.obtainMessage(INIT_DATA).sendToTarget();
            }

            ;
        }.start();
    }

    private String isPublihsh = "";

    /**
     * Starts five independent loads plus the commission fetch; results arrive in any order, and
     * each handler case updates only its own views.
     */
    private void initData2() {
        // 获取房源图片信息
        new Thread() {
            public void run() {
                GetDate getdate = new GetDate(mContext);
                // picList is written here and read on the main thread in IMAGE_LOAD_COMPLETE and
                // later by the publish action.
                picList = getdate.getPicByHouseId(houseId, houseNo);
                if (mHandler != null)
                    mHandler.obtainMessage(IMAGE_LOAD_COMPLETE, picList).sendToTarget();
            }

            ;
        }.start();

        // 检测是否发布到外网
        new Thread() {
            public void run() {
                // Asks whether this rental listing, type "r", is published; the handler keeps the
                // answer in isPublihsh for the share action.
                ResultBean resultBean = YjfbData.getInstance().isPublishedHouse(houseNo, "r");
                if (mHandler != null)
                    mHandler.obtainMessage(CHECK_PUBLISH, resultBean).sendToTarget();
            }

            ;
        }.start();

        // 检测电话询问是否可用
        new Thread() {
            public void run() {
                FyData fyData = FyData.getInstance();
                // The answer decides whether the owner-contact icon becomes usable.
                ResultBean resultBean = fyData.getHomeOwnersCall(houseNo, "r");
                if (mHandler != null)
                    mHandler.obtainMessage(CHECK_PHONE_CALL, resultBean).sendToTarget();
            }

            ;
        }.start();

        // 获取跟进记录
        new Thread() {
            public void run() {

                GetDate getdate = new GetDate(mContext);
                // Loads the listing's follow-ups with the arguments "1" and true as GetDate
                // defines them; detailFllow trims the result to ten.
                fllowList = getdate.getRentHouseFollow(houseId, "1", true);
                if (mHandler != null)
                    mHandler.obtainMessage(GENJIN_LOAD, fllowList).sendToTarget();
            }

            ;
        }.start();
        new Thread() {
            public void run() {

                MapHouseResInput input = new MapHouseResInput();
                // Searches estates by this listing's estate name; the handler then picks the entry
                // with the same lpid for the nearby-map coordinates.
                input.setLpname(regInfo.getLpname());
                mapLpDetail = new TourData().getMapHouseList(input);
                if (mHandler != null)
                    mHandler.obtainMessage(LP_LOAD_COMPLETE, mapLpDetail).sendToTarget();
            }

            ;
        }.start();
        getAllDivideInfo();
    }

    private int getDivideTimes;

    /**
     * Fetches commission records and retries from the main thread while the result is null or
     * empty. getDivideTimes counts calls and a request is sent only while it is below 3: the first
     * call sends at 1, the retry sends at 2, and a third call stops at 3, so at most two requests
     * go out.
     */
    private void getAllDivideInfo() {
        getDivideTimes++;
        if (getDivideTimes < 3) {
            new Thread() {
                public void run() {
                    if (mContext != null) {
                        FyData fyData = FyData.getInstance();
                        fdBeanList = fyData.getAllDivideInfo(houseId, "r");
                        // fdBeanList is written before this runnable is queued, so the retry check
                        // on the main thread sees the new result.
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (fdBeanList == null || fdBeanList.size() == 0) {
                                    getAllDivideInfo();
                                }
                            }
                        });
                    }
                }
            }.start();
        }
    }

    /**
     * Builds the more-menu popup below the given view; its four rows route back to onClick as
     * ll_one to ll_four, and the close row and outside touches dismiss it.
     */
    private void showpouple(View view) {
        contentView = LayoutInflater.from(this).inflate(R.layout.houseres_extended, null);
        popupWindow = new SupportPopupWindow(contentView,
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentView.findViewById(R.id.ll_one).setOnClickListener(this);
        contentView.findViewById(R.id.ll_two).setOnClickListener(this);
        contentView.findViewById(R.id.ll_three).setOnClickListener(this);
        contentView.findViewById(R.id.ll_four).setOnClickListener(this);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        RelativeLayout ll_close = contentView.findViewById(R.id.ll_close);
        ll_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchInterceptor(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_OUTSIDE dismisses the popup; false is returned in every case so the popup
                // still handles the touch itself.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.dismiss();
                    return false;
                }
                return false;
            }
        });
        popupWindow.showAsDropDown(view);
    }

    /**
     * Fills every detail field from the listing, builds the title, layout and feature strings
     * later used for sharing, and starts the video, floor-plan and linked-status loads the listing
     * calls for. It is called from setData, and featureStr is appended to here, not reset.
     */
    public void initSet(RentalDetail rentalDetail) {

        // k is 0 only when the caller marked the listing "未审核"; the owner name is then blanked
        // below.
        int k = 1;
        if (StringUtils.isNotBlank(checkName) && "未审核".equals(checkName)) {
            k = 0;
        }


        genjinContentLpname.setText("房源跟进内容：");
        if (rentalDetail.isBusinessHouse()) {
            rentaldetail_tv_name.setText("房源详情");
        } else {
            rentaldetail_tv_name.setText(rentalDetail.getLpname());
        }

        // Business listings show their listing name in a second title view and hide the
        // room-number toggle; others get the built title through showLpText.
        if (BizHouseUtil.isBusinessHouse(rentalDetail.getFloortypeId())) {
            txtShow.setVisibility(View.GONE);
            rentaldetail_tv_housename.setVisibility(View.GONE);
            rentaldetail_tv_housename2.setVisibility(View.VISIBLE);
            rentaldetail_tv_housename2.setText(rentalDetail.getRentallistingsname());
        } else {
            rentaldetail_tv_housename.setVisibility(View.VISIBLE);
            rentaldetail_tv_housename2.setVisibility(View.GONE);
            titleStr = WhiteUtils.getHouseDetail(2, rentalDetail);
            showLpText();
        }
        // The displayed layout covers rooms, halls, toilets, kitchens and balconies; the share
        // text uses a shorter one built from rooms, halls and toilets only.
        houseTypeStr = WhiteUtils.getHouseType(rentalDetail.getRoomNum(), rentalDetail.getHallNum(),
                rentalDetail.getToiletNum(), rentalDetail.getKitchenNum(), rentalDetail.getBalconyNum());
        shareHouseTypeStr = WhiteUtils.getHouseType(rentalDetail.getRoomNum(),
                rentalDetail.getHallNum(), rentalDetail.getToiletNum());
        if (StringUtils.isNotBlank(houseTypeStr)) {
            rentaldetail_tv_housetypeinfo.setText(houseTypeStr);
            rentaldetail_tv_housetypeNameinfo.setText(houseTypeStr);
        } else {
            rentaldetail_tv_housetypeinfo.setText("无");
            rentaldetail_tv_housetypeNameinfo.setText("无");
        }

        rentaldetail_tv_housepriceinfo.setText(rentalDetail.getRent() + "元");
        rentaldetail_tv_houseareainfo.setText(rentalDetail.getArea() + "m²");
        rentaldetail_tv_numinfo.setText(rentalDetail.getHouseNo());
        housedetail_tv_stateinfoinfo.setText(rentalDetail.getStateName());
        rentaldetail_tv_priceinfo.setText(rentalDetail.getRent() + "元");
        rentaldetail_tv_allrantinfo.setText(rentalDetail.getRantname());
        rentaldetail_tv_zoneinfo.setText(rentalDetail.getZoneName());
        rentaldetail_tv_totallayerinfo.setText(rentalDetail.getTotallayer());

        //楼层高低层显示
        String floor = rentalDetail.getCurrentfloor();
        //判断是否为商业房
        if (!BizHouseUtil.isBusinessHouse(rentalDetail.getFloortypeId())) {
            //如果楼层不显示,则根据楼层信息,显示高低层
            if ("1".equals(SysConfigUtils.getSysConfig().getFloorUnShow())) {
                // Integer division sets the bands: with 18 floors, floor 6 is low because 6 <=
                // 18/3 = 6, floor 11 is middle because 11 < 36/3 = 12, and floor 12 or above is
                // high. A non-numeric total or current floor leaves the raw floor text.
                try {
                    int totalFloor = Integer.parseInt(rentalDetail.getTotallayer());
                    int curfloor = Integer.parseInt(rentalDetail.getCurrentfloor());
                    if (curfloor <= totalFloor / 3) {
                        floor = "低层";
                    } else {
                        if (curfloor < (totalFloor * 2) / 3) {
                            floor = "中层";
                        } else {
                            floor = "高层";
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        rentaldetail_tv_current_floorinfo.setText(floor);
        rentaldetail_tv_decorateNameinfo.setText(rentalDetail.getDecorateName());

        if (StringUtils.isNotBlank(rentalDetail.getHousetypeName())) {
            // The house type is appended after a dash only when present, so a missing one shows
            // the floor type alone.
            rentaldetail_tv_floortypeNameinfo.setText(rentalDetail.getFloortypeName() + "-" + rentalDetail.getHousetypeName());
        } else {
            rentaldetail_tv_floortypeNameinfo.setText(rentalDetail.getFloortypeName());
        }

        if (k != 0) {
            rentaldetail_tv_homeownersnameinfo.setText(rentalDetail.getHomeownersname());
        } else {
            rentaldetail_tv_homeownersnameinfo.setText("");
        }

        rentaldetail_tv_homeownersaddressinfo.setText(rentalDetail.getLpaddress());
        rentaldetail_tv_parkinginfo.setText(rentalDetail.getParking());
        rentaldetail_tv_remarksinfo.setText(rentalDetail.getRemarks());
        rentaldetail_tv_remarksinfo.setOnClickListener(this);
        rentaldetail_tv_buildYearStrinfo.setText(rentalDetail.getBuildYearStr());
        rentaldetail_tv_paymentinfo.setText(rentalDetail.getPaymentName());
        // The deposit gets a 元 suffix only when present; otherwise the layout's own text stays.
        if (StringUtils.isNotBlank(rentalDetail.getDepositamount())) {
            rentaldetail_tv_depositamountinfo.setText(rentalDetail.getDepositamount() + "元");
        }
        rentaldetail_tv_housesourceinfo.setText(rentalDetail.getHousesourceName());

        // The amenity views are looked up here rather than in initView, once the listing is known.
        mKonTiao = (TextView) this.findViewById(R.id.rentaldetail_tv_adv_kongtiao);
        mKuandai = (TextView) this.findViewById(R.id.rentaldetail_tv_adv_kuandai);
        mRefirge = (TextView) this.findViewById(R.id.rentaldetaill_tv_adv_refrigerator);
        mWash = (TextView) this.findViewById(R.id.rentaldetail_tv_adv_xiyiji);
        mFurniture = (TextView) this.findViewById(R.id.rentaldetail_tv_adv_furniture);
        mFgas = (TextView) this.findViewById(R.id.rentaldetail_tv_adv_fgas);
        mHeater = (TextView) this.findViewById(R.id.rentaldetail_tv_adv_heater);
        mTv = (TextView) this.findViewById(R.id.rentaldetail_tv_adv_tv);
        mWaterheart = (TextView) this.findViewById(R.id.rentaldetail_tv_adv_waterheater);
        mBed = (TextView) this.findViewById(R.id.rentaldetail_tv_adv_bed);
        mKey = (TextView) this.findViewById(R.id.rentaldetail_tv_have_key);
        mKey.setOnClickListener(this);

        // Each "Y" flag shows its badge. All except the bed also add to featureStr: air
        // conditioning adds no comma and the rest start with one, so air conditioning plus TV
        // gives "空调,电视" while TV alone gives ",电视".
        if ("Y".equals(rentalDetail.getIfaircondition())) {
            mKonTiao.setVisibility(View.VISIBLE);
            featureStr += "空调";
        } else {
            mKonTiao.setVisibility(View.GONE);
        }
        if ("Y".equals(rentalDetail.getIfbed())) {
            mBed.setVisibility(View.VISIBLE);
        } else {
            mBed.setVisibility(View.GONE);
        }
        if ("Y".equals(rentalDetail.getIfbroadband())) {
            mKuandai.setVisibility(View.VISIBLE);
            featureStr += ",宽带";
        } else {
            mKuandai.setVisibility(View.GONE);
        }
        if ("Y".equals(rentalDetail.getIfwashingmachine())) {
            mWash.setVisibility(View.VISIBLE);
            featureStr += ",洗衣机";
        } else {
            mWash.setVisibility(View.GONE);
        }
        if ("Y".equals(rentalDetail.getIfwaterheater())) {
            mWaterheart.setVisibility(View.VISIBLE);
            featureStr += ",热水器";
        } else {
            mWaterheart.setVisibility(View.GONE);
        }
        if ("Y".equals(rentalDetail.getIfgas())) {
            mFgas.setVisibility(View.VISIBLE);
            featureStr += ",燃气";
        } else {
            mFgas.setVisibility(View.GONE);
        }
        if ("Y".equals(rentalDetail.getIffurniture())) {
            mFurniture.setVisibility(View.VISIBLE);
            featureStr += ",家具";
        } else {
            mFurniture.setVisibility(View.GONE);
        }
        if ("Y".equals(rentalDetail.getIftv())) {
            mTv.setVisibility(View.VISIBLE);
            featureStr += ",电视";
        } else {
            mTv.setVisibility(View.GONE);
        }
        if ("Y".equals(rentalDetail.getIfrefrigerator())) {
            mRefirge.setVisibility(View.VISIBLE);
            featureStr += ",冰箱";
        } else {
            mRefirge.setVisibility(View.GONE);
        }
        if ("Y".equals(rentalDetail.getIfheater())) {
            mHeater.setVisibility(View.VISIBLE);
            featureStr += ",暖气";
        } else {
            mHeater.setVisibility(View.GONE);
        }

        // 图片、视频、户型图按钮个数
        int i = 2;

        // The key badge follows the caller's ishavekey extra, "1" or "2", not the listing; tapping
        // it loads or shows the key record.
        String ishaveKey = getIntent().getStringExtra("ishavekey");
        if ("1".equals(ishaveKey) || "2".equals(ishaveKey)) {
            mKey.setVisibility(View.VISIBLE);
        } else {
            mKey.setVisibility(View.GONE);
        }
        // i counts media tabs and starts at 2 for pictures plus video; no video drops it to 1 and
        // a floor plan adds one. Video and plan give 3 and a 150dp-wide tab bar, either one alone
        // gives 2 and 100dp, and neither hides the bar.
        if ("1".equals(rentalDetail.getIshavevideo())) {
            getVideoUrl();
        } else {
            i = 1;
        }

        if (StringUtils.isNotBlank(rentalDetail.getApartmentpicId())) {
            getHxtUrl();
            i++;
            houseType.setVisibility(View.VISIBLE);
        } else {
            houseType.setVisibility(View.GONE);
        }

        if (i > 1) {
            rlHxtImage.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = rlHxtImage.getLayoutParams();
            layoutParams.width = MyUtils.dip2px(mContext, i * 50);
            rlHxtImage.setLayoutParams(layoutParams);
        } else {
            rlHxtImage.setVisibility(View.GONE);
        }

        // The linked record's status is fetched only when the caller passed estateHouseId.
        if (StringUtils.isNotBlank(estateHouseId)) {
            getZlpTypeState();
        }

        // The QR button appears only when the listing has erweima addresses; onViewClicked splits
        // them on commas.
        if (StringUtils.isNotEmpty(rentalDetail.getErweima())) {
            btnHuanZhuang.setVisibility(View.VISIBLE);
        } else {
            btnHuanZhuang.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the status list for estateHouseId to GET_ZLP, where the first entry of type "s" is
     * shown.
     */
    private void getZlpTypeState() {
        new Thread() {
            public void run() {
                super.run();
                List<ZlpStateBean> zlpStateBeanList = ZlpData.getInstance().getZlpTypeState(estateHouseId);
                mHandler.obtainMessage(GET_ZLP, zlpStateBeanList).sendToTarget();
            }
        }.start();
    }

    /**
     * Strings built in initSet: titleStr is the full title shown with room numbers, featureStr and
     * shareHouseTypeStr feed getShareText, and coordinate is written by the self-tour location
     * callback.
     */
    private String titleStr = "", featureStr = "", houseTypeStr = "",
            shareHouseTypeStr = "", coordinate = "";

    /**
     * With WhiteUtils.isWhite set, the full title shows and the toggle is hidden. Otherwise the
     * title is the estate name, plus the floor number when permission 11210 passes, and txtShow
     * reveals room numbers through checkRoomnoPermission; business listings keep txtShow hidden.
     */
    private void showLpText() {

        if (WhiteUtils.isWhite) {
            rentaldetail_tv_housename.setText(titleStr);
            txtShow.setVisibility(View.GONE);
        } else {
            if (PermitUtils.checkPermit("11210")) {
                rentaldetail_tv_housename.setText(regInfo.getLpname() + " " + regInfo.getFloornum() + "#");
            } else {
                rentaldetail_tv_housename.setText(regInfo.getLpname());
            }

            if (!regInfo.isBusinessHouse()) {
                txtShow.setVisibility(View.VISIBLE);
            }

            txtShow.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    checkRoomnoPermission();
                }
            });
        }
    }

    /**
     * Looks up the video by house number; playVideo and both download listeners read
     * houseVideoBean afterwards.
     */
    private void getVideoUrl() {
        new Thread() {
            public void run() {
                super.run();
                FyData fyData = FyData.getInstance();
                houseVideoBean = fyData.getFyVideo(regInfo.getHouseNo());
                if (mHandler != null) {
                    mHandler.obtainMessage(GET_VIDEO).sendToTarget();
                }
            }
        }.start();
    }

    /**
     * Fetches floor-plan info by apartmentpicId and passes the entity, possibly null, to GET_HXT.
     */
    private void getHxtUrl() {
        new Thread() {
            public void run() {
                super.run();
                FyData fyData = FyData.getInstance();
                HxtEntity hxtEntity = fyData.getHouseHxtInfo(regInfo.getApartmentpicId());
                if (mHandler != null) {
                    mHandler.obtainMessage(GET_HXT, hxtEntity).sendToTarget();
                }
            }
        }.start();
    }

    /**
     * Does nothing without a house number. A null record and a failure show the same toast, and
     * only a non-null record is cached and shown.
     */
    private void getKeysByStore() {
        if (StringUtils.isNotBlank(houseNo)) {
            ZlpData.getInstance().getKeysByStore(houseNo, new WebCallback<KeyBean>() {
                @Override
                public void onSuccess(KeyBean data) {
                    keyBean = data;
                    if (keyBean != null) {
                        showKeyStore();
                    } else {
                        showToast("没有获取到钥匙信息");
                    }
                }

                @Override
                public void onFail(String msg) {
                    showToast("没有获取到钥匙信息");
                }
            });
        }
    }

    /**
     * Needs permission 11202. Hiding numbers needs no server call; revealing them first asks the
     * server whether this user may see the room number, and CHECK_ROOM_NO continues the flow.
     */
    private void checkRoomnoPermission() {
        if (PermitUtils.checkPermit(mContext, "11202")) {
            if (!isShowHouseNum) {
                new Thread() {
                    public void run() {
                        super.run();
                        FyData fyData = FyData.getInstance();
                        ResultBean resultBean = fyData.getRoomnoPermission(houseId,
                                "r", regInfo.getHouseNo());
                        if (mHandler != null) {
                            mHandler.obtainMessage(CHECK_ROOM_NO, resultBean).sendToTarget();
                        }
                    }
                }.start();
            } else {
                clickShowHouseNo();
            }
        }
    }

    /**
     * When the login says viewing room numbers requires a follow-up, the follow-up screen opens
     * for request 106 and the numbers appear only after it returns OK; otherwise they appear at
     * once.
     */
    private void checkIsNeedFllow() {
        if (DemoApplication.getUserLogin().isLookRoomnoIsgenjin()) {
            jumpGenJin(true);
        } else {
            clickShowHouseNo();
        }
    }

    /**
     * Flips between hidden and shown numbers. Hiding restores estate name plus floor and clears
     * the floor and room fields. Showing masks both with asterisks when checkstatus equals the
     * fixed id and the caller did not pass isCheck; otherwise it shows the full title, floor and
     * room, so room 1201 with unit 2 reads "1201 (2单元)".
     */
    private void clickShowHouseNo() {
        if (isShowHouseNum) {
            txtShow.setText("显示\n房号");
            rentaldetail_tv_housename.setText(regInfo.getLpname() + " " + regInfo.getFloornum() + "#");
            rentaldetail_tv_floornuminfo.setText("");
            rentaldetail_tv_housenuminfo.setText("");
        } else {
            txtShow.setText("隐藏\n房号");
            if (regInfo.getCheckstatus().equals("BBA5EE6520574210B8B6EA1C941ED81E") && !isCheck) {
                rentaldetail_tv_housename.setText(regInfo.getLpname());
                rentaldetail_tv_floornuminfo.setText("****");
                rentaldetail_tv_housenuminfo.setText("****");
            } else {
                rentaldetail_tv_housename.setText(titleStr);
                rentaldetail_tv_floornuminfo.setText(regInfo.getFloornum());
                String houseNoValue = regInfo.getHousenum();
                if (StringUtils.isNotBlank(regInfo.getUnitno())) {
                    houseNoValue += " (" + regInfo.getUnitno() + "单元)";
                }
                rentaldetail_tv_housenuminfo.setText(houseNoValue);
            }
        }
        isShowHouseNum = !isShowHouseNum;
    }

    private RelativeLayout user_img_close;
    private List<PhoneBean> phoneBeanList;

    /**
     * Fetches the owner's phone list once and caches it; each number is run through
     * JiaMiUtils.decode on the worker thread before GET_PHONE opens the popup, and later taps
     * reuse the cache.
     */
    private void getHomeOwnersPhone() {
        if (phoneBeanList == null) {
            new Thread() {
                public void run() {
                    super.run();
                    FyData fyData = FyData.getInstance();
                    phoneBeanList = fyData.getHomeOwnersPhone(regInfo.getHomeownersId());
                    for (int i = 0; i < phoneBeanList.size(); i++) {
                        phoneBeanList.get(i).setPhoneNumber(JiaMiUtils.decode
                                (phoneBeanList.get(i).getPhoneNumber()));
                    }
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(GET_PHONE);
                    }
                }
            }.start();
        } else {
            showHouseStyle();
        }
    }

    /**
     * Builds the owner-contact popup with the owner name, SMS and call buttons, hiding the look
     * and chat rows. The call button is refused for a listing marked "未审核" when the config's
     * uncheckUnCall is "1".
     */
    private void showHouseStyle() {
        View view = LayoutInflater.from(this).inflate(R.layout.consulting_clients, null);
        user_img_close = view.findViewById(R.id.user_img_close);
        TextView tv_name = view.findViewById(R.id.tv_name);
        tv_name.setText(regInfo.getHomeownersname());
        RelativeLayout user_img_message = view.findViewById(R.id.user_img_message);
        LinearLayout user_img_phone = view.findViewById(R.id.user_img_phone);
        view.findViewById(R.id.look_ll).setVisibility(View.GONE);
        view.findViewById(R.id.user_img_chat).setVisibility(View.GONE);

        if (!DeviceApi.isDzDevice) {
            // 非 Dz 设备隐藏短信按钮
            user_img_message.setVisibility(View.INVISIBLE);
        }

        user_img_message.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhoneNumbers(false);
            }
        });

        user_img_phone.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if ("未审核".equals(checkName) && "1".equals(SysConfigUtils.getSysConfig().getUncheckUnCall())) {
                    HintUtils.showToast(getApplicationContext(), "该房源未审核，不允许咨询房主！");
                } else {
                    showPhoneNumbers(true);
                }
            }
        });

        showPopupWindow(view, user_img_close);

    }

    /**
     * Lets the user pick one of the cached numbers, then either calls it or opens the SMS screen
     * with it.
     */
    private void showPhoneNumbers(final boolean isCall) {
        CallUtils.showSelectPhoneNumber(mContext, phoneBeanList, new CallUtils.SelectCallListener() {
            @Override
            public void onSelectCall(String number, String remark) {
                if (isCall){
                    call(number, remark);
                }else {
                    sendMsg(number);
                }
            }
        });
    }

    /**
     * The listing reaches SMSChatActivity through its static rentalDeatil field; the intent
     * carries only the number.
     */
    private void sendMsg(final String mother_txt_call) {
        Intent intent = new Intent(mContext, SMSChatActivity.class);
        SMSChatActivity.rentalDeatil = regInfo;
        intent.putExtra("address", mother_txt_call);
        startActivity(intent);
    }

    /**
     * Sets HouseDetailsActivity's static dialCount to 1 and outCall to true before dialing.
     * Devices flagged isDzDevice dial the owner's number directly; others first request a private
     * number through getPrivateNumber.
     */
    private void call(String number, String remark) {
        SellDetail sellDetail = new SellDetail();
        sellDetail.setHomeownersName(regInfo.getHomeownersname());
        sellDetail.setPhoneRemark(remark);
        sellDetail.setPhoneNumber(number);
        sellDetail.setHouseId(houseId);
        sellDetail.setListingid(regInfo.getHouseNo());
        sellDetail.setSysCallOut(false);
        sellDetail.setCalltype("1");
        sellDetail.setHousedetails(WhiteUtils.getHouseDetail(1, regInfo));
        com.torvetec.inside.activity.house.HouseDetailsActivity.dialCount = 1;
        com.torvetec.inside.activity.house.HouseDetailsActivity.outCall = true;

        if (DeviceApi.isDzDevice) {
            CallUtils.call(mContext, number);
        } else {
            getPrivateNumber(number);
        }
    }

    /**
     * Requests a private number for the rental customer type and this house; a non-empty
     * successful result is dialed, an empty one is ignored, and a failure shows the server
     * message.
     */
    private void getPrivateNumber(final String phoneNum) {
        String houseType = CustomerType.rent.getKey();
        CallPhoneApi.getInstance().getPrivateNumber(phoneNum, houseId, houseType, "", new CallBack() {
            @Override
            public void onComplete(BaseResponse baseResult) {
                if (baseResult.isSuccess()) {
                    String calledNumber = (String) baseResult.data;
                    if (!TextUtils.isEmpty(calledNumber)) {
                        CallUtils.call(mContext, calledNumber);
                    }
                } else {
                    ToastUtils.showShort(baseResult.msg);
                }
            }
        });
    }

    /**
     * Dims the whole activity window; showPopupWindow sets 0.7 and poponDismissListener restores 1
     * when that popup closes.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Handles the ButterKnife-bound media tabs, video and QR button. The two tabs swap the green
     * highlight and text colours and load their own URL list into the banner.
     */
    @OnClick({R.id.house_pic, R.id.house_type, R.id.tvVideo, R.id.btnHuanZhuang})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.house_pic:
                housePic.setBackgroundResource(R.drawable.shap_green_oval_bg);
                houseType.setBackgroundResource(0);
                housePic.setTextColor(Color.parseColor("#ffffff"));
                houseType.setTextColor(Color.parseColor("#000000"));
                showBanner(picAddList, "房源图片");
                break;
            case R.id.house_type:
                housePic.setBackgroundResource(0);
                houseType.setBackgroundResource(R.drawable.shap_green_oval_bg);
                housePic.setTextColor(Color.parseColor("#000000"));
                houseType.setTextColor(Color.parseColor("#ffffff"));
                showBanner(picHxtList, "户型图");
                break;
            case R.id.tvVideo:
                //play video
                playVideo();
                break;
            case R.id.btnHuanZhuang:
                String erweiMa = regInfo.getErweima();
                if (StringUtils.isNotEmpty(erweiMa)) {
                    // Comma-separated addresses each become a token URL, so "a,b" opens a viewer
                    // with two images.
                    String[] erweimas = erweiMa.split(",");
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < erweimas.length; i++) {
                        list.add(MyUtils.getTokenUrl(erweimas[i]));
                    }
                    ImgUtils.enlargeImage(mContext, list);
                }
                break;
        }
    }

    /**
     * Shows the player with its close and download buttons and starts playback through a cached
     * data source with JZMediaExo as the media class, using the same path rule as the downloads.
     * Without a video record it only shows a toast.
     */
    private void playVideo() {
        if (houseVideoBean != null) {
            videoPlayer.setVisibility(View.VISIBLE);
            vodeoClose.setVisibility(View.VISIBLE);
            videoDownload.setVisibility(View.VISIBLE);
            String url = houseVideoBean.getVideoPath();
            if (StringUtils.isNotBlank(url) && !"1".equals(houseVideoBean.getVideoType())) {
                url = ConnectUrl.videoServer + houseVideoBean.getVideoPath();
            }

            JZDataSource jzDataSource = MyJzvdStd.setCache(mContext, url);
            videoPlayer.setUp(jzDataSource, 0, JZMediaExo.class);
            videoPlayer.startVideo();
        } else {
            showToast("该房源还未上传视频");
        }
    }

    /**
     * Called from handler messages that may arrive after the activity is gone, so it returns when
     * destroyed. A non-empty list replaces the banner images and a tap enlarges the tapped one; an
     * empty list hides the banner and names the missing kind in a toast.
     */
    private void showBanner(final List<String> picList, String name) {
        if (isDestroyed()) {
            return;
        }
        if (picList.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            banner.setImages(picList);
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    ImgUtils.enlargeImage(mContext, picList, position, true);
                }
            });
            banner.start();
        } else {
            showToast("该房源没有" + name);
            banner.setVisibility(View.GONE);
        }
    }


    /**
     * A full-screen video consumes the back press first. Otherwise result 100 carries collectId
     * whether or not it changed, unlike the on-screen back button, which sets a result only when
     * changeCollect is true.
     */
    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("collectId", collectId);
        setResult(100, intent);
        finish();
        super.onBackPressed();
    }

    /**
     * One switch for every view that registered this activity as listener, including rows inside
     * popups built later; each case relies on the popup or data it reads already existing.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title opens the estate's property detail by lpid.
            case R.id.rentaldetail_tv_housename:
                Intent intent1 = new Intent(v.getContext(),ProperyDetailActivity.class);
                intent1.putExtra("property_ID",regInfo.getLpid());
                mContext.startActivity(intent1);
                break;
            case R.id.rentaldetail_rl_back: {
                if (changeCollect) {
                    Intent intent = new Intent();
                    intent.putExtra("collectId", collectId);
                    setResult(100, intent);
                }
                finish();
                break;
            }
            case R.id.rentaldetail_rl_more:
                showpouple(v);
                break;
            case R.id.rentaldetail_rd_collect:
                // Collecting asks for the collect type first, as the list does, so the box is
                // ticked only once the collect succeeds. Unticking it removes the collect.
                if (rdbtncoll.isChecked()) {
                    rdbtncoll.setChecked(false);
                    // The collect dialog gets rental type "r" and the house id; a failure leaves
                    // the box unticked and collectId unchanged.
                    CollectHouseView.getInstance().show(mContext, "r", houseId, new WebCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            rdbtncoll.setChecked(true);
                            collectId = data;
                            changeCollect = true;
                            HintUtils.showToast(mContext, "收藏成功");
                        }

                        @Override
                        public void onFail(String errMsg) {
                        }
                    });
                } else {
                    // The box is locked until COLLECT_NOTICE2 answers, so a second tap cannot
                    // start a parallel delete.
                    rdbtncoll.setEnabled(false);
                    rdbtncoll.setClickable(false);
                    new Thread() {
                        public void run() {
                            ResultBean resultBean = getdate.delCzShouCang(collectId, houseId);
                            if (mHandler != null)
                                mHandler.obtainMessage(COLLECT_NOTICE2, resultBean).sendToTarget();
                        }
                    }.start();
                }
                break;
            case R.id.rentaldetail_img_ask:
                getHomeOwnersPhone();
                break;
            case R.id.rentaldetail_rd_lookhouse:
                if (regInfo != null) {
                    // checkZiXunEnable returns 0 or 2 for listings that may not be toured; 1 and 3
                    // allow the tour menu, which a second tap closes.
                    int daikan = checkZiXunEnable(regInfo);
                    if (daikan == 2 || daikan == 0) {
                        HintUtils.showToast(getApplicationContext(), "该房源为非在租或未通过审核房源，不允许带看。");
                        return;
                    }
                    if (daikanPW != null && daikanPW.isShowing()) {
                        daikanPW.dismiss();
                    } else {
                        showDaiKanView(v);
                    }
                }
                break;
            case R.id.rentaldetail_rd_floow:
                jumpGenJin(false);
                break;
            // Navigation closes the menu first; the ll_two row leaves closing to jumpFenYong,
            // which opens commission at step 0.
            case R.id.ll_one:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                routenNavigation();
                break;
            case R.id.ll_two:
                jumpFenYong(0);
                break;
            case R.id.ll_three:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // Business listings cannot be published; others pass the listing and whether any
                // pictures exist to the publish chooser.
                if (BizHouseUtil.isBusinessHouse(regInfo.getFloortypeId())) {
                    showToast("商业房暂不支持发布外网");
                } else {
                    PublishEntity publishEntity = new PublishEntity();
                    publishEntity.setHasSntp(picList.size() == 0 ? false : true);
                    publishEntity.setRentalDetail(regInfo);

                    OneKeyPublish.getInstance().showPlatform(mContext, publishEntity);
                }
                break;
            case R.id.ll_four:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // The two dialog buttons: the first shares through the share-id request, the
                // second opens the share window directly with taowuModel false.
                final RentalDetailActivity activity = this;
                HintUtils.showDialog(mContext,
                        "淘屋网模式", "微通知模式",
                        "请选择分享模式", "1.淘屋网模式包括（小程序、网页、图片、视频）。",
                        "2.微通知模式可分享所有有图片的房源。",
                        dialog -> {
                            AlertDialog alertDialog = (AlertDialog) dialog.getTag();
                            alertDialog.dismiss();

                            activity.shareHouseTaowu();
                        },
                        dialog -> {
                            AlertDialog alertDialog = (AlertDialog) dialog.getTag();
                            alertDialog.dismiss();

                            activity.showShareWindow(false);
                        }, false, null, true, null);

                break;
            case R.id.rentaldetail_tv_have_key:
                // A cached key record is shown directly; otherwise it is fetched and shown only on
                // success.
                if (keyBean == null) {
                    getKeysByStore();
                } else {
                    showKeyStore();
                }
                break;
            case R.id.rentaldetail_tv_remarksinfo:
                // Any non-blank remark opens in a dialog; blank remarks do nothing.
                if (StringUtils.isNotBlank(regInfo.getRemarks())) {
                    HintUtils.showDialog(mContext, "确定", "备注信息", regInfo.getRemarks(), "", null);
                }
                break;
            case R.id.txtBeside:
                // Permission 207 gates the nearby-houses map, which receives the coordinates
                // parsed in LP_LOAD_COMPLETE, the lpid and rental type "r".
                if (PermitUtils.checkPermit(mContext, "207")) {
                    Intent intent = new Intent(mContext, MapSelectHouse.class);
                    intent.setFlags(10);
                    intent.putExtra("Lat", lat);
                    intent.putExtra("Lng", lng);
                    intent.putExtra("lpId", regInfo.getLpid());
                    intent.putExtra("houseType", "r");
                    startActivity(intent);
                }
                break;
            case R.id.housedetail_daikan: {
                // Both tour rows close the tour menu and pass the same bundle of user, department,
                // estate, floor, room and house data with tourType "0"; only the target activity
                // differs.
                daikanPW.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("userid", userId);
                bundle.putString("deptId", deptid);
                bundle.putString("lpname", regInfo.getLpname());
                bundle.putString("lpid", regInfo.getLpid());
                bundle.putString("floornum", regInfo.getFloornum());
                bundle.putString("roomno", regInfo.getHousenum());
                bundle.putString("houseId", regInfo.getHouseId());
                bundle.putString("tourType", "0");
                bundle.putBoolean("isNewed", isNewed);
                Intent intent = new Intent(mContext, DaiKanSelectActivity.class);
                intent.putExtra("houseDetail", bundle);
                mContext.startActivity(intent);
                break;
            }
            case R.id.housedetail_daikanPublic:
                daikanPW.dismiss();
                Bundle bundle2 = new Bundle();
                bundle2.putString("userid", userId);
                bundle2.putString("deptId", deptid);
                bundle2.putString("lpname", regInfo.getLpname());
                bundle2.putString("lpid", regInfo.getLpid());
                bundle2.putString("floornum", regInfo.getFloornum());
                bundle2.putString("roomno", regInfo.getHousenum());
                bundle2.putString("houseId", regInfo.getHouseId());
                bundle2.putString("tourType", "0");
                bundle2.putBoolean("isNewed", isNewed);
                Intent intent2 = new Intent(mContext, DaiKanSelectPublicActivity.class);
                intent2.putExtra("houseDetail", bundle2);
                mContext.startActivity(intent2);
                break;
            case R.id.housedetail_zikan:
                daikanPW.dismiss();
                // A self tour waits for a location fix, stores it as "lat,lng" in coordinate and
                // posts the record on a worker thread; DAIKAN_ADD shows the server message.
                LocationUtils.getInstance().setOnLocationResultListener(new LocationUtils.OnLocationResultListener() {

                    @Override
                    public void onLocationResult(double latitude, double longitude, String description, String administrativeArea) {
                        coordinate = latitude + "," + longitude;
                        new Thread() {
                            public void run() {
                                ResultBean resultBean = new GetDate(mContext).addDaiKan(userId, regInfo.getLpname(), regInfo.getLpid(),
                                        regInfo.getFloornum(), regInfo.getRoomno(), regInfo.getHouseId(), "r",
                                        isNewed, coordinate, "9FAE525C056346869EEA42F8E61E9F59", null);
                                if (mHandler != null)
                                    mHandler.obtainMessage(DAIKAN_ADD, resultBean).sendToTarget();
                            }

                            ;
                        }.start();
                    }
                });
                LocationUtils.getInstance().startLocation(mContext);
                break;
            default:
                break;
        }
    }

    /**
     * Depends on isPublihsh from CHECK_PUBLISH: blank does nothing, "true" fetches the share id,
     * and anything else shows a not-published toast, though on the development server in a debug
     * build it still fetches.
     */
    private void shareHouseTaowu() {
        if (StringUtils.isNotBlank(isPublihsh)) {
            if ("true".equals(isPublihsh)) {
                getTaoWuHouseId();
            } else {
                showToast("该房源尚未发布到淘屋网,无法分享");
                if (ConnectUrl.isKfServer && AppUtils.isAppDebug()) {
                    getTaoWuHouseId();
                }
            }
        }
    }

    /**
     * Copies the share text to the clipboard, then posts the rent type and house id to the
     * share-info endpoint. OkHttp calls back off the main thread, so results go through mHandler:
     * code "1" with a data.info object stores its id and sends TW_HOUSE_ID, any other code sends
     * TW_HOUSEID_ERROR, and a body without "code" sends nothing.
     */
    private void getTaoWuHouseId() {
        TextUtil.copyText(mContext, getShareText(regInfo), false);
        String url = ConnectUrl.pushService + "house/share/weapp/getShareInfo";
        HashMap map = new HashMap<>();
        map.put("type", "rent");
        map.put("originId", houseId);
        HttpUtil.doPost(url, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast("TaoWu服务器连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JSONObject object = JSONObject.parseObject(response.body().string());
                if (object != null && object.containsKey("code")) {
                    String code = object.getString("code");
                    boolean handleError = true;
                    if ("1".equals(code)) {
                        if (object.containsKey("data")) {
                            JSONObject data = object.getJSONObject("data");
                            if (data != null && data.containsKey("info") && data.getJSONObject("info") != null) {
                                TwHouseBean bean = GsonUtils.fromJson(data.getJSONObject("info").toString(),
                                        TwHouseBean.class);
                                shareHouseId = bean.getId();
                                mHandler.obtainMessage(TW_HOUSE_ID).sendToTarget();
                                handleError = false;
                            }
                        }
                    }
                    if (handleError) {
                        mHandler.obtainMessage(TW_HOUSEID_ERROR).sendToTarget();
                    }
                }
            }
        });
    }

    /**
     * Gathers the screenshot, share text, both image lists, the share id and the listing into one
     * bean for ShareUtil; taowuModel is true only when reached from TW_HOUSE_ID.
     */
    private void showShareWindow(boolean taowuModel) {
        ShareHouseBean shareHouseBean = new ShareHouseBean();
        shareHouseBean.setTaowuModel(taowuModel);
        shareHouseBean.setShareWeiChatBitmap(getScreenshot());
        shareHouseBean.setDescription(getShareText(regInfo));
        shareHouseBean.setPicAddList(picAddList);
        shareHouseBean.setPicHxtList(picHxtList);
        shareHouseBean.setShareHouseId(shareHouseId);
        shareHouseBean.setRegistInfo(regInfo);

        ShareUtil.getInstance().show(mContext, shareHouseBean);
    }

    /**
     * Hides the download, room-number and nearby buttons and shows only the estate name, renders
     * the screnshotRent layout, then puts the views back. The top is cropped by 230 pixels on
     * screens wider than 800 pixels and by 150 otherwise, so a 2000-high render on a 1080-wide
     * screen keeps 1770 rows from row 230; the copy then goes through ImgUtils.compressBitmap with
     * 30.
     */
    private Bitmap getScreenshot() {
        Bitmap bitmap;

        int downloadVisibility = btnDownload.getVisibility();
        CharSequence titleText = rentaldetail_tv_housename.getText();
        btnDownload.setVisibility(View.GONE);
        txtShow.setVisibility(View.GONE);
        txtBeside.setVisibility(View.GONE);
        rentaldetail_tv_housename.setText(regInfo.getLpname());
        LinearLayout linearLayout = findViewById(R.id.screnshotRent);
        Bitmap bitmap2 = ImgUtils.getLinearLayoutBitmap2(linearLayout, 0);
        Bitmap bitmap3;
        // 根据屏幕宽度裁掉顶部
        if (ScreenUtils.getScreenWidth() > 800) {
            bitmap3 = Bitmap.createBitmap(bitmap2, 0, 230, bitmap2.getWidth(), bitmap2.getHeight() - 230);
        } else {
            bitmap3 = Bitmap.createBitmap(bitmap2, 0, 150, bitmap2.getWidth(), bitmap2.getHeight() - 150);
        }
        bitmap = ImgUtils.compressBitmap(bitmap3, 30);

        // showLpText reruns to reset the title and its toggle, and the saved text then overwrites
        // the title so it reads as before; the toggles come back only where they apply.
        showLpText();
        rentaldetail_tv_housename.setText(titleText);
        btnDownload.setVisibility(downloadVisibility);
        if (!regInfo.isBusinessHouse()) {
            txtShow.setVisibility(View.VISIBLE);
        }
        if (hasBeside) {
            txtBeside.setVisibility(View.VISIBLE);
        }

        return bitmap;
    }

    /**
     * Business listings read "[floor type-house type]" followed by the listing name; others join
     * estate name, short layout, area, decoration, rent, features and address with spaces, so
     * estate E, layout L, area 80, decoration D, rent 3000, features F and address A give "E L 80㎡
     * D 3000元 F A".
     */
    private String getShareText(RentalDetail rentalDetail) {
        String shareText;
        if (BizHouseUtil.isBusinessHouse(rentalDetail.getFloortypeId())) {
            shareText = "[" + rentalDetail.getFloortypeName();
            shareText += "-" + rentalDetail.getHousetypeName() + "]";
            shareText += rentalDetail.getRentallistingsname();
        } else {
            shareText = rentalDetail.getLpname() + " " + shareHouseTypeStr
                    + " " + rentalDetail.getArea() + "㎡ " + rentalDetail.getDecorateName() +
                    " " + rentalDetail.getRent() + "元 " + featureStr + " " + rentalDetail.getLpaddress();
        }
        return shareText;
    }

    /**
     * Prefers the building's coordinate and falls back to the estate's. Each is a comma pair whose
     * second element is passed to MapUtils.navigation before the first, so "a,b" becomes
     * ("b","a"); blank values are first set to "" so split yields one element and the fallback or
     * the no-coordinates toast follows.
     */
    private void routenNavigation() {
        String lpName = regInfo.getLpname() + " " + regInfo.getFloornum() + "#";
        String floorCoordinate;
        if (StringUtils.isBlank(regInfo.getFloorCoordinate())) {
            regInfo.setFloorCoordinate("");
        }
        floorCoordinate = regInfo.getFloorCoordinate();
        String[] flCoordinate = floorCoordinate.split(",");
        if (flCoordinate.length > 1) {// 楼栋
            MapUtils.navigation(mContext, flCoordinate[1], flCoordinate[0], lpName);
        } else {
            if (StringUtils.isBlank(regInfo.getListingshome())) {
                regInfo.setListingshome("");
            }
            String lpCoordinate = regInfo.getListingshome();
            String[] lpCoordinates = lpCoordinate.split(",");
            if (lpCoordinates.length > 1) {// 楼盘
                showToast("该楼栋没有标记坐标，本次导航使用楼盘坐标");
                MapUtils.navigation(mContext, lpCoordinates[1], lpCoordinates[0], lpName);
            } else {
                showToast("该楼栋和楼盘都没有标记坐标，暂不支持导航");
            }
        }
    }

    /**
     * 跳转到分佣界面
     */
    private void jumpFenYong(int jumpStep) {
        // Closes the more menu, then needs the commission records from getAllDivideInfo; the
        // listing and records go as serializable extras with the step and rental type.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (fdBeanList == null || fdBeanList.size() == 0) {
            showToast("获取分佣记录异常,请联系相关人员");
            return;
        }

        if (regInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("jumpStep", jumpStep);
            bundle.putSerializable("rentDetail", regInfo);
            bundle.putSerializable("fdList", (Serializable) fdBeanList);
            Intent intent = new Intent(mContext, CommissionActivity.class);
            intent.putExtra("bundle", bundle);
            intent.putExtra("houseType", "r");
            startActivity(intent);
        }
    }

    /**
     * Opens the follow-up screen; with lookRoomNo true it is started for request 106 so
     * onActivityResult can reveal room numbers once it returns.
     */
    private void jumpGenJin(boolean loolRoomNo) {
        Intent intent = new Intent(mContext, HouseFllowActivity.class);
        intent.putExtra("houseId", houseId);
        intent.putExtra("lookRoomNo", loolRoomNo);
        intent.putExtra("houseType", "r");
        if (loolRoomNo) {
            startActivityForResult(intent, 106);
        } else {
            startActivity(intent);
        }
    }

    /**
     * Builds the key popup from keyBean. Keystate "1" is free and offers the apply button, "2" is
     * moving to another store, and any other value is in use, showing the holder and a call
     * button, with the change button only for the logged-in holder. Commas in storage sites become
     * dashes, so "A,B" with key number 7 reads "A—B (编号:7)".
     */
    private void showKeyStore() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_key_status, null);
        RelativeLayout key_close = view.findViewById(R.id.key_close);
        TextView tv_keystore = view.findViewById(R.id.tv_keystore);
        TextView tv_key_place = view.findViewById(R.id.tv_key_place);
        TextView tv_keystate = view.findViewById(R.id.tv_keystate);
        TextView tv_keyuser = view.findViewById(R.id.tv_keyuser);
        TextView tvBeizhu = view.findViewById(R.id.tvBeizhu);
        RTextView btnShen = view.findViewById(R.id.btnShen);
        RTextView btnChange = view.findViewById(R.id.btnChange);
        LinearLayout key_tongxunlu = view.findViewById(R.id.key_tongxunlu);
        LinearLayout key_phone = view.findViewById(R.id.key_phone);
        if (StringUtils.isNotBlank(keyBean.getRemarks())) {
            tvBeizhu.setText("备注：" + keyBean.getRemarks());
        }
        tv_keystore.setText(keyBean.getKeystore());
        tv_key_place.setText(keyBean.getStoragesites().replace(",", "—") + " (编号:"
                + keyBean.getTzKeyNo() + ")");
        if ("1".equals(keyBean.getKeystate())) {
            tv_keystate.setText("空闲");
            tv_keyuser.setText("无");
            key_phone.setVisibility(View.GONE);
            btnShen.setVisibility(View.VISIBLE);
        } else if ("2".equals(keyBean.getKeystate())) {
            tv_keystate.setText("正在转移到:" + keyBean.getRevStoreName());
            tv_keyuser.setText("无");
            key_phone.setVisibility(View.GONE);
            btnShen.setVisibility(View.GONE);
        } else {
            tv_keystate.setText("正在使用");
            tv_keyuser.setText(keyBean.getApplicant() + "(" + keyBean.getDept() + ")");
            key_phone.setVisibility(View.VISIBLE);
            btnShen.setVisibility(View.GONE);
            if (StringUtils.isNotBlank(DemoApplication.getUserLogin().getUserId())
                    && StringUtils.isNotBlank(keyBean.getApplicantId())
                    && DemoApplication.getUserLogin().getUserId().equals(keyBean.getApplicantId())) {
                btnChange.setVisibility(View.VISIBLE);
                btnChange.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                        showKeyQRCode();
                    }
                });
            } else {
                btnChange.setVisibility(View.GONE);
            }
        }
        key_tongxunlu.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The contacts row searches the contact list by the key's store name.
                Intent intent = new Intent(mContext, AllContactActivity.class);
                intent.putExtra("searchKey", keyBean.getKeystore());
                mContext.startActivity(intent);
            }
        });
        key_phone.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                CallUtils.call(mContext, keyBean.getPhone());
            }
        });

        // Apply closes the key popup and opens the reason form.
        btnShen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                showAddKeyOpera();
            }
        });
        showPopupWindow(view, key_close);
    }

    /**
     * Encodes a fixed prefix plus JniUtils.getEncrypt of "applicantId,keyId" as a 150dp QR code
     * shown in a dialog.
     */
    private void showKeyQRCode() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_key_change_user, null);
        ImageView imageView = view.findViewById(R.id.image_wx);
        String str = "&605&qdl" + JniUtils.getEncrypt(keyBean.getApplicantId() + "," + keyBean.getKeyId(), "woyaojia");
        imageView.setImageBitmap(
                ImgUtils.createQRCodeBitmap(str, MyUtils.dip2px(mContext, 150),
                        MyUtils.dip2px(mContext, 150)));
        showDialog(view);
    }

    /**
     * Same as showKeyQRCode but for applying: the encrypted payload is "houseNo,userId" under a
     * different prefix.
     */
    private void showKeyQRCode2() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_key_shen_qing, null);
        ImageView imageView = view.findViewById(R.id.image_wx);
        String str = "&606&qdl" + JniUtils.getEncrypt(regInfo.getHouseNo() + "," +
                DemoApplication.getUserLogin().getUserId(), "woyaojia");
        imageView.setImageBitmap(
                ImgUtils.createQRCodeBitmap(str, MyUtils.dip2px(mContext, 150),
                        MyUtils.dip2px(mContext, 150)));
        showDialog(view);
    }

    /**
     * Shows the view in a cancelable dialog with a transparent background, 300dp wide.
     */
    private void showDialog(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.setView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(MyUtils.dip2px(mContext, 300), WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * Lets the user choose a normal request, which opens the reason form, or a QR request, which
     * shows showKeyQRCode2.
     */
    private void showSelectOperaKey() {
        HintUtils.showDialog(mContext, "正常申请", "二维码申请", "温馨提示",
                "请选择申请类型", "", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog dialog = (AlertDialog) v.getTag();
                        dialog.dismiss();
                        showAddKeyOpera();
                    }
                }, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog dialog = (AlertDialog) v.getTag();
                        dialog.dismiss();
                        showKeyQRCode2();
                    }
                }, false, null);
    }

    /**
     * Reason form for a key request; FlyVoice is bound to the text field so the sound button can
     * fill it. A blank reason is refused; otherwise the popup closes and addKeyOpera sends it.
     */
    private void showAddKeyOpera() {
        View view = LayoutInflater.from(this).inflate(R.layout.shen_key_reason, null);
        ImageView btnClose = view.findViewById(R.id.btnClose);
        EditText etReason = view.findViewById(R.id.etReason);
        TextView btnSound = view.findViewById(R.id.btnSound);
        Button btnOk = view.findViewById(R.id.btnOk);
        FlyVoice.getInstance(mContext).bindEditText(etReason);
        btnOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isNotBlank(etReason.getText().toString())) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    addKeyOpera(etReason.getText().toString());
                } else {
                    showToast("填写内容不能为空");
                }
            }
        });
        btnSound.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                FlyVoice.getInstance(mContext).show();
            }
        });
        showPopupWindow(view, btnClose);
    }

    /**
     * Sends the request for the cached key id; SHEN_KEY shows the outcome and reloads the key on
     * success.
     */
    private void addKeyOpera(String reason) {
        new Thread() {
            public void run() {
                super.run();
                ZlpData zlpData = ZlpData.getInstance();
                ResultBean resultBean = zlpData.addKeyOpera(keyBean.getKeyId(), reason);
                if (mHandler != null) {
                    mHandler.obtainMessage(SHEN_KEY, resultBean).sendToTarget();
                }
            }
        }.start();
    }

    /**
     * Shows a 333dp-wide centered popup and replaces popupWindow with it; the window dims to 0.7
     * now and poponDismissListener restores it on any dismissal, including outside touches and the
     * close view.
     */
    private void showPopupWindow(View view, View ivClose) {
        popupWindow = new SupportPopupWindow(view, MyUtils.dip2px(mContext, 333), LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(
                getResources().getDrawable(R.drawable.pouple_zx_bj));
        popupWindow.setOutsideTouchable(true);
        backgroundAlpha(0.7f);  //透明度
        // 关闭事件
        popupWindow.setOnDismissListener(new poponDismissListener());
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.setOutsideTouchable(true);
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Drop-down tour menu a quarter of the screen width wide. With permission 303 the public row
     * stays and the height is 3/8 of the width, otherwise it is hidden and the height is 1/4: on a
     * 1080-pixel-wide screen that is 405 or 270 pixels tall and 270 wide. Its rows route to
     * onClick.
     */
    private void showDaiKanView(View v) {
        daikanPW = new PopupWindow();
        View view = LayoutInflater.from(mContext).inflate(R.layout.housedetail_daikan, null, false);
        TextView housedetail_daikanPublic = view.findViewById(R.id.housedetail_daikanPublic);
        TextView housedetail_daikan = view.findViewById(R.id.housedetail_daikan);
        TextView housedetail_zikan = view.findViewById(R.id.housedetail_zikan);
        if (PermitUtils.checkPermit("303")) {
            daikanPW.setHeight(3 * mContext.getResources().getDisplayMetrics().widthPixels / 8);
        } else {
            housedetail_daikanPublic.setVisibility(View.GONE);
            daikanPW.setHeight(mContext.getResources().getDisplayMetrics().widthPixels / 4);
        }
        housedetail_daikanPublic.setOnClickListener(this);
        housedetail_daikan.setOnClickListener(this);
        housedetail_zikan.setOnClickListener(this);
        daikanPW.setContentView(view);
        daikanPW.setFocusable(true);
        daikanPW.setOutsideTouchable(true);
        daikanPW.setBackgroundDrawable(new BitmapDrawable());
        daikanPW.setWidth(mContext.getResources().getDisplayMetrics().widthPixels / 4);
        daikanPW.showAsDropDown(v);
    }

    /**
     * Returns 0 when checkName equals the fixed id, 2 when the state name is not "在租", 1 when the
     * owner id is blank or equals the current userId, and 3 otherwise; the tour button blocks 0
     * and 2.
     */
    private Integer checkZiXunEnable(RentalDetail
                                             rentalDetail) {
        if ("BBA5EE6520574210B8B6EA1C941ED81E".equals(rentalDetail.getCheckName())) {
            return 0;
        } else {
            if (!rentalDetail.getStateName().equals("在租")) {
                return 2;
            } else {
                if (rentalDetail.getHomeownersId().equals("") || StringUtils.isBlank(rentalDetail.getHomeownersId())) {
                    return 1;
                } else {
                    if (userId.equals(rentalDetail.getHomeownersId())) {
                        return 1;
                    } else {
                        return 3;
                    }
                }
            }
        }
    }

    /**
     * Restores full window opacity whenever a popup from showPopupWindow closes.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }
}
