/*
 * Shows a paged list of floor-plan entries (HxtEntity) and returns the tapped entry to the caller
 * as an activity result. The list has two sources: the user's own entries when no lpName extra
 * arrives, or a search that uses the filter fields otherwise; initData picks the source through
 * isMyHxt. Each fetch runs on a new thread, copies the total count into pageCount and posts the
 * rows to handler, which replaces the list on page 1 and appends to it on later pages. Typing in
 * etLpName also looks up matching names on a thread and shows them in a drop-down popup, and a
 * chosen name fills the field.
 */
package com.torvetec.inside.activity.commission;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvetec.inside.R;
import com.torvetec.inside.adapter.HxtAdapter;
import com.torvetec.inside.adapter.RegistLpSearchAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.component.SelectTextView;
import com.torvetec.inside.data.HxtData;
import com.torvetec.inside.data.TourData;
import com.torvetec.inside.entity.HxtEntity;
import com.torvetec.inside.entity.SearchLpResultBean;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.utils.FlavorUtils;
import com.torvetec.inside.utils.MyUtils;
import com.torvetec.inside.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class HxtActivity extends BaseActivity implements HxtAdapter.OnItemClickListener{

    @BindView(R.id.hxt_bottom)
    LinearLayout hxtBottom;
    @BindView(R.id.hxt_listView)
    XListView listView;
    @BindView(R.id.text_sell)
    TextView titleTxt;
    @BindView(R.id.etLpName)
    EditText etLpName;
    @BindView(R.id.etRoomNum)
    EditText etRoomNum;
    @BindView(R.id.etWcNum)
    EditText etWcNum;
    @BindView(R.id.etRoomSouthNum)
    EditText etRoomSouthNum;
    @BindView(R.id.etAreaSmall)
    EditText etAreaSmall;
    @BindView(R.id.etAreaLarge)
    EditText etAreaLarge;
    @BindView(R.id.hallRangeSelectView)
    SelectTextView hallRangeSelectView;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;

    private String lpName;
    private HxtAdapter hxtAdapter;
    private PopupWindow popupWindow;
    /**
     * 1-based page index sent with each fetch; refresh, Search and Clear reset it to 1, and only
     * onLoadMore raises it.
     */
    private int page;
    private int pageNum = 10;
    /**
     * Total row count copied from HxtData.hxtTotalCount after each fetch; onLoadMore compares page
     * * pageNum with it, e.g. with 25 rows, page 3 gives 30, which is not below 25, so no more
     * pages load.
     */
    private int pageCount;
    private boolean isMyHxt; //是否是从我的户型图页面打开的
    private List<HxtEntity> hxtList;
    private String ifCommission;
    /**
     * Set when a name is picked from the popup, so the text change caused by setText starts no new
     * lookup; cleared once the text is shorter than two characters.
     */
    private boolean isSure;
    private HxtData hxtData;
    private boolean fromSelect; //是                         否从下次判断跳转过来的

    /**
     * Last name picked from the popup; it is only assigned here.
     */
    private SearchLpResultBean selectedLp;

    /**
     * Passed to setResult by onItemClick, so the caller can tell a picked entry apart from a plain
     * back press.
     */
    public static int RESULT_CODE = 186;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huxingtu);
        ButterKnife.bind(this);

        // Without fromSelect, the screen loads nothing on opening, so the list stays empty until
        // Search, Clear or a pull is made.
        fromSelect = getIntent().getBooleanExtra("fromSelect",false);
        lpName = getIntent().getStringExtra("lpName");
        ifCommission = getIntent().getStringExtra("ifCommission");


        hxtBottom.setVisibility(View.GONE);
        etLpName.setText(lpName);

        hxtData = new HxtData();

        page = 1;
        initView();
        if (fromSelect) {
            initData();
        }
    }

    /**
     * Sets up the empty list and adapter, wires pull-to-refresh and load-more, and sets isMyHxt
     * from whether lpName is empty; it must run before initData, which reads isMyHxt.
     */
    private void initView() {
        popupWindow = new PopupWindow(mContext);
        hxtList = new ArrayList<HxtEntity>();
        hxtAdapter = new HxtAdapter(mContext, hxtList,1);
        hxtAdapter.setOnItemClickListener(this);
        listView.setAdapter(hxtAdapter);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initData();
            }
            @Override
            public void onLoadMore() {
                // Another page loads only while the rows covered so far are fewer than the total;
                // otherwise the load-more spinner stops after one second and a toast says there is
                // no more.
                if (page * pageNum < pageCount) {
                    page++;
                    initData();
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listView.stopLoadMore();
                            showToast("没有更多了");
                        }
                    }, 1000);
                }
            }
        });

        if (StringUtils.isEmpty(lpName)){   //当楼盘名称为空时，则为从我的户型图进入该页面
            // The search bar is hidden because the user's own list ignores every filter.
            llSearch.setVisibility(View.GONE);
            isMyHxt = true;
        } else {
            llSearch.setVisibility(View.VISIBLE);
            isMyHxt = false;
        }

        initEditText();

    }

    /**
     * A text shorter than two characters closes any open popup and re-arms lookups; any change
     * while isSure is false runs a name lookup on a new thread and posts the result as
     * INIT_LPNAME_WHAT.
     */
    private void initEditText() {
        etLpName.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                final String txtChange = s.toString();
                if (txtChange.length() < 2) {
                    isSure = false;
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
                if (!isSure) {
                    new Thread() {
                        @Override
                        public void run() {
                            String zoneId = "";     //zoneId 限制权限 为空不限制
                            // The zone is passed only when the user's zone is not blank and the
                            // build flavor limits by zone.
                            if (org.apache.commons.lang.StringUtils.isNotBlank(DemoApplication.getUserLogin().getZoneId()) && FlavorUtils.isLimitZone()) {
                                zoneId = DemoApplication.getUserLogin().getZoneId();
                            }
                            TourData tourData = new TourData();
                            List<SearchLpResultBean> mLpNames = tourData.getExceptLpNames(txtChange,zoneId);
                            handler.obtainMessage(INIT_LPNAME_WHAT, mLpNames).sendToTarget();
                        }
                    }.start();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });

        // Keys and labels are given as comma lists in matching order; the view's selectKey is read
        // later as the hall filter.
        hallRangeSelectView.setData(mContext, "E,W,S,N", "东,西,南,北");
    }

    /*** 显示楼盘名称 ***/
    private void showSelectLpName(final List<SearchLpResultBean> mLpNames) {
        // Any open popup is closed first, so each lookup result replaces the old list; an empty
        // result leaves no popup on screen.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (mLpNames.size() > 0) {
            popupWindow.setHeight(MyUtils.dip2px(mContext, 133));
            popupWindow.setWidth(MyUtils.dip2px(mContext, 166));
            View view = LayoutInflater.from(mContext).inflate(R.layout.lp_list, null);
            popupWindow.setContentView(view);

            ListView lpListView = (ListView) view.findViewById(R.id.lp_list);
            lpListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // isSure is set before setText, so the watcher run by setText skips a new
                    // lookup for the chosen name.
                    isSure = true;
                    selectedLp = mLpNames.get(position);
                    etLpName.setText(selectedLp.getLpname());
                    popupWindow.dismiss();
                }
            });
            lpListView.setAdapter(new RegistLpSearchAdapter(mContext, mLpNames, "lpName"));
            popupWindow.showAsDropDown(etLpName);
            popupWindow.setOutsideTouchable(true);
        }
    }

    /**
     * Chooses the data source from isMyHxt; the current value of page decides which page is
     * fetched.
     */
    private void initData() {
        if (isMyHxt) {
            getMyHxtList();
        } else {
            getXiaoQuHxtList();
        }

    }

    /**
     * Message codes that handler uses to tell list results from name lookups.
     */
    private final int INIT_DATA = 1;
    private final int INIT_LPNAME_WHAT = 2;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // hideLoading runs for every message, including name lookups, which never call
            // showLoading.
            hideLoading();
            switch (msg.what) {
                case INIT_DATA:
                    listView.stopRefresh();
                    listView.stopLoadMore();
                    List<HxtEntity> entities = (List<HxtEntity>) msg.obj;
                    // Page 1 replaces the list and builds a new adapter, so onItemClick indexes
                    // the new hxtList; later pages append to the same list and only notify the
                    // adapter.
                    if (page == 1) {
                        hxtList = entities;
                        hxtAdapter = new HxtAdapter(mContext, hxtList,1);
                        hxtAdapter.setOnItemClickListener(HxtActivity.this);
                        listView.setAdapter(hxtAdapter);
                    } else {
                        if (entities.size() > 0) {
                            hxtList.addAll(entities);
                            hxtAdapter.notifyDataSetChanged();
                        } else {
                            showToast("没有更多了");
                        }
                    }
                    break;
                case INIT_LPNAME_WHAT:
                    // The check keeps a lookup that returns late from showing a popup on a closing
                    // activity.
                    if (!isFinishing()) {
                        List<SearchLpResultBean> mLpNames = (List<SearchLpResultBean>) msg.obj;
                        showSelectLpName(mLpNames);
                    }
                    break;
            }
        }
    };

    /*** 获取我的户型图list ***/
    private void getMyHxtList() {
        showLoading();
        new Thread() {
            @Override
            public void run() {
                List<HxtEntity> entities = hxtData.getMyHxtList(DemoApplication.getUserLogin().getUserId(), page, pageNum);
                // The total count is read from a static field of HxtData once the call returns.
                pageCount = HxtData.hxtTotalCount;
                for (int i = 0; i < entities.size(); i++) {
                    // Each row stores the URL that MyUtils.getTokenUrl builds from its watermarked
                    // picture address; onItemClick returns this URL, not the raw address.
                    entities.get(i).setTokenPicAddress(MyUtils.getTokenUrl(entities.get(i).getWaterpicaddress()));
                }
                handler.obtainMessage(INIT_DATA, entities).sendToTarget();
            }
        }.start();
    }

    /*** 小区户型图list ***/
    private void getXiaoQuHxtList () {
        showLoading();
        new Thread() {
            @Override
            public void run() {
                // The filters are read from the fields when the fetch runs, so Search uses
                // whatever is typed in the name field, not only a name picked from the popup.
                lpName = etLpName.getText().toString();
                String roomNum = etRoomNum.getText().toString();    //室
                String wcNum = etWcNum.getText().toString();        //卫
                String roomNumSouth = etRoomSouthNum.getText().toString();      //房间朝南
                String areaSmall = etAreaSmall.getText().toString();            //面积下限
                String areaLarge = etAreaLarge.getText().toString();            //面积上限
                String hall = hallRangeSelectView.selectKey;    //厅朝向

                // The hall filter comes before the two area bounds in this argument list.
                List<HxtEntity> entities = hxtData.getXiaoQuHxtList(lpName, roomNum, wcNum, roomNumSouth, hall, areaSmall, areaLarge, page, pageNum);
                pageCount = HxtData.hxtTotalCount;
                for (int i = 0; i < entities.size(); i++) {
                    entities.get(i).setTokenPicAddress(MyUtils.getTokenUrl(entities.get(i).getWaterpicaddress()));
                }
                handler.obtainMessage(INIT_DATA, entities).sendToTarget();
            }
        }.start();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Returns the entry's id, its picture URL and the ifCommission extra received at start,
        // then closes the screen.
        Intent intent = new Intent();
        intent.putExtra("ifCommission",ifCommission);
        intent.putExtra("apartmentpicId",hxtList.get(position).getApartmentpicId());
        intent.putExtra("waterpicaddress",hxtList.get(position).getTokenPicAddress());
        setResult(RESULT_CODE,intent);
        finish();
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }


    /**
     * Clear empties every filter and then fetches page 1 with no filters; Search keeps the filters
     * and restarts at page 1. Both always query the search source, even when the screen was opened
     * for the user's own list.
     */
    @OnClick({R.id.hxt_back, R.id.btnClear, R.id.btnSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hxt_back:
                finish();
                break;
            case R.id.btnClear:
                // lpName is reset along with the field, so no earlier name stays in the activity.
                lpName = "";
                hallRangeSelectView.clear();
                etLpName.setText("");
                etRoomNum.setText("");
                etWcNum.setText("");
                etRoomSouthNum.setText("");
                etAreaSmall.setText("");
                etAreaLarge.setText("");
                page = 1;
                getXiaoQuHxtList();
                hideSoftKeyboard();
                break;
            case R.id.btnSearch:
                page = 1;
                getXiaoQuHxtList();
                hideSoftKeyboard();
                break;
        }
    }
}
