/*
 * Shows a paged list of property listings fetched through GetDate, filtered by zone and street,
 * building type, construction-year range, average-price range and a name. Each filter change,
 * pull-to-refresh or bottom-of-list load first sets the filter fields and currentPage, then calls
 * initData, which runs getPropery on a background thread and posts the result to mHandler tagged
 * with a request number. The handler runs on the thread that built the activity; it drops results
 * older than dataRequest and passes the rest to setData, which replaces the list on page 1 and
 * appends on later pages. showChoice builds each filter popup fresh on every click, and the
 * building-type popup loads its options asynchronously through the same handler.
 */
package com.torvetec.inside.activity.property;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.MySearchActivity;
import com.torvetec.inside.adapter.MyChoiceAdapter;
import com.torvetec.inside.adapter.ProperyAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.component.classifylistmulti.ZoneClassifyList;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.entity.ProperyBean;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.widget.RefreshLayout;
import com.torvetec.inside.widget.SupportPopupWindow;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class PropertyActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Message codes for mHandler: INIT_DATA carries a listing page, INIT_HOUSE_TYPE_CHOICE carries
     * the building-type options.
     */
    private static final int INIT_DATA = 1;
    private static final int INIT_HOUSE_TYPE_CHOICE = 3;

    @BindView(R.id.listView)
    ListView listView;

    private TextView textview;

    @BindView(R.id.swipeRefresh)
    RefreshLayout swipeRefresh;
    /**
     * Shared data source; showYearTypeChoiceList and the building-type thread replace it with one
     * built on the application context, and later initData calls use whichever was assigned last.
     */
    private GetDate getDate;
    private PopupWindow popupWindow;
    /**
     * The list inside the popup most recently inflated by showChoice; each show method and the
     * building-type result fill this list, so it must be set before any of them runs.
     */
    private ListView ChoiceList;
    private MyChoiceAdapter adapter;
    private Map<String, String> choiceMap;
    private ProperyAdapter proadapter;
    private boolean flag = true;
    private View contentView;
    private String zoneId = "";            // 区域id
    private String infoId = "";          // 楼型id
    /**
     * Lower and upper construction-year bounds sent to getPropery; the clear action and the "all"
     * choices store "" in both.
     */
    private String buildingsYear = "";
    private String buildingsYear1 = "";
    private String lpname = "";
    /**
     * Lower and upper average-price bounds in yuan; a custom range in 万 is converted by wanToYuan
     * before it is stored here.
     */
    private String averagePrice = "";
    private String averagePrice1 = "";
    /**
     * One-based page number sent to getPropery; every filter change resets it to 1 and a bottom
     * load increments it.
     */
    private int currentPage = 1;
    private int dataRequest = 0;            // 最新一次楼盘请求的序号
    private ListView houseTypeChoiceList;    // 请求楼型数据的弹框列表
    @BindView(R.id.tvZone)
    TextView tvZone;

    @BindView(R.id.tvLouXing)
    TextView tvLouXing;
    @BindView(R.id.tvYear)
    TextView tvYear;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvLpName)
    TextView tvLpName;

    private List<Map<String, String>> list = new ArrayList<Map<String, String>>();// 楼型列表
    private List<ProperyBean> properyBeanList = new ArrayList<ProperyBean>(); //楼盘数据
    private ZoneClassifyList zoneClassifyList;
    private View footerView;
    private TextView loadedView;
    private LinearLayout loadingView;

    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the thread
     * constructing the activity and handleMessage may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message hides the loading indicator, including results that are then
            // discarded.
            hideLoading();
            switch (msg.what) { // 通过handler来处理msg中包含的操作码
                case INIT_HOUSE_TYPE_CHOICE:
                    // Fills the list only if no other popup has replaced ChoiceList since the
                    // building-type request started; otherwise the options would land in the wrong
                    // popup.
                    if (ChoiceList == houseTypeChoiceList) {
                        initHouseTypeChoiceData((List<Map<String, String>>) msg.obj);
                    }
                    break;
                case INIT_DATA:
                    // arg1 holds the request number captured in initData; an older number means a
                    // newer query has started, so a slow earlier reply cannot overwrite newer
                    // results.
                    if (msg.arg1 == dataRequest) {
                        setData((List<ProperyBean>) msg.obj);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Binds the views, prepares the list footer and refresh listeners, takes the name filter from
     * the launching intent ("" when the extra is absent) and starts the first page load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.property_layout);
        ButterKnife.bind(this);
        initview();
        // 从楼盘搜索（键盘确认）进来时带着输入的楼盘名
        lpname = StringUtils.defaultString(getIntent().getStringExtra("search"));
        tvLpName.setText(lpname);
        initData();
    }

    /**
     * Creates the data source, attaches the non-selectable footer with its "loading" and "all
     * loaded" views, and registers this activity for pull-to-refresh and MyOnLoadListener for
     * loads at the bottom.
     */
    @SuppressLint("ResourceAsColor")
    public void initview() {
        getDate = new GetDate(mContext);
        footerView = LayoutInflater.from(mContext).inflate(R.layout.listview_footer_view, null);
        loadingView = (LinearLayout) footerView.findViewById(R.id.listview_footer_view_loading);
        loadedView = (TextView) footerView.findViewById(R.id.listview_footer_view_loaded);
        listView.addFooterView(footerView, null, false);


        swipeRefresh.setColorScheme(android.R.color.holo_red_light,
                android.R.color.holo_green_light, android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setOnLoadListener(new MyOnLoadListener()); //底部加载监听
    }

    /**
     * Price bounds in yuan; consecutive pairs form the preset ranges, so entry i and i + 1 give
     * the range shown at popup position i + 1, and the last entry has no upper bound.
     */
    private String[] averagePriceArr = {"0","5000","8000","10000","12000","15000","20000","25000","30000","35000"};
    private String streetId ="";
    /**
     * Hides the footer, shows the loading indicator and queries the current filters off the main
     * thread; it must run after the filter fields and currentPage are set.
     */
    private void initData() {
        footerView.setVisibility(View.GONE);
        showLoading();
        // Bumping dataRequest before the thread starts marks every earlier request as stale.
        final int request = ++dataRequest;
        new Thread() {

            @Override
            public void run() {
                List<ProperyBean> Data = getDate.getPropery(zoneId, infoId,
                        buildingsYear, buildingsYear1, lpname, averagePrice, averagePrice1, currentPage + "",streetId);
                // The result goes back through mHandler because setData changes views and must not
                // run on this worker thread.
                mHandler.obtainMessage(INIT_DATA, request, 0, Data).sendToTarget();

            }

        }.start();
    }

    /**
     * Fewer than 10 rows is taken as the last page: the footer switches to "all loaded" and no
     * load listener is attached. A full page reattaches MyOnLoadListener, which removed itself in
     * onLoad. Example: page 1 returns 10 rows, so a bottom scroll loads page 2; page 2 returns 4,
     * so the footer shows "all loaded" and loading stops.
     */
    private void setData(List<ProperyBean> mDate) {
        if (mDate.size() == 0 || mDate.size() < 10) {
            footerView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            loadedView.setVisibility(View.VISIBLE);
        } else {
            swipeRefresh.setOnLoadListener(new MyOnLoadListener());
        }
        // Page 1 adopts the received list as the adapter's backing list, so later pages are
        // appended to that same list before notifyDataSetChanged.
        if (currentPage == 1) {
            this.properyBeanList = mDate;
            proadapter = new ProperyAdapter(mContext, properyBeanList);
            listView.setAdapter(proadapter);
        } else {
            this.properyBeanList.addAll(mDate);
        }
        proadapter.notifyDataSetChanged();
    }

    /**
     * Routes the toolbar and filter-bar clicks; the four filter rows open popups anchored to the
     * clicked row.
     */
    @OnClick({R.id.btnBack, R.id.btnMap, R.id.btnClear, R.id.rlZone, R.id.rlLouXing, R.id.rlYear, R.id.rlPrice, R.id.txtSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnMap:
                HintUtils.showToast(this, "该功能暂未开放！");
                break;
            case R.id.btnClear:
                // Resets every filter except the name, restores the placeholder labels and reloads
                // page 1; the zone widget is cleared too, so its selection does not reappear when
                // it is reopened.
                if (zoneClassifyList != null) {
                    zoneClassifyList.clear();
                }
                zoneId = "";
                streetId = "";
                averagePrice = "";
                averagePrice1 = "";
                buildingsYear = "";
                buildingsYear1 = "";
                infoId = "";
                tvZone.setText("区域");
                tvLouXing.setText("楼型");
                tvYear.setText("年份");
                tvPrice.setText("均价");
                currentPage = 1;
                initData();
                break;
            case R.id.rlZone:
                showChoice(view, "quyu");
                break;
            case R.id.rlLouXing:
                showChoice(view, "leixing");
                break;
            case R.id.rlYear:
                showChoice(view, "niandai");
                break;
            case R.id.rlPrice:
                showChoice(view, "junjia");
                break;
            // Opens the search screen with the current name; its result comes back through
            // onActivityResult with request code 2.
            case R.id.txtSearch:
                Intent intent = new Intent(mContext, MySearchActivity.class);
                intent.putExtra("result", "lp");
                intent.putExtra("lpName", lpname);
                startActivityForResult(intent, 2);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is checked, so any result returned OK replaces the name filter with its
        // "search" extra and reloads from page 1.
        if (resultCode == RESULT_OK) {
            lpname = data.getExtras().getString("search");
            tvLpName.setText(lpname);
            currentPage = 1;
            initData();
        }
    }

    /**
     * 下拉选择
     *
     * @param parentView 弹框锚点
     * @param choicetype 选择的类型
     */
    private void showChoice(View parentView, String choicetype) {// 下拉选择
        // A new popup layout is inflated on each call and ChoiceList is pointed at its list, so
        // the show method called next fills this popup; an unknown type opens nothing.
        LayoutInflater inflater = LayoutInflater.from(parentView.getContext());
        contentView = inflater.inflate(R.layout.mychoice_pouple_list, null);
        ChoiceList = (ListView) contentView.findViewById(R.id.mychoice_pouple);
        if (choicetype.equals("quyu")) {                      // 区域
            showZoneChoiceList(parentView);
        } else if (choicetype.equals("leixing")) {            // 类型
            showHouseTypeChoiceList(parentView);
        } else if (choicetype.equals("niandai")) {            // 年代
            showYearTypeChoiceList(parentView);
        } else if (choicetype.equals("junjia")) {             // 均价
            showAveragePriceChoiceList(parentView);
        }

    }

    /**
     * 功能描述:初始化楼型选择
     */
    private void initHouseTypeChoiceData(List<Map<String, String>> list) {
        // Marks as selected the option whose text matches the current building-type label; each
        // option map holds one entry, so its first value is the displayed text.
        adapter = new MyChoiceAdapter(mContext, list);
        for (int i = 0; i < list.size(); i++) {
            choiceMap = list.get(i);
            Iterator<String> iterator = choiceMap.values().iterator();
            String choicetext = null;
            if (iterator.hasNext()) {
                choicetext = iterator.next();
            }
            if (tvLouXing.getText().toString().equals(choicetext)) {
                adapter.changeSelected(i);
            }
        }
        ChoiceList.setAdapter(adapter);
        ChoiceList.setOnItemClickListener(new ChoiceLietItemLietener());

    }

    /**
     * 功能描述: 均价选择
     */
    private void showAveragePriceChoiceList(View view) {
        // Price popup: a custom range in 万 entered in two fields, above the preset ranges from
        // initAllAverPrice.
        EditText et_low,
                et_high;
        // The custom-range row is shown only in this popup.
        View zdy_layout = contentView.findViewById(R.id.ll_zdy);
        zdy_layout.setVisibility(View.VISIBLE);
        et_low = (EditText) contentView.findViewById(R.id.et_low);
        et_high = (EditText) contentView.findViewById(R.id.et_high);
        Button btn_ok = (Button) contentView.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens unless at least one field has text.
                if (StringUtils.isNotBlank(et_low.getText().toString()) || StringUtils.isNotBlank(et_high.getText().toString())) {
                    String lowPrice = et_low.getText().toString();
                    String highPrice = et_high.getText().toString();
                    // A blank bound is filled in and the label is phrased as open-ended. Example:
                    // low "1.5", high blank gives averagePrice "15000", averagePrice1 "999999999"
                    // and label "1.5万以上".
                    if (StringUtils.isBlank(et_low.getText().toString())) {
                        lowPrice = "0";
                        tvPrice.setText(highPrice + "万以下");
                        highPrice = wanToYuan(highPrice);
                    } else if (StringUtils.isBlank(et_high.getText().toString())) {
                        // This upper bound is sent as written, without wanToYuan.
                        highPrice = "999999999";
                        tvPrice.setText(lowPrice + "万以上");
                        lowPrice = wanToYuan(lowPrice);
                    } else {
                        // Both bounds given: "1" and "2" become "10000" and "20000" with label
                        // "1-2万".
                        tvPrice.setText(lowPrice + "-" + highPrice + "万");
                        lowPrice = wanToYuan(lowPrice);
                        highPrice = wanToYuan(highPrice);
                    }
                    averagePrice = lowPrice;
                    averagePrice1 = highPrice;
                    currentPage = 1;
                    initData();
                    popupWindow.dismiss();
                }
            }
        });
        // Preset list: position 0 is "全部", positions 1 to 10 are the ranges.
        List<Map<String, String>> list = initAllAverPrice();
        adapter = new MyChoiceAdapter(mContext, list);
        for (int i = 0; i < list.size(); i++) {
            Map<String, String> map = list.get(i);
            Iterator<String> iterator = map.values().iterator();
            String choicetext = null;
            if (iterator.hasNext()) {
                choicetext = iterator.next();
            }
            // Highlights the preset matching the current label; a custom-range label matches none,
            // so nothing is highlighted.
            if (tvPrice.getText().toString().equals(choicetext)) {
                adapter.changeSelected(i);
            }
        }
        ChoiceList.setAdapter(adapter);
        ChoiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Hides the footer so no stale "loading" or "all loaded" state shows while the
                // first page reloads.
                footerView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                loadedView.setVisibility(View.GONE);
                // The chosen text becomes the label first, because the checks below read the
                // labels.
                textview = (TextView) arg1.findViewById(R.id.choice_tv_title);
                tvPrice.setText(textview.getText().toString());
                // Filters left at their placeholder label (the zone by its id, as its label is not
                // updated) or set to "all" are reset to "", so this reload sends only filters the
                // user actually chose.
                if (zoneId.equals("all")) {
                    zoneId = "";
                }
                if (infoId.equals("all") || tvLouXing.getText().equals("楼型")) {
                    infoId = "";
                }
                if (tvYear.getText().toString().equals("年份") || tvYear.getText().toString().equals("全部")) {
                    buildingsYear = "";
                    buildingsYear1 = "";
                }
                if (tvPrice.getText().toString().equals("均价") || tvPrice.getText().toString().equals("全部")) {
                    averagePrice = "";
                    averagePrice1 = "";
                } else {
                    // 第0项为"全部"，第arg2项对应区间 averagePriceArr[arg2 - 1] ~ averagePriceArr[arg2]
                    if (arg2 > 0) {
                        // Example: position 3 gives "8000" to "10000", matching "8000-10000元";
                        // position 10 gives "35000" with no upper bound, matching "35000元以上".
                        if (arg2 < averagePriceArr.length) {
                            averagePrice = averagePriceArr[arg2 - 1];
                            averagePrice1 = averagePriceArr[arg2];
                        } else {
                            averagePrice = averagePriceArr[arg2 - 1];
                            averagePrice1 = "";
                        }
                    }
                }
                currentPage = 1;
                // Detaching the adapter empties the list at once; setData attaches a new one when
                // page 1 arrives.
                listView.setAdapter(null);
                initData();
                popupWindow.dismiss();
            }
        });
        // Full-screen popup anchored below the clicked row; the close area dismisses it.
        popupWindow = new SupportPopupWindow(contentView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        RelativeLayout rl_close = (RelativeLayout) contentView.findViewById(R.id.rl_close);
        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // Focus lets the popup take key and touch input, such as typing in the price fields.
        popupWindow.setFocusable(true);// 取得焦点
        // 注意 要是点击外部空白处弹框消息 那么必须给弹框设置一个背景色 不然是不起作用的
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 点击外部消失
        popupWindow.setOutsideTouchable(true);

        // showAsDropDown places the popup under the anchor view passed in from onViewClicked.
        popupWindow.showAsDropDown(view);

    }

    /**
     * 功能描述: 将以万为单位的价格转换为元
     */
    private String wanToYuan(String wan) {
        try {
            // Moves the decimal point four places, so "1.5" becomes "15000"; surrounding spaces
            // are trimmed first.
            return new BigDecimal(wan.trim()).movePointRight(4).toPlainString();
        } catch (NumberFormatException e) {
            return wan;     // 不是数字时原样发送
        }
    }

    /**
     * 功能描述: 生成均价选项列表
     */
    private List<Map<String, String>> initAllAverPrice() {
        // Builds one single-entry map per option, keyed "all" for the first and by array index for
        // the ranges, since MyChoiceAdapter takes a list of maps.
        List<Map<String, String>> list = new ArrayList<Map<String, String>>(); // 均价列表
        list.clear();
        Map<String, String> map = new HashMap<String, String>();
        map.put("all", "全部");
        list.add(map);
        String averName = "";
        for (int i = 0; i < averagePriceArr.length; i++) {
            if (i < averagePriceArr.length - 1) {
                averName = averagePriceArr[i] + "-" + averagePriceArr[i + 1] + "元";
                // A range starting at "0" is phrased as "below"; with the current array only the
                // first one does, giving "5000元以下".
                if ("0".equals(averagePriceArr[i])) {
                    averName = averagePriceArr[i + 1] + "元以下";
                }
            } else {
                // The last bound has no successor, so it becomes an open "above" option.
                averName = averagePriceArr[i] + "元以上";
            }

            map = new HashMap<String, String>();
            map.put("" + i, averName);
            list.add(map);
        }

        return list;
    }

    /**
     * 功能描述:年代
     */
    private void showYearTypeChoiceList(View view) {
        // Reuses the shared list field, so it is cleared before the year options are rebuilt.
        list.clear();
        getDate = new GetDate(getApplicationContext());
        Map<String, String> map = new HashMap<String, String>();
        map.put("all", "全部");
        list.add(map);
        // Seven five-year ranges starting at 1985; a range starting at 2015 or later is shown as
        // open-ended, so i = 6 gives "2015以后" and popup positions 1 to 7 hold the ranges.
        for (int i = 0; i <= 6; i++) {
            choiceMap = new HashMap<String, String>();
            int innt = 1985 + i * 5;
            if (innt>=2015){
                choiceMap.put(i + "", innt + "以后");
            }else{
                choiceMap.put(i + "", innt + "-" + (innt + 5));
            }
            list.add(choiceMap);
        }
        adapter = new MyChoiceAdapter(view.getContext(), list);
        // Highlights the option whose text equals the current year label.
        for (int i = 0; i < list.size(); i++) {
            choiceMap = list.get(i);
            Iterator<String> iterator = choiceMap.values().iterator();
            String choicetext = null;
            if (iterator.hasNext()) {
                choicetext = iterator.next();
            }
            if (tvYear.getText().toString().equals(choicetext)) {
                adapter.changeSelected(i);
            }
        }
        ChoiceList.setAdapter(adapter);
        ChoiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                footerView.setVisibility(View.GONE);
                loadedView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                textview = (TextView) arg1.findViewById(R.id.choice_tv_title);
                tvYear.setText(textview.getText().toString());
                // The "all" option and the placeholder both clear the year bounds.
                if (tvYear.getText().toString().equals("全部") || tvYear.getText().toString().equals("年份")) {
                    buildingsYear = "";
                    buildingsYear1 = "";
                } else {
                    // Positions follow the list built above: position 1 is 1985–1990 and each
                    // later one moves five years on.
                    switch (arg2) {
                        case 1:
                            buildingsYear = "1985";
                            buildingsYear1 = "1990";
                            break;
                        case 2:
                            buildingsYear = "1990";
                            buildingsYear1 = "1995";
                            break;
                        case 3:
                            buildingsYear = "1995";
                            buildingsYear1 = "2000";
                            break;
                        case 4:
                            buildingsYear = "2000";
                            buildingsYear1 = "2005";
                            break;
                        case 5:
                            buildingsYear = "2005";
                            buildingsYear1 = "2010";
                            break;
                        case 6:
                            buildingsYear = "2010";
                            buildingsYear1 = "2015";
                            break;
                        // Position 7 is the open-ended "2015以后" option, so it has no upper year.
                        case 7:
                            buildingsYear = "2015";
                            buildingsYear1 = "";
                            break;
                    }
                }
                popupWindow.dismiss();
                // The list is emptied and reloaded from page 1 with the new year bounds.
                listView.setAdapter(null);
                currentPage = 1;
                initData();
            }
        });

        // Same popup setup as the price popup: full screen, close area, focus and outside-touch
        // dismissal.
        popupWindow = new SupportPopupWindow(contentView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        RelativeLayout rl_close = (RelativeLayout) contentView.findViewById(R.id.rl_close);
        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setFocusable(true);// 取得焦点
        // 注意 要是点击外部空白处弹框消息 那么必须给弹框设置一个背景色 不然是不起作用的
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 点击外部消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(view);

    }

    /**
     * 功能描述: 楼型
     */
    private void showHouseTypeChoiceList(View view) {
        // The popup opens at once with an empty list. The types arrive later through
        // INIT_HOUSE_TYPE_CHOICE, and initHouseTypeChoiceData fills ChoiceList only if it still
        // belongs to this popup when that message is handled.
        showLoading();
        // Records which popup this request belongs to, for the check in mHandler.
        houseTypeChoiceList = ChoiceList;
        new Thread() {

            @Override
            public void run() {
                // Network or disk work stays off the main thread; the options come back through
                // mHandler, and the popup opens below while this runs.
                getDate = new GetDate(getApplicationContext());
                List<Map<String, String>> types = getDate.getChoiceProType();
                mHandler.obtainMessage(INIT_HOUSE_TYPE_CHOICE, types).sendToTarget();
            }
        }.start();

        // Same popup setup as the other filters; the list stays empty until
        // initHouseTypeChoiceData fills it.
        popupWindow = new SupportPopupWindow(contentView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        RelativeLayout rl_close = (RelativeLayout) contentView.findViewById(R.id.rl_close);
        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setFocusable(true);// 取得焦点
        // 注意 要是点击外部空白处弹框消息 那么必须给弹框设置一个背景色 不然是不起作用的
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 点击外部消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(view);

    }

    /**
     * 功能描述:区域
     */
    private void showZoneChoiceList(View view){
        // The zone widget is created once and reused, so its selection persists between openings
        // until the clear action resets it.
        if (zoneClassifyList == null) {
            zoneClassifyList = new ZoneClassifyList(mContext, view, true);

        }
        zoneClassifyList.show();
        // Each opening installs a new listener on the reused widget; confirming stores the zone
        // and street ids and reloads page 1.
        zoneClassifyList.setItemListener(new ZoneClassifyList.OnZoneListListener() {
            @Override
            public void onOkClick(String zone, String street) {
                Logger.d(zone, street);
                zoneId = zone;
                streetId = street;
                currentPage = 1;
                initData();
            }
        });
    }

    /**
     * Handles a load at the bottom of the list by requesting the next page.
     */
    private class MyOnLoadListener implements RefreshLayout.OnLoadListener {

        @Override
        public void onLoad() {
            // Ends the layout's own loading state at once; the footer's loading view shows
            // progress instead.
            swipeRefresh.setLoading(false);
            footerView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.VISIBLE);
            loadedView.setVisibility(View.GONE);
            // Detaching itself prevents a second page request while this one runs; setData
            // reattaches it only after a full page.
            swipeRefresh.setOnLoadListener(null);
            currentPage += 1;
            initData();
        }
    }

    /**
     * Pull-to-refresh keeps all filters and reloads from page 1; the refresh spinner stops at once
     * and showLoading marks the wait instead.
     */
    @Override
    public void onRefresh() {
        // A refresh reattaches the bottom-load listener even if an earlier short page had removed
        // it.
        swipeRefresh.setOnLoadListener(new MyOnLoadListener());
        swipeRefresh.setLoading(false);
        swipeRefresh.setRefreshing(false);
        footerView.setVisibility(View.GONE);
        loadedView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        listView.setAdapter(null);
        currentPage = 1;
        initData();
    }

    /**
     * Handles a building-type choice: updates the label, stores the type id and reloads page 1.
     */
    class ChoiceLietItemLietener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            footerView.setVisibility(View.GONE);
            loadedView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            popupWindow.dismiss();
            textview = (TextView) view.findViewById(R.id.choice_tv_title);
            tvLouXing.setText(textview.getText().toString());
            // The type id is read from the title view's tag; the "all" option's tag is "all",
            // which becomes "" so no type is sent.
            infoId = textview.getTag().toString();
            if (infoId.equals("all")) {
                infoId = "";
            }
            listView.setAdapter(null);
            currentPage = 1;
            initData();
        }
    }
}
