/*
 * Lets the user pick a new status for one listing and submit it for review. On every resume, a
 * worker thread looks up the house entries for the houseNo extra and loads the sell or rent detail
 * for the one matching the houseType extra, then posts GET_HOUSE. The handler then fetches
 * pending-review info (GET_FDINFO) and builds the status radio buttons. Submitting asks for
 * confirmation, then either opens a registration screen when the chosen status needs a side the
 * house lacks, or sends the change and posts the result as SUBMIT_DATA. Fields written on worker
 * threads are read on the main thread only after their message arrives.
 */
package com.torvetec.inside.activity.commission;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ruffian.library.RTextView;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.house.SellRegActivity;
import com.torvetec.inside.activity.rent.RentalRegActivity;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.DividData;
import com.torvetec.inside.data.FyData;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.entity.FdInfoBean;
import com.torvetec.inside.entity.HouseEntity;
import com.torvetec.inside.entity.RecordBean;
import com.torvetec.inside.entity.RentalDetail;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.SellDetail;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.myutils.TimePickerDialog;
import com.torvetec.inside.myutils.ZiDianUtils;
import com.torvetec.inside.widget.MyRadioGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 有效确认页面
 */
public class YxqrActivity extends BaseActivity {

    /**
     * Message codes for mHandler: initData's thread posts GET_HOUSE, getNoVerifyInfo posts
     * GET_FDINFO and submitData's thread posts SUBMIT_DATA with the result as obj.
     */
    private static final int GET_FDINFO = 100;
    private static final int GET_HOUSE = 101;
    private static final int SUBMIT_DATA = 102;

    @BindView(R.id.btnOk)
    RTextView btnOk;
    @BindView(R.id.etReason)
    EditText etReason;
    @BindView(R.id.llDate)
    LinearLayout llDate;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.myRadioGroup)
    MyRadioGroup myRadioGroup;

    /**
     * At most one of sellDetail and registInfo is set per load, chosen by whether houseType is
     * "s"; whichever is non-null picks the branch in initView2 and submitData.
     */
    private SellDetail sellDetail;
    private RentalDetail registInfo;
    private String houseType;
    /**
     * Empty until initData finds a matching entry; once set, later resumes skip the house lookup
     * and only refresh the review info.
     */
    private String houseId;
    /**
     * Set by the radio listener; btnOk refuses to submit while it is empty.
     */
    private String selectSellStatus;//修改的房屋状态
    private String houseNo;
    private RecordBean selectRecordBean;
    private FdInfoBean fdInfoBean;
    private String fygsName;
    private List<HouseEntity> houseEntityList;
    /**
     * Set in initView2 and never cleared; submitData uses them to decide whether the other side
     * must be registered first.
     */
    private boolean isHaveSell;
    private boolean isHaveRent;
    private List<String> stringList;
    private String sellStatus;
    private String expiredate;
    private String houseTypeId;
    private String remark;
    private String sellStatus2;
    /**
     * Created on the first date click and reused afterwards, so the picker keeps its last
     * selection.
     */
    private TimePickerDialog mTimePickerDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fy_yxqr);
        ButterKnife.bind(this);
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a registration screen refreshes the review
        // state.
        initData();
    }

    private void initView() {
        houseTypeId = "";
        sellStatus2 = "";
        expiredate = "";
        houseType = getIntent().getStringExtra("houseType");
        houseNo = getIntent().getStringExtra("houseNo");
        // Marked type "out" with the recordId extra as call id; it is passed unchanged to
        // addConfirmInfo and to both registration screens.
        selectRecordBean = new RecordBean();
        selectRecordBean.setType("out");
        selectRecordBean.setCallId(getIntent().getStringExtra("recordId"));
        // Stays hidden until GET_FDINFO shows that no review is pending.
        btnOk.setVisibility(View.GONE);
        myRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The cast assumes the checked id belongs to one of the RadioButtons added by
                // initView2.
                RadioButton radioButton = (RadioButton) group.findViewById(group.getCheckedRadioButtonId());//获取选中的值
                selectSellStatus = radioButton.getText().toString();
                // Only these two statuses need an expiry date, matching the date checks in
                // submitData.
                if ("他租".equals(selectSellStatus) || "限售".equals(selectSellStatus)) {
                    llDate.setVisibility(View.VISIBLE);
                } else {
                    llDate.setVisibility(View.GONE);
                }
            }
        });

    }

    private void initData() {
        // Loading ends either in GET_FDINFO or in the no-match branch below.
        showLoading();
        if (StringUtils.isEmpty(houseId)) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // Blocking lookup on the worker thread; initView2 later reads houseEntityList
                    // on the main thread.
                    houseEntityList = FyData.getInstance().getEstateHouseYwState(houseNo);
                    for (int i = 0; i < houseEntityList.size(); i++) {
                        // The first entry whose type matches the houseType extra wins. If none
                        // matches, no message is posted and only the loading state ends below.
                        if (houseType.equals(houseEntityList.get(i).getHouseTypeId())) {
                            houseId = houseEntityList.get(i).getHouseId();
                            if ("s".equals(houseType)) {
                                //==========================获取出售房源详情========================
                                sellDetail = new GetDate(mContext).getCsDetail(houseId);
                            } else {
                                //==========================获取出租房源详情========================
                                registInfo = new GetDate(mContext).getCzFyDetail(houseId);
                            }
                            // Posted only after the detail load, so the handler sees sellDetail or
                            // registInfo already set.
                            mHandler.obtainMessage(GET_HOUSE).sendToTarget();
                            break;
                        }
                    }
                    // No house of this type, or no answer: the submit button stays hidden.
                    if (StringUtils.isEmpty(houseId)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                            }
                        });
                    }
                }
            }.start();
        } else {
            // houseId is already known, so only the review info is refreshed and the radio buttons
            // built earlier stay as they are.
            getNoVerifyInfo();
        }
    }

    private void getNoVerifyInfo() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                //=========================获取房源审核详情=========================
                fdInfoBean = DividData.getInstance().getNoVerifyInfo(houseId, "2");
                mHandler.obtainMessage(GET_FDINFO).sendToTarget();
            }
        }.start();
    }

    /**
     * Created during construction on the main thread, so handleMessage runs there and may touch
     * views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_HOUSE:
                    // Starts the review lookup and builds the buttons right away; btnOk stays
                    // hidden until that lookup answers.
                    getNoVerifyInfo();
                    initView2();
                    break;
                case SUBMIT_DATA:
                    ResultBean result = (ResultBean) msg.obj;
                    // Status "1" means the request was accepted. The page closes and the change
                    // waits for review. No result (neither detail loaded) is a failure.
                    if (result != null && "1".equals(result.getStatus())) {
                        finish();
                        showToast("操作成功，等待审核");
                    } else {
                        showToast(result == null ? "操作失败" : result.getMessage());
                    }
                    break;
                case GET_FDINFO:
                    // A matching check state (a review in progress) blocks submission; any other
                    // state, or no info at all, shows btnOk.
                    hideLoading();
                    if (fdInfoBean != null) {
                        if ("BBA5EE6520574210B8B6EA1C941ED81E".equals(fdInfoBean.getCheckState())) {//有审核中数据不可操作
                            tvTip.setText("该步骤正在审核中,不可操作提交");
                            btnOk.setVisibility(View.GONE);
                        } else {
                            btnOk.setVisibility(View.VISIBLE);
                        }
                    } else {
                        btnOk.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    /**
     * Order here is the order of the radio buttons; initView2 removes entries by their text.
     */
    private String[] status = {"我售", "在售", "他售", "停售", "限售", "限售", "租售", "在租", "他租", "我租", "停租", "无效", "重盘"};

    /**
     * 状态选择
     */
    private void initView2() {
        // Drops buttons from an earlier build before adding the new set.
        myRadioGroup.removeAllViews();
        stringList = Arrays.asList(status);
        // Arrays.asList gives a fixed-size list whose remove throws UnsupportedOperationException,
        // so it is copied into an ArrayList first.
        stringList = new ArrayList<>(stringList);

        String sellState = "";
        String rentState = "";
        boolean havaSell = false;
        boolean haveRent = false;
        // If several entries share a type, the last one's state is used.
        for (int i = 0; i < houseEntityList.size(); i++) {
            if ("s".equals(houseEntityList.get(i).getHouseTypeId())) {//售
                sellState = houseEntityList.get(i).getHouseState();
                isHaveSell = true;
                havaSell = true;
            } else if ("r".equals(houseEntityList.get(i).getHouseTypeId())) {
                rentState = houseEntityList.get(i).getHouseState();
                isHaveRent = true;
                haveRent = true;
            }
        }
        // Sell branch: removes the label for the current sell state, then trims rent options. For
        // example, sellState "10001" with no rent entry drops "在售", "他租", "停租" and "我租", but keeps
        // "租售" and "在租".
        if (sellDetail != null) {

            if ("10001".equals(sellState)) {
                stringList.remove("在售");
            }
            if ("10002".equals(sellState)) {
                stringList.remove("他售");
            }
            if ("10003".equals(sellState)) {
                stringList.remove("停售");
            }
            if ("10004".equals(sellState)) {
                stringList.remove("我售");
            }
            if ("00000".equals(sellState)) {
                stringList.remove("无效");
            }
            if ("10005".equals(sellState)) {
                stringList.remove("重盘");
            }
            if ("10006".equals(sellState)) {
                stringList.remove("限售");
            }
            if ("10006".equals(sellState)) {
                stringList.remove("限售");
            }

            // With a rent entry, every rent option goes; without one, "租售" and "在租" remain, and
            // submitData routes them to rental registration.
            if (haveRent) {
                stringList.remove("租售");
                stringList.remove("在租");
                stringList.remove("他租");
                stringList.remove("停租");
            } else {
                stringList.remove("他租");
                stringList.remove("停租");
            }
            stringList.remove("我租");

        } else if (registInfo != null) {

            // Rent branch: each fixed state id compared here removes the one label for that
            // current state.
            if ("7A3C08AD69BD4B1182791220569ED87F".equals(rentState)) {
                stringList.remove("在租");
            }
            if ("3A7A7336D6EB45019BA110C94A736AA3".equals(rentState)) {
                stringList.remove("他租");
            }
            if ("7289DEF098AB404C89C988BE19B402B8".equals(rentState)) {
                stringList.remove("停租");
            }
            if ("6905107EBB644444935232093BWQ9122".equals(rentState)) {
                stringList.remove("无效");
            }
            if ("7289DEF098AB404C89C988BE19B402B6".equals(rentState)) {
                stringList.remove("我租");
            }

            // With a sale entry, the sale options go; without one, only "我售" goes, so "在售", "他售"
            // and "停售" route to sell registration.
            if (havaSell) {
                stringList.remove("租售");
                stringList.remove("在售");
                stringList.remove("他售");
                stringList.remove("停售");
                stringList.remove("我售");
            } else {
                stringList.remove("我售");
            }
            // The rent page never offers these two.
            stringList.remove("重盘");
            stringList.remove("限售");
        }
        for (int i = 0; i < stringList.size(); i++) {
            RadioButton radioButton = new RadioButton(mContext);
            radioButton.setText(stringList.get(i));
            myRadioGroup.addView(radioButton);
        }
    }

    @OnClick({R.id.btnBack, R.id.btnOk, R.id.btnDate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnDate:
                if (mTimePickerDialog == null) {
                    mTimePickerDialog = new TimePickerDialog(mContext, new TimePickerDialog.TimePickerDialogInterface() {
                        @Override
                        public void positiveListener() {
                            // The date is written as year-month-day with a two-digit month and
                            // day; for example, month 3 becomes "03".
                            String year = mTimePickerDialog.getYear() + "";
                            String month = mTimePickerDialog.getMonth() + "";
                            String day = mTimePickerDialog.getDay() + "";
                            StringBuilder sb = new StringBuilder();
                            if (month.length() == 1) {
                                month = "0" + month;
                            }
                            if (day.length() == 1) {
                                // int 0 plus a String concatenates, so day "7" becomes "07".
                                day = 0 + day;
                            }
                            tvDate.setText(sb.append(year).append("-").append(month).append("-").append(day));//获取设置时间
                        }

                        @Override
                        public void negativeListener() {

                        }
                    });
                }
                mTimePickerDialog.showDatePickerDialog();
                break;
            case R.id.btnOk:
                // selectSellStatus stays empty until the user checks a button.
                if (StringUtils.isEmpty(selectSellStatus)) {
                    showToast("请选择状态");
                    return;
                }
                clickSubmit();
                break;
        }
    }


    private void clickSubmit() {
        RadioButton radioButton = (RadioButton) myRadioGroup.findViewById(myRadioGroup.getCheckedRadioButtonId());//获取选中的值
        sellStatus = radioButton.getText().toString();

        // The clicked view's tag holds the dialog; it is dismissed before submitData runs.
        HintUtils.showDialog(mContext, "确定", "取消", "温馨提示", "是否将该房源状态改为" + sellStatus, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog dialog2 = (AlertDialog) v.getTag();
                dialog2.dismiss();
                submitData();
            }
        }, null, false, null);
    }

    private void submitData() {
        // The date is sent only for these two statuses; every other status sends an empty
        // expiredate.
        if ("他租".equals(sellStatus) || "限售".equals(sellStatus)) {
            expiredate = tvDate.getText().toString();
        } else {
            expiredate = "";
        }
        remark = etReason.getText().toString();
        // "租售" maps to "s,r"; otherwise "售" in the label gives "s" and "租" gives "r", e.g. "他售"
        // maps to "s". Labels with neither, such as "无效" or "重盘", follow the loaded detail.
        if ("租售".equals(sellStatus)) {
            houseTypeId = "s,r";
        } else {
            if (sellStatus.contains("售")) {
                houseTypeId = "s";
            } else if (sellStatus.contains("租")) {
                houseTypeId = "r";
            } else {//其他的默认如果是售类按售，如果是租类按租
                if (sellDetail != null) {
                    houseTypeId = "s";
                } else {
                    houseTypeId = "r";
                }
            }
        }

        if (sellDetail != null) {
            // The label is turned into a status id from the sell dictionary.
            sellStatus2 = ZiDianUtils.getInstance().getHouseStatusIdByName(sellStatus, "s");
            // "租售" also contains "租", so it too routes here when there is no rent entry. Nothing
            // is submitted from this page in that case; it stays open and refreshes on resume.
            if (!isHaveRent && sellStatus.contains("租")) {//没有租盘时跳转出租登记
                Intent intent = new Intent(mContext, RentalRegActivity.class);
                intent.putExtra("changeState", true);
                intent.putExtra("houseNo", sellDetail.getListingid());
                intent.putExtra("sellDetail", sellDetail);
                intent.putExtra("selectRecordBean", selectRecordBean);
                intent.putExtra("sellStatus2", sellStatus2);
                intent.putExtra("targetHouseTypeId", houseTypeId);
                mContext.startActivity(intent);
                return;
            }
        }
        if (registInfo != null) {
            // The label is turned into a status id from the rent dictionary.
            sellStatus2 = ZiDianUtils.getInstance().getHouseStatusIdByName(sellStatus, "r");
            // The mirror case for a rent listing: any label containing "售" opens sell registration
            // when no sale entry exists.
            if (!isHaveSell && sellStatus.contains("售")) {//没有售盘时跳转出售登记
                Intent intent = new Intent(mContext, SellRegActivity.class);
                intent.putExtra("changeState", true);
                intent.putExtra("houseNo", registInfo.getHouseNo());
                intent.putExtra("sellStatus2", sellStatus2);
                intent.putExtra("registInfo", registInfo);
                intent.putExtra("selectRecordBean", selectRecordBean);
                intent.putExtra("targetHouseTypeId", houseTypeId);
                mContext.startActivity(intent);
                return;
            }
        }

        // The date checks come after the redirects, so registration screens open without needing a
        // date.
        if ("他租".equals(sellStatus) && !StringUtils.isNotEmpty(tvDate.getText().toString())) {
            showToast("请选择到期日期");
            return;
        }
        if ("限售".equals(sellStatus) && !StringUtils.isNotEmpty(tvDate.getText().toString())) {
            showToast("请选择到期日期");
            return;
        }
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Stays null if neither detail loaded; the handler then shows "操作失败".
                ResultBean resultBean = null;
                if (sellDetail != null) {
                    resultBean = DividData.getInstance().addConfirmInfo(sellDetail, selectRecordBean, sellStatus2, houseTypeId, remark, expiredate);

                } else if (registInfo != null) {
                    // The rent overload takes expiredate before houseTypeId, unlike the sell one.
                    resultBean = DividData.getInstance().addConfirmInfo(registInfo, selectRecordBean, sellStatus2, expiredate, houseTypeId, remark);
                }
                mHandler.obtainMessage(SUBMIT_DATA, resultBean).sendToTarget();
            }
        }.start();
    }
}
