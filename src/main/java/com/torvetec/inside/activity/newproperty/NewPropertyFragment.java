/*
 * Shows a paged list of new-property listings from NewPropertyData, filtered by zone and street,
 * property type, building type, average-price range and a name search returned by the search
 * screen. Filter state lives in fields that every background fetch reads, and each filter change
 * resets currentPage to 1 before calling initData. initData's worker thread posts an INIT_DATA
 * message, and setData turns it into a new adapter. Reaching the bottom of the list triggers
 * MyOnLoadListener, which fetches the next page on another thread and posts PULL_UP_REFRESH;
 * setLoadData appends that page. mHandler receives both kinds of result and drops them once the
 * views are unbound.
 */
package com.torvetec.inside.activity.newproperty;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import butterknife.Unbinder;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.MySearchActivity;
import com.torvetec.inside.adapter.MyChoiceAdapter;
import com.torvetec.inside.adapter.NewHouseAdapter;
import com.torvetec.inside.base.BaseFragment;
import com.torvetec.inside.component.classifylistmulti.ZoneClassifyList;
import com.torvetec.inside.data.NewPropertyData;
import com.torvetec.inside.entity.newproperty.NewPropertyBean;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.utils.MyUtils;
import com.torvetec.inside.widget.RefreshLayout;
import com.torvetec.inside.widget.SupportPopupWindow;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 新房楼盘
 */

public class NewPropertyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.swipeRefresh)
    RefreshLayout swipeRefresh;

    @BindView(R.id.tvZone)
    TextView tvZone;

    @BindView(R.id.tvLeiXing)
    TextView tvLeiXing;

    @BindView(R.id.tvLouXing)
    TextView tvLouXing;

    @BindView(R.id.tvPrice)
    TextView tvPrice;

    /**
     * Footer added once to listView in initview. loadingView is the in-progress row shown by
     * onLoad, and loadedView is the end-of-list row shown when a page comes back short.
     */
    private View footerView;
    private TextView loadedView;
    private LinearLayout loadingView;
    /**
     * Rebuilt on every INIT_DATA in setData; setLoadData only notifies it after appending.
     */
    private NewHouseAdapter proadapter;
    /**
     * Selects which filter popup showChoice opens: "quyu", "leixing", "louxing" or "price".
     * onViewClicked sets it just before the call.
     */
    private String result = null;
    /**
     * Inflated fresh by each showChoice call; the popup helpers look up their views in it.
     */
    private View contentView;//自定义分类视图
    private MyChoiceAdapter adapter;
    private TextView textview;
    private View parentView;
    /**
     * Filter ids passed as they are to findLpListFromPhone by every fetch. btnClear empties them,
     * lxId and louxingId come from the chosen row's tag, and zoneId and streetId come from the
     * zone picker.
     */
    private String zoneId = "", streetId = "", lxId = "", louxingId = "";
    /**
     * Price filter sent to the server. It is "" for no limit, "low,high" in yuan, or just "low"
     * for the open-ended top preset, e.g. "35000".
     */
    private String priceStr = "";
    /**
     * Holds the most recently opened filter popup; the close and item handlers dismiss through
     * this field.
     */
    private PopupWindow popupWindow;

    private ListView ChoiceList;
    private Map<String, String> choiceMap;

    @BindView(R.id.tvLpName)
    TextView tvLpName;
    /**
     * Name and id returned by the search screen. lpid is sent with each fetch, and lpname is shown
     * in tvLpName and passed back when the search screen is reopened.
     */
    private String lpname = "";
    private String lpid = "";
    /**
     * Lower and upper price bounds in yuan from which priceStr is built; an empty upper bound
     * leaves the range open.
     */
    private String averagePrice = "", averagePrice1 = "";
    //当前页
    private int currentPage = 1;
    /**
     * Created on the first zone pick and reused, so its selection survives between openings until
     * btnClear calls clear().
     */
    private ZoneClassifyList zoneClassifyList;
    Unbinder unbinder;

    /**
     * Message codes: INIT_DATA replaces the whole list, and PULL_UP_REFRESH appends one page and
     * carries its page number in arg1.
     */
    private static final int INIT_DATA = 1;
    private static final int PULL_UP_REFRESH = 2;

    //初始化数据
    private List<Map<String, String>> list = new ArrayList<Map<String, String>>();
    /**
     * The list the item click listener indexes into. setData swaps it for each fresh result so
     * that positions line up with the adapter's rows.
     */
    private List<NewPropertyBean> listItems = new ArrayList<>();
    private List<NewPropertyBean> listLoad = null;//刷新数据

    /**
     * Receives results from the worker threads, which never touch views themselves. hideLoading
     * runs for every message, including ones dropped below.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoading();
            // The views are unbound once the view is destroyed, so late results are dropped.
            if (listView == null) {
                return;
            }
            switch (msg.what) {
                case INIT_DATA:
                    setData((List<NewPropertyBean>) msg.obj);
                    break;
                case PULL_UP_REFRESH:
                    // A page fetched before the page counter was reset belongs to an older query.
                    if (msg.arg1 == currentPage) {
                        setLoadData((List<NewPropertyBean>) msg.obj);
                    }
                    break;
            }
        }
    };

    /**
     * 刷新数据
     */
    private void setLoadData(List<NewPropertyBean> listLoad) {
        // A page shorter than 10 items is treated as the last one: the load listener is removed,
        // so scrolling triggers nothing more, and the end-of-list row shows. A full page
        // reattaches the listener that onLoad removed.
        loadingView.setVisibility(View.GONE);
        if (listLoad.size() == 0 || listLoad.size() < 10) {
            swipeRefresh.setOnLoadListener(null);
            loadedView.setVisibility(View.VISIBLE);
        } else {
            swipeRefresh.setOnLoadListener(new MyOnLoadListener());
        }
        // Appends to the list that setData stored and the click listener indexes, then refreshes
        // the adapter.
        listItems.addAll(listLoad);
        proadapter.notifyDataSetChanged();
    }

    /**
     * Next-page loader, attached by initview, initData, onRefresh and setLoadData, and removed
     * while a page is in flight.
     */
    private class MyOnLoadListener implements RefreshLayout.OnLoadListener {

        @Override
        public void onLoad() {
            swipeRefresh.setLoading(false);
            footerView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.VISIBLE);
            loadedView.setVisibility(View.GONE);

            // Detached until the result arrives, so repeated scroll events cannot start several
            // fetches for the same page.
            swipeRefresh.setOnLoadListener(null);

            // Increments the shared counter and captures the new value. The worker asks for that
            // page and tags the message with it for the stale check in mHandler; e.g. after page
            // 1, the first load asks for page 2.
            final int page = ++currentPage;
            new Thread() {
                @Override
                public void run() {
                    List<NewPropertyBean> listLoad = NewPropertyData.getInstance()
                            .findLpListFromPhone(zoneId, streetId, lpid, lxId,
                                    louxingId, priceStr, page + "");

                    // On a null result nothing is posted, so the listener stays detached and the
                    // footer keeps its loading row.
                    if (listLoad != null) {
                        // Cover paths are rewritten on the worker thread before the list reaches
                        // the UI.
                        resetPhotoUrl(listLoad);
                        mHandler.obtainMessage(PULL_UP_REFRESH, page, 0, listLoad).sendToTarget();
                    }
                }
            }.start();
        }

    }

    //均价（元）
    private String[] averagePriceArr = {"0", "5000", "8000", "10000", "12000", "15000", "20000", "25000", "30000", "35000",};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

        parentView = inflater.inflate(R.layout.new_property_layout, container, false);
        // Views are bound before initview, which uses listView and swipeRefresh. initview runs
        // before initData because initData needs footerView.
        unbinder = ButterKnife.bind(this, parentView);
        initview();
        initData();

        return parentView;
    }


    //加载数据
    private void setData(List<NewPropertyBean> listItems) {

        // Ten or fewer items show the footer in its end-of-list state. With more, the footer stays
        // hidden as initData left it until a load starts. An empty result, including a null fetch
        // that initData turned into an empty list, also lands here.
        if (listItems.size() == 0 || listItems.size() <= 10) {
            footerView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            loadedView.setVisibility(View.VISIBLE);
        }

        // The field is replaced rather than filled, and the new adapter is built on it, so the
        // click listener and later appends in setLoadData work on the same list.
        this.listItems = listItems;
        proadapter = new NewHouseAdapter(mContext, listItems);
        listView.setAdapter(proadapter);
        proadapter.notifyDataSetChanged();
    }

    @SuppressLint("ResourceAsColor")
    public void initview() {
        // Inflated without a parent and added once as a non-selectable footer after the rows, so
        // list positions map directly to listItems indexes.
        footerView = LayoutInflater.from(mContext).inflate(R.layout.listview_footer_view, null);
        loadingView = (LinearLayout) footerView.findViewById(R.id.listview_footer_view_loading);
        loadedView = (TextView) footerView.findViewById(R.id.listview_footer_view_loaded);
        listView.addFooterView(footerView, null, false);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                // The detail screen receives the listing's id under "lpId".
                Intent intent = new Intent(getContext(), NewPropertyDetailActivity.class); //跳转到详情
                intent.putExtra("lpId", listItems.get(position).getLpid());
                mContext.startActivity(intent);
            }
        });
        swipeRefresh.setColorScheme(android.R.color.holo_red_light,
                android.R.color.holo_green_light, android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light);

        // This fragment handles pull-to-refresh in onRefresh; the load listener handles reaching
        // the bottom.
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setOnLoadListener(new MyOnLoadListener());

    }

    /**
     * 接口访问功能数据
     */
    private void initData() {
        // Every reload starts with the footer hidden and a fresh load listener, undoing whatever
        // the last page left.
        footerView.setVisibility(View.GONE);
        swipeRefresh.setOnLoadListener(new MyOnLoadListener());
        // mHandler hides this loading indicator when the result message arrives.
        showLoading();
        new Thread() {
            @Override
            public void run() {
                // The worker reads the filter fields and currentPage when it runs, so callers set
                // them all before calling initData.
                List<NewPropertyBean> items = NewPropertyData.getInstance().findLpListFromPhone(zoneId, streetId, lpid,
                        lxId, louxingId, priceStr, currentPage + "");
                // A null result becomes an empty list, so setData still runs and shows the
                // end-of-list row.
                if (items == null) {
                    items = new ArrayList<>();
                }
                resetPhotoUrl(items);
                mHandler.obtainMessage(INIT_DATA, items).sendToTarget();
            }
        }.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * One handler for the header buttons. btnClear resets every filter except the name search, the
     * four filter rows open their popup through showChoice, and txtSearch opens the search screen
     * for a result.
     */
    @OnClick({R.id.btnBack, R.id.rlZone, R.id.btnClear, R.id.rlLeiXing,
            R.id.rlLouXing, R.id.rlPrice, R.id.txtSearch, R.id.btnMap})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                getActivity().finish();
                break;
            case R.id.btnClear:
                // The zone picker is cleared only if it was ever created. The labels go back to
                // their defaults, which match no popup row, so the preselect loops highlight
                // nothing afterwards.
                if (zoneClassifyList != null) zoneClassifyList.clear();
                zoneId = "";
                streetId = "";
                averagePrice = "";
                averagePrice1 = "";
                priceStr = "";
                lxId = "";
                louxingId = "";

                tvZone.setText("区域");
                tvLeiXing.setText("物业类型");
                tvLouXing.setText("楼型");
                tvPrice.setText("均价");
                // The page is reset before initData because the fetch reads currentPage.
                currentPage=1;
                initData();
                break;
            case R.id.btnMap:
                HintUtils.showToast(getActivity(),"该功能暂未开放！");
                break;
            case R.id.rlLeiXing:
                result = "leixing";
                showChoice(view);
                break;
            case R.id.rlLouXing:
                result = "louxing";
                showChoice(view);
                break;
            case R.id.rlPrice:
                result = "price";
                showChoice(view);
                break;
            case R.id.rlZone:
                result = "quyu";
                showChoice(view);
                break;
            case R.id.txtSearch:
                Intent intent = new Intent(mContext, MySearchActivity.class);
                intent.putExtra("result", "newLp");
                intent.putExtra("lpName", lpname);
                // Request code 2; onActivityResult takes the returned name and id from the extras.
                startActivityForResult(intent, 2);
                mContext.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On success the returned name and id replace the current search. An empty name reloads
        // directly, while a non-empty one first clears the list through fySearch; both reload from
        // page 1 with the returned lpid.
        if (resultCode == Activity.RESULT_OK) {
            Bundle extras = data.getExtras();
            lpname = extras.getString("search");
            lpid = extras.getString("searchId");
            tvLpName.setText(lpname);

            if (lpname == null || lpname.equals("")) {
                currentPage=1;
                initData();
            } else {
                tvLpName.setText(lpname);
                currentPage=1;
                fySearch();
            }
        }
        // Request code 0 clears the search and reloads; it is checked separately from the result
        // code.
        if (requestCode == 0) {
            tvLpName.setText("");
            lpname = "";
            lpid = "";
            currentPage=1;
            initData();
        }
    }

    //全文检索
    private void fySearch() {
        // Clears the old rows and footer states before initData, so the list is empty while the
        // search runs.
        listView.setAdapter(null);
        footerView.setVisibility(View.GONE);
        loadedView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        initData();
    }

    private void showChoice(View v) {

        // A new popup layout is inflated on each opening, so earlier selections and typed bounds
        // are not kept. The zone branch uses its own picker instead.
        contentView = LayoutInflater.from(v.getContext()).inflate(R.layout.mychoice_pouple_list, null);
        ChoiceList = (ListView) contentView.findViewById(R.id.mychoice_pouple);

        switch (result) {
            case "quyu":
                showZoneChoiceList(v);
                break;
            case "leixing":
                showHouseTypeChoiceList(v);
                break;
            case "louxing":
                showBuildTypeChoiceList(v);
                break;
            case "price":
                showAveragePriceChoiceList(v);
                break;
        }
    }

    /**
     * 均价
     */
    private void showAveragePriceChoiceList(View v) {

        // Only the price popup shows the custom range row.
        View ll_zdy = contentView.findViewById(R.id.ll_zdy);
        ll_zdy.setVisibility(View.VISIBLE);
        final EditText et_low = (EditText) contentView.findViewById(R.id.et_low);
        final EditText et_high = (EditText) contentView.findViewById(R.id.et_high);
        Button btn_ok = (Button) contentView.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens if both bounds are blank, and the popup stays open. A blank low
                // bound becomes "0" and a blank high bound becomes "999999999". The bounds are
                // entered in 万 and sent in 元, as the preset rows are: high "2" alone gives
                // priceStr "0,20000".
                if (StringUtils.isNotBlank(et_low.getText().toString())
                        || StringUtils.isNotBlank(et_high.getText().toString())) {
                    String low = et_low.getText().toString();
                    String high = et_high.getText().toString();
                    if (StringUtils.isBlank(et_low.getText().toString())) {
                        low = "0";
                        // The label is set from the raw input before conversion, so it reads in 万
                        // while the bound is sent in 元.
                        tvPrice.setText(high + "万以下");
                        high = wanToYuan(high);
                    } else if (StringUtils.isBlank(et_high.getText().toString())) {
                        // The open upper bound is already in 元 and skips conversion; low "3" alone
                        // gives priceStr "30000,999999999" and the label "3万以上".
                        high = "999999999";
                        tvPrice.setText(low + "万以上");
                        low = wanToYuan(low);
                    } else {
                        // With both bounds given, low "1.5" and high "3" show "1.5-3万" and send
                        // "15000,30000".
                        tvPrice.setText(low + "-" + high + "万");
                        low = wanToYuan(low);
                        high = wanToYuan(high);
                    }
                    averagePrice = low;
                    averagePrice1 = high;

                    // priceStr always gets both bounds here, because high is never empty on this
                    // path.
                    priceStr = averagePrice;
                    if (!"".equals(averagePrice1)) {
                        priceStr += "," + averagePrice1;
                    }
                    currentPage=1;
                    initData();
                    popupWindow.dismiss();
                }
            }
        });

        // The preset rows are built fresh, and the loop highlights the row whose label equals
        // tvPrice. A custom-range label such as "2万以下" matches none.
        List<Map<String, String>> shuju = initAllAverPrice();
        adapter = new MyChoiceAdapter(mContext, shuju);
        for (int i = 0; i < shuju.size(); i++) {
            Map<String, String> map = shuju.get(i);
            String value = null;
            // Each row map holds a single entry, so its first value is the row's label.
            Iterator<String> iterator = map.values().iterator();
            if (iterator.hasNext()) {
                value = iterator.next();
            }
            if (tvPrice.getText().toString().equals(value)) {
                adapter.changeSelected(i);
            }
        }
        ChoiceList.setAdapter(adapter);

        ChoiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                // Resets the page and empties the list before the new query; the tapped row's
                // label becomes tvPrice.
                currentPage=1;
                listView.setAdapter(null);
                footerView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                loadedView.setVisibility(View.GONE);
                textview = (TextView) arg1.findViewById(R.id.choice_tv_title);
                tvPrice.setText(textview.getText().toString());
                // Row 0 is "全部", and each later row is offset by one from averagePriceArr. Row 1
                // gives "0,5000" (5000元以下), row 3 gives "8000,10000", and row 10, the last, gives
                // just "35000" (35000元以上) with no upper bound.
                if (position <= 0) {
                    averagePrice = "";
                    averagePrice1 = "";
                } else if (position < averagePriceArr.length) {
                    averagePrice = averagePriceArr[position - 1];
                    averagePrice1 = averagePriceArr[position];
                } else {
                    averagePrice = averagePriceArr[position - 1];
                    averagePrice1 = "";
                }
                priceStr = averagePrice;
                if (!"".equals(averagePrice1)) {
                    priceStr += "," + averagePrice1;
                }
                initData();
                popupWindow.dismiss();
            }
        });
        // Full-screen popup anchored below the tapped filter row; rl_close dismisses it.
        popupWindow = new SupportPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout relativeLayout = (RelativeLayout) contentView.findViewById(R.id.rl_close);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setFocusable(true);
        // Setting a background drawable together with outside touch lets a tap outside the content
        // dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(v);
    }

    /**
     * 功能描述: 将以万为单位的价格转换为元
     */
    private String wanToYuan(String wan) {
        try {
            // movePointRight(4) multiplies by 10000 without rounding, and toPlainString avoids
            // exponent form: "2" gives "20000" and "1.5" gives "15000". Surrounding spaces are
            // trimmed first.
            return new BigDecimal(wan.trim()).movePointRight(4).toPlainString();
        } catch (NumberFormatException e) {
            return wan;     // 不是数字时原样发送
        }
    }

    /**
     * 均价数据封装
     */
    private List<Map<String, String>> initAllAverPrice() {

        // Builds 11 single-entry rows: "全部", then one per averagePriceArr entry keyed by its
        // index. The "0" entry reads "5000元以下", the middle ones "low-high元" and the last
        // "35000元以上". Row positions therefore line up with the click handler's
        // averagePriceArr[position - 1].
        List<Map<String, String>> list = new ArrayList<>();
        list.clear();
        Map<String, String> map;

        map = new HashMap<>();
        map.put("all", "全部");
        list.add(map);

        for (int i = 0; i < averagePriceArr.length; i++) {
            String averagePrice;
            if (i < averagePriceArr.length - 1) {
                averagePrice = averagePriceArr[i] + "-" + averagePriceArr[i + 1] + "元";
                if ("0".equals(averagePriceArr[i])) {
                    averagePrice = averagePriceArr[i + 1] + "元以下";
                }
            } else {
                averagePrice = averagePriceArr[i] + "元以上";
            }
            map = new HashMap<>();
            map.put(i + "", averagePrice);
            list.add(map);
        }
        return list;
    }

    //物业类型
    private void showHouseTypeChoiceList(View v) {

        // The popup is shown before its list gets data; initHouseTypeChoiceData fills ChoiceList
        // afterwards.
        popupWindow = new SupportPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout relativeLayout = (RelativeLayout) contentView.findViewById(R.id.rl_close);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(v);

        Map<String, String> map;
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        list.clear();

        // bh holds the ids that pair with bm's labels, and each pair is stored as one single-entry
        // map; index 0, "不限", has an empty id.
        String bh[] = {"", "0", "1", "2"};
        String bm[] = {"不限", "普通住宅", "商用", "商住两用"};

        for (int i = 0; i < bm.length; i++) {
            map = new HashMap<String, String>();
            map.put(bh[i], bm[i]);
            list.add(map);
        }

        initHouseTypeChoiceData(list, "leixing");
    }

    /**
     * 楼型
     */
    private void showBuildTypeChoiceList(View v) {

        popupWindow = new SupportPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout relativeLayout = (RelativeLayout) contentView.findViewById(R.id.rl_close);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(v);

        Map<String, String> map;
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        list.clear();

        // Same pairing as the property-type list, with a different id set for building types.
        String bh[] = {"", "1", "5", "6", "7", "8",};
        String bm[] = {"不限", "住宅", "商铺", "别墅", "写字楼", "公寓",};

        for (int i = 0; i < bm.length; i++) {
            map = new HashMap<String, String>();
            map.put(bh[i], bm[i]);
            list.add(map);
        }

        initHouseTypeChoiceData(list, "louxing");
    }

    /**
     * 区域
     */
    private void showZoneChoiceList(View v) {
        if (zoneClassifyList == null) {
            zoneClassifyList = new ZoneClassifyList(mContext, v, true);
        }

        zoneClassifyList.show();
        // The listener is set on every opening and replaces any earlier one. Confirming writes
        // both ids and reloads from page 1 without emptying the list first, so the old rows stay
        // until setData replaces them.
        zoneClassifyList.setItemListener(new ZoneClassifyList.OnZoneListListener() {
            @Override
            public void onOkClick(String zoneId, String streetId) {
                Logger.d(zoneId, streetId);
                NewPropertyFragment.this.zoneId = zoneId;
                NewPropertyFragment.this.streetId = streetId;
                currentPage=1;
                loadedView.setVisibility(View.GONE);
                initData();
            }
        });
    }

    /**
     * 其他筛选项
     */
    private void initHouseTypeChoiceData(List<Map<String, String>> list, final String method) {

        // method selects which header label is compared for the preselection and which filter id a
        // tap sets. "leixing" uses tvLeiXing and lxId; any other value uses tvLouXing and
        // louxingId.
        adapter = new MyChoiceAdapter(mContext, list);
        for (int i = 0; i < list.size(); i++) {
            choiceMap = list.get(i);
            String value = null;
            Iterator<String> iterator = choiceMap.values().iterator();
            if (iterator.hasNext()) {
                value = iterator.next();
            }
            if ("leixing".equals(method) && tvLeiXing.getText().toString().equals(value)) {
                adapter.changeSelected(i);
            } else if ("louxing".equals(method) && tvLouXing.getText().toString().equals(value)) {
                adapter.changeSelected(i);
            }
        }
        ChoiceList.setAdapter(adapter);

        ChoiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                footerView.setVisibility(View.GONE);
                loadedView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                listView.setAdapter(null);
                textview = (TextView) arg1.findViewById(R.id.choice_tv_title);
                if ("leixing".equals(method)) {
                    // The id comes from the tag on the row's title view. The label copied to the
                    // header is what the preselect loop matches the next time the popup opens.
                    lxId = textview.getTag().toString();
                    tvLeiXing.setText(textview.getText().toString());

                } else {
                    louxingId = textview.getTag().toString();
                    tvLouXing.setText(textview.getText().toString());

                }
                currentPage=1;
                initData();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 重置图片
     */
    private void resetPhotoUrl(List<NewPropertyBean> listItems) {
        // Rewrites each cover path in place through MyUtils.getTokenUrl. Both fetch paths call it
        // on their worker thread before posting the list.
        for (int i = 0; i < listItems.size(); i++) {
            listItems.get(i).setCoverImgPath(MyUtils.getTokenUrl(listItems.get(i).getCoverImgPath()));
        }
    }

    @Override
    public void onRefresh() {
        // Stops both indicators at once rather than when data arrives, and the loading indicator
        // shown by initData covers the wait. The list is emptied and reloaded from page 1 with the
        // current filters.
        swipeRefresh.setOnLoadListener(new MyOnLoadListener());
        swipeRefresh.setLoading(false);
        swipeRefresh.setRefreshing(false);
        footerView.setVisibility(View.GONE);
        loadedView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        listView.setAdapter(null);
        currentPage=1;
        initData();
    }
}
