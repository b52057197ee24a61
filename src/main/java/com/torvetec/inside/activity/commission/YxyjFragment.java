/*
 * Lets the user file a negotiated price for a house at sharing step "8". The arguments supply a
 * list of FdBean and a SellDetail, from which the step-8 FdBean and the house id are taken. Three
 * worker threads (call records, pending-review info, submission) each post a message to mHandler,
 * which applies the result on the main thread. The new-price field drives the percentage shown in
 * tvPercent, and btnOk checks the price, recording and reason rules before submitting. A status of
 * "1" closes the host activity with RESULT_OK.
 */
package com.torvetec.inside.activity.commission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ruffian.library.RTextView;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.message.MessageChatActivity;
import com.torvetec.inside.activity.message.SMSChatActivity;
import com.torvetec.inside.activity.my.businessverify.VerifyHistoryActivity;
import com.torvetec.inside.adapter.RecordAdapter;
import com.torvetec.inside.base.BaseFragment;
import com.torvetec.inside.data.DividData;
import com.torvetec.inside.entity.FdBean;
import com.torvetec.inside.entity.FdInfoBean;
import com.torvetec.inside.entity.RecordBean;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.SellDetail;
import com.torvetec.inside.entity.VerifyBean;
import com.torvetec.inside.login.SysConfigUtils;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.MathUitls;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.phonecall.CallUtils;
import com.torvetec.inside.view.XListView;

import java.util.List;

public class YxyjFragment extends BaseFragment{
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.btnMessage)
    ImageButton btnMessage;
    @BindView(R.id.btnPhone)
    ImageButton btnPhone;
    @BindView(R.id.btnSms)
    ImageButton btnSms;
    @BindView(R.id.listView)
    XListView listView;
    @BindView(R.id.tvOldPrice)
    TextView tvOldPrice;
    @BindView(R.id.tvRatio)
    TextView tvRatio;
    @BindView(R.id.etNewPrice)
    EditText etNewPrice;
    @BindView(R.id.etReason)
    EditText etReason;
    @BindView(R.id.tvTipRatio)
    TextView tvTipRatio;
    @BindView(R.id.btnOk)
    RTextView btnOk;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.tvPayType)
    TextView tvPayType;
    private View contentView;
    Unbinder unbinder;
    private List<RecordBean> recordBeanList;
    private RecordAdapter recordAdapter;
    private SellDetail sellDetail;
    private List<FdBean> fdBeanList;
    private FdBean fdBean;
    private String houseId;
    private FdInfoBean fdInfoBean;
    @BindView(R.id.tvPercent)
    EditText tvPercent;
    private String fygsName;
    private RecordBean selectRecordBean;


    private static final int GET_RECORD = 100;
    private static final int SUBMIT_DATA = 101;
    private static final int GET_FDINFO = 102;

    /**
     * Runs on the main thread and receives the results that the worker threads started by
     * initData, getNoVerifyInfo and submitData post by message code.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Worker threads can finish after the screen has gone, so their late results are
            // dropped rather than touching views or a finished activity.
            if (getActivity()==null||getActivity().isDestroyed()|| getFragmentManager().isDestroyed()){
               return;
            }
            switch (msg.what) {
                case GET_RECORD:
                    // The list is filled by the initData thread before this message is sent; with
                    // no records the list is hidden instead of showing an empty adapter.
                    if (recordBeanList.size() > 0) {
                        recordAdapter = new RecordAdapter(mContext, recordBeanList);
                        listView.setAdapter(recordAdapter);
                        listView.setVisibility(View.VISIBLE);
                    } else {
                        listView.setVisibility(View.GONE);
                    }
                    break;
                case SUBMIT_DATA:
                    ResultBean resultBean = (ResultBean) msg.obj;
                    // On status "1" the host activity gets RESULT_OK and is closed; any other
                    // status shows the server message and leaves the form open.
                    if ("1".equals(resultBean.getStatus())){
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                        showToast("操作成功，等待审核");
                    }else {
                        showToast(resultBean.getMessage());
                    }
                    break;
                case GET_FDINFO:
                    // A pending review for this step blocks submitting again
                    if (fdInfoBean != null && "BBA5EE6520574210B8B6EA1C941ED81E".equals(fdInfoBean.getCheckState())) {
                        tvTip.setText("该步骤正在审核中,不可操作提交");
                    } else {
                        btnOk.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setArgument runs here only when fdBean is still null, so a fragment already set up
        // through setArgument before being added is not parsed twice, while a recreated fragment
        // rebuilds its state from its saved arguments.
        super.onCreate(savedInstanceState);
        if (fdBean == null && getArguments() != null) {
            setArgument(getArguments());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout is kept and reused on later calls, but binding and the three init
        // steps run every time, which restarts the background loads.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_fy_yxyj, container, false);
        }
        unbinder = ButterKnife.bind(this, contentView);
        initView();
        initListener();
        initData();
        return contentView;
    }

    private void initView() {
        // btnOk stays hidden until the GET_FDINFO result shows no pending review for this step.
        btnOk.setVisibility(View.GONE);
        // fdBean is never null once setArgument has run, because getFdBeanByStep falls back to an
        // empty FdBean; an empty user name therefore hides the contact buttons.
        if (fdBean != null && StringUtils.isNotEmpty(fdBean.getUsername())) {
            tvUserName.setText(fdBean.getDeptName() + " " + fdBean.getUsername());
        } else {
            tvUserName.setText("暂无");
            btnMessage.setVisibility(View.GONE);
            btnPhone.setVisibility(View.GONE);
            btnSms.setVisibility(View.GONE);
        }
        if (sellDetail != null) {
            tvOldPrice.setText(sellDetail.getTotalprice());
        }
        if (fdBean != null) {
            tvRatio.setText("分佣" + fdBean.getRatio() + "%");
            // With a ysRatio of 3 this shows "（高于3%按3%算）".
            tvTipRatio.setText("（高于" + fdBean.getYsRatio() + "%按" + fdBean.getYsRatio()  + "%算）");
        }
        tvPayType.setText(sellDetail.getFeeMethodName());
        // When this config flag is set, no reason can be typed and btnOk requires a recording to
        // be selected.
        if (SysConfigUtils.getSysConfig().isFenyongYijiaLuyin()){
            etReason.setVisibility(View.GONE);
        }else {
            etReason.setVisibility(View.VISIBLE);
        }
        getNoVerifyInfo();
    }

    private void initListener() {
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is offset by the list header
                if (!recordBeanList.get(position - 1).isChecked()) {
                    // Selecting one record unchecks all others, so at most one is checked and
                    // selectRecordBean always points at it; tapping the checked record clears the
                    // selection.
                    for (int i = 0; i < recordBeanList.size(); i++) {
                        recordBeanList.get(i).setChecked(false);
                    }
                    recordBeanList.get(position - 1).setChecked(true);
                    selectRecordBean = recordBeanList.get(position - 1);
                    recordAdapter.notifyDataSetChanged();
                }else {
                    recordBeanList.get(position - 1).setChecked(false);
                    selectRecordBean = null;
                    recordAdapter.notifyDataSetChanged();
                }
            }
        });

        etNewPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field clears the percentage.
                if (StringUtils.isNotEmpty(s.toString())){
                    double prePrice;
                    double nowPrice;
                    // If either the old or the new price does not parse, the percentage is cleared
                    // and nothing else happens.
                    try {
                        prePrice = Double.parseDouble(sellDetail.getTotalprice());
                        nowPrice = Double.parseDouble(s.toString());
                    } catch (NumberFormatException e) {
                        tvPercent.setText("");
                        return;
                    }
                    // A new price at or above the old one is treated as a plain price change, so
                    // no percentage is shown and a hint dialog explains this.
                    if (nowPrice>= prePrice){
                        tvPercent.setText("");
                        HintUtils.showDialog(mContext,"温馨提示","您输入的议价高于或等于最低议价价格，进作为修改房源价格，无分佣。","",null);
                    }else {
                        // price reduction in percent, capped at 5
                        int percent = (int)((prePrice-nowPrice)/ prePrice * 100);
                        // For example an old price of 100 and a new one of 97.5 give about 2.5,
                        // truncated to 2 by the cast; 100 and 90 give about 10, capped to 5.
                        percent = percent > 5 ? 5:percent;
                        tvPercent.setText(percent + "");
                    }
                }else {
                    tvPercent.setText("");
                }
            }
        });
    }

    private void initData() {
        // Loads the call records for houseId off the main thread and hands them to GET_RECORD.
        new Thread() {
            @Override
            public void run() {
                super.run();
                recordBeanList = DividData.getInstance().getUserHouseCallRecode(houseId);
                mHandler.obtainMessage(GET_RECORD).sendToTarget();
            }
        }.start();
    }

    /**
     * Reads "fygsName", "fdList" and "sellDetail" from the bundle and returns this so creation and
     * setup can be chained; "sellDetail" must be present, since houseId is read from it.
     */
    public YxyjFragment setArgument(Bundle arguments) {
        super.setArguments(arguments);
        fygsName = arguments.getString("fygsName");
        fdBeanList = (List<FdBean>) arguments.getSerializable("fdList");
        sellDetail = (SellDetail) arguments.getSerializable("sellDetail");
        // Step "8" is the step this screen handles, matching the share step sent to the history
        // screen.
        fdBean = getFdBeanByStep("8");
        if (fdBean != null && StringUtils.isNotEmpty(fdBean.getRule())){
            // the rule text marks line breaks with [#0x]
            fdBean.setRule(fdBean.getRule().replaceAll("\\[#0x\\]", "\n"));
        }
        houseId = sellDetail.getHouseId();
        return this;
    }

    /**
     * Returns the first entry whose step equals the argument; when the list is null or has no
     * match it returns a new empty FdBean rather than null.
     */
    private FdBean getFdBeanByStep(String step) {
        if (fdBeanList != null) {
            for (int i = 0; i < fdBeanList.size(); i++) {
                if (step.equals(fdBeanList.get(i).getStep())) {
                    return fdBeanList.get(i);
                }
            }
        }
        return new FdBean();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Bindings are released when the fragment detaches, not when its view is destroyed.
        unbinder.unbind();
    }

    @OnClick({R.id.btnMessage, R.id.btnPhone, R.id.btnSms, R.id.btnRule, R.id.btnHistory, R.id.btnOk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnMessage:
                Intent intent;
                intent = new Intent(mContext, MessageChatActivity.class);
                intent.putExtra("userid", fdBean.getUserId());
                intent.putExtra("message_type", "single");
                mContext.startActivity(intent);
                break;
            case R.id.btnPhone:
                // Calling and texting both require a phone number that passes the mobile-number
                // check; otherwise an error is shown.
                if (fdBean != null && MathUitls.isMobileNO(fdBean.getPhone())) {
                    CallUtils.call(mContext, fdBean.getPhone());
                } else {
                    HintUtils.showError(mContext, "手机号格式不正确");
                }
                break;
            case R.id.btnSms:
                if (fdBean != null && MathUitls.isMobileNO(fdBean.getPhone())) {
                    intent = new Intent(mContext, SMSChatActivity.class);
                    intent.putExtra("address", fdBean.getPhone());
                    startActivity(intent);
                } else {
                    HintUtils.showError(mContext, "手机号格式不正确");
                }
                break;
            case R.id.btnRule:
                // The rule text has its [#0x] markers already turned into line breaks by
                // setArgument.
                HintUtils.showDialog(mContext,"有效议价规则",fdBean.getRule(),"",null);
                break;
            case R.id.btnHistory:
                VerifyBean verifyBean = new VerifyBean();
                verifyBean.setShareStep(8);
                verifyBean.setHouseId(houseId);
                verifyBean.setEstateHouseId(fdBean.getEstateHouseId());
                // The house type is "s" when a SellDetail was passed and "r" otherwise.
                verifyBean.setHouseType(sellDetail != null ? "s":"r");
                intent = new Intent(mContext, VerifyHistoryActivity.class);
                intent.putExtra("verifyBean", verifyBean);
                intent.putExtra("fygsName",fygsName);
                startActivity(intent);
                break;
            case R.id.btnOk:
                if (StringUtils.isEmpty(etNewPrice.getText().toString())){
                    showToast("请填写议价");
                    return;
                }
                // When the logged-in user's flag equals "1", no recording or reason is checked;
                // otherwise the config flag decides whether a recording is required or a recording
                // or a reason is enough.
                if (!"1".equals(DemoApplication.getUserLogin().getIfNeedPhoneRecord())) {
                    if (SysConfigUtils.getSysConfig().isFenyongYijiaLuyin()) {
                        if (selectRecordBean == null) {
                            showToast("请选择录音");
                            return;
                        }
                    } else {
                        if (selectRecordBean == null && StringUtils.isEmpty(etReason.getText().toString())) {
                            showToast("请选择录音或填写理由");
                            return;
                        }
                    }
                }
                submitData();
                break;
        }
    }

    /**
     * Asks whether step "8" of this house has a pending review and reports it through GET_FDINFO,
     * which decides whether btnOk appears.
     */
    private void getNoVerifyInfo() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                fdInfoBean = DividData.getInstance().getNoVerifyInfo(sellDetail.getHouseId(), "8");
                mHandler.obtainMessage(GET_FDINFO).sendToTarget();
            }
        }.start();
    }

    /**
     * Sends the form off the main thread: the selected record, which may be null, the new price,
     * the computed percentage text and the reason; the ResultBean comes back as the SUBMIT_DATA
     * message object.
     */
    private void submitData() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                ResultBean resultBean = DividData.getInstance().addTalkPriceInfo(sellDetail,selectRecordBean,etNewPrice.getText().toString(),tvPercent.getText().toString(),etReason.getText().toString());
                mHandler.obtainMessage(SUBMIT_DATA,resultBean).sendToTarget();
            }
        }.start();
    }
}
