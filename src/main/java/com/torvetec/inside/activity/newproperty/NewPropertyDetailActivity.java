/*
 * Shows the details of one new property development whose id arrives as the "lpId" intent extra.
 * onCreate binds the views and starts two worker threads: one loads the banner picture rows and
 * the other loads the property record, and each posts a message to mHandler so showLpPic or
 * setData runs on the main thread. Tapping the ask icon loads contacts on another thread and shows
 * them in a dimming popup. The share button posts to a remote share-info endpoint and, on success,
 * builds a share bundle from a cropped screenshot, share text and the banner URLs. The loaded
 * record in newPropertyBean is read by setData, the commission dialogs, the dynamics screen launch
 * and the share flow, and each of them runs only once it is non-null.
 */
package com.torvetec.inside.activity.newproperty;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.share.ShareUtil;
import com.torvetec.inside.activity.share.entity.ShareHouseBean;
import com.torvetec.inside.adapter.NewContactListAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.NewPropertyData;
import com.torvetec.inside.entity.newproperty.NewContactsBean;
import com.torvetec.inside.entity.newproperty.NewPropertyBean;
import com.torvetec.inside.myutils.BannerImgLoader;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.ImgUtils;
import com.torvetec.inside.net.http.HttpUtil;
import com.torvetec.inside.utils.ConnectUrl;
import com.torvetec.inside.utils.MyUtils;
import com.torvetec.inside.widget.SupportPopupWindow;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.tortanix.taowulibrary.entity.TwNewHouseBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.apache.commons.lang.StringUtils;

/**
 * 新盘详情页面
 *
 */
public class NewPropertyDetailActivity extends BaseActivity {

    private static final String TAG = "NewPropertyDetailActivity";
    @BindView(R.id.img_ask)
    ImageView imgAsk;
    @BindView(R.id.properydetail_tv_nameinfo)
    TextView properydetail_tv_nameinfo;
    @BindView(R.id.properydetail_tv_housenameinfo)
    TextView properydetail_tv_housenameinfo;
    @BindView(R.id.properydetail_tv_areainfo)
    TextView properydetail_tv_areainfo;
    @BindView(R.id.properydetail_tv_poolinfo)
    TextView properydetail_tv_poolinfo;
    @BindView(R.id.properydetail_tv_greeninfo)
    TextView properydetail_tv_greeninfo;
    @BindView(R.id.properydetail_tv_lpnoinfo)
    TextView properydetail_tv_lpnoinfo;
    @BindView(R.id.properydetail_tv_zoneNameinfo)
    TextView properydetail_tv_zoneNameinfo;
    @BindView(R.id.properydetail_tv_detailaddressinfo)
    TextView properydetail_tv_detailaddressinfo;
    @BindView(R.id.properydetail_tv_totalBuildingsinfo)
    TextView properydetail_tv_totalBuildingsinfo;
    @BindView(R.id.properydetail_tv_totalSetinfo)
    TextView properydetail_tv_totalSetinfo;
    @BindView(R.id.properydetail_tv_salesOfficesinfo)
    TextView properydetail_tv_salesOfficesinfo;
    @BindView(R.id.properydetail_tv_dealerNameinfo)
    TextView properydetail_tv_dealerNameinfo;
    @BindView(R.id.properydetail_tv_propertyChargesinfo)
    TextView properydetail_tv_propertyChargesinfo;
    @BindView(R.id.properydetail_tv_propertyCompanyinfo)
    TextView properydetail_tv_propertyCompanyinfo;
    @BindView(R.id.properydetail_tv_developersNameinfo)
    TextView properydetail_tv_developersNameinfo;
    @BindView(R.id.properydetail_tv_aliasinfo)
    TextView properydetail_tv_aliasinfo;
    @BindView(R.id.properydetail_tv_infoNameinfo)
    TextView properydetail_tv_infoNameinfo;
    @BindView(R.id.properydetail_tv_personInChargeinfo)
    TextView properydetail_tv_personInChargeinfo;
    @BindView(R.id.properydetail_tv_propertyageinfo)
    TextView properydetail_tv_propertyageinfo;
    @BindView(R.id.properydetail_tv_parkinginfo)
    TextView properydetail_tv_parkinginfo;
    @BindView(R.id.properydetail_tv_xiaoNameinfo)
    TextView properydetail_tv_xiaoNameinfo;
    @BindView(R.id.properydetail_tv_highNameinfo)
    TextView properydetail_tv_highNameinfo;
    @BindView(R.id.properydetail_tv_businfo)
    TextView properydetail_tv_businfo;
    @BindView(R.id.properydetail_et_remarks)
    TextView properydetail_et_remarks;
    @BindView(R.id.properydetail_tv_deliveryinfo)
    TextView properydetail_tv_deliveryinfo;
    @BindView(R.id.properydetail_tv_green)
    TextView properydetail_tv_green;
    @BindView(R.id.properydetail_tv_pool)
    TextView properydetail_tv_pool;
    @BindView(R.id.properydetail_tv_area)
    TextView properydetail_tv_area;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.btnLook)
    TextView btnLook;

    /**
     * Property id read from the "lpId" extra in initView; every background load and the share
     * request key on it, so it must be set before initData starts its thread.
     */
    private String property_ID;
    /**
     * Written first by the loader thread in initData and again on the main thread when INIT_DATA
     * is handled; it stays null until the load finishes, or for good if the load yields null, so
     * every reader checks it.
     */
    private NewPropertyBean newPropertyBean;
    //轮播图封面广告图
    private List<String> picAddList = new ArrayList<String>();
    //获取楼盘图片地址的集合
    private ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();

    private static final int INIT_DATA = 1001;   //显示数据信息
    private static final int SHOW_LP_PIC = 1002; //接收楼盘图片数据，执行轮播
    private static final int INIT_CONTACT = 1003; //显示联系人列表
    /**
     * These two codes carry the outcome of the share-info request from the OkHttp callback thread
     * back to the main thread.
     */
    private static final int TW_HOUSEID_ERROR = 1004;
    private static final int TW_HOUSE_ID = 1005;

    //此handler用来处理加载数据后刷新数据
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The handler is created with the activity, so every case runs on the main thread;
            // msg.obj carries the results produced by the worker threads.
            switch (msg.what) {
                case INIT_DATA:
                    // A null record skips setData, leaving every field at its layout text.
                    newPropertyBean = (NewPropertyBean) msg.obj;
                    if (newPropertyBean != null) {
                        setData(newPropertyBean);
                    }
                    break;
                case SHOW_LP_PIC:
                    showLpPic();
                    break;
                case INIT_CONTACT:
                    // The contact list comes as msg.obj from getLoupanContacts; this local list
                    // hides the picture-row field of the same name.
                    List<NewContactsBean> list = (List<NewContactsBean>) msg.obj;
                    showContactUI(list);
                    break;
                case TW_HOUSEID_ERROR:
                    showToast("该房源没发布到淘屋网");
                    break;
                case TW_HOUSE_ID:
                    // Passes true, so the bundle built in showShareWindow is flagged for the
                    // share-id mode that uses shareHouseId.
                    showShareWindow(true);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Id returned by the share-info request; set on the OkHttp callback thread just before
     * TW_HOUSE_ID is posted, and read by showShareWindow when that message is handled.
     */
    private String shareHouseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_property_details);
        ButterKnife.bind(this);
        // initView must run before initData because it reads property_ID, which both loader
        // threads use.
        initView();
        initData();
    }

    public void initView() {
        // A missing extra leaves property_ID null, and that null is passed unchanged to the
        // loaders and the share request.
        property_ID = getIntent().getStringExtra("lpId");//获取房源ID

        // Loader and delay are configured up front; images are supplied later in showLpPic once
        // the URLs arrive.
        banner.setImageLoader(new BannerImgLoader());//设置图片加载器
        // Slides advance every 3000 ms, that is every three seconds.
        banner.setDelayTime(3000);
        //启动子线程获取到轮播图的图片地址
        new Thread() {
            @Override
            public void run() {
                // Replaces the picture-row field from this worker thread; showLpPic reads it only
                // when SHOW_LP_PIC is handled, so the read follows the write.
                list = NewPropertyData.getInstance().getLpImgByLpid(property_ID);
                mHandler.sendEmptyMessage(SHOW_LP_PIC);
            }
        }.start();
    }

    /**
     * 开启子线程，连接服务器获取数据
     */
    private void initData() {
        new Thread() {
            public void run() {
                newPropertyBean = NewPropertyData.getInstance().getLpInfo4Phone(property_ID);
                // The result, possibly null, travels in the message so setData receives it on the
                // main thread.
                mHandler.obtainMessage(INIT_DATA, newPropertyBean).sendToTarget();
            }
        }.start();
    }

    /**
     * 设置楼盘信息
     *
     * @param newPropertyBean
     */
    private void setData(NewPropertyBean newPropertyBean) {
        //设置字体为粗体
        properydetail_tv_area.getPaint().setFakeBoldText(true);
        properydetail_tv_green.getPaint().setFakeBoldText(true);
        properydetail_tv_pool.getPaint().setFakeBoldText(true);
        //加载楼盘名
        if (StringUtils.isNotBlank(newPropertyBean.getLpname())) {
            properydetail_tv_nameinfo.setText(newPropertyBean.getLpname());//设置楼盘名信息 用在标题上
            properydetail_tv_housenameinfo.setText(newPropertyBean.getLpname());
            properydetail_tv_housenameinfo.getPaint().setFakeBoldText(true);
        } else {
            // With a blank name both the title and the name view are hidden instead of showing a
            // placeholder.
            properydetail_tv_nameinfo.setVisibility(View.GONE);
            properydetail_tv_housenameinfo.setVisibility(View.GONE);
        }
        //设置均价
        if (newPropertyBean.getPrice() > 0) {
            // Zero or negative prices show the placeholder 暂无; otherwise the number is followed by
            // 元.
            properydetail_tv_areainfo.setText(newPropertyBean.getPrice() + "元");
        } else {
            properydetail_tv_areainfo.setText("暂无");
        }
        //设置容积率
        if (StringUtils.isNotBlank(newPropertyBean.getVolumeRate())) {
            properydetail_tv_poolinfo.setText(newPropertyBean.getVolumeRate());
        } else {
            properydetail_tv_poolinfo.setText("暂无");
        }
        //设置绿化
        if (StringUtils.isNotBlank(newPropertyBean.getGreen())) {
            // The green ratio gets a percent sign appended, so a stored "35" reads "35%".
            properydetail_tv_greeninfo.setText(newPropertyBean.getGreen() + "%");
        } else {
            properydetail_tv_greeninfo.setText("暂无");
        }
        //设置楼盘标签
        if (StringUtils.isNotBlank(newPropertyBean.getLabelName())) {
            properydetail_tv_lpnoinfo.setText(newPropertyBean.getLabelName());
        } else {
            properydetail_tv_lpnoinfo.setText("暂无");
        }
        //设置区域-街道
        String lpAddStr = "";
        // Joins zone and street as "zone-street"; with only a street the text starts with "-", and
        // with neither the view is set empty.
        if (StringUtils.isNotBlank(newPropertyBean.getZoneName())) {
            lpAddStr = lpAddStr + newPropertyBean.getZoneName();
        }
        if (StringUtils.isNotBlank(newPropertyBean.getStreetName())) {
            lpAddStr = lpAddStr + "-" + newPropertyBean.getStreetName();
        }

        properydetail_tv_zoneNameinfo.setText(lpAddStr);

        //设置详细地址
        if (StringUtils.isNotBlank(newPropertyBean.getAddress())) {
            properydetail_tv_detailaddressinfo.setText(newPropertyBean.getAddress());
        } else {
            properydetail_tv_detailaddressinfo.setText("暂无");
        }
        //设置楼栋总数
        properydetail_tv_totalBuildingsinfo.setText("");
        //设置总户数
        if (StringUtils.isNotBlank(newPropertyBean.getTotalSet())) {
            // Unlike most fields, a blank total, property fee, progress, tenure, parking or
            // remarks value leaves that view's layout text untouched instead of showing 暂无.
            properydetail_tv_totalSetinfo.setText(newPropertyBean.getTotalSet() + "套");
        }


        //设置销售中心
        if (StringUtils.isNotBlank(newPropertyBean.getSalesOffices())) {
            properydetail_tv_salesOfficesinfo.setText(newPropertyBean.getSalesOffices());
        } else {
            properydetail_tv_salesOfficesinfo.setText("暂无");
        }
        //设置代理公司
        if (StringUtils.isNotBlank(newPropertyBean.getDealerName())) {
            properydetail_tv_dealerNameinfo.setText(newPropertyBean.getDealerName());
        } else {
            properydetail_tv_dealerNameinfo.setText("暂无");
        }
        //设置物业费
        if (StringUtils.isNotBlank(newPropertyBean.getPropertyFee())) {
            properydetail_tv_propertyChargesinfo.setText(newPropertyBean.getPropertyFee());
        }
        //设置物业管理公司
        if (StringUtils.isNotBlank(newPropertyBean.getPmcName())) {
            properydetail_tv_propertyCompanyinfo.setText(newPropertyBean.getPmcName());
        } else {
            properydetail_tv_propertyCompanyinfo.setText("暂无");
        }
        //开发商
        if (StringUtils.isNotBlank(newPropertyBean.getDeveloperName())) {
            properydetail_tv_developersNameinfo.setText(newPropertyBean.getDeveloperName());
        } else {
            properydetail_tv_developersNameinfo.setText("暂无");
        }
        //别名
        if (StringUtils.isNotBlank(newPropertyBean.getAlias())) {
            properydetail_tv_aliasinfo.setText(newPropertyBean.getAlias());
        } else {
            properydetail_tv_aliasinfo.setText("暂无");
        }
        //物业类型
        String infoName = "";
        // Maps loupanType codes "0", "1" and "2" to the residential, commercial and mixed-use
        // labels; any other value, null included, gives an empty label.
        if ("0".equals(newPropertyBean.getLoupanType())) {
            infoName = "住宅";
        } else if ("1".equals(newPropertyBean.getLoupanType())) {
            infoName = "商业";
        } else if ("2".equals(newPropertyBean.getLoupanType())) {
            infoName = "商住两用";
        }
        properydetail_tv_infoNameinfo.setText(infoName);
        //工程进度
        if (StringUtils.isNotBlank(newPropertyBean.getProjectProgress())) {
            // Project progress is shown in the view bound as personInCharge.
            properydetail_tv_personInChargeinfo.setText(newPropertyBean.getProjectProgress());
        }
        //产权年限
        if (StringUtils.isNotBlank(newPropertyBean.getPropertyage())) {
            // Tenure gets 年 appended, so "70" shows "70年".
            properydetail_tv_propertyageinfo.setText(newPropertyBean.getPropertyage() + "年");
        }
        //停车位
        if (StringUtils.isNotBlank(newPropertyBean.getParkingRate())) {
            properydetail_tv_parkinginfo.setText(newPropertyBean.getParkingRate());
        }
        //小学
        properydetail_tv_xiaoNameinfo.setText("");
        //中学
        properydetail_tv_highNameinfo.setText("");
        //公交
        properydetail_tv_businfo.setText("");
        //设置交房时间
        if (StringUtils.isNotBlank(newPropertyBean.getDelivery())) {
            properydetail_tv_deliveryinfo.setText(newPropertyBean.getDelivery());
        } else {
            properydetail_tv_deliveryinfo.setText("暂无");
        }
        //设置备注
        if (StringUtils.isNotBlank(newPropertyBean.getRemarks())) {
            properydetail_et_remarks.setText(newPropertyBean.getRemarks());
        }
    }

    /**
     * Turns each row's "picaddress" into a URL through MyUtils.getTokenUrl, hands the list to the
     * banner and starts it; with no rows the banner is never given images or started.
     */
    private void showLpPic() {
        // Clearing first keeps a repeated call from appending duplicates; this same list object is
        // later passed to the enlarge viewer and the share bundle.
        picAddList.clear();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                picAddList.add(MyUtils.getTokenUrl((list.get(i).get("picaddress").toString())));
            }
            banner.setImages(picAddList);
            //设置轮播图各个item点击事件
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Opens the full-size viewer at the tapped index over the same URL list the
                    // banner shows.
                    ImgUtils.enlargeImage(mContext, picAddList, position, true);
                }
            });
            banner.start();
        }
    }

    /**
     * Sets the alpha of the whole window; the contact popup uses 0.7 to dim the page and 1.0 to
     * restore it.
     */
    public void backgroundAlpha(float f) {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = f;
        this.getWindow().setAttributes(lp);
    }

    /**
     * 获取楼盘联系人信息
     */
    private void getLoupanContacts() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Loaded off the main thread on each tap of the ask icon; the result reaches
                // showContactUI through INIT_CONTACT.
                List<NewContactsBean> list = NewPropertyData.getInstance().getLoupanContacts(property_ID);
                mHandler.obtainMessage(INIT_CONTACT, list).sendToTarget();
            }
        }.start();
    }

    /**
     * Holds the current contact popup; each showContactUI call replaces it with a new window, and
     * the click and dismiss listeners read it through this field.
     */
    PopupWindow dailPopupWindow = null;

    /**
     * 联系人列表数据显示
     *
     * @param list
     */
    private void showContactUI(List<NewContactsBean> list) {
        // Inflated without a parent, so the popup's size comes from the WRAP_CONTENT values given
        // below.
        View contactView = LayoutInflater.from(this).inflate(R.layout.new_property_contact_list, null);
        ListView contactListView = contactView.findViewById(R.id.contact_list);
        NewContactListAdapter adapter = new NewContactListAdapter(mContext, list);
        contactListView.setAdapter(adapter);
        contactView.findViewById(R.id.user_img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close icon dismisses the popup and restores full alpha itself.
                dailPopupWindow.setOutsideTouchable(true);
                dailPopupWindow.dismiss();
                backgroundAlpha(1.0f);
            }
        });
        dailPopupWindow = new SupportPopupWindow(contactView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a background drawable, so a tap outside or the back
        // key can dismiss it.
        dailPopupWindow.setFocusable(true);
        dailPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.pouple_zx_bj));
        dailPopupWindow.setOutsideTouchable(true);
        // The page is dimmed before showing; both the close icon and the dismiss listener restore
        // alpha 1.0, so each way of closing undoes the dimming.
        backgroundAlpha(0.7f);
        // imgAsk only supplies the window to attach to; Gravity.CENTER with zero offsets centres
        // the popup on screen.
        dailPopupWindow.showAtLocation(imgAsk, Gravity.CENTER, 0, 0);
        dailPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dailPopupWindow.dismiss();
                backgroundAlpha(1.0f);
            }
        });
    }

    /**
     * One ButterKnife click handler for all six buttons, dispatched on the view id.
     */
    @OnClick({R.id.btnClose, R.id.img_ask, R.id.tvJieYong, R.id.tvFenYong, R.id.btnLook, R.id.tvShare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnClose: //关闭新盘详情页面
                finish();
                break;
            case R.id.img_ask: //显示联系人信息
                getLoupanContacts();
                break;
            case R.id.tvJieYong: //结佣信息
                // The commission dialogs need the record loaded and a non-blank text; otherwise a
                // 暂无数据 toast is shown.
                if (newPropertyBean != null && StringUtils.isNotBlank(newPropertyBean.getSettlementTime())) {
                    HintUtils.showDialog(mContext, "结佣", newPropertyBean.getSettlementTime(), "", null);
                } else {
                    showToast("暂无数据");
                }
                break;
            case R.id.tvFenYong: //分佣信息
                if (newPropertyBean != null && StringUtils.isNotBlank(newPropertyBean.getCommissions())) {
                    HintUtils.showDialog(mContext, "分佣", newPropertyBean.getCommissions(), "", null);
                } else {
                    showToast("暂无数据");
                }
                break;
            case R.id.btnLook:  //楼盘动态
                // Before the record arrives, taps on the dynamics button do nothing; afterwards
                // the id and name go along as extras.
                if (newPropertyBean != null) {
                    Intent intent = new Intent(mContext, NewPropertyDynamicActivity.class);
                    intent.putExtra("lpId", newPropertyBean.getLpid());
                    intent.putExtra("lpName", newPropertyBean.getLpname());
                    startActivity(intent);
                }
                break;
            case R.id.tvShare:
                // Sharing first fetches a share id; the share sheet opens only when the
                // TW_HOUSE_ID message is handled.
                getTaoWuHouseId();
                break;
        }
    }

    /**
     * 获取淘屋一键分享的数据
     */
    private void getTaoWuHouseId() {
        // Posts type "new" and an originId to the share-info endpoint on the push service; the
        // OkHttp callbacks run off the main thread, so results go back through mHandler.
        HashMap<String, String> params = new HashMap<>();
        // 房源类型 new-新房
        params.put("type", "new");
        // When ConnectUrl.isKfServer is set, a fixed originId is sent in place of this property's
        // id.
        if (ConnectUrl.isKfServer) {
            params.put("originId", "5d10e4ad-c7eb-4a48-b466-cf08f9b39200");
        } else {
            params.put("originId", property_ID);
        }
        HttpUtil.doPost(ConnectUrl.pushService + "house/share/weapp/getShareInfo", params, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                showToast("TaoWu服务器连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 返回一个json格式的字符串，取data中info的值
                JSONObject resultObject;
                // A body that fails to parse as JSON becomes null; a null object or one without
                // "code" posts no message at all.
                try {
                    resultObject = JSONObject.parseObject(response.body().string());
                } catch (RuntimeException e) {
                    resultObject = null;
                }
                if (resultObject != null && resultObject.containsKey("code")) {
                    // Only code "1" with a data key counts as success; any other code posts
                    // TW_HOUSEID_ERROR, which shows the not-published toast.
                    if ("1".equals(resultObject.getString("code")) && resultObject.containsKey("data")) {
                        JSONObject dataObject = resultObject.getJSONObject("data");
                        // The nested info object is turned back into a string and re-read with
                        // Gson into TwNewHouseBean to take its id.
                        if (dataObject != null && dataObject.containsKey("info") && dataObject.getJSONObject("info") != null) {
                            TwNewHouseBean shareHouseBean = GsonUtils.fromJson(dataObject.getJSONObject("info").toString(), TwNewHouseBean.class);
                            shareHouseId = shareHouseBean.getId();
                            // shareHouseId is written before the message is posted, so the handler
                            // reads the new value.
                            mHandler.obtainMessage(TW_HOUSE_ID).sendToTarget();
                        } else {
                            mHandler.obtainMessage(TW_HOUSEID_ERROR).sendToTarget();
                        }
                    } else {
                        mHandler.obtainMessage(TW_HOUSEID_ERROR).sendToTarget();
                    }
                }
            }
        });
    }

    private void showShareWindow(boolean taowuModel) {
        // Sharing needs the loaded record for both the text and the bundle; without it nothing is
        // shown.
        if (newPropertyBean == null) {
            return;
        }

        ShareHouseBean shareHouseBean = new ShareHouseBean();
        shareHouseBean.setTaowuModel(taowuModel);
        // The screenshot is taken from the current layout, so the banner and fields show whatever
        // has loaded so far.
        shareHouseBean.setShareWeiChatBitmap(getScreenshot());
        shareHouseBean.setDescription(getShareText());
        // Passes the same picture list the banner uses.
        shareHouseBean.setPicAddList(picAddList);
        shareHouseBean.setShareHouseId(shareHouseId);
        shareHouseBean.setNewPropertyBean(newPropertyBean);
        ShareUtil.getInstance().show(mContext, shareHouseBean);
    }

    /**
     * Hides the dynamics button, renders the screnshot layout to a bitmap, crops a top band and
     * compresses the result, then shows the button again so it stays out of the image.
     */
    private Bitmap getScreenshot() {
        btnLook.setVisibility(View.GONE);
        Bitmap bitmapEx;
        LinearLayout v = findViewById(R.id.screnshot);
        int w = ScreenUtils.getScreenWidth();

        Bitmap linearLayoutBitmap = ImgUtils.getLinearLayoutBitmap2(v, 0);
        // 裁掉截图顶部区域
        if (w > 800) {
            bitmapEx = Bitmap.createBitmap(linearLayoutBitmap, 0, 230, linearLayoutBitmap.getWidth(), linearLayoutBitmap.getHeight()
                    - 230);
        } else {
            bitmapEx = Bitmap.createBitmap(linearLayoutBitmap, 0, 150, linearLayoutBitmap.getWidth(), linearLayoutBitmap.getHeight()
                    - 150);
        }

        // 压缩图片
        bitmapEx = ImgUtils.compressBitmap(bitmapEx, 30);
        btnLook.setVisibility(View.VISIBLE);
        return bitmapEx;
    }

    /**
     * 对分享文字进行处理
     *
     * @return 分享文字
     */
    private String getShareText() {
        // Builds "name zone 均价price元", dropping the zone when blank and the price part when the
        // price is zero; name A, zone B and price 0 give "A B". Unlike setData, any non-zero
        // price, negative included, is shown.
        String str = "";
        String lpnameStr = newPropertyBean.getLpname();
        if (StringUtils.isNotBlank(newPropertyBean.getZoneName())) {
            lpnameStr = lpnameStr + " " + newPropertyBean.getZoneName();
        }

        if (newPropertyBean.getPrice() != 0) {
            str = lpnameStr + " " + "均价" + newPropertyBean.getPrice() + "元";
        } else {
            str = lpnameStr;
        }
        return str;
    }
}
