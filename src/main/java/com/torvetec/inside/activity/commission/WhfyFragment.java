/*
 * Shows one step of a house's commission split, the step with code "6", and lets the user submit a
 * description for it, optionally with a chosen call recording. setArgument must run first: it
 * reads the bundle, picks the FdBean for step "6" and copies the house id. onCreateView then binds
 * the views, fills the header and starts initData. initData runs three fetches on a worker thread;
 * each stores its result in a field and posts a code to mHandler, which updates the views on the
 * thread that owns the handler. Submitting follows the same pattern: a worker thread sends the
 * data, and the SUBMIT_DATA message finishes the screen or shows the error.
 */
package com.torvetec.inside.activity.commission;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.torvetec.inside.component.SelectTextView;
import com.torvetec.inside.data.DividData;
import com.torvetec.inside.data.ZdData;
import com.torvetec.inside.entity.FdBean;
import com.torvetec.inside.entity.FdInfoBean;
import com.torvetec.inside.entity.RecordBean;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.SellDetail;
import com.torvetec.inside.entity.VerifyBean;
import com.torvetec.inside.entity.ZdBean;
import com.torvetec.inside.login.SysConfigUtils;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.MathUitls;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.phonecall.CallUtils;
import com.torvetec.inside.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 维护房源
 */
public class WhfyFragment extends BaseFragment{
    /**
     * Codes for mHandler's Message.what; each worker-thread result is posted under one of these.
     */
    private static final int SUBMIT_DATA = 101;
    private static final int GET_FDINFO = 102;
    private static final int GET_BEIZHU_ZD = 103;
    private static final int GET_RECORD = 104;

    /**
     * Inflated only once and reused if onCreateView runs again; the views are still rebound each
     * time.
     */
    private View contentView;
    /**
     * Share entry for step "6", chosen in setArgument; getFdBeanByStep returns an empty FdBean
     * instead of null when nothing matches.
     */
    private FdBean fdBean;
    private FdInfoBean fdInfoBean;
    /**
     * Every share entry passed in the "fdList" extra; fdBean is picked from it.
     */
    private List<FdBean> fdBeanList;

    private String fygsName,houseId;

    /**
     * Sale detail from the bundle; initData, submitData and the history button all read it, so it
     * must be set before the view is created.
     */
    private SellDetail sellDetail;
    private List<ZdBean> beizhuZdList;
    /**
     * Written by the worker thread in initData and read by the GET_RECORD case and the item click
     * listener.
     */
    private List<RecordBean> recordBeanList;
    private RecordAdapter recordAdapter;
    /**
     * At most one recording is checked at a time; null means none is chosen, and that value is
     * sent on submit.
     */
    private RecordBean selectRecordBean;

    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.btnMessage)
    ImageButton btnMessage;
    @BindView(R.id.btnPhone)
    ImageButton btnPhone;
    @BindView(R.id.btnSms)
    ImageButton btnSms;
    @BindView(R.id.btnOk)
    RTextView btnOk;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.tvRatio)
    TextView tvRatio;
    @BindView(R.id.etReason)
    EditText etReason;
    @BindView(R.id.btnSelect)
    SelectTextView btnSelect;
    @BindView(R.id.listView)
    XListView listView;
    Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only when fdBean is unset, for example after the system recreates the fragment with
        // saved arguments. A fragment set up through setArgument skips this.
        if (fdBean == null && getArguments() != null) {
            setArgument(getArguments());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_fy_whfy, container,false);
        }
        unbinder = ButterKnife.bind(this,contentView);
        initView();
        initData();
        return contentView;
    }

    private void initView(){
        // Submit stays hidden until the GET_FDINFO result shows whether the step can be edited.
        btnOk.setVisibility(View.GONE);
        // When the entry has no username, the contact buttons are hidden because there is no one
        // to reach.
        if(fdBean != null && StringUtils.isNotEmpty(fdBean.getUsername())){
            tvUserName.setText(fdBean.getDeptName() + " " + fdBean.getUsername());
        }else {
            tvUserName.setText("暂无");
            btnMessage.setVisibility(View.GONE);
            btnPhone.setVisibility(View.GONE);
            btnSms.setVisibility(View.GONE);
        }

        if(fdBean != null){
            // For example, a ratio of 30 shows "分佣30%".
            tvRatio.setText("分佣" + fdBean.getRatio() + "%");
        }else {
            tvRatio.setText("");
        }

        // All recordings are shown at once, with no pull-to-refresh or paging.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Click positions are one higher than list indices: position 1 maps to
                // recordBeanList index 0.
                if(!recordBeanList.get(position-1).isChecked()){
                    //未选中
                    //避免选中重复数据
                    for (int i = 0; i < recordBeanList.size(); i++) {
                        recordBeanList.get(i).setChecked(false);
                    }
                    recordBeanList.get(position-1).setChecked(true);
                    selectRecordBean = recordBeanList.get(position-1);
                    recordAdapter.notifyDataSetChanged();
                }else{
                    //选中状态下，点击则取消
                    recordBeanList.get(position-1).setChecked(false);
                    // Tapping the checked item unchecks it and clears the selection, so the
                    // submission carries no recording.
                    selectRecordBean = null;
                    recordAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 异步获取数据
     */
    private void initData(){
        // The three fetches run in order on one thread. Each posts its message as soon as its
        // field is set, so the views fill in step by step.
        new Thread(){
            public void run() {
                super.run();
                // "6" is the same step code used by getFdBeanByStep and VerifyBean.setShareStep.
                fdInfoBean = DividData.getInstance().getNoVerifyInfo(sellDetail.getHouseId(), "6");
                mHandler.obtainMessage(GET_FDINFO).sendToTarget();

                //获取字典值
                beizhuZdList = ZdData.getInstance().getZdMiniValue("weihu_beizhu_type");
                mHandler.obtainMessage(GET_BEIZHU_ZD).sendToTarget();

                recordBeanList = DividData.getInstance().getUserHouseCallRecode(houseId);
                mHandler.obtainMessage(GET_RECORD).sendToTarget();

            }
        }.start();
    }

    /**
     * Reads the "fygsName", "fdList" and "sellDetail" extras and returns this so calls can be
     * chained. A bundle without "sellDetail" fails at the houseId line.
     */
    public WhfyFragment setArgument(Bundle bundle){
        super.setArguments(bundle);
        fygsName = bundle.getString("fygsName");
        fdBeanList = (ArrayList<FdBean>)bundle.getSerializable("fdList");

        sellDetail = (SellDetail)bundle.getSerializable("sellDetail");
        fdBean = getFdBeanByStep("6");
        if(fdBean != null && StringUtils.isNotEmpty(fdBean.getRule())){
            // Each "[#0x]" marker becomes a line break, so "A[#0x]B" shows as two lines in the
            // rule dialog.
            fdBean.setRule(fdBean.getRule().replaceAll("\\[#0x\\]", "\n"));
        }
        houseId = sellDetail.getHouseId();
        return this;
    }

    /**
     * Linear scan that returns the first entry whose step equals the argument.
     */
    private FdBean getFdBeanByStep(String step){
        if(fdBeanList != null){
            for(int i=0;i<fdBeanList.size();i++){
                if(step.equals(fdBeanList.get(i).getStep())){
                    return fdBeanList.get(i);
                }
            }
        }

        // A null list or no match both produce an empty FdBean, so later calls on fdBean do not
        // see null.
        return new FdBean();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the view bindings made in onCreateView.
        unbinder.unbind();
    }

    @OnClick({R.id.btnMessage, R.id.btnPhone, R.id.btnSms, R.id.btnOk, R.id.btnRule, R.id.btnHistory})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.btnMessage:
                // Opens a one-to-one chat with the step's user.
                intent = new Intent(mContext, MessageChatActivity.class);
                intent.putExtra("userid", fdBean.getUserId());
                intent.putExtra("message_type", "single");  //单聊还是群聊
                mContext.startActivity(intent);
                break;
            case R.id.btnPhone:
                // The phone number must pass isMobileNO before the dialer or SMS screen opens;
                // otherwise an error is shown.
                if (fdBean != null && MathUitls.isMobileNO(fdBean.getPhone())) {
                    CallUtils.call(mContext, fdBean.getPhone());
                } else {
                    HintUtils.showError(mContext, "手机号格式不正确");
                }
                break;
            case R.id.btnSms:
                if(fdBean != null && MathUitls.isMobileNO(fdBean.getPhone())){
                    intent = new Intent(mContext, SMSChatActivity.class);
                    intent.putExtra("address", fdBean.getPhone());
                    startActivity(intent);
                }else{
                    HintUtils.showError(mContext, "手机号格式不正确");
                }

                break;
            case R.id.btnRule:      //弹窗查看规则
                HintUtils.showDialog(mContext,"维护房源规则", fdBean.getRule(),"",null);
                break;
            case R.id.btnOk:        //提交信息
                // A description is required before any submit.
                if(StringUtils.isEmpty(etReason.getText().toString())){
                    showToast("请输入房源描述信息");
                    return;
                }

                // A recording is required only when the system flag is on and the user's
                // ifNeedPhoneRecord is not "1". With the flag on, no selection and "0", the submit
                // is blocked.
                if(SysConfigUtils.getSysConfig().isFenyongWeihuLuyin()
                        && selectRecordBean == null && !"1".equals(DemoApplication.getUserLogin().getIfNeedPhoneRecord())){
                    showToast("请选择录音");
                    return;
                }

                //提交数据
                submitData();
                break;
            case R.id.btnHistory:
                VerifyBean verifyBean = new VerifyBean();
                verifyBean.setShareStep(6);
                verifyBean.setHouseId(houseId);
                verifyBean.setEstateHouseId(fdBean.getEstateHouseId());
                // The type is "s" when a sale detail exists, otherwise "r".
                verifyBean.setHouseType(sellDetail != null ? "s" : "r");
                intent = new Intent(mContext,VerifyHistoryActivity.class);
                intent.putExtra("verifyBean",verifyBean);
                intent.putExtra("fygsName",fygsName);
                startActivity(intent);
                break;
        }
    }

    /**
     * 提交数据
     */
    private void submitData() {
        // Blocks a second submit while one is running; hideLoading in the SUBMIT_DATA case clears
        // this.
        if(isLoading()){
            return;
        }
        showLoading();

        new Thread(){
            public void run() {
                super.run();
                // The description is read when the worker thread runs, not when the button was
                // tapped.
                ResultBean resultBean = DividData.getInstance().addAssertHouseInfo(sellDetail, etReason.getText().toString(),selectRecordBean);
                mHandler.obtainMessage(SUBMIT_DATA, resultBean).sendToTarget();
            }
        }.start();
    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Worker threads can finish after the screen is gone, so late messages are dropped
            // instead of touching dead views.
            if(getActivity() == null || getActivity().isDestroyed() || getFragmentManager().isDestroyed()){
                return;
            }

            switch (msg.what){
                case SUBMIT_DATA:
                    hideLoading();

                    ResultBean resultBean = (ResultBean) msg.obj;
                    // Status "1" means accepted: the host activity closes and a toast reports that
                    // review is pending.
                    if ("1".equals(resultBean.getStatus())) {
                        getActivity().finish();
                        showToast("操作成功，等待审核");
                    } else {
                        showToast(resultBean.getMessage());
                    }
                    break;
                case GET_FDINFO:
                    // This check-state value keeps submit hidden and shows a tip that the step is
                    // under review. Any other state, or no info, shows the submit button.
                    if(fdInfoBean != null && "BBA5EE6520574210B8B6EA1C941ED81E".equals(fdInfoBean.getCheckState())){
                        tvTip.setText("该步骤正在审核中,不可操作提交");
                    }else{
                        btnOk.setVisibility(View.VISIBLE);
                    }
                    break;
                case GET_BEIZHU_ZD:
                    if(beizhuZdList != null && beizhuZdList.size() > 0){
                        btnSelect.setData(mContext,beizhuZdList,true);
                        btnSelect.setOnSelectListener(new SelectTextView.SelectListener() {
                            @Override
                            public void onTextSelect(int cbIndex, int btnIndex, String value, String simpleValue) {
                                // The chosen phrase is appended to the existing text, not
                                // replacing it, and the picker label goes back to "常用语".
                                etReason.setText(etReason.getText().toString() + btnSelect.selectValue);
                                btnSelect.setText("常用语");
                            }
                        });
                    }

                    break;
                case GET_RECORD:
                    // With no recordings the list is hidden and no adapter is created.
                    if(recordBeanList.size() > 0){
                        recordAdapter = new RecordAdapter(mContext, recordBeanList);
                        listView.setAdapter(recordAdapter);
                    }else {
                        listView.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

}
