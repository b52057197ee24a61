/*
 * Shows the step-two commission confirmation screen for one sale or rental listing. setArgument
 * reads the listing and the commission steps from the arguments, and has to run before the view is
 * created so that houseId, houseNo and fdBean are set. Worker threads load the call recordings,
 * the listing's current sale and rent states, and any pending review. They post the results to
 * mHandler, which fills the list, builds a radio option for each allowed target status and shows
 * or hides the submit button. On submit the chosen status is checked for a required remark or
 * recording and confirmed in a dialog. The code then either opens a sale or rental registration
 * screen for a business type the listing lacks, or sends the confirmation and finishes the
 * activity on success.
 */
package com.torvetec.inside.activity.commission;

import android.app.AlertDialog;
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ruffian.library.RTextView;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.house.SellRegActivity;
import com.torvetec.inside.activity.message.MessageChatActivity;
import com.torvetec.inside.activity.message.SMSChatActivity;
import com.torvetec.inside.activity.my.businessverify.VerifyHistoryActivity;
import com.torvetec.inside.activity.rent.RentalRegActivity;
import com.torvetec.inside.adapter.RecordAdapter;
import com.torvetec.inside.base.BaseFragment;
import com.torvetec.inside.data.DividData;
import com.torvetec.inside.data.FyData;
import com.torvetec.inside.entity.FdBean;
import com.torvetec.inside.entity.FdInfoBean;
import com.torvetec.inside.entity.HouseEntity;
import com.torvetec.inside.entity.RecordBean;
import com.torvetec.inside.entity.RentalDetail;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.SellDetail;
import com.torvetec.inside.entity.VerifyBean;
import com.torvetec.inside.login.SysConfigUtils;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.MathUitls;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.myutils.TimePickerDialog;
import com.torvetec.inside.myutils.ZiDianUtils;
import com.torvetec.inside.phonecall.CallUtils;
import com.torvetec.inside.view.XListView;
import com.torvetec.inside.widget.MyRadioGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 有效确认
 */
public class YxqrFragment extends BaseFragment {

    /**
     * Message codes handled by mHandler. Each worker thread posts exactly one of them when its
     * load or submit finishes.
     */
    private static final int GET_RECORD = 100;//获取录音记录
    private static final int SUBMIT_DATA = 101;//提交数据
    private static final int GET_FDINFO = 102;//获取待审核信息

    Unbinder unbinder;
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
    @BindView(R.id.listView)
    XListView listView;
    @BindView(R.id.etReason)
    EditText etReason;
    @BindView(R.id.btnOk)
    RTextView btnOk;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.llDate)
    LinearLayout llDate;

    /**
     * Commission entry for step "2", picked from fdBeanList in setArgument. It supplies the
     * contact, ratio, rule and estate house id used on this screen.
     */
    private FdBean fdBean;
    private RecordAdapter recordAdapter;
    /**
     * Call recordings for houseId, assigned on a worker thread in initData and read on the main
     * thread after GET_RECORD. The checked flag on the items mirrors selectRecordBean.
     */
    private List<RecordBean> recordBeanList;
    /**
     * Pending-review info for step "2", written by the getNoVerifyInfo thread and read in the
     * GET_FDINFO branch.
     */
    private FdInfoBean fdInfoBean;
    /**
     * Inflated only once and then kept, so a second onCreateView returns the same layout.
     */
    private View contentView;

    /**
     * Key used for the recordings, the pending-review lookup and the history screen, taken from
     * whichever detail the bundle held.
     */
    private String houseId;

    @BindView(R.id.myRadioGroup)
    MyRadioGroup myRadioGroup;

    /**
     * Set in initView2 when houseEntityList has an "r" or "s" entry. submitData uses them to
     * decide whether a rent or sale status must first go through a registration screen.
     */
    private boolean isHaveRent;
    private boolean isHaveSell;


    /**
     * setArgument sets at most one of sellDetail and registInfo, depending on which key the bundle
     * has. The one that is set selects sale-side or rent-side behaviour everywhere below.
     */
    private SellDetail sellDetail;
    private RentalDetail registInfo;


    /**
     * Recording checked in the list, or null when none is checked. It is sent with the
     * confirmation or passed on to a registration screen.
     */
    private RecordBean selectRecordBean;


    /**
     * Label of the checked radio button, read in clickSubmit. Its 售 or 租 characters decide
     * houseTypeId.
     */
    private String sellStatus;

    /**
     * Commission entries for all steps, read from the "fdList" argument.
     */
    private List<FdBean> fdBeanList;

    private String fygsName;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are parsed here only when setArgument was not already called, so a fragment
        // created with just its saved arguments still gets houseId, houseNo and fdBean.
        if (fdBean == null && getArguments() != null) {
            setArgument(getArguments());
        }
    }


    /**
     * 跟整个存房源的数据相关
     */
    private String houseNo;

    /**
     * @param inflater           用来把Fragment中定义的布局文件解析为View
     * @param container          Fragment所在的父布局
     * @param savedInstanceState 缓存数据
     * @return Fragment的布局
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only on the first call and reused afterwards.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_fy_yxqr, container, false);
        }

        // Binding runs on every call, even when contentView is reused, so the fields refer to this
        // layout's views before initView runs.
        unbinder = ButterKnife.bind(this, contentView);

        // initView fills the header, initListener wires the list and the radio group, and initData
        // starts the load whose result later builds the radio options.
        initView();
        initListener();
        initData();

        return contentView;
    }


    @Override
    public void onResume() {
        super.onResume();


        // Fetches the pending-review state again on each resume, so the submit button reflects a
        // review that started while another screen was in front.
        getNoVerifyInfo();
    }



    //初始状态选择
    private String[] status = new String[]{"我售", "在售", "他售", "停售", "限售", "租售", "在租", "他租", "我租", "停租", "无效", "重盘"};
    /**
     * Working copy of status. initView2 removes the option matching the listing's current state
     * and the options that don't apply to it, and each remaining option becomes a radio button.
     */
    private List<String> stringList;
    /**
     * Computed in submitData: "s,r" for 租售, "s" for a status containing 售, "r" for one containing
     * 租, otherwise the side of the loaded detail. Example: 他租 gives "r", and 无效 gives "s" when
     * sellDetail is set.
     */
    private String houseTypeId = "";//"s,r", "s", "r"
    private String sellStatus2 = "";
    /**
     * Filled from tvDate only for 他租 and 限售, otherwise the empty string.
     */
    private String expiredate = "";
    private String remark;
    private List<HouseEntity> houseEntityList;

    private void initView() {
        // Submit stays hidden until the GET_FDINFO result decides whether this step may be
        // submitted.
        btnOk.setVisibility(View.GONE);

        // Without a username the message, call and SMS buttons are hidden, because all three
        // target this fdBean.
        if (fdBean != null && StringUtils.isNotEmpty(fdBean.getUsername())){
            tvUserName.setText(fdBean.getDeptName()+" "+fdBean.getUsername());
        }else {
            tvUserName.setText("暂无");
            btnMessage.setVisibility(View.GONE);
            btnPhone.setVisibility(View.GONE);
            btnSms.setVisibility(View.GONE);
        }
        if (fdBean != null) {
            // A ratio of 30, for example, shows as "分佣30%".
            tvRatio.setText("分佣" + fdBean.getRatio() + "%");
        }else {
            tvRatio.setText("");
        }



        // A second getNoVerifyInfo call also comes from onResume. Each one posts its own
        // GET_FDINFO.
        getNoVerifyInfo();
    }

    private void initView2(){
        // Clears the earlier buttons so a repeated GET_RECORD result doesn't add the options
        // twice.
        myRadioGroup.removeAllViews();
        stringList = Arrays.asList(status);
        // The list from Arrays.asList has a fixed size and its remove throws
        // UnsupportedOperationException. Copying it into an ArrayList allows the removals below.
        stringList = new ArrayList<>(stringList);

        String sellState = "";
        String rentState = "";
        boolean sellFlag = false;
        boolean rentFlag = false;

        // Scans the listing's business entries. The last "s" entry supplies sellState and the last
        // "r" entry supplies rentState; with no entries both stay empty and both flags stay false.
        for (int i = 0; i < houseEntityList.size(); i++) {
            if ("s".equals(houseEntityList.get(i).getHouseTypeId())) {
                sellState = houseEntityList.get(i).getHouseState();
                isHaveSell = true;
                sellFlag = true;
            } else if ("r".equals(houseEntityList.get(i).getHouseTypeId())) {
                rentState = houseEntityList.get(i).getHouseState();
                isHaveRent = true;
                rentFlag = true;
            }
        }

        // Sale-side listing: the option equal to the current sale state code is removed, so only a
        // change of state can be picked.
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

            // When a rental entry exists, 租售, 在租, 他租 and 停租 all go. Otherwise only 他租 and 停租 go,
            // leaving 租售 and 在租, which submitData sends to rental registration. 我租 is always
            // removed on the sale side.
            if (rentFlag){
                stringList.remove("租售");
                stringList.remove("在租");
                stringList.remove("他租");
                stringList.remove("停租");
            }else {
                stringList.remove("他租");
                stringList.remove("停租");
            }


            stringList.remove("我租");

        } else if (registInfo != null) {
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



            // When a sale entry exists, 租售 and every sale option are removed. Otherwise only 我售
            // goes, leaving 在售, 他售, 停售 and 租售, which submitData sends to sale registration.
            if (sellFlag){
                stringList.remove("租售");
                stringList.remove("在售");
                stringList.remove("他售");
                stringList.remove("停售");
                stringList.remove("我售");
            }else {
                stringList.remove("我售");
            }

            stringList.remove("重盘");
            stringList.remove("限售");
        }

        // One radio button per remaining option, in the order of status.
        for (int i = 0; i < stringList.size(); i++) {
            RadioButton radioButton = new RadioButton(mContext);
            radioButton.setText(stringList.get(i));
            myRadioGroup.addView(radioButton);
        }
    }

    private void initListener() {
        // Both pull gestures are turned off because the list is filled once and never paged.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are offset by one from recordBeanList, so position 1 maps to
                // index 0. Tapping an unchecked row makes it the only checked one, and tapping the
                // checked row clears the selection.
                if (!recordBeanList.get(position - 1).isChecked()) {
                    for (int i = 0; i < recordBeanList.size(); i++) {
                        recordBeanList.get(i).setChecked(false);
                    }
                    recordBeanList.get(position - 1).setChecked(true);
                    selectRecordBean = recordBeanList.get(position - 1);

                    recordAdapter.notifyDataSetChanged();
                } else {
                    recordBeanList.get(position - 1).setChecked(false);
                    selectRecordBean = null;
                    recordAdapter.notifyDataSetChanged();
                }
            }
        });

        myRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked label drives the date row and whether the recording list or the
                // remark box shows. btnOk's validation follows the same rules.
                RadioButton radioButton = (RadioButton) group.findViewById(group.getCheckedRadioButtonId());
                selectSellStatus = radioButton.getText().toString();
                // The date row appears only for 他租 and 限售, the two statuses for which submitData
                // sends expiredate and requires a date.
                if ("他租".equals(selectSellStatus) || "限售".equals(selectSellStatus)) {
                    llDate.setVisibility(View.VISIBLE);
                } else {
                    llDate.setVisibility(View.GONE);
                }

                // 我售 and 重盘 take a remark instead of a recording. 无效 takes a recording only when
                // isFenyongInvalidLuyin is on, and every other status takes a recording.
                if ("我售".equals(selectSellStatus) || "重盘".equals(selectSellStatus)) {
                    listView.setVisibility(View.GONE);
                    etReason.setVisibility(View.VISIBLE);
                }else if ("无效".equals(selectSellStatus)){
                    if (SysConfigUtils.getSysConfig().isFenyongInvalidLuyin()){
                        listView.setVisibility(View.VISIBLE);
                        etReason.setVisibility(View.GONE);
                    }else {
                        listView.setVisibility(View.GONE);
                        etReason.setVisibility(View.VISIBLE);
                    }
                }else {
                    listView.setVisibility(View.VISIBLE);
                    etReason.setVisibility(View.GONE);
                }
            }
        });


    }


    private void initData() {
        // Both loads run off the main thread. The results come back through mHandler because views
        // may only be touched on the main thread.
        new Thread() {
            @Override
            public void run() {
                super.run();

                recordBeanList = DividData.getInstance().getUserHouseCallRecode(houseId);
                houseEntityList = FyData.getInstance().getEstateHouseYwState(houseNo);

                // One GET_RECORD message is sent after both fields are assigned, so the handler
                // sees both lists.
                mHandler.obtainMessage(GET_RECORD).sendToTarget();
            }
        }.start();
    }



    /**
     * Reads "fygsName", "fdList" and either "sellDetail" or "rentDetail"; "sellDetail" wins when
     * both are present. It returns this so the call can be chained after construction.
     */
    public YxqrFragment setArgument(Bundle bundle) {
        super.setArguments(bundle);
        fygsName = bundle.getString("fygsName");
        fdBeanList = (ArrayList<FdBean>) bundle.getSerializable("fdList");

        //是出售还是出租
        if (bundle.containsKey("sellDetail")) {
            sellDetail = (SellDetail) bundle.getSerializable("sellDetail");
            houseId = sellDetail.getHouseId();
            houseNo = sellDetail.getListingid();
        } else if (bundle.containsKey("rentDetail")) {
            registInfo = (RentalDetail) bundle.getSerializable("rentDetail");
            houseId = registInfo.getHouseId();
            houseNo = registInfo.getHouseNo();
        }

        // Step "2" is this confirmation step. The same code goes to getNoVerifyInfo, and
        // setShareStep(2) uses it for history.
        fdBean = getFdBeanByStep("2");

        if (fdBean != null && StringUtils.isNotEmpty(fdBean.getRule())) {
            // Replaces every literal "[#0x]" marker in the rule with a newline before it appears
            // in the rule dialog, so "a[#0x]b" becomes two lines. The regex escapes the brackets
            // so that only the exact marker matches.
            fdBean.setRule(fdBean.getRule().replaceAll("\\[#0x\\]", "\n"));
        }

        return this;
    }


    /**
     * Linear search that returns the first entry whose step equals the argument. When the list is
     * null or nothing matches, a fresh FdBean with unset fields is returned, so the result is
     * never null.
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
        // Releases the ButterKnife view bindings made in onCreateView.
        unbinder.unbind();
    }

    @OnClick({R.id.btnRule, R.id.btnHistory, R.id.btnMessage, R.id.btnPhone, R.id.btnSms, R.id.btnOk, R.id.btnDate})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btnRule:
                HintUtils.showDialog(mContext, "有效确认规则", fdBean.getRule(), "", null);
                break;
            case R.id.btnHistory:
                // History query: step 2, this house, the estate house id from fdBean, and "s" or
                // "r" depending on which detail was loaded.
                VerifyBean verifyBean = new VerifyBean();
                verifyBean.setShareStep(2);
                verifyBean.setHouseId(houseId);
                verifyBean.setEstateHouseId(fdBean.getEstateHouseId());
                verifyBean.setHouseType(sellDetail != null ? "s" : "r");
                intent = new Intent(mContext, VerifyHistoryActivity.class);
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
                // Call and SMS go ahead only when isMobileNO accepts the phone; otherwise an error
                // hint is shown.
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
            case R.id.btnOk:
                // A status must be chosen first. Unless the user's getIfNeedPhoneRecord equals
                // "1", the checks follow the listener's visibility rules: remark for 我售 and 重盘,
                // recording or remark for 无效 depending on config, recording otherwise. When it
                // equals "1", those checks are skipped.
                if (StringUtils.isEmpty(selectSellStatus)) {
                    showToast("请选择状态");
                    return;
                }

                if (!"1".equals(DemoApplication.getUserLogin().getIfNeedPhoneRecord())) { //是否需要检查录音
                    if ("我售".equals(selectSellStatus) || "重盘".equals(selectSellStatus)) {
                        if (StringUtils.isEmpty(etReason.getText().toString())) {
                            showToast("请填写备注");
                            return;
                        }
                    } else if ("无效".equals(selectSellStatus)){
                        if (SysConfigUtils.getSysConfig().isFenyongInvalidLuyin()){
                            if (selectRecordBean == null) {
                                showToast("请选择录音");
                                return;
                            }
                        }else {
                            if (StringUtils.isEmpty(etReason.getText().toString())) {
                                showToast("请填写备注");
                                return;
                            }
                        }
                    } else {
                        if (selectRecordBean == null) {
                            showToast("请选择录音");
                            return;
                        }
                    }
                }
                clickSubmit();
                break;
            case R.id.btnDate:
                if (mTimePickerDialog == null) {
                    // The picker is created on the first click and reused. Its positive callback
                    // writes the chosen date into tvDate.
                    mTimePickerDialog = new TimePickerDialog(mContext, new TimePickerDialog.TimePickerDialogInterface() {
                        @Override
                        public void positiveListener() {
                            String year = mTimePickerDialog.getYear() + "";
                            String month = mTimePickerDialog.getMonth() + "";
                            String date = mTimePickerDialog.getDay() + "";

                            // Pads to two digits, so month 3 and day 7 become "03" and "07" in
                            // year-03-07.
                            if (month.length() == 1) {
                                month = "0" + month;
                            }
                            if (date.length() == 1) {
                                date = "0" + date;
                            }

                            tvDate.setText(year + "-" + month + "-" + date);
                        }

                        @Override
                        public void negativeListener() {

                        }
                    });
                }
                mTimePickerDialog.showDatePickerDialog();
                break;
        }
    }

    /**
     * Kept between clicks so the date picker is built only once.
     */
    private TimePickerDialog mTimePickerDialog;
    /**
     * Label of the checked radio button, set by the group listener. It stays null until a status
     * is picked.
     */
    private String selectSellStatus;

    private void getNoVerifyInfo() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Pending-review lookup for step "2" of this house. The result is read in the
                // GET_FDINFO branch.
                fdInfoBean = DividData.getInstance().getNoVerifyInfo(houseId, "2");

                mHandler.obtainMessage(GET_FDINFO).sendToTarget();
            }
        }.start();
    }

    private void clickSubmit() {
        // Re-reads the checked button; it matches selectSellStatus because the listener sets that
        // value from the same button.
        RadioButton radioButton = (RadioButton) myRadioGroup.findViewById(myRadioGroup.getCheckedRadioButtonId());
        sellStatus = radioButton.getText().toString();

        HintUtils.showDialog(mContext, "确定", "取消", "温馨提示", "是否将该房源状态改为" + sellStatus, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AlertDialog) v.getTag()).dismiss();
                // The dialog instance is carried in the clicked view's tag. It is dismissed before
                // the submit continues.
                submitData();
            }
        }, null, false, null);
    }

    private void submitData() {
        // Only these two statuses carry an expiry date; every other status sends an empty one.
        if ("他租".equals(sellStatus) || "限售".equals(sellStatus)) { //如果是他租，传入选择的时间
            expiredate = tvDate.getText().toString();
        } else {
            expiredate = "";
        }
        remark = etReason.getText().toString();

        //租售的时候
        if ("租售".equals(sellStatus)) {
            // Checked before the contains tests because 租售 contains both characters and has to
            // yield both types.
            houseTypeId = "s,r";
        } else if (sellStatus.contains("售")) { //售的情况
            houseTypeId = "s";
        } else if (sellStatus.contains("租")) {
            houseTypeId = "r";
        } else {
            houseTypeId = sellDetail != null ? "s" : "r";
        }

        // Sale-side listing moving to a rent status without a rental entry: the status id is
        // looked up in the sale dictionary, and RentalRegActivity opens with the pending selection
        // instead of a submit. This fragment stays open.
        if (sellDetail != null) {
            sellStatus2 = ZiDianUtils.getInstance().getHouseStatusIdByName(sellStatus, "s");
            if (!isHaveRent && sellStatus.contains("租")) {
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
            // Mirror of the sale case: a rental listing moving to a sale status without a sale
            // entry opens SellRegActivity, with the id looked up in the rent dictionary.
            sellStatus2 = ZiDianUtils.getInstance().getHouseStatusIdByName(sellStatus, "r");
            if (!isHaveSell && sellStatus.contains("售")) {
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

        // The date requirement is enforced here, after the confirmation dialog, for both 他租 and
        // 限售.
        if ("他租".equals(sellStatus)) { //如果是他租，必须录入到期时间
            if (!StringUtils.isNotEmpty(tvDate.getText().toString())) {
                showToast("请选择到期日期");
                return;
            }
        }

        if ("限售".equals(sellStatus)) { //如果是限售，必须录入到期时间
            if (!StringUtils.isNotEmpty(tvDate.getText().toString())) {
                showToast("请选择到期日期");
                return;
            }
        }

        new Thread() {
            @Override
            public void run() {
                super.run();
                // The rental overload takes expiredate before houseTypeId and remark, while the
                // sale overload takes it last.
                ResultBean resultBean = null;
                if (sellDetail != null) {
                    resultBean = DividData.getInstance().addConfirmInfo(sellDetail, selectRecordBean, sellStatus2, houseTypeId, remark, expiredate);
                } else if (registInfo != null) {
                    resultBean = DividData.getInstance().addConfirmInfo(registInfo, selectRecordBean, sellStatus2, expiredate, houseTypeId, remark);
                }

                mHandler.obtainMessage(SUBMIT_DATA, resultBean).sendToTarget();
            }
        }.start();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * the worker threads post to it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops results that arrive after the activity or fragment manager is destroyed, so no
            // views or finish calls target a screen that is gone.
            if (getActivity() == null || getActivity().isDestroyed() || getFragmentManager().isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case GET_RECORD:
                    // listView is null once the views are unbound, so the branch is skipped then.
                    if (listView != null) {
                        // With no records no adapter is set, so recordAdapter stays null and the
                        // list is hidden.
                        if (recordBeanList.size() > 0) {
                            recordAdapter = new RecordAdapter(mContext, recordBeanList);
                            listView.setAdapter(recordAdapter);
                        } else {
                            listView.setVisibility(View.GONE);
                        }

                        // The radio options are built here because houseEntityList is only
                        // available after the load.
                        initView2();
                    }
                    break;
                case SUBMIT_DATA:
                    ResultBean resultBean = (ResultBean) msg.obj;
                    // Status "1" closes the activity and shows the success toast. Any other status
                    // shows the server's message.
                    if ("1".equals(resultBean.getStatus())) {
                        getActivity().finish();
                        showToast("操作成功，等待审核");
                    } else {
                        showToast(resultBean.getMessage());
                    }
                    break;
                case GET_FDINFO:
                    // When the pending check state matches this identifier, submission is blocked
                    // and the tip is shown. Any other state, or no pending info, shows the submit
                    // button.
                    if (fdInfoBean != null && "BBA5EE6520574210B8B6EA1C941ED81E".equals(fdInfoBean.getCheckState())) {
                        tvTip.setText("该步骤正在审核中,不可操作提交");
                        btnOk.setVisibility(View.GONE);
                    } else {
                        btnOk.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

}
