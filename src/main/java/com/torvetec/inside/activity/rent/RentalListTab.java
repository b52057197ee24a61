/*
 * Shows a paged list of rental listings that the user can filter, and lets them open a listing,
 * collect it or remove it from their collection. Filter controls (zone, price, room layout, area,
 * sort, tag panel, more-filter panel, checkboxes and search text) write into the shared
 * mapHouseResInput request, set currentPage to 1 and call getRentFyList. getRentFyList fetches one
 * page on a worker thread and posts it to mHandler, which replaces the list on page 1 and appends
 * later pages. onMoreOkClick copies the static selections held by MyMoreSelect into the request,
 * so it must run after those selections change. Collect actions go through CollectHouseView;
 * deleting a collection runs on a background thread and reports back through the same handler.
 */
package com.torvetec.inside.activity.rent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.torvetec.inside.adapter.MoreChoiceCheckAdapter;
import com.torvetec.inside.adapter.RentalAdapter;
import com.torvetec.inside.base.BaseFragment;
import com.torvetec.inside.component.SelectTextView;
import com.torvetec.inside.component.TagSelectView;
import com.torvetec.inside.component.classifylistmulti.ZoneClassifyList;
import com.torvetec.inside.data.FyData;
import com.torvetec.inside.data.FyzbData;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.data.ZdData;
import com.torvetec.inside.entity.CollectTitleBean;
import com.torvetec.inside.entity.MapHouseResInput;
import com.torvetec.inside.entity.RentalBean;
import com.torvetec.inside.entity.RentalBeanList;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.ZdBean;
import com.torvetec.inside.entity.ZiDianEntity;
import com.torvetec.inside.login.PermitUtils;
import com.torvetec.inside.login.SysConfigUtils;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.CustomPopWindow;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.utils.FlavorUtils;
import com.torvetec.inside.utils.MyUtils;
import com.torvetec.inside.view.CollectHouseView;
import com.torvetec.inside.view.HuXingView;
import com.torvetec.inside.view.MyMoreSelect;
import com.torvetec.inside.widget.RefreshLayout;
import com.torvetec.inside.widget.SupportPopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class RentalListTab extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener, AdapterView.OnItemLongClickListener,
        AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Message codes for mHandler: INIT_DATA carries a RentalBeanList page, and COLLECTION_NOTICE
     * carries the ResultBean from deleting a collection.
     */
    private static final int INIT_DATA = 1;
    private static final int COLLECTION_NOTICE = 4;
    /**
     * Host activity, taken in initview. It is the context for adapters, popups and data calls,
     * including calls made on worker threads.
     */
    private Activity mContext;

    private TextView houseres_tv_my;
    private View parentView;
    /**
     * Request object that holds every active filter. It is created in onCreateView, and a reset
     * replaces it with a fresh one, which drops all previously set filter values at once.
     */
    private MapHouseResInput mapHouseResInput;

    private TextView rental_tv_jiage;
    private RelativeLayout rl_spinner1;
    private RelativeLayout rl_spinner2;
    private RelativeLayout rl_spinner3;
    private RelativeLayout rl_spinner4;
    private RelativeLayout rl_spinner5;

    /**
     * Dropdown currently shown for price, area or more filters. Each spinner click dismisses it
     * before building the next one, so only one is open at a time.
     */
    private PopupWindow popupWindow = null;
    /**
     * Long-press menu for a single row, rebuilt on every long press.
     */
    private PopupWindow contextPopupWindow;
    private MyMoreSelect moreSelect;
    private View contentView;
    private RelativeLayout rental_ll_edit;
    private TextView rental_edit_search;
    private ListView ChoiceList;
    private TextView textview;
    /**
     * Copies of the zone and street sent in the request. zoneId starts as the login zone when the
     * build limits zones and the login has one.
     */
    private String zoneId = "";
    private String streetId = "";
    private String housetypeId = "";
    /**
     * Rent bounds as strings, where an empty string means no bound. Preset choices and custom
     * entry both set them before they are copied into mapHouseResInput.
     */
    private String rent = "";
    private String rent1 = "";
    /**
     * Sort flags: onMoreOkClick sets at most one of these four to "1" from MyMoreSelect.paixuTag
     * and clears the others.
     */
    private String priceHigh = "";
    private String priceLow = "";
    private String areaHigh = "";
    private String areaLow = "";
    private String area = "";
    private String area1 = "";
    private String currentfloor = "";
    private String currentfloor1 = "";
    private String decorateId = "";
    private String buildingsYear = "";
    private String buildingsYear1 = "";
    private String primarySchoolId;
    private String highSchoolId;
    /**
     * Records which spinner opened the current popup, as one of "quyu", "price", "huxing", "more"
     * or "area". onClick sets it and showChoice reads it.
     */
    private String result = null;
    /**
     * Chooses the request code used to open the search screen, and is passed to the detail screen
     * as an extra.
     */
    public Boolean isNewed = false;
    /**
     * Default status and check-status identifiers sent with the first query. onMoreOkClick
     * recomputes both from MyMoreSelect before each later query it starts.
     */
    private String status = "7A3C08AD69BD4B1182791220569ED87F";//状态 新上
    private String checkStatus = "E46D6B8B9FA14C2883CA48193B7AD349";//审核状态 已审核

    private CustomPopWindow customPopWindow;
    private RadioGroup radioGroup;
    private View sortView;

    private LinearLayout onback;
    private TextView rental_tv_area;
    private TextView rental_tv_more;
    private ImageView btnSort;
    private ImageView btnTag;
    private ImageView btnReset;
    private ImageView rental_img_sanj1;

    /**
     * Checkbox filters bound by ButterKnife in onCreateView. Key, image, video and collect report
     * to onCheckedChanged; focus, btnYouzhi and change-price are hidden in initview.
     */
    @BindView(R.id.btnKey)
    CheckBox btnKey;
    @BindView(R.id.btnVideo)
    CheckBox btnVideo;
    @BindView(R.id.btnImg)
    CheckBox btnImg;
    @BindView(R.id.btnFocus)
    CheckBox btnFocus;
    @BindView(R.id.btnYouzhi)
    CheckBox btnYouzhi;
    @BindView(R.id.btnChangePrice)
    CheckBox btnChangePrice;
    @BindView(R.id.btnCollect)
    CheckBox btnCollect;
    @BindView(R.id.btnClear)
    RTextView btnClear;
    @BindView(R.id.btnSearch)
    Button btnSearch;
    /**
     * Panel holding the collection type, title and description filters. It is shown while
     * collection filtering is on, through either the collect checkbox or the tag panel.
     */
    @BindView(R.id.llNewCollection)
    RelativeLayout llNewCollection;
    @BindView(R.id.etScSearch)
    EditText etScSearch;
    @BindView(R.id.typeSelectTextView)
    SelectTextView typeSelectTextView;
    @BindView(R.id.titleSelectTextView)
    SelectTextView titleSelectTextView;

    /**
     * Selected collection type and title ids. They are sent only when the tag panel's ifCollect
     * value is non-empty, and a reset clears them.
     */
    private ZiDianEntity zdScTypeEntity;
    private String collectTypeId;
    private String collectTitleId;

    /**
     * Lower and upper area bounds paired by index with the area labels that follow "全部". Label i
     * maps to area_list[i - 1] and area1_list[i - 1]. For example, "70-90平" at index 3 gives "70"
     * and "90", and the last label gives "200" to "999999".
     */
    private String[] area_list = {"0", "50", "70", "90", "110", "130", "150", "200"};
    private String[] area1_list = {"50", "70", "90", "110", "130", "150", "200",
            "999999"};

    private ListView listview;// 出租房源列表
    /**
     * Page number for the next fetch. It is static, so every instance of this class shares it.
     * Filter changes set it to 1 and onLoad increments it. mHandler reads it when a page arrives
     * to decide whether to replace or append.
     */
    public static int currentPage = 1;
    /**
     * Listing type copied from MyMoreSelect.fyType. It is sent as the listings id unless the tag
     * panel supplies a collect value.
     */
    private String listingsId = "";
    private RefreshLayout swipeLayout;
    private String shareStep = "";
    /**
     * Rows behind rentaladapter. setData replaces the list wholesale and setLoadData extends it;
     * clickPos and rentalBean point into it.
     */
    private List<RentalBean> rentalDatas;
    private RentalAdapter rentaladapter;
    Unbinder unbinder;
    private TagSelectView tagView;
    private CustomPopWindow tagPopWindow;
    private String floornum = "";
    private String roomno = "";
    private String houseNo = "";
    /**
     * Decoration dictionary entries that initview loads in the background. The first key of each
     * map is the id onMoreOkClick collects for each selected decoration index.
     */
    private List<Map<String, String>> zhuangList;
    private ZoneClassifyList zoneClassifyList;
    private HuXingView huXingView;
    /**
     * Static marker set to "rentalActivity" before the more-filter panel is initialised.
     */
    public static String moreSelectStr = "";
    /**
     * Current free-text search. It comes from the launching intent's "lpname" extra, from onSearch
     * or from the search screen's result.
     */
    private String czfySerach = "";
    /**
     * The handler is created with the looper of the thread that constructs the fragment, so
     * results posted from worker threads are applied on that thread. Because currentPage is read
     * when a message arrives, INIT_DATA treats page 1 as a fresh list and any later page as an
     * append.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INIT_DATA://租房列表数据
                    hideLoading();
                    if (currentPage == 1) {
                        setData((RentalBeanList) msg.obj);
                    } else {
                        setLoadData((RentalBeanList) msg.obj);
                    }
                    break;
                case COLLECTION_NOTICE://收藏和取消收藏提示信息
                    ResultBean collectResult = (ResultBean) msg.obj;
                    // A status of "1" counts as success. Any other status shows the server's
                    // message and leaves the list unchanged.
                    if ("1".equals(collectResult.getStatus())) {
                        if (btnCollect.isChecked()) {
                            // rentalBean is the row chosen in the long-press menu. With the
                            // collect checkbox on, the row is removed from the list; otherwise it
                            // stays and only its collect id is cleared.
                            rentalDatas.remove(rentalBean);
                        } else {
                            rentalBean.setCollectId("");
                        }
                        HintUtils.showToast(mContext, "操作成功");
                        rentaladapter.notifyDataSetChanged();
                    } else {
                        HintUtils.showToast(mContext, collectResult.getMessage());
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * 数据加载
     *
     * @param result
     */
    private void setLoadData(RentalBeanList result) {
        // The loading flag is cleared first so the footer stops even when nothing came back.
        swipeLayout.setLoading(false);
        // A null result or an empty page ends paging. The load listener stays detached, because
        // onLoad removed it, so further pull-ups do nothing until onRefresh attaches it again.
        if (result == null || result.getFyList().size() == 0) {
            HintUtils.showToast(mContext, "没有更多了");
        } else {
            // The listener is attached again only after a non-empty page, which allows the next
            // pull-up to load.
            swipeLayout.setOnLoadListener(this);
            rentalDatas.addAll(result.getFyList());
            rentaladapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始数据
     *
     * @param result
     */
    private void setData(RentalBeanList result) {
        // Replaces both the list and the adapter for page 1. A null result keeps whatever adapter
        // is set, and after most filter changes that is none.
        swipeLayout.setRefreshing(false);
        if (result != null) {
            rentalDatas = result.getFyList();
            rentaladapter = new RentalAdapter(mContext, rentalDatas);
            listview.setAdapter(rentaladapter);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds before initview, because initview wires the bound checkboxes and
        // buttons. mapHouseResInput must also exist first, since initview writes the zone and the
        // search text into it.
        parentView = inflater.inflate(R.layout.tabrentalres, container, false);
        unbinder = ButterKnife.bind(this, parentView);
        mapHouseResInput = new MapHouseResInput();
        initview();
        return parentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Starts the first query and the collection dictionaries once initview has prepared the
        // request and the list.
        initData();
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The caller's text replaces the search box and the request input, and page 1 is queried
     * again.
     */
    public void onSearch(String czfySerach) {
        this.czfySerach = czfySerach;
        mapHouseResInput.setFySearch(czfySerach);
        czfySearch();
    }

    private void initData() {
        // Page 1, so the first result goes through setData.
        currentPage = 1;
        getRentFyList(); // 获取出租房源列表
        initCollectData();
    }

    /**
     * Loads the collect type dictionary and the collect titles with two separate callbacks.
     * Choosing an entry in either selector reruns onMoreOkClick. Failures are ignored and leave
     * that selector without data.
     */
    private void initCollectData() {
        //查询收藏类型、标题
        ZdData.getInstance().getZdMiniValue("house_collect_type", "", new WebCallback<List<ZdBean>>() {
            @Override
            public void onSuccess(List<ZdBean> data) {
                // The null check skips binding when the callback arrives after onDestroyView,
                // because ButterKnife's unbind clears the bound fields.
                if (typeSelectTextView != null) {
                    typeSelectTextView.setData(mContext, data, true);
                    typeSelectTextView.setOnSelectListener(new SelectTextView.SelectListener() {
                        @Override
                        public void onTextSelect(int id, int position, String zdName, String ZdValue) {
                            // position indexes the list that was handed to setData, so it picks
                            // the matching dictionary entry.
                            collectTypeId = data.get(position).getValueId();
                            onMoreOkClick();
                        }
                    });
                }
            }

            @Override
            public void onFail(String errMsg) {
            }
        });
        FyzbData.getInstance().getShoucangTitle(new WebCallback<List<CollectTitleBean>>() {
            @Override
            public void onSuccess(List<CollectTitleBean> data) {
                // Titles are wrapped as ZdBean pairs of title and title id so that the same
                // SelectTextView type can display them.
                List<ZdBean> collectTileZdBean = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    collectTileZdBean.add(new ZdBean(data.get(i).getTitle(), data.get(i).getTitleId()));
                }
                if (titleSelectTextView != null) {
                    titleSelectTextView.setData(mContext, collectTileZdBean, true);
                    titleSelectTextView.setOnSelectListener(new SelectTextView.SelectListener() {
                        @Override
                        public void onTextSelect(int id, int position, String zdName, String ZdValue) {
                            collectTitleId = collectTileZdBean.get(position).getValueId();
                            onMoreOkClick();
                        }
                    });
                }
            }

            @Override
            public void onFail(String errMsg) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the collect titles in the collect dialog when that dialog is still open as the
        // fragment resumes.
        if (CollectHouseView.getInstance().isShowing()) {
            CollectHouseView.getInstance().reCollectTitle();
        }
    }

    @Override
    public void onDestroy() {
        // Clears the options held by the more-filter panel, if one was built, when the fragment is
        // destroyed.
        if (moreSelect != null) {
            moreSelect.clearSearchOptions();
        }
        super.onDestroy();

    }

    private void czfySearch() {
        // Shows the search text and queries page 1 again. Callers put the text into
        // mapHouseResInput before calling this.
        rental_edit_search.setText(czfySerach);
        currentPage = 1;
        getRentFyList();
    }

    public void initview() {
        // mContext is taken here, so initview must run while the fragment is attached to its
        // activity.
        mContext = getActivity();
        currentPage = 1;
        listview = (ListView) parentView.findViewById(R.id.rental_list);

        swipeLayout = (RefreshLayout) parentView.findViewById(R.id.swipeRefresh);
        swipeLayout.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light);


        listview.setOnItemLongClickListener(this);
        listview.setOnItemClickListener(this);

        swipeLayout.setOnRefreshListener(this);
        // Pull-down refresh and pull-up load both report to this fragment. onLoad detaches the
        // load listener while a page is pending.
        swipeLayout.setOnLoadListener(this);

        onback = (LinearLayout) parentView.findViewById(R.id.rental_ll_back);
        rl_spinner1 = (RelativeLayout) parentView.findViewById(R.id.rental_rl_spinner1);
        rl_spinner2 = (RelativeLayout) parentView.findViewById(R.id.rental_rl_spinner2);
        rl_spinner3 = (RelativeLayout) parentView.findViewById(R.id.rental_rl_spinner3);
        rl_spinner4 = (RelativeLayout) parentView.findViewById(R.id.rental_rl_spinner4);
        rl_spinner5 = (RelativeLayout) parentView.findViewById(R.id.houseres_rl_spinner5);
        rental_edit_search = (TextView) parentView.findViewById(R.id.rental_edit_search);
        rental_tv_jiage = (TextView) parentView.findViewById(R.id.rental_tv_jiage);
        houseres_tv_my = (TextView) parentView.findViewById(R.id.houseres_tv_my);
        rental_tv_area = (TextView) parentView.findViewById(R.id.rental_tv_area);

        btnSort = (ImageView) parentView.findViewById(R.id.btnSort);
        btnTag = (ImageView) parentView.findViewById(R.id.btnTag);
        btnReset = (ImageView) parentView.findViewById(R.id.btnReset);
        rental_img_sanj1 = (ImageView) parentView.findViewById(R.id.rental_img_sanj1);
        rental_tv_more = (TextView) parentView.findViewById(R.id.rental_tv_more);
        // When the build limits zones and the login has a zone, the list starts restricted to that
        // zone and the zone label shows its name.
        if (StringUtils.isNotBlank(DemoApplication.getUserLogin().getZoneId()) && FlavorUtils.isLimitZone()) {
            zoneId = DemoApplication.getUserLogin().getZoneId();
            mapHouseResInput.setZoneId(zoneId);
            rental_tv_area.setText("" + DemoApplication.getUserLogin().getZoneName());
        }

        rl_spinner1.setOnClickListener(this);
        rl_spinner2.setOnClickListener(this);
        rl_spinner3.setOnClickListener(this);
        rl_spinner4.setOnClickListener(this);
        rl_spinner5.setOnClickListener(this);

        btnSort.setOnClickListener(this);
        btnTag.setOnClickListener(this);
        btnReset.setOnClickListener(this);
        btnClear.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        btnKey.setOnCheckedChangeListener(this);
        btnVideo.setOnCheckedChangeListener(this);
        btnImg.setOnCheckedChangeListener(this);
        btnCollect.setOnCheckedChangeListener(this);

        btnFocus.setVisibility(View.GONE);
        btnYouzhi.setVisibility(View.GONE);
        btnChangePrice.setVisibility(View.GONE);

        rental_ll_edit = (RelativeLayout) parentView.findViewById(R.id.rental_ll_edit);
        rental_ll_edit.setOnClickListener(this);
        onback.setOnClickListener(this);
        //查询框显示
        if (StringUtils.isBlank(czfySerach) && getActivity().getIntent().hasExtra("lpname")) {
            czfySerach = getActivity().getIntent().getStringExtra("lpname");
            mapHouseResInput.setFySearch(czfySerach);
            rental_edit_search.setText(czfySerach);
        }
        // Loads the decoration dictionary off the main thread; onMoreOkClick reads zhuangList when
        // decoration tags are selected.
        new Thread() {
            @Override
            public void run() {
                zhuangList = new GetDate(mContext).getZHUANGID("");
            }

        }.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reset and clear share one branch. It returns labels, search text, the request
            // object, zone, layout, checkboxes, sort, collection filters and the tag panel to
            // their defaults, then runs one final onMoreOkClick query.
            case R.id.btnReset://重置搜索
            case R.id.btnClear:
                if (moreSelect != null) {
                    moreSelect.clearSearchOptions();
                }
                if (zoneClassifyList != null) {
                    zoneClassifyList.clear();
                }
                //恢复默认值
                houseres_tv_my.setText("面积");
                rental_tv_jiage.setText("价格");
                housetypeId = "";
                area = "";
                area1 = "";
                priceHigh = "";
                priceLow = "";
                rental_edit_search.setText("");
                czfySerach = "";
                // A fresh request object drops the rent, layout, area and other values set
                // earlier. Only the login zone is put back, below.
                mapHouseResInput = new MapHouseResInput();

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
                // Each checkbox that was checked fires onCheckedChanged when it is cleared here,
                // and each of those calls starts its own query.
                btnKey.setChecked(false);
                btnImg.setChecked(false);
                btnVideo.setChecked(false);
                btnCollect.setChecked(false);
                if (radioGroup != null) {
                    radioGroup.clearCheck();
                }
                // Resets the static sort and inverse flags on MyMoreSelect, so the next
                // onMoreOkClick clears the four sort fields.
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
                onMoreOkClick();
                break;
            case R.id.btnSearch:
                onMoreOkClick();
                break;
            case R.id.btnSort://排序
                showSortPopupWindow();
                break;
            case R.id.btnTag://标签
                showTagSelectView();
                break;
            case R.id.rental_ll_back:
                getActivity().finish();
                break;
            case R.id.rental_ll_edit:
                // The search screen is started from the activity with request code 4 or 10,
                // depending on isNewed. onActivityResult here reads search text only for code 10.
                Intent itSerach1 = new Intent(getActivity(), SearchActivityCS.class);
                if (isNewed) {
                    itSerach1.putExtra("requestCode", 4);
                    getActivity().startActivityForResult(itSerach1, 4);
                } else {
                    itSerach1.putExtra("requestCode", 10);
                    getActivity().startActivityForResult(itSerach1, 10);
                }
                mContext.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;

            case R.id.rental_rl_spinner1:
                // Each spinner records its kind in result and closes any open dropdown before
                // opening its own.
                result = "quyu";
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                showChoice(v);
                break;
            case R.id.rental_rl_spinner2:
                result = "price";
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                showChoice(v);
                break;
            case R.id.rental_rl_spinner3:
                result = "huxing";
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                showChoice(v);
                break;
            case R.id.rental_rl_spinner4:
                result = "more";
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                showpPMorePopwindow(v);
                break;
            case R.id.houseres_rl_spinner5:
                result = "area";
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                showChoice(v);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the tag panel once and reuses it; on reuse, revoverSelector is called before it is
     * shown again. Submit queries only when the panel reports a change. It shows the collection
     * filters when a collect tag is set.
     */
    private void showTagSelectView() {
        if (tagView == null) {
            tagView = new TagSelectView(mContext);
            tagView.setRentModel();
            tagView.setOnTagSelectListener(new TagSelectView.OnTagSelectListener() {
                @Override
                public void onSubmit() {
                    tagPopWindow.dismiss();
                    if (tagView.isChanged()) {
                        llNewCollection.setVisibility(StringUtils.isNotEmpty(tagView.ifCollect) ? View.VISIBLE : View.GONE);
                        currentPage = 1;
                        getRentFyList();
                    }
                }
            });
        } else {
            tagView.revoverSelector();
        }
        // A new popup wraps the same tagView each time; tagPopWindow refers to the latest one,
        // which is the one submit dismisses.
        tagPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(tagView)
                .enableBackgroundDark(true)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getView(), Gravity.CENTER, 0, 0);
    }

    /**
     * The sort view is inflated once and its listener kept. A new popup is built around it on
     * every open.
     */
    private void showSortPopupWindow() {
        if (sortView == null) {
            sortView = View.inflate(mContext, R.layout.filter_sort_list_rent, null);
            radioGroup = (RadioGroup) sortView.findViewById(R.id.radioGroup);
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    View childAt = group.findViewById(checkedId);
                    if (childAt != null) {
                        // This click listener lets a tap on an already-checked option, which fires
                        // no change event, still close the popup.
                        childAt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                customPopWindow.dismiss();
                            }
                        });
                        // Stores the checked child's index minus one. The child at index 1 becomes
                        // tag 0, which sets priceHigh in onMoreOkClick; index 0 becomes -1, which
                        // clears every sort field.
                        MyMoreSelect.paixuTag = group.indexOfChild(childAt) - 1;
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
     * Dispatches on the kind recorded in result. "more" is opened directly from onClick, so it has
     * no branch here.
     */
    private void showChoice(View v) {
        if (result == "quyu") {
            initZoneChoice(v);
        } else if (result == "price") {
            // The price dropdown is rebuilt on every open. contentView and ChoiceList must be set
            // before initPriceChoice, because it looks up its inputs and list through them.
            contentView = LayoutInflater.from(v.getContext()).inflate(R.layout.mychoice_pouple_list, null);
            contentView.findViewById(R.id.ll_zdy).setVisibility(View.VISIBLE);
            ChoiceList = (ListView) contentView.findViewById(R.id.mychoice_pouple);
            initPriceChoice(v);
            popupWindow = new SupportPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            RelativeLayout rl_close = (RelativeLayout) contentView.findViewById(R.id.rl_close);
            rl_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAsDropDown(v);
        } else if (result == "huxing") {
            initHouseTypeChoice(v);
        } else if (result == "area") {
            showAreaChoiceList(v);
        }
    }

    /**
     * Area dropdown with preset ranges and a custom range, rebuilt on every open.
     */
    private void showAreaChoiceList(View v) {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.mychoice_pouple_list, null);
        contentView.findViewById(R.id.ll_zdy).setVisibility(View.VISIBLE);
        ChoiceList = (ListView) contentView.findViewById(R.id.mychoice_pouple);
        final EditText et_low = (EditText) contentView.findViewById(R.id.et_low);
        final EditText et_high = (EditText) contentView.findViewById(R.id.et_high);

        Button btn_ok = (Button) contentView.findViewById(R.id.btn_ok);

        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Does nothing, and keeps the popup open, unless at least one bound is filled. A
                // blank side becomes open-ended, with low "0" or high "999999". For example, low
                // 80 with high blank sends 80 to 999999 and labels the button "80平以上".
                if (StringUtils.isNotBlank(et_low.getText().toString())
                        || StringUtils.isNotBlank(et_high.getText()
                        .toString())) {
                    String low = et_low.getText().toString();
                    String high = et_high.getText().toString();
                    if (StringUtils.isBlank(et_low.getText().toString())) {
                        low = "0";
                        houseres_tv_my.setText(high + "平以下");
                    } else if (StringUtils.isBlank(et_high.getText().toString())) {
                        high = "999999";
                        houseres_tv_my.setText(low + "平以上");
                    } else {
                        houseres_tv_my.setText(low + "-" + high + "平");
                    }
                    area = low;
                    area1 = high;
                    mapHouseResInput.setArea(area);
                    mapHouseResInput.setArea1(area1);
                    currentPage = 1;
                    getRentFyList();

                    ChoiceList.clearChoices();
                    popupWindow.dismiss();
                }
            }
        });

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

        MoreChoiceCheckAdapter curAdapter = new MoreChoiceCheckAdapter(mContext, areaLabels);
        for (int i = 0; i < areaLabels.size(); i++) {
            String areaLabel = areaLabels.get(i);
            // Marks the preset whose label equals the current button text. A custom range, or the
            // default "面积" text, matches no entry, so no preset is marked.
            if (areaLabel.equals(houseres_tv_my.getText().toString())) {
                curAdapter.changeSelected(i);
            }
        }
        ChoiceList.setAdapter(curAdapter);
        ChoiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                currentPage = 1;
                textview = (TextView) arg1.findViewById(R.id.choice_tv_title);
                houseres_tv_my.setText(textview.getText().toString());
                // Index 0 is "全部" and clears both bounds. Other indexes read the paired arrays
                // shifted by one, because the arrays have no entry for "全部".
                if (arg2 == 0) {
                    houseres_tv_my.setText("面积");
                    area = "";
                    area1 = "";
                } else {
                    houseres_tv_my.setText(areaLabels.get(arg2));
                    area = area_list[arg2 - 1];
                    area1 = area1_list[arg2 - 1];
                }
                mapHouseResInput.setArea(area);
                mapHouseResInput.setArea1(area1);
                // The adapter is removed before the fetch so old rows are not shown under the new
                // filter; setData installs a new one.
                listview.setAdapter(null);
                getRentFyList();
                popupWindow.dismiss();
            }
        });

        popupWindow = new SupportPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        RelativeLayout rl_close = (RelativeLayout) contentView.findViewById(R.id.rl_close);
        rl_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(v);
    }

    private void initHouseTypeChoice(View v) {
        // The layout picker is built once, anchored to the first view passed in. Its selection
        // writes the room, hall, toilet, kitchen and balcony counts and queries page 1.
        if (huXingView == null) {
            huXingView = new HuXingView(v);
            huXingView.setSelectListener(new HuXingView.SelectListener() {
                @Override
                public void onSelect(String shiStr, String tingStr, String weiStr, String chuStr, String yangStr) {
                    Logger.d(shiStr + "-" + tingStr + "-" + weiStr + "-" + chuStr + "-" + yangStr);
                    mapHouseResInput.setRoomNum(shiStr);
                    mapHouseResInput.setHallNum(tingStr);
                    mapHouseResInput.setToiletNum(weiStr);
                    mapHouseResInput.setKitchenNum(chuStr);
                    mapHouseResInput.setBalconyNum(yangStr);
                    currentPage = 1;
                    getRentFyList();
                }
            });
        }
        huXingView.show();
    }

    /**
     * Wires the price dropdown, relying on contentView and ChoiceList having been set by
     * showChoice.
     */
    private void initPriceChoice(final View view) {
        final EditText et_low = (EditText) contentView.findViewById(R.id.et_low);
        final EditText et_high = (EditText) contentView.findViewById(R.id.et_high);
        et_low.setHint("元");
        et_high.setHint("元");
        Button btn_ok = (Button) contentView.findViewById(R.id.btn_ok);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rules as the custom area entry, with "999999999" as the open upper rent. If
                // both fields are blank, nothing happens.
                if (StringUtils.isNotBlank(et_low.getText().toString())
                        || StringUtils.isNotBlank(et_high.getText().toString())) {
                    String low = et_low.getText().toString();
                    String high = et_high.getText().toString();
                    if (StringUtils.isBlank(et_low.getText().toString())) {
                        low = "0";
                        rental_tv_jiage.setText(high + "元以下");
                    } else if (StringUtils.isBlank(et_high.getText().toString())) {
                        high = "999999999";
                        rental_tv_jiage.setText(low + "元以上");
                    } else {
                        rental_tv_jiage.setText(low + "-" + high + "元");
                    }
                    rent = low;
                    rent1 = high;
                    mapHouseResInput.setRent(rent);
                    mapHouseResInput.setRent1(rent1);
                    currentPage = 1;
                    getRentFyList();

                    ChoiceList.clearChoices();
                    popupWindow.dismiss();
                }
            }
        });
        final List<String> rentLabels = new ArrayList<String>();
        rentLabels.add("全部");
        rentLabels.add("1000元以下");
        rentLabels.add("1000-1500元");
        rentLabels.add("1500-2000元");
        rentLabels.add("2000-2500元");
        rentLabels.add("2500-3000元");
        rentLabels.add("3000元以上");

        MoreChoiceCheckAdapter curAdapter = new MoreChoiceCheckAdapter(view.getContext(),
                rentLabels);
        for (int i = 0; i < rentLabels.size(); i++) {
            String pricestr = rentLabels.get(i);
            if (pricestr.equals(rental_tv_jiage.getText().toString())) {
                curAdapter.changeSelected(i);
            }
        }
        ChoiceList.setAdapter(curAdapter);
        ChoiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                currentPage = 1;
                textview = (TextView) arg1.findViewById(R.id.choice_tv_title);
                rental_tv_jiage.setText(textview.getText().toString());
                // The clicked label is checked rather than its index: "全部" clears both rent bounds
                // and resets the button text to "价格".
                if (rental_tv_jiage.getText().toString().equals("价格") || rental_tv_jiage.getText().toString().equals("全部")) {
                    rent = "";
                    rent1 = "";
                    rental_tv_jiage.setText("价格");
                } else {
                    // Preset rents by index: 1 gives 0 to 1000, 2 gives 1000 to 1500, and so on up
                    // to 6, which gives 3000 to "9999".
                    switch (arg2) {
                        case 1:
                            rent = "0";
                            rent1 = "1000";
                            break;
                        case 2:
                            rent = "1000";
                            rent1 = "1500";
                            break;
                        case 3:
                            rent = "1500";
                            rent1 = "2000";
                            break;
                        case 4:
                            rent = "2000";
                            rent1 = "2500";
                            break;
                        case 5:
                            rent = "2500";
                            rent1 = "3000";
                            break;
                        case 6:
                            rent = "3000";
                            rent1 = "9999";
                            break;

                        default:
                            break;
                    }
                }
                mapHouseResInput.setRent(rent);
                mapHouseResInput.setRent1(rent1);
                listview.setAdapter(null);
                getRentFyList();
                popupWindow.dismiss();

            }
        });
    }

    /**
     * 获取出租房源列表
     */

    private void getRentFyList() {
        //无查房号权限时，栋号与房号须同时填写
        if (!PermitUtils.checkPermit("11210") && "1".equals(SysConfigUtils.getSysConfig().getSearchFhdhTwo())) {
            // A mismatch returns before showLoading and before the worker thread starts, so no
            // request is sent and no loading indicator is left showing.
            if (StringUtils.isNotBlank(mapHouseResInput.getFloornum()) && StringUtils.isBlank(mapHouseResInput.getRoomno())) {
                showToast("请输入房号");
                return;
            } else if (StringUtils.isBlank(mapHouseResInput.getFloornum()) && StringUtils.isNotBlank(mapHouseResInput.getRoomno())) {
                showToast("请输入栋号");
                return;
            }
        }
        showLoading();
        //勾选的钥匙、图片、视频，标签里该项为全部时生效
        mapHouseResInput.setIshavekey(btnKey.isChecked() ? "1" : "");
        // A checked box sends "1"; an unchecked one sends an empty string.
        mapHouseResInput.setIshaveimg(btnImg.isChecked() ? "1" : "");
        mapHouseResInput.setIshavevideo(btnVideo.isChecked() ? "1" : "");
        //标签搜索
        if (tagView != null) {
            // Each non-empty tag value overrides the checkbox value set just above. The tag
            // panel's collect value also replaces the listing type as the listings id.
            mapHouseResInput.setListingsId(StringUtils.isNotEmpty(tagView.ifCollect) ? tagView.ifCollect : listingsId);
            mapHouseResInput.setIshavekey(StringUtils.isNotEmpty(tagView.ifKey) ? tagView.ifKey : mapHouseResInput.getIshavekey());//是否有钥匙
            mapHouseResInput.setIshaveimg(StringUtils.isNotEmpty(tagView.ifPic) ? tagView.ifPic : mapHouseResInput.getIshaveimg());
            mapHouseResInput.setIshavevideo(StringUtils.isNotEmpty(tagView.ifVideo) ? tagView.ifVideo : mapHouseResInput.getIshavevideo());
            mapHouseResInput.setIsTaoWu(tagView.ifPublish);
            if (StringUtils.isNotEmpty(tagView.ifCollect)) {
                //添加收藏类型，收藏标题，收藏描述搜索
                mapHouseResInput.setCollectTypeId(collectTypeId);
                mapHouseResInput.setCollectTitleId(collectTitleId);
                mapHouseResInput.setCollectDesc(etScSearch.getText().toString());
            } else {
                // Without a collect tag, the collection filters are cleared so earlier values are
                // not sent.
                mapHouseResInput.setCollectTypeId("");
                mapHouseResInput.setCollectTitleId("");
                mapHouseResInput.setCollectDesc("");
            }
        }
        // Fetches on a worker thread. currentPage is read when the thread runs, and the result,
        // which may be null, goes to mHandler as INIT_DATA.
        new Thread() {
            public void run() {
                RentalBeanList result = GetDate.getInstance(mContext).getFychuzuList(currentPage + "", status, checkStatus, mapHouseResInput);
                mHandler.obtainMessage(INIT_DATA, result).sendToTarget();
            }
        }.start();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initZoneChoice(View view) {
        // The zone picker is created once, pinned to the login zone when the build limits zones.
        // Its listener is set on every open, replacing the previous one.
        if (zoneClassifyList == null) {
            if (StringUtils.isNotBlank(DemoApplication.getUserLogin().getZoneId()) && FlavorUtils.isLimitZone()) {
                zoneClassifyList = new ZoneClassifyList(mContext, view, true, DemoApplication.getUserLogin().getZoneId(), DemoApplication.getUserLogin().getZoneName());
            } else {
                zoneClassifyList = new ZoneClassifyList(mContext, view, true);
            }
        }
        zoneClassifyList.show();
        zoneClassifyList.setItemListener(new ZoneClassifyList.OnZoneListListener() {
            @Override
            public void onOkClick(String zoneId, String streetId) {
                Logger.d(zoneId + "-" + streetId);
                RentalListTab.this.zoneId = zoneId;
                RentalListTab.this.streetId = streetId;
                mapHouseResInput.setZoneId(RentalListTab.this.zoneId);
                mapHouseResInput.setStreetId(RentalListTab.this.streetId);
                currentPage = 1;
                getRentFyList();
            }

        });

    }

    private void showpPMorePopwindow(View v) {
        // Builds a new more-filter panel on each open. Its selections live in static fields of
        // MyMoreSelect, which onMoreOkClick reads.
        View customView = LayoutInflater.from(v.getContext()).inflate(R.layout.rentalres_more_choice, null);
        popupWindow = new SupportPopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(v.getContext().getResources().getDrawable(R.drawable.bs_bj));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(v);
        moreSelect = new MyMoreSelect(mContext);
        moreSelectStr = "rentalActivity";
        moreSelect.init(customView, "r");
        moreSelect.setSubmitOnClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onMoreOkClick();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Rebuilds the request from MyMoreSelect's static selections, then clears the adapter and
     * queries page 1.
     */
    private void onMoreOkClick() {
        checkStatus = "E46D6B8B9FA14C2883CA48193B7AD349";
        status = "";
        // paixuTag picks one sort flag: 0 is priceHigh, 1 is priceLow, 2 is areaHigh and 3 is
        // areaLow. A negative tag clears all four, and a tag above 3 leaves them as they were.
        if (MyMoreSelect.paixuTag >= 0) {
            switch (MyMoreSelect.paixuTag) {
                case 0:
                    priceHigh = "1";
                    priceLow = "";
                    areaHigh = "";
                    areaLow = "";
                    break;
                case 1:
                    priceHigh = "";
                    priceLow = "1";
                    areaHigh = "";
                    areaLow = "";
                    break;
                case 2:
                    priceLow = "";
                    priceHigh = "";
                    areaHigh = "1";
                    areaLow = "";
                    break;
                case 3:
                    priceHigh = "";
                    priceLow = "";
                    areaHigh = "";
                    areaLow = "1";
                    break;

                default:
                    break;
            }

        } else {
            priceHigh = "";
            priceLow = "";
            areaHigh = "";
            areaLow = "";
        }
        mapHouseResInput.setPriceHigh(priceHigh);
        mapHouseResInput.setPriceLow(priceLow);
        mapHouseResInput.setAreaHigh(areaHigh);
        mapHouseResInput.setAreaLow(areaLow);

        // fyType is sent as the listings id; getRentFyList replaces it with the tag panel's
        // collect value when that value is non-empty.
        listingsId = MyMoreSelect.fyType;
        if (StringUtils.isNotBlank(MyMoreSelect.shareStepName)) {
            shareStep = MyMoreSelect.shareStepName;
        } else {
            shareStep = "";
        }
        mapHouseResInput.setShareStep(shareStep);

        mapHouseResInput.setListingsId(listingsId);

        // checkStatusTg values 0 to 2 each choose a check-status identifier; any other value sends
        // an empty string.
        if (MyMoreSelect.checkStatusTg == 0) {
            checkStatus = "E46D6B8B9FA14C2883CA48193B7AD349";//已审核
        } else if (MyMoreSelect.checkStatusTg == 1) {
            checkStatus = "BBA5EE6520574210B8B6EA1C941ED81E";//新建
        } else if (MyMoreSelect.checkStatusTg == 2) {
            checkStatus = "D8ECFAA89A6441FBB9C52D4394B671F2";//待修改(退回)
        } else {
            checkStatus = "";
        }
        // statusTg values 0 to 4 each choose a listing-status identifier; any other value sends an
        // empty string.
        if (MyMoreSelect.statusTg == 0) {
            status = "7A3C08AD69BD4B1182791220569ED87F";//新上
        } else if (MyMoreSelect.statusTg == 1) {
            status = "3A7A7336D6EB45019BA110C94A736AA3";//在售
        } else if (MyMoreSelect.statusTg == 2) {
            status = "7289DEF098AB404C89C988BE19B402B8";//暂缓带看
        } else if (MyMoreSelect.statusTg == 3) {
            status = "7289DEF098AB404C89C988BE19B402B6";//已定
        } else if (MyMoreSelect.statusTg == 4) {
            status = "6905107EBB644444935232093BWQ9122";//已租出
        } else {
            status = "";
        }

        currentfloor = MyMoreSelect.louceng1;
        currentfloor1 = MyMoreSelect.louceng2;
        mapHouseResInput.setCurrentfloor(currentfloor);
        mapHouseResInput.setCurrentfloor1(currentfloor1);

        floornum = MyMoreSelect.floornum;
        roomno = MyMoreSelect.roomno;
        houseNo = MyMoreSelect.houseno;
        mapHouseResInput.setFloornum(floornum);
        mapHouseResInput.setRoomno(roomno);
        mapHouseResInput.setListingid(houseNo);

        decorateId = "";
        // zhuanghTag is a comma-separated list of indexes into zhuangList, and each entry must
        // parse as an integer. Each non-negative index adds the first key of that map, and the
        // trailing comma is then dropped. For example, "0,2" gives entry 0's key, a comma, then
        // entry 2's key.
        if (StringUtils.isNotBlank(MyMoreSelect.zhuanghTag)) {
            String[] zhuang = MyMoreSelect.zhuanghTag.split(",");
            for (int i = 0; i < zhuang.length; i++) {
                int tag = Integer.parseInt(zhuang[i]);
                if (tag >= 0) {
                    Map<String, String> currentMap = zhuangList.get(tag);
                    String parm_id = currentMap.keySet().iterator().hasNext() ? currentMap.keySet().iterator().next() : null;
                    decorateId += parm_id + ",";
                }
            }
            if (decorateId.contains(",")) {
                decorateId = decorateId.substring(0, decorateId.length() - 1);
            }
        }
        mapHouseResInput.setDecorateId(decorateId);
        mapHouseResInput.setFloorTypeId(MyMoreSelect.floorTypeId);
        mapHouseResInput.setHousetypeId(MyMoreSelect.floorTypeId2);


        // yearTag indexes both arrays together. Tag 0 gives 1985 to 1990, tag 5 gives 2010 to
        // 2015, and tag 6 gives 2015 with an empty upper bound. A negative tag clears both years.
        String[] buynian = new String[]{"1985", "1990", "1995", "2000", "2005", "2010", "2015"};
        String[] yearlist = new String[]{"1990", "1995", "2000", "2005", "2010", "2015", ""};
        if (MyMoreSelect.yearTag >= 0) {
            buildingsYear = buynian[MyMoreSelect.yearTag];
            buildingsYear1 = yearlist[MyMoreSelect.yearTag];
        } else {
            buildingsYear = "";
            buildingsYear1 = "";
        }
        mapHouseResInput.setBuildingsYear(buildingsYear);
        mapHouseResInput.setBuildingsYear1(buildingsYear1);

        primarySchoolId = MyMoreSelect.selectXxId;
        highSchoolId = MyMoreSelect.selectGzId;

        mapHouseResInput.setPrimarySchoolId(primarySchoolId);
        mapHouseResInput.setHighSchoolId(highSchoolId);

        mapHouseResInput.setShareDeptId(MyMoreSelect.deptId);
        mapHouseResInput.setShareUerId(MyMoreSelect.personId);

        // When the own-listings option is set, the login's organisation and user ids replace the
        // department and person chosen in the panel.
        if (MyMoreSelect.isLookSelf) {
            mapHouseResInput.setShareDeptId(DemoApplication.getUserLogin().getOrgId());
            mapHouseResInput.setShareUerId(DemoApplication.getUserLogin().getUserId());
        }

        listview.setAdapter(null);
        currentPage = 1;
        getRentFyList();

        // Highlights the "more" label and its arrow when checkSelectMore reports an active
        // more-filter, and restores black text otherwise.
        if (MyMoreSelect.checkSelectMore()) {
            rental_tv_more.setTextColor(Color.parseColor("#33bb77"));
            rental_img_sanj1.setImageResource(R.drawable.ico_sanjheiup);
        } else {
            rental_tv_more.setTextColor(Color.parseColor("#000000"));
            rental_img_sanj1.setImageResource(R.drawable.ico_sanjhei);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The more-filter panel, if one was built, sees every result first.
        if (moreSelect != null) {
            moreSelect.onActivityResult(requestCode, resultCode, data);
        }
        // 从搜索页返回得到的条件
        if (resultCode == Activity.RESULT_OK && requestCode == 10 && data != null) {
            Bundle extras = data.getExtras();
            czfySerach = extras.getString("searchCotent");
            if (czfySerach != null) {
                mapHouseResInput.setFySearch(czfySerach);
                czfySearch();
            }
        }
        // Result code 100 from the detail screen carries the listing's current collect id. It is
        // written back into the row that was opened, found through clickPos.
        if (resultCode == 100) {//收藏添加或取消收藏
            String collectId = data.getStringExtra("collectId");
            rentalDatas.get(clickPos).setCollectId(collectId);
            rentaladapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onLoad() {
        // Detaches itself before fetching, so repeated pull-ups cannot request pages at the same
        // time; setLoadData attaches it again after a non-empty page.
        swipeLayout.setOnLoadListener(null);
        currentPage++;
        getRentFyList();
    }

    @Override
    public void onRefresh() {
        listview.setAdapter(null);
        // Attaches the load listener again, since it may have been left off after an empty page,
        // then reloads from page 1.
        swipeLayout.setOnLoadListener(this);
        currentPage = 1;
        getRentFyList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Records the view on a worker thread without waiting for it. It then opens the detail
        // screen with request code 100 and remembers the row in clickPos so the returned collect
        // id can be applied.
        final String houseId = rentalDatas.get(position).getHouseId();
        new Thread() {
            @Override
            public void run() {
                new FyData(mContext).addFyCkjl(houseId);
            }
        }.start();
        clickPos = position;
        Intent intent = new Intent(mContext, RentalDetailActivity.class);
        intent.putExtra("HOUSEID", rentalDatas.get(position).getHouseId());
        intent.putExtra("houseNo", rentalDatas.get(position).getHouseNo());
        intent.putExtra("collectId", rentalDatas.get(position).getCollectId());
        intent.putExtra("ishavekey", rentalDatas.get(position).getIshavekey());
        intent.putExtra("estateHouseId", rentalDatas.get(position).getEstateHouseId());
        intent.putExtra("isNewed", isNewed);
        startActivityForResult(intent, 100);
    }

    /**
     * Index of the row opened last; onActivityResult updates this row.
     */
    private int clickPos;

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        showPopupWindow(view, position);
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    /**
     * 弹出 pop
     */
    protected void showPopupWindow(View view, int positon) {
        // Context menu with a single collect or uncollect entry. The row is stored in rentalBean,
        // which the menu action, collectHouse, delCollectHouse and mHandler all read.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.menu_context_listview, null);
        TextView qiangXB = (TextView) contentView.findViewById(R.id.menu_context_listview_qiang);
        TextView collectFY = (TextView) contentView.findViewById(R.id.menu_context_listview_collect);
        collectFY.setVisibility(View.VISIBLE);
        LinearLayout menuLinearLayout = (LinearLayout) contentView.findViewById(R.id.menu_LinearLayout);
        menuLinearLayout.setMinimumWidth(100);
        View cutxian = contentView.findViewById(R.id.menu_context_listview_line);
        qiangXB.setVisibility(View.GONE);
        cutxian.setVisibility(View.GONE);
        rentalBean = rentalDatas.get(positon);
        if (StringUtils.isNotEmpty(rentalBean.getCollectId())) {
            collectFY.setText("取消收藏");
            collectFY.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            // An uncollected row can be collected only when its check name is "审核通过"; otherwise
            // the entry is greyed out and disabled.
            if (!rentalDatas.get(positon).getCheckName().equals("审核通过")) {
                collectFY.setEnabled(false);
                collectFY.setText("收藏");
                collectFY.setTextColor(Color.parseColor("#C0C0C0"));
            } else {
                collectFY.setText("收藏");
                collectFY.setEnabled(true);
                collectFY.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }
        collectFY.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                contextPopupWindow.dismiss();
                if (StringUtils.isNotEmpty(rentalBean.getCollectId())) {
                    //删除收藏
                    delCollectHouse();
                } else {
                    //添加收藏
                    collectHouse();
                }
            }
        });
        contextPopupWindow = new SupportPopupWindow(contentView,
                MyUtils.dip2px(mContext, 116), MyUtils.dip2px(mContext, 33), true);
        int[] local = new int[2];
        view.getLocationOnScreen(local);
        // The y offset is measured from the screen centre, so the menu's centre lands on the row's
        // centre. For example, a row at y 900 with height 120 and MyUtils.screenPoint.y of 1920
        // gives 900 - 960 + 60 = 0.
        contextPopupWindow.showAtLocation(view, Gravity.CENTER, 0, local[1] - MyUtils.screenPoint.y / 2 + view.getMeasuredHeight() / 2);
        contextPopupWindow.setTouchable(true);
        // Touches on the menu's content that no entry handles dismiss the menu.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (contextPopupWindow.isShowing()) {
                    contextPopupWindow.dismiss();
                }
                return false;
            }
        });
        contextPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        contextPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.fy_tcbj));
        contextPopupWindow.showAsDropDown(view);
    }

    /**
     * Row chosen in the long-press menu. showPopupWindow sets it before any collect action can
     * run.
     */
    private RentalBean rentalBean;

    /**
     * 收藏房源
     */
    private void collectHouse() {
        // Opens the collect dialog for the row in mode "r". On success, the row takes the new
        // collect id and the list redraws. Failures are ignored.
        if (rentalBean != null) {
            CollectHouseView.getInstance().show(mContext, "r", rentalBean.getHouseId(), new WebCallback<String>() {
                @Override
                public void onSuccess(String collectId) {
                    rentalBean.setCollectId(collectId);
                    rentaladapter.notifyDataSetChanged();
                    HintUtils.showToast(mContext, "收藏房源成功");
                }

                @Override
                public void onFail(String errMsg) {
                }
            });
        }
    }

    /**
     * 删除收藏房源
     */
    private void delCollectHouse() {
        // Deletes the collection on a worker thread, and mHandler handles the ResultBean as
        // COLLECTION_NOTICE. rentalBean is read at the moment the thread runs.
        new Thread() {
            @Override
            public void run() {
                ResultBean data = new GetDate(mContext).delCzShouCang(rentalBean.getCollectId(), rentalBean.getHouseId());
                mHandler.obtainMessage(COLLECTION_NOTICE, data).sendToTarget();
            }
        }.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife bindings, so async callbacks that arrive later see null views,
        // which initCollectData checks for.
        unbinder.unbind();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the box whose text is "收藏" toggles the collection filter panel. Every box then
        // rebuilds the request and queries page 1.
        if ("收藏".equals(buttonView.getText().toString())) {
            llNewCollection.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
        onMoreOkClick();
    }
}
