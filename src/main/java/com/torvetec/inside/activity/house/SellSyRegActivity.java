/*
 * Form for registering a property for sale, started with a building type id and description in its
 * intent. When that id is present, onCreate creates a RegSellBean, sets input limits and a
 * blacklist check on the owner phone fields, and loads sub-type and zone lists on a worker thread.
 * Those lists reach the UI thread through mHandler, which fills the selectors; picking a zone then
 * loads its streets. The submit button runs checkNull, which checks the form and copies it into
 * the bean, then sends the bean from another worker thread; mHandler shows the server result. If
 * the id is empty, no bean is made and nothing else is set up.
 */
package com.torvetec.inside.activity.house;

import android.content.Context;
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
import com.torvetec.inside.entity.RegSellBean;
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

public class SellSyRegActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; null before that call.
     */
    @BindView(R.id.editAddress)
    EditText editAddress;
    @BindView(R.id.tvLouXing)
    TextView tvLouXing;
    @BindView(R.id.houseowerEdit)
    EditText houseowerEdit;
    @BindView(R.id.zoneSelect)
    SelectTextView zoneSelect;
    @BindView(R.id.streetSelect)
    SelectTextView streetSelect;
    @BindView(R.id.louXingSelect)
    SelectTextView louXingSelect;
    @BindView(R.id.editDes)
    TextView editDes;
    @BindView(R.id.areaEdit)
    EditText areaEdit;
    @BindView(R.id.totalPriceEdit)
    EditText totalPriceEdit;
    @BindView(R.id.buildingYearEdit)
    EditText buildingYearEdit;
    @BindView(R.id.remarksEdit)
    EditText remarksEdit;
    @BindView(R.id.houseowerPhoneMark)
    EditText houseowerPhoneMark;
    @BindView(R.id.houseowerPhoneEdit)
    EditText houseowerPhoneEdit;
    @BindView(R.id.houseowerPhoneMark2)
    EditText houseowerPhoneMark2;
    @BindView(R.id.houseowerPhoneEdit2)
    EditText houseowerPhoneEdit2;


    private Context mContext;


    /**
     * Building type id taken from the intent; it is copied into the bean and also tested against
     * "13" in checkNull.
     */
    private String lxId;
    private String houseDes;
    /**
     * Exists only when lxId was non-empty; the select listeners, checkNull and submit all write to
     * it or read it.
     */
    private RegSellBean regSellBean;
    /**
     * Written on the worker thread in initData and read on the UI thread only after the INIT_DATA
     * message, so the message send orders the two.
     */
    private List<ZdBean> floorTypeList;
    private List<ZdBean> zoneBeanList;
    /**
     * Reused on every submit attempt and cleared at the start of phone handling, so it never holds
     * entries from an earlier attempt.
     */
    private List<PhoneBean> phoneBeanList = new ArrayList<>();

    /**
     * Message codes for mHandler; REG_RESULT carries a ResultBean in msg.obj, while INIT_DATA
     * carries nothing.
     */
    private final int REG_RESULT = 1;
    private final int INIT_DATA = 2;
    /**
     * A Handler built without a Looper binds to the thread that builds it, the UI thread for this
     * activity, so both worker threads can safely touch views through it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs for both message types, so any loading indicator shown before a background step
            // is cleared when its result arrives.
            hideLoading();
            switch (msg.what) {
                case REG_RESULT:
                    final ResultBean bean = (ResultBean) msg.obj;
                    // Status "1" shows a success dialog whose button closes the form; any other
                    // status shows the server's message and leaves the form open for changes.
                    if ("1".equals(bean.getStatus())) {
                        HintUtils.showDialog(mContext, "温馨提示", "登记成功，等待审核！", "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                    } else {
                        HintUtils.showDialog(mContext, "温馨提示", bean.getMessage(), "", null);
                    }
                    break;
                case INIT_DATA:
                    initSelectView();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sellsy_reg);
        ButterKnife.bind(this);
        mContext = this;
        // Either extra may be missing, in which case the setup below is skipped.
        lxId = getIntent().getStringExtra("lxId");
        houseDes = getIntent().getStringExtra("houseDes");
        // The building type name is looked up from the id and shown as read-only text beside the
        // description.
        tvLouXing.setText(ZiDianUtils.getInstance().getLouXingName(lxId));
        editDes.setText(houseDes);

        if (StringUtils.isNotEmpty(lxId)) {
            regSellBean = new RegSellBean();
            regSellBean.setFloortypeId(lxId);
            regSellBean.setHousename(houseDes);
            initView();
            initData();
        }
    }

    private void initView() {
        TextUtil.setInputMaxLength(houseowerPhoneEdit, MathUitls.getMaxPhoneLength());
        TextUtil.setInputMaxLength(houseowerPhoneEdit2, MathUitls.getMaxPhoneLength());
        TextUtil.setEditTextInhibitInputNumber(houseowerPhoneMark);
        TextUtil.setEditTextInhibitInputNumber(houseowerPhoneMark2);
        TextUtil.setEditTextInhibitInputSpeChatSpace(houseowerEdit);
        // Both phone fields share one callback, so whichever number is checked last decides
        // whether a pending submit goes ahead.
        BlackPhoneUtils.checkBlackPhone(houseowerPhoneEdit, checkCallBack);
        BlackPhoneUtils.checkBlackPhone(houseowerPhoneEdit2, checkCallBack);
    }

    private void initData() {
        // Always true here, since onCreate set the id only after checking it was non-empty.
        if (StringUtils.isNotBlank(regSellBean.getFloortypeId())) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    String louXingParentId = ZdData.getInstance().getLouXingParentId(regSellBean.getFloortypeId());
                    // The sub-type list is filtered by the parent of the chosen building type,
                    // looked up just above.
                    floorTypeList = ZdData.getInstance().getZdMiniValue2("D1832702F3E246589A4CF00D4EF3FED6", louXingParentId);
                    // Index 0 is a "no selection" entry with an empty id; choosing it sets an
                    // empty housetype id, which checkNull treats as not chosen.
                    floorTypeList.add(0, new ZdBean("不选择", ""));
                    // Zones are loaded for the default city of the logged-in user's config.
                    zoneBeanList = ZdData.getInstance().getZdMiniValue("97099EE6CA3F43DCBB41F248A1E5E074", DemoApplication.getUserLogin().getConfig().getDefaultCityId());
                    mHandler.obtainMessage(INIT_DATA).sendToTarget();
                }
            }.start();
        }
    }

    /**
     * Asynchronous street lookup; on success it replaces the street list and its listener, on
     * failure it only shows a toast.
     */
    private void getStreetZdBean(String zoneId) {
        ZdData.getInstance().getZdMiniValue("97099EE6CA3F43DCBB41F248A1E5E074", zoneId, new WebCallback<List<ZdBean>>() {
            @Override
            public void onSuccess(List<ZdBean> streetList) {
                streetSelect.setData(mContext, streetList, true);
                streetSelect.setOnSelectListener(new SelectTextView.SelectListener() {
                    @Override
                    public void onTextSelect(int position, int subPosition, String id, String name) {
                        regSellBean.setStreetId(id);
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
            }
        });
    }

    private void initSelectView() {
        zoneSelect.setData(mContext, zoneBeanList, true);
        zoneSelect.setOnSelectListener(new SelectTextView.SelectListener() {
            @Override
            public void onTextSelect(int position, int subPosition, String id, String name) {
                regSellBean.setZoneId(id);
                // The street is reset whenever the zone changes, so a street from the old zone is
                // never submitted with a new zone.
                regSellBean.setStreetId("");
                getStreetZdBean(id);
            }
        });
        louXingSelect.setData(mContext, floorTypeList, true);
        louXingSelect.setOnSelectListener(new SelectTextView.SelectListener() {
            @Override
            public void onTextSelect(int position, int subPosition, String id, String name) {
                regSellBean.setHousetypeId(id);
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
                // While a phone field has focus, the submit is deferred: the flag is set and focus
                // is cleared, and the blacklist callback calls clickSubmit once it reports the
                // number as not blacklisted.
                if (houseowerPhoneEdit.isFocused() || houseowerPhoneEdit2.isFocused()) {
                    isClickSubmit = true;
                    houseowerPhoneEdit.clearFocus();
                    houseowerPhoneEdit2.clearFocus();
                    return;
                }
                clickSubmit();
                break;
        }
    }

    /**
     * Set only by the deferred submit path and reset after every blacklist result.
     */
    private boolean isClickSubmit;//点击提交时，判断焦点有无编辑框，检查	确定号码是否正确
    //检测房东电话
    private BlackPhoneUtils.CheckCallBack checkCallBack = new BlackPhoneUtils.CheckCallBack() {
        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onComplete(boolean isBlack) {
            hideLoading();
            if (!isBlack) {
                if (isClickSubmit) {
                    clickSubmit();
                }
            }
            // Reset whatever the result, so a later check started by editing alone never submits
            // the form.
            isClickSubmit = false;
        }
    };

    /**
     * checkNull runs first and also copies field values into the bean; the isLoading guard then
     * blocks a second request while a check or submit is still running.
     */
    private void clickSubmit() {
        if (!checkNull()) return;
        if (isLoading()) return;
        // An empty building year leaves the bean's value as it was instead of setting an empty
        // string.
        if (!"".equals(buildingYearEdit.getText().toString())) {
            regSellBean.setBuildingsYear(buildingYearEdit.getText().toString());
        }

        submit();
    }

    /**
     * 提交
     */
    private void submit() {
        // The loading state shown here is cleared by mHandler when the REG_RESULT message arrives.
        showLoading();
        new Thread() {
            @Override
            public void run() {
                // The network call runs off the UI thread, and its result goes back to the handler
                // as the message object.
                final ResultBean bean = GetDate.getInstance(mContext).addFyChuShou(regSellBean);
                mHandler.obtainMessage(REG_RESULT, bean).sendToTarget();
            }
        }.start();
    }


    /**
     * 提交前的验证
     */
    private boolean checkNull() {
        // Checks run in form order and stop at the first failure with a toast; values checked
        // before that point are already written to the bean. A sub-type is required unless lxId is
        // "13".
        if (StringUtils.isBlank(regSellBean.getHousetypeId()) && !"13".equals(lxId)) {
            showToast("请选择子楼型");
            return false;
        }
        if (StringUtils.isBlank(totalPriceEdit.getText().toString())) {
            showToast("请输入总价");
            return false;
        }
        regSellBean.setTotalprice(totalPriceEdit.getText().toString());

        if (StringUtils.isBlank(areaEdit.getText().toString())) {
            showToast("请输入总面积");
            return false;
        }
        regSellBean.setArea(areaEdit.getText().toString());

        if (StringUtils.isBlank(regSellBean.getZoneId())) {
            showToast("请选择区域");
            return false;
        }

        if (StringUtils.isBlank(editAddress.getText().toString())) {
            showToast("请输入详细地址");
            return false;
        }
        regSellBean.setLpaddress(editAddress.getText().toString());

        if (StringUtils.isNotBlank(houseowerEdit.getText().toString())) {

            regSellBean.setHomeownersName(houseowerEdit.getText().toString());
            // A null or blank stored number becomes "", so split below yields one empty element.
            if (StringUtils.isBlank(regSellBean.getPhoneNumber())) {
                regSellBean.setPhoneNumber("");
            }
            // A field containing "*" is treated as a stored number shown masked, and the stored
            // value at the same position is used. Example: stored "111,222", phone1 masked and
            // phone2 typed as "333" give "111,333".
            String[] phones = regSellBean.getPhoneNumber().split(",");
            String phone1 = houseowerPhoneEdit.getText().toString();
            String phone2 = houseowerPhoneEdit2.getText().toString();
            String result_Phone = "";

            phoneBeanList.clear();
            if (phone1.contains("*")) {
                //已有号码
                result_Phone = phones[0];
                PhoneBean phoneBean = new PhoneBean(JiaMiUtils.encode(phones[0]), houseowerPhoneMark.getText().toString());
                phoneBeanList.add(phoneBean);
            } else if (StringUtils.isNotBlank(phone1)) {
                PhoneBean phoneBean = new PhoneBean(JiaMiUtils.encode(phone1), houseowerPhoneMark.getText().toString());
                phoneBeanList.add(phoneBean);
                // The PhoneBean is added before the length check; on failure the method returns,
                // and the list is cleared on the next attempt.
                if (!MathUitls.checkPhoneLength(phone1)) {
                    HintUtils.showDialog(mContext, "房主号码1填写错误," + MathUitls.getErrorPhoneTip());
                    return false;
                }
                result_Phone = phone1;
            }

            // The second number is always joined with a leading comma, so a blank phone1 and
            // phone2 "333" give ",333".
            if (phone2.contains("*")) {
                result_Phone += "," + phones[1];
                PhoneBean phoneBean = new PhoneBean(JiaMiUtils.encode(phones[1]), houseowerPhoneMark2.getText().toString());
                phoneBeanList.add(phoneBean);
            } else if (StringUtils.isNotBlank(phone2)) {
                result_Phone += "," + phone2;
                PhoneBean phoneBean = new PhoneBean(JiaMiUtils.encode(phone2), houseowerPhoneMark2.getText().toString());
                phoneBeanList.add(phoneBean);
                if (!MathUitls.checkPhoneLength(phone2)) {
                    HintUtils.showDialog(mContext, "房主号码2填写错误," + MathUitls.getErrorPhoneTip());
                    return false;
                }
            }
            regSellBean.setPhoneNumber(result_Phone);
            regSellBean.setPhoneBeanList(phoneBeanList);
            // Blank only when both phone fields are blank, because any accepted number makes
            // result_Phone non-empty.
            if (StringUtils.isBlank(regSellBean.getPhoneNumber())) {
                showToast("请填写房主号码");
                return false;
            }
        } else {
            showToast("请填写房主姓名");
            return false;
        }
        // Remarks are optional and are only copied when not blank.
        if (StringUtils.isNotBlank(remarksEdit.getText().toString())) {
            regSellBean.setRemarks(remarksEdit.getText().toString());
        }


        return true;
    }
}
