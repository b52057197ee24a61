/*
 * Registers a commercial rental listing. The building-type id and description come from the
 * launching Intent, the dropdowns are filled from dictionary lookups on a worker thread, and the
 * form input is collected into one RentalRegister that is sent to the server. Dropdown listeners
 * write their selected ids straight into that RentalRegister, while the text fields are copied
 * into it only when submit is pressed. initData's worker thread posts INIT_ZIDIAN to mHandler so
 * the lists are bound on the main thread, and submit's worker thread posts ADD_CZ_FY with the
 * server result. Both owner phone fields run a blacklist check through one shared callback, and a
 * submit pressed while a phone field has focus waits on that check through isClickSubmit.
 */
package com.torvetec.inside.activity.rent;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.component.SelectTextView;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.data.ZdData;
import com.torvetec.inside.entity.PhoneBean;
import com.torvetec.inside.entity.RentalRegister;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.ZdBean;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.MathUitls;
import com.torvetec.inside.myutils.TextUtil;
import com.torvetec.inside.myutils.ZiDianUtils;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.utils.BlackPhoneUtils;
import com.torvetec.inside.utils.JiaMiUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 摘要：商用出租登记
 */
public class RentalSyRegActivity extends BaseActivity {
    @BindView(R.id.tvLouXing)
    TextView tvLouXing;
    @BindView(R.id.louXingSelect)
    SelectTextView louXingSelect;
    @BindView(R.id.payforTypeSelect)
    SelectTextView payforTypeSelect;//付款方式
    @BindView(R.id.rentTypeSelect)
    SelectTextView rentTypeSelect;//出租方式

    @BindView(R.id.editDes)
    TextView editDes;
    @BindView(R.id.zoneSelect)
    SelectTextView zoneSelect;
    @BindView(R.id.streetSelect)
    SelectTextView streetSelect;
    @BindView(R.id.editAddress)
    EditText editAddress;
    @BindView(R.id.areaEdit)
    EditText areaEdit;
    @BindView(R.id.priceEdit)
    EditText priceEdit;
    @BindView(R.id.priceEdit2)
    EditText priceEdit2;//押金
    @BindView(R.id.buildingYearEdit)
    EditText buildingYearEdit;//建筑年代
    @BindView(R.id.remarksEdit)
    EditText remarksEdit;

    @BindView(R.id.houseowerEdit)
    EditText houseowerEdit;
    @BindView(R.id.houseowerPhoneEdit)
    EditText houseowerPhoneEdit;
    @BindView(R.id.houseowerPhoneMark)
    EditText houseowerPhoneMark;
    @BindView(R.id.houseowerPhoneEdit2)
    EditText houseowerPhoneEdit2;
    @BindView(R.id.houseowerPhoneMark2)
    EditText houseowerPhoneMark2;

    private Activity mContext;
    /**
     * Rebuilt by checkNull on every submit attempt: it is cleared, then gets one entry per filled
     * owner phone field, each number passed through JiaMiUtils.encode.
     */
    private List<PhoneBean> phoneBeanList = new ArrayList<>();
    private String lxId, houseDes;

    private List<ZdBean> rentTypeList;//出租方式字典
    private List<ZdBean> payforTypeList;//付款方式字典
    /**
     * Assigned only in initData and only when the register has a non-blank floor type id;
     * otherwise it stays null.
     */
    private List<ZdBean> floorTypeList2;//子楼型字典
    private List<ZdBean> zoneBeanList;
    /**
     * Created in onCreate only when lxId is non-empty. Every dropdown listener, clickSubmit and
     * checkNull read and write this single instance.
     */
    private RentalRegister rentalRegister;

    /**
     * Message code posted once the dictionary lists are loaded. ADD_CZ_FY (0x2) marks the submit
     * result, so the two codes must stay distinct for the switch in mHandler.
     */
    private final int INIT_ZIDIAN = 0x1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rentsy_reg);
        ButterKnife.bind(this);
        mContext = this;
        // Either extra may be absent. lxId goes to ZiDianUtils as it is, and the filters,
        // blacklist checks and dropdown data below are set up only when lxId is non-empty.
        lxId = getIntent().getStringExtra("lxId");
        houseDes = getIntent().getStringExtra("houseDes");
        tvLouXing.setText(ZiDianUtils.getInstance().getLouXingName(lxId));

        editDes.setText(houseDes);
        if (StringUtils.isNotEmpty(lxId)) {
            // Seeding the floor type id lets initData derive the child building-type list from its
            // parent. The description is stored as the listing name.
            rentalRegister = new RentalRegister();
            rentalRegister.setFloortypeId(lxId);
            rentalRegister.setRentallistingsname(houseDes);
            initView();
            initData();
        }

    }

    /**
     * Both phone fields share one length limit from MathUitls and one checkCallBack, so the check
     * on either field can release a pending submit.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initView() {
        //筛选规则
        TextUtil.setInputMaxLength(houseowerPhoneEdit, MathUitls.getMaxPhoneLength());
        TextUtil.setInputMaxLength(houseowerPhoneEdit2, MathUitls.getMaxPhoneLength());
        TextUtil.setEditTextInhibitInputNumber(houseowerPhoneMark);
        TextUtil.setEditTextInhibitInputNumber(houseowerPhoneMark2);
        TextUtil.setEditTextInhibitInputSpeChatSpace(houseowerEdit);
        //黑名单
        BlackPhoneUtils.checkBlackPhone(houseowerPhoneEdit, checkCallBack);
        BlackPhoneUtils.checkBlackPhone(houseowerPhoneEdit2, checkCallBack);
    }

    private void initData() {

        // The ZdData lookups here return their lists directly, so they run on a separate thread.
        // The fields they fill are read on the main thread only after INIT_ZIDIAN is handled.
        new Thread() {
            @Override
            public void run() {
                super.run();
                rentTypeList = ZdData.getInstance().getZdMiniValue("CC03E64515E744DA8482967BA6E23DD4");
                // A "不选择" placeholder is prepended at index 0, so the real dictionary entries
                // start at index 1.
                rentTypeList.add(0, new ZdBean("不选择", ""));
                payforTypeList = ZdData.getInstance().getZdMiniValue("F611E51495BB41E1B662530976DF855A");
                payforTypeList.add(0, new ZdBean("不选择", ""));

                // The child list is looked up under the parent of the current floor type id, not
                // under the id itself.
                if (StringUtils.isNotBlank(rentalRegister.getFloortypeId())) {
                    String louXingParentId = ZdData.getInstance().getLouXingParentId(rentalRegister.getFloortypeId());
                    floorTypeList2 = ZdData.getInstance().getZdMiniValue2("D1832702F3E246589A4CF00D4EF3FED6", louXingParentId);
                    floorTypeList2.add(0, new ZdBean("不选择", ""));
                }
                // The zone list is keyed by the logged-in user's default city id, and unlike the
                // other three lists it gets no placeholder entry.
                zoneBeanList = ZdData.getInstance().getZdMiniValue("97099EE6CA3F43DCBB41F248A1E5E074", DemoApplication.getUserLogin().getConfig().getDefaultCityId());
                // Posting to mHandler hands the binding of the views back to the main thread.
                mHandler.obtainMessage(INIT_ZIDIAN).sendToTarget();
            }
        }.start();
    }

    /**
     * 获取街道字典
     */
    private void getStreetZdBean(String zoneId) {
        // Uses the same dictionary code as the zone list but is keyed by the chosen zone id, and
        // it answers through WebCallback. Each success replaces the street list and its listener.
        ZdData.getInstance().getZdMiniValue("97099EE6CA3F43DCBB41F248A1E5E074", zoneId, new WebCallback<List<ZdBean>>() {
            @Override
            public void onSuccess(List<ZdBean> bean) {
                streetSelect.setData(mContext, bean, true);
                streetSelect.setOnSelectListener(new SelectTextView.SelectListener() {
                    @Override
                    public void onTextSelect(int position, int id, String selectId, String text) {
                        // Street is not checked in checkNull, so it may still be empty at submit.
                        rentalRegister.setStreetId(selectId);
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                // On failure the previous street list stays shown, even though the zone listener
                // has already cleared streetId.
                showToast(msg);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoading();
            switch (msg.what) {

                case INIT_ZIDIAN:
                    setSelectTextView();
                    break;

                case ADD_CZ_FY:
                    ResultBean resultBean = (ResultBean) msg.obj;
                    // Status "1" means success, and the dialog button closes the screen. Any other
                    // status shows the server's message and keeps the form open for correction.
                    if ("1".equals(resultBean.getStatus())) {
                        HintUtils.showDialog(mContext, "温馨提示", "登记成功，等待审核！", "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                    } else {
                        HintUtils.showDialog(mContext, "温馨提示", resultBean.getMessage(), "", null);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Each listener stores only the chosen id into rentalRegister. checkNull reads these choices
     * from the register, not from the views.
     */
    private void setSelectTextView() {
        louXingSelect.setData(mContext, floorTypeList2, true);
        louXingSelect.setOnSelectListener(new SelectTextView.SelectListener() {
            @Override
            public void onTextSelect(int position, int id, String selectId, String text) {
                rentalRegister.setHousetypeId(selectId);
            }
        });
        payforTypeSelect.setData(mContext, payforTypeList, true);
        payforTypeSelect.setOnSelectListener(new SelectTextView.SelectListener() {
            @Override
            public void onTextSelect(int position, int id, String selectId, String text) {
                rentalRegister.setPaymentmethodId(selectId);
            }
        });

        rentTypeSelect.setData(mContext, rentTypeList, true);
        rentTypeSelect.setOnSelectListener(new SelectTextView.SelectListener() {
            @Override
            public void onTextSelect(int position, int id, String selectId, String text) {
                rentalRegister.setRantalinfoId(selectId);
            }
        });
        zoneSelect.setData(mContext, zoneBeanList, true);
        zoneSelect.setOnSelectListener(new SelectTextView.SelectListener() {
            @Override
            public void onTextSelect(int position, int id, String selectId, String text) {
                rentalRegister.setZoneId(selectId);
                // The street list depends on the zone, so a street picked under the previous zone
                // must not survive into the submit.
                rentalRegister.setStreetId("");//街道清空
                getStreetZdBean(selectId);//根据区域去查找街道字典
            }
        });
    }

    @OnClick({R.id.llBack, R.id.btnFinish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.btnFinish:
                // 号码框仍有焦点时先清除焦点，待黑名单校验完成后再提交
                if (houseowerPhoneEdit.isFocused() || houseowerPhoneEdit2.isFocused()) {
                    isClickSubmit = true;
                    houseowerPhoneEdit.clearFocus();
                    houseowerPhoneEdit2.clearFocus();
                } else {
                    // With no phone field focused no check is pending, so the submit runs at once.
                    clickSubmit();
                }
                break;
        }
    }

    /**
     * Set only when a submit is waiting for a blacklist check. onComplete resets it whatever the
     * outcome, so a blocked number cancels the pending submit and the user must press again.
     */
    private boolean isClickSubmit = false;

    private BlackPhoneUtils.CheckCallBack checkCallBack = new BlackPhoneUtils.CheckCallBack() {
        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onComplete(boolean isBack) {
            hideLoading();
            // When isBack is true, the pending submit is dropped.
            if (!isBack && isClickSubmit) {
                clickSubmit();
            }
            isClickSubmit = false;
        }
    };

    private void clickSubmit() {
        // The text fields are copied in first because checkNull validates the register, not the
        // views. buildingsYear and remarks are copied but never validated.
        rentalRegister.buildingsYear = buildingYearEdit.getText().toString();
        rentalRegister.area = areaEdit.getText().toString();
        rentalRegister.rent = priceEdit.getText().toString();

        rentalRegister.depositamount = priceEdit2.getText().toString();
        rentalRegister.remarks = remarksEdit.getText().toString();
        rentalRegister.lpaddress = editAddress.getText().toString();
        if (!checkNull()) return;
        //防连点
        if (isLoading()) return;
        submit();
    }

    private final int ADD_CZ_FY = 0x2;

    /**
     * showLoading makes clickSubmit's isLoading guard reject further presses until mHandler hides
     * it on the result message.
     */
    private void submit() {
        showLoading();

        new Thread() {
            @Override
            public void run() {
                // addFychuzu returns only after the call finishes, on this worker thread. Its
                // ResultBean travels to the main thread as msg.obj.
                ResultBean resultBean = GetDate.getInstance(mContext).addFychuzu(rentalRegister);
                mHandler.obtainMessage(ADD_CZ_FY, resultBean).sendToTarget();
            }
        }.start();
    }

    /**
     * Stops at the first missing value with a single toast or dialog, in the order below. Besides
     * validating, it writes the owner name, the comma-joined phone string and phoneBeanList into
     * rentalRegister.
     */
    private boolean checkNull() {

        if (StringUtils.isBlank(rentalRegister.getHousetypeId())) {
            HintUtils.showToast(mContext, "请选择子楼型");
            return false;
        }
        if (StringUtils.isBlank(rentalRegister.getZoneId())) {
            showToast("请选择区域");
            return false;
        }


        if (StringUtils.isBlank(rentalRegister.lpaddress)) {
            HintUtils.showToast(mContext, "请输入详细地址");
            return false;
        }
        if (StringUtils.isBlank(rentalRegister.area)) {
            HintUtils.showToast(mContext, "请输入面积");
            return false;
        }
        if (StringUtils.isBlank(rentalRegister.rent)) {
            HintUtils.showToast(mContext, "请输入租金");
            return false;
        }
        if (StringUtils.isBlank(rentalRegister.depositamount)) {
            HintUtils.showToast(mContext, "请输入押金");
            return false;
        }
        if (StringUtils.isBlank(rentalRegister.paymentmethodId)) {
            HintUtils.showToast(mContext, "请选择支付方式");
            return false;
        }
        if (StringUtils.isBlank(rentalRegister.rantalinfoId)) {
            HintUtils.showToast(mContext, "请选择出租方式");
            return false;
        }

        if (houseowerEdit.getText().toString().trim().length() == 0) {
            HintUtils.showToast(mContext, "请输入房主姓名");
            return false;
        } else {
            rentalRegister.setHomeownersname(houseowerEdit.getText().toString());
        }

        // A blank stored phone becomes "" so that the split below works: "".split(",") yields the
        // one-element array [""].
        if (StringUtils.isBlank(rentalRegister.getHomeownersphone())) {
            rentalRegister.setHomeownersphone("");
        }
        // split holds the numbers already stored on the register. When a field's text contains
        // "*", the stored number at the same position is used instead of the text; for example,
        // with stored "A,B" and a second field showing a "*", mobile gets ",B".
        String[] split = rentalRegister.getHomeownersphone().split(",");
        String mobile = "";
        String ownMb1 = houseowerPhoneEdit.getText().toString();
        String ownMb2 = houseowerPhoneEdit2.getText().toString();
        phoneBeanList.clear();

        //联系电话
        if (ownMb1.contains("*")) {
            mobile = split[0];
            PhoneBean bean1 = new PhoneBean(JiaMiUtils.encode(split[0]), houseowerPhoneMark.getText().toString());
            phoneBeanList.add(bean1);
        } else if (StringUtils.isNotBlank(ownMb1)) {
            // The number is encoded and added to the list before its length is checked. A failing
            // check shows a dialog and returns false before mobile is set.
            PhoneBean bean1 = new PhoneBean(JiaMiUtils.encode(ownMb1), houseowerPhoneMark.getText().toString());
            phoneBeanList.add(bean1);
            if (!MathUitls.checkPhoneLength(ownMb1)) {
                HintUtils.showDialog(mContext, "房主号码1填写错误," + MathUitls.getErrorPhoneTip());
                return false;
            }
            mobile = ownMb1;
        }

        if (ownMb2.contains("*")) {
            // Number 2 is always prefixed with a comma, so with field 1 empty the result is ",B"
            // rather than "B".
            mobile += "," + split[1];
            PhoneBean bean2 = new PhoneBean(JiaMiUtils.encode(split[1]), houseowerPhoneMark2.getText().toString());
            phoneBeanList.add(bean2);
        } else if (StringUtils.isNotBlank(ownMb2)) {
            mobile += "," + ownMb2;
            PhoneBean bean2 = new PhoneBean(JiaMiUtils.encode(ownMb2), houseowerPhoneMark2.getText().toString());
            phoneBeanList.add(bean2);
            //验证号码有效性
            if (!MathUitls.checkPhoneLength(ownMb2)) {
                HintUtils.showDialog(mContext, "房主号码2填写错误," + MathUitls.getErrorPhoneTip());
                return false;
            }
        }

        // Possible results are "A", "A,B" or ",B". The string is blank only when both fields are
        // empty.
        rentalRegister.setHomeownersphone(mobile);
        rentalRegister.setPhoneBeanList(phoneBeanList);
        // This is reached with a blank string only when neither field gave a number.
        if (StringUtils.isBlank(rentalRegister.getHomeownersphone())) {
            HintUtils.showToast(mContext, "请填写房主号码");
            return false;
        }

        return true;
    }


}
