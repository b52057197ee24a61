/*
 * Shows the details of one property, identified by the "property_ID" string extra, as a set of
 * labelled text rows plus an image carousel. onCreate looks up the views and then starts two
 * background threads: one loads a ProperyBean through GetDate and the other loads the picture
 * rows. Each thread posts a message to mHandler, whose handleMessage runs on the main thread and
 * either fills the text views (setData) or starts the carousel (showLpPic). The bottom edit bar is
 * shown only when one of two permission checks passes. Its buttons open edit and picture screens,
 * and onActivityResult repeats the matching load when those screens return RESULT_OK.
 */
package com.torvetec.inside.activity.property;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.entity.ProperyBean;
import com.torvetec.inside.login.PermitUtils;
import com.torvetec.inside.myutils.BannerImgLoader;
import com.torvetec.inside.myutils.ImgUtils;
import com.torvetec.inside.utils.MyUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 物业详情
 *
 */
public class ProperyDetailActivity extends BaseActivity {
    /**
     * Bound by ButterKnife.bind in onCreate, unlike the other views, which initView looks up by
     * hand; it is therefore non-null from the moment initView runs.
     */
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    /**
     * Read once from the intent and passed unchanged to both loaders and to every screen opened
     * from onViewClicked; if the extra is absent it is null and is still passed along.
     */
    private String property_ID;
    //轮播图
    private List<String> picAddList = new ArrayList<>();
    /**
     * Carousel configured in initView and filled only by showLpPic, so it stays empty until the
     * picture load finishes with at least one row.
     */
    private Banner banner;

    /* 物业 */
    private TextView properydetail_tv_nameinfo, properydetail_tv_parkinginfo;
    private TextView properydetail_tv_propertyageinfo;
    private TextView properydetail_tv_issubway, properydetail_tv_bus, properydetail_tv_lpnoinfo;
    private TextView properydetail_tv_aliasinfo, properydetail_tv_housenameinfo;
    private TextView properydetail_tv_green, properydetail_tv_pool, properydetail_tv_area;
    private TextView properydetail_tv_areainfo, properydetail_tv_poolinfo;
    private TextView properydetail_tv_greeninfo;
    private TextView properydetail_tv_zoneNameinfo, properydetail_tv_streetNameinfo, properydetail_tv_detailaddressinfo;
    private TextView properydetail_tv_totalBuildingsinfo, properydetail_tv_totalSetinfo, properydetail_tv_averagePriceinfo;
    private TextView properydetail_tv_personInChargeinfo, properydetail_tv_volumerateinfo;
    private TextView tvChildSchoolName, properydetail_tv_xiaoNameinfo, properydetail_tv_highNameinfo, properydetail_tv_buildingsDateinfo;
    private TextView properydetail_tv_propertyChargesinfo, properydetail_tv_propertyCompanyinfo;
    private TextView properydetail_tv_buildNameinfo, properydetail_tv_businfo;
    private TextView properydetail_tv_infoNameinfo, properydetail_tv_developersNameinfo;
    //物业楼盘对象
    private ProperyBean hosueDetailInfo;
    /**
     * Each row must contain a non-null "picaddress" value, which showLpPic reads; the loader
     * thread replaces the whole list reference instead of adding to it.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    /**
     * Row containers located in zcView; setData hides or shows only the inner TextViews, so these
     * rows keep their layout visibility whatever the data is.
     */
    private RelativeLayout mZcLpName, mRlAlias, mRlProAge, mRlParkAge;
    private RelativeLayout mRlBusRoute, mGongTanArea;
    private RelativeLayout mBuildTypeName, mBuildDate;
    private RelativeLayout mStreetName;
    private RelativeLayout mCreatName, mGreenArea, mZoneName;
    private RelativeLayout mVolumerate;
    private RelativeLayout mProCharges, mProCompany;
    private RelativeLayout mDetailAddress;
    private RelativeLayout mAveragePrice;
    private RelativeLayout mPrimSchoolName, mHighSchoolName;
    private RelativeLayout mTotalBuildings;
    private RelativeLayout mAllArea, mTotalSet, mHouseType, mLpno;

    /**
     * Message codes for mHandler: INIT_DATA carries the loaded ProperyBean in msg.obj, while
     * SHOW_LP_PIC carries nothing and the handler reads the list field instead.
     */
    private static final int INIT_DATA = 1001;
    private static final int SHOW_LP_PIC = 1002;

    /**
     * Created during field initialisation on the main thread, so it posts to the main looper; this
     * is the only route by which the loader threads' results reach the views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INIT_DATA:
                    // Pairs with the showLoading call in initData, so every detail load ends by
                    // hiding the indicator before the data is applied.
                    hideLoading();
                    hosueDetailInfo = (ProperyBean) msg.obj;
                    setData(hosueDetailInfo);
                    break;
                case SHOW_LP_PIC:
                    showLpPic();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.propery_details);
        // Must come after setContentView, because binding looks up llBottom in the inflated
        // layout, and before initView, which reads llBottom.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        property_ID = intent.getStringExtra("property_ID");
        // Views are looked up before either loader starts, so the handler callbacks always find
        // every TextView and the banner assigned.
        initView();
        initData();
        initData2();
    }

    /**
     * Expects a non-null bean, because the getter calls dereference it directly. Most fields
     * follow one pattern: if the value is not blank (not null, empty or whitespace), the text is
     * set, a unit suffix is appended where relevant, and the view is made visible; otherwise the
     * view is hidden.
     */
    private void setData(ProperyBean hosueDetailInfo) {
        //设置关键字段字体加粗
        properydetail_tv_area.getPaint().setFakeBoldText(true);
        properydetail_tv_green.getPaint().setFakeBoldText(true);
        properydetail_tv_pool.getPaint().setFakeBoldText(true);

        if (StringUtils.isNotBlank(hosueDetailInfo.getLpname())) {
            String string = hosueDetailInfo.getLpname();
            String newString = string;
            // Names of 7 or more characters keep only their first length−6 characters plus "...".
            // For example, an 8-character name keeps 2 characters, giving "ab...", while a
            // 6-character name is shown whole.
            if (string.length() >= 7) {
                newString = string.substring(0, string.length() - 6) + "...";
            }
            properydetail_tv_nameinfo.setText(newString);
            // The second view always receives the full, untruncated name, in bold.
            properydetail_tv_housenameinfo.setText(hosueDetailInfo.getLpname());
            properydetail_tv_housenameinfo.getPaint().setFakeBoldText(true);
            properydetail_tv_nameinfo.setVisibility(View.VISIBLE);
            properydetail_tv_housenameinfo.setVisibility(View.VISIBLE);
        } else {
            properydetail_tv_nameinfo.setVisibility(View.GONE);
            properydetail_tv_housenameinfo.setVisibility(View.GONE);
        }
        if (StringUtils.isNotBlank(hosueDetailInfo.getLpno())) {
            properydetail_tv_lpnoinfo.setText(hosueDetailInfo.getLpno());
            properydetail_tv_lpnoinfo.setVisibility(View.VISIBLE);
        } else {
            properydetail_tv_lpnoinfo.setVisibility(View.GONE);
        }

        if (StringUtils.isNotBlank(hosueDetailInfo.getBus())) {
            properydetail_tv_businfo.setText(hosueDetailInfo.getBus());
            properydetail_tv_businfo.setVisibility(View.VISIBLE);
        } else {
            properydetail_tv_businfo.setVisibility(View.GONE);
            // The placeholder is written even though the view is hidden, so any later code that
            // makes it visible shows "无" instead of stale text.
            properydetail_tv_businfo.setText("无");
        }

        // Hidden here before the school checks; those branches only set its text and bold style or
        // hide it again, and neither makes it visible.
        properydetail_tv_issubway.setVisibility(View.GONE);

        /*建筑面积*/
        if (StringUtils.isNotBlank(hosueDetailInfo.getTotalArea())) {
            // Appends the unit to the raw string without parsing it, so "1200" is shown as
            // "1200平方" and a non-numeric value passes through unchanged.
            properydetail_tv_areainfo.setText(hosueDetailInfo.getTotalArea() + "平方");
            properydetail_tv_areainfo.setVisibility(View.VISIBLE);
        } else {
            properydetail_tv_areainfo.setVisibility(View.GONE);
        }

        /*公摊*/
        if (StringUtils.isNotBlank(hosueDetailInfo.getPool())) {
            properydetail_tv_poolinfo.setText(hosueDetailInfo.getPool() + "%");
            properydetail_tv_poolinfo.setVisibility(View.VISIBLE);
        } else {
            properydetail_tv_poolinfo.setVisibility(View.GONE);
            properydetail_tv_poolinfo.setText("无");
        }

        /*绿化率*/
        if (StringUtils.isNotBlank(hosueDetailInfo.getGreen())) {
            properydetail_tv_greeninfo.setText(hosueDetailInfo.getGreen() + "%");
            properydetail_tv_greeninfo.setVisibility(View.VISIBLE);
        } else {
            properydetail_tv_greeninfo.setText("无");
            properydetail_tv_greeninfo.setVisibility(View.GONE);
        }

        /*商圈*/
        if (StringUtils.isNotBlank(hosueDetailInfo.getZoneName())) {
            properydetail_tv_zoneNameinfo.setText(hosueDetailInfo.getZoneName());
            properydetail_tv_zoneNameinfo.setVisibility(View.VISIBLE);
        } else {
            properydetail_tv_zoneNameinfo.setText("无");
            properydetail_tv_zoneNameinfo.setVisibility(View.GONE);
        }

        /*街道*/
        if (StringUtils.isNotBlank(hosueDetailInfo.getStreetName())) {
            properydetail_tv_streetNameinfo.setText(hosueDetailInfo.getStreetName());
            properydetail_tv_streetNameinfo.setVisibility(View.VISIBLE);
        } else {
            properydetail_tv_streetNameinfo.setText("无");
            properydetail_tv_streetNameinfo.setVisibility(View.GONE);
        }

        /*详细地址*/
        if (StringUtils.isNotBlank(hosueDetailInfo.getDetailedAddress())) {
            properydetail_tv_detailaddressinfo.setText(hosueDetailInfo.getDetailedAddress());
            properydetail_tv_detailaddressinfo.setVisibility(View.VISIBLE);
        } else {
            properydetail_tv_detailaddressinfo.setText("无");
            properydetail_tv_detailaddressinfo.setVisibility(View.GONE);
        }

        if (StringUtils.isNotBlank(hosueDetailInfo.getTotalBuildings())) {
            properydetail_tv_totalBuildingsinfo.setText(hosueDetailInfo.getTotalBuildings() + "栋");
            properydetail_tv_totalBuildingsinfo.setVisibility(View.VISIBLE);
        } else {
            properydetail_tv_totalBuildingsinfo.setText("无");
            properydetail_tv_totalBuildingsinfo.setVisibility(View.GONE);
        }

        /*总套数*/
        if (StringUtils.isNotBlank(hosueDetailInfo.getTotalSet())) {
            properydetail_tv_totalSetinfo.setText(hosueDetailInfo.getTotalSet() + "套");
            properydetail_tv_totalSetinfo.setVisibility(View.VISIBLE);
        } else {
            properydetail_tv_totalSetinfo.setText("无");
            properydetail_tv_totalSetinfo.setVisibility(View.GONE);
        }

        /*参考均价*/
        if (StringUtils.isNotBlank(hosueDetailInfo.getAveragePrice())) {
            properydetail_tv_averagePriceinfo.setText(hosueDetailInfo.getAveragePrice() + "元");
            properydetail_tv_averagePriceinfo.setVisibility(View.VISIBLE);
        } else {
            properydetail_tv_averagePriceinfo.setText("无");
            properydetail_tv_averagePriceinfo.setVisibility(View.GONE);
        }

        // Written with no blank check, no placeholder and no visibility change, unlike the
        // neighbouring school fields.
        tvChildSchoolName.setText(hosueDetailInfo.getChildSchoolName());

        /*小学*/
        if (StringUtils.isNotBlank(hosueDetailInfo.getPrimarySchoolName())) {
            properydetail_tv_xiaoNameinfo.setText(hosueDetailInfo.getPrimarySchoolName());
            // The high-school branch below runs after this one, so a blank high-school name hides
            // the tag again even when a primary school is set.
            properydetail_tv_issubway.setText("学区房");
            properydetail_tv_issubway.getPaint().setFakeBoldText(true);
            properydetail_tv_xiaoNameinfo.setVisibility(View.VISIBLE);
        } else {
            properydetail_tv_xiaoNameinfo.setText("无");
            properydetail_tv_xiaoNameinfo.setVisibility(View.GONE);
            properydetail_tv_issubway.setVisibility(View.GONE);
        }

        /*中学*/
        if (StringUtils.isNotBlank(hosueDetailInfo.getHighSchoolName())) {
            properydetail_tv_highNameinfo.setText(hosueDetailInfo.getHighSchoolName());
            properydetail_tv_issubway.setText("学区房");
            properydetail_tv_issubway.getPaint().setFakeBoldText(true);
            properydetail_tv_highNameinfo.setVisibility(View.VISIBLE);
        } else {
            properydetail_tv_highNameinfo.setText("无");
            properydetail_tv_highNameinfo.setVisibility(View.GONE);
            properydetail_tv_issubway.setVisibility(View.GONE);

        }

        /*竣工时间*/
        if (StringUtils.isNotBlank(hosueDetailInfo.getBuildingsDate())) {
            properydetail_tv_buildingsDateinfo.setText(hosueDetailInfo.getBuildingsDate() + "年");
            properydetail_tv_buildingsDateinfo.setVisibility(View.VISIBLE);
        } else {
            properydetail_tv_buildingsDateinfo.setVisibility(View.GONE);
            properydetail_tv_buildingsDateinfo.setText("无");
        }

        /*物业费*/
        if (StringUtils.isNotBlank(hosueDetailInfo.getPropertyCharges())) {
            properydetail_tv_propertyChargesinfo.setText(hosueDetailInfo.getPropertyCharges() + "元");
            properydetail_tv_propertyChargesinfo.setVisibility(View.VISIBLE);
        } else {
            properydetail_tv_propertyChargesinfo.setText("无");
            properydetail_tv_propertyChargesinfo.setVisibility(View.GONE);
        }

        /*物业公司 */
        if (StringUtils.isNotBlank(hosueDetailInfo.getPropertyCompany())) {
            // Company, developer, person in charge and volume rate are never hidden; a blank value
            // shows "暂无" or "无" instead.
            properydetail_tv_propertyCompanyinfo.setText(hosueDetailInfo.getPropertyCompany());
        } else {
            properydetail_tv_propertyCompanyinfo.setText("暂无");
        }

        /*开发企业*/
        if (StringUtils.isNotBlank(hosueDetailInfo.getDevelopersName())) {
            properydetail_tv_developersNameinfo.setText(hosueDetailInfo.getDevelopersName());
        } else {
            properydetail_tv_developersNameinfo.setText("暂无");
        }

        //栋名称
        if (StringUtils.isNotBlank(hosueDetailInfo.getBuildName())) {
            properydetail_tv_buildNameinfo.setText(hosueDetailInfo.getBuildName());
            properydetail_tv_buildNameinfo.setVisibility(View.VISIBLE);
        } else {
            properydetail_tv_buildNameinfo.setText("无");
            properydetail_tv_buildNameinfo.setVisibility(View.GONE);
        }

        /*物业别名*/
        if (StringUtils.isNotBlank(hosueDetailInfo.getAlias())) {
            properydetail_tv_aliasinfo.setText(hosueDetailInfo.getAlias());
            properydetail_tv_aliasinfo.setVisibility(View.VISIBLE);
        } else {
            properydetail_tv_aliasinfo.setVisibility(View.GONE);
            properydetail_tv_aliasinfo.setText("无");
        }

        /*物业类型*/
        if (StringUtils.isNotBlank(hosueDetailInfo.getInfoName())) {
            properydetail_tv_infoNameinfo.setText(hosueDetailInfo.getInfoName());
            properydetail_tv_infoNameinfo.setVisibility(View.VISIBLE);
        } else {
            properydetail_tv_infoNameinfo.setText("无");
            properydetail_tv_infoNameinfo.setVisibility(View.GONE);
        }

        /* 物业负责人*/
        if (StringUtils.isNotBlank(hosueDetailInfo.getPersonInCharge())) {
            properydetail_tv_personInChargeinfo.setText(hosueDetailInfo.getPersonInCharge());
        } else {
            properydetail_tv_personInChargeinfo.setText("暂无");
        }

        /* 容积率*/
        if (StringUtils.isNotBlank(hosueDetailInfo.getVolumerate())) {
            properydetail_tv_volumerateinfo.setText(hosueDetailInfo.getVolumerate());
        } else {
            properydetail_tv_volumerateinfo.setText("无");
        }

        //物业年限
        if (StringUtils.isNotBlank(hosueDetailInfo.getPropertyage())) {
            // These two fields have no else branch, so a blank value leaves whatever text the view
            // already holds from the layout or an earlier load.
            properydetail_tv_propertyageinfo.setText(hosueDetailInfo.getPropertyage() + "年");
        }

        //停车情况
        if (StringUtils.isNotBlank(hosueDetailInfo.getParkingsituation())) {
            properydetail_tv_parkinginfo.setText(hosueDetailInfo.getParkingsituation());
        }
    }

    /**
     * Called from onCreate and again after the edit screen returns; each call starts a new thread,
     * and the result replaces the displayed data through INIT_DATA.
     */
    private void initData() {
        showLoading();
        new Thread() {
            @Override
            public void run() {
                // Runs the GetDate lookup off the main thread; the views are not touched here,
                // only through the posted message.
                hosueDetailInfo = new GetDate(mContext).getProperyInfo(property_ID);
                // The bean travels in msg.obj, so handleMessage assigns the same object again
                // before calling setData.
                mHandler.obtainMessage(INIT_DATA, hosueDetailInfo).sendToTarget();
            }
        }.start();
    }

    /* *
       获取楼盘图片
       */
    private void initData2() {
        // Unlike initData, this shows no loading indicator, so the carousel simply stays as it was
        // until SHOW_LP_PIC arrives.
        new Thread() {
            @Override
            public void run() {
                // Assigns a new list on the worker thread; showLpPic reads the field only after
                // the message posted on the next line is handled.
                list = new GetDate(mContext).getLoupanTuPian(property_ID);
                mHandler.sendEmptyMessage(SHOW_LP_PIC);
            }
        }.start();
    }

    /**
     * Ignores its View argument and simply closes this screen through Activity.finish().
     */
    public void finish(View v) {
        this.finish();
    }

    public void initView() {
        /* 物业 */
        properydetail_tv_propertyageinfo = (TextView) this.findViewById(R.id.properydetail_tv_propertyageinfo);
        properydetail_tv_parkinginfo = (TextView) this.findViewById(R.id.properydetail_tv_parkinginfo);
        properydetail_tv_bus = (TextView) this.findViewById(R.id.properydetail_tv_bus);
        properydetail_tv_issubway = (TextView) this.findViewById(R.id.properydetail_tv_issubway);
        properydetail_tv_nameinfo = (TextView) this.findViewById(R.id.properydetail_tv_nameinfo);
        properydetail_tv_areainfo = (TextView) this.findViewById(R.id.properydetail_tv_areainfo);
        properydetail_tv_poolinfo = (TextView) this.findViewById(R.id.properydetail_tv_poolinfo);
        properydetail_tv_greeninfo = (TextView) this.findViewById(R.id.properydetail_tv_greeninfo);
        properydetail_tv_area = (TextView) this.findViewById(R.id.properydetail_tv_area);
        properydetail_tv_pool = (TextView) this.findViewById(R.id.properydetail_tv_pool);
        properydetail_tv_green = (TextView) this.findViewById(R.id.properydetail_tv_green);
        properydetail_tv_lpnoinfo = (TextView) this.findViewById(R.id.properydetail_tv_lpnoinfo);
        properydetail_tv_zoneNameinfo = (TextView) this.findViewById(R.id.properydetail_tv_zoneNameinfo);
        properydetail_tv_streetNameinfo = (TextView) this.findViewById(R.id.properydetail_tv_streetNameinfo);
        properydetail_tv_personInChargeinfo = (TextView) this.findViewById(R.id.properydetail_tv_personInChargeinfo);
        properydetail_tv_housenameinfo = (TextView) this.findViewById(R.id.properydetail_tv_housenameinfo);

        properydetail_tv_detailaddressinfo = (TextView) this.findViewById(R.id.properydetail_tv_detailaddressinfo);
        properydetail_tv_totalBuildingsinfo = (TextView) this.findViewById(R.id.properydetail_tv_totalBuildingsinfo);
        properydetail_tv_totalSetinfo = (TextView) this.findViewById(R.id.properydetail_tv_totalSetinfo);
        properydetail_tv_averagePriceinfo = (TextView) this.findViewById(R.id.properydetail_tv_averagePriceinfo);
        properydetail_tv_xiaoNameinfo = (TextView) this.findViewById(R.id.properydetail_tv_xiaoNameinfo);
        properydetail_tv_highNameinfo = (TextView) this.findViewById(R.id.properydetail_tv_highNameinfo);
        properydetail_tv_buildingsDateinfo = (TextView) this.findViewById(R.id.properydetail_tv_buildingsDateinfo);
        properydetail_tv_propertyChargesinfo = (TextView) this.findViewById(R.id.properydetail_tv_propertyChargesinfo);
        properydetail_tv_propertyCompanyinfo = (TextView) this.findViewById(R.id.properydetail_tv_propertyCompanyinfo);

        properydetail_tv_developersNameinfo = (TextView) this.findViewById(R.id.properydetail_tv_developersNameinfo);
        properydetail_tv_buildNameinfo = (TextView) this.findViewById(R.id.properydetail_tv_buildNameinfo);
        properydetail_tv_aliasinfo = (TextView) this.findViewById(R.id.properydetail_tv_aliasinfo);
        properydetail_tv_infoNameinfo = (TextView) this.findViewById(R.id.properydetail_tv_infoNameinfo);
        properydetail_tv_businfo = (TextView) this.findViewById(R.id.properydetail_tv_businfo);
        properydetail_tv_volumerateinfo = (TextView) this.findViewById(R.id.properydetail_tv_volumerateinfo);
        tvChildSchoolName = (TextView) this.findViewById(R.id.tvChildSchoolName);

        // The edit bar stays visible if either permission check passes and is hidden only when
        // both fail.
        if (!PermitUtils.checkPermit("80102") && !PermitUtils.checkPermit("8020201")) {
            llBottom.setVisibility(View.GONE);
        } else {
            llBottom.setVisibility(View.VISIBLE);
        }
        //轮播图
        banner = (Banner) this.findViewById(R.id.banner);
        // Images are loaded through BannerImgLoader, and slides advance every 3000 ms.
        banner.setImageLoader(new BannerImgLoader());
        banner.setDelayTime(3000);
        // Row containers are looked up last; nothing in initView depends on them.
        zcView();
    }

    //开始轮播
    private void showLpPic() {
        // Clearing first means that a reload after adding pictures replaces the carousel contents
        // instead of appending duplicates.
        picAddList.clear();
        // When no rows come back, the banner is left unconfigured and is not started.
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Each stored address is converted by MyUtils.getTokenUrl before display; a row
                // whose "picaddress" is missing makes toString throw a NullPointerException.
                picAddList.add(MyUtils.getTokenUrl(list.get(i).get("picaddress").toString()));
            }
            banner.setImages(picAddList);
            // The click handler reads picAddList at click time, so the position it receives
            // indexes the same list that the banner was given.
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    ImgUtils.enlargeImage(mContext, picAddList, position, true);
                }
            });
            // Called only after setImages and the listener are in place, so the carousel never
            // starts with an empty or stale image set.
            banner.start();
        }
    }

    /**
     * Only looks up row containers by id; it must run after setContentView or every lookup returns
     * null.
     */
    public void zcView() {
        mZcLpName = (RelativeLayout) this.findViewById(R.id.hosuenameifo);
        mRlAlias = (RelativeLayout) this.findViewById(R.id.properydetail_rl_alias);
        mRlProAge = (RelativeLayout) this.findViewById(R.id.properydetail_rl_propertyage);
        mRlParkAge = (RelativeLayout) this.findViewById(R.id.properydetail_rl_parkingsituation);
        mRlBusRoute = (RelativeLayout) this.findViewById(R.id.properydetail_rl_bus);
        mGongTanArea = (RelativeLayout) this.findViewById(R.id.properydetail_rl_pool);
        mBuildTypeName = (RelativeLayout) this.findViewById(R.id.properydetail_rl_buildName);
        mBuildDate = (RelativeLayout) this.findViewById(R.id.properydetail_rl_buildingsDate);
        mStreetName = (RelativeLayout) this.findViewById(R.id.properydetail_rl_streetName);
        mCreatName = (RelativeLayout) this.findViewById(R.id.properydetail_rl_developersName);
        mGreenArea = (RelativeLayout) this.findViewById(R.id.properydetail_rl_green);
        mZoneName = (RelativeLayout) this.findViewById(R.id.properydetail_rl_zoneName);
        mVolumerate = (RelativeLayout) this.findViewById(R.id.properydetail_rl_volumerate);
        mProCharges = (RelativeLayout) this.findViewById(R.id.properydetail_rl_propertyCharges);
        mProCompany = (RelativeLayout) this.findViewById(R.id.properydetail_rl_propertyCompany);
        mDetailAddress = (RelativeLayout) this.findViewById(R.id.properydetail_rl_detailaddress);
        mAveragePrice = (RelativeLayout) this.findViewById(R.id.properydetail_rl_averagePrice);
        mPrimSchoolName = (RelativeLayout) this.findViewById(R.id.properydetail_rl_xiaoName);
        mHighSchoolName = (RelativeLayout) this.findViewById(R.id.properydetail_rl_highName);
        mTotalBuildings = (RelativeLayout) this.findViewById(R.id.properydetail_rl_totalBuildings);
        mAllArea = (RelativeLayout) this.findViewById(R.id.properydetail_rl_area);
        mTotalSet = (RelativeLayout) this.findViewById(R.id.properydetail_rl_totalSet);
        mHouseType = (RelativeLayout) this.findViewById(R.id.properydetail_rl_infoName);
        mLpno = (RelativeLayout) this.findViewById(R.id.properydetail_rl_lpno);
    }

    /**
     * Sets the window's alpha, where 1 is fully opaque and lower values make the whole window more
     * transparent.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Buttons are wired through the ButterKnife binding; each target screen receives the same
     * property_ID extra.
     */
    @OnClick({R.id.btnEditLp, R.id.btnEditLd, R.id.btnAddpic})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btnEditLp:
                intent = new Intent(mContext, ProperyEditActivity.class);
                intent.putExtra("property_ID", property_ID);
                // Request code 100 makes onActivityResult reload the detail fields when the editor
                // returns RESULT_OK.
                startActivityForResult(intent, 100);
                break;
            case R.id.btnEditLd:
                intent = new Intent(mContext, BuildingEditActivity.class);
                intent.putExtra("property_ID", property_ID);
                // Started without a request code, so returning from the building editor triggers
                // no reload here.
                startActivity(intent);
                break;
            case R.id.btnAddpic:
                intent = new Intent(mContext, ProperyImgActivity.class);
                intent.putExtra("property_ID", property_ID);
                // Request code 101 makes onActivityResult reload only the pictures.
                startActivityForResult(intent, 101);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled edit, leave the displayed data
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                initData();
            }
            if (requestCode == 101) {
                initData2();
            }
        }
    }
}
