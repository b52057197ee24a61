/*
 * Shows a remark form for commission step "13" of a sale or rental listing and submits the typed
 * remark to the server. setArgument reads the listing and the step-13 commission entry from the
 * arguments, and initView fills the contact row with that entry. initView then starts a background
 * query of the step's check state. Every network call runs on a worker thread and posts its result
 * to mHandler, which then updates the views. The handler reveals the submit button, shows the tag
 * popup, or closes the activity after a successful submit.
 */
package com.torvetec.inside.activity.commission;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioGroup;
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
import com.torvetec.inside.data.ZdData;
import com.torvetec.inside.entity.FdBean;
import com.torvetec.inside.entity.FdInfoBean;
import com.torvetec.inside.entity.RentalDetail;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.SellDetail;
import com.torvetec.inside.entity.VerifyBean;
import com.torvetec.inside.entity.ZdBean;
import com.torvetec.inside.myutils.CustomPopWindow;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.MathUitls;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.phonecall.CallUtils;
import com.torvetec.inside.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 备注
 */
public class RemarkFragment extends BaseFragment {

    /**
     * Message codes that tell mHandler which background call produced the result it receives.
     */
    private static final int GET_REMARK_TAG = 101;
    private static final int GET_FDINFO = 102;
    private static final int SUBMIT_DATA = 103;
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
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.etRemark)
    EditText etRemark;
    Unbinder unbinder;
    private View contentView;

    /**
     * 房源信息
     */
    private SellDetail sellDetail;
    /**
     * Set only when the arguments carry "rentDetail" and no "sellDetail", so at most one of
     * sellDetail and registInfo is non-null.
     */
    private RentalDetail registInfo;
    /**
     * Stays null until setArgument runs, and onCreate uses that null to detect this. Afterwards it
     * is never null, because getFdBeanByStep falls back to an empty FdBean.
     */
    private FdBean fdBean;
    /**
     * 所有的分佣信息
     */
    private List<FdBean> fdBeanList;
    private String listingid;// 房源编号
    private String houseId; //房子id
    private String fygsName;
    /**
     * "s" when a sale detail was supplied, "r" for a rental, and null if neither key was present.
     */
    private String houseType; //房源类型
    /**
     * Cached after the first fetch, so later tag taps reuse it without another request.
     */
    private List<ZdBean> remarkTagList;//备注完善标签

    /**
     * Written by the worker thread in getNoVerifyInfo and read in the GET_FDINFO branch, where
     * null is handled like a state that allows submitting.
     */
    private FdInfoBean fdInfoBean; // 分佣信息

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Results from worker threads can arrive after the screen is gone; such messages are
            // dropped so views and the activity are not touched.
            if(getActivity() == null || getActivity().isDestroyed() || getFragmentManager().isDestroyed()){
                return;
            }
            switch (msg.what) {
                case GET_REMARK_TAG:
                    showRemarkTag();
                    break;
                case GET_FDINFO:
                    if (fdInfoBean != null ) {
                        // A match keeps the submit button hidden (initView set it GONE) and shows
                        // the tip instead; any other state reveals the button.
                        if("BBA5EE6520574210B8B6EA1C941ED81E".equals(fdInfoBean.getCheckState())){
                            tvTip.setText("该步骤正在审核中,不可操作提交");
                        }else {
                            uploadSubmit.setVisibility(View.VISIBLE);
                        }
                    }else {
                        uploadSubmit.setVisibility(View.VISIBLE);
                    }
                    break;

                case SUBMIT_DATA:
                    // Ends the loading indicator started in addOtherCommInfo.
                    hideLoading();
                    ResultBean resultBean = (ResultBean) msg.obj;
                    // status = 1为成功
                    if ("1".equals(resultBean.getStatus())) {
                        showToast("操作成功");
                        // Success closes the host activity; on failure the dialog shows the server
                        // message and the typed remark stays for another try.
                        getActivity().finish();
                    } else {
                        HintUtils.showDialog(mContext, "提示", resultBean.getMessage(), "", null);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Also passes the bundle to setArguments, so onCreate can call this again when the fragment is
     * recreated. If both "sellDetail" and "rentDetail" are present, the sale branch wins.
     */
    public RemarkFragment setArgument(Bundle extras) {
        super.setArguments(extras);
        fygsName = extras.getString("fygsName");
        fdBeanList = (ArrayList<FdBean>) extras.getSerializable("fdList");
        if (extras.containsKey("sellDetail")) {
            sellDetail = (SellDetail) extras.getSerializable("sellDetail");
            houseId = sellDetail.getHouseId();
            listingid = sellDetail.getListingid();
            houseType = "s";
        } else if (extras.containsKey("rentDetail")) {
            registInfo = (RentalDetail) extras.getSerializable("rentDetail");
            houseId = registInfo.getHouseId();
            listingid = registInfo.getHouseNo();
            houseType = "r";
        }
        fdBean = getFdBeanByStep("13");
        if (fdBean != null && StringUtils.isNotEmpty(fdBean.getRule()))
            fdBean.setRule(fdBean.getRule().replaceAll("\\[#0x\\]", "\n"));
        return this;
    }

    /**
     * 根据分佣步骤，获取分佣信息
     *
     * @param step 分佣步骤
     * @return
     */
    private FdBean getFdBeanByStep(String step) {
        // Linear scan where the first entry with a matching step wins and later duplicates are
        // ignored; a null list or no match yields a new empty FdBean.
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
        // After recreation the fields are empty but the arguments survive, so a null fdBean means
        // the bundle still has to be read.
        if (fdBean == null && getArguments() != null) {
            setArgument(getArguments());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, but binding and initView run each time
        // because onDetach unbinds.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_remark_commission, container, false);
        }
        unbinder = ButterKnife.bind(this, contentView);
        initView();
        return contentView;
    }

    private void initView() {
        // Hidden until the GET_FDINFO result decides whether submitting is allowed.
        uploadSubmit.setVisibility(View.GONE);
        // Without a username there is nobody to contact, so the message, phone and SMS buttons are
        // hidden.
        if (fdBean != null && StringUtils.isNotEmpty(fdBean.getUsername())) {
            tvUserName.setText(fdBean.getDeptName() + " " + fdBean.getUsername());
        } else {
            tvUserName.setText("暂无");
            btnMessage.setVisibility(View.GONE);
            btnPhone.setVisibility(View.GONE);
            btnSms.setVisibility(View.GONE);
        }
        if (fdBean != null) {
            // For a ratio of 30 the text reads "分佣30%".
            tvRatio.setText("分佣" + fdBean.getRatio() + "%");
        } else {
            tvRatio.setText("");
        }
        getNoVerifyInfo();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the bound view fields and click listeners; contentView itself is kept.
        unbinder.unbind();
    }

    /**
     * 联网获取是否 发起审核
     */
    private void getNoVerifyInfo(){
        new Thread(){
            @Override
            public void run() {
                super.run();
                // Runs on the worker thread so the network request stays off the main thread; step
                // "13" matches the entry chosen in setArgument.
                fdInfoBean = DividData.getInstance().getNoVerifyInfo(houseId, "13");
                mHandler.obtainMessage(GET_FDINFO).sendToTarget();
            }
        }.start();
    }



    /**
     * One entry point for the seven clickable views wired by RemarkFragment_ViewBinding.
     */
    @OnClick({R.id.uploadSubmit, R.id.btnRule, R.id.btnMessage, R.id.btnPhone, R.id.btnSms, R.id.btnHistory, R.id.btnTag})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnHistory:
                VerifyBean verifyBean = new VerifyBean();
                verifyBean.setShareStep(13);
                verifyBean.setHouseId(houseId);
                verifyBean.setEstateHouseId(fdBean.getEstateHouseId());
                // The type is derived from which detail object was supplied rather than from
                // houseType.
                verifyBean.setHouseType(sellDetail != null ? "s" : "r");
                Intent intent = new Intent(mContext, VerifyHistoryActivity.class);
                intent.putExtra("verifyBean", verifyBean);
                intent.putExtra("fygsName", fygsName);
                startActivity(intent);
                break;
            case R.id.btnMessage:  //发消息
                intent = new Intent(mContext, MessageChatActivity.class);
                intent.putExtra("userid", fdBean.getUserId());
                intent.putExtra("message_type", "single");
                mContext.startActivity(intent);
                break;
            case R.id.btnPhone: //拨打电话
                // The number must pass MathUitls.isMobileNO before a call is placed; the SMS
                // branch applies the same check.
                if (fdBean != null && MathUitls.isMobileNO(fdBean.getPhone())) {
                    CallUtils.call(mContext, fdBean.getPhone());
                } else {
                    HintUtils.showError(mContext, "手机号格式不正确");
                }
                break;
            case R.id.btnRule: //查看规则
                // The rule text already has its line breaks from setArgument.
                HintUtils.showDialog(mContext, "备注完善规则", fdBean.getRule(), "", null);
                break;
            case R.id.btnSms: //采集短信
                if (fdBean != null && MathUitls.isMobileNO(fdBean.getPhone())) {
                    intent = new Intent(mContext, SMSChatActivity.class);
                    intent.putExtra("address", fdBean.getPhone());
                    startActivity(intent);
                } else {
                    HintUtils.showError(mContext, "手机号格式不正确");
                }
                break;
            case R.id.uploadSubmit: //提交
                if (StringUtils.isNotEmpty(etRemark.getText().toString())) {
                    addOtherCommInfo(etRemark.getText().toString());
                } else {
                    showToast("请填写备注");
                }
                break;
            case R.id.btnTag: //标签
                // The keyboard is hidden before the tag popup opens over the form.
                hideSoftKeyboard(etRemark);
                getRemarkTag();
                break;
        }
    }

    /**
     * 获取备注标签
     */
    private void getRemarkTag() {
        // The first tap fetches the "house_remark" tags on a worker thread, and GET_TAG shows the
        // popup when they arrive. Later taps show the popup at once from the cache. A null result
        // leaves the cache empty, so the next tap fetches again.
        if (remarkTagList == null) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    remarkTagList = ZdData.getInstance().getZdMiniValue("house_remark");
                    mHandler.sendEmptyMessage(GET_REMARK_TAG);
                }
            }.start();
        } else {
            showRemarkTag();
        }
    }

    /**
     * 显示备注标签
     */
    private void showRemarkTag() {
        // The popup is 320dp wide, converted to pixels, with wrap-content height, and centred over
        // the activity's decor view.
        CustomPopWindow customPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(R.layout.view_select_template58)
                .enableBackgroundDark(true)
                .size(MyUtils.dip2px(mContext, 320), ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        RadioGroup radioGroup = (RadioGroup) customPopWindow.find(R.id.titleGroup);
        ListView listView = (ListView) customPopWindow.find(R.id.listView);
        // The shared layout's radio group is not used here; only the list is shown.
        radioGroup.setVisibility(View.GONE);
        // With no tags, the list gets no adapter and the popup opens empty.
        if (remarkTagList != null && remarkTagList.size() > 0) {
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < remarkTagList.size(); i++) list.add(remarkTagList.get(i).getValuename());
            listView.setAdapter(new ArrayAdapter<>(mContext, R.layout.textview_item3, list));
        }

        //标签选择
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen tag is appended directly with no separator, e.g. "abc" plus "tag"
                // gives "abctag". The cursor is then moved to the end.
                String tag = (String) listView.getAdapter().getItem(position);
                String oldString = etRemark.getText().toString();
                etRemark.setText(oldString + tag);
                etRemark.setSelection(etRemark.length());
                customPopWindow.dismiss();
            }
        });
        customPopWindow.find(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dismiss();
            }
        });
    }

    /**
     * 增加其他备注分佣表的记录信息
     *
     * @param remark 备注
     */
    private void addOtherCommInfo(final String remark) {
        // Paired with hideLoading in the SUBMIT_DATA branch.
        showLoading();
        new Thread() {
            @Override
            public void run() {
                super.run();
                ResultBean resultBean = DividData.getInstance().addOtherCommInfo("13", houseId, listingid, houseType, "", remark, null);
                // The ResultBean travels in msg.obj and is cast back in the handler.
                mHandler.obtainMessage(SUBMIT_DATA, resultBean).sendToTarget();
            }
        }.start();
    }
}
