/*
 * Lists the user's one-key-published house listings, filtered by estate name, house number,
 * platform and house type, and lets the user open a listing's details or take it down. Each
 * network call runs on a new background Thread and posts its result to mHandler under one of four
 * message codes, and the handler then updates the list, the suggestion popup or navigation. The
 * row the user last acted on is kept in publishListBean. The delist flow (confirmation dialog,
 * optional reason popup, delHouse, DEL_DATA) and the detail flow (getZlpTypeState, GET_ZLP) both
 * read it later. currentPage is set before each initData call, and INIT_DATA uses it to decide
 * whether the result replaces the list or extends it.
 */
package com.torvetec.inside.activity.my;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.house.HouseDetailsActivity;
import com.torvetec.inside.activity.onekeypublish.entity.PublishListBean;
import com.torvetec.inside.activity.rent.RentalDetailActivity;
import com.torvetec.inside.adapter.PublishListAdapter;
import com.torvetec.inside.adapter.RegistLpSearchAdapter;
import com.torvetec.inside.base.BaseFragmentActivity;
import com.torvetec.inside.component.SelectTextView;
import com.torvetec.inside.data.TourData;
import com.torvetec.inside.data.YjfbData;
import com.torvetec.inside.data.ZlpData;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.SearchLpResultBean;
import com.torvetec.inside.entity.ZdBean;
import com.torvetec.inside.entity.ZlpStateBean;
import com.torvetec.inside.login.PermitUtils;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.CustomPopWindow;
import com.torvetec.inside.myutils.FlyVoice;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.TextUtil;
import com.torvetec.inside.utils.FlavorUtils;
import com.torvetec.inside.utils.MyUtils;
import com.torvetec.inside.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 一键发布
 */
public class PublishHouseActivity extends BaseFragmentActivity implements SelectTextView.SelectListener {
    /**
     * Message codes for mHandler. INIT_DATA carries a page of PublishListBean, DEL_DATA a
     * ResultBean or null, INIT_LPNAME_WHAT a list of estate suggestions, and GET_ZLP a list of
     * ZlpStateBean.
     */
    private static final int INIT_DATA = 1;
    private static final int DEL_DATA = 2;
    private static final int INIT_LPNAME_WHAT = 3;
    private static final int GET_ZLP = 4;

    @BindView(R.id.listView)
    XListView listView;

    @BindView(R.id.etLpName)
    EditText etLpName;

    @BindView(R.id.etHouseNo)
    EditText etHouseNo;

    @BindView(R.id.platformSelectView)
    SelectTextView platformSelectView;

    @BindView(R.id.houseTypeSelectView)
    SelectTextView houseTypeSelectView;

    /**
     * Page number sent to publishHouseList. Refresh, search, clear and filter changes reset it to
     * 1, and load-more increments it before fetching.
     */
    private int currentPage;

    /**
     * True once an estate was picked from the suggestion popup. Picking one calls setText, which
     * fires afterTextChanged again, and this flag stops that from starting another search. It is
     * cleared only when the text drops below two characters.
     */
    private boolean isSure;
    private SearchLpResultBean selectedLp;
    private PopupWindow popupWindow;

    private PublishListAdapter publishListAdapter;
    private List<PublishListBean> publishListBeanList = new ArrayList<>();

    private CustomPopWindow customPopWindow;
    /**
     * Row the user last clicked or chose to delist; worker threads and the handler read it after
     * the click.
     */
    private PublishListBean publishListBean;

    /**
     * Created with no Looper argument while the activity is constructed, so it binds to that
     * thread's Looper. That lets worker threads hand results here to touch the views.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INIT_DATA:
                    hideLoading();
                    listView.stopRefresh();
                    listView.stopLoadMore();

                    List<PublishListBean> list = (List<PublishListBean>) msg.obj;
                    // Page 1 replaces the list and builds a new adapter. An empty page 1 clears
                    // the previous rows.
                    if (currentPage == 1) {
                        if (list.size() > 0) {
                            publishListBeanList = list;
                            publishListAdapter = new PublishListAdapter(mContext, publishListBeanList);
                            publishListAdapter.setChildClickListener(new PublishListAdapter.OnChildClickListener() {
                                @Override
                                public void onDelClick(View view, int position) {
                                    // Indexes publishListBeanList with the adapter's position as
                                    // given, whereas the row click below shifts its position by
                                    // one.
                                    publishListBean = publishListBeanList.get(position);
                                    HintUtils.showDialog(mContext, "确定", "取消", "温馨提示", "是否确定下架该房源？","", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ((AlertDialog) v.getTag()).dismiss();
                                            // The delist flow goes on only after the user confirms
                                            // in the dialog.
                                            showWriteRemark();
                                        }
                                    }, null, false, null);
                                }
                            });

                            listView.setAdapter(publishListAdapter);

                        } else {
                            publishListBeanList.clear();
                            if (publishListAdapter != null) {
                                publishListAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // Later pages are appended to the list shared with the adapter built for
                        // page 1, and that adapter is notified. An empty later page only shows a
                        // "no more" toast.
                        if (list.size() > 0) {
                            publishListBeanList.addAll(list);
                            publishListAdapter.notifyDataSetChanged();
                        } else {
                            showToast("没有更多了");
                        }
                    }

                    break;
                case DEL_DATA:
                    ResultBean resultBean = (ResultBean) msg.obj;
                    if (resultBean == null) {
                        showToast("操作失败");
                        break;
                    }
                    // Status "1" counts as success. List.remove(Object) drops the row held in
                    // publishListBean, matching it with equals.
                    if ("1".equals(resultBean.getStatus())) {
                        publishListBeanList.remove(publishListBean);
                        publishListAdapter.notifyDataSetChanged();

                        showToast("操作成功");
                    } else {
                        showToast(resultBean.getMessage());
                    }

                    break;
                case INIT_LPNAME_WHAT:
                    if (!isFinishing()) {
                        List<SearchLpResultBean> mLpNames = (List<SearchLpResultBean>)msg.obj;
                        showSelectLpName(mLpNames);
                    }
                    break;
                // Opens the detail screen for the clicked row. It takes the first state entry
                // whose house type id equals the row's house type, for example row type "r" with
                // entries of types "s" then "r" uses the second entry's house id. If nothing
                // matches, only the loading view is hidden.
                case GET_ZLP:

                    hideLoading();
                    List<ZlpStateBean> zlpStateBeanList = (List<ZlpStateBean>)msg.obj;
                    if(zlpStateBeanList != null && zlpStateBeanList.size() > 0) {
                        String houseType = "";
                        String zlpHouseId = "";
                        String housShowNo = "";
                        for(int i = 0; i < zlpStateBeanList.size(); i++) {
                            if(publishListBean.getHouseType().equals(zlpStateBeanList.get(i).getHouseTypeId())) {
                                houseType = publishListBean.getHouseType();
                                zlpHouseId = zlpStateBeanList.get(i).getHouseId();
                                housShowNo = publishListBean.getHouseNo();
                                // Type "s" goes to HouseDetailsActivity with the house number as
                                // "listingid", and any other type goes to RentalDetailActivity
                                // with it as "houseNo".
                                if("s".equals(houseType)) {
                                    Intent zlpDetailIntent = new Intent(mContext, HouseDetailsActivity.class);
                                    zlpDetailIntent.putExtra("HOUSEID", zlpHouseId);
                                    zlpDetailIntent.putExtra("listingid", housShowNo);
                                    startActivity(zlpDetailIntent);
                                } else {
                                    Intent zlpDetailIntent = new Intent(mContext, RentalDetailActivity.class);
                                    zlpDetailIntent.putExtra("HOUSEID", zlpHouseId);
                                    zlpDetailIntent.putExtra("houseNo", publishListBean.getHouseNo());
                                    startActivity(zlpDetailIntent);
                                }

                                // Leaves handleMessage after the first match, so at most one
                                // detail screen opens.
                                return;
                            }
                        }
                    }
                    break;
            }
            ;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_house);

        // The @BindView fields stay null until this bind, so it must come before initView and
        // initData use them.
        ButterKnife.bind(this);

        // The first load must request page 1 so INIT_DATA builds the adapter.
        currentPage = 1;

        initView();
        initData();
    }

    /**
     * 初始化view
     */
    private void initView() {
        popupWindow = new PopupWindow(mContext);

        TextUtil.setEditTextInhibitInputSpace(etLpName);
        TextUtil.setEditTextInhibitInputSpace(etHouseNo);

        // Platform filter options. The first option has an empty key, which means no platform
        // filter. Each further option is added only if the user holds the matching permit code,
        // and its key is the platform code that delHouse and showWriteRemark check.
        List<ZdBean> platformList = new ArrayList<>();
        platformList.add(new ZdBean("全部", ""));
        if (PermitUtils.checkPermit("20118")) {
            platformList.add(new ZdBean("三网发布", "2"));
        }
        if (PermitUtils.checkPermit("20125")) {
            platformList.add(new ZdBean("微信小程序", "3"));
        }
        if (PermitUtils.checkPermit("20111")) {
            platformList.add(new ZdBean("今日头条", "5"));
        }
        if (PermitUtils.checkPermit("20129")) {
            platformList.add(new ZdBean("诸葛找房", "6"));
        }
        if (PermitUtils.checkPermit("20124")) {
            platformList.add(new ZdBean("泰报好房", "7"));
        }
        if (PermitUtils.checkPermit("20133")){
            platformList.add(new ZdBean("房天下","9"));
        }
        if (PermitUtils.checkPermit("20139")) {
            platformList.add(new ZdBean("房产信息网", "12"));
        }
        platformSelectView.setData(mContext, platformList, true);

        // Keys "", "s" and "r" pair by position with the three labels, so the empty key means all
        // types, "s" sale and "r" rent.
        houseTypeSelectView.setData(mContext, ",s,r", "全部,出售,出租");

        // Both selectors report to onTextSelect, which reloads from page 1 on any change.
        platformSelectView.setOnSelectListener(this);
        houseTypeSelectView.setOnSelectListener(this);

        etLpName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                final String txtChange = s.toString();
                // Below two characters the popup closes and isSure is cleared, so the next edit
                // that reaches two characters searches again. For example "ab" searches but "a"
                // does not.
                if (txtChange.length() < 2) {
                    isSure = false;
                    if (popupWindow != null) {
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                    return;
                }
                if (!isSure) {
                    new Thread() {
                        @Override
                        public void run() {
                            String zoneId = "";
                            // A zone id is sent only when the flavor limits zones and the
                            // logged-in user's zone id is not blank; otherwise the search gets an
                            // empty zone.
                            if (StringUtils.isNotBlank(DemoApplication.getUserLogin().getZoneId()) && FlavorUtils.isLimitZone()) {
                                zoneId = DemoApplication.getUserLogin().getZoneId();
                            }
                            List<SearchLpResultBean> mLpNames = new TourData().getExceptLpNames(txtChange, zoneId);
                            mHandler.obtainMessage(INIT_LPNAME_WHAT, mLpNames).sendToTarget();
                        }
                    }.start();
                }
            }
        });

        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts over at page 1, and INIT_DATA then replaces the list.
                currentPage = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the fetch, so initData requests the next page.
                currentPage++;
                initData();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is shifted down by one before indexing publishListBeanList.
                publishListBean = publishListBeanList.get(position - 1);

                showLoading();
                // showLoading here is matched by hideLoading in the GET_ZLP branch.
                getZlpTypeState();
            }
        });

    }

    /**
     *  获取zlpid HouseId 等信息
     */
    private void getZlpTypeState() {
        new Thread() {
            @Override
            public void run() {
                super.run();

                List<ZlpStateBean> mZlpStateBeanList = ZlpData.getInstance().getZlpTypeState(publishListBean.getEstateHouseId());
                if (mHandler != null) {
                    mHandler.obtainMessage(GET_ZLP, mZlpStateBeanList).sendToTarget();
                }
            }
        }.start();
    }

    /**
     * 显示lpname选择
     *
     * @param mLpNames 楼盘搜索列表
     */
    private void showSelectLpName(final List<SearchLpResultBean> mLpNames) {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }

        if (mLpNames.size() > 0) {
            //popupwindow设置视图
            popupWindow.setHeight(MyUtils.dip2px(mContext, 133));
            popupWindow.setWidth(MyUtils.dip2px(mContext, 166));
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.lp_list, null);
            popupWindow.setContentView(inflate);

            // 为列表view设置值
            ListView lp_lists = (ListView) inflate.findViewById(R.id.lp_list);
            //为list绑定监听
            lp_lists.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // isSure is set before setText so the text change that setText fires skips the
                    // search.
                    isSure = true;
                    selectedLp = mLpNames.get(position);
                    etLpName.setText(selectedLp.getLpname());

                    popupWindow.dismiss();
                }
            });

            lp_lists.setAdapter(new RegistLpSearchAdapter(mContext, mLpNames, "lpName"));

            // Shown just below the estate name field; taps outside the popup are allowed to close
            // it.
            popupWindow.showAsDropDown(etLpName);
            popupWindow.setOutsideTouchable(true);
        }
    }

    /**
     * Loads page currentPage with the current text fields and the two selectors' keys, where an
     * empty key means no filter. It posts INIT_DATA, whose branch hides the loading shown here and
     * stops the list's refresh and load-more indicators.
     */
    private void initData() {
        showLoading();
        new Thread() {
            public void run() {
                super.run();

                String lpName = etLpName.getText().toString();
                String houseNo = etHouseNo.getText().toString();
                String platform = platformSelectView.selectKey;
                String houseType = houseTypeSelectView.selectKey;

                // The page number is sent as a string. This local list hides the field of the same
                // name, and the field changes only in the handler.
                List<PublishListBean> publishListBeanList = YjfbData.getInstance().publishHouseList(currentPage + "", houseNo, lpName, platform, houseType);
                mHandler.obtainMessage(INIT_DATA, publishListBeanList).sendToTarget();
            }
        }.start();
    }

    @OnClick({R.id.btnBack, R.id.btnSearch, R.id.btnClear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnSearch:
                hideSoftKeyboard();

                currentPage = 1;
                initData();
                break;
            // Clearing the text fields also fires afterTextChanged with empty text, which closes
            // the suggestion popup and clears isSure before page 1 reloads with no filters.
            case R.id.btnClear:
                hideSoftKeyboard();

                etLpName.setText("");
                etHouseNo.setText("");

                platformSelectView.clear();
                houseTypeSelectView.clear();

                currentPage = 1;
                initData();
                break;
        }
    }

    /**
     * 弹出下架理由填写
     */
    private void showWriteRemark() {
        // Only platforms "3", "5" and "6" ask for a reason; these are the delHouse branches that
        // pass dispublishReason on. Every other platform goes straight to delHouse with an empty
        // reason.
        if ("3".equals(publishListBean.getPlatform()) || "5".equals(publishListBean.getPlatform()) || "6".equals(publishListBean.getPlatform())) {
            final View remarkView = LayoutInflater.from(mContext).inflate(R.layout.add_ganxiang, null);
            TextView tv_title = (TextView) remarkView.findViewById(R.id.tv_title);
            final EditText gx_tv_context = (EditText) remarkView.findViewById(R.id.gx_tv_context);

            tv_title.setText("请填写下架理由");
            gx_tv_context.setHint("请填写理由");

            // Binds the shared FlyVoice instance to the reason field; sound_btn calls its show().
            FlyVoice.getInstance(mContext).bindEditText(gx_tv_context);

            //点击完成
            remarkView.findViewById(R.id.add_complete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String dispublishReason = gx_tv_context.getText().toString();
                    // An empty reason keeps the popup open with a prompt. A non-empty one closes
                    // the popup and then starts the delist.
                    if (StringUtils.isNotEmpty(dispublishReason)) {
                        customPopWindow.dismiss();

                        delHouse(dispublishReason);
                    } else {
                        showToast("请填写理由");
                    }
                }
            });

            remarkView.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customPopWindow.dismiss();
                }
            });

            remarkView.findViewById(R.id.sound_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FlyVoice.getInstance(mContext).show();
                }
            });

            // The click handlers above read customPopWindow only when clicked, which is after this
            // assignment.
            customPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                    .setView(remarkView)
                    .enableBackgroundDark(true)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create()
                    .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } else {
            delHouse("");
        }
    }

    /**
     * 下架
     *
     * @param dispublishReason 下架理由
     */
    private void delHouse(final String dispublishReason) {
        new Thread() {
            @Override
            public void run() {
                super.run();

                ResultBean resultBean = null;
                if ("2".equals(publishListBean.getPlatform()) || "1".equals(publishListBean.getPlatform())) {
                    //三网发布（58）下架
                    resultBean = YjfbData.getInstance().delSyncHouseInfo_58(publishListBean.getHouseNo(), publishListBean.getHouseType());
                } else if ("3".equals(publishListBean.getPlatform())) {
                    //微信小程序下架
                    resultBean = YjfbData.getInstance().delTaoWuHouse(publishListBean.getEstateHouseId(), publishListBean.getHouseShowId(), publishListBean.getHouseType(), dispublishReason);
                } else if ("5".equals(publishListBean.getPlatform())) {
                    //今日头条下架
                    resultBean = YjfbData.getInstance().delTouTiaoHouse(publishListBean.getHouseNo(), publishListBean.getHouseType(), dispublishReason);
                } else if ("6".equals(publishListBean.getPlatform())) {
                    //诸葛找房下架
                    resultBean = YjfbData.getInstance().delZhuGeHouse(publishListBean.getHouseNo(), dispublishReason);
                } else if ("9".equals(publishListBean.getPlatform())) {
                    //房天下下架
                    resultBean = YjfbData.getInstance().delSyncHouseInfo_Fang(publishListBean.getHouseNo(), publishListBean.getHouseType());
                } else if("12".equals(publishListBean.getPlatform())) {
                    //房产信息网下架
                    resultBean = YjfbData.getInstance().delFcxxw(publishListBean.getHouseNo());
                }

                // DEL_DATA is posted even when resultBean is null, so the handler always reports
                // an outcome.
                mHandler.obtainMessage(DEL_DATA, resultBean).sendToTarget();
            }
        }.start();
    }

    @Override
    public void onTextSelect(int type, int position, String name, String id) {
        currentPage = 1;
        initData();
    }
}
