package com.torvetec.inside.activity.adminserver.details;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.JbpmData;
import com.torvetec.inside.entity.AdminApplyBean;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.myutils.DateUtils;
import com.torvetec.inside.myutils.StringUtils;

/**
 * 未打卡申请详情：显示申请表单（reason 中的 NotOpen），待我审核时可批注后通过或驳回
 */
public class NotSignedDetailActivity extends BaseActivity implements View.OnClickListener {

    private static final int VERIFY_RESULT = 1;

    private EditText mEtReason;
    private AdminApplyBean mAdminApplyBean;

    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == VERIFY_RESULT) {
                hideLoading();
                showToast(((ResultBean) msg.obj).getMessage());
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lc_info_not_signed);
        mEtReason = findViewById(R.id.etReason);
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.btnPass).setOnClickListener(this);
        findViewById(R.id.btnNoPass).setOnClickListener(this);

        mAdminApplyBean = (AdminApplyBean) getIntent().getSerializableExtra("adminApplyBean");
        String reason = getIntent().getStringExtra("reason");
        JSONObject form = StringUtils.isEmpty(reason) ? null : JSONObject.parseObject(reason).getJSONObject("NotOpen");
        if (mAdminApplyBean == null || form == null) {
            showToast("申请内容为空");
            if (mAdminApplyBean == null || !mAdminApplyBean.isReview()) {
                findViewById(R.id.llVerify).setVisibility(View.GONE);
            }
            return;
        }

        ((TextView) findViewById(R.id.tvUserName)).setText(mAdminApplyBean.getUserName() + " - " + mAdminApplyBean.getDeptname());
        ((TextView) findViewById(R.id.tvLcType)).setText(mAdminApplyBean.getApplicationcategoryId() + " - " + mAdminApplyBean.getTitle());
        ((TextView) findViewById(R.id.tvDateTime)).setText(StringUtils.isNotEmpty(mAdminApplyBean.getApplyTimeStr())
                ? mAdminApplyBean.getApplyTimeStr() : DateUtils.transferLcDate(mAdminApplyBean.getApplyTime()));
        ((TextView) findViewById(R.id.tvEventDate)).setText(form.getString("eventdate"));
        // 申请时第一个选项记为0，另一个记为1
        ((TextView) findViewById(R.id.tvEventTime)).setText("0".equals(form.getString("eventtime")) ? "上班" : "下班");
        ((TextView) findViewById(R.id.tvEventReason)).setText(form.getString("eventreason"));

        if (!mAdminApplyBean.isReview()) {
            findViewById(R.id.llVerify).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnPass:
                verifyLc(true);
                break;
            case R.id.btnNoPass:
                verifyLc(false);
                break;
        }
    }

    private void verifyLc(boolean isPass) {
        if (mAdminApplyBean == null) {
            return;
        }
        if (StringUtils.isEmpty(mEtReason.getText().toString())) {
            showToast("请填写批注");
            return;
        }
        showLoading();
        JbpmData.getInstance().verifyLc(mAdminApplyBean, isPass, mEtReason.getText().toString(), mHandler, VERIFY_RESULT);
    }
}
