/*
 * Shows a paged list of pending approval items for one workflow step and lets the user open an
 * item's detail popup, then approve or reject it. The step number, parsed in setFenyongGs, decides
 * four things: the data source, the popup layout, how the popup is filled and which submit call is
 * made. Every network call runs on a new worker thread and hands its result to mHandler with a
 * message code, so list, popup and dialog updates happen in handleMessage. getVerifyInfo stores
 * the chosen item in verifyBean and its details in verifyInfoBean. The popup, the history link and
 * the final submit all read those two fields, so an item must be opened before it can be approved
 * or rejected.
 */
package com.torvetec.inside.activity.my.businessverify;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.ZlpDetailActivity;
import com.torvetec.inside.activity.house.HouseDetailsActivity;
import com.torvetec.inside.activity.rent.RentalDetailActivity;
import com.torvetec.inside.activity.tools.WebViewActivity;
import com.torvetec.inside.adapter.SntpRecyclerAdapter;
import com.torvetec.inside.adapter.VerifyItemAdapter;
import com.torvetec.inside.base.BaseFragment;
import com.torvetec.inside.component.Mp3Player;
import com.torvetec.inside.component.VideoPlayerActivity;
import com.torvetec.inside.data.DividData;
import com.torvetec.inside.data.FyData;
import com.torvetec.inside.data.ZdData;
import com.torvetec.inside.data.ZlpData;
import com.torvetec.inside.entity.FenYongGsBean;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.VerifyBean;
import com.torvetec.inside.entity.VerifyInfoBean;
import com.torvetec.inside.entity.ZiDianEntity;
import com.torvetec.inside.entity.ZlpStateBean;
import com.torvetec.inside.myutils.CustomPopWindow;
import com.torvetec.inside.myutils.FlyVoice;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.ImgLoader;
import com.torvetec.inside.myutils.ImgUtils;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.myutils.ZiDianUtils;
import com.torvetec.inside.utils.ConnectUrl;
import com.torvetec.inside.utils.MyUtils;
import com.torvetec.inside.widget.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 分佣审核列表
 *
 */
public class VerifyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener, OnClickListener{
    /**
     * Root view, inflated once in onCreateView and reused on later calls; every popup is shown
     * against it.
     */
    private View contentView;
    private RefreshLayout refreshLayout;
    private ListView list;
    /**
     * Set by setUserVisibleHint; setDept only reloads while it is true.
     */
    protected boolean isVisible;

    /**
     * Step number from setFenyongGs. Steps 1 to 13 use DividData for list, details and submit; 14
     * uses FyData for all three. Steps 15 and 16 use FyData for list and submit but build details
     * from the list item. Zero or less disables loading.
     */
    private int shareStep; //分佣步骤

    private FenYongGsBean fenYongGsBean;
    /**
     * Current rows; replaced on full load and refresh, appended to on load-more, and indexed
     * directly by the item click position.
     */
    private List<VerifyBean> verifyBeanList;
    /**
     * Item whose details were last requested; used by the submit call, the history link and the
     * removal after a successful result.
     */
    private VerifyBean verifyBean;
    private CustomPopWindow verifyPopupWindow, noPassPopupWindow;
    /**
     * Details of verifyBean, written on a worker thread in getVerifyInfo and read by the popup
     * code once INIT_INFO arrives.
     */
    private VerifyInfoBean verifyInfoBean;
    private VerifyItemAdapter verifyItemAdapter;

    /**
     * Reject-reason input of the no-pass popup; set only once showNoPassView has run, and read by
     * updateVerifyInfo when rejecting.
     */
    private EditText edReason;
    /**
     * One-based page index; reset to 1 for every full load and refresh, incremented before each
     * load-more.
     */
    private int currentPage;
    /**
     * Message codes for mHandler. The code passed to initDataVerify decides how its result list is
     * applied: replace, stop the refresh spinner and replace, or append.
     */
    private static final int INIT_DATA = 0, REFRESH_DATA = 1, LOAD_DATA = 2, INIT_INFO = 3, INIT_DECORATION = 4, VERIFY_RESULT = 5; //item数据加载，更多数据加载, 基本信息加载
    /**
     * Result codes of getZlpInfo: MUTIL when the item's house type holds a comma and the user must
     * pick sale or rent, SINGLE when one type decides the target.
     */
    private static final int INIT_ZLP_INFO_MUTIL = 6, INIT_ZLP_INFO_SINGLE = 7; //获取钥匙资料派的单或多分销方式


    /**
     * Must be called before the page becomes visible, because shareStep is parsed here.
     * Integer.parseInt throws NumberFormatException when the parent number is not an integer.
     * Returns this so it can be chained after construction.
     */
    public VerifyFragment setFenyongGs(FenYongGsBean fenYongGsBean) {
        this.fenYongGsBean = fenYongGsBean;
        shareStep = Integer.parseInt(fenYongGsBean.getParentNo());
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating only once keeps the list, its adapter and its listeners when the view is
        // requested again.
        if(contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_verify, container, false);
            refreshLayout = (RefreshLayout) contentView.findViewById(R.id.refreshLayout);
            list = (ListView) contentView.findViewById(R.id.list);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes verifyBeanList directly, so a load must already have
                    // filled it.
                    VerifyBean bean = verifyBeanList.get(position);
                    // Steps 5 and 14 always open ZlpDetailActivity by estate house id, whatever
                    // the house type.
                    if(shareStep == 5 || shareStep == 14) {
                        Intent intent = new Intent(mContext, ZlpDetailActivity.class);
                        intent.putExtra("estateHouseId", bean.getEstateHouseId());
                        mContext.startActivity(intent);
                    } else if(shareStep == 2) {
                        //时效确认，房源类型发生变化才需要调用钥匙资料保接口获取
                        if(bean.getHouseType().equals(bean.getSourceHouseTypeId())){
                            // Source and current house type match: open the detail directly, "r"
                            // to the rent screen and "s" to the sale screen.
                            if("r".equals(bean.getHouseType())) {
                                jumpRent(bean.getHouseId(), bean.getHouseNo());
                            } else if("s".equals(bean.getHouseType())) {
                                jumpSell(bean.getHouseId(), bean.getHouseNo());
                            }
                        } else {
                            // Types differ: the per-type house ids are first fetched on a worker
                            // thread, and the jump happens later from mHandler.
                            getZlpInfo(bean);
                        }
                    } else {
                        // Any other step opens the rent or sale detail by the item's own house
                        // type; other type values open nothing.
                        if("r".equals(bean.getHouseType())) {
                            jumpRent(bean.getHouseId(), bean.getHouseNo());
                        } else if("s".equals(bean.getHouseType())) {
                            jumpSell(bean.getHouseId(), bean.getHouseNo());
                        }
                    }
                }
            });
            // Refresh and load-more listeners are attached only here, inside the one-time
            // inflation.
            initView();
        }

        return contentView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the page becomes visible it reloads from page 1, so returning to the tab shows
        // fresh data.
        super.setUserVisibleHint(isVisibleToUser);
        if(getUserVisibleHint()) {
            isVisible = true;
            currentPage = 1;
            initDataVerify(INIT_DATA);
        } else {
            isVisible = false;
        }
    }

    /**
     * Written by getZlpInfo's worker thread before it posts its message, then read in
     * handleMessage when jumping to the sale or rent detail.
     */
    private String houseIdS = "", houseIdR = "", houseNo = "";
    private void getZlpInfo(VerifyBean verifyBean) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Example: states [{"s", id A}, {"r", id B}] set houseIdS to A and houseIdR to B.
                // If a type appears twice, the later entry wins.
                List<ZlpStateBean> list = ZlpData.getInstance().getZlpTypeState(verifyBean.getEstateHouseId());
                houseNo = verifyBean.getHouseNo();
                for(int i = 0 ; i < list.size(); i++) {
                    if("s".equals(list.get(i).getHouseTypeId())) {
                        houseIdS = list.get(i).getHouseId();
                    } else if("r".equals(list.get(i).getHouseTypeId())) {
                        houseIdR = list.get(i).getHouseId();
                    }
                }

                // A house type with a comma, such as "s,r", lets the user choose. A single type is
                // sent as the message object and decides the jump alone.
                if(verifyBean.getHouseType().contains(",")) {
                    mHandler.sendEmptyMessage(INIT_ZLP_INFO_MUTIL);
                } else {
                    mHandler.obtainMessage(INIT_ZLP_INFO_SINGLE, verifyBean.getHouseType()).sendToTarget();
                }
            }
        }.start();
    }

    //跳转到二手房房源详情
    private void jumpSell(String id, String houseNo) {
        Intent intent = new Intent(mContext, HouseDetailsActivity.class);
        intent.putExtra("HOUSEID", id);
        intent.putExtra("listingid", houseNo);
        intent.putExtra("isCheck", true);
        // Started through mContext with no result expected, unlike jumpRent.
        mContext.startActivity(intent);
    }

    //跳转到租房房源详情
    private void jumpRent(String id, String houseNo) {
        Intent intent = new Intent(mContext, RentalDetailActivity.class);
        intent.putExtra("HOUSEID", id);
        intent.putExtra("houseNo", houseNo);
        intent.putExtra("isCheck", true);
        // Started through the fragment with request code 100, so any result is delivered to this
        // fragment rather than only to the host activity.
        startActivityForResult(intent, 100);
    }

    private void initView() {
        // The fragment itself handles pull-to-refresh (onRefresh) and load-more (onLoad).
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);
    }

    /**
     * Unit price bounds used by checkPrice. They stay 0.00 until setPriceRange is called; until
     * then any positive unit price is outside the range and triggers the confirm dialog.
     */
    private double maxPrice = 0.00; //最高单价
    private double minPrice = 0.00; //最低单价
    private double maxRent = 0.00; //最高租金单价
    private double minRent = 0.00; //最低租金单价
    /**
     * 获取分用公司审核列表数据
     */
    private void initDataVerify(final int what) {
        // Nothing is loaded until setFenyongGs has given a positive step.
        if(shareStep > 0) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    List<VerifyBean> list = new ArrayList<>();
                    // Steps 1 to 13 are listed by DividData and higher steps by FyData; both take
                    // the current page and the department filter.
                    if(shareStep <= 13) {
                        list = DividData.getInstance().getDivideAuditList(shareStep, currentPage, deptId);
                    } else {
                        list = FyData.getInstance().getApplyList(shareStep, currentPage, deptId);
                    }
                    // The caller's code (INIT_DATA, REFRESH_DATA or LOAD_DATA) travels with the
                    // list so handleMessage knows whether to replace or append.
                    mHandler.obtainMessage(what, list).sendToTarget();
                }
            }.start();
        }
    }

    /**
     * Department filter for list queries; empty until setDept is called.
     */
    private String deptId = "";
    public void setDept(String deptId) {
        this.deptId = deptId;
        // While hidden, the new department is only stored; the next load started by
        // setUserVisibleHint uses it.
        if(isVisible) {
            currentPage = 1;
            initDataVerify(INIT_DATA);
        }
    }

    /**
     * Bounds are only stored here; they take effect at the next step-2 approve through checkPrice.
     */
    public void setPriceRange(double minPrice, double maxPrice, double minRent, double maxRent) {
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.minRent = minRent;
        this.maxRent = maxRent;
    }

    /**
     * 获取审核基本信息数据
     * @param verifyBean
     */
    private void getVerifyInfo(final VerifyBean verifyBean) {
        // Ignores taps while an earlier detail fetch is still showing the loading indicator, so
        // verifyBean is not replaced under a running request.
        if(isLoading()) {
            return;
        }
        showLoading();
        // Stored before the worker starts so the popup, the history link and the submit all refer
        // to this item.
        this.verifyBean = verifyBean;
        new Thread() {
            @Override
            public void run() {
                super.run();
                // The fragment's shareStep picks the source, but DividData receives the item's own
                // step and workflow id. Step 14 asks FyData by the item's id.
                if(shareStep <= 13) {
                    verifyInfoBean = DividData.getInstance().getVerifyInfo(verifyBean.getShareStep(), verifyBean.getShareWfId());
                    mHandler.obtainMessage(INIT_INFO).sendToTarget();
                } else if(shareStep == 14) {
                    verifyInfoBean = FyData.getInstance().getCallRightApplyInfo(verifyBean.getId());
                    mHandler.obtainMessage(INIT_INFO).sendToTarget();
                } else if(shareStep == 15) {
                    // Step 15 makes no request: the detail is built from the item's follow-up
                    // comments plus record address, create time and user name.
                    verifyInfoBean = new VerifyInfoBean(verifyBean.getFollowupcomments());
                    verifyInfoBean.setDh(new VerifyInfoBean.DhBean(verifyBean.getRecordaddress(), verifyBean.getCreatetime(), verifyBean.getUserName(), 0));
                    mHandler.obtainMessage(INIT_INFO).sendToTarget();
                } else if(shareStep == 16) {
                    // With a new phone the text is "增加号码(" plus the number as masked by
                    // MyUtils.getHideNumber plus ")". Otherwise the invalid phone is used the same
                    // way with "无效号码".
                    String info = StringUtils.isNotEmpty(verifyBean.getNewPhone())
                            ? "增加号码(" + MyUtils.getHideNumber(verifyBean.getNewPhone(), true) + ")"
                            : "无效号码(" + MyUtils.getHideNumber(verifyBean.getInvalidPhone(), true) + ")";
                    verifyInfoBean = new VerifyInfoBean(info);
                    verifyInfoBean.setDh(new VerifyInfoBean.DhBean(verifyBean.getRecordaddress(), verifyBean.getSubmitTime(), verifyBean.getLpname(), 0));
                    // Each branch posts INIT_INFO, which hides the loading indicator; for a step
                    // above 16 no message is posted.
                    mHandler.obtainMessage(INIT_INFO).sendToTarget();
                }
            }
        }.start();
    }

    private void showVerifyView() {
        // The popup is inflated and shown first, so every find below looks into the layout chosen
        // for this step.
        initVerifyPopWindow();
        switch (shareStep) {
            case 1: //钥匙资料派
                TextView tvName = (TextView) verifyPopupWindow.find(R.id.tv_name);
                TextView tvPhone = (TextView) verifyPopupWindow.find(R.id.tv_phone);
                tvName.setText(verifyInfoBean.getSubmit().getHomeOwnersName());
                tvPhone.setText(verifyInfoBean.getSubmit().getNewContact());
                break;
            case 2: //时效确认
                TextView tvStatus = (TextView) verifyPopupWindow.find(R.id.tvStatus);
                if(verifyInfoBean.getSubmit() != null) {
                    // ZiDianUtils turns the status code into display text; nothing is set when
                    // there is no submit record.
                    tvStatus.setText(ZiDianUtils.getInstance().getHouseStatus(verifyInfoBean.getSubmit().getHouseStatus()));
                }
                break;
            case 3: //实拍实勘
                RecyclerView oldRecyclerView = (RecyclerView) verifyPopupWindow.find(R.id.oldRecyclerView);
                oldRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                RecyclerView newRecyclerView = (RecyclerView) verifyPopupWindow.find(R.id.newRecyclerView);
                newRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                // Each picture address is replaced in place with its token URL, so the adapters
                // and the enlarge handlers below read the tokenised address.
                for(int i = 0 ; i < verifyInfoBean.getOldPic().size(); i++) {
                    verifyInfoBean.getOldPic().get(i).setWaterPicAddress(MyUtils.getTokenUrl(verifyInfoBean.getOldPic().get(i).getWaterPicAddress()));
                }
                for(int i = 0 ; i < verifyInfoBean.getNewPic().size(); i++) {
                    verifyInfoBean.getNewPic().get(i).setWaterPicAddress(MyUtils.getTokenUrl(verifyInfoBean.getNewPic().get(i).getWaterPicAddress()));
                }
                // The old set gets false and the new set gets true as the adapter flag; each
                // adapter gets its own picture list.
                SntpRecyclerAdapter oldAdapter = new SntpRecyclerAdapter(mContext, verifyInfoBean.getOldPic(), false);
                SntpRecyclerAdapter newAdapter = new SntpRecyclerAdapter(mContext, verifyInfoBean.getNewPic(), true);
                oldRecyclerView.setAdapter(oldAdapter);
                newRecyclerView.setAdapter(newAdapter);
                oldAdapter.setOnSntpListener(new SntpRecyclerAdapter.OnSntpListener() {
                    @Override
                    public void onReview(int position) {
                        // The URL list is built at tap time and the viewer opens at the tapped
                        // position. For example, tapping the third old picture opens index 2 of
                        // all old pictures.
                        List<String> oldUrls = new ArrayList<>();
                        for(int i = 0; i < verifyInfoBean.getOldPic().size(); i++) {
                            oldUrls.add(verifyInfoBean.getOldPic().get(i).getWaterPicAddress());
                        }
                        ImgUtils.enlargeImage(getActivity(), oldUrls, position, false);
                    }
                });
                newAdapter.setOnSntpListener(new SntpRecyclerAdapter.OnSntpListener() {
                    @Override
                    public void onReview(int position) {
                        List<String> newUrls = new ArrayList<>();
                        for(int i = 0; i < verifyInfoBean.getNewPic().size(); i++) {
                            newUrls.add(verifyInfoBean.getNewPic().get(i).getWaterPicAddress());
                        }
                        ImgUtils.enlargeImage(getActivity(), newUrls, position, false);
                    }
                });
                TextView tvHouseDesc1 = (TextView) verifyPopupWindow.find(R.id.tvHouseDesc1);
                TextView tvHouseDesc2 = (TextView) verifyPopupWindow.find(R.id.tvHouseDesc2);
                TextView tvPicDesc = (TextView) verifyPopupWindow.find(R.id.tvPicDesc);
                TextView tvHedan = (TextView) verifyPopupWindow.find(R.id.tvHedan);
                tvHouseDesc1.setText("");
                tvHouseDesc2.setText("");
                tvPicDesc.setText(verifyInfoBean.getTpInfo().getRemarks());

                // Example: two entries give "A 60%, B 40%", joined with comma and space by
                // commons-lang StringUtils. With no entries, the user name and department from the
                // picture info are shown instead.
                if(verifyInfoBean.getHedan() != null && verifyInfoBean.getHedan().size() > 0) {
                    List<String> list = new ArrayList<>();
                    for(int i = 0; i < verifyInfoBean.getHedan().size(); i++) {
                        list.add(verifyInfoBean.getHedan().get(i).getUserName() + " " + verifyInfoBean.getHedan().get(i).getRatio() + "%");
                    }
                    tvHedan.setText(org.apache.commons.lang.StringUtils.join(list, ", "));
                } else {
                    tvHedan.setText(verifyInfoBean.getTpInfo().getCommUserName() + " " +verifyInfoBean.getTpInfo().getDeptName());
                }
                // Decoration options load asynchronously; the radio group is filled when
                // INIT_DECORATION arrives.
                initDecoration();
                break;
            case 4: //户型图
                ImageView imgOld = (ImageView) verifyPopupWindow.find(R.id.imgOld);
                ImageView imgNew = (ImageView) verifyPopupWindow.find(R.id.imgNew);
                TextView tvReason = (TextView) verifyPopupWindow.find(R.id.tvReason);

                // The reason comes only from the new floor plan; it is cleared when absent so no
                // earlier text remains.
                if(verifyInfoBean.getNewHXT() != null && StringUtils.isNotEmpty(verifyInfoBean.getNewHXT().getReason())) {
                    tvReason.setText(verifyInfoBean.getNewHXT().getReason());
                } else {
                    tvReason.setText("");
                }

                if(verifyInfoBean.getOldHXT() != null) {
                    // The token URL is stored back into the bean so the click handler below
                    // enlarges the same URL that was loaded.
                    verifyInfoBean.getOldHXT().setWaterPicAddress(MyUtils.getTokenUrl(verifyInfoBean.getOldHXT().getWaterPicAddress()));
                    ImgLoader.loadImage(mContext, verifyInfoBean.getOldHXT().getWaterPicAddress(), imgOld);
                }
                if(verifyInfoBean.getNewHXT() != null) {
                    verifyInfoBean.getNewHXT().setWaterPicAddress(MyUtils.getTokenUrl(verifyInfoBean.getNewHXT().getWaterPicAddress()));
                    ImgLoader.loadImage(mContext, verifyInfoBean.getNewHXT().getWaterPicAddress(), imgNew);
                }
                // Click-to-enlarge is attached only when an address exists.
                if(verifyInfoBean.getOldHXT() != null && StringUtils.isNotEmpty(verifyInfoBean.getOldHXT().getWaterPicAddress())) {
                    imgOld.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImgUtils.enlargeImage(getActivity(), verifyInfoBean.getOldHXT().getWaterPicAddress());
                        }
                    });
                }
                if(verifyInfoBean.getNewHXT() != null && StringUtils.isNotEmpty(verifyInfoBean.getNewHXT().getWaterPicAddress())) {
                    imgNew.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImgUtils.enlargeImage(getActivity(), verifyInfoBean.getNewHXT().getWaterPicAddress());
                        }
                    });
                }
                break;
            case 5: //问题催售
            case 7: //委托车售
                // Steps 5 and 7 share one layout and both show the feedback title and content.
                TextView tvDescInfo = (TextView) verifyPopupWindow.find(R.id.tvDescInfo);
                EditText etReason = (EditText) verifyPopupWindow.find(R.id.edReason);
                tvDescInfo.setText(verifyInfoBean.getFk().getFeedbackTitle());
                etReason.setText(verifyInfoBean.getFk().getFeedbackContent());
                break;
            case 6: //维护费用
                // The old maintenance block is made visible only when the old record has a
                // creator; otherwise it keeps the layout's own visibility.
                if(StringUtils.isNotEmpty(verifyInfoBean.getOldwh().getCreateuser())) {
                    LinearLayout llOld = (LinearLayout) verifyPopupWindow.find(R.id.llOld);
                    TextView tvHouseDescOld = (TextView) verifyPopupWindow.find(R.id.tvHouseDescOld);
                    TextView tvUserNameOld = (TextView) verifyPopupWindow.find(R.id.tvUserNameOld);
                    llOld.setVisibility(View.VISIBLE);
                    tvHouseDescOld.setText(verifyInfoBean.getOldwh().getHouseDesc());
                    tvUserNameOld.setText(verifyInfoBean.getOldwh().getUserName());
                }

                TextView tvHouseDesc = (TextView) verifyPopupWindow.find(R.id.tvHouseDesc);
                TextView tvUserName = (TextView) verifyPopupWindow.find(R.id.tvUserName);
                tvUserName.setText(verifyInfoBean.getWh().getUserName());
                tvHouseDesc.setText(verifyInfoBean.getWh().getHouseDesc());

                break;
            case 8:  //营销议价
                TextView tvPrice1 = (TextView) verifyPopupWindow.find(R.id.tvPrice1);
                TextView tvPrice2 = (TextView) verifyPopupWindow.find(R.id.tvPrice2);
                TextView tvPrice3 = (TextView) verifyPopupWindow.find(R.id.tvPrice3);
                TextView tvReason2 = (TextView) verifyPopupWindow.find(R.id.tvReason);
                // Total price is shown as is, the bargain with the fee method in brackets, and the
                // ratio with a percent sign (30 becomes "30%").
                tvPrice1.setText(verifyInfoBean.getYj().getTotalprice() + "");
                tvPrice2.setText(verifyInfoBean.getYj().getBargain() + "(" + verifyInfoBean.getYj().getFeeMethodName() + ")");
                tvPrice3.setText(verifyInfoBean.getYj().getRatio() + "%");
                // The reason row is hidden when empty so the popup shows no blank row.
                if(StringUtils.isNotEmpty(verifyInfoBean.getYj().getBargainReason())) {
                    tvReason2.setVisibility(View.VISIBLE);
                    tvReason2.setText(verifyInfoBean.getYj().getBargainReason());
                } else {
                    tvReason2.setVisibility(View.GONE);
                }
                break;
            case 9: //视频
                ImageView imgOld2 = (ImageView) verifyPopupWindow.find(R.id.imgOld);
                ImageView imgNew2 = (ImageView) verifyPopupWindow.find(R.id.imgNew);
                // Covers load only when a path exists. The click handlers are always attached and
                // check again, showing "暂无视频" when there is nothing to play.
                if(verifyInfoBean.getOldVideo() != null && StringUtils.isNotEmpty(verifyInfoBean.getOldVideo().getVideoPath())) {
                    ImgLoader.loadVideoCover(mContext, verifyInfoBean.getOldVideo().getFormatVideoPath(), imgOld2);
                }
                if(verifyInfoBean.getNewVideo() != null && StringUtils.isNotEmpty(verifyInfoBean.getNewVideo().getVideoPath())) {
                    ImgLoader.loadVideoCover(mContext, verifyInfoBean.getNewVideo().getFormatVideoPath(), imgNew2);
                }
                imgOld2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(verifyInfoBean.getOldVideo() == null || !StringUtils.isNotEmpty(verifyInfoBean.getOldVideo().getVideoPath())) {
                            showToast("暂无视频");
                            return;
                        }
                        startActivity(new Intent(mContext, VideoPlayerActivity.class)
                                .putExtra("path", verifyInfoBean.getOldVideo().getFormatVideoPath()));
                    }
                });
                imgNew2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(verifyInfoBean.getNewVideo() == null || !StringUtils.isNotEmpty(verifyInfoBean.getNewVideo().getVideoPath())) {
                            showToast("暂无视频");
                            return;
                        }
                        startActivity(new Intent(mContext, VideoPlayerActivity.class)
                                .putExtra("path", verifyInfoBean.getNewVideo().getFormatVideoPath()));
                    }
                });

                break;
            case 10: //品推问题
                TextView tvQzbh = (TextView) verifyPopupWindow.find(R.id.tvQzbh);
                TextView tvFzxm = (TextView) verifyPopupWindow.find(R.id.tvFzxm);
                // Description and name are filled only together, when the new record has a
                // description.
                if(verifyInfoBean.getNewExclusive() != null && StringUtils.isNotEmpty(verifyInfoBean.getNewExclusive().getApplyDescribe())) {
                    tvQzbh.setText(verifyInfoBean.getNewExclusive().getApplyDescribe());
                    tvFzxm.setText(verifyInfoBean.getNewExclusive().getFzxm());
                }
                ImageView imgOld3 = (ImageView) verifyPopupWindow.find(R.id.imgOld);
                ImageView imgNew3 = (ImageView) verifyPopupWindow.find(R.id.imgNew);
                if(verifyInfoBean.getOldExclusive() != null && StringUtils.isNotEmpty(verifyInfoBean.getOldExclusive().getExclusivepic())) {
                    // The thumbnail loads the token URL, while the enlarge handler prefixes
                    // ConnectUrl.mainServer to the raw path.
                    ImgLoader.loadImage(mContext, MyUtils.getTokenUrl(verifyInfoBean.getOldExclusive().getExclusivepic()), imgOld3);
                    imgOld3.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImgUtils.enlargeImage(getActivity(), ConnectUrl.mainServer +verifyInfoBean.getOldExclusive().getExclusivepic());
                        }
                    });
                }
                if(verifyInfoBean.getNewExclusive() != null && StringUtils.isNotEmpty(verifyInfoBean.getNewExclusive().getExclusivepic())) {
                    ImgLoader.loadImage(mContext, MyUtils.getTokenUrl(verifyInfoBean.getNewExclusive().getExclusivepic()), imgNew3);
                    imgNew3.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImgUtils.enlargeImage(getActivity(), ConnectUrl.mainServer +verifyInfoBean.getNewExclusive().getExclusivepic());
                        }
                    });
                }
                break;
            case 11: //VR配图
                TextView tvRemark2 = (TextView) verifyPopupWindow.find(R.id.tvRemark);
                Button btnLookVr = (Button) verifyPopupWindow.find(R.id.btnLookVr);
                // The VR button is shown only when a link exists; it opens the link in
                // WebViewActivity with a fade transition.
                if(verifyInfoBean.getVr() != null && StringUtils.isNotEmpty(verifyInfoBean.getVr().getApplyPath())) {
                    btnLookVr.setVisibility(View.VISIBLE);
                    btnLookVr.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, WebViewActivity.class);
                            intent.putExtra("url", verifyInfoBean.getVr().getApplyPath());
                            mContext.startActivity(intent);
                            mContext.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        }
                    });
                }
                if(verifyInfoBean.getVr() != null && StringUtils.isNotEmpty(verifyInfoBean.getVr().getApplyDescribe())) {
                    tvRemark2.setText(verifyInfoBean.getVr().getApplyDescribe());
                }
                break;
            case  12: //3D带看
                TextView tvRemark3 = (TextView) verifyPopupWindow.find(R.id.tvRemark);
                if(verifyInfoBean.getSd() != null && StringUtils.isNotEmpty(verifyInfoBean.getSd().getApplyDescribe())) {
                    tvRemark3.setText(verifyInfoBean.getSd().getApplyDescribe());
                }
                break;
            case 13: //维护变更
                LinearLayout llOldRemark = (LinearLayout) verifyPopupWindow.find(R.id.llOldRemark);
                TextView tvRemarkOld = (TextView) verifyPopupWindow.find(R.id.tvRemarkOld);
                TextView tvRemark4 = (TextView) verifyPopupWindow.find(R.id.tvRemark);
                if(verifyInfoBean.getRemark() != null && StringUtils.isNotEmpty(verifyInfoBean.getRemark().getApplyDescribe())) {
                    tvRemark4.setText(verifyInfoBean.getRemark().getApplyDescribe());
                }
                // The old remark row is explicitly shown or hidden, so its state depends only on
                // this item.
                if(StringUtils.isNotEmpty(verifyInfoBean.getOldRemark())) {
                    llOldRemark.setVisibility(View.VISIBLE);
                    tvRemarkOld.setText(verifyInfoBean.getOldRemark());
                } else {
                    llOldRemark.setVisibility(View.GONE);
                }
                break;
            case 14: //报黑申请
            case 15: //跟进审核
            case 16: //电话增减
                // Steps 14, 15 and 16 share one text field filled from getApplyReason(); for 15
                // and 16 the bean is the one built in getVerifyInfo.
                TextView tvContent = (TextView) verifyPopupWindow.find(R.id.tvContent);
                tvContent.setText(verifyInfoBean.getApplyReason());
                break;
            default: break;
        }
    }

    private void initVerifyPopWindow() {
        // Stays null for a step outside 1 to 16; then no popup is created and verifyPopupWindow
        // keeps its previous value.
        View view = null;
        switch (shareStep) {
            case 1: //钥匙资料派配置文件
                view = LayoutInflater.from(mContext).inflate(R.layout.verify_view_zlp, null);
                break;
            case 2: //时效确认配置文件
                view = LayoutInflater.from(mContext).inflate(R.layout.verify_view_yxqr, null);
                break;
            case 3: //实拍实勘配置文件
                view = LayoutInflater.from(mContext).inflate(R.layout.verify_view_sntp, null);
                break;
            case 4: //户型图配置文件
                view = LayoutInflater.from(mContext).inflate(R.layout.verify_view_hxt, null);
                break;
            case 5: //问题催售配置文件
            case 7: //委托车售配置文件
                view = LayoutInflater.from(mContext).inflate(R.layout.verify_view_wtcs, null);
                break;
            case 6: //维护费用配置文件
                view = LayoutInflater.from(mContext).inflate(R.layout.verify_view_whfy, null);
                break;
            case 8: //营销议价配置文件
                view = LayoutInflater.from(mContext).inflate(R.layout.verify_view_yxyj, null);
                break;
            case 9: //视频配置文件
                view = LayoutInflater.from(mContext).inflate(R.layout.verify_view_video, null);
                break;
            case 10: //品推问题配置文件
                view = LayoutInflater.from(mContext).inflate(R.layout.verify_view_ptwt, null);
                break;
            case 11: //VR配图
                view = LayoutInflater.from(mContext).inflate(R.layout.verify_view_vr, null);
                break;
            case 12: //3D带看
                view = LayoutInflater.from(mContext).inflate(R.layout.verify_view_3d, null);
                break;
            case 13: //维护变更
                view = LayoutInflater.from(mContext).inflate(R.layout.verify_view_bzwh, null);
                break;
            case 14: //报黑申请
                view = LayoutInflater.from(mContext).inflate(R.layout.verify_view_bhsq, null);
                break;
            case 15: //跟进审核
                view = LayoutInflater.from(mContext).inflate(R.layout.verify_view_gjsh, null);
                break;
            case 16: //电话增减
                view = LayoutInflater.from(mContext).inflate(R.layout.verify_view_hmzs, null);
                break;
        }
        if(view != null) {
            // Each call builds and shows a new popup. The field then points at the newest one,
            // which the close, reject and success paths dismiss.
            verifyPopupWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                    .setView(view)
                    .create()
                    .showAtLocation(contentView, Gravity.CENTER, 0, 0);

            // The history link is offered only for steps 1 to 13.
            if(shareStep <= 13) {
                verifyPopupWindow.find(R.id.tvHistory).setVisibility(View.VISIBLE);
                verifyPopupWindow.find(R.id.tvHistory).setOnClickListener(VerifyFragment.this);
            } else {
                verifyPopupWindow.find(R.id.tvHistory).setVisibility(View.GONE);
            }

            // Close, reject and approve all go to this fragment's onClick, which switches on the
            // view id.
            verifyPopupWindow.find(R.id.btnClose).setOnClickListener(VerifyFragment.this);
            verifyPopupWindow.find(R.id.btnVerifyNo).setOnClickListener(VerifyFragment.this);
            verifyPopupWindow.find(R.id.btnVerifyYes).setOnClickListener(VerifyFragment.this);

            ((TextView)verifyPopupWindow.find(R.id.tvTitle)).setText(fenYongGsBean.getOperationName() + "审核");

            // The call-record block is filled only when getDh() data exists and the layout
            // contains tvCallName. Otherwise view_call is hidden if the layout has it.
            if(verifyInfoBean != null && verifyInfoBean.getDh() != null && verifyPopupWindow.find(R.id.tvCallName) != null) {
                TextView tvCallName = (TextView) verifyPopupWindow.find(R.id.tvCallName);
                TextView tvDate = (TextView) verifyPopupWindow.find(R.id.tvDate);
                TextView tvRecordTime = (TextView) verifyPopupWindow.find(R.id.tvRecordTime);
                verifyPopupWindow.find(R.id.btnPlaySound).setOnClickListener(this);
                String phone = "";
                if(StringUtils.isNotEmpty(verifyInfoBean.getDh().getCalluserphone())) {
                    phone = verifyInfoBean.getDh().getCalluserphone();
                    // Keeps only the last four digits in brackets, so "0000001234" gives "(1234)";
                    // a number of four or fewer digits is shown whole.
                    phone = "(" +(phone.length() > 4 ? phone.substring(phone.length() - 4) : phone) + ")";
                }
                tvCallName.setText(verifyInfoBean.getDh().getCallusername() + phone);
                tvDate.setText(verifyInfoBean.getDh().getCallDate());
                tvRecordTime.setText("");
            } else {
                if(verifyPopupWindow.find(R.id.view_call) != null) {
                    verifyPopupWindow.find(R.id.view_call).setVisibility(View.GONE);
                }
            }
        }
    }

    private void initDecoration() {
        new Thread(){
            @Override
            public void run() {
                super.run();
                // Fetches one dictionary entry by its fixed id and passes it to showDecoration
                // through INIT_DECORATION.
                ZiDianEntity ziDianEntity = ZdData.getInstance().getZiDian("A74AD356689A452B872700630BC8D43E");
                mHandler.obtainMessage(INIT_DECORATION, ziDianEntity).sendToTarget();
            }
        }.start();
    }

    /**
     * Decoration id chosen in the radio group. It is sent only for step 3 and stays null if no
     * option is ever checked.
     */
    private String decorationId;
    /**
     *
     * @param ziDianEntity 装修类型数据
     */
    private void showDecoration(final ZiDianEntity ziDianEntity) {
        RadioGroup group = (RadioGroup) verifyPopupWindow.find(R.id.radioGroup);
        // The listener is attached before the buttons are added, so the setChecked call in the
        // loop already fires it and stores the preselected id.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                int count = group.indexOfChild(radioButton);
                // The child index modulo 5 picks the id. For example, index 6 gives 1 and the id
                // at position 1 of the id list.
                count = count % 5;
                decorationId = ziDianEntity.getIdList().get(count);
            }
        });
        for(int i = 0 ; i < ziDianEntity.getValueList().size() ; i++) {
            RadioButton button = new RadioButton(mContext);
            button.setText(ziDianEntity.getValueList().get(i));
            button.setTextSize(14);
            group.addView(button);
            // The button whose text equals the item's current decoration name starts checked.
            if(ziDianEntity.getValueList().get(i).equals(verifyInfoBean.getTpInfo().getDecorateName())) {
                button.setChecked(true);
            }
        }
    }

    private void showNoPassView() {
        // Closes the detail popup so only the reject popup is on screen.
        if(verifyPopupWindow != null) {
            verifyPopupWindow.dismiss();
        }
        noPassPopupWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(R.layout.verify_view_no_pass)
                .create()
                .showAtLocation(contentView, Gravity.CENTER, 0, 0);

        edReason = (EditText) noPassPopupWindow.find(R.id.edReason);
        // Binds voice input to the reason field; btnSound opens the voice dialog.
        FlyVoice.getInstance(mContext).bindEditText(edReason);

        noPassPopupWindow.find(R.id.btnCloseNoPass).setOnClickListener(this);
        noPassPopupWindow.find(R.id.btnSound).setOnClickListener(this);
        noPassPopupWindow.find(R.id.btnCancel).setOnClickListener(this);
        noPassPopupWindow.find(R.id.btnOk).setOnClickListener(this);
    }

    /**
     * 审核最终处理
     * @param b  是否通过审核
     */
    private void updateVerifyInfo(final boolean b) {
        // Plain approve or reject: addOrReplace, commission flag and ratio are sent as empty
        // strings.
        updateVerifyInfo(b, "", "", "");
    }

    /**
     * A Handler built with no arguments uses the looper of the thread that creates the fragment.
     * All UI work below runs there, while worker threads only post messages.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // There is no break: after the spinner stops and the host refreshes its counts,
                // execution continues into INIT_DATA to replace the list. getActivity() is cast to
                // VerifyActivity, so the fragment must be hosted by it.
                case REFRESH_DATA:
                    refreshLayout.setRefreshing(false);
                    ((VerifyActivity)getActivity()).initData(); //刷新右边审核数量列表
                case INIT_DATA:
                    verifyBeanList = (List<VerifyBean>) msg.obj;
                    // A new adapter is built on each full load; its verify callback starts the
                    // detail flow for the tapped row.
                    verifyItemAdapter = new VerifyItemAdapter(mContext, verifyBeanList);
                    verifyItemAdapter.setOnVerifyListener(new VerifyItemAdapter.OnVerifyListene() {
                        @Override
                        public void onVerify(VerifyBean verifyBean) {
                            getVerifyInfo(verifyBean);
                        }
                    });
                    list.setAdapter(verifyItemAdapter);
                    break;
                case LOAD_DATA:
                    List<VerifyBean> loadList = (List<VerifyBean>) msg.obj;
                    refreshLayout.setLoading(false);
                    // An empty page only shows a toast. onLoad has already advanced currentPage,
                    // so the next load-more asks for the page after it.
                    if(loadList.size() == 0) {
                        HintUtils.showToast(mContext, "没有更多了");
                        return;
                    }
                    // Appends to the list the current adapter was built on, then notifies that
                    // adapter.
                    verifyBeanList.addAll(loadList);
                    verifyItemAdapter.notifyDataSetChanged();
                    break;
                case INIT_INFO:
                    hideLoading();
                    // The loading indicator is hidden either way; no popup is shown when the
                    // detail request returned null.
                    if(verifyInfoBean != null) {
                        showVerifyView();
                    }

                    break;
                case INIT_DECORATION:
                    ZiDianEntity ziDianEntity = (ZiDianEntity) msg.obj;
                    showDecoration(ziDianEntity);
                    break;
                case VERIFY_RESULT:
                    ResultBean resultBean = (ResultBean) msg.obj;
                    // Status "1" is success: both popups close, the handled item is removed and
                    // the host refreshes its counts. Any other status shows the server message and
                    // leaves the popups open.
                    if("1".equals(resultBean.getStatus())) {
                        if(verifyPopupWindow != null) {
                            verifyPopupWindow.dismiss();
                        }
                        if(noPassPopupWindow != null) {
                            noPassPopupWindow.dismiss();
                        }
                        HintUtils.showToast(mContext, "操作成功");
                        verifyBeanList.remove(verifyBean);
                        verifyItemAdapter.notifyDataSetChanged();
                        ((VerifyActivity)getActivity()).initData(); //刷新右边审核数量列表
                    } else {
                        HintUtils.showToast(mContext, resultBean.getMessage());
                    }
                    break;
                case INIT_ZLP_INFO_MUTIL:
                    // The first dialog button opens the sale detail with houseIdS, the second the
                    // rent detail with houseIdR, both with the item's house number.
                    HintUtils.showDialog(mContext, "查看出售", "查看出租", "目标状态为“租售”", "请选择查看房源类型", "", new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    jumpSell(houseIdS, houseNo);
                                }
                            }, new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    jumpRent(houseIdR, houseNo);
                                }
                            }
                            , false, null, true, null);
                    break;
                case INIT_ZLP_INFO_SINGLE:
                    String houseType = (String) msg.obj;
                    // "s" goes to sale and "r" to rent; any other value does nothing.
                    if("s".equals(houseType)) {
                        jumpSell(houseIdS, houseNo);
                    } else if("r".equals(houseType)) {
                        jumpRent(houseIdR, houseNo);
                    }
                    break;
                default: break;
            }
        }
    };

    /**
     * 审核信息提交
     * @param b 审核是否通过
     */
    private void updateVerifyInfo(final boolean b, final String addOrReplace, final String isComminsion, final String allocateRatio) {
        // The submit runs on a worker thread and posts VERIFY_RESULT for steps 1 to 16; other
        // steps post nothing.
        new Thread() {
            @Override
            public void run() {
                super.run();
                ResultBean resultBean;
                if(shareStep <= 13) {
                    // The reason field is read only when rejecting, which is reachable only after
                    // showNoPassView has set edReason.
                    String reason = b ? "" : edReason.getText().toString();
                    String decoraStyleId;
                    // Only step 3 sends the decoration chosen in the radio group.
                    if(shareStep == 3) { //实拍实勘
                        decoraStyleId = decorationId;
                    } else {
                        decoraStyleId = "";
                    }
                    // Sends the fragment's step, the item's workflow id, the approve flag, the
                    // reason and the three extra values.
                    resultBean = DividData.getInstance().updateVerifyInfo(shareStep, verifyBean.getShareWfId(),
                            b, reason, decoraStyleId, addOrReplace, isComminsion, allocateRatio);
                    mHandler.obtainMessage(VERIFY_RESULT, resultBean).sendToTarget();
                } else if(shareStep == 14) {
                    String reason = b ? "" : edReason.getText().toString();
                    resultBean = FyData.getInstance().auditCallRight(verifyBean.getId(), verifyBean.getUserId(), b, reason);
                    mHandler.obtainMessage(VERIFY_RESULT, resultBean).sendToTarget();
                } else if(shareStep == 15) {
                    // Steps 15 and 16 send only the item's id and the approve flag; no reason is
                    // passed.
                    resultBean = FyData.getInstance().updateCheckGenjinShen(verifyBean.getCheckId(), b);
                    mHandler.obtainMessage(VERIFY_RESULT, resultBean).sendToTarget();
                } else if(shareStep == 16) {
                    resultBean = FyData.getInstance().updateCheckFangzhuBianGen(verifyBean.getBgId(), b);
                    mHandler.obtainMessage(VERIFY_RESULT, resultBean).sendToTarget();
                }
            }
        }.start();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at page 1 with REFRESH_DATA, so the spinner is stopped and the
        // counts refreshed when the result arrives.
        currentPage = 1;
        initDataVerify(REFRESH_DATA);
    }
    /**
     * 更多数据
     */
    @Override
    public void onLoad() {
        // The page advances before the request; LOAD_DATA appends the result.
        currentPage++;
        initDataVerify(LOAD_DATA);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnClose:  //关闭查看页面
                if(verifyPopupWindow != null) {
                    verifyPopupWindow.dismiss();
                }
                break;
            case R.id.btnCloseNoPass: //关闭审核不过
                if(noPassPopupWindow != null) {
                    noPassPopupWindow.dismiss();
                }
                break;
            case R.id.btnCancel:  //取消提交审核
                if(noPassPopupWindow != null) {
                    noPassPopupWindow.dismiss();
                }
                break;
            case R.id.btnOk:  //提交审核不通过
                // A reject needs a non-empty reason; otherwise a toast asks for one and nothing is
                // sent.
                if(StringUtils.isNotEmpty(edReason.getText().toString())) {
                    updateVerifyInfo(false);
                } else {
                    HintUtils.showToast(mContext, "审核不通过请填写理由");
                }
                break;
            case R.id.btnSound:  //输入框语音输入
                FlyVoice.getInstance(mContext).show();
                break;
            case R.id.btnPlaySound:  //播放音频
                // The record address is tokenised at tap time and handed to Mp3Player.
                String path = MyUtils.getTokenUrl(verifyInfoBean.getDh().getRecordaddress());
                Mp3Player.getInstance().playMp3(path);
                break;
            case R.id.btnVerifyNo:  //审核不通过
                showNoPassView();
                break;
            case R.id.btnVerifyYes: //审核通过
                // Step 2 checks the unit price first. Step 3 with existing old pictures asks
                // whether to replace or append. Step 6 always sends "0" as addOrReplace. Other
                // steps approve directly.
                if(shareStep == 2) {
                    checkPrice();
                } else if(shareStep == 3) { //实勘
                    if(verifyInfoBean.getOldPic().size() > 0) {
                        // Each handler casts the button's tag to AlertDialog and dismisses it. The
                        // first button ("替换") opens the ratio popup; the second ("追加") submits
                        // with addOrReplace "0".
                        HintUtils.showDialog(mContext, "替换", "追加", "温馨提示", "替换：会更改分用人 追加：不更改分用人", "", new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ((AlertDialog) v.getTag()).dismiss();
                                        showSetFenyong();
                                    }
                                }, new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ((AlertDialog) v.getTag()).dismiss();
                                        updateVerifyInfo(true, "0", "", "");
                                    }
                                    }
                                , false, null, true, null);
                    } else {
                        updateVerifyInfo(true);
                    }
                } else if(shareStep == 6) { //维护费用
                    updateVerifyInfo(true, "0", "", "");
                } else {
                    updateVerifyInfo(true);
                }

                break;
            case R.id.tvHistory: //查看审核历史
                // Opens the history for the item last opened through getVerifyInfo, together with
                // the operation name.
                Intent intent = new Intent(mContext, VerifyHistoryActivity.class);
                intent.putExtra("verifyBean", verifyBean);
                intent.putExtra("fygsName", fenYongGsBean.getOperationName());
                startActivity(intent);
                break;
        }
    }

    /**
     * 设置分用公司比例
     */
    private void showSetFenyong() {
        // A local popup not stored in any field, so only its own buttons close it.
        CustomPopWindow customPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(R.layout.verify_view_sntp2)
                .create()
                .showAtLocation(contentView, Gravity.CENTER, 0, 0);

        final LinearLayout llFenYong = (LinearLayout) customPopWindow.find(R.id.llFenYong);
        final EditText etFenYong = (EditText) customPopWindow.find(R.id.etFenYong);
        final CheckBox checkBox = (CheckBox) customPopWindow.find(R.id.checkBox);
        // Checking hides the ratio row (INVISIBLE keeps its space), and the submit then sends
        // commission flag "0". Unchecking shows the row and sends "1".
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    llFenYong.setVisibility(View.INVISIBLE);
                } else {
                    llFenYong.setVisibility(View.VISIBLE);
                }
            }
        });

        customPopWindow.find(R.id.btnClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dismiss();
            }
        });

        customPopWindow.find(R.id.btnOk).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A ratio is required even when the checkbox has hidden its row.
                String ratio = etFenYong.getText().toString();
                String iscommission = checkBox.isChecked() ? "0" : "1";
                if(StringUtils.isEmpty(ratio)) {
                    VerifyFragment.this.showToast("请输入分佣比例");
                } else if(ratio.startsWith("0")){
                    VerifyFragment.this.showToast("分佣比例填写不正确");
                } else {
                    customPopWindow.dismiss();
                    updateVerifyInfo(true, "1", iscommission, ratio);
                }
            }
        });
    }

    /**
     * 直接审核通过前对单价超出范围的房源进行二次确认
     */
    private void checkPrice() {
        // Without a submit record there is nothing to compare, so the item is approved at once.
        if(verifyInfoBean.getSubmit() == null) {
            updateVerifyInfo(true);
            return;
        }
        // "r" items are checked by unit rent; every other house type goes to the sale branch.
        if("r".equals(verifyInfoBean.getSubmit().getHouseTypeId())) { //租金房源
            // The rent check applies only for this one fixed status id and when both rent and area
            // are present; otherwise the item is approved at once.
            if("7A3C08AD69BD4B1182791220569ED87F".equals(verifyInfoBean.getSubmit().getHouseStatus())
                    && StringUtils.isNotEmpty(verifyInfoBean.getSubmit().getRent())
                    && StringUtils.isNotEmpty(verifyInfoBean.getSubmit().getArea())) {
                // Unit rent is rent divided by area: "3000" over "100" gives 30.0, compared with
                // minRent and maxRent. A value that is not a number makes new Double throw
                // NumberFormatException.
                double price = new Double(verifyInfoBean.getSubmit().getRent()) /  new Double(verifyInfoBean.getSubmit().getArea());
                // Outside the range, the dialog's confirm button approves and the second button
                // gets a null listener; inside the range the approve is sent directly.
                if(price < minRent || price > maxRent) {
                    HintUtils.showDialog(mContext, "确认", "取消", "温馨提示", "你确定要审核通过 租金为" + verifyInfoBean.getSubmit().getRent() + "元，面积为"
                            + verifyInfoBean.getSubmit().getArea() + "平米的房源么？", "", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateVerifyInfo(true);
                            ((AlertDialog) v.getTag()).dismiss();
                        }
                    }, null, false, null);
                } else {
                    updateVerifyInfo(true);
                }
            } else {
                updateVerifyInfo(true);
            }

        } else { //售房源
            // The sale check applies only for status "10001" with both total price and area
            // present.
            if("10001".equals(verifyInfoBean.getSubmit().getHouseStatus())
                    && StringUtils.isNotEmpty(verifyInfoBean.getSubmit().getTotalprice())
                    && StringUtils.isNotEmpty(verifyInfoBean.getSubmit().getArea())) {
                // Total price is multiplied by 10000 before dividing by area, so "150" with area
                // "100" gives 1500000 / 100 = 15000.0, compared with minPrice and maxPrice.
                double price = (new Double(verifyInfoBean.getSubmit().getTotalprice()) * 10000) /  new Double(verifyInfoBean.getSubmit().getArea());
                if(price < minPrice || price > maxPrice) {
                    HintUtils.showDialog(mContext, "确认", "取消", "温馨提示", "你确定要审核通过 总价为" + verifyInfoBean.getSubmit().getTotalprice() + "万元，面积为"
                            + verifyInfoBean.getSubmit().getArea() + "平米的房源么？", "", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The approve is sent first, then the button's tag is cast to
                            // AlertDialog and dismissed.
                            updateVerifyInfo(true);
                            ((AlertDialog) v.getTag()).dismiss();
                        }
                    }, null, false, null);
                } else {
                    updateVerifyInfo(true);
                }
            } else {
                updateVerifyInfo(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
