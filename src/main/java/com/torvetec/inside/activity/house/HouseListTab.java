/*
 * Shows a paged list of sale listings (Sell rows) and lets the user narrow it with a name search,
 * zone, price, area and room pickers, a sort sheet, a tag sheet, checkboxes and a "more" panel.
 * The pickers write their choices into one shared MapHouseResInput, set currentPage back to 1 and
 * call getFyList, which fetches a page on a background thread and posts it to mHandler. The
 * handler fills the list through setData for page 1 or appends through setLoadData for later
 * pages. Each fetch carries a sequence number so that only the newest response is shown, and the
 * load-more listener is detached while a page is loading and after a short page. A long press
 * offers collecting or uncollecting a row; a tap opens details, or, when the host intent's FLAG
 * extra is 4, asks to hand the row back to the caller for sharing.
 */
package com.torvetec.inside.activity.house;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ruffian.library.RTextView;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.SearchActivityCS;
import com.torvetec.inside.activity.message.MessageChatActivity;
import com.torvetec.inside.activity.rent.RentalListTab;
import com.torvetec.inside.adapter.HouseAdapter;
import com.torvetec.inside.adapter.MoreChoiceCheckAdapter;
import com.torvetec.inside.adapter.SearchAdapterOfAutoComplete;
import com.torvetec.inside.base.BaseFragment;
import com.torvetec.inside.component.SelectTextView;
import com.torvetec.inside.component.TagSelectView;
import com.torvetec.inside.component.classifylistmulti.ZoneClassifyList;
import com.torvetec.inside.data.FyData;
import com.torvetec.inside.data.FyzbData;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.data.TourData;
import com.torvetec.inside.data.ZdData;
import com.torvetec.inside.entity.CollectTitleBean;
import com.torvetec.inside.entity.MapHouseResInput;
import com.torvetec.inside.entity.SearchLpResultBean;
import com.torvetec.inside.entity.Sell;
import com.torvetec.inside.entity.ZdBean;
import com.torvetec.inside.login.PermitUtils;
import com.torvetec.inside.login.SysConfigUtils;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.map.MapSelectHouse;
import com.torvetec.inside.myutils.BizHouseUtil;
import com.torvetec.inside.myutils.CustomPopWindow;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.HistoryUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.WhiteUtils;
import com.torvetec.inside.myutils.ZiDianUtils;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.utils.FlavorUtils;
import com.torvetec.inside.utils.MyUtils;
import com.torvetec.inside.view.CollectHouseView;
import com.torvetec.inside.view.HuXingView;
import com.torvetec.inside.view.MyMoreSelect;
import com.torvetec.inside.widget.RefreshLayout;
import com.torvetec.inside.widget.SupportPopupWindow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class HouseListTab extends BaseFragment implements OnClickListener,
        OnItemLongClickListener, OnItemClickListener, TextWatcher,
        CompoundButton.OnCheckedChangeListener {
    /**
     * Page number sent with the next fetch. It is static, so every instance of this fragment
     * shares it; filter changes set it to 1 and MyOnLoadListener increments it before loading the
     * next page.
     */
    public static int currentPage = 1;//当前页数

    private TextView textview;

    private String fySearch = "";
    private String lpname = "";
    private String zoneId = "";
    private String totalprice = "";
    private String totalprice1 = "";
    private String listingid = "";
    private String floornum = "";
    private String roomno = "";
    private String housetypeId = "";
    private String priceHigh = "";
    private String priceLow = "";
    private String areaHigh = "";
    private String areaLow = "";
    private String unitPriceHigh = "";
    private String unitPriceLow = "";
    private String lookCountDesc = "";
    private String collectCountDesc = "";

    private String createTimeDesc = "";
    private String lastGjTimeDesc = "";
    private String lastGjTimeAsc = "";

    private String area = "";
    private String area1 = "";
    private String decorateId = "";
    private String buildingsYear = "";
    private String buildingsYear1 = "";
    private String childSchoolId = "";
    private String primarySchoolId = "";
    private String highSchoolId = "";
    private String createuserId = "";
    private String status = "";
    private String checkStatus = "";
    /**
     * Holds the key of the last filter spinner tapped ("quyu", "price", "huxing", "more" or
     * "area"); showChoice dispatches on the same value.
     */
    private String result = null;

    private Boolean flag = true;
    /**
     * Incremented by each getFyList call; the value travels in the reply message's arg1, so
     * mHandler can tell the newest list request from older ones still in flight.
     */
    private int requestSeq = 0;
    /**
     * Counterpart of requestSeq for the name-suggestion lookups started in afterTextChanged.
     */
    private int lpSearchSeq = 0;
    /**
     * Rows behind houseresadapter. setData replaces it with the first page, setLoadData appends
     * later pages, and the click and long-press handlers index it by list position.
     */
    private List<Sell> selllist = new ArrayList<>();
    private HouseAdapter houseresadapter;

    private LinearLayout img_back;
    private View footerView;
    private LinearLayout loadingView;
    private TextView loadedView;
    private ListView ChoiceList;

    private RelativeLayout rl_spinner1, rl_spinner2, rl_spinner3, rl_spinner4, rl_spinner5;
    private TextView houseres_tv_area, houseres_tv_jiage, houseres_tv_my,
            houseres_tv_huxing, houseres_tv_more;
    private ImageView houseres_imgvoise_one, houseres_img_sanj1;

    private ImageView btnSort, btnReset, btnTag;
    private RelativeLayout houseres_rl_maphouse;
    private CustomPopWindow tagPopWindow;
    private CustomPopWindow customPopWindow;//排序弹窗
    private PopupWindow contextPopupWindow; //长按弹窗
    private PopupWindow popupWindow;//其它弹窗
    private Activity mContext;
    private RefreshLayout swipeLayout;
    private AutoCompleteTextView searchLpname;
    private List<SearchLpResultBean> searchLpResultBean;
    /**
     * Collects every filter the UI has chosen and is passed whole to the background fetch. The
     * reset action replaces it with a fresh instance, which drops every filter it held.
     */
    private MapHouseResInput mapHouseResInput;
    public static Intent service;
    public static Thread thread;
    Unbinder unbinder;
    /**
     * Decoration dictionary loaded on a background thread in initview; onMoreOkClick indexes into
     * it whenever the more-panel has decoration choices.
     */
    private List<Map<String, String>> zhuangList;
    /**
     * Intent of the host activity, captured in onCreate; its "searchCotent" extra pre-fills the
     * search box and its FLAG extra decides what a row tap does.
     */
    private Intent intentOfGet;
    /**
     * what-codes understood by mHandler; INIT_DATA carries a list page, INIT_LPNAME_FROM_INPUT
     * carries name suggestions.
     */
    private static final int INIT_DATA = 1;
    private static final int NO_LOGIN = 5;
    private static final int INIT_LPNAME_FROM_INPUT = 6;
    private TagSelectView tagView;

    @BindView(R.id.btnClear)
    RTextView btnClear;
    @BindView(R.id.btnSearch)
    Button btnSearch;
    @BindView(R.id.btnKey)
    CheckBox btnKey;
    @BindView(R.id.btnVideo)
    CheckBox btnVideo;
    @BindView(R.id.btnFocus)
    CheckBox btnFocus;
    @BindView(R.id.btnYouzhi)
    CheckBox btnYouzhi;
    @BindView(R.id.btnImg)
    CheckBox btnImg;
    @BindView(R.id.btnChangePrice)
    CheckBox btnChangePrice;
    @BindView(R.id.btnCollect)
    CheckBox btnCollect;

    @BindView(R.id.llNewCollection)
    RelativeLayout llNewCollection;
    @BindView(R.id.typeSelectTextView)
    SelectTextView typeSelectTextView;
    @BindView(R.id.titleSelectTextView)
    SelectTextView titleSelectTextView;
    @BindView(R.id.etScSearch)
    EditText etScSearch;

    /**
     * Chosen collection type and title ids. getFyList sends them only while the tag sheet's
     * collect tag is set.
     */
    private String collectTypeId;
    private String collectTitleId;

    private View sortView;
    private RadioGroup radioGroup;
    /**
     * Day count picked in the sort sheet; it is written into mapHouseResInput as lookdays.
     */
    private String dkSortDays;
    private View contentView;
    private ListView listview;
    private MyMoreSelect moreSelect;
    private HuXingView huXingView;
    private ZoneClassifyList zoneClassifyList;
    /**
     * Passed on to the details screen and switches the request code used when the search box opens
     * the search screen (3 instead of 0).
     */
    public Boolean isNewed = false;
    /**
     * Row chosen from the long-press menu; collectHouse and delCollectHouse read and update it
     * after the menu closes.
     */
    private Sell collectSell;

    @Override
    public void onDestroyView() {
        if (moreSelect != null) {
            moreSelect.clearSearchOptions();
        }
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity intent is read here, before any view exists, so onCreateView and
        // onItemClick can use it later.
        intentOfGet = getActivity().getIntent();
    }

    private View parentView;

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                         Bundle savedInstanceState) {
        // Views are bound and the input object is created before initview, because initview uses
        // the bound buttons and may write the user's zone into mapHouseResInput.
        parentView = inflater.inflate(R.layout.tabhouseres, container, false);
        unbinder = ButterKnife.bind(this, parentView);
        mapHouseResInput = new MapHouseResInput();
        initview();
        // setText here fires the text watcher registered in initview, so a non-blank extra also
        // starts a suggestion lookup; the first list fetch comes later, from onActivityCreated.
        if (intentOfGet != null && intentOfGet.getStringExtra("searchCotent") != null) {
            final String searchContent = intentOfGet.getStringExtra("searchCotent");
            if (StringUtils.isNotBlank(searchContent)) {
                searchLpname.setText(searchContent);
            }
        }
        return parentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first fetch is started here, after onCreateView has built the list, footer and
        // search box that initData relies on.
        loadDialog();
    }

    /**
     * 搜索
     */
    private void searchFy(String searchS) {
        // The footer is hidden even when searchS is null and the method returns without fetching.
        footerView.setVisibility(View.GONE);
        if (searchS == null) {
            return;
        }
        // The same text is sent both as fySearch and as lpname, so one box filters by either
        // field.
        fySearch = searchS;
        mapHouseResInput.setFySearch(fySearch);
        mapHouseResInput.setLpname(fySearch);
        // Detaching the adapter empties the list at once, so old rows are not shown while the new
        // first page loads.
        listview.setAdapter(null);
        currentPage = 1;
        getFyList();
    }

    public void loadDialog() {
        initData();
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the box whose label is 收藏 shows or hides the collection filter panel; every box,
        // that one included, re-runs the query.
        if ("收藏".equals(buttonView.getText().toString())) {
            llNewCollection.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
        onMoreOkClick();
    }

    public void initview() {
        mContext = getActivity();
        // The listing name comes from the "lpname" extra when present and otherwise from
        // "searchCotent"; either may still be null, which initData tolerates.
        if (StringUtils.isBlank(lpname)) {
            lpname = getActivity().getIntent().getStringExtra("lpname");
        }
        if (StringUtils.isBlank(lpname)) {
            lpname = getActivity().getIntent().getStringExtra("searchCotent");
        }
        currentPage = 1;
        // The footer holds two states: a loading row shown while a further page is fetched, and a
        // loaded text shown once no further page is expected.
        footerView = LayoutInflater.from(mContext).inflate(R.layout.listview_footer_view, null);
        loadingView = (LinearLayout) footerView.findViewById(R.id.listview_footer_view_loading);
        loadedView = (TextView) footerView.findViewById(R.id.listview_footer_view_loaded);
        // spinner
        rl_spinner1 = (RelativeLayout) parentView.findViewById(R.id.houseres_rl_spinner1);
        rl_spinner2 = (RelativeLayout) parentView.findViewById(R.id.houseres_rl_spinner2);
        rl_spinner3 = (RelativeLayout) parentView.findViewById(R.id.houseres_rl_spinner3);
        rl_spinner4 = (RelativeLayout) parentView.findViewById(R.id.houseres_rl_spinner4);
        rl_spinner5 = (RelativeLayout) parentView.findViewById(R.id.houseres_rl_spinner5);
        // 四个TextView
        houseres_tv_area = (TextView) parentView
                .findViewById(R.id.houseres_tv_area);
        houseres_tv_jiage = (TextView) parentView
                .findViewById(R.id.houseres_tv_jiage);
        houseres_tv_my = (TextView) parentView.findViewById(R.id.houseres_tv_my);
        houseres_tv_huxing = (TextView) parentView
                .findViewById(R.id.houseres_tv_huxing);
        houseres_imgvoise_one = (ImageView) parentView.findViewById(R.id.houseres_imgvoise_one);
        btnSort = (ImageView) parentView.findViewById(R.id.btnSort);//排序
        btnTag = (ImageView) parentView.findViewById(R.id.btnTag);//标签
        houseres_img_sanj1 = (ImageView) parentView
                .findViewById(R.id.houseres_img_sanj1);
        btnReset = (ImageView) parentView
                .findViewById(R.id.btnReset);
        houseres_tv_more = (TextView) parentView.findViewById(R.id.houseres_tv_more);
        houseres_imgvoise_one.setVisibility(View.GONE);
        // search
        searchLpname = (AutoCompleteTextView) parentView.findViewById(R.id.houseres_edit_search);
        // The suggestion drop-down is anchored to the top bar rather than to the text box itself
        // and is capped at 400 pixels high.
        searchLpname.setDropDownWidth(LayoutParams.WRAP_CONTENT);
        searchLpname.setDropDownHeight(400);
        searchLpname.setDropDownAnchor(R.id.houseres_rl_topmain);
        searchLpname.setDropDownBackgroundResource(R.drawable.userask3);
        searchLpname.setOnItemClickListener(
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int pos, long id) {
                        // Picking a suggestion closes the drop-down and the soft keyboard before
                        // searching, so neither covers the refreshed list.
                        searchLpname.dismissDropDown();
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // 得到InputMethodManager的实例
                        if (imm.isActive()) {
                            // 关闭软键盘
                            imm.hideSoftInputFromWindow(searchLpname.getApplicationWindowToken(), 0);
                        }
                        // fySearch is set before setText so that afterTextChanged sees the text
                        // equal to fySearch and starts no new suggestion lookup for the name just
                        // picked.
                        fySearch = searchLpResultBean.get(pos).getLpname().trim();
                        searchLpname.setText(fySearch);
                        currentPage = 1;
                        searchFy(fySearch);
                    }
                });
        searchLpname.setOnClickListener(this);
        searchLpname.addTextChangedListener(this);

        // For users tied to one zone in a zone-limited build, the zone filter is fixed from the
        // login and its name is shown on the zone spinner.
        if (StringUtils.isNotBlank(DemoApplication.getUserLogin().getZoneId()) && FlavorUtils.isLimitZone()) {
            zoneId = DemoApplication.getUserLogin().getZoneId();
            houseres_tv_area.setText(DemoApplication.getUserLogin().getZoneName() + "");
            mapHouseResInput.setZoneId(zoneId);
        }
        // 设置事件
        rl_spinner1.setOnClickListener(this);
        rl_spinner2.setOnClickListener(this);
        rl_spinner3.setOnClickListener(this);
        rl_spinner4.setOnClickListener(this);
        rl_spinner5.setOnClickListener(this);
        btnSort.setOnClickListener(this);
        btnTag.setOnClickListener(this);
        btnClear.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        btnReset.setOnClickListener(this);
        btnKey.setOnCheckedChangeListener(this);
        btnVideo.setOnCheckedChangeListener(this);
        btnFocus.setOnCheckedChangeListener(this);
        btnYouzhi.setOnCheckedChangeListener(this);
        btnImg.setOnCheckedChangeListener(this);
        btnChangePrice.setOnCheckedChangeListener(this);
        btnCollect.setOnCheckedChangeListener(this);

        // listview

        listview = (ListView) parentView.findViewById(R.id.houseres_list);
        // The footer is added as not selectable, so taps on it reach neither onItemClick nor
        // onItemLongClick.
        listview.addFooterView(footerView, null, false);
        swipeLayout = (RefreshLayout) parentView.findViewById(R.id.swipeRefresh);
        listview.setOnItemLongClickListener(this);
        listview.setOnItemClickListener(this);
        swipeLayout.setColorSchemeResources(
                android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        swipeLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // A refresh reinstalls the load-more listener, because a short or empty
                        // page removes it; the refresh spinner is stopped at once and the list
                        // shows the loading footer instead.
                        swipeLayout.setOnLoadListener(new MyOnLoadListener());
                        swipeLayout.setRefreshing(false);
                        footerView.setVisibility(View.GONE);
                        listview.setAdapter(null);
                        currentPage = 1;
                        getFyList();
                    }
                });
        swipeLayout.setOnLoadListener(new MyOnLoadListener());
        houseres_rl_maphouse = (RelativeLayout) parentView.findViewById(R.id.houseres_rl_maphouse);
        houseres_rl_maphouse.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(view.getContext(), MapSelectHouse.class);
                        startActivity(intent);
                    }
                });
        img_back = (LinearLayout) parentView.findViewById(R.id.houseres_ll_back);
        img_back.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });
        // The decoration dictionary is fetched only once per fragment; until this thread assigns
        // zhuangList it stays null.
        if (zhuangList == null) {
            //装修字典
            new Thread() {
                @Override
                public void run() {
                    GetDate getDate = new GetDate(mContext);
                    zhuangList = getDate.getZHUANGID("");
                }
            }.start();
        }
    }

    /**
     * Lets other code run a name search; setText fires the text watcher and searchFy then fetches
     * page 1 for the given text.
     */
    public void onSearch(String search) {
        searchLpname.setText(search);
        searchFy(search);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        getActivity();
        // The more-panel gets every result first, whatever the request code; only request code 0
        // with RESULT_OK is then handled as a returned search text.
        if (moreSelect != null)
            moreSelect.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            String data = intent.getStringExtra("searchCotent");
            searchLpname.setText(data);
            if (data != null) {
                mapHouseResInput.setFySearch(data);
                mapHouseResInput.setLpname(data);
                searchFy(data);// 搜索名称
            }
        }
    }

    private void initData() {
        // Prepares the first load: clears the list, copies any incoming listing name into both
        // search fields and the box, and sets the default status and check-status filters.
        footerView.setVisibility(View.GONE);
        listview.setAdapter(null);
        if (lpname != null && !lpname.equals("") && StringUtils.isNotBlank(lpname)) {
            searchLpname.setText(lpname);
            fySearch = lpname;
            mapHouseResInput.setFySearch(fySearch);
            mapHouseResInput.setLpname(fySearch);
        }
        currentPage = 1;
        // These defaults go out with the first fetch; onMoreOkClick later recomputes both from the
        // more-panel's choices.
        status = "10001";
        checkStatus = "E46D6B8B9FA14C2883CA48193B7AD349";
        getFyList();
        // The collection dictionaries are loaded after the list request has been started, so the
        // two load in parallel.
        initCollectData();
    }

    private void initCollectData() {
        // Fills the collection-type picker from the "house_collect_type" dictionary; a failure
        // leaves the picker empty.
        ZdData.getInstance().getZdMiniValue("house_collect_type", "", new WebCallback<List<ZdBean>>() {
            @Override
            public void onSuccess(final List<ZdBean> data) {
                // The bound view may already have been set to null by unbind when the reply
                // arrives, hence the null check.
                if (typeSelectTextView != null) {
                    typeSelectTextView.setData(mContext, data, true);
                    typeSelectTextView.setOnSelectListener(new SelectTextView.SelectListener() {
                        @Override
                        public void onTextSelect(int position, int tag, String text, String value) {
                            // The tag passed to the listener indexes the dictionary list, and its
                            // value id becomes the filter; for example, tag 2 selects
                            // data.get(2).getValueId().
                            collectTypeId = data.get(tag).getValueId();
                            onMoreOkClick();
                        }
                    });
                }
            }

            @Override
            public void onFail(String error) {

            }
        });
        FyzbData.getInstance().getShoucangTitle(new WebCallback<List<CollectTitleBean>>() {
            @Override
            public void onSuccess(List<CollectTitleBean> data) {
                // Each collection title is wrapped as a ZdBean of title and title id, so the same
                // SelectTextView can show it and the listener can read the id back by index.
                final List<ZdBean> collectTileZdBean = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    collectTileZdBean.add(new ZdBean(data.get(i).getTitle(), data.get(i).getTitleId()));
                }
                if (titleSelectTextView != null) {
                    titleSelectTextView.setData(mContext, collectTileZdBean, true);
                    titleSelectTextView.setOnSelectListener(new SelectTextView.SelectListener() {
                        @Override
                        public void onTextSelect(int position, int tag, String text, String value) {
                            collectTitleId = collectTileZdBean.get(tag).getValueId();
                            onMoreOkClick();
                        }
                    });
                }
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    private void getFyList() {
        // Users without permit 11210, under the system setting with value "1", must give both a
        // floor number and a room number or neither; supplying only one shows a hint and sends
        // nothing.
        if (!PermitUtils.checkPermit("11210") && "1".equals(SysConfigUtils.getSysConfig().getSearchFhdhTwo())) {
            if (StringUtils.isNotBlank(mapHouseResInput.getFloornum())
                    && StringUtils.isBlank(mapHouseResInput.getRoomno())) {
                showToast("请输入房号");
                return;
            } else if (StringUtils.isBlank(mapHouseResInput.getFloornum())
                    && StringUtils.isNotBlank(mapHouseResInput.getRoomno())) {
                showToast("请输入栋号");
                return;
            }
        }
        // The loading state starts only after validation passes, so a rejected query leaves no
        // spinner behind.
        showLoading();
        // A checked 钥匙, 图片, 视频, 聚焦 or 优质 box sends the id its tag group uses (聚焦 1, 优质 4).
        mapHouseResInput.setIshavekey(btnKey.isChecked() ? "1" : "");
        mapHouseResInput.setIshaveimg(btnImg.isChecked() ? "1" : "");
        mapHouseResInput.setIshavevideo(btnVideo.isChecked() ? "1" : "");
        mapHouseResInput.setIsfocus(btnFocus.isChecked() ? "1" : btnYouzhi.isChecked() ? "4" : "");
        // Tag selections are copied into the input on every query; a tag group left at 全部 keeps
        // the checkbox above. The collection type, title and description are sent only while the
        // collect tag is set and are cleared otherwise, so stale collection filters never apply.
        if (tagView != null) {
            mapHouseResInput.setListingsId(StringUtils.isNotEmpty(tagView.ifCollect) ? tagView.ifCollect : listingsId);
            mapHouseResInput.setIshavekey(StringUtils.isNotEmpty(tagView.ifKey) ? tagView.ifKey : mapHouseResInput.getIshavekey());
            mapHouseResInput.setIshaveimg(StringUtils.isNotEmpty(tagView.ifPic) ? tagView.ifPic : mapHouseResInput.getIshaveimg());
            mapHouseResInput.setIshavevideo(StringUtils.isNotEmpty(tagView.ifVideo) ? tagView.ifVideo : mapHouseResInput.getIshavevideo());
            mapHouseResInput.setIsfocus(StringUtils.isNotEmpty(tagView.ifFocus) ? tagView.ifFocus : mapHouseResInput.getIsfocus());
            mapHouseResInput.setParking(tagView.ifPark);
            mapHouseResInput.setIshavevr(tagView.ifVr);
            mapHouseResInput.setIshave3d(tagView.ifD3);
            mapHouseResInput.setIsTaoWu(tagView.ifPublish);
            mapHouseResInput.setIsjj(tagView.ifChangePrice);
            mapHouseResInput.setIfexclusive(tagView.ifExclusive);
            mapHouseResInput.setIfGrab(tagView.ifGrab);

            if (StringUtils.isNotEmpty(tagView.ifCollect)) {
                mapHouseResInput.setCollectTypeId(collectTypeId);
                mapHouseResInput.setCollectTitleId(collectTitleId);
                mapHouseResInput.setCollectDesc(etScSearch.getText().toString());
            } else {
                mapHouseResInput.setCollectTypeId("");
                mapHouseResInput.setCollectTitleId("");
                mapHouseResInput.setCollectDesc("");
            }
        }

        // The sequence number is taken on the UI thread before the worker starts; the worker hands
        // it back in arg1 with its result.
        final int seq = ++requestSeq;
        new Thread() {
            @Override
            public void run() {
                // currentPage and mapHouseResInput are read when the thread runs, not when it is
                // started; a null result is passed on unchanged and handled by setData or
                // setLoadData.
                List<Sell> data = GetDate.getInstance(mContext).getHouseNewInfo(currentPage + "", status, checkStatus, mapHouseResInput);
                for (int i = 0; data != null && i < data.size(); i++) {
                    // Each row is stamped with the time it was last opened, as recorded under type
                    // "s" by recordActions, so the adapter can show which rows were viewed.
                    data.get(i).setLastTime(HistoryUtils.getLastTime(data.get(i).getHouseId(), "s"));
                }
                mHandler.obtainMessage(INIT_DATA, seq, 0, data).sendToTarget();
            }
        }.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnClear:
            case R.id.btnReset:
                // 清空之前选择内容
                if (moreSelect != null) {
                    moreSelect.clearSearchOptions();
                }
                if (zoneClassifyList != null) {
                    zoneClassifyList.clear();
                }
                houseres_tv_my.setText("面积");
                houseres_tv_jiage.setText("价格");
                housetypeId = "";
                area = "";
                area1 = "";
                priceHigh = "";
                priceLow = "";
                lookCountDesc = "";
                collectCountDesc = "";
                createTimeDesc = "";
                lastGjTimeDesc = "";
                lastGjTimeAsc = "";
                totalprice = "";
                totalprice1 = "";
                // Setting empty text fires onTextChanged, which runs searchFy with an empty
                // search; the later onMoreOkClick sends another query, and requestSeq makes only
                // the last reply count.
                searchLpname.setText("");
                fySearch = "";//清空搜索
                mapHouseResInput = new MapHouseResInput();
                // A zone-limited user keeps the login zone after reset; everyone else loses the
                // zone filter.
                if (StringUtils.isNotBlank(DemoApplication.getUserLogin().getZoneId()) && FlavorUtils.isLimitZone()) {
                    zoneId = DemoApplication.getUserLogin().getZoneId();
                    mapHouseResInput.setZoneId(zoneId);
                } else {
                    zoneId = "";
                }
                streetId = "";
                if (huXingView != null) {
                    huXingView.clear();
                }
                // setChecked(false) fires onCheckedChanged only for boxes that were checked, and
                // each of those calls onMoreOkClick, so a reset can send several queries in a row.
                btnKey.setChecked(false);
                btnImg.setChecked(false);
                btnVideo.setChecked(false);
                btnFocus.setChecked(false);
                btnChangePrice.setChecked(false);
                btnYouzhi.setChecked(false);
                btnCollect.setChecked(false);
                if (radioGroup != null) {
                    radioGroup.clearCheck();
                }
                // The sort choice and invert flag live in static MyMoreSelect fields, so they must
                // be reset here as well as in the radio group.
                MyMoreSelect.paixuTag = -1;
                MyMoreSelect.isFanXuan = false;
                etScSearch.setText("");
                typeSelectTextView.setText("收藏类型");
                titleSelectTextView.setText("收藏标题");
                collectTypeId = "";
                collectTitleId = "";
                if (tagView != null) {
                    tagView.clearAll();
                }
                llNewCollection.setVisibility(View.GONE);
                // Rebuilds the input from the now-cleared state and fetches page 1.
                onMoreOkClick();
                break;
            case R.id.houseres_rl_spinner1:
                //区域选择
                result = "quyu";
                // Any open picker is dismissed before the next one opens, so only one filter popup
                // is shown at a time.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                showChoice(v, result);
                break;
            case R.id.houseres_rl_spinner2:
                //价格选择
                result = "price";
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                showChoice(v, result);
                break;
            case R.id.houseres_rl_spinner3:
                //户型选择
                result = "huxing";
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                showChoice(v, result);
                break;
            case R.id.houseres_rl_spinner4:
                //更多筛选
                result = "more";
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                showpPMorePopwindow(v);
                break;
            case R.id.houseres_rl_spinner5:
                //面积选择
                result = "area";
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                showChoice(v, result);
                break;
            case R.id.houseres_edit_search: {
                // The search screen is started through the activity, with request code 3 when
                // isNewed and 0 otherwise, and fades in and out in place of the default
                // transition.
                Intent i = new Intent(getActivity(), SearchActivityCS.class);
                if (isNewed) {
                    i.putExtra("requestCode", 3);
                    getActivity().startActivityForResult(i, 3);
                } else {
                    i.putExtra("requestCode", 0);
                    getActivity().startActivityForResult(i, 0);
                }
                mContext.overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
                break;
            }
            case R.id.btnSort:
                showSortPopupWindow();
                break;
            case R.id.btnTag:
                showTagSelectView();
                break;
            case R.id.btnSearch:
                //查询
                onMoreOkClick();
                break;
            default:
                break;
        }
    }

    /**
     * The tag view is created once and kept, so its selections survive between openings; each
     * opening builds a new centred popup around it.
     */
    private void showTagSelectView() {
        if (tagView == null) {
            tagView = new TagSelectView(mContext);
            tagView.setOnTagSelectListener(new TagSelectView.OnTagSelectListener() {
                @Override
                public void onSubmit() {
                    tagPopWindow.dismiss();
                    // A query is sent only when the selection differs; the collection panel is
                    // shown when the collect tag is set.
                    if (tagView.isChanged()) {
                        llNewCollection.setVisibility(StringUtils.isNotEmpty(tagView.ifCollect) ? View.VISIBLE : View.GONE);
                        currentPage = 1;
                        getFyList();
                    }
                }
            });
        } else {
            // On reopening, revoverSelector is called on the existing view before it is shown
            // again.
            tagView.revoverSelector();
        }
        tagPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(tagView)
                .enableBackgroundDark(true)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getView(), Gravity.CENTER, 0, 0);
    }

    private void showSortPopupWindow() {
        // The sort sheet is inflated once and reused; its listeners are attached only on that
        // first build.
        if (sortView == null) {
            sortView = View.inflate(mContext, R.layout.filter_sort_list_sell, null);
            final SelectTextView selectTv = (SelectTextView) sortView.findViewById(R.id.selectTv);
            // The day options are given as one comma-separated string, "30,20,10,5,3", which
            // SelectTextView turns into choices.
            selectTv.setData(mContext, "30,20,10,5,3");
            selectTv.setOnSelectListener(new SelectTextView.SelectListener() {
                @Override
                public void onTextSelect(int position, int tag, String text, String value) {
                    dkSortDays = value;
                    mapHouseResInput.setLookdays(dkSortDays);
                    // Picking a day checks the last radio button and forces paixuTag to 10, the
                    // look-count ordering in onMoreOkClick; checking a different button also fires
                    // the group listener, so two queries may go out and only the later reply is
                    // kept.
                    radioGroup.check(radioGroup.getChildAt(radioGroup.getChildCount() - 1).getId());
                    MyMoreSelect.paixuTag = 10;
                    onMoreOkClick();
                    customPopWindow.dismiss();
                }
            });
            radioGroup = (RadioGroup) sortView.findViewById(R.id.radioGroup);
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // clearCheck reports no checked id, for which findViewById returns null, so a
                    // reset does not trigger a query here.
                    View radioButton = group.findViewById(checkedId);
                    if (null != radioButton) {
                        // A click listener is added to the checked button so that tapping an
                        // already checked option, which fires no check change, still closes the
                        // sheet.
                        radioButton.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                customPopWindow.dismiss();
                            }
                        });
                        // The button's position in the group becomes paixuTag; for example, the
                        // third button (index 2) maps to priceLow in onMoreOkClick.
                        int index = group.indexOfChild(radioButton);
                        dkSortDays = selectTv.getText().toString();
                        mapHouseResInput.setLookdays(dkSortDays);
                        MyMoreSelect.paixuTag = index;
                        onMoreOkClick();
                        customPopWindow.dismiss();
                    }
                }
            });
        }
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(sortView)
                .enableBackgroundDark(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Routes a spinner key to its picker; the "more" key is not handled here but in onClick.
     */
    private void showChoice(View v, String result) {
        if (result == "quyu") {
            showZoneChoiceList(v);
        } else if (result == "price") {
            showPriceChoicList(v);
        } else if (result == "huxing") {
            showHuxingChoiceList(v);
        } else if (result == "area") {
            showAreaChoiceList(v);
        }
    }

    private void showAreaChoiceList(View v) {
        // A new view and popup are built on every opening, so ChoiceList and popupWindow always
        // refer to the picker on screen.
        contentView = LayoutInflater.from(mContext).inflate(
                R.layout.mychoice_pouple_list, null);
        contentView.findViewById(R.id.ll_zdy).setVisibility(View.VISIBLE);
        ChoiceList = (ListView) contentView.findViewById(R.id.mychoice_pouple);
        final EditText et_low = (EditText) contentView
                .findViewById(R.id.et_low);
        final EditText et_high = (EditText) contentView
                .findViewById(R.id.et_high);
        Button btnOk = (Button) contentView.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // The custom range applies when at least one bound is filled; an open bound
                // becomes 0 or 999999.
                if (StringUtils.isNotBlank(et_low.getText().toString())
                        || StringUtils.isNotBlank(et_high.getText().toString())) {
                    String area = et_low.getText().toString();
                    String area1 = et_high.getText().toString();
                    // Example: low blank and high "80" gives area "0", area1 "80" and the label
                    // "80平以下"; low "120" and high blank gives "120", "999999" and "120平以上".
                    if (StringUtils.isBlank(et_low.getText().toString())) {
                        area = "0";
                        houseres_tv_my.setText(area1 + "平以下");
                    } else if (StringUtils.isBlank(et_high.getText().toString())) {
                        area1 = "999999";
                        houseres_tv_my.setText(area + "平以上");
                    } else {
                        houseres_tv_my.setText(area + "-" + area1 + "平");
                    }
                    HouseListTab.this.area = area;
                    HouseListTab.this.area1 = area1;
                    mapHouseResInput.setArea(HouseListTab.this.area);
                    mapHouseResInput.setArea1(HouseListTab.this.area1);
                    currentPage = 1;
                    getFyList();
                    popupWindow.dismiss();
                    ChoiceList.clearChoices();
                }
            }
        });
        // Row 0 clears the filter; rows 1 to 8 match, by position minus one, the bounds in
        // area_list and area1_list.
        final List<String> areaLabels = new ArrayList<String>();
        areaLabels.add("全部");
        areaLabels.add("50平以下");
        areaLabels.add("50-70平");
        areaLabels.add("70-90平");
        areaLabels.add("90-110平");
        areaLabels.add("110-130平");
        areaLabels.add("130-150平");
        areaLabels.add("150-200平");
        areaLabels.add("200平以上");

        MoreChoiceCheckAdapter choiceAdapter = new MoreChoiceCheckAdapter(mContext, areaLabels);
        // The row whose text equals the current spinner label is shown as selected, so reopening
        // shows the active preset; a custom label matches no row.
        for (int i = 0; i < areaLabels.size(); i++) {
            if (areaLabels.get(i).equals(houseres_tv_my.getText().toString())) {
                choiceAdapter.changeSelected(i);
            }
        }
        ChoiceList.setAdapter(choiceAdapter);
        // 给pop设定点击事件
        ChoiceList.setOnItemClickListener(
                new OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int index, long id) {
                        currentPage = 1;
                        textview = (TextView) view.findViewById(R.id.choice_tv_title);
                        houseres_tv_my.setText(textview.getText().toString());
                        // Index 0 (全部) clears both bounds and restores the spinner's default
                        // label.
                        if (index == 0) {
                            houseres_tv_my.setText("面积");
                            area = "";
                            area1 = "";
                            mapHouseResInput.setArea(area);
                            mapHouseResInput.setArea1(area1);
                        } else {
                            houseres_tv_my.setText(areaLabels.get(index));
                            // Example: index 3 ("70-90平") reads area_list[2] = "70" and
                            // area1_list[2] = "90".
                            area = area_list[index - 1];
                            area1 = area1_list[index - 1];
                            mapHouseResInput.setArea(area);
                            mapHouseResInput.setArea1(area1);
                        }
                        listview.setAdapter(null);
                        popupWindow.dismiss();
                        getFyList();
                    }

                });

        // Focusable with an empty bitmap background and outside touches enabled, so the popup
        // closes when the user taps outside it.
        popupWindow = new SupportPopupWindow(
                contentView, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        RelativeLayout rl_close = (RelativeLayout) contentView
                .findViewById(R.id.rl_close);
        rl_close.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());// 设置背景透明
        // 点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(v);
    }

    private void showHuxingChoiceList(View v) {
        // The room picker is created once and reused; its listener writes all five counts on each
        // selection and fetches page 1.
        if (huXingView == null) {
            huXingView = new HuXingView(v);
            huXingView.setSelectListener(new HuXingView.SelectListener() {
                @Override
                public void onSelect(String room, String hall, String toilet,
                                     String kitchen, String balcony) {
                    Logger.d(room + "-" + hall + "-" + toilet + "-" + kitchen + "-" + balcony);
                    mapHouseResInput.setRoomNum(room);
                    mapHouseResInput.setHallNum(hall);
                    mapHouseResInput.setToiletNum(toilet);
                    mapHouseResInput.setKitchenNum(kitchen);
                    mapHouseResInput.setBalconyNum(balcony);
                    currentPage = 1;
                    getFyList();
                }
            });
        }
        huXingView.show();
    }

    private void showPriceChoicList(View v) {
        // Mirrors the area picker but for total price in units of 万, with a list popup that only
        // wraps its content in height.
        contentView = LayoutInflater.from(mContext).inflate(
                R.layout.mychoice_pouple_list, null);
        contentView.findViewById(R.id.ll_zdy).setVisibility(View.VISIBLE);
        final EditText et_low = (EditText) contentView
                .findViewById(R.id.et_low);
        final EditText et_high = (EditText) contentView
                .findViewById(R.id.et_high);
        Button btnOk = (Button) contentView.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (StringUtils.isNotBlank(et_low.getText().toString())
                        || StringUtils.isNotBlank(et_high.getText().toString())) {
                    String price = et_low.getText().toString();
                    String price1 = et_high.getText().toString();
                    // Example: low blank and high "60" gives totalprice "0", totalprice1 "60" and
                    // the label "60万以下"; only low "200" gives "200" and "999999999".
                    if (StringUtils.isBlank(et_low.getText().toString())) {
                        price = "0";
                        houseres_tv_jiage.setText(price1 + "万以下");
                    } else if (StringUtils.isBlank(et_high.getText().toString())) {
                        price1 = "999999999";
                        houseres_tv_jiage.setText(price + "万以上");
                    } else {
                        houseres_tv_jiage.setText(price + "-" + price1 + "万");
                    }
                    HouseListTab.this.totalprice = price;
                    HouseListTab.this.totalprice1 = price1;
                    mapHouseResInput.setTotalprice(HouseListTab.this.totalprice);
                    mapHouseResInput.setTotalprice1(HouseListTab.this.totalprice1);
                    currentPage = 1;
                    getFyList();
                    popupWindow.dismiss();
                    ChoiceList.clearChoices();
                }
            }
        });
        ChoiceList = (ListView) contentView.findViewById(R.id.mychoice_pouple);

        final List<String> priceLabels = new ArrayList<String>();
        priceLabels.add("全部");
        priceLabels.add("50万以下");
        priceLabels.add("50-80万");
        priceLabels.add("80-100万");
        priceLabels.add("100-120万");
        priceLabels.add("120-150万");
        priceLabels.add("150万以上");
        MoreChoiceCheckAdapter choiceAdapter = new MoreChoiceCheckAdapter(mContext, priceLabels);
        for (int i = 0; i < priceLabels.size(); i++) {
            if (priceLabels.get(i).equals(houseres_tv_jiage.getText().toString())) {
                choiceAdapter.changeSelected(i);
            }
        }
        ChoiceList.setAdapter(choiceAdapter);
        // 给pop设定点击事件
        ChoiceList.setOnItemClickListener(
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int index, long id) {
                        currentPage = 1;
                        textview = (TextView) view.findViewById(R.id.choice_tv_title);
                        houseres_tv_jiage.setText(textview.getText().toString());
                        // The label is set from the tapped row and read back; 全部 and the default
                        // 价格 both clear the price filter.
                        String priceOne = houseres_tv_jiage.getText().toString();
                        if (!priceOne.equals("价格") && !priceOne.equals("全部")) {
                            // The row index chooses fixed bounds; for example, row 3 ("80-100万")
                            // gives totalprice "80" and totalprice1 "100".
                            switch (index) {
                                case 1:
                                    totalprice = "0";
                                    totalprice1 = "50";
                                    break;
                                case 2:
                                    totalprice = "50";
                                    totalprice1 = "80";
                                    break;
                                case 3:
                                    totalprice = "80";
                                    totalprice1 = "100";
                                    break;
                                case 4:
                                    totalprice = "100";
                                    totalprice1 = "120";
                                    break;
                                case 5:
                                    totalprice = "120";
                                    totalprice1 = "150";
                                    break;
                                case 6:
                                    totalprice = "150";
                                    // The top preset's upper bound is "9999", not the "999999999"
                                    // used by the custom field.
                                    totalprice1 = "9999";
                                    break;

                            }
                        } else {
                            // Clearing resets the label to 价格, which the pre-selection loop
                            // matches to no row.
                            totalprice = "";
                            totalprice1 = "";
                            houseres_tv_jiage.setText("价格");
                        }
                        listview.setAdapter(null);
                        mapHouseResInput.setTotalprice(totalprice);
                        mapHouseResInput.setTotalprice1(totalprice1);
                        getFyList();
                        popupWindow.dismiss();
                    }
                });
        popupWindow = new SupportPopupWindow(
                contentView, LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        RelativeLayout rl_close = (RelativeLayout) contentView.findViewById(R.id.rl_close);
        rl_close.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());// 设置背景透明
        // 点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(v);
    }

    private String streetId = "";

    private void showZoneChoiceList(View v) {
        // The zone list is created once; zone-limited users get it seeded with their login zone
        // and its name.
        if (zoneClassifyList == null) {
            if (StringUtils.isNotBlank(DemoApplication.getUserLogin().getZoneId()) && FlavorUtils.isLimitZone()) {
                zoneClassifyList = new ZoneClassifyList(mContext, v, true, DemoApplication.getUserLogin().getZoneId(), DemoApplication.getUserLogin().getZoneName());
            } else {
                zoneClassifyList = new ZoneClassifyList(mContext, v, true);
            }
        }
        zoneClassifyList.show();
        // The listener is attached again on every opening; the chosen id goes to zoneId and the
        // second value to streetId, and page 1 is fetched.
        zoneClassifyList.setItemListener(new ZoneClassifyList.OnZoneListListener() {
            @Override
            public void onOkClick(String id, String name) {
                Logger.d(id, name);
                zoneId = id;
                streetId = name;
                mapHouseResInput.setZoneId(zoneId);
                mapHouseResInput.setStreetId(streetId);
                currentPage = 1;
                getFyList();
            }
        });
    }

    private void showpPMorePopwindow(View v) {
        // Unlike the other pickers, the more-panel uses its own background drawable and builds a
        // fresh MyMoreSelect on every opening.
        View contentView = LayoutInflater.from(v.getContext()).inflate(
                R.layout.rentalres_more_choice, null);
        popupWindow = new SupportPopupWindow(
                contentView, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(v.getContext().getResources()
                .getDrawable(R.drawable.bs_bj));
        // 点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(v);
        // MyMoreSelect is initialised with type "s" over the inflated layout, and
        // RentalListTab.moreSelectStr is cleared just before that.
        moreSelect = new MyMoreSelect(mContext);
        RentalListTab.moreSelectStr = "";
        moreSelect.init(contentView, "s");
        moreSelect.getLly_0().setVisibility(View.VISIBLE);
        moreSelect.showVrSearch();
        // Submitting copies the panel's choices into the query through onMoreOkClick and then
        // closes the panel.
        moreSelect.setSubmitOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMoreOkClick();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Rebuilds most of the query from the search box and the static MyMoreSelect fields, turns the
     * sort choice into one flag, sets status and check status, builds the decoration and year
     * ranges, and fetches page 1.
     */
    private void onMoreOkClick() {
        checkStatus = "E46D6B8B9FA14C2883CA48193B7AD349";
        fySearch = searchLpname.getText().toString();
        // These MyMoreSelect fields are static, so they hold whatever the last panel left, even
        // after the panel is closed.
        createuserId = MyMoreSelect.createuserId;
        listingid = MyMoreSelect.houseno;
        floornum = MyMoreSelect.floornum;
        roomno = MyMoreSelect.roomno;
        childSchoolId = MyMoreSelect.selectYeyId;
        primarySchoolId = MyMoreSelect.selectXxId;
        highSchoolId = MyMoreSelect.selectGzId;

        mapHouseResInput.setFySearch(fySearch);
        mapHouseResInput.setLpname(fySearch);
        mapHouseResInput.setListingid(listingid);
        mapHouseResInput.setFloornum(floornum);
        mapHouseResInput.setRoomno(roomno);
        mapHouseResInput.setChildSchoolId(childSchoolId);
        mapHouseResInput.setPrimarySchoolId(primarySchoolId);
        mapHouseResInput.setHighSchoolId(highSchoolId);
        mapHouseResInput.setShareDeptId(MyMoreSelect.deptId);
        mapHouseResInput.setShareUerId(MyMoreSelect.personId);

        // The look-self option overrides any chosen department and person with the logged-in
        // user's own org id and user id.
        if (MyMoreSelect.isLookSelf) {
            mapHouseResInput.setShareDeptId(DemoApplication.getUserLogin().getOrgId());
            mapHouseResInput.setShareUerId(DemoApplication.getUserLogin().getUserId());
        }
        // All sort flags are cleared first so that at most one is "1" after the switch.
        createTimeDesc = "";
        priceHigh = "";
        priceLow = "";
        areaHigh = "";
        areaLow = "";
        unitPriceHigh = "";
        unitPriceLow = "";
        lookCountDesc = "";
        collectCountDesc = "";

        lastGjTimeDesc = "";
        lastGjTimeAsc = "";
        // paixuTag 0 to 10 selects one ordering: 0 create time, 1 and 2 price, 3 and 4 unit price,
        // 5 and 6 area, 7 and 8 last follow time, 9 collect count, 10 look count; -1 or other
        // values set none.
        if (MyMoreSelect.paixuTag >= 0) {
            switch (MyMoreSelect.paixuTag) {
                case 0:
                    createTimeDesc = "1";
                    break;
                case 1:
                    priceHigh = "1";
                    break;
                case 2:
                    priceLow = "1";
                    break;
                case 3:
                    unitPriceHigh = "1";
                    break;
                case 4:
                    unitPriceLow = "1";
                    break;
                case 5:
                    areaHigh = "1";
                    break;
                case 6:
                    areaLow = "1";
                    break;

                case 7:
                    lastGjTimeAsc = "1";
                    break;
                case 8:
                    lastGjTimeDesc = "1";
                    break;
                case 9:
                    collectCountDesc = "1";
                    break;
                case 10:
                    lookCountDesc = "1";
                    break;

            }
        } else {
            createTimeDesc = "";
        }
        mapHouseResInput.setCreateTimeDesc(createTimeDesc);
        mapHouseResInput.setLastGjTimeDesc(lastGjTimeDesc);
        mapHouseResInput.setLastGjTimeAsc(lastGjTimeAsc);

        mapHouseResInput.setPriceHigh(priceHigh);
        mapHouseResInput.setPriceLow(priceLow);
        mapHouseResInput.setAreaHigh(areaHigh);
        mapHouseResInput.setAreaLow(areaLow);
        mapHouseResInput.setUnitPriceHigh(unitPriceHigh);
        mapHouseResInput.setUnitPriceLow(unitPriceLow);
        mapHouseResInput.setLookCountDesc(lookCountDesc);
        mapHouseResInput.setCollectCountDesc(collectCountDesc);
        // listingsId is also the fallback for getFyList when the tag sheet's collect tag is empty.
        listingsId = MyMoreSelect.fyType;
        if (StringUtils.isNotBlank(MyMoreSelect.shareStepName)) {
            shareStep = MyMoreSelect.shareStepName;
        } else {
            shareStep = "";
        }
        mapHouseResInput.setListingsId(listingsId);
        mapHouseResInput.setShareStep(shareStep);

        // checkStatusTg 0, 1 and 2 select fixed check-status ids; any other value sends an empty
        // check status.
        if (MyMoreSelect.checkStatusTg == 0) {
            checkStatus = "E46D6B8B9FA14C2883CA48193B7AD349";
        } else if (MyMoreSelect.checkStatusTg == 1) {
            checkStatus = "BBA5EE6520574210B8B6EA1C941ED81E";
        } else if (MyMoreSelect.checkStatusTg == 2) {
            checkStatus = "D8ECFAA89A6441FBB9C52D4394B671F2";
        } else {
            checkStatus = "";

        }
        // Example: statusTg 2 gives "10003"; 6 gives "00000"; 7 gives an empty status; any other
        // value leaves status as it was.
        if (MyMoreSelect.statusTg >= 0 && MyMoreSelect.statusTg <= 5) {
            status = (10001 + (MyMoreSelect.statusTg)) + "";
        } else if (MyMoreSelect.statusTg == 6) {
            status = "00000";
        } else if (MyMoreSelect.statusTg == 7) {
            status = "";
        }
        mapHouseResInput.setStatus(status);
        mapHouseResInput.setCurrentfloor(MyMoreSelect.louceng1);
        mapHouseResInput.setCurrentfloor1(MyMoreSelect.louceng2);
        mapHouseResInput.setRemarkSearch(MyMoreSelect.remark);

        decorateId = "";
        // zhuanghTag holds comma-separated indexes into zhuangList; each index adds that map's
        // first key. Example: "0,2" gives key of entry 0 + "," + key of entry 2, with the trailing
        // comma cut off.
        if (StringUtils.isNotBlank(MyMoreSelect.zhuanghTag)) {
            String[] strArry = MyMoreSelect.zhuanghTag.split(",");
            for (int i = 0; i < strArry.length; i++) {
                int zh = Integer.parseInt(strArry[i]);
                if (zh >= 0) {
                    Map<String, String> smap = zhuangList.get(zh);
                    Iterator iterator = smap.keySet().iterator();
                    decorateId += (iterator.hasNext() ? (String) iterator.next() : null) + ",";
                }
            }
            if (decorateId.contains(",")) {
                decorateId = decorateId.substring(0, decorateId.length() - 1);
            }
        }
        mapHouseResInput.setDecorateId(decorateId);
        mapHouseResInput.setFloorTypeId(MyMoreSelect.floorTypeId);
        mapHouseResInput.setHousetypeId(MyMoreSelect.floorTypeId2);

        // yearTag picks a pair from these tables; example: tag 1 gives 1990 to 1995, and tag 6
        // gives 2015 with an empty upper bound.
        String[] startyear = new String[]{"1985", "1990", "1995", "2000", "2005", "2010", "2015"};
        String[] endyear = new String[]{"1990", "1995", "2000", "2005", "2010", "2015", ""};
        if (MyMoreSelect.yearTag >= 0) {
            buildingsYear = startyear[MyMoreSelect.yearTag];
            buildingsYear1 = endyear[MyMoreSelect.yearTag];
        } else {
            buildingsYear = "";
            buildingsYear1 = "";
        }
        mapHouseResInput.setBuildingsYear(buildingsYear);
        mapHouseResInput.setBuildingsYear1(buildingsYear1);
        currentPage = 1;
        listview.setAdapter(null);
        footerView.setVisibility(View.GONE);
        getFyList();
        // The 更多 label and arrow switch to a highlight colour and the up arrow while any
        // more-panel option is set.
        if (MyMoreSelect.checkSelectMore()) {
            houseres_tv_more.setTextColor(Color.parseColor("#33bb77"));
            houseres_img_sanj1
                    .setImageResource(R.drawable.ico_sanjheiup);
        } else {
            houseres_tv_more.setTextColor(Color.parseColor("#000000"));
            houseres_img_sanj1
                    .setImageResource(R.drawable.ico_sanjhei);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the collect dialog is still open when the fragment returns, its titles are reloaded.
        if (CollectHouseView.getInstance().isShowing()) {
            CollectHouseView.getInstance().reCollectTitle();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The search text field is emptied when the fragment is destroyed.
        fySearch = "";
    }

    /**
     * Builds the long-press menu for one row, with a single collect or uncollect item whose label
     * and enabled state follow the row's flag and check name.
     */
    protected void showPopupWindow(View v, final int position) {
        View inflate = LayoutInflater.from(mContext).inflate(
                R.layout.menu_context_listview, null);

        TextView tv_qiang = (TextView) inflate
                .findViewById(R.id.menu_context_listview_qiang);
        TextView tv_mangzhu = (TextView) inflate
                .findViewById(R.id.menu_context_listview_collect);
        tv_mangzhu.setVisibility(View.VISIBLE);
        LinearLayout menu_LinearLayout = (LinearLayout) inflate.findViewById(R.id.menu_LinearLayout);
        menu_LinearLayout.setMinimumWidth(100);
        String check = selllist.get(position).getCheckName();
        tv_qiang.setVisibility(View.GONE);
        tv_mangzhu.setEnabled(true);

        // A non-blank flag means the row is already collected, so the item offers 取消收藏 and stays
        // enabled.
        if (StringUtils.isNotBlank(((Sell) houseresadapter.getItem(position)).getFlag())) {
            //已经收藏，可以取消收藏
            tv_mangzhu.setTextColor(Color.parseColor("#FFFFFF"));
            tv_mangzhu.setText("取消收藏");
        } else {
            //未收藏
            if (!check.equals("E46D6B8B9FA14C2883CA48193B7AD349")) {
                tv_mangzhu.setTextColor(Color.parseColor("#C0C0C0"));
                tv_mangzhu.setText("收藏");
                tv_mangzhu.setEnabled(false);
            } else {
                tv_mangzhu.setTextColor(mContext.getResources().getColor(android.R.color.white));
                tv_mangzhu.setEnabled(true);
                tv_mangzhu.setText("收藏");
                tv_mangzhu.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }

        tv_mangzhu.setOnClickListener(
                new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The row is read again when the item is tapped, and stored in collectSell
                        // for the async collect or uncollect.
                        collectSell = (Sell) houseresadapter.getItem(position);
                        if (StringUtils.isNotBlank(collectSell.getFlag())) {
                            delCollectHouse();
                        } else {
                            collectHouse();
                        }
                        contextPopupWindow.dismiss();
                    }

                });
        // The menu is 116 by 33 dp, converted to pixels.
        contextPopupWindow = new SupportPopupWindow(inflate, MyUtils.dip2px(mContext, 116), MyUtils.dip2px(mContext, 33), true);
        int[] location = new int[2];
        // With CENTER gravity, the y offset is measured from the screen's middle; example: row top
        // 900, MyUtils.screenPoint.y 1920, row height 120 gives 900 - 960 + 60 = 0.
        v.getLocationOnScreen(location);
        // 弹窗垂直位置与被长按的条目对齐
        contextPopupWindow.showAtLocation(v, Gravity.CENTER,
                0, location[1] - MyUtils.screenPoint.y / 2 + v.getMeasuredHeight() / 2);
        contextPopupWindow.setTouchable(true);
        // Any touch on the menu's own content closes it; returning false lets the item's click
        // still be handled.
        inflate.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (contextPopupWindow.isShowing()) {
                    contextPopupWindow.dismiss();
                }
                return false;
            }
        });
        contextPopupWindow.setTouchInterceptor(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        contextPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.fy_tcbj));
        contextPopupWindow.showAsDropDown(v);
    }

    /**
     * Opens the collect dialog for the row; on success the returned value becomes the row's flag,
     * so the menu then offers 取消收藏.
     */
    private void collectHouse() {
        if (collectSell != null) {
            CollectHouseView.getInstance().show(mContext, "s", collectSell.getHouseId(), new WebCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    collectSell.setFlag(data);
                    houseresadapter.notifyDataSetChanged();
                    HintUtils.showToast(mContext, "收藏房源成功");
                }

                @Override
                public void onFail(String error) {

                }
            });
        }
    }

    /**
     * Deletes the collection on a worker thread for the logged-in user and the row's house id, and
     * applies the result on the UI thread.
     */
    private void delCollectHouse() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                GetDate getDate = new GetDate(mContext);
                final String result = getDate.delCsShouCang(DemoApplication.getUserLogin().getUserId(),
                        collectSell.getHouseId());
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if ("1".equals(result)) {
                            // While the 收藏 box is checked the row is dropped from the list;
                            // otherwise it stays and only its flag is cleared.
                            if (btnCollect.isChecked()) {
                                //移除
                                selllist.remove(collectSell);
                            } else {
                                collectSell.setFlag("");
                            }
                            houseresadapter.notifyDataSetChanged();
                            showToast("操作成功");
                        } else {
                            showToast("操作失败");
                        }
                    }
                });
            }
        }.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Without a host intent, or with FLAG 0 or absent, a tap opens details; FLAG 4 asks to
        // return the row for sharing; other values do nothing.
        if (intentOfGet == null || intentOfGet.getIntExtra("FLAG", 0) == 0) {
            if (selllist == null)
                return;
            // Stamping the row with the current time updates its viewed state at once, before the
            // history write below has finished.
            selllist.get(position).setLastTime(System.currentTimeMillis());
            houseresadapter.notifyDataSetChanged();
            //记录房源的历史记录
            recordActions(selllist.get(position).getHouseId());

            // The details screen receives the row's ids, image guid, collect flag and id, and
            // isNewed; isFocused is added only when focusId is "1".
            Intent intent = new Intent(mContext, HouseDetailsActivity.class);
            intent.putExtra("houseImgUrl",
                    selllist.get(position).getGuid());
            intent.putExtra("HOUSEID",
                    selllist.get(position).getHouseId());
            intent.putExtra("listingid",
                    selllist.get(position).getListingid());
            intent.putExtra("Flag",
                    selllist.get(position).getFlag());
            intent.putExtra("collectId", selllist.get(position).getCollectId());
            intent.putExtra("estateHouseId", selllist.get(position).getEstateHouseId());

            if ("1".equals(selllist.get(position).getFocusId())) {//关注
                intent.putExtra("isFocused", true);
            }
            intent.putExtra("isNewed", isNewed);
            mContext.startActivity(intent);
        } else {
            if (intentOfGet.getIntExtra("FLAG", 0) == 4) {
                showSelectHouseDialog(position);
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, final View view,
                                   final int position, long id) {
        // Returning true consumes the long press, so no normal click follows it.
        showPopupWindow(view, position);
        return true;
    }

    //记录房源的历史记录
    private void recordActions(final String houseid) {
        // Writes the view history under type "s" and records the view through FyData on a worker
        // thread, keeping the tap responsive.
        new Thread() {
            @Override
            public void run() {
                HistoryUtils.addHistory(houseid, "s");
                new FyData(mContext).addFyCkjl(houseid);
            }

        }.start();
    }

    private String shareStr = "";
    /**
     * listingsId is set from the more-panel in onMoreOkClick and used by getFyList when no collect
     * tag is set.
     */
    private String listingsId = "";
    private String shareStep = "";

    /**
     * Builds the share text and confirms it; confirming returns the row's ids, name and share text
     * to the caller as RESULT_OK and finishes the activity.
     */
    private void showSelectHouseDialog(int position) {
        shareStr = "";
        final Sell sell = selllist.get(position);
        // Business houses are shown as the type name in brackets followed by the house name; other
        // houses show the listing name, with floor and room only when WhiteUtils.showRoomNo allows
        // it.
        if (BizHouseUtil.isBusinessHouse(sell.getFloortypeId())) {
            shareStr = "[" + ZiDianUtils.getInstance().getLouXingName(sell.getFloortypeId()) + "]" + sell.getHousename();
        } else {
            // Floor, unit and room are decoded with the house id and written back into the row, so
            // the Sell object in selllist keeps the decoded values.
            sell.setFloornum(WhiteUtils.decode(sell.getFloornum(), sell.getHouseId()));
            sell.setUnitno(WhiteUtils.decode(sell.getUnitno(), sell.getHouseId()));
            sell.setRoomno(WhiteUtils.decode(sell.getRoomno(), sell.getHouseId()));

            if (WhiteUtils.showRoomNo()) {
                shareStr = sell.getLpname() + " " + sell.getFloornum() + "#" + sell.getRoomno();
            } else {
                shareStr = sell.getLpname();
            }
        }
        new AlertDialog.Builder(mContext, AlertDialog.THEME_DEVICE_DEFAULT_DARK).setTitle("选择房源").setMessage("是否分享：\n" + shareStr + "？")
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(mContext, MessageChatActivity.class);
                                intent.putExtra("houseId", sell.getHouseId());
                                intent.putExtra("lpName", sell.getLpname());
                                intent.putExtra("lpDetail", shareStr);
                                intent.putExtra("listingid", sell.getListingid());
                                getActivity().setResult(Activity.RESULT_OK, intent);
                                getActivity().finish();
                            }
                        }).setNegativeButton("取消", null).show();
    }

    /**
     * Runs on the thread that created the fragment and receives the list pages and name
     * suggestions that the worker threads post.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the activity or fragment manager is gone are ignored, so
            // no view is touched after teardown.
            if (getActivity() == null || getActivity().isDestroyed() || getFragmentManager().isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case INIT_DATA:
                    // The loading state is hidden even for a stale reply, which is then dropped; a
                    // message with arg1 0 is always accepted, as own requests start at 1.
                    hideLoading();
                    // The branch depends on currentPage at delivery time, not at request time.
                    // Responses from older requests are dropped so they cannot replace the list.
                    if (msg.arg1 != 0 && msg.arg1 != requestSeq) {
                        break;
                    }
                    if (currentPage == 1) {
                        setData((List<Sell>) msg.obj);
                    } else {
                        setLoadData((List<Sell>) msg.obj);
                    }
                    break;
                case INIT_LPNAME_FROM_INPUT:
                    // Only the latest suggestion lookup is shown.
                    if (msg.arg1 != lpSearchSeq) {
                        break;
                    }
                    searchLpResultBean = (List<SearchLpResultBean>) msg.obj;
                    // The drop-down opens only for a non-empty result whose text is not the
                    // current search, so a name already searched does not re-open it.
                    if (searchLpResultBean.size() > 0
                            && !(searchLpname.getText().toString()).equals(fySearch)) {
                        SearchAdapterOfAutoComplete adapter;
                        adapter = new SearchAdapterOfAutoComplete(mContext,
                                searchLpResultBean);
                        searchLpname.setAdapter(adapter);
                        searchLpname.showDropDown();
                    } else {
                        searchLpname.dismissDropDown();
                    }
                    break;
                case NO_LOGIN:
                    HintUtils.showToast(getActivity(), "您还未登录,请先登录");
                    break;
            }
        }
    };

    /**
     * Appends a later page; a null page shows the loaded footer and leaves the load-more listener
     * detached.
     */
    private void setLoadData(List<Sell> data) {
        loadingView.setVisibility(View.GONE);
        if (data == null) {
            footerView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            loadedView.setVisibility(View.VISIBLE);
            return;
        }
        // Pages hold 10 rows when full; fewer rows mean the last page, so the listener stays off.
        // Example: 4 rows shows the loaded text; 10 rows reinstalls the listener.
        if (data.size() == 0 || data.size() < 10) {
            footerView.setVisibility(View.VISIBLE);
            swipeLayout.setOnLoadListener(null);
            loadedView.setVisibility(View.VISIBLE);
        } else {
            loadedView.setVisibility(View.GONE);
            swipeLayout.setOnLoadListener(new MyOnLoadListener());
        }
        // Rows are appended to the list the adapter already holds, so notifying it is enough to
        // show them.
        selllist.addAll(data);
        houseresadapter.notifyDataSetChanged();
    }

    /**
     * Shows the first page; a null reply leaves the current list and adapter as they were and only
     * shows the loaded footer.
     */
    private void setData(List<Sell> data) {
        if (data == null) {
            footerView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            loadedView.setVisibility(View.VISIBLE);
            return;
        }

        if (data.size() == 0 || data.size() < 10) {
            footerView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            loadedView.setVisibility(View.VISIBLE);
            swipeLayout.setOnLoadListener(null);
        } else {
            loadedView.setVisibility(View.GONE);
            swipeLayout.setOnLoadListener(new MyOnLoadListener());
        }
        // The returned list becomes the backing list and a new adapter is built over it, so list
        // positions always match selllist.
        selllist = data;
        houseresadapter = new HouseAdapter(selllist, mContext);
        listview.setAdapter(houseresadapter);
    }

    class MyThread implements Runnable {
        @Override
        public void run() {
            while (flag) {
                try {
                    Message msg = new Message();
                    msg.what = 1;
                    flag = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Every edit closes the drop-down; a lookup starts only for non-empty text that differs from
     * the current search.
     */
    @Override
    public void afterTextChanged(final Editable editable) {
        // 动态更新下拉选项
        searchLpname.dismissDropDown();
        // The sequence number is bumped even when no lookup starts, so a reply to older text is
        // dropped after the box is cleared.
        final int seq = ++lpSearchSeq;
        if ((editable.toString()).length() > 0
                && !fySearch.equals(editable.toString())) {
            new Thread() {

                @Override
                public void run() {
                    // Zone-limited users get suggestions from their own zone only; everyone else
                    // searches all zones.
                    String zoneId = "";
                    if (StringUtils.isNotBlank(DemoApplication.getUserLogin().getZoneId()) && FlavorUtils.isLimitZone()) {
                        zoneId = DemoApplication.getUserLogin().getZoneId();
                    }
                    List<SearchLpResultBean> listLp = new TourData().getExceptLpNames(editable.toString(), zoneId);
                    mHandler.obtainMessage(INIT_LPNAME_FROM_INPUT, seq, 0, listLp).sendToTarget();
                }
            }.start();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Emptying the box runs an unfiltered search at once, with no suggestions.
        if (s.toString().length() == 0) {
            fySearch = "";
            currentPage = 1;
            searchFy(fySearch);//输入长度为0时，直接搜索，不进行联想
        }
    }

    /**
     * Lower and upper bounds for area presets 1 to 8; the list row index minus one selects the
     * pair.
     */
    private String[] area_list = {"0", "50", "70", "90", "110", "130", "150",
            "200"};
    private String[] area1_list = {"50", "70", "90", "110", "130", "150", "200",
            "999999"};

    /**
     * Exposes mHandler so other code can post messages; INIT_DATA messages sent with arg1 0 pass
     * the sequence check.
     */
    public Handler getmHandler() {
        return this.mHandler;
    }


    // 实现OnLoadListener接口
    private class MyOnLoadListener implements RefreshLayout.OnLoadListener {
        /**
         * Advances to the next page and shows the loading footer before fetching.
         */
        @Override
        public void onLoad() {
            currentPage++;
            swipeLayout.setLoading(false);
            footerView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.VISIBLE);
            loadedView.setVisibility(View.GONE);
            // The listener is detached until the page arrives, so one scroll cannot start several
            // loads; setData or setLoadData reinstalls it after a full page.
            swipeLayout.setOnLoadListener(null);
            getFyList();
        }
    }
}
