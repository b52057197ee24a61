/*
 * Shows and submits the "3D" commission step, which is step "12", for one house. setArgument takes
 * the house, its step list and the tab name from the Bundle the activity hands in, and picks the
 * FdBean for step 12. onCreateView reuses one inflated view and calls initView, which fills the
 * assignee and ratio and starts a worker-thread query for pending review state. Worker threads
 * store results and post to mHandler. On the UI thread, mHandler then shows the submit button or
 * finishes the activity after a successful submit. Submission requires a remark unless the
 * logged-in user's flag is "1".
 */
package com.torvetec.inside.activity.commission;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.message.MessageChatActivity;
import com.torvetec.inside.activity.message.SMSChatActivity;
import com.torvetec.inside.activity.my.businessverify.VerifyHistoryActivity;
import com.torvetec.inside.base.BaseFragment;
import com.torvetec.inside.data.DividData;
import com.torvetec.inside.entity.FdBean;
import com.torvetec.inside.entity.FdInfoBean;
import com.torvetec.inside.entity.RentalDetail;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.SellDetail;
import com.torvetec.inside.entity.VerifyBean;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.MathUitls;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.phonecall.CallUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍3D分佣页
 */
public class D3Fragment extends BaseFragment {

    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.btnMessage)
    ImageButton btnMessage;
    @BindView(R.id.btnPhone)
    ImageButton btnPhone;
    @BindView(R.id.btnSms)
    ImageButton btnSms;
    @BindView(R.id.tvRatio)
    TextView tvRatio;
    @BindView(R.id.uploadSubmit)
    Button uploadSubmit;
    @BindView(R.id.etRemark)
    EditText etRemark;
    Unbinder unbinder;
    private View contentView;

    private List<FdBean> fdBeanList;
    private SellDetail sellDetail;
    private RentalDetail registInfo;
    private FdBean fdBean;
    private String houseId;
    private String listingid;
    private String houseType;
    /**
     * Message codes that mHandler switches on. The worker threads here post GET_FDINFO and
     * SUBMIT_DATA.
     */
    private static final int UPLOAD_SUCC = 100;
    private static final int UPLOAD_FAIL = 101;
    private static final int GET_FDINFO = 102;
    private static final int SUBMIT_DATA = 103;
    private FdInfoBean fdInfoBean;
    private String fygsName;

    /**
     * Called by the activity right after construction, before the fragment is attached. It also
     * stores the bundle as arguments so a recreated instance can rebuild itself in onCreate. If
     * both "sellDetail" and "rentDetail" are present, the sell branch wins. If neither is present,
     * houseId, listingid and houseType stay null.
     */
    public D3Fragment setArgument(Bundle bundle) {
        if (getArguments() != bundle) {
            super.setArguments(bundle);
        }
        fygsName = bundle.getString("fygsName");
        fdBeanList = (ArrayList<FdBean>) bundle.getSerializable("fdList");
        if (bundle.containsKey("sellDetail")) {
            sellDetail = (SellDetail) bundle.getSerializable("sellDetail");
            houseId = sellDetail.getHouseId();
            listingid = sellDetail.getListingid();
            houseType = "s";
        } else if (bundle.containsKey("rentDetail")) {
            registInfo = (RentalDetail) bundle.getSerializable("rentDetail");
            houseId = registInfo.getHouseId();
            listingid = registInfo.getHouseNo();
            houseType = "r";
        }

        // getFdBeanByStep never returns null, so after this line fdBean is always set. The null
        // checks on fdBean below pass whenever setArgument has run.
        fdBean = getFdBeanByStep("12");

        if (fdBean != null && StringUtils.isNotEmpty(fdBean.getRule())) {
            // The regex matches the literal text "[#0x]", so a rule "a[#0x]b" becomes "a", a line
            // break, "b" for the rule dialog.
            fdBean.setRule(fdBean.getRule().replaceAll("\\[#0x\\]", "\n"));
        }

        return this;
    }

    /**
     * Returns the first entry whose step equals the given string. When the list is null or has no
     * match, it returns an empty FdBean, so callers never see null.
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fdBean is null only when setArgument never ran on this instance, as after the system
        // recreates the fragment. The stored arguments are then replayed.
        if (fdBean == null && getArguments() != null) {
            setArgument(getArguments());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and returned again if the view is rebuilt, so typed remark
        // text and visibility survive tab switches. It is bound again on each call.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_d3_commission, container, false);
        }

        unbinder = ButterKnife.bind(this, contentView);

        initView();
        return contentView;
    }

    private void initView() {
        // Submit stays hidden until the GET_FDINFO reply decides whether this step may be
        // submitted.
        uploadSubmit.setVisibility(View.GONE);
        // An empty username means no assignee for step 12. The contact buttons are hidden so that
        // message, phone and SMS act only on a real person.
        if (fdBean != null && StringUtils.isNotEmpty(fdBean.getUsername())) {
            tvUserName.setText(fdBean.getDeptName() + " " + fdBean.getUsername());
        } else {
            tvUserName.setText("暂无");

            btnMessage.setVisibility(View.GONE);
            btnPhone.setVisibility(View.GONE);
            btnSms.setVisibility(View.GONE);
        }

        if (fdBean != null) {
            tvRatio.setText("分佣" + fdBean.getRatio() + "%");
        } else {
            tvRatio.setText("");
        }

        getNoVerifyInfo();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        unbinder.unbind();
    }

    private void getNoVerifyInfo() {
        // The network query runs off the UI thread. Its result goes through the fdInfoBean field,
        // and only the message is posted, so the handler reads the field on the UI thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                fdInfoBean = DividData.getInstance().getNoVerifyInfo(houseId, "12");

                mHandler.obtainMessage(GET_FDINFO).sendToTarget();
            }
        }.start();
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // A reply that arrives after the activity or fragment manager is torn down is dropped,
            // so no view is touched after teardown.
            if (getActivity() == null || getActivity().isDestroyed() || getFragmentManager().isDestroyed()) {
                return;
            }

            switch (msg.what) {

                case UPLOAD_SUCC:
                    HintUtils.showToast(mContext, "操作成功");
                    getActivity().finish();
                    break;
                case UPLOAD_FAIL:
                    HintUtils.showToast(mContext, "上传失败");
                    break;
                case GET_FDINFO:
                    // When the check state equals this fixed value, the step is pending review:
                    // the tip explains this and submit stays hidden. A null fdInfoBean, for
                    // example from a failed query, shows submit.
                    if (fdInfoBean != null && "BBA5EE6520574210B8B6EA1C941ED81E".equals(fdInfoBean.getCheckState())) {
                        tvTip.setText("该步骤正在审核中,不可操作提交");
                    } else {
                        uploadSubmit.setVisibility(View.VISIBLE);
                    }

                    break;
                case SUBMIT_DATA://添加分佣信息
                    ResultBean resultBean = (ResultBean) msg.obj;
                    // A status of "1" finishes the host activity, which closes every tab, not just
                    // this one. Any other status shows the server message in a dialog.
                    if ("1".equals(resultBean.getStatus())) {
                        showToast("操作成功");
                        getActivity().finish();
                    } else {
                        HintUtils.showDialog(mContext, "提示", resultBean.getMessage(), "", null);
                    }
                    break;
            }
        }
    };

    @OnClick({R.id.uploadSubmit, R.id.btnRule, R.id.btnMessage, R.id.btnPhone, R.id.btnSms, R.id.btnHistory})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnHistory:
                VerifyBean verifyBean = new VerifyBean();
                // The history screen gets the same step number 12 that this page submits. The
                // house type comes from whether a sell detail was given.
                verifyBean.setShareStep(12);
                verifyBean.setHouseId(houseId);
                verifyBean.setEstateHouseId(fdBean.getEstateHouseId());
                verifyBean.setHouseType(sellDetail != null ? "s" : "r");
                Intent intent = new Intent(mContext, VerifyHistoryActivity.class);
                intent.putExtra("verifyBean", verifyBean);
                intent.putExtra("fygsName", fygsName);
                startActivity(intent);
                break;
            case R.id.btnMessage:
                intent = new Intent(mContext, MessageChatActivity.class);
                intent.putExtra("userid", fdBean.getUserId());
                intent.putExtra("message_type", "single");
                mContext.startActivity(intent);
                break;
            case R.id.btnPhone:
                // The number must pass isMobileNO before dialing. The SMS case applies the same
                // check.
                if (fdBean != null && MathUitls.isMobileNO(fdBean.getPhone())) {
                    CallUtils.call(mContext, fdBean.getPhone());
                } else {
                    HintUtils.showError(mContext, "手机号格式不正确");
                    return;
                }
                break;
            case R.id.btnRule:
                HintUtils.showDialog(mContext, "3D拼接规则", fdBean.getRule(), "", null);
                break;
            case R.id.btnSms:
                if (fdBean != null && MathUitls.isMobileNO(fdBean.getPhone())) {
                    intent = new Intent(mContext, SMSChatActivity.class);
                    intent.putExtra("address", fdBean.getPhone());
                    startActivity(intent);
                } else {
                    HintUtils.showError(mContext, "手机号格式不正确");
                    return;
                }
                break;
            case R.id.uploadSubmit:


                // A remark is required unless the user's flag is "1". For example, an empty remark
                // with flag "0" is blocked, while an empty remark with flag "1" submits an empty
                // string.
                if (!StringUtils.isNotEmpty(etRemark.getText().toString()) && !"1".equals(DemoApplication.getUserLogin().getIfNeedPhoneRecord())) {
                    showLoading("请填写备注");
                } else {
                    addOtherCommInfo(etRemark.getText().toString());
                }

                break;
        }
    }


    //添加其它分佣信息
    private void addOtherCommInfo(final String applyDescribe) {
        showLoading();
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Submits step "12" for this house. The result is handed to the handler as
                // msg.obj.
                ResultBean resultBean = DividData.getInstance().addOtherCommInfo("12", houseId, listingid, houseType, "", applyDescribe, null);
                mHandler.obtainMessage(SUBMIT_DATA, resultBean).sendToTarget();
            }
        }.start();
    }
}
