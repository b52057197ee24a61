/*
 * Lists tenant review requests in one of two modes held in verifyType, "convert" or "status", and
 * lets the user approve or reject each one. onRefresh and onLoadMore pick the fetch method by that
 * mode. Each fetch sends currentPage, the phone or name filter and checkState through TourData,
 * and its success path fills the matching bean list and adapter on the shared listView. Approving
 * calls the server at once, while rejecting stores the item id in checkId, opens a popup for a
 * reason and sends it when OK is pressed. Every successful verdict reloads page 1.
 */
package com.torvetec.inside.activity.tourist;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torvetec.inside.R;
import com.torvetec.inside.adapter.TourConvertVerifyAdapter;
import com.torvetec.inside.adapter.TourIncalidCheckAdapter;
import com.torvetec.inside.base.BaseFragment;
import com.torvetec.inside.component.SelectTextView;
import com.torvetec.inside.data.TourData;
import com.torvetec.inside.data.res.TourRes;
import com.torvetec.inside.entity.TourConvertVerifyBean;
import com.torvetec.inside.entity.TourInvalidCheckBean;
import com.torvetec.inside.entity.ZdBean;
import com.torvetec.inside.login.PermitUtils;
import com.torvetec.inside.myutils.CustomPopWindow;
import com.torvetec.inside.myutils.FlyVoice;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.MathUitls;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 房客认证
 */
public class TourVerifyFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, SelectTextView.SelectListener, XListView.IXListViewListener, AdapterView.OnItemClickListener {
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.editSearch)
    EditText editSearch;
    @BindView(R.id.tvStatus)
    SelectTextView tvStatus;
    @BindView(R.id.listView)
    XListView listView;
    /**
     * Set in onCreateView and released in onDestroyView; releasing it sets the bound view fields,
     * listView included, back to null.
     */
    Unbinder unbinder;

    private View contentView;
    private CustomPopWindow noPassPopupWindow;
    private EditText edReason;

    private String verifyType = "convert"; //convert-租客认证验证  status-等级调整验证
    private List<ZdBean> zdBeanList;

    private String guestPhone = "";
    private String guestName = "";

    /**
     * Starts on the key of the 未审核 (not reviewed) entry in zdBeanList, so the first load asks only
     * for unreviewed items; btnClear restores this same key.
     */
    private String checkState = "BBA5EE6520574210B8B6EA1C941ED81E"; //审核状态

    /**
     * Kept across pages: a page-1 result replaces the contents and later pages append. The list is
     * handed to the adapter when the adapter is built.
     */
    private List<TourConvertVerifyBean> tourConvertVerifyBeanList = new ArrayList<>();
    private List<TourInvalidCheckBean> tourInvalidCheckBeanList = new ArrayList<>();
    private TourConvertVerifyAdapter tourConvertVerifyAdapter;
    private TourIncalidCheckAdapter tourIncalidCheckAdapter;

    /**
     * 1-based page index, sent to the server as a string. It is raised before a load-more and
     * stepped back when that load fails, so the next attempt asks for the same page.
     */
    private int currentPage;
    /**
     * Id of the item being rejected, set when 不通过 is chosen and read when the reason popup's OK is
     * pressed. It holds an apply id in convert mode and a check id in status mode.
     */
    private String checkId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.tour_verify_fragment, null);
        unbinder = ButterKnife.bind(this, contentView);
        initView();
        return contentView;
    }


    private void initView() {
        // Without permit 30401 the rb1 (convert) button is hidden and the mode is forced to
        // status. Permit 30402 is checked only when 30401 is held, and lacking it hides rb2 and
        // keeps convert mode. Holding both leaves both buttons and the default convert mode.
        if (!PermitUtils.checkPermit("30401")) {
            verifyType = "status";
            rb1.setVisibility(View.GONE);
        } else if (!PermitUtils.checkPermit("30402")) {
            verifyType = "convert";
            rb2.setVisibility(View.GONE);
        }
        // Each entry pairs a label with the key that onTextSelect stores in checkState and the
        // fetch methods send to the server.
        zdBeanList = new ArrayList<>();
        zdBeanList.add(new ZdBean("全部", ""));
        zdBeanList.add(new ZdBean("未审核", "BBA5EE6520574210B8B6EA1C941ED81E"));
        zdBeanList.add(new ZdBean("审核通过", "E46D6B8B9FA14C2883CA48193B7AD349"));
        zdBeanList.add(new ZdBean("审核未通过", "D8ECFAA89A6441FBB9C52D4394B671F2"));
        tvStatus.setData(mContext, zdBeanList, true);
        tvStatus.setOnSelectListener(this);

        radioGroup.setOnCheckedChangeListener(this);
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setOnItemClickListener(this);
        currentPage = 1;
        // Loads page 1 for whichever mode the permission checks above left in verifyType.
        onRefresh();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Switching tabs reloads page 1 of the new mode, while the selected status and the search
        // filters stay as they are.
        switch (checkedId) {
            case R.id.rb1:
                verifyType = "convert";
                currentPage = 1;
                getConvertVerifyList();
                break;
            case R.id.rb2:
                verifyType = "status";
                currentPage = 1;
                getInvalidCheckList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onTextSelect(int firstIndex, int secondIndex, String key, String value) {
        checkState = key;
        onRefresh();
    }


    @Override
    public void onRefresh() {
        currentPage = 1;
        if ("convert".equals(verifyType)) {
            getConvertVerifyList();
        } else {
            getInvalidCheckList();
        }
    }

    @Override
    public void onLoadMore() {
        // Raised before the fetch, e.g. from 2 to 3; if that fetch fails, its onFail brings it
        // back to 2.
        currentPage++;
        if ("convert".equals(verifyType)) {
            getConvertVerifyList();
        } else {
            getInvalidCheckList();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String houguestId;
        String tourStatus;
        if ("convert".equals(verifyType)) {
            // The click position is shifted down by one before indexing, so list position 1 reads
            // bean index 0. The list read follows verifyType, which must match the adapter the
            // list is showing.
            houguestId = tourConvertVerifyBeanList.get(position - 1).getGuestId();
            tourStatus = tourConvertVerifyBeanList.get(position - 1).getGuestCategory();
        } else {
            houguestId = tourInvalidCheckBeanList.get(position - 1).getGuestId();
            tourStatus = tourInvalidCheckBeanList.get(position - 1).getGuestCategory();
        }
        // The detail screen receives the guest id and guest category of the clicked row.
        Intent intent = new Intent(mContext, TouristDetailActivity.class);
        intent.putExtra("houguestid", houguestId);
        intent.putExtra("tourStatus", tourStatus);
        mContext.startActivity(intent);
    }

    private void stopRefreshLoad() {
        // listView is nulled when the bindings are released, so a fetch callback that arrives
        // after onDestroyView skips the stop calls.
        if (listView != null) {
            listView.stopRefresh();
            listView.stopLoadMore();
        }
    }


    /**
     * 获取待验证租客列表
     */
    private void getConvertVerifyList() {
        showLoading();
        TourData.instanceTourData().getConvertPersonalList("" + currentPage,
                guestPhone, guestName, checkState, new WebCallback<List<TourConvertVerifyBean>>() {
                    @Override
                    public void onSuccess(List<TourConvertVerifyBean> result) {
                        hideLoading();
                        stopRefreshLoad();
                        initConvertVerifyList(result);
                    }

                    @Override
                    public void onFail(String errStr) {
                        hideLoading();
                        stopRefreshLoad();
                        // Only a failed load-more (page above 1) is undone. A failed page-1 load
                        // leaves the counter at 1.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        showToast(errStr);
                    }
                });

    }

    private void initConvertVerifyList(List<TourConvertVerifyBean> tempList) {
        // Guards against results that arrive after the view was destroyed; the bean list is then
        // left unchanged.
        if (listView == null) {
            return;
        }
        if (currentPage == 1) {
            tourConvertVerifyBeanList.clear();
        }
        tourConvertVerifyBeanList.addAll(tempList);
        // The adapter and its verify listener are built once per attachment to the list; later
        // pages only call notifyDataSetChanged.
        if (tourConvertVerifyAdapter == null) {
            tourConvertVerifyAdapter = new TourConvertVerifyAdapter(mContext, tourConvertVerifyBeanList);
            listView.setAdapter(tourConvertVerifyAdapter);
            tourConvertVerifyAdapter.setOnVerifyListener(new TourConvertVerifyAdapter.OnVerifyListener() {
                @Override
                public void onVerify(TourConvertVerifyBean convertVerifyBean) {
                    HintUtils.showDialog(mContext, "通过", "不通过", "请选择", "", "",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ((AlertDialog) v.getTag()).dismiss();
                                    // Approval goes straight to the server with no further input.
                                    checkConvertPersonal(convertVerifyBean.getApplyId(), "E46D6B8B9FA14C2883CA48193B7AD349", "");
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ((AlertDialog) v.getTag()).dismiss();
                                    // checkId must be set before the popup opens, because the
                                    // popup's OK handler reads it to know which item to reject.
                                    checkId = convertVerifyBean.getApplyId();
                                    showNoPassView();
                                }
                            }, false, null, true, null);
                }
            });
            // Nulling the other mode's adapter makes that mode's next load build a fresh adapter
            // and attach it to the list, instead of notifying an adapter the list no longer shows.
            tourIncalidCheckAdapter = null;
        }
        tourConvertVerifyAdapter.notifyDataSetChanged();
    }


    /**
     * 获取待等级调整审核列表
     */
    private void getInvalidCheckList() {
        showLoading();
        TourData.instanceTourData().getInvalidCheckList("" + currentPage, guestPhone,
                guestName, checkState, new WebCallback<TourRes.TouInvalidCheckData>() {
                    @Override
                    public void onSuccess(TourRes.TouInvalidCheckData result) {
                        hideLoading();
                        stopRefreshLoad();
                        // The status-mode response is wrapped, and its kylist holds the rows.
                        initInvalidCheckList(result.getKylist());
                    }

                    @Override
                    public void onFail(String errStr) {
                        hideLoading();
                        stopRefreshLoad();
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        showToast(errStr);
                    }
                });

    }

    private void initInvalidCheckList(List<TourInvalidCheckBean> list) {
        if (listView == null) {
            return;
        }
        if (currentPage == 1) {
            tourInvalidCheckBeanList.clear();
        }
        tourInvalidCheckBeanList.addAll(list);
        if (tourIncalidCheckAdapter == null) {
            tourIncalidCheckAdapter = new TourIncalidCheckAdapter(mContext, tourInvalidCheckBeanList);
            listView.setAdapter(tourIncalidCheckAdapter);
            tourIncalidCheckAdapter.setOnVerifyListener(new TourIncalidCheckAdapter.OnVerifyListener() {
                @Override
                public void onVerify(TourInvalidCheckBean convertVerifyBean) {
                    HintUtils.showDialog(mContext, "通过", "不通过", "请选择", "", "",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ((AlertDialog) v.getTag()).dismiss();
                                    updInvalidCheckResult(convertVerifyBean.getCheckId(), "E46D6B8B9FA14C2883CA48193B7AD349", "");
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ((AlertDialog) v.getTag()).dismiss();
                                    checkId = convertVerifyBean.getCheckId();
                                    showNoPassView();
                                }
                            }, false, null, true, null);
                }
            });
            // Same switch as in initConvertVerifyList: the convert adapter is rebuilt and
            // reattached when that mode next loads.
            tourConvertVerifyAdapter = null;
        }
        tourIncalidCheckAdapter.notifyDataSetChanged();

    }

    @OnClick({R.id.btnSearch, R.id.btnClear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSearch:
                String searchStr = editSearch.getText().toString();
                // Text that isMobileNO accepts is sent as the phone filter with the name cleared.
                // Any other text, blank included, is sent as the name, so the two filters are
                // never both set.
                if (MathUitls.isMobileNO(searchStr)) {
                    guestPhone = searchStr;
                    guestName = "";
                } else {
                    guestPhone = "";
                    guestName = searchStr;
                }

                onRefresh();
                break;
            case R.id.btnClear:
                editSearch.setText("");
                guestPhone = "";
                guestName = "";

                // Puts the status filter back to the not-reviewed key the field starts with, then
                // reloads page 1.
                tvStatus.clear();
                tvStatus.setText("未审核");
                checkState = "BBA5EE6520574210B8B6EA1C941ED81E";
                onRefresh();
                break;
        }
    }

    /**
     * 显示不通过原因input
     */
    private void showNoPassView() {
        // Each call builds a new popup centred over contentView and replaces the earlier
        // reference, so dismiss acts on the latest one.
        noPassPopupWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(R.layout.verify_view_no_pass)
                .create()
                .showAtLocation(contentView, Gravity.CENTER, 0, 0);
        edReason = (EditText) noPassPopupWindow.find(R.id.edReason);
        // Lets the voice input opened by btnSound write into the reason field.
        FlyVoice.getInstance(mContext).bindEditText(edReason);
        noPassPopupWindow.find(R.id.btnCloseNoPass).setOnClickListener(onClickListener);
        noPassPopupWindow.find(R.id.btnSound).setOnClickListener(onClickListener);
        noPassPopupWindow.find(R.id.btnCancel).setOnClickListener(onClickListener);
        noPassPopupWindow.find(R.id.btnOk).setOnClickListener(onClickListener);
    }

    /**
     * Shared by the popup's four buttons and told apart by view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnSound:
                    //语音输入
                    FlyVoice.getInstance(mContext).show();
                    break;
                case R.id.btnCancel:
                case R.id.btnCloseNoPass:
                    if (noPassPopupWindow != null) {
                        noPassPopupWindow.dismiss();
                    }
                    break;
                case R.id.btnOk:
                    String reason = edReason.getText().toString();
                    // An empty reason shows a hint, keeps the popup open and sends nothing.
                    if (StringUtils.isEmpty(reason)) {
                        showToast("请填写不通过理由");
                        return;
                    }
                    if (noPassPopupWindow != null) {
                        noPassPopupWindow.dismiss();
                    }
                    // verifyType at the moment OK is pressed picks the server call, with checkId
                    // as the item id.
                    if ("convert".equals(verifyType)) {
                        checkConvertPersonal(checkId, "D8ECFAA89A6441FBB9C52D4394B671F2", reason);
                    } else {
                        updInvalidCheckResult(checkId, "D8ECFAA89A6441FBB9C52D4394B671F2", reason);
                    }
                    break;
            }
        }
    };

    /**
     * 租客认证验证
     */
    private void checkConvertPersonal(String applyId, String checkResult, String nopassReason) {
        // On success page 1 is reloaded so the reviewed item shows its new state; on failure only
        // the error text is shown and the list is left as it is.
        showLoading();
        TourData.instanceTourData().checkConvertPersonal(applyId, checkResult, nopassReason, new WebCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                hideLoading();
                showToast("操作成功");
                onRefresh();
            }

            @Override
            public void onFail(String errStr) {
                hideLoading();
                showToast(errStr);
            }
        });
    }

    /**
     * 等级调整审核
     */
    private void updInvalidCheckResult(String checkId, String checkResult, String nopassReason) {
        showLoading();
        TourData.instanceTourData().updInvalidCheckResult(checkId, checkResult, nopassReason, new WebCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                hideLoading();
                showToast("操作成功");
                onRefresh();
            }

            @Override
            public void onFail(String errStr) {
                hideLoading();
                showToast(errStr);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The adapters belong to the list view being destroyed. Clearing them makes the next
        // onCreateView build new ones for the new list.
        tourConvertVerifyAdapter = null;
        tourIncalidCheckAdapter = null;
    }
}
