/*
 * Password-reset screen that uses an SMS verification code. btnCode checks the phone number and
 * asks LoginApi for a code with the "update" purpose; on success the button stays disabled for a
 * 60-second countdown. btnOk checks the phone, code and new password and sends them to
 * findPassword. The outcome goes to mHandler, which hides the loading indicator and either closes
 * the screen or shows the server message. mTimer is shared by countdown and onDestroy, and
 * onDestroy cancels it so the ticks stop updating the views once the screen is gone.
 */
package com.torvetec.inside.login.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.MathUitls;
import com.torvetec.inside.net.LoginApi;
import com.torvetec.inside.net.http.BaseResponse;
import com.torvetec.inside.net.http.CallBack;

/**
 * description:忘记密码
 */
public class ForgetPswActivity extends BaseActivity {
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.btnCode)
    TextView btnCode;
    private Activity mContext;
    /**
     * Set only by countdown, and null until a code has been sent successfully.
     */
    private CountDownTimer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_psw);
        ButterKnife.bind(this);
        mContext = this;
    }

    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.btnBack, R.id.btnCode, R.id.btnOk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnCode:
                // The keyboard is hidden before the code request, whatever the validation result.
                KeyboardUtils.hideSoftInput(this);
                sendCode();
                break;
            case R.id.btnOk:
                String phone = etPhone.getText().toString().trim();
                String code = etCode.getText().toString();
                String password = etPassword.getText().toString();

                // Checks run in order: phone, code, password. As in sendCode, the phone is
                // trimmed here.
                if (!MathUitls.isMobileNO(phone)) {
                    HintUtils.showToast(mContext, "请填写正确的手机号码！");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    HintUtils.showToast(mContext, "请填写验证码！");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    HintUtils.showToast(mContext, "请填写密码！");
                    return;
                }

                // The values are passed to findPassword in the order phone, password, code.
                setPassword(phone, password, code);
                break;
        }
    }

    private void setPassword(String phone, String password, String code) {
        showLoading();
        LoginApi.getInstance().findPassword(phone, password, code, new CallBack() {
            @Override
            public void onComplete(BaseResponse result) {
                // Loading is not hidden here; handleMessage hides it for both outcomes.
                if (result.isSuccess()) {
                    mHandler.obtainMessage(WHAT_REG_OK).sendToTarget();
                } else {
                    mHandler.obtainMessage(SERVER_ERROR, result.getMsg()).sendToTarget();
                }
            }
        });
    }

    /**
     * Message codes for mHandler. SERVER_ERROR carries the server message in obj.
     */
    public static final int SERVER_ERROR = 0;
    public static final int WHAT_REG_OK = 1;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoading();
            switch (msg.what) {
                case SERVER_ERROR:
                    HintUtils.showDialog(mContext, "温馨提示", (String) msg.obj, "", null);
                    break;
                case WHAT_REG_OK:
                    finish();
                    break;
            }
        }
    };

    private void sendCode() {
        String phone = etPhone.getText().toString().trim();
        if (!MathUitls.isMobileNO(phone)) {
            HintUtils.showToast(mContext, "请填写正确的手机号码！");
            return;
        }
        // Disabled before the request so repeated taps cannot send several codes while one is
        // pending. Only the failure branch turns it back on right away.
        btnCode.setClickable(false);
        LoginApi.getInstance().sendRegVerifyCode(phone, "update", new CallBack() {
            @Override
            public void onComplete(BaseResponse result) {
                if (result.isSuccess()) {
                    btnCode.setClickable(false);
                    countdown(btnCode);
                } else {
                    btnCode.setClickable(true);
                    HintUtils.showDialog(mContext, result.msg);
                }
            }
        });
    }

    private void countdown(final TextView regTv) {
        // Runs 60000 ms in total with a tick every 1000 ms, and the label shows whole seconds by
        // integer division. For example, 59500 ms left shows as 59s.
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                regTv.setText("重新获取: " + millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Turned back on only when the countdown finishes, not when onDestroy cancels it.
                regTv.setClickable(true);
                regTv.setText("获取验证码");
            }
        }.start();
    }
}
