/*
 * Lists houses that are blocked from calling, filtered by project name, building, room, house
 * number and a sale-status code, and lets the user lift the block on one row. Every data call runs
 * on a new background thread and posts its result to mHandler under a message code, so the list,
 * the popup and the selector are updated on the main thread. Paging lives in currentPage: search,
 * clear, a status change and pull-to-refresh reset it to 1, and load-more raises it. Typing in the
 * project field fetches name suggestions into a drop-down popup, and picking one sets isSure,
 * which stops further lookups until the text is shorter than two characters.
 */
package com.torvetec.inside.activity.my.system.otherpermissions;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.house.HouseDetailsActivity;
import com.torvetec.inside.adapter.ForbitCallHouseAdapter;
import com.torvetec.inside.adapter.RegistLpSearchAdapter;
import com.torvetec.inside.base.BaseFragmentActivity;
import com.torvetec.inside.component.SelectTextView;
import com.torvetec.inside.data.FyzbData;
import com.torvetec.inside.data.TourData;
import com.torvetec.inside.data.ZdData;
import com.torvetec.inside.entity.ForbidCallHouseBean;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.SearchLpResultBean;
import com.torvetec.inside.entity.ZdBean;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.TextUtil;
import com.torvetec.inside.utils.FlavorUtils;
import com.torvetec.inside.utils.MyUtils;
import com.torvetec.inside.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ForbidCallManagerActivity extends BaseFragmentActivity {
    @BindView(R.id.listView)
    XListView listView;
    @BindView(R.id.etLpName)
    EditText etLpName;
    @BindView(R.id.etLdName)
    EditText etLdName;
    @BindView(R.id.etRoomNo)
    EditText etRoomNo;
    @BindView(R.id.etHouseNo)
    EditText etHouseNo;
    @BindView(R.id.btnClear)
    Button btnClear;
    @BindView(R.id.selectTextView)
    SelectTextView selectTextView;
    private int currentPage; //当前页
    private ForbitCallHouseAdapter forbitCallHouseAdapter;
    private List<ZdBean> sellStateList;
    /**
     * Sale-status filter sent with every list request; btnClear restores this same starting value
     * together with its label.
     */
    private String salestatusId  = "10001";
    /**
     * Rows backing the adapter, replaced when page 1 arrives and appended to for later pages; item
     * taps and unblock requests both index into it.
     */
    private List<ForbidCallHouseBean> sellList = new ArrayList<>();
    /**
     * Message codes that mHandler switches on; each background thread tags its result with one of
     * them.
     */
    private static final int INIT_DATA = 1;
    private static final int CANCEL_FORBIT_CALL = 2;
    private static final int INIT_LPNAME_WHAT = 3;
    private static final int INIT_ZD_DATA = 4;

    /**
     * Suggestion last picked from the popup.
     */
    private SearchLpResultBean selectedLp;
    /**
     * True once a suggestion has been picked; while it holds, edits to the project field start no
     * lookup.
     */
    private boolean isSure;
    /**
     * Created once here and reused for every suggestion list, so each new list first dismisses the
     * one already showing.
     */
    private PopupWindow popupWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forbidcall_manager);
        ButterKnife.bind(this);
        currentPage = 1;
        initView();
        // The list load and the status-option load run on separate threads, and their replies may
        // reach mHandler in either order.
        initData();
        initZd();
    }

    private void initView() {
        popupWindow = new PopupWindow(mContext);
        TextUtil.setEditTextInhibitInputSpace(etLpName);
        TextUtil.setEditTextInhibitInputSpace(etLdName);
        TextUtil.setEditTextInhibitInputSpace(etRoomNo);
        TextUtil.setEditTextInhibitInputSpace(etHouseNo);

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
                // Shortening the text below two characters clears isSure and hides the popup, so
                // the lookup below runs again for that text.
                if (txtChange.length() < 2) {
                    isSure = false;
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
                // Each edit made while isSure is false starts its own thread, and every reply
                // re-shows the popup, so the last reply to arrive wins.
                if (!isSure) {
                    new Thread() {
                        @Override
                        public void run() {
                            String zoneId = "";
                            // The zone restriction is sent only when the user has a non-blank zone
                            // and the build limits by zone; otherwise an empty string goes out.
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
                // Refresh starts again from page 1, which makes the handler replace sellList
                // instead of appending to it.
                currentPage = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                currentPage++;
                initData();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is shifted down by one before indexing sellList, so list
                // position 1 opens sellList element 0.
                ForbidCallHouseBean forbidCallHouseBean = sellList.get(position - 1);
                Intent intent = new Intent(mContext, HouseDetailsActivity.class);
                intent.putExtra("HOUSEID", forbidCallHouseBean.getHouseId());
                intent.putExtra("listingid", forbidCallHouseBean.getListingid());
                startActivity(intent);
            }
        });

    }

    private void showSelectLpName(final List<SearchLpResultBean> mLpNames) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // An empty result leaves nothing on screen, because any popup already showing was
        // dismissed above.
        if (mLpNames.size() > 0) {
            // Fixed popup size of 133 by 166 dp, converted to pixels for this screen.
            popupWindow.setHeight(MyUtils.dip2px(mContext, 133));
            popupWindow.setWidth(MyUtils.dip2px(mContext, 166));
            LayoutInflater inflate = LayoutInflater.from(mContext);
            View view = inflate.inflate(R.layout.lp_list, null);
            popupWindow.setContentView(view);
            ListView mLpLV = (ListView) view.findViewById(R.id.lp_list);
            mLpLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // isSure is set before setText, so the text watcher fired by setText sees it
                    // and starts no new lookup.
                    isSure = true;
                    selectedLp = mLpNames.get(position);
                    etLpName.setText(selectedLp.getLpname());
                    popupWindow.dismiss();
                }
            });

            RegistLpSearchAdapter registAdapter = new RegistLpSearchAdapter(mContext, mLpNames, "lpName");
            mLpLV.setAdapter(registAdapter);
            popupWindow.showAsDropDown(etLpName);
            popupWindow.setOutsideTouchable(true);


        }
    }

    private void initData() {
        showLoading();
        // The page is copied now so the reply carries the page that was asked for, even if
        // currentPage changes before the thread finishes.
        final int page = currentPage;
        new Thread() {
            @Override
            public void run() {
                super.run();
                // The filter fields are read on the background thread at the moment the request is
                // built.
                String lp = etLpName.getText().toString();
                String ld = etLdName.getText().toString();
                String roomNo = etRoomNo.getText().toString();
                String houseNo = etHouseNo.getText().toString();
                List<ForbidCallHouseBean> sellList = FyzbData.getInstance().getJinBoFyList(page + "", lp, ld, roomNo, houseNo, salestatusId);
                // The requested page travels in arg1 so the handler can drop replies for a page
                // that is no longer current.
                mHandler.obtainMessage(INIT_DATA, page, 0, sellList).sendToTarget();
            }
        }.start();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INIT_DATA:
                    hideLoading();
                    // Both pull indicators are stopped before the stale-page check, so they also
                    // stop when a reply is dropped.
                    listView.stopRefresh();
                    listView.stopLoadMore();
                    // Example: the user loads page 2, then searches, which sets currentPage to 1;
                    // the late page-2 reply has arg1 2, not 1, and is ignored.
                    if (msg.arg1 != currentPage) {
                        break;
                    }
                    // Page 1 builds a new adapter around the returned list, and the row-level
                    // unblock listener is attached to it again.
                    if (currentPage == 1) {
                        sellList = (List<ForbidCallHouseBean>) msg.obj;
                        forbitCallHouseAdapter = new ForbitCallHouseAdapter(mContext, sellList);
                        forbitCallHouseAdapter.setChildClickListener(onChildClickListener);
                        listView.setAdapter(forbitCallHouseAdapter);
                    } else {
                        List<ForbidCallHouseBean> temp = (List<ForbidCallHouseBean>) msg.obj;
                        // An empty later page adds nothing and only shows a toast.
                        if (temp.size() > 0) {
                            sellList.addAll(temp);
                            forbitCallHouseAdapter.notifyDataSetChanged();
                        } else {
                            showToast("没有更多了");
                        }

                    }
                    break;
                case INIT_LPNAME_WHAT:
                    // The popup is skipped once the activity is finishing, since it needs a live
                    // window to anchor to.
                    if (!isFinishing()) {
                        List<SearchLpResultBean> mLpNames = (List<SearchLpResultBean>) msg.obj;
                        showSelectLpName(mLpNames);
                    }
                    break;
                case INIT_ZD_DATA:
                    // Choosing a status stores its id, shows its name and reloads from page 1 with
                    // that filter.
                    selectTextView.setData(mContext, sellStateList, false);
                    selectTextView.setOnSelectListener(new SelectTextView.SelectListener() {
                        @Override
                        public void onTextSelect(int pos, int cpos, String id, String name) {
                            salestatusId = id;
                            selectTextView.setText(name);
                            currentPage = 1;
                            initData();
                        }
                    });
                    break;
                case CANCEL_FORBIT_CALL:
                    ResultBean resultBean = (ResultBean) msg.obj;
                    // Status "1" counts as success; the row chosen in the dialog is then removed
                    // from sellList and the list redrawn.
                    if ("1".equals(resultBean.getStatus())) {
                        sellList.remove(forbidCallHouseBean);
                        forbitCallHouseAdapter.notifyDataSetChanged();
                        showToast("操作成功");
                    } else {
                        showToast(resultBean.getMessage());
                    }
                    break;
            }
        }

    };

    private void initZd() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Loads the sale-status options for selectTextView under a fixed dictionary key.
                sellStateList = ZdData.getInstance().getZdMiniValue("90848C68CBB3424FB273AE9A6C5F6120");
                mHandler.obtainMessage(INIT_ZD_DATA, sellList).sendToTarget();
            }
        }.start();
    }

    /**
     * Sends the unblock request for the row stored in forbidCallHouseBean, and does nothing when
     * no row has been chosen.
     */
    private void delFyVideo() {
        if (forbidCallHouseBean != null) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    ResultBean resultBean = FyzbData.getInstance().updFyHmd(forbidCallHouseBean.getHouseId());
                    mHandler.obtainMessage(CANCEL_FORBIT_CALL, resultBean).sendToTarget();
                }
            }.start();
        }
    }

    @OnClick({R.id.btnBack, R.id.btnSearch, R.id.btnClear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnSearch:
                hideSoftKeyboard();
                // A new search always starts again from page 1.
                currentPage = 1;
                initData();
                break;
            case R.id.btnClear:
                hideSoftKeyboard();
                // Clear puts back the starting status with its label, empties all four fields and
                // reloads page 1.
                salestatusId = "10001";
                selectTextView.setText("在售");
                etLpName.setText("");
                etLdName.setText("");
                etRoomNo.setText("");
                etHouseNo.setText("");
                currentPage = 1;
                initData();
                break;
        }
    }

    /**
     * Given to each new adapter so a row's delete control asks for confirmation before unblocking.
     */
    ForbitCallHouseAdapter.OnChildClickListener onChildClickListener = new ForbitCallHouseAdapter.OnChildClickListener() {
        @Override
        public void onDelClick(View view, final int position) {
            HintUtils.showDialog(mContext, "确定", "取消", "温馨提示", "确定将该房源解除禁拨吗？", "", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is read from the clicked view's tag so it can be closed before
                    // the request starts.
                    AlertDialog dialog = (AlertDialog) view.getTag();
                    dialog.dismiss();
                    // The row is stored in a field so the CANCEL_FORBIT_CALL reply can remove that
                    // same object from sellList.
                    forbidCallHouseBean = sellList.get(position);
                    delFyVideo();
                }
            }, null, false, null);

        }
    };
    /**
     * Row picked for unblocking; it is set on the main thread, read by the request thread and used
     * again by the handler.
     */
    private ForbidCallHouseBean forbidCallHouseBean;
}
