/*
 * Shows one sale listing to an agent. A worker thread fetches the listing detail by house id and
 * posts it to the main-thread handler. The handler fills the screen and starts more background
 * loads: pictures, publish state, owner-call permission, follow-ups, focus tags, price trend,
 * commission steps, floor plan, video and rental status. Each worker stores its result in a field
 * or message and posts a code, and the handler switch is where results reach the views; once the
 * handler is nulled on destroy, workers drop their results. User actions then open popups and
 * other screens: revealing floor and room numbers, calling or texting the owner, key applications,
 * viewings, sharing with a cropped screenshot, and commission or follow-up screens that report
 * back through onActivityResult.
 */
package com.torvetec.inside.activity.house;

import android.Manifest;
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
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.demo.CustomJzvd.MyJzvdStd;
import cn.jzvd.demo.CustomMedia.JZMediaExo;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.ruffian.library.RTextView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.HouseTourPeiKeActivity;
import com.torvetec.inside.activity.commission.CommissionActivity;
import com.torvetec.inside.activity.message.MessageChatActivity;
import com.torvetec.inside.activity.message.SMSChatActivity;
import com.torvetec.inside.activity.my.organize.AllContactActivity;
import com.torvetec.inside.activity.my.organize.OrgUtil;
import com.torvetec.inside.activity.my.waichu.MyToSeeUploadPictureActivity;
import com.torvetec.inside.activity.onekeypublish.OneKeyPublish;
import com.torvetec.inside.activity.onekeypublish.entity.PublishEntity;
import com.torvetec.inside.activity.property.ProperyDetailActivity;
import com.torvetec.inside.activity.rent.RentalDetailActivity;
import com.torvetec.inside.activity.share.ShareUtil;
import com.torvetec.inside.activity.share.entity.ShareHouseBean;
import com.torvetec.inside.activity.tools.WebViewActivity;
import com.torvetec.inside.activity.tools.loanactivity.LoanCalculationActivity;
import com.torvetec.inside.activity.tourist.DaiKanSelectActivity;
import com.torvetec.inside.activity.tourist.DaiKanSelectPublicActivity;
import com.torvetec.inside.adapter.HouseFllowAdapter;
import com.torvetec.inside.base.BaseFragmentActivity;
import com.torvetec.inside.data.FyData;
import com.torvetec.inside.data.FyzbData;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.data.YjfbData;
import com.torvetec.inside.data.ZlpData;
import com.torvetec.inside.entity.BJZSEntity;
import com.torvetec.inside.entity.FdBean;
import com.torvetec.inside.entity.FllowData;
import com.torvetec.inside.entity.HouseQuoteView;
import com.torvetec.inside.entity.HouseVideoBean;
import com.torvetec.inside.entity.HxtEntity;
import com.torvetec.inside.entity.InvalidPhoneBean;
import com.torvetec.inside.entity.JuJiaoBean;
import com.torvetec.inside.entity.KeyBean;
import com.torvetec.inside.entity.PhoneBean;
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
import com.torvetec.inside.myutils.ImgLoader;
import com.torvetec.inside.myutils.ImgUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.MapUtils;
import com.torvetec.inside.myutils.TextUtil;
import com.torvetec.inside.myutils.WhiteUtils;
import com.torvetec.inside.myutils.ZiDianUtils;
import com.torvetec.inside.net.CallPhoneApi;
import com.torvetec.inside.net.CustomerType;
import com.torvetec.inside.net.OrgApi;
import com.torvetec.inside.net.http.BaseResponse;
import com.torvetec.inside.net.http.CallBack;
import com.torvetec.inside.net.http.HttpUtil;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.phonecall.CallUtils;
import com.torvetec.inside.utils.ConnectUrl;
import com.torvetec.inside.utils.ContactUtils;
import com.torvetec.inside.utils.FlavorUtils;
import com.torvetec.inside.utils.FyPicDownload;
import com.torvetec.inside.utils.JiaMiUtils;
import com.torvetec.inside.utils.JniUtils;
import com.torvetec.inside.utils.MyUtils;
import com.torvetec.inside.widget.ListViewNesting;
import com.torvetec.inside.widget.SupportPopupWindow;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.tortanix.taowulibrary.entity.TwHouseBean;
import com.zhy.view.flowlayout.FlowLayout;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.lang.StringUtils;

/**
 * 房源详情界面
 */

public class HouseDetailsActivity extends BaseFragmentActivity implements OnClickListener {

    /**
     * 网络访问成功
     */
    private static final int DATA_LOAD_COMPLETE = 1;

    /**
     * 当前房源能否电话成功或失败
     */
    private static final int CHECK_PHONE_CALL = 2;

    /**
     * 报价走势加载
     */
    private static final int PRICE_DRAW_LOAD = 4;

    /**
     * 房源聚焦网络回调
     */
    private static final int GET_JU_JIAO = 3;

    /**
     * These message codes only need to differ from each other and from the codes above. Their
     * numeric order means nothing, because the handler switches on each exact value, so a new code
     * must pick an unused number or it will run another branch.
     */
    private static final int GENJIN_LOAD = 5;

    private static final int IMAGE_LOAD_COMPLETE = 6;

    private static final int DAIKAN_ADD = 7;

    private static final int GET_DEVIDE = 8;

    private static final int GET_WUXIAO = 9;

    private static final int ZHOUBIAN_WHAT = 10;

    private static final int CHECK_PUBLISH = 11;

    private static final int REFRESH_DETAIL = 12;

    private static final int CHECK_ROOM_NO = 13;

    private static final int GET_VIDEO = 14;

    private static final int GET_HXT = 15;

    private static final int GET_ZLP = 22;

    private static final int GET_PHONE = 19;

    private static final int SHEN_KEY = 16;

    private static final int TW_HOUSE_ID = 18;

    private static final int TW_HOUSEID_ERROR = 21;

    private String TAG = HouseDetailsActivity.class.getSimpleName();

    /**
     * Read from the HOUSEID extra in initView. It keys the detail, picture, follow-up, focus,
     * commission and room-number requests, so every later load depends on it being present.
     */
    private String houseId;// 房源Id

    /**
     * Comes from the listingid extra when the caller supplies it. Otherwise the DATA_LOAD_COMPLETE
     * branch fills it from the loaded detail before initData2 runs, because the picture, publish
     * and owner-call requests need it.
     */
    private String listingid;

    private String houseImgUrl;// 房源主图

    private HouseFllowAdapter houseFllowAdapter;

    private TextView housename;// 楼盘名称
    private TextView housename2;// 楼盘名称2
    private TextView txtShow;// 房号显示标记

    private TextView housedetail_tv_name;

    private TextView housetypeinfo, houseareainfo, decorateNameinfo, btnLookLpInfo;// 户型,面积,装修情况
    private TextView housepriceinfo;// 总价
    private TextView advDujia, advHouseage, advIssubway, advIssole;// 广告条
    private TextView numinfo;// 编号
    private TextView stateinfo;// 房源状态,
    private TextView zoneinfo;// 所在板块,
    private TextView priceinfo;// 挂牌均价,
    private TextView floornuminfo, housenuminfo;// 楼层，房号
    private TextView housetypeNameinfo;// 所在楼层/总楼层
    private TextView floortypeNameinfo;// 房屋类型
    private TextView totallayerinfo;
    private TextView homeownersnameinfo;// 小学
    private TextView homeownersaddressinfo;// 楼盘地址
    private TextView buildYearStrinfo;// 中学
    private ImageView img_detail_back;// 返回
    private RelativeLayout housedetail_rl_back;
    private TextView createuser;

    private RelativeLayout housequoteview;

    private LinearLayout img_house_more;// 更多
    private ImageButton createuserXX, createuserDX, createuserDH;

    /**
     * Commission steps for this house, written by the worker in getAllDivideInfo. A null or empty
     * list makes the handler retry and makes jumpFenYong refuse to open the commission screen.
     */
    private List<FdBean> fdBeanList;
    /**
     * The step "7" entry of fdBeanList, looked up on the worker right after the list arrives. When
     * the listing is exclusive and this entry has a user id, the handler shows that user as the
     * signer, and checkZiXunEnable compares it with the current user.
     */
    private FdBean onlyBean;

    /**
     * Passed through unchanged from the isNewed extra to both viewing screens and to the
     * self-viewing request.
     */
    private boolean isNewed;
    /**
     * When true, clickShowHouseNo shows the floor and room numbers even for a listing in the
     * unreviewed check status.
     */
    private boolean isCheck;

    private FlowLayout llJuJiao;
    private JuJiaoBean juJiaoBean;

    private KeyBean keyBean;

    private TextView tvChildSchoolName;

    private ImageView housedetail_img_ask;// 加号

    private List<FllowData> fllowList;
    private ListViewNesting genjinList;

    // 收藏
    private LinearLayout mCollect, mCollectFalse;

    private View contentView;

    private PopupWindow popupWindow;

    /**
     * Rows read by drawZouShi for the month labels and price scale. Each row needs quoteDate and
     * totalprice keys, and the same list object is sent as the PRICE_DRAW_LOAD message payload.
     */
    private ArrayList<HashMap<String, Object>> quoteItem = new ArrayList<HashMap<String, Object>>();
    private List<String> monthlist;
    private List<String> houseprice;
    /**
     * Axis scale built by drawZouShi: six steps from zero upward in equal fifths of the highest
     * price.
     */
    private int housetotalprice[] = new int[6];
    private BJZSEntity bjzsEntity;

    private Activity mContext;

    // 下载选择弹窗
    private CustomPopWindow customPopWindow;

    private TextView genjinContentLpname;

    /**
     * Current login user id, captured in initData. It is sent with viewing requests and compared
     * with the exclusive signer and the homeownerschat value in checkZiXunEnable.
     */
    private String userId;

    /**
     * Small viewing-type menu created by showDaiKanView. The three viewing cases in onClick
     * dismiss it first, and they are only reachable from buttons inside it.
     */
    private PopupWindow daikanPW;

    private String deptid;

    private Banner banner;

    private MyJzvdStd videoPlayer;
    private TextView vodeoClose, videoDownload, btnDownload;

    private TextPaint paint;

    private HouseVideoBean houseVideoBean;// 视频信息

    /**
     * Tokenized picture URLs built in IMAGE_LOAD_COMPLETE. The pictures tab, the VR preview,
     * sharing and the banner read them, and the list is cleared before each rebuild so repeated
     * loads do not duplicate entries.
     */
    private List<String> picAddList = new ArrayList<>();
    /**
     * At most one tokenized floor-plan URL, filled by the GET_HXT branch. It is shown by the
     * floor-plan tab and handed to the share sheet.
     */
    private List<String> picHxtList = new ArrayList<>();
    /**
     * Raw picture rows from the server. Each row's picaddress value becomes one entry of
     * picAddList, and the publish action uses its size to report whether pictures exist.
     */
    private ArrayList<HashMap<String, Object>> picList;

    @BindView(R.id.bus)
    TextView bus;
    @BindView(R.id.subway)
    TextView subway;
    @BindView(R.id.hospital)
    TextView hospital;
    @BindView(R.id.education)
    TextView education;
    @BindView(R.id.shopping)
    TextView shopping;
    @BindView(R.id.relaxation)
    TextView relaxation;

    private ImageView mapImage;

    private TextView txtBeside;
    /**
     * Surroundings category sent to HouseAroundActivity. onViewClicked sets it to the clicked
     * label's text just before jumpRim reads it.
     */
    private String type;

    /**
     * Flag extra from the starting intent, turned into an empty string when missing so it is never
     * null.
     */
    private String taskHouse = "";

    /**
     * Set by setData when the listing carries usable coordinates. getScreenshot uses it to show
     * the nearby-houses link again after hiding it for the capture.
     */
    private Boolean hasBeside = false;

    /**
     * Owner numbers, decoded on the worker thread. Once loaded the list is reused:
     * getHomeOwnersPhone2 skips the request and opens the popup directly when it is non-null.
     */
    private List<PhoneBean> phoneBeanList;
    private List<InvalidPhoneBean> invalidPhoneBeanList;
    @BindView(R.id.gyroscopeImageView)
    ImageView gyroscopeImageView;

    @BindView(R.id.btnShowFh)
    LinearLayout btnShowFh;

    @BindView(R.id.rlHxtImage)
    RelativeLayout rlHxtImage;
    @BindView(R.id.house_pic)
    TextView housePic;
    @BindView(R.id.house_type)
    TextView houseType;
    @BindView(R.id.house_vr)
    TextView tvVr;
    @BindView(R.id.tvFace)
    TextView tvFace;
    @BindView(R.id.tvQzbh)
    TextView tvQzbh;
    @BindView(R.id.tvFzxm)
    TextView tvFzxm;

    /**
     * From the isFocused extra. Only when true does the follow-up worker also fetch focus tags and
     * post GET_JU_JIAO.
     */
    private Boolean isFocused = false;

    @BindView(R.id.imgVr)
    ImageView imgVr;
    @BindView(R.id.btnHuanZhuang)
    TextView btnHuanZhuang;

    @BindView(R.id.rlBottom)
    RelativeLayout rlBottom;

    @BindView(R.id.llYxqr)
    LinearLayout llYxqr;
    @BindView(R.id.llSellTrust)
    LinearLayout llSellTrust;
    @BindView(R.id.llQzbh)
    LinearLayout llQzbh;
    @BindView(R.id.llFzxm)
    LinearLayout llFzxm;
    @BindView(R.id.llFollow)
    LinearLayout llFollow;
    @BindView(R.id.tvVideo)
    TextView tvVideo;//视频
    @BindView(R.id.housedetail_rl_ten)
    RelativeLayout rlRemark;
    @BindView(R.id.rlLouCeng)
    RelativeLayout rlLouCeng;
    @BindView(R.id.rlParking)
    RelativeLayout rlParking;
    @BindView(R.id.tvCreateTitle)
    TextView tvCreateTitle;
    @BindView(R.id.llSchool)
    LinearLayout llSchool;
    @BindView(R.id.llZstMap)
    LinearLayout llZstMap;
    @BindView(R.id.tvFeeType)
    TextView tvFeeType;

    /**
     * Optional id from the starting intent. When present, setData starts getZlpTypeState so the
     * status line can add the rental status and link to it.
     */
    private String estateHouseId;
    /**
     * Id of the house on the external share service, written on the OkHttp thread in
     * getTaoWuHouseId before TW_HOUSE_ID is posted, and passed to the share sheet.
     */
    private String shareHouseId;
    /**
     * Built on the main thread while the activity is constructed, so its no-argument constructor
     * binds to the main looper and each case runs on the UI thread. onDestroy sets the field to
     * null, and every worker checks it for null before posting, so late results are dropped after
     * the screen closes.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Entry point after the first detail load. A null payload means the request
                // failed. A non-blank showType blocks viewing and closes the screen when the
                // dialog is dismissed. A blank estate name is treated as a deleted listing.
                case DATA_LOAD_COMPLETE:
                    // 房源详情加载完成
                    sellDetail = (SellDetail) msg.obj;
                    if (null == sellDetail) {
                        HintUtils.showToast(mContext, "当前网络不佳");
                        return;
                    }

                    if (StringUtils.isNotBlank(sellDetail.getShowType())) {
                        HintUtils.showDialog(mContext, "该房源暂时无法查看-" + sellDetail.getShowType(), v -> {
                            ((AlertDialog) v.getTag()).dismiss();
                            finish();
                        });
                    } else {
                        if (StringUtils.isNotBlank(sellDetail.getLpname())) {
                            // Floor, room and unit numbers arrive encoded with the house id as
                            // input. They are decoded once here, before setData and every later
                            // display, reveal or viewing request reads them.
                            sellDetail.setFloornum(WhiteUtils.decode(sellDetail.getFloornum(), sellDetail.getHouseId()));
                            sellDetail.setRoomno(WhiteUtils.decode(sellDetail.getRoomno(), sellDetail.getHouseId()));
                            sellDetail.setUnitno(WhiteUtils.decode(sellDetail.getUnitno(), sellDetail.getHouseId()));
                            setData(sellDetail);
                            // Intent extras win over the detail's listing id. The detail's id is
                            // only a fallback when the caller gave none.
                            if (StringUtils.isBlank(listingid)) {
                                listingid = sellDetail.getListingid();
                            }
                            // initData2 has to run after setData and the listingid fallback,
                            // because its requests use listingid and it reads sellDetail to decide
                            // on the price-trend load.
                            initData2();
                        } else {
                            showToast("该房源已被删除");
                        }
                    }

                    break;
                case CHECK_PHONE_CALL:
                    // 取得当前房源能否电话
                    ResultBean resultBean = (ResultBean) msg.obj;
                    // Status "1" enables the consult-owner icon. "0" disables it and shows the
                    // server's reason. Any other status, including a blank one, disables it
                    // silently, which matches the disabled state set in initView.
                    if ("1".equals(resultBean.getStatus())) {
                        housedetail_img_ask
                                .setImageResource(R.drawable.fy_zxfz);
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
                case GET_JU_JIAO:
                    // 显示聚焦标签
                    llJuJiao.setVisibility(View.VISIBLE);
                    if (StringUtils.isNotBlank(juJiaoBean.getRealestate())) {
                        String[] tags = juJiaoBean.getRealestate().split(",");
                        for (int i = 0; i < tags.length; i++) {
                            // nextInt(16777215) gives a value from 0 to 0xFFFFFE, and the OR sets
                            // the alpha byte to 0xFF. Each tag therefore gets its own fully opaque
                            // random colour, used for both its border and its text.
                            int color = new Random().nextInt(16777215) | 0xff000000;
                            RTextView tagView = new RTextView(mContext);
                            tagView.setText(tags[i]);
                            tagView.setBorderWidth(1, 1, 1);
                            tagView.setBorderColorNormal(color);
                            tagView.setTextColor(color);
                            tagView.setTextSize(13f);
                            tagView.setPadding(3, 1, 3, 1);
                            llJuJiao.addView(tagView);
                        }
                    }
                    break;
                case PRICE_DRAW_LOAD:
                    drawZouShi();
                    break;
                case GENJIN_LOAD:
                    detailFllow();
                    break;
                case IMAGE_LOAD_COMPLETE:

                    // The list is cleared first so this branch can rebuild it without duplicates.
                    // When the server returns no pictures, the download button is hidden and the
                    // banner is left in its layout state.
                    picAddList.clear();
                    if (picList.size() > 0) {
                        for (int i = 0; i < picList.size(); i++) {
                            picAddList.add(MyUtils.getTokenUrl(picList.get(i)
                                    .get("picaddress").toString()));
                        }

                        showBanner(picAddList, "房源图片");
                    } else {
                        btnDownload.setVisibility(View.GONE);
                    }

                    break;
                case DAIKAN_ADD:
                    // 自看添加完成
                    ResultBean daikanResult = (ResultBean) msg.obj;
                    // When the login allows easy going-out, the new record id returned in the
                    // result object opens the picture upload screen for this self-viewing.
                    // Otherwise only the server message is shown.
                    if (DemoApplication.getUserLogin().isEssyGoout()) {
                        String outdetailid = (String) daikanResult.getObj();
                        Intent intent = new Intent(mContext, MyToSeeUploadPictureActivity.class);
                        intent.putExtra("outdetailid", outdetailid);
                        intent.putExtra("waichuType", "自看");
                        intent.putExtra("easygoout", true);
                        startActivity(intent);
                    } else {
                        showToast(daikanResult.getMessage());
                    }
                    break;
                case GET_DEVIDE:
                    // 分佣信息，失败时重试
                    if (fdBeanList == null || fdBeanList.size() == 0) {
                        // An empty or missing commission list logs the house id and asks again.
                        // getAllDivideInfo stops sending once its counter reaches 3, so this
                        // branch causes at most one extra request.
                        Logger.writeErrLog("getAllDivideInfo-Fail-" + houseId);
                        getAllDivideInfo();
                        break;
                    }
                    if (sellDetail != null) {
                        // An exclusive listing with a step "7" user shows that user as the signer.
                        // Otherwise the step "2" user is shown, and both paths store the shown
                        // user id as the creator so the chat button addresses that person.
                        if (sellDetail.getIfexclusive().equals("Y") && onlyBean != null && StringUtils.isNotBlank(onlyBean.getUserId())) {
                            tvCreateTitle.setText("独家签署人：");
                            createuser.setText(OrgUtil.getOrgEntity(onlyBean.getUserId()).getOrgName() + "  " + OrgUtil.getUserName(onlyBean.getUserId()));
                            sellDetail.setCreateuserId(onlyBean.getUserId());
                        } else {
                            // getFdBeanByStep never returns null; a missing step gives an empty
                            // FdBean. When no name resolves for its user id, the creator text is
                            // cleared and the chat, call and SMS buttons are hidden.
                            FdBean fdBean = getFdBeanByStep("2");
                            String userName = OrgUtil.getUserName(fdBean.getUserId());
                            if (StringUtils.isNotEmpty(userName)) {
                                createuser.setText(OrgUtil.getOrgEntity(fdBean.getUserId()).getOrgName() + "  " + userName);
                                sellDetail.setCreateuserId(fdBean.getUserId());
                            } else {
                                createuser.setText("");
                                createuserXX.setVisibility(View.GONE);
                                createuserDH.setVisibility(View.GONE);
                                createuserDX.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
                case CHECK_PUBLISH:
                    ResultBean resultBean2 = (ResultBean) msg.obj;
                    // Only status "1" stores the published flag. shareHouseTaowu checks it for the
                    // string "true", and a blank value, the initial state, makes sharing do
                    // nothing.
                    if ("1".equals(resultBean2.getStatus())) {
                        isPublihsh = (String) resultBean2.getObj();
                    }
                    break;
                case REFRESH_DETAIL:
                    // A null payload means the refresh failed and sellDetail still holds the
                    // previous detail, so the price stays as shown.
                    if (msg.obj == null) {
                        break;
                    }
                    if (StringUtils.isBlank(sellDetail.getTotalprice())) {
                        housepriceinfo.setText("无");
                    } else {
                        Double t = Double.parseDouble(sellDetail.getTotalprice());
                        String feeType = StringUtils.isBlank(sellDetail.getFeeMethodName()) ? "" : "(" + sellDetail.getFeeMethodName() + ")";
                        // Same formatting as setData, but the fee method is appended to the shown
                        // text and left out of the share text. For example, 150 with fee method F
                        // gives "150.0万(F)" on screen and "150.0万" for sharing, while 1200000
                        // gives "1200000万(F)".
                        if (t > 999999) {
                            priceStr = t.intValue() + "万" + feeType;
                            priceShareStr = t.intValue() + "万";
                        } else {
                            priceStr = t + "万" + feeType;
                            priceShareStr = t + "万";
                        }
                        housepriceinfo.setText(priceStr);
                    }
                    break;
                case CHECK_ROOM_NO:
                    hideLoading();
                    ResultBean resultBean3 = (ResultBean) msg.obj;
                    // The server allows revealing the numbers only on status "1". The next step
                    // may still require a follow-up record, which checkIsNeedFllow decides. A
                    // blank status is treated as a network failure.
                    if ("1".equals(resultBean3.getStatus())) {
                        checkIsNeedFllow();
                    } else {
                        if (StringUtils.isNotBlank(resultBean3.getStatus())) {
                            HintUtils.showToast(mContext, resultBean3.getMessage());
                        } else {
                            HintUtils.showToast(mContext, "当前网络不佳");
                        }
                    }

                    break;
                case GET_HXT:
                    //获取楼盘户型图
                    HxtEntity hxtEntity = (HxtEntity) msg.obj;
                    if (hxtEntity != null) {
                        // Clearing before adding keeps at most one floor-plan URL. A null entity
                        // leaves the list as it was.
                        picHxtList.clear();

                        if (StringUtils.isNotBlank(hxtEntity.getWaterpicaddress())) {
                            picHxtList.add(MyUtils.getTokenUrl(hxtEntity.getWaterpicaddress()));
                        }

                    }
                    break;
                case GET_PHONE:
                    //显示房主信息弹窗
                    showHouseStyle();
                    break;

                case SHEN_KEY:
                    ResultBean resultBean5 = (ResultBean) msg.obj;
                    // A successful key application reloads the key record, which opens the key
                    // popup again with the new state.
                    if ("1".equals(resultBean5.getStatus())) {
                        showToast("申请成功");
                        getKeysByStore();
                    } else {
                        showToast(resultBean5.getMessage());
                    }
                    break;
                case GET_ZLP:
                    //显示租赁盘状态
                    List<ZlpStateBean> zlpStateBeanList = (List<ZlpStateBean>) msg.obj;
                    // Only the first entry whose house type id is "r" is shown. Later entries and
                    // other types are ignored.
                    if (zlpStateBeanList != null && zlpStateBeanList.size() > 0) {
                        for (int i = 0; i < zlpStateBeanList.size(); i++) {
                            if ("r".equals(zlpStateBeanList.get(i).getHouseTypeId())) {
                                showHouseStatus(zlpStateBeanList.get(i));
                                break;
                            }
                        }
                    }
                    break;
                //淘屋网需要
                case TW_HOUSE_ID:
                    // shareHouseId was set on the network thread before this message was posted,
                    // so the share sheet built here can carry it.
                    showShareWindow(true);
                    break;
                case TW_HOUSEID_ERROR:
                    showToast("获取TwHouseId失败");
                    break;
                default:
                    break;

            }
        }

    };

    /**
     * 显示房源状态
     *
     * @param zlpStateBean
     */
    private void showHouseStatus(final ZlpStateBean zlpStateBean) {
        // The sale status name and the rental status from the dictionary are joined with a slash.
        // The underline marks the line as a link to the rental detail.
        stateinfo.setText(sellDetail.getSalestatusName() + "/" + ZiDianUtils.getInstance().getHouseStatus(zlpStateBean.getHouseState()));
        stateinfo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        stateinfo.getPaint().setAntiAlias(true);//抗锯齿
        stateinfo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, RentalDetailActivity.class);
                // The rental entry's own house id opens the rental screen, and the sale listing id
                // goes along as houseNo.
                intent.putExtra("HOUSEID", zlpStateBean.getHouseId());
                intent.putExtra("houseNo", sellDetail.getListingid());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.house_details);
        // Views must be bound before initView, which reads bound fields such as rlBottom and
        // llFollow for the member-only layout.
        ButterKnife.bind(this);
        // initView reads the intent extras that initData's worker needs, such as houseId, so it
        // must run first.
        initView();
        initData();
    }

    /**
     * titleStr holds the full title used once numbers are revealed or in white mode. houseageStr
     * holds the property-age label appended to every title variant. featureStr only gathers
     * feature words in setData.
     */
    private String titleStr = "", featureStr = "", houseageStr = "";
    /**
     * Price text without the fee method, swapped in only while getScreenshot captures the layout.
     */
    private String priceShareStr = "";// 分享用

    private void initData() {
        // The login ids are captured once here and reused for viewing requests and the consult
        // checks.
        userId = DemoApplication.getUserLogin().getUserId();
        deptid = DemoApplication.getUserLogin().getDeptId();
        new Thread() {
            public void run() {
                // The worker assigns the field before posting, and the same object travels as the
                // message payload. A null result is still posted so the handler can report a poor
                // network.
                sellDetail = new GetDate(mContext).getCsDetail(houseId);
                if (mHandler != null) {
                    mHandler.obtainMessage(DATA_LOAD_COMPLETE, sellDetail)
                            .sendToTarget();
                }
            }
        }.start();

    }

    /**
     * Used after the commission screen returns OK. A failed load keeps the old detail instead of
     * replacing it with null, and the handler only reformats the price.
     */
    private void refreshDetail() {
        new Thread() {
            public void run() {
                SellDetail detail = new GetDate(mContext).getCsDetail(houseId);
                if (detail != null) {
                    sellDetail = detail;
                }
                if (mHandler != null) {
                    mHandler.obtainMessage(REFRESH_DETAIL, detail)
                            .sendToTarget();
                }
            }
        }.start();
    }

    /**
     * Starts the second wave of loads, which run in parallel on separate threads. Their handler
     * messages can arrive in any order, so each handler branch works on its own. sellDetail must
     * already be set, because this method reads it directly.
     */
    @SuppressWarnings("unchecked")
    private void initData2() {
        // 取得房源图片信息
        new Thread() {
            public void run() {
                GetDate getDate = new GetDate(HouseDetailsActivity.this);
                picList = getDate.getPicByHouseId(houseId, listingid);
                if (mHandler != null) {
                    mHandler.obtainMessage(IMAGE_LOAD_COMPLETE, picList)
                            .sendToTarget();
                }
            }
        }.start();

        new Thread() {
            public void run() {
                ResultBean resultBean = YjfbData.getInstance().isPublishedHouse(listingid, "s");
                if (mHandler != null) {
                    mHandler.obtainMessage(CHECK_PUBLISH, resultBean)
                            .sendToTarget();
                }
            }
        }.start();

        new Thread() {
            public void run() {
                super.run();
                // 取得当前房源能否电话
                ResultBean results = FyData.getInstance().getHomeOwnersCall(listingid, "s");
                if (mHandler != null) {
                    mHandler.obtainMessage(CHECK_PHONE_CALL, results)
                            .sendToTarget();
                }
            }
        }.start();

        new Thread() {
            public void run() {
                super.run();
                // 取得跟进信息
                fllowList = new GetDate(HouseDetailsActivity.this).getHouseFollow(houseId, 1, true);
                if (mHandler != null) {
                    mHandler.obtainMessage(GENJIN_LOAD, fllowList)
                            .sendToTarget();
                }

                // The focus query runs on the same thread only after the follow-up request
                // finishes, and only for screens opened with isFocused.
                if (isFocused) {
                    FyData fyData = FyData.getInstance();
                    // 取得聚焦查询
                    juJiaoBean = fyData.getFangyuanJujiao(houseId);
                    if (mHandler != null) {
                        mHandler.obtainMessage(GET_JU_JIAO).sendToTarget();
                    }
                }


            }
        }.start();

        // Business listings hide the trend map, schools, parking and floor rows and skip the
        // price-trend request, so PRICE_DRAW_LOAD is never posted for them.
        if (sellDetail.isBusinessHouse()) {
            llZstMap.setVisibility(View.GONE);
            llSchool.setVisibility(View.GONE);
            rlParking.setVisibility(View.GONE);
            rlLouCeng.setVisibility(View.GONE);
        } else {
            // 房价走势图
            new Thread() {
                public void run() {
                    // 取得房价走势数据
                    bjzsEntity = new GetDate(HouseDetailsActivity.this).getFyLpZoneAvgPrice(houseId, sellDetail.getLpid(), sellDetail.getZoneId());
                    if (mHandler != null) {
                        mHandler.obtainMessage(PRICE_DRAW_LOAD, quoteItem)
                                .sendToTarget();
                    }
                }
            }.start();
        }

        //取得分佣信息
        getAllDivideInfo();
    }

    //取得分佣信息
    private int getDivideTimes;//获取失败时重试

    /**
     * Counts every call, including the first. Calls one and two send a request; from the third
     * call on nothing is sent, so at most two requests go out even though the handler asks again
     * after each empty result.
     */
    private void getAllDivideInfo() {
        getDivideTimes++;//最多请求两次

        if (getDivideTimes < 3) {
            new Thread() {
                public void run() {
                    fdBeanList = FyData.getInstance().getAllDivideInfo(houseId, "s");
                    if (fdBeanList != null) {
                        // Looked up on the worker right after the list arrives, so onlyBean is
                        // ready before the handler runs GET_DEVIDE.
                        onlyBean = getFdBeanByStep("7");
                    }
                    if (mHandler != null) {
                        mHandler.obtainMessage(GET_DEVIDE).sendToTarget();
                    }
                }
            }.start();
        }


    }

    /**
     * Returns the first entry whose step equals the argument. When nothing matches, or the list is
     * null, it returns a new empty FdBean rather than null, so callers can read its user id
     * without a null check on the bean.
     */
    private FdBean getFdBeanByStep(String step) {
        if (fdBeanList != null) {
            for (int i = 0; i < fdBeanList.size(); i++) {
                if (step.equals(fdBeanList.get(i).getStep())) {
                    return fdBeanList.get(i);
                }
            }
        }

        return new FdBean();
    }

    private void showBanner(final List<String> picList, String title) {
        // Resets the image behind the banner to the no-picture placeholder, because the VR tab may
        // have loaded a picture into the same view.
        gyroscopeImageView.setImageDrawable(getDrawable(R.drawable.fy_banner_zwtp));
        // An empty list hides the banner, so the placeholder shows through.
        if (picList.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            banner.setImages(picList);
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {

                    // A tap opens the full list in the enlarged viewer at the tapped position.
                    ImgUtils.enlargeImage(mContext, picList, position, true);
                }
            });
            banner.start();
        } else {
            banner.setVisibility(View.GONE);
        }

    }

    private void getKeysByStore() {
        // Nothing is requested without a listing id. A success with a null key is reported the
        // same way as a failure.
        if (StringUtils.isNotBlank(listingid)) {
            ZlpData.getInstance().getKeysByStore(listingid, new WebCallback<KeyBean>() {
                @Override
                public void onSuccess(KeyBean keyBean) {
                    HouseDetailsActivity.this.keyBean = keyBean;
                    if (HouseDetailsActivity.this.keyBean != null) {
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

    public void initView() {
        mContext = this;
        Intent intent = getIntent();
        // A missing Flag extra becomes an empty string, so later reads need no null check.
        taskHouse = intent.getStringExtra("Flag");
        if (taskHouse == null)
            taskHouse = "";
        houseId = intent.getStringExtra("HOUSEID");
        listingid = intent.getStringExtra("listingid");
        houseImgUrl = intent.getStringExtra("houseImgUrl");
        isNewed = intent.getBooleanExtra("isNewed", false);
        isCheck = intent.getBooleanExtra("isCheck", false);

        isFocused = intent.getBooleanExtra("isFocused", false);
        estateHouseId = intent.getStringExtra("estateHouseId");

        housename = (TextView) findViewById(R.id.housedetail_tv_housename);

        housename2 = (TextView) findViewById(R.id.housedetail_tv_housename2);

        txtShow = (TextView) findViewById(R.id.txtShow);

        banner = (Banner) findViewById(R.id.banner);
        // Banner images load through BannerImgLoader and rotate every 3000 ms.
        banner.setImageLoader(new BannerImgLoader());
        banner.setDelayTime(3000);// 三秒轮播
        genjinContentLpname = (TextView) findViewById(R.id.genjin_content_lpname);
        housedetail_tv_name = (TextView) findViewById(R.id.housedetail_tv_name);
        housetypeinfo = (TextView) findViewById(R.id.housedetail_tv_housetype);
        housepriceinfo = (TextView) findViewById(R.id.housedetail_tv_houseprice);
        houseareainfo = (TextView) findViewById(R.id.housedetail_tv_housearea);
        advDujia = (TextView) findViewById(R.id.housedetail_tv_adv_dujia);
        advHouseage = (TextView) findViewById(R.id.housedetail_tv_adv_houseage);
        advIssubway = (TextView) findViewById(R.id.housedetail_tv_adv_issubway);
        advIssole = (TextView) findViewById(R.id.housedetail_tv_adv_issole);
        numinfo = (TextView) findViewById(R.id.housedetail_tv_numinfo);
        stateinfo = (TextView) findViewById(R.id.housedetail_tv_stateinfo);
        zoneinfo = (TextView) findViewById(R.id.housedetail_tv_zoneinfo);
        priceinfo = (TextView) findViewById(R.id.housedetail_tv_priceinfo);
        floornuminfo = (TextView) findViewById(R.id.housedetail_tv_floornuminfo);
        housenuminfo = (TextView) findViewById(R.id.housedetail_tv_housenuminfo);
        housetypeNameinfo = (TextView) findViewById(R.id.housedetail_tv_housetypeNameinfo);
        decorateNameinfo = (TextView) findViewById(R.id.housedetail_tv_decorateNameinfo);
        floortypeNameinfo = (TextView) findViewById(R.id.housedetail_tv_floortypeNameinfo);
        totallayerinfo = (TextView) findViewById(R.id.housedetail_tv_totallayerinfo);
        homeownersnameinfo = (TextView) findViewById(R.id.housedetail_tv_homeownersnameinfo);
        buildYearStrinfo = (TextView) findViewById(R.id.housedetail_tv_buildYearStrinfo);
        homeownersaddressinfo = (TextView) findViewById(R.id.housedetail_tv_homeownersaddressinfo);
        btnLookLpInfo = (TextView) findViewById(R.id.btnLookLpInfo);
        housedetail_rl_back = (RelativeLayout) findViewById(R.id.housedetail_rl_back);
        housequoteview = (RelativeLayout) findViewById(R.id.housequoteview);
        llJuJiao = findViewById(R.id.llJuJiao);
        mCollect = (LinearLayout) findViewById(R.id.collect_img);
        mCollectFalse = (LinearLayout) findViewById(R.id.collect_false_img);
        img_house_more = (LinearLayout) findViewById(R.id.housedetail_rl_more);
        img_detail_back = (ImageView) findViewById(R.id.housedetail_img_back);
        mapImage = (ImageView) findViewById(R.id.mapImage);
        housedetail_img_ask = (ImageView) findViewById(R.id.housedetail_img_ask);
        genjinList = (ListViewNesting) findViewById(R.id.genjinList);

        createuser = (TextView) findViewById(R.id.createuser);
        createuserXX = (ImageButton) findViewById(R.id.createuserXX);
        createuserDX = (ImageButton) findViewById(R.id.createuserDX);
        createuserDH = (ImageButton) findViewById(R.id.createuserDH);

        vodeoClose = findViewById(R.id.vodeoClose);
        videoDownload = findViewById(R.id.videoDownload);
        btnDownload = findViewById(R.id.btnDownload);

        txtBeside = (TextView) findViewById(R.id.txtBeside);

        tvChildSchoolName = findViewById(R.id.tvChildSchoolName);

        txtBeside.setVisibility(View.GONE);
        txtBeside.setOnClickListener(this);

        mCollect.setOnClickListener(this);
        mCollectFalse.setOnClickListener(this);
        housedetail_img_ask.setOnClickListener(this);
        img_detail_back.setOnClickListener(this);
        img_house_more.setOnClickListener(this);
        housedetail_rl_back.setOnClickListener(this);
        createuserXX.setOnClickListener(this);
        createuserDH.setOnClickListener(this);
        createuserDX.setOnClickListener(this);
        advIssubway.setOnClickListener(this);
        btnLookLpInfo.setOnClickListener(this);
        housename.setOnClickListener(this);
        // The consult icon starts disabled. Only a CHECK_PHONE_CALL status of "1" enables it.
        housedetail_img_ask.setImageResource(R.drawable.fyjb);
        housedetail_img_ask.setClickable(false);

        videoPlayer = findViewById(R.id.videoPlayer);
        // These are static settings on the player class, so they apply to every player in the app,
        // not just this screen: no toolbar, and fullscreen locked to landscape.
        MyJzvdStd.TOOL_BAR_EXIST = false;
        MyJzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

        vodeoClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing releases every player, not just this one, and then hides the player, its
                // close button and the download button together.
                MyJzvdStd.releaseAllVideos();
                videoPlayer.setVisibility(View.GONE);
                vodeoClose.setVisibility(View.GONE);
                videoDownload.setVisibility(View.GONE);
            }
        });

        /**
         * 视频下载
         */
        videoDownload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String videoUrl = houseVideoBean.getVideoPath();

                if (StringUtils.isNotBlank(videoUrl)) {

                    // A video type of "1" means the stored path is already a full address. Any
                    // other type is joined to the video server prefix, so a path "a/b.mp4" becomes
                    // videoServer + "a/b.mp4". This handler reads houseVideoBean without a null
                    // check.
                    if (!"1".equals(houseVideoBean.getVideoType())) {
                        videoUrl = ConnectUrl.videoServer + houseVideoBean.getVideoPath();
                    }

                    FileUtil.downLoadVideo(videoUrl, mContext);
                } else {
                    showToast("下载地址不正确");
                }
            }
        });

        btnDownload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDownloadPopup();
            }
        });

        // Member mode shows the bottom action bar, the more menu, the reveal-number control, the
        // intent row, the follow-ups and the remarks. Without it, all six are hidden.
        if (ConnectUrl.isVip) {
            rlBottom.setVisibility(View.VISIBLE);
            img_house_more.setVisibility(View.VISIBLE);
            btnShowFh.setVisibility(View.VISIBLE);
            llYxqr.setVisibility(View.VISIBLE);
            llFollow.setVisibility(View.VISIBLE);
            rlRemark.setVisibility(View.VISIBLE);
        } else {
            rlBottom.setVisibility(View.GONE);
            img_house_more.setVisibility(View.GONE);
            btnShowFh.setVisibility(View.GONE);
            llYxqr.setVisibility(View.GONE);
            llFollow.setVisibility(View.GONE);
            rlRemark.setVisibility(View.GONE);

        }
    }

    @SuppressLint("WrongConstant")
    private void showDownloadPopup() {

        // The menu drops down under the download button. The dimmed background is off here, unlike
        // the centred popups, which dim the window.
        customPopWindow =
                new CustomPopWindow.PopupWindowBuilder(mContext)
                        .setView(R.layout.extended3)
                        .enableBackgroundDark(false)
                        .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .create()
                        .showAsDropDown(btnDownload, 0, 0);

        View img = customPopWindow.find(R.id.btnImg);
        img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dismiss();
                // Permission code 11103 guards downloading the listing's pictures (true), and
                // 11104 below guards its video (false).
                if (PermitUtils.checkPermit(mContext, "11103")) {
                    new FyPicDownload().downloadFyPic(listingid, true);
                }
            }
        });

        View video = customPopWindow.find(R.id.btnVideo);
        video.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dismiss();

                if (PermitUtils.checkPermit(mContext, "11104")) {
                    new FyPicDownload().downloadFyPic(listingid, false);
                }
            }
        });
    }

    /**
     * 返回键监听，防止视频播放时退出界面
     */
    @Override
    public void onBackPressed() {
        // When the player consumes the back press, for example by leaving fullscreen, the activity
        // stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Rebuilds the axis data from quoteItem and then adds either an empty-state hint or a
     * HouseQuoteView, which draws from bjzsEntity. Each call adds a new child to housequoteview.
     */
    private void drawZouShi() {

        monthlist = new ArrayList<>();
        for (int i = 0; i < quoteItem.size(); i++) {

            String dateTime = quoteItem.get(i).get("quoteDate").toString();

            // Drops the first five characters of each quote date, for example the year and
            // separator of a yyyy-MM-dd value, leaving month and day as the axis label.
            String subDate = dateTime.substring(5, dateTime.length());

            monthlist.add(subDate);
        }
        houseprice = new ArrayList<>();

        int maxNum = 0;
        for (int j = 0; j < quoteItem.size(); j++) {
            double housepriceNum = 0.0;
            // A blank price counts as 0.0 and still adds a label, so the month and price lists
            // stay the same length and aligned.
            if (StringUtils.isNotBlank(quoteItem.get(j).get("totalprice")
                    .toString())) {
                housepriceNum = Double.parseDouble(quoteItem.get(j)
                        .get("totalprice").toString());
                if (maxNum < housepriceNum) {
                    // The highest price is truncated to an int for the scale. For example, 312.7
                    // gives 312.
                    maxNum = new Double(housepriceNum).intValue();
                }
            }
            houseprice.add(housepriceNum + "");
        }

        for (int j = 0; j < housetotalprice.length; j++) {
            if (maxNum == 0) {
                housetotalprice = new int[]{0, 50, 100, 150, 200, 250, 300};
            }
            if (j == 0) {
                housetotalprice[j] = 0;
                continue;
            }
            // Each step adds a fifth of the highest price with integer division. A highest price
            // of 300 gives 0, 60, 120, 180, 240, 300; one of 312 gives steps of 62, ending at 310.
            housetotalprice[j] = housetotalprice[j - 1] + maxNum / 5;

        }

        // && binds tighter than ||, so the hint is shown when the entity or its data is missing,
        // or when the house, estate and zone series are all empty. One non-empty series is enough
        // to draw the chart.
        if (bjzsEntity == null || bjzsEntity.getData() == null || bjzsEntity.getData().getHouse().size() == 0 && bjzsEntity.getData().getLoupan().size() == 0 && bjzsEntity.getData().getZone().size() == 0) {
            TextView textView = new TextView(mContext);
            textView.setHint("当前不存在房价走势");

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The hint and the chart use the same 100 top and 30 left margins, leaving room for
            // the section title above.
            params.topMargin = 100;
            params.leftMargin = 30;
            housequoteview.addView(textView, params);
            return;
        }

        HouseQuoteView houseQuoteView = new HouseQuoteView(this);
        houseQuoteView.setBjzsEntity(bjzsEntity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = 100;
        params.leftMargin = 30;
        params.rightMargin = 0;
        params.bottomMargin = 0;
        housequoteview.addView(houseQuoteView, params);

    }

    /**
     * 设置闪烁
     */
    private void setFlickerAnimation(ImageView imageView) {
        // Fades between full opacity and 0.6 over 750 ms with ease-in and ease-out, reversing
        // forever, so one full pulse takes 1.5 s. setAnimation only attaches it; it starts when
        // the view is next drawn.
        Animation alphaAnimation = new AlphaAnimation(1f, 0.6f);
        alphaAnimation.setDuration(750);
        alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        imageView.setAnimation(alphaAnimation);

    }

    /**
     * Each screen keeps its own house's detail, so a detail opened from this one leaves it alone.
     * Worker threads also assign it before they post, so it can change while the handler is
     * reading it.
     */
    public SellDetail sellDetail;


    /**
     * Fills every static field of the screen from a decoded detail and starts the follow-on loads
     * that depend on it: invalid numbers, floor plan, video and rental status. The
     * DATA_LOAD_COMPLETE branch calls it once, after decoding the floor, room and unit numbers.
     */
    public void setData(final SellDetail sellDetail) {
        if (StringUtils.isBlank(sellDetail.getPhoneNumber())) {
            // Invalid numbers are only fetched when the detail has no phone number, so the owner
            // popup can offer the invalid list instead.
            getHouseInvalidPhones();
        }

        // The flag is parsed as an int. A positive value means matching customers exist, which
        // shows the active button that opens the matching screen. Otherwise the inactive button
        // only shows a toast.
        if (Integer.parseInt(sellDetail.getFlag()) > 0) {
            mCollectFalse.setVisibility(View.GONE);
            mCollect.setVisibility(View.VISIBLE);

        } else {
            mCollectFalse.setVisibility(View.VISIBLE);
            mCollect.setVisibility(View.GONE);
        }

        // 跟进信息
        genjinContentLpname.setText("房源跟进内容：");

        if (sellDetail.isBusinessHouse()) {
            housedetail_tv_name.setText("房源详情");
        } else {
            housedetail_tv_name.setText(sellDetail.getLpname());
        }

        // 广告条是否显示

        // 房主满2年/未满2年
        if (StringUtils.isNotBlank(sellDetail.getIftwoyears())) {
            // Age codes: "1" under two years, "2" two years, "3" five years and sole property, "5"
            // five years not sole. Any other non-blank code leaves the label's layout text and
            // visibility unchanged but still makes it bold.
            if (sellDetail.getIftwoyears().equals("1")) {
                advHouseage.setText("未满两年");
                advHouseage.setVisibility(View.VISIBLE);
                houseageStr = "未满两年";
            } else if (sellDetail.getIftwoyears().equals("2")) {
                featureStr += "满两年";
                advHouseage.setText("满两年");
                advHouseage.setVisibility(View.VISIBLE);
                houseageStr = "满两年";
            } else if (sellDetail.getIftwoyears().equals("3")) {
                featureStr += "满五唯一";
                advHouseage.setText("满五唯一");
                advHouseage.setVisibility(View.VISIBLE);
                houseageStr = "满五唯一";
            } else if (sellDetail.getIftwoyears().equals("5")) {
                featureStr += "满五不唯一";
                advHouseage.setText("满五不唯一");
                advHouseage.setVisibility(View.VISIBLE);
                houseageStr = "满五不唯一";
            }
            paint = advHouseage.getPaint();
            paint.setFakeBoldText(true);
        } else {
            advHouseage.setVisibility(View.GONE);
        }

        // Business listings show the house name in a second title view and hide the reveal
        // control, because they have no floor and room numbers.
        if (sellDetail.isBusinessHouse()) {
            txtShow.setVisibility(View.GONE);
            housename.setVisibility(View.GONE);
            housename2.setVisibility(View.VISIBLE);
            housename2.setText(sellDetail.getHousename());
        } else {
            housename.setVisibility(View.VISIBLE);
            housename2.setVisibility(View.GONE);

            if (StringUtils.isNotBlank(sellDetail.getLpname())) {
                // Mode 2 builds the full title, presumably with building details. It is kept in
                // titleStr and only shown in white mode or after the numbers are revealed.
                titleStr = WhiteUtils.getHouseDetail(2, sellDetail);
                showLpText();
                paint = housename.getPaint();
                paint.setFakeBoldText(true);
            } else {
                housename.setVisibility(View.GONE);
            }
        }

        // This rebinds the field to a different view than the one found in initView, so every
        // later write, including REFRESH_DETAIL and getScreenshot for the price, goes to these
        // info views.
        housetypeinfo = (TextView) findViewById(R.id.housedetail_tv_housetypeinfo);
        houseTypeStr = WhiteUtils.getHouseType(sellDetail.getRoomNum(), sellDetail.getHallNum(), "");
        // The screen shows rooms and halls only; the share text version also includes toilets.
        shareHouseTypeStr = WhiteUtils.getHouseType(sellDetail.getRoomNum(), sellDetail.getHallNum(), sellDetail.getToiletNum());
        if (StringUtils.isNotBlank(houseTypeStr)) {
            housetypeinfo.setText(houseTypeStr);
        } else {
            housetypeinfo.setText("无");
        }

        housepriceinfo = (TextView) findViewById(R.id.housedetail_tv_housepriceinfo);
        if (StringUtils.isBlank(sellDetail.getTotalprice())) {
            housepriceinfo.setText("无");
        } else {
            Double t = Double.parseDouble(sellDetail.getTotalprice());
            // Totals above 999999 are shown as whole numbers, and smaller ones keep the double
            // form. For example, 85.5 shows "85.5万", 120 shows "120.0万", and 1200000 shows
            // "1200000万".
            if (t > 999999) {
                priceStr = t.intValue() + "万";
                priceShareStr = t.intValue() + "万";
            } else {
                priceStr = t + "万";
                priceShareStr = t + "万";
            }
            housepriceinfo.setText(priceStr);
        }
        if (StringUtils.isNotBlank(sellDetail.getFeeMethodName())) {
            tvFeeType.setText(sellDetail.getFeeMethodName());
        } else {
            tvFeeType.setText("");
        }

        houseareainfo = (TextView) findViewById(R.id.housedetail_tv_houseareainfo);
        if (StringUtils.isBlank(sellDetail.getArea())) {
            houseareainfo.setText("无");
        } else {
            houseareainfo.setText(sellDetail.getArea() + "m²");
        }

        if (StringUtils.isNotBlank(sellDetail.getDirectionName())) {
            tvFace.setText(sellDetail.getDirectionName());
        } else {
            tvFace.setText("");
        }

        numinfo.setText(sellDetail.getListingid());

        if (StringUtils.isNotEmpty(sellDetail.getUnitprice())) {
            // The unit price is divided by 10000 and switches to the larger unit only above 1. For
            // example, 25000 shows "2.5万/平米", while 8000 and exactly 10000 show the raw value with
            // "元/平米".
            double unitPriceInWan = Double.parseDouble(sellDetail.getUnitprice()) / 10000;

            if (unitPriceInWan > 1) {
                priceinfo.setText(unitPriceInWan + "万/平米");
            } else {
                priceinfo.setText(sellDetail.getUnitprice() + "元/平米");
            }
        } else {
            priceinfo.setText("暂无");
        }
        zoneinfo.setText(sellDetail.getZoneName());
        stateinfo.setText(sellDetail.getSalestatusName());

        if (StringUtils.isNotBlank(sellDetail.getBuildingsYearStr())) {
            totallayerinfo.setText(sellDetail.getBuildingsYearStr() + "年");
        } else {
            totallayerinfo.setText("无");
        }

        String currentfloor = sellDetail.getCurrentfloor();
        if (!BizHouseUtil.isBusinessHouse(sellDetail.getFloortypeId())) {
            // For non-business listings, a config value of "1" replaces the exact floor with a
            // low, middle or high band.
            String isDiv = SysConfigUtils.getSysConfig().getFloorUnShow();
            if ("1".equals(isDiv)) {
                try {
                    int totallayer = Integer.parseInt(sellDetail.getTotallayer());
                    int currentFloor = Integer.parseInt(sellDetail.getCurrentfloor());
                    // Integer division sets the bands. With 18 floors, floors up to 6 are low,
                    // from 12 up are high, and 7 to 11 are middle; with 10 floors, up to 3 is low
                    // and from 6 up is high. If either value fails to parse, the exact floor is
                    // kept.
                    if (currentFloor <= totallayer / 3) {
                        currentfloor = "低";
                    } else if (currentFloor >= totallayer * 2 / 3) {
                        currentfloor = "高";
                    } else {
                        currentfloor = "中";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        housetypeNameinfo.setText(currentfloor + "/" + sellDetail.getTotallayer());
        decorateNameinfo.setText(sellDetail.getDecorateName());

        if (StringUtils.isNotBlank(sellDetail.getHousetypeName())) {
            floortypeNameinfo.setText(sellDetail.getFloortypeName() + "-" + sellDetail.getHousetypeName());
        } else {
            floortypeNameinfo.setText(sellDetail.getFloortypeName());
        }

        if (StringUtils.isNotBlank(sellDetail.getChildSchoolName())) {
            tvChildSchoolName.setText(sellDetail.getChildSchoolName());
        }

        // 学区--小学
        if (StringUtils.isNotBlank(sellDetail.getPrimarySchoolName())) {
            homeownersnameinfo.setText(sellDetail.getPrimarySchoolName());
        }

        // 学区--中学
        if (StringUtils.isNotBlank(sellDetail.getHighSchoolName())) {
            buildYearStrinfo.setText(sellDetail.getHighSchoolName());
        }

        homeownersaddressinfo.setText(sellDetail.getLpaddress());
        TextView parkinginfo = findViewById(R.id.housedetail_tv_parkinginfo);
        parkinginfo.setText(sellDetail.getParking());

        TextView note = findViewById(R.id.housedetail_tv_remarksinfo);
        note.setText(sellDetail.getRemarks());
        note.setOnClickListener(this);
        ((TextView) findViewById(R.id.housequote_titles)).setText(sellDetail
                .getLpname() + "房价走势");

        // In the status the code treats as unreviewed, floor and room start masked. This check
        // does not look at isCheck, unlike the reveal path.
        if (sellDetail.getCheckstatus().equals(
                "BBA5EE6520574210B8B6EA1C941ED81E")) {
            floornuminfo.setText("****");
            housenuminfo.setText("****");
        }

        // Key status "1" or "2" shows the key tag. The tag is clickable and opens the key record.
        if ("1".equals(sellDetail.getKeyStatus()) || "2".equals(sellDetail.getKeyStatus())) {
            featureStr += ",有钥匙";
            advIssubway.setText("有钥匙");
            advIssubway.setVisibility(View.VISIBLE);
        } else {
            advIssubway.setVisibility(View.GONE);
        }


        // Either a primary or a high school id is enough to show the school-district tag.
        if (StringUtils.isNotBlank(sellDetail.getPrimarySchoolId()) || StringUtils.isNotBlank(sellDetail.getHighSchoolId())) {
            advIssole.setVisibility(View.VISIBLE);
            advIssole.setText("学区");
            featureStr += ",学区";
        } else {
            advIssole.setVisibility(View.GONE);
        }

        if (sellDetail.getIfexclusive().equals("Y")) {
            advDujia.setVisibility(View.VISIBLE);
            advDujia.setText("独家");
            featureStr += ",独家";
        } else {
            advDujia.setVisibility(View.GONE);
        }

        // 跟进记录
        findViewById(R.id.housedetail_rl_gen).setOnClickListener(
                new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent(HouseDetailsActivity.this,
                                HouseDetailFollow.class);
                        intent.putExtra("houseId", houseId);
                        intent.putExtra("genjin_lpname", sellDetail.getLpname());
                        startActivity(intent);
                    }
                });


        // 加载户型图

        int showItemNum = 1;
        //户型图
        if (StringUtils.isNotBlank(sellDetail.getApartmentpicId())) {
            showItemNum++;
            getHxtUrl();
            houseType.setVisibility(View.VISIBLE);
        } else {
            houseType.setVisibility(View.GONE);
        }

        //视频
        if ("1".equals(sellDetail.getIshavevideo())) {
            showItemNum++;
            getVideoUrl();
            tvVideo.setVisibility(View.VISIBLE);
        } else {
            tvVideo.setVisibility(View.GONE);
        }

        //VR
        if ("2".equals(sellDetail.getIshavevr()) || "1".equals(sellDetail.getIshavevr())) {
            showItemNum++;
            tvVr.setVisibility(View.VISIBLE);
        } else {
            tvVr.setVisibility(View.GONE);
        }

        // The pictures tab always counts as one, and the floor plan, video and VR each add one.
        // The strip is only shown when there is something besides pictures, and it is 50 dp wide
        // per tab: floor plan plus video gives 3 tabs and 150 dp.
        if (showItemNum > 1) {
            rlHxtImage.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams linearParams = rlHxtImage.getLayoutParams();
            linearParams.width = MyUtils.dip2px(mContext, 50 * showItemNum);
            rlHxtImage.setLayoutParams(linearParams);
        } else {
            rlHxtImage.setVisibility(View.GONE);
        }

        // The coordinate text must contain a comma and be longer than two characters to count as
        // usable. Elsewhere its first part is read as longitude and its second as latitude.
        if (StringUtils.isNotBlank(sellDetail.getListingshome()) && sellDetail.getListingshome().contains(",") && sellDetail.getListingshome().length() > 2) {
            hasBeside = true;
            txtBeside.setVisibility(View.VISIBLE);
            String listingshome = sellDetail.getListingshome();
            // Requests a 600x450 static map image centred on the listing, with a red marker and a
            // label carrying the estate name at the same point.
            String url = "http://api.map.baidu.com/staticimage?width=600&height=450&center=" + listingshome + "&zoom=18&markers=" + listingshome + "&markerStyles=l,,0xFF0000,&labels=" + listingshome +
                    "&labelStyles=" + sellDetail.getLpname() + ",1,25,0xffffff,0x33bb77,1";
            ImgLoader.loadImagePlaceholder(mContext, url, mapImage);
        }

        if (StringUtils.isNotBlank(estateHouseId)) {
            getZlpTypeState();
        }

        // The comma-separated picture list in erweima controls the renovation button, and a
        // non-empty exclusive picture list shows the sale-trust row.
        if (StringUtils.isNotEmpty(sellDetail.getErweima())) {
            btnHuanZhuang.setVisibility(View.VISIBLE);
        } else {
            btnHuanZhuang.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(sellDetail.getExclusivepic())) {
            llSellTrust.setVisibility(View.VISIBLE);
        } else {
            llSellTrust.setVisibility(View.GONE);
        }

        // Permission 11214 shows the certificate-number row and 11217 the other row. Their values
        // are only filled in when the detail has them, so an empty value keeps the layout text.
        if (PermitUtils.checkPermit("11214")) {
            llQzbh.setVisibility(View.VISIBLE);

            if (StringUtils.isNotEmpty(sellDetail.getQzbh())) {
                tvQzbh.setText(sellDetail.getQzbh());
            }
        }

        if (PermitUtils.checkPermit("11217")) {
            llFzxm.setVisibility(View.VISIBLE);

            if (StringUtils.isNotEmpty(sellDetail.getFzxm())) {
                tvFzxm.setText(sellDetail.getFzxm());
            }
        }
    }

    private void getZlpTypeState() {
        new Thread() {
            public void run() {
                super.run();
                // 取得房源状态信息
                List<ZlpStateBean> zlpStateBeanList = ZlpData.getInstance().getZlpTypeState(estateHouseId);
                if (mHandler != null) {
                    mHandler.obtainMessage(GET_ZLP, zlpStateBeanList)
                            .sendToTarget();
                }
            }
        }.start();

    }

    /**
     * White mode shows the full title right away and hides the reveal control. Otherwise the title
     * is the estate name plus the age label, and the reveal control is shown for non-business
     * listings and starts checkRoomnoPermission.
     */
    private void showLpText() {
        if (WhiteUtils.isWhite) {
            housename.setText(titleStr + " " + houseageStr);
            txtShow.setVisibility(View.GONE);
        } else {
            if (PermitUtils.checkPermit("11210")) {
                housename.setText(sellDetail.getLpname() + " " + houseageStr);
            } else {
                housename.setText(sellDetail.getLpname() + " " + houseageStr);
            }

            if (!sellDetail.isBusinessHouse()) {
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
     * 查询房源无效号码
     */
    private void getHouseInvalidPhones() {
        new Thread() {
            public void run() {
                super.run();
                // 取得无效号码信息
                invalidPhoneBeanList = FyData.getInstance().getHouseInvalidPhones(sellDetail.getListingid());

                if (mHandler != null) {
                    mHandler.obtainMessage(GET_WUXIAO)
                            .sendToTarget();
                }
            }
        }.start();
    }

    /**
     * 查询房源视频
     */
    private void getVideoUrl() {
        new Thread() {
            public void run() {
                super.run();
                // 取得房源视频信息
                houseVideoBean = FyData.getInstance().getFyVideo(sellDetail.getListingid());

                if (mHandler != null) {
                    mHandler.obtainMessage(GET_VIDEO)
                            .sendToTarget();
                }
            }
        }.start();
    }

    /**
     * 查询户型图
     */
    private void getHxtUrl() {
        new Thread() {
            public void run() {
                super.run();
                // Uses the detail's floor-plan picture id, and the handler turns the result into
                // at most one tokenized URL.
                HxtEntity hxtEntity = FyData.getInstance().getHouseHxtInfo(sellDetail.getApartmentpicId());

                if (mHandler != null) {
                    mHandler.obtainMessage(GET_HXT, hxtEntity)
                            .sendToTarget();
                }
            }
        }.start();
    }


    /**
     * 检测当前用户是否有权限查看门号
     */
    private void checkRoomnoPermission() {
        // Permission 11202 is needed at all. Revealing asks the server each time, while hiding
        // goes straight to clickShowHouseNo without a request.
        if (PermitUtils.checkPermit(mContext, "11202")) {
            //有看到门号的权限
            if (!isShowHouseNum) {
                // A loading indicator already showing means a request is in flight, so a second
                // tap does not start another.
                if (isLoading()) {
                    return;
                }

                showLoading();
                new Thread() {
                    public void run() {
                        super.run();
                        // 取得当前房源能否查看门号
                        ResultBean resultBean = FyData.getInstance().getRoomnoPermission(houseId, "s", sellDetail.getListingid());
                        if (mHandler != null) {
                            mHandler.obtainMessage(CHECK_ROOM_NO, resultBean)
                                    .sendToTarget();
                        }
                    }
                }.start();
            } else {
                clickShowHouseNo();
            }
        }
    }

    private void checkIsNeedFllow() {
        // When the login requires a follow-up before revealing numbers, the follow-up screen opens
        // with request 106, and onActivityResult reveals the numbers only if it returns OK.
        if (DemoApplication.getUserLogin().isLookRoomnoIsgenjin()) {
            //要求跟进
            jumpGenJin(true);
        } else {
            //不用跟进，直接显示门号
            clickShowHouseNo();
        }
    }

    /***
     * 点击显示房号按钮
     */
    private boolean isShowHouseNum = false;

    /**
     * Toggles between hidden and shown numbers; the flag flips at the end of either branch. Hiding
     * keeps the building number in the title, for example "EstateX 5# 满两年", and clears the floor
     * and room fields.
     */
    private void clickShowHouseNo() {
        if (isShowHouseNum) {
            txtShow.setText("显示\n房号");
            housename.setText(sellDetail.getLpname() + " " + sellDetail.getFloornum() + "# " + houseageStr);
            floornuminfo.setText("");
            housenuminfo.setText("");
        } else {
            txtShow.setText("隐藏\n房号");
            // An unreviewed listing stays masked even after reveal, unless the screen was opened
            // with isCheck.
            if (sellDetail.getCheckstatus().equals(
                    "BBA5EE6520574210B8B6EA1C941ED81E") && !isCheck) {
                //未审核
                housename.setText(sellDetail.getLpname() + " " + houseageStr);

                floornuminfo.setText("****");
                housenuminfo.setText("****");

            } else {
                housename.setText(titleStr + " " + houseageStr);
                floornuminfo.setText(sellDetail.getFloornum());

                String houseNo = sellDetail.getRoomno();
                if (StringUtils.isNotBlank(sellDetail.getUnitno())) {
                    // The unit is appended in brackets when present. For example, room "1202" and
                    // unit "2" give "1202 (2单元)".
                    houseNo = houseNo + " (" + sellDetail.getUnitno() + "单元)";
                }
                housenuminfo.setText(houseNo);
            }

        }

        isShowHouseNum = !isShowHouseNum;
    }


    private void detailFllow() {
        if (fllowList == null || fllowList.size() == 0) {
            return;
        }
        // Repeatedly removing index 10 trims the shared list to its first ten entries in place,
        // and this happens before the adapter sees it.
        for (; fllowList.size() > 10; ) {
            fllowList.remove(10);
        }
        houseFllowAdapter = new HouseFllowAdapter(fllowList, mContext);
        genjinList.setAdapter(houseFllowAdapter);
    }

    /**
     * 业务流程popouple
     */
    private void showpouple(View parent) {
        // Builds the full-screen "more" menu with route, commission, publish and share entries.
        // All four route to onClick, where each dismisses this popup.
        LayoutInflater lay = LayoutInflater.from(this);
        contentView = lay.inflate(R.layout.houseres_extended, null);
        contentView.findViewById(R.id.ll_one).setOnClickListener(this);
        contentView.findViewById(R.id.ll_two).setOnClickListener(this);
        contentView.findViewById(R.id.ll_three).setOnClickListener(this);
        contentView.findViewById(R.id.ll_four).setOnClickListener(this);
        popupWindow = new SupportPopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        contentView.findViewById(R.id.ll_close).setOnClickListener(
                new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        popupWindow.dismiss();
                    }
                });
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchInterceptor(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // An outside touch dismisses the menu. Returning false lets the touch continue
                // normally.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.dismiss();
                    return false;
                }
                return false;
            }
        });
        popupWindow.showAsDropDown(parent);
    }

    /**
     * 房主电话
     */
    @SuppressLint("CheckResult")
    private void getHomeOwnersPhone() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // Both the call-phone and phone-state permissions are requested together. The subscriber
        // gets true only when every one is granted.
        rxPermissions.request(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE)
                .subscribe(granted -> {
                    if (granted) {
                        getHomeOwnersPhone2();
                    } else {
                        Toast.makeText(HouseDetailsActivity.this, "请授予打电话的权限！", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void getHomeOwnersPhone2() {
        // The owner numbers are fetched once per screen. Later taps reuse the cached list and open
        // the popup directly.
        if (phoneBeanList != null) {
            showHouseStyle();
        } else {
            new Thread() {
                public void run() {
                    super.run();
                    // 取得房主电话信息
                    phoneBeanList = FyData.getInstance().getHomeOwnersPhone(sellDetail.getHomeownersId());
                    // Each number is decoded in place on the worker thread, before GET_PHONE, so
                    // the popup and contact export get plain numbers.
                    for (int i = 0; i < phoneBeanList.size(); i++) {
                        phoneBeanList.get(i)
                                .setPhoneNumber(
                                        JiaMiUtils.decode(phoneBeanList.get(i)
                                                .getPhoneNumber()));
                    }
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(GET_PHONE);
                    }
                }
            }.start();
        }
    }

    private void showHouseStyle() {
        View view = LayoutInflater.from(this).inflate(R.layout.homeowner_info, null);
        RelativeLayout user_img_close = view.findViewById(R.id.user_img_close);
        RelativeLayout user_img_message = view.findViewById(R.id.user_img_message);
        LinearLayout user_img_phone = view.findViewById(R.id.user_img_phone);
        ImageView img_user_photo = view.findViewById(R.id.img_user_photo);
        TextView tvname = view.findViewById(R.id.tv_name);
        TextView tvHomeower = view.findViewById(R.id.tvHomeower);
        TextView tvWuXiao = view.findViewById(R.id.tvWuXiao);
        //如果不是鼎正,则隐藏短信
        if (!DeviceApi.isDzDevice) {
            user_img_message.setVisibility(View.INVISIBLE);
        }

        // The owner and invalid-number tabs only appear when the owner has no valid numbers but
        // invalid ones exist. The chosen tab is recorded only in tvname's text, which the call and
        // message buttons read to pick a list.
        if (phoneBeanList.size() == 0 && invalidPhoneBeanList != null && invalidPhoneBeanList.size() > 0) {
            tvHomeower.setVisibility(View.VISIBLE);
            tvWuXiao.setVisibility(View.VISIBLE);

            tvHomeower.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvHomeower.setTextColor(Color.parseColor("#ffffff"));
                    tvHomeower.setBackgroundColor(Color.parseColor("#33bb77"));
                    tvWuXiao.setTextColor(Color.parseColor("#000000"));
                    tvWuXiao.setBackgroundColor(Color.parseColor("#ffffff"));

                    tvname.setText(sellDetail.getHomeownersName());
                }
            });

            tvWuXiao.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvWuXiao.setTextColor(Color.parseColor("#ffffff"));
                    tvWuXiao.setBackgroundColor(Color.parseColor("#33bb77"));
                    tvHomeower.setTextColor(Color.parseColor("#000000"));
                    tvHomeower.setBackgroundColor(Color.parseColor("#ffffff"));

                    tvname.setText("无效号码");
                }
            });
        }

        tvname.setText(sellDetail.getHomeownersName());

        //如果是加密电话必须先解密
        if (sellDetail.getPhoneNumber().split(",")[0].length() > 15) {
            String phoneNumber = JiaMiUtils.decode(sellDetail.getPhoneNumber());
            sellDetail.setPhoneNumber(phoneNumber);
        }

        user_img_message.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isInvalidPhone = "无效号码".equals(tvname.getText().toString());

                showPhoneNumbers(isInvalidPhone, false);
            }
        });

        user_img_phone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isInvalidPhone = "无效号码".equals(tvname.getText().toString());
                // Calling an unreviewed listing is blocked only when the config flag is "1".
                // Messaging through the other button is not checked.
                if ("BBA5EE6520574210B8B6EA1C941ED81E".equals(sellDetail.getCheckstatus()) && "1".equals(SysConfigUtils.getSysConfig().getUncheckUnCall())) {
                    showToast("该房源未审核，不能通话");
                    return;
                }

                showPhoneNumbers(isInvalidPhone, true);
            }
        });

        // Contact export needs both the build flag and the manager role. It saves every decoded
        // owner number to the phone's contacts under titleStr.
        if (FlavorUtils.isHomeOwerExport() && DemoApplication.getUserLogin().isManager123()) {
            view.findViewById(R.id.tvExport).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tvExport).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    HintUtils.showDialog(mContext, "导出", "取消", "温馨提示", "是否确定导出房主号码到手机通讯录？", "", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((AlertDialog) v.getTag()).dismiss();

                            List<String> phoneList = new ArrayList<>();
                            for (int i = 0; i < phoneBeanList.size(); i++) {
                                phoneList.add(phoneBeanList.get(i).getPhoneNumber());
                            }
                            ContactUtils.addPhoneContact(mContext, titleStr, phoneList);
                            showToast("操作成功");
                        }
                    }, null, false, null);
                }
            });
        }

        // The close view passed here is wired to dismiss this popup. The popup also becomes the
        // one that call() dismisses after dialing.
        showPopupWindow(view, user_img_close);

    }

    private void showPhoneNumbers(boolean isInvalidPhone, boolean isCall) {
        if (isInvalidPhone && invalidPhoneBeanList != null) {
            List<PhoneBean> invalidList = new ArrayList<>();
            // Invalid numbers get 1-based remarks, "号码1", "号码2" and so on, so they fit the same
            // picker as valid owner numbers.
            for (int i = 1; i <= invalidPhoneBeanList.size(); i++) {
                invalidList.add(new PhoneBean(invalidPhoneBeanList.get(i - 1).getInvalidPhone(), "号码" + i));
            }
            CallUtils.showSelectPhoneNumber(mContext, invalidList, new CallUtils.SelectCallListener() {
                @Override
                public void onSelectCall(String phoneNumber, String phoneRemark) {

                    if (isCall) {
                        // Calls from the invalid list pass an empty remark. Calls from the valid
                        // list pass the picked number's remark, which call() stores on the detail.
                        callPrivatePhone(phoneNumber, "");
                    } else {
                        sendMsg(phoneNumber);
                    }
                }
            });
        } else {
            CallUtils.showSelectPhoneNumber(mContext, phoneBeanList, new CallUtils.SelectCallListener() {
                @Override
                public void onSelectCall(String phoneNumber, String phoneRemark) {
                    if (isCall) {
                        callPrivatePhone(phoneNumber, phoneRemark);
                    } else {
                        sendMsg(phoneNumber);
                    }
                }
            });
        }
    }

    private void sendMsg(String address) {
        Intent intent = new Intent(mContext, SMSChatActivity.class);
        // The detail is handed over through a static field on the SMS screen, set before the
        // screen starts, rather than as an intent extra.
        SMSChatActivity.selldetail = sellDetail;

        intent.putExtra("address", address);
        startActivity(intent);
    }

    private void callPrivatePhone(String phoneNumber, String phoneRemark) {
        // Devices with isDzDevice set dial the owner number directly. Other devices first ask the
        // server for a private relay number tied to this house and the sale customer type, and
        // dial only a non-empty result.
        if (DeviceApi.isDzDevice) {
            call(phoneNumber, phoneRemark);
        } else {
            String key = CustomerType.sale.getKey();
            CallPhoneApi.getInstance().getPrivateNumber(phoneNumber, houseId, key, "", new CallBack() {
                @Override
                public void onComplete(BaseResponse baseResponse) {
                    if (baseResponse.isSuccess()) {
                        String phone = (String) baseResponse.getData();
                        if (!StringUtils.isEmpty(phone)) {
                            call(phone, phoneRemark);
                        }
                    } else {
                        HintUtils.showToast(mContext, baseResponse.msg);
                    }


                }
            });

        }
    }

    /**
     * Stamps the detail with call context, sets the static call markers and then dials. The
     * dismiss afterwards closes whichever popup showPopupWindow last opened, normally the owner
     * popup.
     */
    private void call(String phoneNumber, String phoneRemark) {
        if (sellDetail != null) {
            sellDetail.setPhoneRemark(phoneRemark);
            sellDetail.setHousedetails(WhiteUtils.getHouseDetail(1, sellDetail));
            sellDetail.setHouseId(houseId);

            // These values are written just before dialing so they are in place when the call
            // proceeds.
            dialCount = 1;
            outCall = true;
            sellDetail.setCalltype("1");
            sellDetail.setSysCallOut(false);
            houseCellStatusId = sellDetail.getSalestatusId();
            CallUtils.call(mContext, phoneNumber);
        }
        dailPopupWindow.dismiss();

    }

    /**
     * Public static, so the values are shared across all instances and readable without one. Only
     * call() writes them in this class.
     */
    public static int dialCount;
    public static boolean outCall;
    public static String houseCellStatusId = "";


    /**
     * 钥匙
     */
    private void showKeyStore() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_key_status, null);
        RelativeLayout user_img_close = view.findViewById(R.id.key_close);
        TextView tv_keystore = view.findViewById(R.id.tv_keystore);
        TextView tv_key_place = view.findViewById(R.id.tv_key_place);
        TextView tv_keystate = view.findViewById(R.id.tv_keystate);
        TextView tv_keyuser = view.findViewById(R.id.tv_keyuser);
        TextView tv_remark = view.findViewById(R.id.tvBeizhu);
        RTextView btnShen = view.findViewById(R.id.btnShen);
        RTextView btnChange = view.findViewById(R.id.btnChange);

        LinearLayout llTongxunlu = view.findViewById(R.id.key_tongxunlu);
        LinearLayout llPhone = view.findViewById(R.id.key_phone);

        // The remark line is only filled when there is a remark, so the layout's own text stays
        // otherwise.
        if (StringUtils.isNotBlank(keyBean.getRemarks())) {
            tv_remark.setText("备注：" + keyBean.getRemarks());
        }

        tv_keystore.setText(keyBean.getKeystore());

        //TzKeyNo编号
        tv_key_place.setText(keyBean.getStoragesites().replace(",", "—") + " (编号:" + keyBean.getTzKeyNo() + ")");

        // Key state "1" is free, so the key can be applied for. "2" is in transfer to another
        // store. Any other state is in use, which shows the holder and a call link.
        if ("1".equals(keyBean.getKeystate())) {
            tv_keystate.setText("空闲");
            tv_keyuser.setText("无");
            llPhone.setVisibility(View.GONE);

            btnShen.setVisibility(View.VISIBLE);
        } else if ("2".equals(keyBean.getKeystate())) {
            tv_keystate.setText("正在转移到:" + keyBean.getRevStoreName());
            tv_keyuser.setText("无");
            llPhone.setVisibility(View.GONE);

            btnShen.setVisibility(View.GONE);
        } else {
            tv_keystate.setText("正在使用");
            tv_keyuser.setText(keyBean.getApplicant() + "(" + keyBean.getDept() + ")");
            llPhone.setVisibility(View.VISIBLE);
            btnShen.setVisibility(View.GONE);

            // Only the current holder, matched by user id, sees the change button. Both ids must
            // be non-blank, so a blank id never matches.
            if (StringUtils.isNotBlank(DemoApplication.getUserLogin().getUserId()) && StringUtils.isNotBlank(keyBean.getApplicantId()) && DemoApplication.getUserLogin().getUserId().equals(keyBean.getApplicantId())) {
                btnChange.setVisibility(View.VISIBLE);
                btnChange.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dailPopupWindow != null) {
                            dailPopupWindow.dismiss();
                        }

                        showKeyQRCode();
                    }
                });
            } else {
                btnChange.setVisibility(View.GONE);
            }
        }

        llTongxunlu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AllContactActivity.class);
                intent.putExtra("searchKey", keyBean.getKeystore());
                mContext.startActivity(intent);
            }
        });

        llPhone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CallUtils.call(mContext, keyBean.getPhone());
            }
        });

        btnShen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dailPopupWindow != null) {
                    dailPopupWindow.dismiss();
                }
                showAddKeyOpera();
            }
        });

        showPopupWindow(view, user_img_close);
    }

    private void showKeyQRCode() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_key_change_user, null);
        // The QR code carries the holder and key ids, encrypted by JniUtils and prefixed with a
        // fixed marker. It is drawn 150 dp square.
        String code = keyBean.getApplicantId() + "," + keyBean.getKeyId();
        ImageView image_wx = view.findViewById(R.id.image_wx);
        image_wx.setImageBitmap(ImgUtils.createQRCodeBitmap("&605&qdl" + JniUtils.getEncrypt(code, "woyaojia"), MyUtils.dip2px(mContext, 150f), MyUtils.dip2px(mContext, 150f)));

        showDialog(view);
    }

    private void showKeyQRCode2() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_key_shen_qing, null);
        // Unlike the holder's code, this one carries the listing id and the current user id under
        // a different marker.
        String code = sellDetail.getListingid() + "," + DemoApplication.getUserLogin().getUserId();
        ImageView image_wx = view.findViewById(R.id.image_wx);
        image_wx.setImageBitmap(ImgUtils.createQRCodeBitmap("&606&qdl" + JniUtils.getEncrypt(code, "woyaojia"), MyUtils.dip2px(mContext, 150f), MyUtils.dip2px(mContext, 150f)));

        showDialog(view);
    }

    private void showDialog(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(true);

        AlertDialog dialog = builder.create();
        dialog.setView(view);
        // The transparent window background and the 300 dp width let the inflated layout supply
        // the dialog's look.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(MyUtils.dip2px(mContext, 300f), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * 展示选择申请类型的界面
     */
    private void showSelectOperaKey() {
        HintUtils.showDialog(mContext, "正常申请", "二维码申请", "温馨提示", "请选择申请类型", "", new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AlertDialog) v.getTag()).dismiss();

                showAddKeyOpera();
            }
        }, new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AlertDialog) v.getTag()).dismiss();

                showKeyQRCode2();
            }
        }, false, null);

    }

    /**
     * 输入申请原因等待提交信息
     */
    private void showAddKeyOpera() {
        View view = LayoutInflater.from(this).inflate(R.layout.shen_key_reason, null);

        ImageView btnClose = view.findViewById(R.id.btnClose);
        EditText etReason = view.findViewById(R.id.etReason);
        TextView btnSound = view.findViewById(R.id.btnSound);
        Button btnOk = view.findViewById(R.id.btnOk);

        // Voice input is bound to the reason field, so dictated text lands there. The sound button
        // only opens the recorder.
        FlyVoice.getInstance(mContext).bindEditText(etReason);
        btnOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotBlank(etReason.getText().toString())) {
                    // dailPopupWindow holds this reason popup by now, because showPopupWindow
                    // below replaces the field. A blank reason keeps the popup open.
                    if (dailPopupWindow != null) {
                        dailPopupWindow.dismiss();
                    }

                    addKeyOpera(etReason.getText().toString());
                } else {
                    showToast("填写内容不能为空");
                }
            }
        });

        btnSound.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示录音
                FlyVoice.getInstance(mContext).show();
            }
        });

        showPopupWindow(view, btnClose);
    }

    private void addKeyOpera(final String reason) {
        new Thread() {
            public void run() {
                super.run();
                // The key id comes from the key record last loaded, so this requires keyBean. The
                // result returns through SHEN_KEY.
                ResultBean resultBean = ZlpData.getInstance().addKeyOpera(keyBean.getKeyId(), reason);
                if (mHandler != null) {
                    mHandler.obtainMessage(SHEN_KEY, resultBean)
                            .sendToTarget();
                }
            }
        }.start();
    }

    /**
     * Holds only the latest popup. Every showPopupWindow call replaces it, so every dismiss
     * through this field closes the most recent owner, key or reason popup.
     */
    private PopupWindow dailPopupWindow = null;

    /**
     * 显示pouple
     *
     * @param view
     * @param btnClose
     */
    private void showPopupWindow(final View view, View btnClose) {
        // Each popup is 333 dp wide and as tall as its content. It is focusable and closes on
        // outside touches.
        dailPopupWindow = new SupportPopupWindow(view, MyUtils.dip2px(mContext, 333f), ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置点击窗口外边窗口消失
        dailPopupWindow.setFocusable(true);
        dailPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.pouple_zx_bj));
        dailPopupWindow.setOutsideTouchable(true);

        // The window is dimmed to 0.7 while the popup shows, and the dismiss listener puts it back
        // to 1.0 however the popup closes.
        backgroundAlpha(0.7f);
        // 设置popWindow消失时的监听
        dailPopupWindow.setOnDismissListener(new poponDismissListener());

        btnClose.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                dailPopupWindow.setOutsideTouchable(true);
                dailPopupWindow.dismiss();
            }
        });

        // 设置popWindow显示的位置
        dailPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

    }


    // 添加黑色半透明背景
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not of a single view.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);

        }

    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // A tap on the title and a tap on the estate-info link both open the estate detail.
            // There is no break between them.
            case R.id.housedetail_tv_housename:
                // 跳转楼盘详情
            case R.id.btnLookLpInfo:
                if (sellDetail != null) {
                    Intent intent = new Intent(v.getContext(), ProperyDetailActivity.class);
                    intent.putExtra("property_ID", sellDetail.getLpid());
                    mContext.startActivity(intent);
                }
                break;
            case R.id.collect_img: //跳转匹配客户
                // The flag is checked again at tap time, so only a listing with a positive flag
                // opens the customer-matching screen.
                if (sellDetail != null && Integer.parseInt(sellDetail.getFlag()) > 0) {
                    Intent intent = new Intent(this, HouseTourPeiKeActivity.class);
                    intent.putExtra("HOUSEID", sellDetail.getHouseId());
                    startActivity(intent);
                }
                break;
            case R.id.collect_false_img:

                showToast("该房源暂无匹配客户！");
                break;
            case R.id.createuserXX: // 聊天
                if (sellDetail != null && mContext != null) {
                    Intent intent = new Intent(mContext, MessageChatActivity.class);
                    intent.putExtra("userid", sellDetail.getCreateuserId());
                    intent.putExtra("message_type", "single");
                    mContext.startActivity(intent);
                }
                break;
            case R.id.createuserDH: // 打电话

                // The literal string "null" counts as no number, along with null and empty values.
                if (sellDetail != null && mContext != null && sellDetail.getCreateuserPhone() != null && !"null".equals(sellDetail.getCreateuserPhone()) && sellDetail.getCreateuserPhone().length() != 0) {
                    CallUtils.call(mContext, sellDetail.getCreateuserPhone());
                } else {
                    HintUtils.showError(mContext, "发布人暂不存在手机号");
                }
                break;
            case R.id.createuserDX: // 发短息

                if (sellDetail != null && mContext != null && sellDetail.getCreateuserPhone() != null && !"null".equals(sellDetail.getCreateuserPhone()) && sellDetail.getCreateuserPhone().length() != 0) {

                    Intent intent = new Intent(mContext, SMSChatActivity.class);

                    intent.putExtra("address", sellDetail.getCreateuserPhone());
                    startActivity(intent);
                } else {
                    HintUtils.showError(mContext, "发布人暂不存在手机号");
                }
                break;
            case R.id.housedetail_daikan:
                // 带看
                if (sellDetail != null) {
                    // The viewing menu closes before the next screen opens. The house details go
                    // in a bundle under the houseDetail extra, with tourType "1".
                    daikanPW.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("userid", userId);
                    bundle.putString("deptId", deptid);
                    bundle.putString("lpname", sellDetail.getLpname());
                    bundle.putString("lpid", sellDetail.getLpid());
                    bundle.putString("floornum", sellDetail.getFloornum());
                    bundle.putString("roomno", sellDetail.getRoomno());
                    bundle.putString("houseId", sellDetail.getHouseId());
                    bundle.putString("tourType", "1");
                    bundle.putBoolean("isNewed", isNewed);
                    Intent intent = new Intent(mContext, DaiKanSelectActivity.class);
                    intent.putExtra("houseDetail", bundle);
                    mContext.startActivity(intent);
                }
                break;
            case R.id.housedetail_daikanPublic:
                // 公客带看
                if (sellDetail != null) {
                    daikanPW.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("userid", userId);
                    bundle.putString("deptId", deptid);
                    bundle.putString("lpname", sellDetail.getLpname());
                    bundle.putString("lpid", sellDetail.getLpid());
                    bundle.putString("floornum", sellDetail.getFloornum());
                    bundle.putString("roomno", sellDetail.getRoomno());
                    bundle.putString("houseId", sellDetail.getHouseId());
                    bundle.putString("tourType", "1");
                    bundle.putBoolean("isNewed", isNewed);
                    Intent intent = new Intent(mContext, DaiKanSelectPublicActivity.class);
                    intent.putExtra("houseDetail", bundle);
                    mContext.startActivity(intent);
                }
                break;
            case R.id.housedetail_zikan:
                // 自看
                if (sellDetail != null) {
                    daikanPW.dismiss();
                    new Thread() {
                        public void run() {
                            // Records a self-viewing with the current user and house details,
                            // using a fixed type id and the "s" house type. The result returns
                            // through DAIKAN_ADD.
                            ResultBean resultBean = new GetDate(mContext).addDaiKan(userId, sellDetail.getLpname(),
                                    sellDetail.getLpid(), sellDetail.getFloornum(), sellDetail.getRoomno(),
                                    sellDetail.getHouseId(), "s", isNewed, "", "9FAE525C056346869EEA42F8E61E9F59", null);
                            if (mHandler != null) {
                                mHandler.obtainMessage(DAIKAN_ADD, resultBean)
                                        .sendToTarget();
                            }
                        }
                    }.start();
                }
                break;
            case R.id.housedetail_img_ask:
                // 咨询房主

                if (sellDetail != null) {
                    // Code 0, unreviewed, is blocked only when the config flag is "1". Codes 1 to
                    // 4 all go on to fetch the owner numbers, and any other code stops.
                    switch (checkZiXunEnable(sellDetail)) {
                        case 0://未审核
                            if ("1".equals(SysConfigUtils.getSysConfig().getUncheckUnCall())) {
                                showToast("该房源未审核，不允许咨询房主！");
                                return;
                            }
                            break;
                        case 1://可以进行咨询
                        case 2://房源不为在售
                        case 3://咨询人不为创建人
                        case 4://当前用户不为独家人
                            break;
                        default:
                            return;
                    }
                    getHomeOwnersPhone();
                }

                break;

            case R.id.housedetail_rl_more:
                // 更多操作
                if (sellDetail != null) {
                    showpouple(v);
                }

                break;

            case R.id.housedetail_img_back:
                // 返回键响应
                finish();
                break;
            case R.id.housedetail_rl_back:
                // 返回键响应
                finish();
                break;
            case R.id.housedetail_tv_adv_issubway:
                // 有钥匙点击
                if (sellDetail != null) {
                    if (keyBean == null) {
                        getKeysByStore();
                    } else {
                        showKeyStore();
                    }
                }

                break;
            case R.id.housedetail_tv_remarksinfo:
                //备注显示
                if (sellDetail != null && StringUtils.isNotBlank(sellDetail.getRemarks())) {
                    HintUtils.showDialog(mContext, "确定", "备注信息", sellDetail.getRemarks(), "", null);
                }
                break;
            case R.id.ll_one: // 路线规划

                if (popupWindow != null) {
                    popupWindow.dismiss();
                }

                routenNavigation();
                break;

            case R.id.ll_two:
                jumpFenYong(0);
                break;

            case R.id.ll_three: //发布外网
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }

                // 商业房不让发布
                if (BizHouseUtil.isBusinessHouse(sellDetail.getFloortypeId())) {
                    showToast("商业房暂不支持发布外网");
                    break;
                }

                PublishEntity publishEntity = new PublishEntity();
                publishEntity.setHasSntp(picList.size() == 0 ? false : true);
                publishEntity.setSellDetail(sellDetail);
                OneKeyPublish.getInstance().showPlatform(mContext, publishEntity);
                break;

            case R.id.ll_four:
                //分享
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // Offers two share modes: the first looks up the external house id before sharing,
                // and the second opens the share sheet directly without that id.
                HintUtils.showDialog(mContext, "淘屋网模式", "微通知模式", "请选择分享模式", "1.淘屋网模式包括（小程序、网页、图片、视频）。", "2.微通知模式可分享所有有图片的房源。", v12 -> {
                    ((AlertDialog) v12.getTag()).dismiss();
                    shareHouseTaowu();
                }, v1 -> {
                    ((AlertDialog) v1.getTag()).dismiss();
                    showShareWindow(false);
                }, false, null, true, null);
                break;
            case R.id.txtBeside:
                // Permission 207 is needed. The map screen gets the second coordinate part as
                // latitude and the first as longitude, along with the estate id and the sale house
                // type.
                if (PermitUtils.checkPermit(mContext, "207")) {

                    String[] latlngArrStr = sellDetail.getListingshome().split(",");
                    if (latlngArrStr.length > 1) {
                        Intent intentLike = new Intent(mContext, MapSelectHouse.class);
                        intentLike.setFlags(10);
                        intentLike.putExtra("Lat", Double.parseDouble(latlngArrStr[1]));
                        intentLike.putExtra("Lng", Double.parseDouble(latlngArrStr[0]));
                        intentLike.putExtra("lpId", sellDetail.getLpid());
                        intentLike.putExtra("houseType", "s");
                        startActivity(intentLike);
                    }

                }
                break;
        }
    }

    /**
     * ButterKnife routes these bound ids here, while the views wired by hand in initView go to
     * onClick.
     */
    @OnClick({R.id.btnGenjin, R.id.btnDaikan, R.id.gyroscopeImageView,
            R.id.mapImage, R.id.bus, R.id.subway, R.id.hospital, R.id.education, R.id.shopping, R.id.relaxation,
            R.id.house_pic, R.id.house_type, R.id.tvVideo, R.id.btnHuanZhuang, R.id.llCalculator, R.id.llSellTrust, R.id.house_vr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.house_pic:
                resetPicUI(housePic);
                showBanner(picAddList, "房源图片");
                break;
            case R.id.house_type:
                resetPicUI(houseType);
                showBanner(picHxtList, "户型图");
                break;
            case R.id.house_vr:
                resetPicUI(tvVr);
                // The VR tab hides the banner and previews the second picture when there are two
                // or more, otherwise the first, otherwise a VR background. Tapping the preview
                // opens the VR view.
                banner.setVisibility(View.GONE);

                if (picAddList.size() > 1) {
                    ImgLoader.loadImage(mContext, picAddList.get(1), gyroscopeImageView);
                } else if (picAddList.size() > 0) {
                    ImgLoader.loadImage(mContext, picAddList.get(0), gyroscopeImageView);
                } else {
                    gyroscopeImageView.setImageDrawable(getDrawable(R.drawable.vr_bg));
                }
                break;
            case R.id.tvVideo:
                playVideo();
                break;
            case R.id.btnDaikan:
                if (sellDetail != null) {
                    int enableChatState = checkZiXunEnable(sellDetail);
                    // Viewings are refused for unreviewed (0) and not-on-sale (2) listings.
                    // Tapping again while the menu shows closes it.
                    if (enableChatState == 2 || enableChatState == 0) {
                        showToast("该房源为非在售或未通过审核房源，不允许带看。");
                        return;
                    }
                    if (daikanPW != null && daikanPW.isShowing()) {
                        daikanPW.dismiss();
                    } else {
                        showDaiKanView(view);
                    }
                }
                break;
            case R.id.btnHuanZhuang:
                if (StringUtils.isNotEmpty(sellDetail.getErweima())) {
                    // The renovation pictures are a comma-separated list. Each is tokenized before
                    // the viewer opens them.
                    String[] pics = sellDetail.getErweima().split(",");
                    List<String> picList = new ArrayList<>();
                    for (int i = 0; i < pics.length; i++) {
                        picList.add(MyUtils.getTokenUrl(pics[i]));
                    }

                    ImgUtils.enlargeImage(mContext, picList);
                }
                break;
            case R.id.llCalculator:
                jumpLoanCalculation();
                break;
            case R.id.llSellTrust:
                checkNormalTrush();
                break;
            // The map picture has no label of its own, so it borrows the bus label as the
            // surroundings category.
            case R.id.mapImage://实景图，按公交查看周边
            case R.id.bus://公交
                type = bus.getText().toString();
                jumpRim();
                break;
            case R.id.subway://地铁
            case R.id.hospital: //医院
            case R.id.shopping://商圈配套
            case R.id.relaxation://休闲娱乐
            case R.id.education://教育学区
                type = ((TextView) view).getText().toString();
                jumpRim();
                break;
            case R.id.btnGenjin:
                //房源跟进
                jumpGenJin(false);
                break;
            case R.id.gyroscopeImageView://VR看房
                lookVRPicture();
                break;
        }
    }

    /**
     * The server decides whether the trust pictures may be shown. A failure message containing the
     * connection-failed text is shown whole; otherwise only the part after the first colon is
     * shown, so "E01:未授权" shows "未授权".
     */
    private void checkNormalTrush() {
        showLoading();
        FyzbData.getInstance().checkNormalTrush(houseId, new WebCallback<String>() {
            @Override
            public void onSuccess(String object) {
                hideLoading();
                showNormalTrust();
            }

            @Override
            public void onFail(String msg) {
                hideLoading();
                if (msg.contains("服务连接失败")) {
                    showToast(msg);
                } else {
                    showToast(msg.split(":")[1]);
                }

            }
        });
    }

    private List<String> sellTrustList;

    /**
     * 显示普通房源委托
     */
    private void showNormalTrust() {
        // The tokenized trust picture list is built on first use and reused after that.
        if (sellTrustList == null) {
            sellTrustList = new ArrayList<>();
            String[] pics = sellDetail.getExclusivepic().split(",");
            for (int i = 0; i < pics.length; i++) {
                sellTrustList.add(MyUtils.getTokenUrl(pics[i]));
            }
        }
        ImgUtils.enlargeImage(mContext, sellTrustList);
    }

    /**
     * Clears the highlight from all four tabs and then highlights only the one passed in. The VR
     * overlay icon is shown only when the VR tab is selected.
     */
    private void resetPicUI(TextView textView) {
        housePic.setBackgroundResource(0);
        houseType.setBackgroundResource(0);
        tvVideo.setBackgroundResource(0);
        tvVr.setBackgroundResource(0);

        housePic.setTextColor(Color.parseColor("#000000"));
        houseType.setTextColor(Color.parseColor("#000000"));
        tvVideo.setTextColor(Color.parseColor("#000000"));
        tvVr.setTextColor(Color.parseColor("#000000"));

        if (textView == tvVr) {
            imgVr.setVisibility(View.VISIBLE);
        } else {
            imgVr.setVisibility(View.GONE);
        }

        textView.setBackgroundResource(R.drawable.shap_green_oval_bg);
        textView.setTextColor(Color.parseColor("#ffffff"));

    }

    private void playVideo() {
        if (houseVideoBean != null) {
            videoPlayer.setVisibility(View.VISIBLE);
            vodeoClose.setVisibility(View.VISIBLE);
            videoDownload.setVisibility(View.VISIBLE);

            String videoUrl = houseVideoBean.getVideoPath();

            // Same address rule as the download button: type "1" is a full address, and other
            // types get the video server prefix. A blank path is left as is.
            if (StringUtils.isNotBlank(videoUrl) && !"1".equals(houseVideoBean.getVideoType())) {
                videoUrl = ConnectUrl.videoServer + houseVideoBean.getVideoPath();
            }

            JZDataSource jzDataSource = MyJzvdStd.setCache(mContext, videoUrl);

            // The player uses the ExoPlayer media backend with the cached data source, starting in
            // normal, not fullscreen, mode.
            videoPlayer.setUp(jzDataSource, 0, JZMediaExo.class);

            videoPlayer.startVideo();
        } else {
            showToast("该房源还未上传视频");
        }
    }


    private void jumpRim() {
        if (sellDetail != null) {
            // The estate coordinates must have two comma-separated parts. Otherwise the user is
            // told the estate has no position.
            String[] latlngArrStr = sellDetail.getListingshome().split(",");
            if (latlngArrStr.length > 1) {
                String houseInfo = sellDetail.getLpname() + " " + sellDetail.getFloornum() + "#";
                Intent intent = new Intent(mContext, HouseAroundActivity.class);

                intent.putExtra("lng", latlngArrStr[0]);
                intent.putExtra("lat", latlngArrStr[1]);
                intent.putExtra("circumType", type);
                intent.putExtra("houseInfo", houseInfo);
                intent.putExtra("lpId", sellDetail.getLpid());
                startActivity(intent);
            } else {
                showToast("该楼盘没有标记坐标");
            }
        }
    }


    /**
     * With lookRoomNo true, the follow-up screen starts for result 106, so finishing it with OK
     * reveals the numbers. With false it is a plain follow-up.
     */
    private void jumpGenJin(boolean lookRoomNo) {
        if (sellDetail != null) {
            Intent intent = new Intent(mContext, HouseFllowActivity.class);
            intent.putExtra("houseId", houseId);
            intent.putExtra("saleId", sellDetail.getSalestatusId());
            intent.putExtra("saleName", sellDetail.getSalestatusName());
            intent.putExtra("lookRoomNo", lookRoomNo);
            intent.putExtra("houseType", "s");
            if (lookRoomNo) {
                startActivityForResult(intent, 106);
            } else {
                startActivity(intent);
            }
        }
    }

    private String isPublihsh = "";

    //分享淘屋网
    private void shareHouseTaowu() {
        // A blank publish state does nothing. "true" looks up the external id. Any other value
        // shows a toast; on the development server in a debug build, the lookup still runs after
        // it.
        if (StringUtils.isNotBlank(isPublihsh)) {
            if ("true".equals(isPublihsh)) {
                //获取淘屋网房源ID
                getTaoWuHouseId();
            } else {
                showToast("该房源尚未发布到淘屋网,无法分享");
                if (ConnectUrl.isKfServer && AppUtils.isAppDebug()) {
                    getTaoWuHouseId();
                }

            }
        }
    }

    private void getTaoWuHouseId() {
        // The share text is copied to the clipboard before the request, whatever the outcome.
        TextUtil.copyText(mContext, getShareText(sellDetail), false);
        HashMap params = new HashMap<>();
        params.put("type", "second");
        // The development server uses a fixed origin id instead of this house's id.
        if (ConnectUrl.isKfServer) {
            params.put("originId", "4B81DC3B099E4B519549A5D7F1FDB4BF");
        } else {
            params.put("originId", houseId);
        }
        HttpUtil.doPost(ConnectUrl.pushService + "house/share/weapp/getShareInfo", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast("TaoWu服务器连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on an OkHttp thread. The handler is copied to a local first so a destroy
                // between the check and the post cannot null it mid-use.
                JSONObject jsonObject = JSONObject.parseObject(response.body().string());
                Handler handler = mHandler;
                if (handler == null) {
                    return;
                }
                if (jsonObject != null && jsonObject.containsKey("code")) {
                    // Success needs code "1", a data object and a non-null info object inside it.
                    // A reply without a code key posts nothing.
                    boolean isTaoWuHouseSuccess = "1".equals(jsonObject.getString("code")) && jsonObject.containsKey("data");

                    if (isTaoWuHouseSuccess) {

                        JSONObject resultJson = jsonObject.getJSONObject("data");
                        if (resultJson != null && resultJson.containsKey("info") && resultJson.getJSONObject("info") != null) {
                            TwHouseBean twHouseBean = GsonUtils.fromJson(resultJson.getJSONObject("info").toString(), TwHouseBean.class);
                            shareHouseId = twHouseBean.getId();
                            handler.obtainMessage(TW_HOUSE_ID).sendToTarget();
                        } else {
                            handler.obtainMessage(TW_HOUSEID_ERROR).sendToTarget();
                        }

                    } else {
                        handler.obtainMessage(TW_HOUSEID_ERROR).sendToTarget();
                    }

                }
            }
        });
    }

    /**
     * 分享房源
     */
    private void showShareWindow(boolean isTaoWuModel) {
        // Bundles the screenshot, description text, picture and floor-plan lists, external id and
        // detail for the share sheet. In the non-external mode shareHouseId is whatever an earlier
        // lookup left, possibly null.
        ShareHouseBean shareHouseBean = new ShareHouseBean();
        shareHouseBean.setTaowuModel(isTaoWuModel);
        shareHouseBean.setShareWeiChatBitmap(getScreenshot());
        shareHouseBean.setDescription(getShareText(sellDetail));
        shareHouseBean.setPicAddList(picAddList);
        shareHouseBean.setPicHxtList(picHxtList);
        shareHouseBean.setShareHouseId(shareHouseId);
        shareHouseBean.setSellDetail(sellDetail);

        ShareUtil.getInstance().show(mContext, shareHouseBean);

    }

    /**
     * Temporarily simplifies the layout for capture: hides the download, reveal and nearby
     * controls, shows the plain estate name and the share price without the fee method, then
     * captures and restores each change.
     */
    private Bitmap getScreenshot() {
        int downloadVisibility = btnDownload.getVisibility();
        CharSequence titleText = housename.getText();
        btnDownload.setVisibility(View.GONE);
        txtShow.setVisibility(View.GONE);
        txtBeside.setVisibility(View.GONE);
        housename.setText(sellDetail.getLpname());
        housepriceinfo.setText(priceShareStr);
        LinearLayout screnshotLl = findViewById(R.id.screnshot);
        Bitmap bitmap = ImgUtils.getLinearLayoutBitmap2(screnshotLl, 0);
        // Screens wider than 800 px lose the top 230 px of the capture and narrower ones 150 px. A
        // 1080 px wide screen therefore drops 230 rows.
        if (ScreenUtils.getScreenWidth() > 800) {

            int cutHeight = 230;
            bitmap = Bitmap.createBitmap(bitmap, 0, cutHeight, bitmap.getWidth(), bitmap.getHeight() - cutHeight);
        } else {
            int cutHeight = 150;
            bitmap = Bitmap.createBitmap(bitmap, 0, cutHeight, bitmap.getWidth(), bitmap.getHeight() - cutHeight);
        }
        // The cropped bitmap is compressed with 30 passed as the quality value before it is
        // shared.
        bitmap = ImgUtils.compressBitmap(bitmap, 30);
        housepriceinfo.setText(priceStr);
        btnDownload.setVisibility(downloadVisibility);
        if (!sellDetail.isBusinessHouse()) {
            txtShow.setVisibility(View.VISIBLE);
        }
        if (hasBeside) {
            txtBeside.setVisibility(View.VISIBLE);
        }
        // Restores the title that was replaced by the plain estate name before the capture, as it
        // was shown (with the numbers, if they were revealed).
        showLpText();
        housename.setText(titleText);
        return bitmap;
    }

    /**
     * 跳转到分佣
     */
    public void jumpFenYong(int step) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        // Without the commission steps there is nothing to edit, so the user is told to ask for
        // help instead of opening the screen.
        if (fdBeanList == null || fdBeanList.size() == 0) {
            showToast("获取分佣记录异常,请联系相关人员");
            return;
        }

        if (sellDetail != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("jumpStep", step);
            bundle.putSerializable("sellDetail", sellDetail);
            bundle.putSerializable("fdList", (Serializable) fdBeanList);
            Intent intent = new Intent(mContext, CommissionActivity.class);

            intent.putExtra("bundle", bundle);
            intent.putExtra("houseType", "s");
            // Request 105 makes onActivityResult reload the detail when the commission screen
            // returns OK.
            startActivityForResult(intent, 105);
        }
    }

    private String priceStr = "";

    /**
     * 路线规划
     */
    private void routenNavigation() {
        if (sellDetail == null) {
            return;
        }

        // Building coordinates are preferred and estate coordinates are the fallback. Blank values
        // become empty strings so split yields a single part and fails the length check.
        String houseInfo = sellDetail.getLpname() + " " + sellDetail.getFloornum() + "#";
        if (StringUtils.isBlank(sellDetail.getFloorCoordinate())) {
            sellDetail.setFloorCoordinate("");
        }
        String[] latlngs = sellDetail.getFloorCoordinate().split(",");
        if (latlngs.length > 1) {
            // The second part is passed before the first, the same latitude-then-longitude order
            // as the map screen.
            MapUtils.navigation(mContext, latlngs[1], latlngs[0], houseInfo);
        } else {
            if (StringUtils.isBlank(sellDetail.getListingshome())) {
                sellDetail.setListingshome("");
            }

            String[] lgllbs = sellDetail.getListingshome().split(",");

            if (lgllbs.length > 1) {
                showToast("该楼栋没有标记坐标，本次导航使用楼盘坐标");
                MapUtils.navigation(mContext, lgllbs[1], lgllbs[0], houseInfo);
            } else {
                showToast("该楼栋和楼盘都没有标记坐标，暂不支持导航");
            }
        }
    }

    /**
     * 贷款计算器
     */
    private void jumpLoanCalculation() {
        if (sellDetail != null) {
            Intent intent = new Intent(mContext, LoanCalculationActivity.class);
            intent.putExtra("housePrice", sellDetail.getTotalprice());
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results matter. 105 reloads the detail after a commission change, and 106
        // reveals the numbers after the required follow-up.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 105://分佣
                    refreshDetail();
                    break;
                case 106:
                    //查看房号前的跟进
                    clickShowHouseNo();
                    break;
            }
        }
    }


    private String houseTypeStr, shareHouseTypeStr;

    /**
     * Business listings give "[floortype-housetype]housename". Others join the parts with spaces:
     * estate "A", decoration "精装", no house type, area 89 and total 120 give "   A 精装   89平
     * 120万".
     */
    private String getShareText(SellDetail sellDetail) {
        String str = "";
        if (sellDetail.isBusinessHouse()) {
            str = "[" + sellDetail.getFloortypeName();
            str += "-" + sellDetail.getHousetypeName() + "]";
            str += sellDetail.getHousename();
        } else {
            if (StringUtils.isNotBlank(sellDetail.getLpname())) {
                str += "   " + sellDetail.getLpname();
            }
            if (StringUtils.isNotBlank(sellDetail.getDecorateName())) {
                str += " " + sellDetail.getDecorateName();
            }
            if (StringUtils.isNotBlank(sellDetail.getHousetypeName())) {
                str += "   " + sellDetail.getHousetypeName();
            }
            if (StringUtils.isNotBlank("" + sellDetail.getArea())) {
                str += "   " + sellDetail.getArea() + "平";
            }
            if (StringUtils.isNotBlank("" + sellDetail.getTotalprice())) {
                str += "   " + sellDetail.getTotalprice() + "万";
            }

        }
        return str;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every player is released when the screen pauses, so video does not keep playing in the
        // background.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        // Nulling the handler before teardown makes pending workers skip their posts instead of
        // updating a destroyed screen.
        mHandler = null;
        super.onDestroy();
    }

    private void showDaiKanView(final View view) {
        daikanPW = new PopupWindow();
        View layout = LayoutInflater.from(mContext).inflate(
                R.layout.housedetail_daikan, null, false);
        TextView daikanPublic = (TextView) layout
                .findViewById(R.id.housedetail_daikanPublic);
        TextView daikan = (TextView) layout.findViewById(R.id.housedetail_daikan);
        TextView zikan = (TextView) layout.findViewById(R.id.housedetail_zikan);
        // With permission 303 the public viewing option shows and the menu is 3/8 of the screen
        // width tall; without it the option is hidden and the menu is 1/4 tall. On a 1080 px wide
        // screen that gives 405 or 270 px, with a width of 270.
        if (PermitUtils.checkPermit("303")) {
            daikanPW.setHeight(mContext.getResources().getDisplayMetrics().widthPixels * 3 / 8);
        } else {
            daikanPublic.setVisibility(View.GONE);
            daikanPW.setHeight(mContext.getResources().getDisplayMetrics().widthPixels / 4);
        }
        daikanPublic.setOnClickListener(HouseDetailsActivity.this);
        daikan.setOnClickListener(HouseDetailsActivity.this);
        zikan.setOnClickListener(HouseDetailsActivity.this);
        daikanPW.setContentView(layout);
        daikanPW.setFocusable(true);
        daikanPW.setOutsideTouchable(true);
        daikanPW.setBackgroundDrawable(new BitmapDrawable());
        daikanPW.setWidth(mContext.getResources().getDisplayMetrics().widthPixels / 4);
        daikanPW.showAsDropDown(view);
    }

    /**
     * The checks run in order and the first match wins: 0 unreviewed, 2 not on sale, 4 exclusive
     * with another signer, then 1 or 3 depending on whether a set homeownerschat value equals the
     * current user. With no such value the result is 1.
     */
    private Integer checkZiXunEnable(SellDetail sellDetail) {
        //审核状态（未审核）
        //BBA5EE6520574210B8B6EA1C941ED81E
        if ("BBA5EE6520574210B8B6EA1C941ED81E".equals(sellDetail.getCheckstatus())) {
            return 0;//未审核
        } else if (!sellDetail.getSalestatusName().equals("在售")) {
            return 2;//非在售
        } else if (sellDetail.getIfexclusive().equals("Y") && onlyBean != null && !onlyBean.getUserId().equals(userId)) {
            return 4;//不为独家人or独家人不为当前用户
        } else if (!sellDetail.getHomeownerschat().equals("") && !StringUtils.isBlank(sellDetail.getHomeownerschat())) {
            //咨询人不为创建人
            if (userId.equals(sellDetail.getHomeownerschat())) {
                return 1;//可以进行咨询
            } else {
                return 3;
            }
        } else {
            return 1;//可以进行咨询
        }
    }

    private String vrPath = "";

    /**
     * VR看房
     */
    private void lookVRPicture() {
        // VR type "2" stores only a reference that has to be exchanged through the API for a
        // playable address, which is then kept in vrPath and reused. Type "1" stores the address
        // itself. Any other type does nothing.
        if ("2".equals(sellDetail.getIshavevr())) {
            // 需要先通过接口换取VR地址
            if (StringUtils.isNotEmpty(vrPath)) {
                lookVRPicture2();
            } else {
                OrgApi.getInstance().getVrPathKanfang123(sellDetail.getVrPath(), new CallBack() {
                    @Override
                    public void onComplete(BaseResponse baseResponse) {
                        // Only a successful reply with data is used as the address.
                        if (!baseResponse.isSuccess() || baseResponse.getData() == null) {
                            HintUtils.showToast(mContext, baseResponse.msg);
                            return;
                        }
                        vrPath = (String) baseResponse.getData();
                        Logger.d("vrPath:" + vrPath);
                        lookVRPicture2();
                    }
                });
            }
        } else if ("1".equals(sellDetail.getIshavevr())) {
            vrPath = sellDetail.getVrPath();
            Logger.d("vrPath:" + vrPath);
            lookVRPicture2();
        }
    }

    private void lookVRPicture2() {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url", vrPath);
        mContext.startActivity(intent);
        // Opens the VR address in the web view with fade transitions.
        mContext.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
