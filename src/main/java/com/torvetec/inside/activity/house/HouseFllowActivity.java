/*
 * Lets the user write a follow-up note for a house record and send it to the server on a
 * background thread. onCreate reads the house id, sale id, house type and lookRoomNo flag from the
 * launching Intent, and uses the flag and a permission check to show or hide the phone inputs and
 * llJinBo. submit() validates the note, shows a loading state and posts the server's ResultBean to
 * mHandler, which closes the screen with RESULT_OK on success. The date picker fills tvDate
 * through positiveListener, and submit() sends that text as the next date.
 */
package com.torvetec.inside.activity.house;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.login.PermitUtils;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.myutils.TextUtil;
import com.torvetec.inside.myutils.TimePickerDialog;
import com.torvetec.inside.utils.MyUtils;

public class HouseFllowActivity extends BaseActivity implements TimePickerDialog.TimePickerDialogInterface {
    @BindView(R.id.cbPublic)
    CheckBox cbPublic;
    @BindView(R.id.etContext)
    EditText etContext;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPhoneMark)
    EditText etPhoneMark;
    @BindView(R.id.forbidCb)
    CheckBox forbidCb;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.llJinBo)
    LinearLayout llJinBo;
    @BindView(R.id.tvTips)
    TextView tvTips;

    /**
     * Created on the first date tap and then reused, so positiveListener always reads the values
     * of the dialog that was shown.
     */
    private TimePickerDialog mTimePickerDialog;
    private String houseId;
    private String saleId = "10001";
    /**
     * Recomputed on every submit: "0" when cbPublic is checked, "1" when it is not.
     */
    private String isPublic = "1";
    private String houseType;
    private boolean lookRoomNo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.house_user_fllow);
        ButterKnife.bind(this);

        Intent data = getIntent();
        houseId = data.getStringExtra("houseId");
        saleId = data.getStringExtra("saleId");
        houseType = data.getStringExtra("houseType");
        // Defaults to false when the extra is absent, which keeps the phone inputs visible.
        lookRoomNo = data.getBooleanExtra("lookRoomNo", false);

        TextUtil.setEditTextInhibitInputNumber(etPhoneMark);
        // llJinBo is shown only when PermitUtils.checkPermit accepts the given code.
        if (PermitUtils.checkPermit("20112")) {
            llJinBo.setVisibility(View.VISIBLE);
        } else {
            llJinBo.setVisibility(View.GONE);
        }
        // Runs after the permission check, so in lookRoomNo mode llJinBo stays hidden even for
        // permitted users; otherwise tvTips is INVISIBLE rather than GONE, so it still takes up
        // its space.
        if (lookRoomNo) {
            tvTips.setVisibility(View.VISIBLE);
            etPhone.setVisibility(View.GONE);
            etPhoneMark.setVisibility(View.GONE);
            llJinBo.setVisibility(View.GONE);
        } else {
            tvTips.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.btnBack, R.id.btnUsuallyWords, R.id.btnDate, R.id.btnOk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnUsuallyWords:
                MyUtils.showUsuallyWords(mContext, view, etContext, false, houseType);
                break;
            case R.id.btnDate:
                if (null == mTimePickerDialog) {
                    mTimePickerDialog = new TimePickerDialog(mContext);
                }
                mTimePickerDialog.showDatePickerDialog();
                break;
            case R.id.btnOk:
                submit();
                break;
        }
    }

    private void submit() {
        final String contentStr = etContext.getText().toString();
        // An empty note returns before showLoading, so there is no loading state to clear.
        if (StringUtils.isEmpty(etContext.getText().toString())) {
            showToast("请填写跟进内容");
            return;
        }
        isPublic = cbPublic.isChecked() ? "0" : "1";
        showLoading();
        // The server call runs off the main thread, and its result comes back through mHandler as
        // message what = 1 so that UI changes happen on the handler's thread.
        new Thread() {
            @Override
            public void run() {
                String phone = etPhone.getText().toString();
                String phoneMark = etPhoneMark.getText().toString();
                String nextDate = tvDate.getText().toString();
                // Only houseType "s" calls addGenJin, which also receives saleId, isPublic, the
                // forbidCb state and the next date; every other type calls addCzGenJin without
                // them, so cbPublic, forbidCb and tvDate have no effect there.
                if ("s".equals(houseType)) {
                    ResultBean r = GetDate.getInstance(mContext).addGenJin(houseId, contentStr, saleId, isPublic, "",
                            false, phone, phoneMark, forbidCb.isChecked(), nextDate);
                    mHandler.obtainMessage(1, r).sendToTarget();
                } else {
                    ResultBean r = GetDate.getInstance(mContext).addCzGenJin(houseId, contentStr, "", "", false,
                            phone, phoneMark);
                    mHandler.obtainMessage(1, r).sendToTarget();
                }
            }
        }.start();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs before the what check, so the loading state is cleared for every message.
            hideLoading();
            if (msg.what == 1) {
                // Status "1" is the only success case: the note is cleared and RESULT_OK tells the
                // caller that a follow-up was added before the screen closes.
                if ("1".equals(((ResultBean) msg.obj).getStatus())) {
                    etContext.setText("");
                    HintUtils.showToast(mContext, "跟进信息已经添加到跟进列表");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    HintUtils.showToast(mContext, "添加跟进失败，请联系管理员");
                }
            }
        }
    };

    @Override
    public void positiveListener() {
        String selectYear = "" + mTimePickerDialog.getYear();
        String selectMonth = "" + mTimePickerDialog.getMonth();
        String selectDay = "" + mTimePickerDialog.getDay();
        // Pads month and day to two digits: year Y, month 3 and day 7 give "Y-03-07", while a
        // month of 11 stays "11".
        selectMonth = selectMonth.length() == 1 ? "0" + selectMonth : selectMonth;
        selectDay = selectDay.length() == 1 ? "0" + selectDay : selectDay;
        tvDate.setText(selectYear + "-" + selectMonth + "-" + selectDay);
    }

    /**
     * Cancelling leaves tvDate and any earlier choice unchanged.
     */
    @Override
    public void negativeListener() {

    }
}
