/*
 * Shows the person and commission ratio recorded for step "4" of a house's entry list. It lets the
 * user pick a picture through HxtActivity and submits it with DividData.addHouseTypePicFile.
 * setArgument, or onCreate replaying the saved arguments, fixes houseId, listingid and houseType
 * ("s" for a sale, "r" for a rental). onCreateView binds the views and starts a background query
 * for the pending review state. That query and the upload each post a Message to mHandler, which
 * hides the loading indicator and decides which buttons appear. A selection fills ifCommission,
 * apartmentpicId and waterpicaddress, and the upload reads those three fields.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.torvetec.inside.login.PermitUtils;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.CustomPopWindow;
import com.torvetec.inside.myutils.FlyVoice;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.ImgLoader;
import com.torvetec.inside.myutils.ImgUtils;
import com.torvetec.inside.myutils.MathUitls;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.phonecall.CallUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交/审核户型图
 */
public class HxtFragment extends BaseFragment {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDetach.
     */
    Unbinder unbinder;
    /**
     * Entries keyed by step string, searched by getFdBeanByStep; this screen only uses step "4".
     */
    private List<FdBean> fdBeanList;
    private String fygsName;
    /**
     * Room count plus hall count, never below 1: roomNum "3" and hallNum "2" give 5, and a missing
     * count leaves the sum at 0, which is then raised to 1.
     */
    private int limitNum;

    /**
     * Message codes for mHandler: UPLOADED carries a ResultBean in msg.obj, while GET_FDINFO
     * carries nothing and the handler reads the fdInfoBean field instead.
     */
    private static final int UPLOAD_SUCC = 100, UPLOAD_FAIL = 101, GET_FDINFO = 102, UPLOADED = 103;

    private RentalDetail registInfo;
    private SellDetail sellDetail;
    /**
     * houseType is "s" for a sale and "r" for a rental; listingid comes from getListingid for a
     * sale and from getHouseNo for a rental.
     */
    private String houseType, houseId, listingid, lpName;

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
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.btnSelect)
    Button btnSelect;
    @BindView(R.id.btnSelect2)
    Button btnSelect2;
    @BindView(R.id.btnUpload)
    Button btnUpload;


    private FdBean fdBean;
    private FdInfoBean fdInfoBean;
    private CustomPopWindow customPopWindow;
    /**
     * Filled by onActivityResult from HxtActivity: an empty apartmentpicId blocks the upload, and
     * waterpicaddress is both shown in imageView and enlarged on click.
     */
    private String ifCommission, apartmentpicId, waterpicaddress;

    /**
     * Stores the bundle with setArguments so onCreate can rebuild these fields on a recreated
     * instance, and returns this for chaining. When the bundle holds both keys, "sellDetail" wins
     * over "rentDetail".
     */
    public HxtFragment setArgument(Bundle arg) {
        super.setArguments(arg);
        fygsName = arg.getString("fygsName");
        fdBeanList = (ArrayList<FdBean>) arg.getSerializable("fdList");

        if (arg.containsKey("sellDetail")) {
            sellDetail = (SellDetail) arg.getSerializable("sellDetail");
            houseId = sellDetail.getHouseId();
            listingid = sellDetail.getListingid();
            lpName = sellDetail.getLpname();
            houseType = "s";
            if (StringUtils.isNotEmpty(sellDetail.getRoomNum()) && StringUtils.isNotEmpty(sellDetail.getHallNum())) {
                // Integer.parseInt throws NumberFormatException if either count is non-empty but
                // not a whole number.
                limitNum = Integer.parseInt(sellDetail.getRoomNum()) + Integer.parseInt(sellDetail.getHallNum());
            }
        } else if (arg.containsKey("rentDetail")) {
            registInfo = (RentalDetail) arg.getSerializable("rentDetail");
            houseId = registInfo.getHouseId();
            listingid = registInfo.getHouseNo();
            lpName = registInfo.getLpname();
            houseType = "r";
            if (StringUtils.isNotEmpty(registInfo.getRoomNum()) && StringUtils.isNotEmpty(registInfo.getHallNum())) {
                limitNum = Integer.parseInt(registInfo.getRoomNum()) + Integer.parseInt(registInfo.getHallNum());
            }
        }
        if (limitNum <= 0) {
            limitNum = 1;
        }
        // The rule text marks line breaks with the literal "[#0x]", so each marker is turned into
        // "\n" before btnRule shows it in a dialog.
        fdBean = getFdBeanByStep("4");
        if (fdBean != null && StringUtils.isNotEmpty(fdBean.getRule())) {
            fdBean.setRule(fdBean.getRule().replaceAll("\\[#0x\\]", "\n"));
        }
        return this;
    }

    /***
     * 根据步骤查找实体类
     * @param step
     * @return
     */
    private FdBean getFdBeanByStep(String step) {
        // Linear scan where the first matching step wins; with a null list or no match it returns
        // a new empty FdBean instead of null.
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
        // A null fdBean means setArgument has not run on this instance, as after the system
        // recreates the fragment from its saved arguments.
        if (fdBean == null && getArguments() != null) {
            setArgument(getArguments());
        }
    }

    private View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept and reused when the fragment's view is rebuilt, but binding
        // and initView run again each time.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_hxt_upload, container, false);
        }
        unbinder = ButterKnife.bind(this, contentView);

        initView();

        return contentView;
    }

    private void initView() {
        // The action buttons stay hidden until the GET_FDINFO message shows that the step is not
        // under review.
        btnSelect.setVisibility(View.GONE);
        btnSelect2.setVisibility(View.GONE);
        btnUpload.setVisibility(View.GONE);
        if (fdBean != null && StringUtils.isNotEmpty(fdBean.getUsername())) {
            tvUserName.setText(fdBean.getDeptName() + " " + fdBean.getUsername());
        } else {
            // With no username there is nobody to contact, so the message, phone and SMS buttons
            // are hidden.
            tvUserName.setText("暂无");
            btnMessage.setVisibility(View.GONE);
            btnPhone.setVisibility(View.GONE);
            btnSms.setVisibility(View.GONE);
        }
        if (fdBean != null) {
            // A ratio of 30 shows as "分佣30%".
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

    //从服务器查询是否有待提交的或待审核信息
    private void getNoVerifyInfo() {
        // showLoading here is paired with hideLoading in mHandler. The query runs on a plain
        // thread, stores its result in the shared fdInfoBean field and then posts GET_FDINFO.
        showLoading();
        new Thread() {
            @Override
            public void run() {
                super.run();
                fdInfoBean = DividData.getInstance().getNoVerifyInfo(houseId, "4");
                mHandler.obtainMessage(GET_FDINFO).sendToTarget();
            }
        }.start();
    }

    /**
     * Single handler for all nine clickable views, wired up in HxtFragment_ViewBinding.
     */
    @OnClick({R.id.btnHistory, R.id.btnMessage, R.id.btnPhone, R.id.btnRule, R.id.btnUpload, R.id.btnSms, R.id.imageView, R.id.btnSelect, R.id.btnSelect2})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btnHistory:
                VerifyBean verifyBean1 = new VerifyBean();
                verifyBean1.setShareStep(4);
                verifyBean1.setHouseId(houseId);
                verifyBean1.setEstateHouseId(fdBean.getEstateHouseId());
                // Derived from whether a sale detail was supplied, matching the houseType chosen
                // in setArgument.
                verifyBean1.setHouseType(sellDetail != null ? "s" : "r");
                intent = new Intent(mContext, VerifyHistoryActivity.class);
                intent.putExtra("verifyBean", verifyBean1);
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
                // The phone must pass MathUitls.isMobileNO before a call is placed; otherwise only
                // an error hint is shown.
                if (fdBean != null && MathUitls.isMobileNO(fdBean.getPhone())) {
                    CallUtils.call(mContext, fdBean.getPhone());
                } else {
                    HintUtils.showError(mContext, "手机号格式不正确");
                }
                break;
            case R.id.btnRule:
                HintUtils.showDialog(mContext, "户型图规则", fdBean.getRule(), "", null);
                break;
            // Both select buttons open HxtActivity in selection mode: this one with ifCommission
            // "Y" and an empty lpName, btnSelect2 with "N" and this house's lpName. The request
            // code is HxtActivity.RESULT_CODE, the same constant onActivityResult compares the
            // result code with.
            case R.id.btnSelect:
                intent = new Intent(mContext, HxtActivity.class);
                intent.putExtra("fromSelect", true);
                intent.putExtra("ifCommission", "Y");
                intent.putExtra("lpName", "");
                startActivityForResult(intent, HxtActivity.RESULT_CODE);
                break;
            case R.id.btnSelect2:
                intent = new Intent(mContext, HxtActivity.class);
                intent.putExtra("fromSelect", true);
                intent.putExtra("ifCommission", "N");
                intent.putExtra("lpName", lpName);
                startActivityForResult(intent, HxtActivity.RESULT_CODE);
                break;
            case R.id.btnUpload:
                startUploadImg();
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
            case R.id.imageView:
                if (StringUtils.isNotEmpty(waterpicaddress)) {
                    ImgUtils.enlargeImage(mContext, waterpicaddress);
                }
                break;
        }
    }

    //开始上传
    private void startUploadImg() {
        // Guards the dereferences below.
        if (fdBean == null) {
            HintUtils.showToast(mContext, "出现异常，请返回首页，重新上传。");
            return;
        }
        if (StringUtils.isEmpty(apartmentpicId)) {
            this.showToast("请先选择户型图");
            return;
        }
        //已有分佣人且无需电话录音时，先填写变更理由
        if (StringUtils.isNotEmpty(fdBean.getUsername()) && !"1".equals(DemoApplication.getUserLogin().getIfNeedPhoneRecord())) {
            showWriteRemark();
        } else {
            // The reason is sent as an empty string when the remark dialog is skipped.
            uploadImg("");
        }
    }

    /***
     * 显示填写评注
     */
    private void showWriteRemark() {
        // Builds the reason popup, with voice input bound to the text box. Confirming only
        // proceeds with non-empty text, and the popup is kept in customPopWindow so the confirm
        // listener can dismiss it before uploading.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.add_ganxiang, null);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        final EditText gx_tv_context = (EditText) contentView.findViewById(R.id.gx_tv_context);
        Button addCompleteButton = (Button) contentView.findViewById(R.id.add_complete);
        tvTitle.setText("填写变更理由");
        gx_tv_context.setHint("请填写变更理由");
        FlyVoice.getInstance(mContext).bindEditText(gx_tv_context);
        addCompleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotEmpty(gx_tv_context.getText().toString())) {
                    customPopWindow.dismiss();
                    uploadImg(gx_tv_context.getText().toString());
                } else {
                    showToast("填写内容不能为空");
                }
            }
        });
        contentView.findViewById(R.id.sound_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlyVoice.getInstance(mContext).show();
            }
        });

        // Full width, centred over the fragment's root view, with the background dimmed.
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext).setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .size(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).create()
                .showAtLocation(getView(), Gravity.CENTER, 0, 0);
    }

    /***
     * 上传
     */
    private void uploadImg(final String reason) {
        // Sends the current selection plus the reason on a background thread, and posts the
        // returned ResultBean as an UPLOADED message.
        showLoading();
        new Thread() {
            @Override
            public void run() {
                super.run();
                ResultBean resultBean = DividData.getInstance().addHouseTypePicFile(houseType, apartmentpicId,
                        houseId, listingid, ifCommission, reason);
                mHandler.obtainMessage(UPLOADED, resultBean).sendToTarget();
            }
        }.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. The three extras replace any earlier selection, so a
        // second pick overwrites the first.
        if (resultCode == HxtActivity.RESULT_CODE) {
            ifCommission = data.getStringExtra("ifCommission");
            apartmentpicId = data.getStringExtra("apartmentpicId");
            waterpicaddress = data.getStringExtra("waterpicaddress");
            ImgLoader.loadImagePlaceholder(mContext, waterpicaddress, imageView);
        }
    }


    /**
     * Created with the no-argument Handler constructor, so messages run on the looper of the
     * thread that built the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Results that arrive after the host activity or fragment manager is gone are dropped
            // before any view is touched, and hideLoading is skipped too.
            if (getActivity() == null || getActivity().isDestroyed() || getFragmentManager().isDestroyed()) {
                return;
            }
            hideLoading();
            switch (msg.what) {
                case UPLOAD_SUCC:
                    HintUtils.showToast(mContext, "操作成功");
                    getActivity().finish();
                    break;
                case UPLOAD_FAIL:
                    HintUtils.showToast(mContext, "上传失败");
                    break;
                case UPLOADED:
                    ResultBean resultBean = (ResultBean) msg.obj;
                    // A status of "1" counts as success and closes the host activity; any other
                    // status shows the server's message and keeps the screen open.
                    if ("1".equals(resultBean.getStatus())) {
                        showToast("操作成功");
                        getActivity().finish();
                    } else {
                        showToast(resultBean.getMessage());
                    }
                    break;
                case GET_FDINFO:
                    // While the check state equals this fixed string, the step is treated as under
                    // review: the buttons stay hidden and only the tip is shown. Otherwise select
                    // and upload appear, and btnSelect2 appears only with permit "11213".
                    if (fdInfoBean != null && "BBA5EE6520574210B8B6EA1C941ED81E".equals(fdInfoBean.getCheckState())) {
                        tvTip.setText("该步骤正在审核中,不可操作提交");
                    } else {
                        btnSelect.setVisibility(View.VISIBLE);
                        btnUpload.setVisibility(View.VISIBLE);
                        if(PermitUtils.checkPermit("11213")){
                            btnSelect2.setVisibility(View.VISIBLE);
                        }else{
                            btnSelect2.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }
    };

}
