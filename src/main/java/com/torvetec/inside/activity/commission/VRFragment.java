/*
 * Shows commission step "11" for a sale or rental listing. It displays the assigned person's
 * department, name and share ratio, with buttons to message, call or text that person, read the
 * step's rule and open its verification history. It also offers a form to submit a VR address and
 * a remark. The arguments supply the house and the list of steps, and readArgument extracts the
 * house ids, the house type and the step-11 bean. After the view is bound, two background threads
 * do the slow work: one fetches the pending-verification record and the other posts the form. Both
 * hand their results to mHandler on the main thread, which decides whether submitting is allowed
 * and finishes the activity on success.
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
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.MathUitls;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.phonecall.CallUtils;

import java.util.ArrayList;
import java.util.List;

public class VRFragment extends BaseFragment {


    /**
     * VRFragment_ViewBinding fills these views when onCreateView binds. They are null before that
     * and again after onDetach unbinds.
     */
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
    Unbinder unbinder;
    @BindView(R.id.tvTip)
    TextView tvTip;

    /**
     * Taken from whichever detail object readArgument finds. All three stay null if the arguments
     * hold neither detail.
     */
    private String houseId;
    private String listingid;
    private String houseType;


    private static final int UPLOAD_SUCC = 100;
    private static final int UPLOAD_FAIL = 101;

    /**
     * Message codes posted by the two background threads: GET_FDINFO by getNoVerifyInfo and
     * SUBMIT_DATA by submit.
     */
    private static final int GET_FDINFO = 102;
    private static final int SUBMIT_DATA = 103;

    private String fygsName;
    /**
     * fdBean is the step-11 entry taken from fdBeanList. fdInfoBean is the pending-verification
     * record, written on getNoVerifyInfo's thread and read only while GET_FDINFO is handled.
     */
    private FdBean fdBean;
    private FdInfoBean fdInfoBean;
    private RentalDetail registInfo;
    private SellDetail sellDetail;

    private List<FdBean> fdBeanList;



    /**
     * Built with the no-argument constructor, so it delivers messages on the looper of the thread
     * that creates the fragment. The guard drops any message that arrives after the host activity
     * or fragment manager is destroyed, because each case touches views or finishes the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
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
                // Decides whether submitting is allowed. The submit button, hidden by initView,
                // becomes visible when fdInfoBean is null or its state differs from the one
                // checked below. Otherwise the tip says the step cannot be submitted.
                case GET_FDINFO: {
                    // this check state means the step is still under review
                    if (fdInfoBean != null && "BBA5EE6520574210B8B6EA1C941ED81E".equals(fdInfoBean.getCheckState())) {
                        tvTip.setText("该步骤正在审核中,不可操作提交");
                    } else {
                        uploadSubmit.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                // Paired with the showLoading call in submit. A status of "1" counts as success
                // and closes the activity. Any other status shows the server's message in a dialog
                // and leaves the form open for another try.
                case SUBMIT_DATA: {
                    hideLoading();
                    ResultBean rb = (ResultBean) msg.obj;
                    if ("1".equals(rb.getStatus())) {
                        showToast("操作成功");
                        getActivity().finish();
                    } else {
                       HintUtils.showDialog(mContext,"提示",rb.getMessage(),"",null);
                    }
                    break;
                }
            }

        }
    };

    /**
     * Sets the arguments and parses them immediately. It returns this so that creating and
     * configuring the fragment fit in one expression.
     */
    public VRFragment setArgument(Bundle argument) {
        super.setArguments(argument);
        readArgument(argument);
        return this;
    }

    /**
     * Expects "fdList" to hold an ArrayList of FdBean or to be absent. When both detail keys are
     * present, the sale detail wins. A sale supplies getListingid and type "s"; a rental supplies
     * getHouseNo and type "r".
     */
    private void readArgument(Bundle argument) {
        fygsName = argument.getString("fygsName");
        fdBeanList = (ArrayList<FdBean>) argument.getSerializable("fdList");

        if (argument.containsKey("sellDetail")) {
            sellDetail = (SellDetail) argument.getSerializable("sellDetail");
            houseId = sellDetail.getHouseId();
            listingid = sellDetail.getListingid();
            houseType = "s";
        } else if (argument.containsKey("rentDetail")) {
            registInfo = (RentalDetail) argument.getSerializable("rentDetail");
            houseId = registInfo.getHouseId();
            listingid = registInfo.getHouseNo();
            houseType = "r";
        }

        String step = "11";
        fdBean = getFdBeanByStep(step);
        if (fdBean != null && StringUtils.isNotEmpty(fdBean.getRule())) {
            // The rule text uses the literal token [#0x] as a line break. The brackets are escaped
            // because they are regex syntax, so "A[#0x]B" becomes "A", a newline, then "B".
            fdBean.setRule(fdBean.getRule().replaceAll("\\[#0x\\]", "\n"));
        }
    }

    /**
     * Scans the list in order and returns the first bean whose step equals the given one. If there
     * is no list or no match, it returns a fresh empty FdBean rather than null.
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


    private View contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the system recreates the fragment, it restores the arguments but does not call
        // setArgument. The fields are therefore rebuilt here from getArguments.
        if (fdBean == null && getArguments() != null) {
            readArgument(getArguments());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated only once and reused if onCreateView runs again. Binding and
        // initView still run every time, so the fields point at the reused views.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_vr_commission, container, false);
        }
        unbinder = ButterKnife.bind(this, contentView);
        initView();
        return contentView;
    }


    private void initView() {
        // Stays hidden until the GET_FDINFO message decides whether submission is allowed.
        uploadSubmit.setVisibility(View.GONE);

        if (fdBean != null && StringUtils.isNotEmpty(fdBean.getUsername())) {
            tvUserName.setText(fdBean.getDeptName() + " " + fdBean.getUsername());
        } else {
            // Without a username there is nobody to contact, so all three contact buttons are
            // hidden.
            tvUserName.setText("暂无");
            btnMessage.setVisibility(View.GONE);
            btnPhone.setVisibility(View.GONE);
            btnSms.setVisibility(View.GONE);
        }

        if (fdBean != null) {
            // For example, a ratio of 30 is shown as "分佣30%".
            tvRatio.setText("分佣" + fdBean.getRatio() + "%");
        } else {
            tvRatio.setText("");
        }

        getNoVerifyInfo();
    }




    @Override
    public void onDetach() {
        super.onDetach();
        // Nulls the views bound in onCreateView and removes their click listeners.
        unbinder.unbind();
    }

    private void getNoVerifyInfo() {
        // The lookup runs off the main thread. fdInfoBean is assigned before the message is sent,
        // so the handler reads the new value.
        new Thread() {
            @Override
            public void run() {
                super.run();
                fdInfoBean = DividData.getInstance().getNoVerifyInfo(houseId, "11");
                mHandler.obtainMessage(GET_FDINFO).sendToTarget();
            }
        }.start();
    }


    @OnClick({R.id.btnMessage, R.id.btnPhone, R.id.btnSms, R.id.uploadSubmit, R.id.btnRule, R.id.btnHistory})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnMessage: {
                Intent intent = new Intent(mContext, MessageChatActivity.class);
                intent.putExtra("userid", fdBean.getUserId());
                intent.putExtra("message_type", "single");
                mContext.startActivity(intent);
                break;
            }
            // The phone and SMS buttons both require MathUitls.isMobileNO to accept the number. If
            // it does not, an error message reports the format as wrong.
            case R.id.btnPhone:
                if (fdBean != null && MathUitls.isMobileNO(fdBean.getPhone())) {
                    CallUtils.call(mContext, fdBean.getPhone());
                } else {
                    HintUtils.showError(mContext, "手机号格式不正确");
                }
                break;
            case R.id.btnSms:
                if (fdBean != null && MathUitls.isMobileNO(fdBean.getPhone())) {
                    Intent intent = new Intent(mContext, SMSChatActivity.class);
                    intent.putExtra("address", fdBean.getPhone());
                    startActivity(intent);
                } else {
                    HintUtils.showError(mContext, "手机号格式不正确");
                }
                break;
            case R.id.uploadSubmit:
                submit();
                break;
            case R.id.btnRule:
                HintUtils.showDialog(mContext, "VR全景规则", fdBean.getRule(), "", null);
                break;
            case R.id.btnHistory:{
                VerifyBean verifyBean = new VerifyBean();
                verifyBean.setShareStep(11);
                verifyBean.setHouseId(houseId);
                verifyBean.setEstateHouseId(fdBean.getEstateHouseId());
                // The type depends only on whether a sale detail was read, so when there is no
                // detail at all it falls to "r".
                String type = sellDetail != null ? "s" : "r";
                verifyBean.setHouseType(type);

                Intent intent = new Intent(mContext,VerifyHistoryActivity.class);
                intent.putExtra("verifyBean",verifyBean);
                intent.putExtra("fygsName", fygsName);
                startActivity(intent);
                break;
            }
        }
    }

    @BindView(R.id.etVrPath)
    EditText etVrPath;

    @BindView(R.id.etRemark)
    EditText etRemark;


    /**
     * Both texts are read on the main thread into final variables that the worker thread captures.
     * The address is checked first, so an empty address is reported even when the remark is also
     * empty. Each failed check shows a toast and returns before showLoading.
     */
    private void submit() {
        final String applyPath = etVrPath.getText().toString();
        final String applyDescribe = etRemark.getText().toString();
        if (StringUtils.isEmpty(applyPath)) {
            showToast("请填写VR地址");
            return;
        }
        if (StringUtils.isEmpty(applyDescribe)) {
            showToast("请填写备注");
            return;
        }

        showLoading();
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Passes step "11", the house ids and type from readArgument, then the address and
                // the remark, with null as the final argument.
                ResultBean resultBean = DividData.getInstance().addOtherCommInfo("11", houseId, listingid, houseType, applyPath, applyDescribe, null);
                mHandler.obtainMessage(SUBMIT_DATA, resultBean).sendToTarget();
            }
        }.start();
    }
}
