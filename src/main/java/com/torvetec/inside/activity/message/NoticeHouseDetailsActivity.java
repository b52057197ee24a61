/*
 * Shows one sale listing opened from a message notice. onCreate binds the views and reads the
 * intent ids. initData then starts background threads that fetch the listing, its pictures, the
 * owner-call status, the price-change and viewing history, and the follow-ups; each thread posts
 * its result to mHandler, which updates the views on the main thread. setData fills the detail
 * fields once the listing arrives. The public static fields sellDetail, dialCount, outCall,
 * houseCellStatusId and isDetailBack can be read outside this class. onDestroy nulls mHandler, and
 * the threads' null checks then skip posting.
 */
package com.torvetec.inside.activity.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.HouseTourPeiKeActivity;
import com.torvetec.inside.activity.house.HouseDetailFollow;
import com.torvetec.inside.activity.house.HouseDetailsActivity;
import com.torvetec.inside.activity.tools.WebViewActivity;
import com.torvetec.inside.activity.tourist.DaiKanSelectActivity;
import com.torvetec.inside.activity.tourist.DaiKanSelectPublicActivity;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.FyData;
import com.torvetec.inside.data.FyzbData;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.entity.ChangePriceBean;
import com.torvetec.inside.entity.FllowData;
import com.torvetec.inside.entity.MapHouseResInput;
import com.torvetec.inside.entity.PhoneBean;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.SellDetail;
import com.torvetec.inside.login.PermitUtils;
import com.torvetec.inside.login.SysConfigUtils;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.map.MapSelectHouse;
import com.torvetec.inside.myutils.BannerImgLoader;
import com.torvetec.inside.myutils.DeviceApi;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.ImgLoader;
import com.torvetec.inside.myutils.ImgUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.WhiteUtils;
import com.torvetec.inside.net.CallPhoneApi;
import com.torvetec.inside.net.http.BaseResponse;
import com.torvetec.inside.net.http.CallBack;
import com.torvetec.inside.phonecall.CallUtils;
import com.torvetec.inside.utils.ConnectUrl;
import com.torvetec.inside.utils.JiaMiUtils;
import com.torvetec.inside.utils.LocationUtils;
import com.torvetec.inside.utils.MyUtils;
import com.torvetec.inside.view.ChangePriceView;
import com.torvetec.inside.view.NoticeDKItemView;
import com.torvetec.inside.widget.SupportPopupWindow;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Extends BaseActivity, whose showLoading, hideLoading and showToast are used here. It is also the
 * click listener for every view wired with setOnClickListener(this), including the three rows of
 * the tour popup, so all of those taps arrive in onClick.
 */
public class NoticeHouseDetailsActivity extends BaseActivity implements View.OnClickListener {

    private ScrollView scroll;
    private Activity mContext;
    private TextView housename;
    private TextView housename2;
    private TextView txtShow;
    private Banner banner;
    private TextView houseage;
    private ImageView houseImgs;
    private TextView priceinfo;
    private TextView genjinContentLpname;
    private TextView housetypeinfo;
    private TextView housepriceinfo;
    private TextView housedetail_tv_name;
    private ImageView vrImage;
    private TextView price_up2;
    private TextView price_down2;
    private TextView houseareainfo;
    private TextView advDujia;
    private TextView advHouseage;
    private TextView advIssubway;
    private TextView advIssole;
    private TextView decorateNameinfo;
    private RadioButton rdbtnlookfor;
    private TextView zoneinfo;
    private TextView numinfo;
    private TextView stateinfo;
    private TextView housetypeNameinfo;
    private TextView floortypeNameinfo;
    private TextView totallayerinfo;
    private TextView homeownersnameinfo;
    private TextView homeownersaddressinfo;
    private TextView floornuminfo;
    private TextView housenuminfo;
    private TextView buildYearStrinfo;
    private ImageView img_detail_back;
    private ImageView housedetail_img_ask;
    private RelativeLayout housedetail_rl_back;
    private LinearLayout mCollect;
    private LinearLayout mCollectFalse;
    private LinearLayout change_layout;
    private LinearLayout change_layout_dk;
    private LinearLayout change_layout_zk;
    private LinearLayout change_layout_pk;
    private RelativeLayout price_up;
    private RelativeLayout price_down;
    private TextView txtBeside;

    private String userId;
    private String deptid;
    private String TAG = HouseDetailsActivity.class.getSimpleName();
    /**
     * Tour-type popup. showDaiKanView builds a new one on each open, and the three tour rows
     * dismiss it; the look-house button closes it instead when it is already showing.
     */
    private PopupWindow daikanPW;
    //房源实体
    public static SellDetail sellDetail;
    private String houseId;
    private String listingid;
    //房源主图的地址
    private String houseImgUrl;
    private ArrayList<HashMap<String, Object>> quoteItem = new ArrayList<>();
    //图片轮播用的变量
    private ArrayList<HashMap<String, Object>> picList;
    private int lunBoPosition = 0;
    private List<String> picAddList = new ArrayList<>();
    private TextPaint paint;
    /**
     * Read from the "isNewed" extra, default false, and passed on to both tour screens and to
     * addDaiKan.
     */
    private boolean isNewed = false;
    /**
     * Taken from the "Flag" extra and replaced with "" when absent, so it is never null.
     */
    private String taskHouse = "";
    /**
     * Set true by onDestroy and by the header back tap. It is public static and never reset in
     * this class.
     */
    public static boolean isDetailBack = false;//在详情页面返回
    private MapHouseResInput mapHouseInput = new MapHouseResInput();
    /**
     * dialCount, outCall and houseCellStatusId are public static and are set together in call(),
     * just before the system dialer is started.
     */
    public static int dialCount;
    public static String houseCellStatusId = "";//记录房源状态
    //获取跟进人信息
    private List<FllowData> fllowList;
    private String lpname = "";

    public static boolean outCall;
    /**
     * Message codes for mHandler. Each background thread posts one of them and carries its result
     * in obj, apart from GET_PHONE and DAIKAN_ADD, which post no object.
     */
    private static final int DATA_LOAD_COMPLETE = 1;// 数据加载完毕
    private static final int CHECK_PHONE_CALL = 9;//判断房源是否能够进行拨打电话
    private static final int ZHOUBIAN_WHAT = 10;//查看周边
    private static final int IMAGE_LOAD_COMPLETE = 6;// 图片加载完毕
    private static final int DAIKAN_ADD = 7;// 自看信息添加
    private static final int GENJIN_LOAD = 5;// 跟进信息
    private static final int CHANGE_PRICE_INFO = 12;//运价信息
    private static final int CHECK_ROOM_NO = 13;//是否有门牌号权限查看
    private static final int GET_PHONE = 19;//获取房主电话
    private List<PhoneBean> phoneBeanList;
    /**
     * Created during construction on the main thread, so handleMessage runs there. The threads
     * only fetch data, and every view change happens in this switch.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DATA_LOAD_COMPLETE:
                    hideLoading();
                    // Takes the same object that the detail thread already stored in the static
                    // field.
                    sellDetail = (SellDetail) msg.obj;
                    if (sellDetail != null) {
                        // History is requested only once a listing exists, because
                        // addChangePriceInfo reads sellDetail's creator id and creation time.
                        getHousePriceChangedDetail();
                    }
                    // Null means the fetch failed, so a network toast is shown. A record with a
                    // blank lpname is treated as deleted, and setData is not called for it.
                    if (sellDetail == null) {
                        showToast("当前网络不佳");
                    } else if (StringUtils.isNotBlank(sellDetail.getLpname())) { // 判断是否获取到该房源的详细信息
                        // Floor, room and unit arrive encoded and are decoded with the house id as
                        // the key. This happens once, so setData and clickShowHouseNo later read
                        // plain values.
                        sellDetail.setFloornum(WhiteUtils.decode(sellDetail.getFloornum(), sellDetail.getHouseId()));
                        sellDetail.setRoomno(WhiteUtils.decode(sellDetail.getRoomno(), sellDetail.getHouseId()));
                        sellDetail.setUnitno(WhiteUtils.decode(sellDetail.getUnitno(), sellDetail.getHouseId()));
                        setData(sellDetail);
                        mapHouseInput.setLpname(sellDetail.getLpname());
                    } else {
                        showToast("该房源已被删除");
                    }
                    break;
                case IMAGE_LOAD_COMPLETE://图片地址
                    // 调用图片轮播方法，传入图片地址列表
                    picAddList.clear();
                    if (picList.size() > 0) {
                        for (int i = 0; i < picList.size(); i++) {
                            // Each stored address is passed through MyUtils.getTokenUrl before the
                            // banner loads it.
                            picAddList.add(MyUtils.getTokenUrl(picList.get(i).get("picaddress").toString()));
                        }
                        showBanner(picAddList, "房源图片");
                    }
                    break;
                case CHECK_PHONE_CALL:
                    ResultBean resultBean = (ResultBean) msg.obj;
                    // Status "1" enables the consult button. "0" disables it and shows the
                    // server's message. Any other status disables it silently.
                    if ("1".equals(resultBean.getStatus())) {
                        housedetail_img_ask.setImageResource(R.drawable.fy_zxfz);
                        housedetail_img_ask.setClickable(true);
                    } else if ("0".equals(resultBean.getStatus())) {
                        housedetail_img_ask.setImageResource(R.drawable.fyjb);
                        housedetail_img_ask.setClickable(false);
                        showToast(resultBean.getMessage());
                    } else {
                        housedetail_img_ask.setImageResource(R.drawable.fyjb);
                        housedetail_img_ask.setClickable(false);
                    }
                    break;
                case GENJIN_LOAD:  //跟进信息数据
                    // detailFllow reads the fllowList field, not msg.obj; the posting thread has
                    // already stored the list there.
                    detailFllow();
                    break;
                case DAIKAN_ADD:
                    showToast("自看信息添加完成");
                    break;
                case GET_PHONE:
                    //跳出选择框
                    showHouseStyle();
                    break;
                case CHANGE_PRICE_INFO://曾经运价信息
                    ChangePriceBean changePriceBean = (ChangePriceBean) msg.obj;
                    if (changePriceBean != null) {
                        showChangePrice(changePriceBean);
                    } else {
                        showToast("网络异常");
                    }
                    break;
                case CHECK_ROOM_NO://查看房源能否查看门牌号
                    // A status of "1" toggles the room number on. Any other status shows the
                    // server's reason and leaves the display unchanged.
                    ResultBean rb = (ResultBean) msg.obj;
                    if ("1".equals(rb.getStatus())) {
                        clickShowHouseNo();
                    } else {
                        HintUtils.showToast(mContext, rb.getMessage());
                    }
                    break;
            }
        }

    };
    /**
     * Lets loadPic fetch at most once per activity. The picture reload in onResume does not check
     * it.
     */
    private boolean loadPiced = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.notice_house_details);
        this.initView();
        initData();
    }

    /**
     * Can be reached twice: from initData when the intent carried a listingid, and from the detail
     * thread once the server supplies one. The flag turns the second call into a return.
     */
    private void loadPic() {
        if (loadPiced) {
            return;
        }
        loadPiced = true;
        new Thread() {
            @Override
            public void run() {
                // Reads the listingid field at run time, so it may use the server's value that the
                // detail thread stored.
                picList = new GetDate(NoticeHouseDetailsActivity.this).getPicByHouseId(houseId, listingid);
                if (mHandler != null) {
                    mHandler.obtainMessage(IMAGE_LOAD_COMPLETE, picList).sendToTarget();
                }
            }
        }.start();
    }

    //运价房源信息
    private void getHousePriceChangedDetail() {
        // Posts CHANGE_PRICE_INFO even when the result is null; the handler shows a network toast
        // in that case.
        new Thread() {
            @Override
            public void run() {
                ChangePriceBean changePriceBean = FyzbData.getInstance().getHousePriceChangedDetail(houseId);
                Handler handler = mHandler;
                if (handler != null) {
                    handler.obtainMessage(CHANGE_PRICE_INFO, changePriceBean).sendToTarget();
                }
            }
        }.start();
    }

    //轮训图
    private void showBanner(final List<String> picList, String name) {
        // An empty list hides the banner. Otherwise a tap opens ImgUtils.enlargeImage at the
        // tapped position over the same list. start() comes after the images and listener are set.
        if (picList.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            banner.setImages(picList);
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    ImgUtils.enlargeImage(mContext, picList, position,true);
                }
            });
            banner.start();
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * Order matters. The spinner shows first; pictures load early only if the intent had a
     * listingid; userId and deptid are read before any thread, because isForbidCall and
     * checkZiXunEnable use deptid; then the detail fetch starts.
     */
    private void initData() {
        showLoading();
        if (listingid != null) {
            loadPic();
        }
        userId = DemoApplication.getUserLogin().getUserId();
        deptid = DemoApplication.getUserLogin().getDeptId();
        // 依靠房源id查出房源详细信息
        new Thread() {
            @Override
            public void run() {
                // Assigns the static field from a worker thread. The DATA_LOAD_COMPLETE handler
                // assigns the same object again on the main thread.
                sellDetail = new GetDate(mContext).getCsDetail(houseId);
                if (mHandler != null) {
                    mHandler.obtainMessage(DATA_LOAD_COMPLETE, sellDetail).sendToTarget();
                }
                // The owner-call check and the picture load run only when the server record has a
                // listingid. The field is overwritten with that value, and loadPic then uses it.
                if (sellDetail != null && StringUtils.isNotBlank(sellDetail.getListingid())) {
                    listingid = sellDetail.getListingid();
                    ResultBean resultBean = FyData.getInstance().getHomeOwnersCall(listingid, "s");
                    if (mHandler != null) {
                        mHandler.obtainMessage(CHECK_PHONE_CALL, resultBean).sendToTarget();
                    }
                    loadPic();
                }

            }
        }.start();
    }

    /**
     * Must run before initData, because the detail thread reads houseId. Reads the extras HOUSEID,
     * listingid, houseImgUrl, isNewed and Flag.
     */
    public void initView() {
        mContext = this;
        Intent intent = getIntent();
        taskHouse = intent.getStringExtra("Flag");
        if (taskHouse == null) {
            taskHouse = "";
        }
        houseId = intent.getStringExtra("HOUSEID");
        listingid = intent.getStringExtra("listingid");
        Logger.d("initView: " + houseId);
        houseImgUrl = intent.getStringExtra("houseImgUrl");
        isNewed = intent.getBooleanExtra("isNewed", false);

        scroll = (ScrollView) findViewById(R.id.scroll);
        housename = (TextView) findViewById(R.id.housedetail_tv_housename);
        housename2 = (TextView) findViewById(R.id.housedetail_tv_housename2);
        txtShow = (TextView) findViewById(R.id.txtShow);
        banner = (Banner) findViewById(R.id.banner);
        banner.setImageLoader(new BannerImgLoader());
        // The banner advances every 3000 ms.
        banner.setDelayTime(3000);
        houseage = (TextView) findViewById(R.id.housedetail_tv_houseage);
        // 室内图片
        houseImgs = (ImageView) findViewById(R.id.ui_house_detail_img);
        // 跟进人内容
        genjinContentLpname = (TextView) findViewById(R.id.genjin_content_lpname);

        housetypeinfo = (TextView) findViewById(R.id.housedetail_tv_housetype);
        // 房源总价
        housepriceinfo = (TextView) findViewById(R.id.housedetail_tv_houseprice);
        // 上涨价格
        price_up2 = (TextView) findViewById(R.id.price_up2);
        // 下跌后当前价格
        price_down2 = (TextView) findViewById(R.id.price_down2);
        // 面积
        houseareainfo = (TextView) findViewById(R.id.housedetail_tv_housearea);
        // 是否是独家
        advDujia = (TextView) findViewById(R.id.housedetail_tv_adv_dujia);
        // 是否满两年
        advHouseage = (TextView) findViewById(R.id.housedetail_tv_adv_houseage);
        // 有钥匙字样
        advIssubway = (TextView) findViewById(R.id.housedetail_tv_adv_issubway);
        // 学区字样
        advIssole = (TextView) findViewById(R.id.housedetail_tv_adv_issole);
        // 编号
        numinfo = (TextView) findViewById(R.id.housedetail_tv_numinfo);
        // 状态
        stateinfo = (TextView) findViewById(R.id.housedetail_tv_stateinfo);
        // 区域
        zoneinfo = (TextView) findViewById(R.id.housedetail_tv_zoneinfo);
        // 单价
        priceinfo = (TextView) findViewById(R.id.housedetail_tv_priceinfo);
        // 楼层
        floornuminfo = (TextView) findViewById(R.id.housedetail_tv_floornuminfo);
        // 房号
        housenuminfo = (TextView) findViewById(R.id.housedetail_tv_housenuminfo);
        // 所在楼层
        housetypeNameinfo = (TextView) findViewById(R.id.housedetail_tv_housetypeNameinfo);
        // 装修情况
        decorateNameinfo = (TextView) findViewById(R.id.housedetail_tv_decorateNameinfo);
        // 楼层结构
        floortypeNameinfo = (TextView) findViewById(R.id.housedetail_tv_floortypeNameinfo);
        // 楼层总数
        totallayerinfo = (TextView) findViewById(R.id.housedetail_tv_totallayerinfo);
        // 房主姓名
        homeownersnameinfo = (TextView) findViewById(R.id.housedetail_tv_homeownersnameinfo);
        // 建房时间
        buildYearStrinfo = (TextView) findViewById(R.id.housedetail_tv_buildYearStrinfo);
        // 楼盘地址
        homeownersaddressinfo = (TextView) findViewById(R.id.housedetail_tv_homeownersaddressinfo);

        housedetail_tv_name = (TextView) findViewById(R.id.housedetail_tv_name);

        vrImage = (ImageView) findViewById(R.id.vr360_btn);
        // Stays hidden until setData sees ishavevr equal to "1".
        vrImage.setVisibility(View.GONE);
        // 标题
        housedetail_rl_back = (RelativeLayout) findViewById(R.id.housedetail_rl_back);
        // Hidden, although setData still loads the main image into it.
        houseImgs.setVisibility(View.GONE);
        // 收藏的按钮
        mCollect = (LinearLayout) findViewById(R.id.collect_img);
        mCollectFalse = (LinearLayout) findViewById(R.id.collect_false_img);
        // 返回
        img_detail_back = (ImageView) findViewById(R.id.housedetail_img_back);
        // 带看
        rdbtnlookfor = (RadioButton) findViewById(R.id.housedetail_rd_lookhouse);
        // 咨询
        housedetail_img_ask = (ImageView) findViewById(R.id.housedetail_img_ask);

        //映射中“寻找周边”按钮
        txtBeside = (TextView) findViewById(R.id.txtBeside);
        // Hidden by default but still wired, so a tap reaches onClick if it is ever made visible.
        txtBeside.setVisibility(View.GONE);
        txtBeside.setOnClickListener(this);
        // vr图
        vrImage.setOnClickListener(this);
        // 收藏点击监听
        mCollect.setOnClickListener(this);
        mCollectFalse.setOnClickListener(this);
        // 资询
        housedetail_img_ask.setOnClickListener(this);
        // 带看
        rdbtnlookfor.setOnClickListener(this);
        // 返回
        img_detail_back.setOnClickListener(this);
        housedetail_rl_back.setOnClickListener(this);
        //咨询按钮默认不可点击
        housedetail_img_ask.setImageResource(R.drawable.fyjb);
        housedetail_img_ask.setClickable(false);

        //价格涨幅
        price_down = (RelativeLayout) findViewById(R.id.price_down);
        price_up = (RelativeLayout) findViewById(R.id.price_up);
        change_layout = (LinearLayout) findViewById(R.id.change_layout);
        change_layout_dk = (LinearLayout) findViewById(R.id.change_layout_dk);
        change_layout_zk = (LinearLayout) findViewById(R.id.change_layout_zk);
        change_layout_pk = (LinearLayout) findViewById(R.id.change_layout_pk);
    }

    private void showChangePrice(ChangePriceBean data) {
        // Price rows are added first, then the guided, self and accompanied viewing sections.
        addChangePriceInfo(data);
        addKanfangInfo(data);
    }

    /**
     * Compares the first record's totalprice with its bargain. A higher total shows the down
     * badge, so "120" against "115" shows "115万" under price_down. An equal or lower total shows
     * the up badge. When setData has already run, housepriceinfo refers to the view setData looked
     * up, so the total text lands there.
     */
    private void addChangePriceInfo(ChangePriceBean data) {
        if (data.getYjRec().size() > 0) {
            Double max = Double.parseDouble(data.getYjRec().get(0).getTotalprice());
            Double last = Double.parseDouble(data.getYjRec().get(0).getBargain());
            housepriceinfo.setText(data.getYjRec().get(0).getTotalprice() + "万");
            if (max > last) {
                price_up.setVisibility(View.GONE);
                price_down.setVisibility(View.VISIBLE);
                price_down2.setText(data.getYjRec().get(0).getBargain() + "万");

            } else {
                price_up.setVisibility(View.VISIBLE);
                price_down.setVisibility(View.GONE);
                price_up2.setText(data.getYjRec().get(0).getBargain() + "万");
            }
        }
        // Rows are appended to change_layout without clearing it; one row per history record, each
        // flagged false.
        for (int i = 0; i < data.getYjRec().size(); i++) {
            ChangePriceView changePriceView = new ChangePriceView(mContext);
            changePriceView.setData(data.getYjRec().get(i), false);
            change_layout.addView(changePriceView);
        }
        // A final row is appended when history exists. It carries the last record's total price with the
        // listing's creator and creation time, and the true flag marks it as the starting entry.
        if (data.getYjRec().size() == 0) {
            return;
        }
        ChangePriceBean.YJData data1 = new ChangePriceBean.YJData();
        data1.setTotalprice(data.getYjRec().get(data.getYjRec().size() - 1).getTotalprice());
        data1.setUserId(sellDetail.getCreateuserId());
        data1.setDate(sellDetail.getCreatetimestr());
        ChangePriceView itemView = new ChangePriceView(mContext);
        itemView.setData(data1, true);
        change_layout.addView(itemView);
    }

    private void addKanfangInfo(ChangePriceBean data) {
        // Each section header is hidden when its data is null or empty. Guided (dk) and
        // accompanied (pk) are lists and get one row per entry. Self viewing (zk) is a single
        // object with a count and gets one row. The outtype label is written into the data before
        // binding.
        if (data.getDk() == null || data.getDk().size() == 0) {
            findViewById(R.id.title_dk).setVisibility(View.GONE);
        } else {
            for (int i = 0; i < data.getDk().size(); i++) {
                NoticeDKItemView itemView = new NoticeDKItemView(mContext);
                data.getDk().get(i).setOuttype("带看");
                itemView.setData(data.getDk().get(i));
                change_layout_dk.addView(itemView);
            }
        }
        if (data.getZk() == null || data.getZk().getCount() == 0) {
            findViewById(R.id.title_zk).setVisibility(View.GONE);
        } else {
            NoticeDKItemView itemView = new NoticeDKItemView(mContext);
            data.getZk().setOuttype("自看");
            itemView.setData(data.getZk());
            change_layout_zk.addView(itemView);
        }
        if (data.getPk() == null || data.getPk().size() == 0) {
            findViewById(R.id.title_pk).setVisibility(View.GONE);
        } else {
            for (int i = 0; i < data.getPk().size(); i++) {
                data.getPk().get(i).setOuttype("陪看");
                NoticeDKItemView itemView = new NoticeDKItemView(mContext);
                itemView.setData(data.getPk().get(i));
                change_layout_pk.addView(itemView);
            }
        }

    }

    // 室内实拍图背景动画（闪烁）
    private void setFlickerAnimation(ImageView imageView) {
        // Fades from full to 0.6 opacity over 750 ms and reverses forever, so one full pulse takes
        // 1.5 s.
        final AlphaAnimation animation = new AlphaAnimation(1.0f, 0.6f);
        animation.setDuration(750);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        imageView.setAnimation(animation);
    }

    /**
     * Holds "latitude,longitude" from the self-tour location callback, for example "30.2,120.1".
     */
    private String coordinate = "";

    /**
     * Runs on the main thread after the handler has decoded the floor, room and unit. The getters
     * used here are dereferenced without null checks.
     */
    public void setData(SellDetail data) {
        if ("1".equals(data.getIshavevr())) {
            vrImage.setVisibility(View.VISIBLE);
            setFlickerAnimation(vrImage);
        }
        ImgLoader.loadImagePlaceholder(mContext, ConnectUrl.mainServer + houseImgUrl, houseImgs);
        // The CHECK_PHONE_CALL message, posted later by the same detail thread, is handled after
        // this. When the listing has a listingid, that message overwrites the consult-button state
        // set here.
        isForbidCall();
        // A flag above zero shows the collect button, which opens HouseTourPeiKeActivity. Zero or
        // less shows the alternative button, which only shows a toast.
        if (Integer.parseInt(data.getFlag()) > 0) {
            mCollectFalse.setVisibility(View.GONE);
            mCollect.setVisibility(View.VISIBLE);
        } else {
            mCollectFalse.setVisibility(View.VISIBLE);
            mCollect.setVisibility(View.GONE);
        }

        //跟进内容
        genjinContentLpname.setText("房源跟进内容：");
        // Business listings show housename in the second title view, hide the room toggle and use
        // a generic header.
        if (data.isBusinessHouse()) {
            txtShow.setVisibility(View.GONE);
            housename.setVisibility(View.GONE);
            housename2.setVisibility(View.VISIBLE);
            housename2.setText(data.getHousename());
            housedetail_tv_name.setText("房源详情");
        } else {
            housedetail_tv_name.setText(data.getLpname());
            housename.setVisibility(View.VISIBLE);
            housename2.setVisibility(View.GONE);
            if (StringUtils.isNotBlank(data.getLpname())) {
                // titleStr keeps the full title for clickShowHouseNo. When WhiteUtils.isWhite is
                // set, the title is shown at once. Otherwise only lpname plus the floor and "#"
                // are shown, and the toggle asks for permission before revealing more.
                titleStr = WhiteUtils.getHouseDetail(2, data);
                if (WhiteUtils.isWhite) {
                    housename.setText(titleStr);
                    txtShow.setVisibility(View.GONE);
                } else {
                    housename.setText(data.getLpname() + " " + data.getFloornum() + "# ");
                    txtShow.setVisibility(View.VISIBLE);
                    txtShow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkRoomnoPermission();
                        }
                    });
                }
                paint = housename.getPaint();
                paint.setFakeBoldText(true); // 设置加粗
            } else {
                housename.setVisibility(View.GONE);
            }
        }
        // 户型
        housetypeinfo = (TextView) findViewById(R.id.housedetail_tv_housetypeinfo);
        // Built from the room, hall, toilet, kitchen and balcony counts; a blank result shows "无".
        String houseType = WhiteUtils.getHouseType(data.getRoomNum(), data.getHallNum(), data.getToiletNum(), data.getKitchenNum(), data.getBalconyNum());
        if (StringUtils.isNotBlank(houseType)) {
            housetypeinfo.setText(houseType);
        } else {
            housetypeinfo.setText("无");
        }
        // 价格
        housepriceinfo = (TextView) findViewById(R.id.housedetail_tv_housepriceinfo);
        // A non-blank price is parsed as a Double, so "120" with a fee method shows "120.0万(fee)".
        // A blank fee method adds nothing.
        if (StringUtils.isBlank(data.getTotalprice().toString())) {
            housepriceinfo.setText("无");
        } else {
            Double housePrice = Double.parseDouble(data.getTotalprice().toString());
            String fee = StringUtils.isBlank(data.getFeeMethodName()) ? "" : "(" + data.getFeeMethodName() + ")";
            housepriceinfo.setText(housePrice + "万" + fee);
        }

        // 面积
        houseareainfo = (TextView) findViewById(R.id.housedetail_tv_houseareainfo);
        if (StringUtils.isBlank(data.getArea().toString())) {
            houseareainfo.setText("无");
        } else {
            houseareainfo.setText(data.getArea().toString() + "m²");
        }

        // 编号
        numinfo.setText(data.getListingid().toString());

        // 单价
        Double housePriceInfo = Double.parseDouble(data.getUnitprice()) / 10000;
        if (housePriceInfo > 1) {
            priceinfo.setText(housePriceInfo + "万元/平米");
        } else {
            priceinfo.setText(data.getUnitprice() + "元/平米");
        }
        // 行政区域
        zoneinfo.setText(data.getZoneName().toString());
        // 状态
        stateinfo.setText(data.getSalestatusName());
        // 总楼层
        totallayerinfo.setText(data.getTotallayer().toString());
        // 所在楼层
        housetypeNameinfo.setText(data.getCurrentfloor().toString());
        // 装修
        decorateNameinfo.setText(data.getDecorateName().toString());
        // 楼层结构
        if (StringUtils.isNotBlank(data.getHousetypeName())) {
            floortypeNameinfo.setText(data.getFloortypeName() + "-" + data.getHousetypeName());
        } else {
            floortypeNameinfo.setText(data.getFloortypeName());
        }
        // 楼盘地址
        homeownersaddressinfo.setText(data.getLpaddress().toString());

        // 备注
        ((TextView) findViewById(R.id.housedetail_tv_remarksinfo)).setText(data.getRemarks().toString());

        // 建房时间
        if (StringUtils.isNotBlank(data.getBuildingsYearStr().toString())) {
            buildYearStrinfo.setText(data.getBuildingsYearStr().toString() + "年");
        }

        // 未审核时，楼层、房号、房主姓名隐藏
        if (data.getCheckstatus().equals("BBA5EE6520574210B8B6EA1C941ED81E")) {
            floornuminfo.setText("****");
            housenuminfo.setText("****");
            homeownersnameinfo.setText("****");
        } else {
            // 房主姓名
            homeownersnameinfo.setText(data.getHomeownersName().toString());
        }
        // Codes "1", "2", "3" and "5" map to age labels shown in both tags. Any other non-blank
        // code leaves the tags' visibility as the layout set it but still bolds them. featureStr
        // gains a label for every code except "1".
        if (StringUtils.isNotBlank(data.getIftwoyears().toString())) {
            if (data.getIftwoyears().equals("1")) {
                advHouseage.setText("未满两年");
                advHouseage.setVisibility(View.VISIBLE);
                houseage.setText("未满两年");
                houseage.setVisibility(View.VISIBLE);
            } else if (data.getIftwoyears().equals("2")) {
                featureStr += "满两年";
                advHouseage.setText("满两年");
                advHouseage.setVisibility(View.VISIBLE);
                houseage.setText("满两年");
                houseage.setVisibility(View.VISIBLE);
            } else if (data.getIftwoyears().equals("3")) {
                featureStr += "满五唯一";
                advHouseage.setText("满五唯一");
                advHouseage.setVisibility(View.VISIBLE);
                houseage.setText("满五唯一");
                houseage.setVisibility(View.VISIBLE);
            } else if (data.getIftwoyears().equals("5")) {
                featureStr += "满五不唯一";
                advHouseage.setText("满五不唯一");
                advHouseage.setVisibility(View.VISIBLE);
                houseage.setText("满五不唯一");
                houseage.setVisibility(View.VISIBLE);
            }
            paint = advHouseage.getPaint();
            paint.setFakeBoldText(true);
            paint = houseage.getPaint();
            paint.setFakeBoldText(true);
        } else {
            advHouseage.setVisibility(View.GONE);
            houseage.setVisibility(View.GONE);
        }
        // keyStatus is parsed as an int; any value above zero shows the key tag on the advIssubway
        // view.
        if (Integer.parseInt(data.getKeyStatus().toString()) > 0) {
            featureStr += ",有钥匙";
            // 设置标签要加的文字
            advIssubway.setText("有钥匙");
            advIssubway.setVisibility(View.VISIBLE);
        } else {
            advIssubway.setVisibility(View.GONE);
        }
        // The school tag shows when either the primary-school id or the high-school id is
        // non-blank.
        if (!StringUtils.isNotBlank(data.getPrimarySchoolId()) && !StringUtils.isNotBlank(data.getHighSchoolId())) {
            advIssole.setVisibility(View.GONE);
        } else {
            // 设置标签要加的文字
            advIssole.setVisibility(View.VISIBLE);
            advIssole.setText("学区");
            featureStr += ",学区";
        }
        if (data.getIfexclusive().equals("Y")) {
            // 设置标签要加的文字
            advDujia.setVisibility(View.VISIBLE);
            advDujia.setText("独家");
            featureStr += ",独家";
        } else {
            advDujia.setVisibility(View.GONE);
        }

        //添加跟进信息
        new Thread() {
            public void run() {
                fllowList = new GetDate(NoticeHouseDetailsActivity.this).getHouseFollow(houseId, 1);
                if (mHandler != null) {
                    mHandler.obtainMessage(GENJIN_LOAD, fllowList).sendToTarget();
                }
            }
        }.start();
        // 添加最新跟进点击事件
        findViewById(R.id.housedetail_rl_gen).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(NoticeHouseDetailsActivity.this, HouseDetailFollow.class);
                intent.putExtra("houseId", houseId);
                intent.putExtra("genjin_lpname", data.getLpname().toString());
                startActivity(intent);
            }
        });
    }

    private String titleStr = "";
    private String featureStr = "";//特征

    /**
     * False means the room number is hidden. Only clickShowHouseNo flips it.
     */
    private boolean isShowHouseNum;

    private void checkRoomnoPermission() {
        // Local permit code 11202 is checked first; without it the tap does nothing. Hiding needs
        // no server call, but every reveal asks the server through CHECK_ROOM_NO.
        if (PermitUtils.checkPermit(mContext, "11202")) {//门牌号查看权限11202
            if (isShowHouseNum) {
                clickShowHouseNo();
            } else {
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        ResultBean resultBean = FyData.getInstance().getRoomnoPermission(houseId, "s", sellDetail.getListingid());
                        if (mHandler != null) {
                            mHandler.obtainMessage(CHECK_ROOM_NO, resultBean).sendToTarget();
                        }
                    }
                }.start();
            }
        }
    }

    private void clickShowHouseNo() {
        // The test uses the state from before the tap, and the flag flips at the end. Hiding
        // restores the bare lpname and clears floor and room. Revealing on a non-masked listing
        // adds the unit, so roomno "1202" with unitno "2" shows "1202 (2单元)".
        if (isShowHouseNum) {
            txtShow.setText("显示\n房号");
            housename.setText(sellDetail.getLpname());
            floornuminfo.setText("");
            housenuminfo.setText("");
        } else {
            txtShow.setText("隐藏\n房号");
            // Even after permission is granted, the unreviewed status id still keeps floor and
            // room masked.
            if (sellDetail.getCheckstatus().equals("BBA5EE6520574210B8B6EA1C941ED81E")) {
                housename.setText(sellDetail.getLpname());
                floornuminfo.setText("****");
                housenuminfo.setText("****");
            } else {
                housename.setText(titleStr);
                floornuminfo.setText(sellDetail.getFloornum());
                String roomno = sellDetail.getRoomno();
                if (StringUtils.isNotBlank(sellDetail.getUnitno())) {
                    roomno += " (" + sellDetail.getUnitno() + "单元)";
                }
                housenuminfo.setText(roomno);
            }
        }
        isShowHouseNum = !isShowHouseNum;
    }

    /**
     * Checks in priority order. An empty deptid leaves the button alone. The two fixed department
     * ids enable it. Follow status "d" disables it. Status "o" disables it unless the current user
     * created the listing. After that, a non-empty ifrecommend can still override the "o" result:
     * "Y" disables, anything else enables.
     */
    private void isForbidCall() {
        if (TextUtils.isEmpty(deptid)) {
            return;
        } else if (deptid.equals("3C594BB44529485DE0539C38BF3DB244") || deptid.equals("5589CD20415642EAB2E5E050C0C0F522")) {
            housedetail_img_ask.setImageResource(R.drawable.fy_zxfz);
            housedetail_img_ask.setClickable(true);
            return;
        }
        if (sellDetail.getGenjinStatus() != null) {
            if (sellDetail.getGenjinStatus().equals("d")) {
                housedetail_img_ask.setImageResource(R.drawable.fyjb);
                housedetail_img_ask.setClickable(false);
                return;
            } else if (sellDetail.getGenjinStatus().equals("o")) {
                if (!sellDetail.getCreateuserId().equals(userId)) {
                    housedetail_img_ask.setImageResource(R.drawable.fyjb);
                    housedetail_img_ask.setClickable(false);
                    return;
                } else {
                    housedetail_img_ask.setImageResource(R.drawable.fy_zxfz);
                    housedetail_img_ask.setClickable(true);
                }
            }
        }
        //是否指定人员
        if (!TextUtils.isEmpty(sellDetail.getIfrecommend())) {
            if (sellDetail.getIfrecommend().equals("Y")) {
                housedetail_img_ask.setImageResource(R.drawable.fyjb);
                housedetail_img_ask.setClickable(false);
            } else {
                housedetail_img_ask.setImageResource(R.drawable.fy_zxfz);
                housedetail_img_ask.setClickable(true);
            }
        }
    }

    //跟进信息
    private void detailFllow() {
        // Only the first follow-up is shown: department and creator, time, and comments, with
        // blank comments shown as empty text.
        if (fllowList == null || fllowList.size() == 0) {
            return;
        }
        TextView hosueDetailGenName = (TextView) findViewById(R.id.hosue_detail_genName);
        TextView saleState = (TextView) findViewById(R.id.sale_state);
        if (fllowList.size() > 0 && null != fllowList.get(0)) {
            saleState.setText("");
            hosueDetailGenName.setText(fllowList.get(0).getDeptName() + "：" + fllowList.get(0).getCreateuserName());
            TextView hosueDetailGenTime = (TextView) findViewById(R.id.hosue_detail_genTime);
            hosueDetailGenTime.setText(fllowList.get(0).getFollowtimeStr());
            TextView hosueDetailGenContent = (TextView) findViewById(R.id.hosue_detail_genContent);
            if (StringUtils.isNotBlank(fllowList.get(0).getFollowupcomments())) {
                hosueDetailGenContent.setText(fllowList.get(0).getFollowupcomments());
            } else {
                hosueDetailGenContent.setText("");
            }
        }
    }

    /**
     * Caches phoneBeanList, so later taps reopen the popup without a new request. The first fetch
     * runs on a thread, decodes every number with JiaMiUtils.decode, then posts GET_PHONE.
     */
    private void getHomeOwnersPhone() {
        if(phoneBeanList!=null){
            showHouseStyle();
        }else{
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    phoneBeanList = FyData.getInstance().getHomeOwnersPhone(sellDetail.getHomeownersId());
                    for (int i = 0; i < phoneBeanList.size(); i++) {
                        phoneBeanList.get(i).setPhoneNumber(JiaMiUtils.decode(phoneBeanList.get(i).getPhoneNumber()));
                    }
                    Handler handler = mHandler;
                    if (handler != null) {
                        handler.sendEmptyMessage(GET_PHONE);
                    }
                }
            }.start();
        }
    }

    private PopupWindow dailPopupWindow;
    /**
     * Builds a new popup on each call and replaces dailPopupWindow. The message option is
     * invisible unless DeviceApi.isDzDevice is set, and the look and chat rows are always hidden.
     */
    private void showHouseStyle() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.consulting_clients, null);
        RelativeLayout userImgClose = (RelativeLayout) inflate.findViewById(R.id.user_img_close);
        TextView tv_name = (TextView) inflate.findViewById(R.id.tv_name);
        tv_name.setText(sellDetail.getHomeownersName());
        RelativeLayout userImgMessage = (RelativeLayout) inflate.findViewById(R.id.user_img_message);
        LinearLayout userImgPhone = (LinearLayout) inflate.findViewById(R.id.user_img_phone);
        if (!DeviceApi.isDzDevice) {
            userImgMessage.setVisibility(View.INVISIBLE);
        }
        View lookLL = inflate.findViewById(R.id.look_ll);
        lookLL.setVisibility(View.GONE);
        inflate.findViewById(R.id.user_img_chat).setVisibility(View.GONE);
        userImgMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dailPopupWindow.dismiss();
                showPhoneNumbers(false);
            }
        });
        userImgPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls are blocked only when both hold: the listing has the unreviewed status id
                // and the system config's uncheckUnCall switch is "1".
                if ("BBA5EE6520574210B8B6EA1C941ED81E".equals(sellDetail.getCheckstatus())//未审核
                        && "1".equals(SysConfigUtils.getSysConfig().getUncheckUnCall())) {//且审核开关打开，即审核房源不能通话
                    showToast("该房源未审核，不能通话");
                } else {
                    showPhoneNumbers(true);
                }
            }
        });
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height. Focusable plus
        // outside-touchable lets a tap outside close it.
        dailPopupWindow = new SupportPopupWindow(inflate, -2, -2);
        dailPopupWindow.setFocusable(true);
        dailPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.pouple_zx_bj));
        dailPopupWindow.setOutsideTouchable(true);
        // Dims the window to 0.7 while the popup shows. poponDismissListener restores it on any
        // dismissal.
        backgroundAlpha(0.7f);
        dailPopupWindow.setOnDismissListener(new poponDismissListener());
        userImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dailPopupWindow.setOutsideTouchable(true);
                dailPopupWindow.dismiss();
            }
        });
        dailPopupWindow.showAtLocation(inflate, Gravity.CENTER, 0, 0);
    }

    private void showPhoneNumbers(boolean isCall) {
        // The captured isCall picks the action after a number is chosen: dial it, or open the SMS
        // screen with it.
        CallUtils.showSelectPhoneNumber(mContext, phoneBeanList, new CallUtils.SelectCallListener() {
            @Override
            public void onSelectCall(String phone, String houseMasterName) {
                if (isCall) {
                    callPrivatePhone(phone);
                } else {
                    sendMsg(phone);
                }
            }
        });
    }

    private void sendMsg(String phoneNumber) {
        // The listing is handed over through SMSChatActivity's static selldetail before the screen
        // starts; the number goes in the "address" extra.
        Intent intent = new Intent(mContext, SMSChatActivity.class);
        SMSChatActivity.selldetail = sellDetail;
        intent.putExtra("address", phoneNumber);
        startActivity(intent);
    }

    private void callPrivatePhone(String call) {
        // On a DeviceApi.isDzDevice device the owner's number is dialled directly. Otherwise a
        // private number is requested for this house with type "s". Only a non-empty returned
        // number is dialled, and a failed response shows its message.
        if (DeviceApi.isDzDevice) {
            call(call);
        } else {
            CallPhoneApi.getInstance().getPrivateNumber(call, houseId, "s", "", new CallBack() {
                @Override
                public void onComplete(BaseResponse response) {
                    if (response.isSuccess()) {
                        String phone = (String) response.data;
                        if (!TextUtils.isEmpty(phone)) {
                            call(phone);
                        }
                    } else {
                        ToastUtils.showShort(response.msg);
                    }
                }
            });
        }
    }

    /**
     * Reached only through the phone option of the owner popup, so dailPopupWindow is set when it
     * is dismissed at the end.
     */
    private void call(String call) {
        // 给拨打电话记录
        if (sellDetail != null) {
            // Stamps the listing with call type "1", the detail text from getHouseDetail(1, …) and
            // the house id. The static flags are set before CallUtils.call so they are already in
            // place when dialling starts.
            sellDetail.setHousedetails(WhiteUtils.getHouseDetail(1, sellDetail));
            sellDetail.setHouseId(houseId);
            dialCount = 1;
            outCall = true;
            sellDetail.setCalltype("1");
            sellDetail.setSysCallOut(false);
            houseCellStatusId = sellDetail.getSalestatusId();
            // 系统拨打电话
            CallUtils.call(mContext, call);
        }
        dailPopupWindow.dismiss();
    }



    /**
     * Undoes the 0.7 dimming set in showHouseStyle, whichever way the popup closes.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1.0f);
        }
    }

    // 设置添加屏幕的背景透明度
    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole activity window, from 0.0 to 1.0.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Also runs on first show, right after onCreate. The picture fetch here does not check
     * loadPiced and may run while the listingid field is still null from the intent. Follow-ups
     * reload only for a non-blank houseId.
     */
    @Override
    protected void onResume() {
        // 重新获取图片
        // 要用子线程去做
        new Thread() {
            @Override
            public void run() {
                picList = new GetDate(NoticeHouseDetailsActivity.this).getPicByHouseId(houseId, listingid);
                if (mHandler != null) {
                    mHandler.obtainMessage(IMAGE_LOAD_COMPLETE, picList).sendToTarget();
                }
            }
        }.start();

        // 重新获取跟进信息
        new Thread() {
            public void run() {
                if (houseId != null && StringUtils.isNotBlank(houseId)) {
                    fllowList = new GetDate(NoticeHouseDetailsActivity.this).getHouseFollow(houseId, 1);
                    if (mHandler != null) {
                        mHandler.obtainMessage(GENJIN_LOAD, fllowList).sendToTarget();
                    }
                }
            }
        }.start();

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        isDetailBack = true;
        // Nulling the handler makes threads that finish later skip posting.
        mHandler = null;
        super.onDestroy();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the header back area sets isDetailBack; the back image just finishes.
            case R.id.housedetail_rl_back:
                isDetailBack = true;
                this.finish();
                break;
            case R.id.housedetail_img_back:
                this.finish();
                break;
            // Opens HouseTourPeiKeActivity only when the listing's flag is above zero.
            case R.id.collect_img:
                if (sellDetail != null) {
                    if (Integer.parseInt(sellDetail.getFlag()) > 0) {
                        Intent intent = new Intent(this, HouseTourPeiKeActivity.class);
                        intent.putExtra("HOUSEID", sellDetail.getHouseId());
                        startActivity(intent);
                    }
                    "BBA5EE6520574210B8B6EA1C941ED81E".equals(sellDetail.getCheckstatus().toString());
                }
                break;
            case R.id.collect_false_img:
                showToast("该房源暂无匹配客户！");
                break;
            case R.id.housedetail_img_ask:// 咨询按钮
                if (sellDetail != null) {
                    // Code 0 shows a toast and stops only when uncheckUnCall is "1". Otherwise it
                    // falls through to the allowed cases, so unreviewed listings can be consulted
                    // when that switch is off. Codes 1, 2 and 3 all go on to fetch the owner's
                    // phones.
                    switch (checkZiXunEnable(sellDetail)) {
                        case 0:
                            if ("1".equals(SysConfigUtils.getSysConfig().getUncheckUnCall())) {//且审核开关打开，即审核房源不能通话
                                showToast("该房源未审核，不允许咨询房主！");
                                return;
                            }
                        case 1:
                        case 2:
                        case 3:
                            break;//可以咨询房主
                        default://不能咨询房主
                            return;
                    }
                    getHomeOwnersPhone();
                }
                break;
            case R.id.housedetail_rd_lookhouse:// 带看
                if (sellDetail != null) {
                    // Codes 0 and 2 block tours. Codes 1 and 3 toggle the tour popup.
                    int datatype = checkZiXunEnable(sellDetail);
                    if(datatype==2||datatype==0){
                        showToast("该房源为非在售或未通过审核房源，不允许带看。");
                    }else{
                        if (daikanPW != null && daikanPW.isShowing()) {
                            daikanPW.dismiss();
                        } else {
                            showDaiKanView(v);

                        }
                    }

                }
                break;
            case R.id.txtBeside:
                if (PermitUtils.checkPermit(mContext,"207")) {
                    return;
                }
                // listingshome holds longitude then latitude, so "120.1,30.2" gives Lat 30.2 and
                // Lng 120.1. With fewer than two parts nothing opens.
                String[] floats = sellDetail.getListingshome().split(",");
                if(floats.length>1){
                    Intent intentMap = new Intent(mContext, MapSelectHouse.class);
                    intentMap.setFlags(10);
                    // 传房源的经纬度
                    intentMap.putExtra("Lat", Double.parseDouble(floats[1]));
                    intentMap.putExtra("Lng", Double.parseDouble(floats[0]));
                    intentMap.putExtra("lpId", sellDetail.getLpid());
                    intentMap.putExtra("houseType", "s");
                    startActivity(intentMap);
                }
                break;
            case R.id.housedetail_daikan:// 弹框后 普通的代看
                // Ordinary tour: the listing and user ids go in a "houseDetail" bundle with
                // tourType "1".
                daikanPW.dismiss();
                // 要传带看房源信息，还有userid和deptid
                Bundle bundle2 = new Bundle();
                bundle2.putString("userid", userId);
                bundle2.putString("deptId", deptid);
                bundle2.putString("lpname", sellDetail.getLpname());
                bundle2.putString("lpid", sellDetail.getLpid());
                bundle2.putString("floornum", sellDetail.getFloornum());
                bundle2.putString("roomno", sellDetail.getRoomno());
                bundle2.putString("houseId", sellDetail.getHouseId());
                bundle2.putString("tourType", "1");
                bundle2.putBoolean("isNewed", isNewed);

                Intent intent2 = new Intent(mContext, DaiKanSelectActivity.class);
                intent2.putExtra("houseDetail", bundle2);
                mContext.startActivity(intent2);
                break;
            case R.id.vr360_btn:
                lookVRPicture();
                break;
            case R.id.housedetail_daikanPublic:// 公盘代看
                // Public-pool tour: same bundle keys as the ordinary tour, sent to
                // DaiKanSelectPublicActivity instead.
                daikanPW.dismiss();
                Bundle bundle3 = new Bundle();
                bundle3.putString("userid", userId);
                bundle3.putString("deptId", deptid);
                bundle3.putString("lpname", sellDetail.getLpname());
                bundle3.putString("lpid", sellDetail.getLpid());
                bundle3.putString("floornum", sellDetail.getFloornum());
                bundle3.putString("roomno", sellDetail.getRoomno());
                bundle3.putString("houseId", sellDetail.getHouseId());
                bundle3.putString("tourType", "1");
                bundle3.putBoolean("isNewed", isNewed);
                Intent intent3 = new Intent(mContext, DaiKanSelectPublicActivity.class);
                intent3.putExtra("houseDetail", bundle3);
                mContext.startActivity(intent3);
                break;
            case R.id.housedetail_zikan:// 自看
                daikanPW.dismiss();
                // The listener is registered before startLocation so the result reaches it. On a
                // fix, the self-tour record is saved with type "s" on a worker thread, and
                // DAIKAN_ADD then shows a confirmation.
                LocationUtils.getInstance().setOnLocationResultListener(new LocationUtils.OnLocationResultListener() {
                    @Override
                    public void onLocationResult(double latitude, double longitude, String address, String city) {
                        coordinate = latitude + "," + longitude;
                        new Thread() {
                            @Override
                            public void run() {
                                new GetDate(mContext).addDaiKan(userId, sellDetail.getLpname(), sellDetail.getLpid(),
                                        sellDetail.getFloornum(), sellDetail.getRoomno(), sellDetail.getHouseId(),
                                        "s", isNewed, coordinate, "9FAE525C056346869EEA42F8E61E9F59", null);
                                if (mHandler != null) {
                                    mHandler.obtainMessage(DAIKAN_ADD).sendToTarget();
                                }
                            }
                        }.start();
                    }
                });
                LocationUtils.getInstance().startLocation(mContext);
                break;
            default:
                break;
        }
    }

    private void showDaiKanView(View v) {
        // Permit code 303 controls the public-tour row. With the permit, the row shows and the
        // height is 3/8 of the screen width; without it, the row is hidden and the height is 1/4.
        // The width is always 1/4. On a 1080 px-wide screen that gives 405 or 270 px tall by 270
        // px wide.
        daikanPW = new PopupWindow();
        // 给PopupWindow加载布局
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.housedetail_daikan, null, false);
        TextView popupDaikanPublic = (TextView) contentView.findViewById(R.id.housedetail_daikanPublic);
        TextView popupDaikan = (TextView) contentView.findViewById(R.id.housedetail_daikan);
        TextView popupZiKan = (TextView) contentView.findViewById(R.id.housedetail_zikan);
        if (PermitUtils.checkPermit("303")) {
            daikanPW.setHeight(mContext.getResources().getDisplayMetrics().widthPixels * 3 / 8);
        } else {
            popupDaikanPublic.setVisibility(View.GONE);
            daikanPW.setHeight(mContext.getResources().getDisplayMetrics().widthPixels / 4);
        }
        // 给控件添加监听事件
        popupDaikanPublic.setOnClickListener(this);
        popupDaikan.setOnClickListener(this);
        popupZiKan.setOnClickListener(this);

        // 设置PopupWindow的内容
        daikanPW.setContentView(contentView);
        // 设置点击屏幕外 窗体隐藏
        daikanPW.setFocusable(true);
        daikanPW.setOutsideTouchable(true);
        // 给popupWindow添加一个背景，
        daikanPW.setBackgroundDrawable(new BitmapDrawable());
        daikanPW.setWidth(mContext.getResources().getDisplayMetrics().widthPixels / 4);
        // 弹框显示的位置
        daikanPW.showAsDropDown(v);
    }

    /**
     * 0：未审核，1：允许，2：非在售，3：他人正在咨询
     */

    private Integer checkZiXunEnable(SellDetail data) {
        // 运营部和咨询总监默认都可以点击
        if (deptid.equals("3C594BB44529485DE0539C38BF3DB244") || deptid.equals("5589CD20415642EAB2E5E050C0C0F522")) {
            // Checks in order: the two fixed department ids return 1 first, then the unreviewed
            // status id returns 0, then any sale-status name other than "在售" returns 2. deptid
            // must be non-null here. A non-blank homeownerschat that matches the current user
            // returns 1; any other user id there returns 3.
            return 1;
        } else if ("BBA5EE6520574210B8B6EA1C941ED81E".equals(data.getCheckstatus().toString())) {
            return 0;
        } else if(!data.getSalestatusName().equals("在售")){
            return 2;
        } else if (!data.getHomeownerschat().equals("") && !StringUtils.isBlank(data.getHomeownerschat())) {// 有人咨询房主
            if (deptid.equals("5589CD20415642EAB2E5E050C0C0F522") || userId.equals(data.getHomeownerschat())) {
                return 1;
            } else {
                return 3;
            }
        }
        return 1;
    }

    // 查看VR图
    private void lookVRPicture() {
        // Uses the ishavevr value as a path segment, so the value "1" that setData checks for
        // gives vrServer + "1/vtour/tour.html".
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url", ConnectUrl.vrServer + sellDetail.getIshavevr() + "/vtour/tour.html");
        mContext.startActivity(intent);
    }
}
