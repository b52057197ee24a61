/*
 * Lets the user pick guests for a property viewing and then submit the viewing. The guest list is
 * fetched page by page on background threads, from NewPropertyData when tourType is "2" and from
 * TourData otherwise. Each thread posts its result to mHandler, which replaces or appends rows in
 * keYuanList and the adapter on the main thread. Before each request, setData copies the filters
 * into keYuanInput: building, floor and room fields, the search box (phone or name) and one of
 * four sort buttons. Typing a building name drives an autocomplete popup, and a sequence number
 * drops stale replies. Ticking a row first asks whether that guest may be taken on a viewing, and
 * the confirm button sends all ticked rows.
 */
package com.torvetec.inside.activity.tourist;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ruffian.library.RTextView;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.my.waichu.MyToSeeUploadPictureActivity;
import com.torvetec.inside.adapter.DaiKanAdapter;
import com.torvetec.inside.adapter.RegistLpSearchAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.data.NewPropertyData;
import com.torvetec.inside.data.TourData;
import com.torvetec.inside.entity.DkKeYuan;
import com.torvetec.inside.entity.KeYuan;
import com.torvetec.inside.entity.KeYuanInput;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.SearchLpResultBean;
import com.torvetec.inside.entity.newproperty.NewGuestBean;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.MathUitls;
import com.torvetec.inside.myutils.TextUtil;
import com.torvetec.inside.utils.FlavorUtils;
import com.torvetec.inside.utils.MyUtils;
import com.torvetec.inside.widget.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

//带看
public class DaiKanSelectActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener, AdapterView.OnItemClickListener {
    @BindView(R.id.etLpName)
    EditText etLpName;
    @BindView(R.id.etLdName)
    EditText etLdName;
    @BindView(R.id.etRoomNo)
    EditText etRoomNo;
    @BindView(R.id.daikan_select)
    ListView daikanSelect;
    @BindView(R.id.refresh_daikan_select)
    com.torvetec.inside.widget.RefreshLayout refreshDaikanSelect;
    @BindView(R.id.editSearch)
    EditText editSearch;
    @BindView(R.id.btnDkNum)
    RTextView btnDkNum;
    @BindView(R.id.btnCreateTime)
    RTextView btnCreateTime;
    @BindView(R.id.btnDkTime)
    RTextView btnDkTime;
    @BindView(R.id.btnGenTime)
    RTextView btnGenTime;
    /**
     * Last page of guests shown, starting at 1. It is reset to 1 on refresh, search, clear and
     * sort changes, and increased only when a load-more page arrives.
     */
    private int currentPage = 1;
    private String userId;
    private String deptid;
    private String lpname;
    private String lpid;
    private String floornum;
    private String roomno;
    private String houseId;
    /**
     * Search terms from the search box, where empty means no filter. The btnSearch branch fills
     * one of them and leaves the other as it was, and btnClear resets both.
     */
    private String phone = "";
    private String userName = "";
    /**
     * Passed in by the caller. "2" switches list fetching, row checks and submission to the
     * NewPropertyData path. On the other path addDaiKan sends "s" for "1" and "r" for any other
     * value.
     */
    private String tourType;

    private KeYuanInput keYuanInput;
    private List<DkKeYuan> keYuanList;
    /**
     * True once a building was picked from the popup, and while true, edits to etLpName start no
     * lookup. It falls back to false when the text drops below two characters.
     */
    private boolean isSure;
    /**
     * Counts building-name edits. Each lookup carries the value it started with, so
     * INIT_LPNAME_WHAT can ignore replies that are not from the newest edit.
     */
    private int lpSearchSeq;
    private final int KEYUAN_INIT_WHAT = 0;
    private final int KEYUAN_REFRESH_WHAT = 1;//刷新客源列表
    private final int KEYUAN_ONLOAD_WHAT = 2;
    private final int ADD_DAIKAN_WHAT = 3;
    private final int NO_SELECT_WHAT = 4;
    private final int INIT_LPNAME_WHAT = 5;
    private final int UN_SUPPORT = 6;//简易外出只支持单选
    private final int CHECK_DAIKAN = 8;//检查带看
    private final int CLOSE_PROGRESS_WHAT = 9;
    private DaiKanAdapter houseDetailDaiKanAdapter;
    private PopupWindow popupWindow;//楼盘列表
    /**
     * The sort button currently in force, or null for no sort. Its tag, "down" or "up", sets the
     * direction that getSortId reads.
     */
    private com.ruffian.library.RTextView selectRText;//选中的排序方式
    private boolean isNewed;
    private String lpAddress;
    /**
     * Building chosen from the popup. While it is set, setData filters by its id instead of the
     * typed name, and any edit that makes the text differ from its name clears it.
     */
    private SearchLpResultBean selectedLp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daikan_select);
        // Must run before the listeners below are set, since it fills the @BindView fields they
        // use.
        ButterKnife.bind(this);
        refreshDaikanSelect.setOnRefreshListener(this);
        refreshDaikanSelect.setOnLoadListener(this);
        daikanSelect.setOnItemClickListener(this);
        // initView creates popupWindow, which the text watcher and showSelectLpName both rely on.
        initView();

        initData();
    }

    private void initView() {
        TextUtil.setEditTextInhibitInputSpace(etLpName);
        TextUtil.setEditTextInhibitInputSpace(etLdName);
        TextUtil.setEditTextInhibitInputSpace(etRoomNo);
        TextUtil.setEditTextInhibitInputSpace(editSearch);
        // One PopupWindow is reused for every list of building matches; showSelectLpName only
        // swaps its content view.
        popupWindow = new PopupWindow(mContext);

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
                // Taken before any check, so every edit, even one that starts no lookup, makes
                // older pending replies stale.
                final int seq = ++lpSearchSeq;
                // Editing the text away from the chosen building's name drops the selection, so
                // the search falls back to the typed name.
                if (selectedLp != null && !txtChange.equals(selectedLp.getLpname())) {
                    selectedLp = null;
                }
                // isSure is reset here, so the lookup below still runs for text under two
                // characters, and its reply can reopen the popup when it has matches.
                if(txtChange.length()<2) {
                    isSure = false;
                    if(popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
                // Skipped right after a pick from the popup, because setText in that pick fires
                // this watcher again with the chosen name.
                if (!isSure) {
                    new Thread() {
                        @Override
                        public void run() {
                            String zoneId = "";
                            // Lookups are limited to the user's zone only when the flavor limits
                            // zones and the login has a zone id; otherwise an empty zone id is
                            // sent.
                            if(StringUtils.isNotBlank(DemoApplication.getUserLogin().getZoneId()) && FlavorUtils.isLimitZone()){
                                zoneId = DemoApplication.getUserLogin().getZoneId();
                            }
                            List<SearchLpResultBean> mLpNames =
                                    new TourData().getExceptLpNames(txtChange, zoneId);
                            // seq rides in arg1 so the handler can compare it with lpSearchSeq.
                            mHandler.obtainMessage(INIT_LPNAME_WHAT, seq, 0, mLpNames).sendToTarget();
                        }
                    }.start();
                }
            }
        });
    }

    /**
     * Reads the house context from the "houseDetail" bundle, resets the query to page 1 and loads
     * the first page, which the handler installs as a fresh adapter. Search, clear and sort
     * changes call this again, so each of them rebuilds keYuanInput and the adapter.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            userId = DemoApplication.getUserLogin().getUserId();
            deptid = DemoApplication.getUserLogin().getDeptId();
            Bundle bundleExtra = intent.getBundleExtra("houseDetail");
            lpname = bundleExtra.getString("lpname");
            lpid = bundleExtra.getString("lpid");
            floornum = bundleExtra.getString("floornum");
            roomno = bundleExtra.getString("roomno");
            houseId = bundleExtra.getString("houseId");
            tourType = bundleExtra.getString("tourType");
            lpAddress = bundleExtra.getString("lpaddress");
            isNewed = bundleExtra.getBoolean("isNewed", false);
            // A new KeYuanInput drops filters left from earlier queries; setData then adds back
            // only those set now.
            keYuanInput = new KeYuanInput();
            currentPage = 1;
            keYuanInput.setTourType(tourType);
            keYuanInput.setCurrentPage(currentPage + "");
            setData();
            new Thread() {
                @Override
                public void run() {
                    // On the "2" path only the page, phone and name are sent; the other filters in
                    // keYuanInput are not used there.
                    if("2".equals(tourType)){
                        List<NewGuestBean> guestPageList = NewPropertyData.getInstance().getGuestPageList("" + currentPage, phone, userName);
                        List<KeYuan> guestList = getKeYuanListWith(guestPageList);
                        mHandler.obtainMessage(KEYUAN_INIT_WHAT, guestList).sendToTarget();
                    }else{
                        List<DkKeYuan> mList = new TourData().getKeYuanList(keYuanInput);
                        mHandler.obtainMessage(KEYUAN_INIT_WHAT, mList).sendToTarget();
                    }
                }
            }.start();
        }
    }

    /**
     * Runs on the main thread from INIT_LPNAME_WHAT. It always closes the current popup first,
     * then shows a fresh list under etLpName only when there are matches, so an empty result
     * leaves the popup closed.
     */
    private void showSelectLpName(final List<SearchLpResultBean> mLpNames) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (mLpNames.size() > 0) {
            // Fixed size of 133 by 166 dp, converted to pixels for the device density.
            popupWindow.setHeight(MyUtils.dip2px(mContext, 133));
            popupWindow.setWidth(MyUtils.dip2px(mContext, 166));
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.lp_list, null);
            popupWindow.setContentView(contentView);
            ListView lpListView = (ListView) contentView.findViewById(R.id.lp_list);
            lpListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // isSure is set before setText, so the watcher call that setText causes does
                    // not start another lookup.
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
     * Copies sex, guest id and name from each NewGuestBean into a new KeYuan, keeping the input
     * order; other fields stay unset and an empty input gives an empty list.
     */
    private List<KeYuan> getKeYuanListWith(List<NewGuestBean> list){
        List<KeYuan> keYuanList = new ArrayList<>();
        for (int aa = 0;aa < list.size(); aa++) {
            KeYuan yy = new KeYuan();
            yy.setSex(list.get(aa).getSex());
            yy.setGuestId(list.get(aa).getGuestId());
            yy.setUsername(list.get(aa).getGuestName());
            keYuanList.add(yy);
        }
        return keYuanList;
    }


    @Override
    public void onLoad() {
        // Asks for the next page without advancing currentPage. The counter only moves when a
        // non-empty page arrives in KEYUAN_ONLOAD_WHAT, so a failed or empty load can be retried
        // for the same page. For example, with currentPage 3 this requests page 4, and currentPage
        // becomes 4 only after rows come back. tourType "2" queries NewPropertyData, others
        // TourData.
        keYuanInput.setCurrentPage((currentPage + 1) + "");
        setData();
        new Thread() {
            @Override
            public void run() {
                List mList;
                if("2".equals(tourType)){
                    // Here the page number goes straight to NewPropertyData; keYuanInput is still
                    // updated by setData but is not sent.
                    mList = getKeYuanListWith(NewPropertyData.getInstance().getGuestPageList("" + (currentPage + 1), phone, userName));
                }else{
                    mList = new TourData().getKeYuanList(keYuanInput);
                }
                // A null or empty page posts CLOSE_PROGRESS_WHAT, which only stops the loading
                // indicator and leaves the rows as they are.
                if (mList != null && mList.size() > 0) {
                    mHandler.obtainMessage(KEYUAN_ONLOAD_WHAT, mList).sendToTarget();
                } else {
                    mHandler.obtainMessage(CLOSE_PROGRESS_WHAT).sendToTarget();
                }
            }
        }.start();
    }

    /**
     * Pull-to-refresh rebuilds keYuanInput for page 1. Unlike initData, it posts
     * KEYUAN_REFRESH_WHAT, so the handler replaces the rows inside the existing list and adapter.
     */
    @Override
    public void onRefresh() {
        keYuanInput = new KeYuanInput();
        currentPage = 1;
        keYuanInput.setTourType(tourType);
        keYuanInput.setCurrentPage(currentPage + "");
        setData();
        new Thread() {
            @Override
            public void run() {
                // On the "2" path the refresh result is posted even when empty, which clears the
                // list. The other path keeps the old rows and only stops the spinner when nothing
                // comes back.
                if("2".equals(tourType)){
                    List<NewGuestBean> guestPageList = NewPropertyData.getInstance().getGuestPageList("" + currentPage, phone, userName);
                    List<KeYuan> guestList = getKeYuanListWith(guestPageList);
                    mHandler.obtainMessage(KEYUAN_REFRESH_WHAT, guestList).sendToTarget();
                }else{
                    List<DkKeYuan> mList = new TourData().getKeYuanList(keYuanInput);
                    if (mList != null && mList.size() > 0) {
                        mHandler.obtainMessage(KEYUAN_REFRESH_WHAT, mList).sendToTarget();
                    } else {
                        mHandler.obtainMessage(CLOSE_PROGRESS_WHAT).sendToTarget();
                    }
                }



            }
        }.start();
    }

    /**
     * Copies the current filters into keYuanInput: page size 15, the creator user id, phone and
     * name when set, the building by id if picked from the popup or else by typed name, floor and
     * room when not blank, and the sort code. Blank filters are skipped rather than cleared, so
     * callers start from a new KeYuanInput when old filters must go.
     */
    private void setData() {
        keYuanInput.setPageSize("15");
        keYuanInput.setCreateuserId(userId);
        if(phone != ""){
            keYuanInput.setPhone(phone);
        }
        if(userName != ""){
            keYuanInput.setUsername(userName);
        }
        if(selectedLp != null){
            keYuanInput.setLpid(selectedLp.getLpid());
        }else{
            if (StringUtils.isNotBlank(etLpName.getText().toString())) {
                keYuanInput.setLpname(etLpName.getText().toString());
            }
        }
        if (StringUtils.isNotBlank(etLdName.getText().toString())) {
            keYuanInput.setFloornum(etLdName.getText().toString());
        }
        if (StringUtils.isNotBlank(etRoomNo.getText().toString())) {
            keYuanInput.setRoomno(etRoomNo.getText().toString());
        }
        // Gets an empty sort code when no sort button is active.
        keYuanInput.setOrderByCol(getSortId());
    }

    @OnClick({R.id.btnSearch, R.id.btnClear, R.id.queDinDaiKan,
            R.id.btnDkNum, R.id.btnDkTime, R.id.btnGenTime, R.id.btnCreateTime,
            R.id.coll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.coll_back:
                finish();
                break;
            case R.id.queDinDaiKan://确定带看
                addDaiKan();

                break;
            case R.id.btnSearch://搜索
                // Text that MathUitls.isMobileNO accepts is searched as a phone number, and
                // anything else as a user name.
                String search = editSearch.getText().toString();
                if(MathUitls.isMobileNO(search)){
                    phone = search;
                }else{
                    userName = search;
                }
                currentPage = 1;

                Logger.d(etLpName.getText().toString()+"-"+etLdName.getText().toString()+"-"+etRoomNo.getText().toString());
                // initData rebuilds the query from page 1 with the new term.
                initData();
                break;
            case R.id.btnClear: //清空搜索框，以及筛选条件
                // Emptying the building field also fires its text watcher, which resets isSure and
                // closes the popup.
                etLpName.setText("");
                etLdName.setText("");
                etRoomNo.setText("");
                editSearch.setText("");
                keYuanInput.setRoomno("");
                keYuanInput.setFloornum("");
                keYuanInput.setLpid("");
                keYuanInput.setLpname("");
                phone = "";
                userName = "";
                selectedLp = null;
                // clearSort drops the active button, so getSortId yields an empty code for the
                // reload.
                clearSort();
                currentPage = 1;
                initData();
                break;
            case R.id.btnDkNum: //带看次数
                setSort(btnDkNum);
                break;
            case R.id.btnCreateTime: //创建时间
                setSort(btnCreateTime);
                break;
            case R.id.btnDkTime: //下次带看时间
                setSort(btnDkTime);
                break;
            case R.id.btnGenTime: //下次跟进时间
                setSort(btnGenTime);
                break;
        }
    }

    /**
     * 获取排序方式   1: 带看次数倒序，2带看次数升序，3创建时间倒序；4创建时间升序；5下次带看时间倒序；6下次带看时间升序；7下次跟进时间倒序；8下次跟进时间升序
     */
    private String getSortId() {
        // For example, btnCreateTime active with tag "up" gives "4"; with no active button the
        // empty string is returned.
        String sort = "";
        if (selectRText != null) { //判断要排序的是那个参数
            if (selectRText == btnDkNum) {
                // Any tag other than "down" counts as ascending.
                sort = "down".equals(selectRText.getTag()) ? "1" : "2";
            }
            if (selectRText == btnCreateTime) {
                sort = "down".equals(selectRText.getTag()) ? "3" : "4";
            }
            if (selectRText == btnDkTime) {
                sort = "down".equals(selectRText.getTag()) ? "5" : "6";
            }
            if (selectRText == btnGenTime) {
                sort = "down".equals(selectRText.getTag()) ? "7" : "8";
            }
        }

        return sort;
    }

    /**
     * 设置排序方式
     */
    private void setSort(RTextView rTextView) {
        // For example, the first tap on btnDkNum gives code "1", a second tap "2" and a third "1"
        // again; each tap reloads from page 1.
        if (rTextView.isSelected()) { //如果已经选中，就改变排序方式，重新请求数据
            if ("down".equals(rTextView.getTag())) {
                rTextView.setTag("up"); //如果是正序
                setRightDrawable(rTextView, R.drawable.arrow_up);
            } else {
                rTextView.setTag("down"); // 如果是倒序
                setRightDrawable(rTextView, R.drawable.arrow_down);
            }
            currentPage = 1;
            initData();
        } else { //如果没有被选中
            // clearSort must run before selectRText is reassigned, because it resets the old
            // button's background through selectRText.
            clearSort();
            selectRText = rTextView;
            rTextView.setSelected(true);
            // Green marks the active button; clearSort restores grey.
            rTextView.setBackgroundColor(Color.parseColor("#33bb77"));
            rTextView.setTag("down");
            currentPage = 1;
            initData();
        }
    }

    /**
     * 清除排序方式
     */
    private void clearSort() {
        // All four buttons go back to unselected with down arrows. Only the previously active one
        // needs its background reset, since setSort colours just that one.
        btnDkNum.setSelected(false);
        btnCreateTime.setSelected(false);
        btnDkTime.setSelected(false);
        btnGenTime.setSelected(false);
        setRightDrawable(btnDkNum, R.drawable.arrow_down);
        setRightDrawable(btnCreateTime, R.drawable.arrow_down);
        setRightDrawable(btnDkTime, R.drawable.arrow_down);
        setRightDrawable(btnGenTime, R.drawable.arrow_down);
        if (selectRText != null) {
            selectRText.setBackgroundColor(Color.parseColor("#c2c2c2"));
            selectRText = null;
        }
    }

    /**
     * 设置RTextView的右侧图标
     */
    private void setRightDrawable(RTextView textView, int resId) {
        Drawable rightDrawable = getResources().getDrawable(resId);
        // setCompoundDrawables needs explicit bounds, so the drawable's own minimum size is used.
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, rightDrawable, null);
    }

    /**
     * 处理后台线程的结果
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The loading overlay is hidden for every message, lookup replies and check results
            // included.
            hideLoading();
            switch (msg.what) {
                case KEYUAN_INIT_WHAT:
                    // The posted list becomes keYuanList itself and the adapter is built on it, so
                    // later refresh and load-more messages change it in place.
                    keYuanList = (List<DkKeYuan>) msg.obj;
                    houseDetailDaiKanAdapter = new DaiKanAdapter(mContext, keYuanList);
                    daikanSelect.setAdapter(houseDetailDaiKanAdapter);
                    break;
                case KEYUAN_REFRESH_WHAT:
                    refreshDaikanSelect.setRefreshing(false);
                    // Relies on KEYUAN_INIT_WHAT having set keYuanList and the adapter first.
                    keYuanList.clear();
                    keYuanList.addAll((List<DkKeYuan>) msg.obj);
                    houseDetailDaiKanAdapter.notifyDataSetChanged();
                    break;
                case KEYUAN_ONLOAD_WHAT:
                    // Only here does currentPage advance, matching the page that onLoad asked for.
                    currentPage++;
                    refreshDaikanSelect.setLoading(false);
                    keYuanList.addAll((List<DkKeYuan>) msg.obj);
                    houseDetailDaiKanAdapter.notifyDataSetChanged();
                    break;
                case INIT_LPNAME_WHAT:
                    List<SearchLpResultBean> mLpNames = (List<SearchLpResultBean>) msg.obj;
                    // Typing "ab" then "abc" gives seq 1 and 2; if the "ab" reply lands last, arg1
                    // 1 differs from 2 and it is ignored. Replies after the activity starts
                    // finishing are dropped too.
                    if (msg.arg1 == lpSearchSeq && !isFinishing()) {
                        showSelectLpName(mLpNames);
                    }
                    break;
                case ADD_DAIKAN_WHAT: //添加带看
                    ResultBean mResult = (ResultBean) msg.obj;
                    // When isEssyGoout is true, the result's obj is taken as the outing detail id
                    // and passed to the picture upload screen. Otherwise the server message is
                    // shown as a toast, and both branches close this screen.
                    if(DemoApplication.getUserLogin().isEssyGoout()){
                      String outdetailId = (String) mResult.getObj();
                        Intent intent = new Intent(mContext, MyToSeeUploadPictureActivity.class);
                        intent.putExtra("outdetailid", outdetailId);
                        intent.putExtra("easygoout",true);
                        finish();
                        startActivity(intent);
                    }else{
                        HintUtils.showToast(mContext, mResult.getMessage());
                        finish();
                    }

                    break;
                case NO_SELECT_WHAT:
                    showToast("请选择一条记录进行带看");
                    break;
                case UN_SUPPORT:
                    showToast("简易外出带看只支持单选");
                    break;
                case CHECK_DAIKAN: //检查是否能够带看
                    // arg1 carries the row position and arg2 the check status. Status 0 only shows
                    // the message, 1 ticks the row at once, and 2 asks first and ticks only on the
                    // confirm button.
                    int position = msg.arg1;
                    int status = msg.arg2;
                    String message = (String) msg.obj;
                    if (status == 0) {
                        HintUtils.showDialog(mContext, "提示", message, "", null);
                    } else if (status == 1) { //0错误，1成功，2异常
                        houseDetailDaiKanAdapter.setCheck(true, position);
                    } else if (status == 2) {
                        // Each of the two click listeners closes the dialog through the clicked
                        // view's tag.
                        HintUtils.showDialog(mContext, "确定", "取消", "提示", message, "",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        houseDetailDaiKanAdapter.setCheck(true, position);
                                        ((AlertDialog) v.getTag()).dismiss();
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        houseDetailDaiKanAdapter.setCheck(false, position);
                                        ((AlertDialog) v.getTag()).dismiss();
                                    }
                                }, false, null);
                    }
                    break;
                case CLOSE_PROGRESS_WHAT:
                    // Stops both the refresh and load-more indicators, since either path can post
                    // this.
                    refreshDaikanSelect.setRefreshing(false);
                    refreshDaikanSelect.setLoading(false);
                    break;
            }
        }
    };

    /**
     * 添加带看
     */
    private void addDaiKan() {
        // Counts ticked rows on a background thread. For tourType "2" their guest ids are joined
        // with commas, e.g. "g1,g2", and sent with lpid and lpAddress to NewPropertyData.
        // Otherwise each ticked row becomes a JSON object with guesphone and guestId, and the
        // array goes to GetDate.addDaiKan.
        showLoading();
        new Thread() {
            @Override
            public void run() {
                ResultBean mResult = null;
                int selectCount = 0;
                JSONArray jsonArray = new JSONArray();
                String isEasy = "";
                List<String> guestIdsList = new ArrayList<>();
                if("2".equals(tourType)){
                    for (int i = 0; i < keYuanList.size(); i++) {
                        if (keYuanList.get(i).isChecked()) {
                            guestIdsList.add(keYuanList.get(i).getGuestId());
                            selectCount++;
                        }
                    }
                    if (selectCount > 0) {
                        String guestIds = StringUtils.join(guestIdsList, ",");
                        //楼盘地址
                        mResult = NewPropertyData.getInstance().addOutInfo(guestIds,lpid,lpAddress);
                        mHandler.obtainMessage(ADD_DAIKAN_WHAT, mResult).sendToTarget();
                    }
                }else{
                    isEasy = tourType.equals("1") ? "s" : "r";
                    for (int i = 0; i < keYuanList.size(); i++) {
                        if (keYuanList.get(i).isChecked()) {
                            JSONObject jb = new JSONObject();
                            jb.put("guesphone", keYuanList.get(i).getGuesphone());
                            jb.put("guestId", keYuanList.get(i).getGuestId());
                            jsonArray.add(jb);
                            selectCount++;
                        }
                    }
                    // The one-row limit applies only on the non-"2" path and is checked before any
                    // request, so returning here also skips the NO_SELECT_WHAT check.
                    if (DemoApplication.getUserLogin().isEssyGoout() && selectCount > 1) { //如果要简易外出带看的记录大于1
                        mHandler.obtainMessage(UN_SUPPORT).sendToTarget();
                        return;
                    }
                    if (selectCount > 0) {
                        mResult = new GetDate(mContext).addDaiKan(userId, lpname, lpid, floornum, roomno, houseId,
                                isEasy, isNewed, "", "423520C4846F4707A66509E97A64BA10", jsonArray);
                        mHandler.obtainMessage(ADD_DAIKAN_WHAT, mResult).sendToTarget();
                    }

                }

                // A zero count sends no request, so this message is what ends the loading shown at
                // the start.
                if (selectCount == 0) {
                    mHandler.obtainMessage(NO_SELECT_WHAT).sendToTarget();
                }
            }
        }.start();
    }

    /**
     * Taps before the first page arrives are ignored because the adapter is still null. Unticking
     * is immediate, while ticking goes through CHECK_DAIKAN. For tourType "2" status 1 is posted
     * directly, so the row is ticked at once; otherwise getUserDaiKanInfo is asked about this
     * house and guest first.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //验证是否能新增带看
        if (houseDetailDaiKanAdapter != null) {
            if (keYuanList.get(position).isChecked()) {
                houseDetailDaiKanAdapter.setCheck(false, position);
            } else {
                if("2".equals(tourType)){
                    mHandler.obtainMessage(CHECK_DAIKAN,position,1).sendToTarget();
                }else{
                    new Thread() {
                        @Override
                        public void run() {
                            GetDate getData = new GetDate(mContext);
                            JSONObject object = getData.getUserDaiKanInfo(houseId, keYuanList.get(position).getGuestId(), "423520C4846F4707A66509E97A64BA10");
                            // Status and message go to the handler with the row position, so the
                            // dialog or tick lands on the row that was tapped.
                            int status = object.getInt("status"); //0错误，1成功，2异常
                            String message = object.getString("message");
                            mHandler.obtainMessage(CHECK_DAIKAN, position, status, message).sendToTarget();
                        }
                    }.start();
                }

            }
        }
    }


}
