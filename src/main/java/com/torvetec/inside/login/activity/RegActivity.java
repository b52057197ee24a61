package com.torvetec.inside.login.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.MainActivity;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.login.LoginUtils;
import com.torvetec.inside.login.constant.LoginStatus;
import com.torvetec.inside.login.entity.LoginRes;
import com.torvetec.inside.login.entity.LoginStatusEntity;
import com.torvetec.inside.login.entity.UserLogin;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.MathUitls;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.net.LoginApi;
import com.torvetec.inside.net.http.BaseResponse;
import com.torvetec.inside.net.http.CallBack;
import com.torvetec.inside.utils.PhoneUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注册并绑定本机（登录答"此设备未注册"时打开）：
 * 打开时查询本机的绑定状态(/6/23)；获取短信验证码(/6/30，类型1注册)；
 * 注册(/6/29)返回用户id（新账号，或还没有注册设备的已有账号），本机没有绑定到该用户时
 * 用这个id绑定本机(/6/24)，然后用该账号登录。
 */
public class RegActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEtName;
    private EditText mEtPhone;
    private EditText mEtPassword;
    private EditText mEtCode;
    private TextView mBtnCode;
    private TextView mTvBindState;

    private String mPhoneId;
    /**
     * 本机已绑定的账号，未绑定时为null
     */
    private UserLogin mBindUser;
    private CountDownTimer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg);
        mEtName = (EditText) findViewById(R.id.etName);
        mEtPhone = (EditText) findViewById(R.id.etPhone);
        mEtPassword = (EditText) findViewById(R.id.etPassword);
        mEtCode = (EditText) findViewById(R.id.etCode);
        mBtnCode = (TextView) findViewById(R.id.btnCode);
        mTvBindState = (TextView) findViewById(R.id.tvBindState);
        mBtnCode.setOnClickListener(this);
        findViewById(R.id.btnOk).setOnClickListener(this);

        EventBus.getDefault().register(this);

        // 被拒绝登录的账号
        String username = DemoApplication.getUserLogin().getUsername();
        if (StringUtils.isNotEmpty(username)) {
            mEtPhone.setText(username);
        }

        mPhoneId = PhoneUtils.getDeviceId();
        getBindState();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCode:
                sendCode();
                break;
            case R.id.btnOk:
                reg();
                break;
        }
    }

    /**
     * 查询本机绑定的账号
     */
    private void getBindState() {
        if (StringUtils.isEmpty(mPhoneId)) {
            mTvBindState.setText("无法获取本机设备号");
            return;
        }
        LoginApi.getInstance().getTeleRegStatusYkt(mPhoneId, new CallBack() {
            @Override
            public void onComplete(BaseResponse response) {
                if (response.isSuccess() && ((LoginRes.UserLoginRes) response).data != null) {
                    mBindUser = ((LoginRes.UserLoginRes) response).data;
                    mTvBindState.setText("本机已绑定账号：" + mBindUser.getUsername());
                } else {
                    mBindUser = null;
                    mTvBindState.setText("本机未绑定账号");
                }
            }
        });
    }

    private void sendCode() {
        String phone = mEtPhone.getText().toString().trim();
        if (!MathUitls.isMobileNO(phone)) {
            HintUtils.showToast(this, "请填写正确的手机号码！");
            return;
        }
        // 请求期间不能重复点击，失败或倒计时结束后恢复
        mBtnCode.setClickable(false);
        LoginApi.getInstance().sendRegVerifyCode(phone, "1", new CallBack() {
            @Override
            public void onComplete(BaseResponse response) {
                if (response.isSuccess()) {
                    countdown();
                } else {
                    mBtnCode.setClickable(true);
                    HintUtils.showDialog(RegActivity.this, response.getMsg());
                }
            }
        });
    }

    private void countdown() {
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBtnCode.setText("重新获取: " + millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                mBtnCode.setClickable(true);
                mBtnCode.setText("获取验证码");
            }
        }.start();
    }

    private void reg() {
        final String name = mEtName.getText().toString().trim();
        final String phone = mEtPhone.getText().toString().trim();
        final String code = mEtCode.getText().toString().trim();
        final String password = mEtPassword.getText().toString();
        if (StringUtils.isEmpty(name)) {
            HintUtils.showToast(this, "请填写姓名！");
            return;
        }
        if (!MathUitls.isMobileNO(phone)) {
            HintUtils.showToast(this, "请填写正确的手机号码！");
            return;
        }
        if (StringUtils.isEmpty(code)) {
            HintUtils.showToast(this, "请填写验证码！");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            HintUtils.showToast(this, "请填写密码！");
            return;
        }
        hideSoftKeyboard();
        showLoading("正在注册...");
        LoginApi.getInstance().reg(name, phone, password, code, new CallBack() {
            @Override
            public void onComplete(BaseResponse response) {
                if (!response.isSuccess()) {
                    hideLoading();
                    HintUtils.showDialog(RegActivity.this, response.getMsg());
                    return;
                }
                Logger.writeErrLog("注册成功:" + phone);
                // 返回新账号的用户id
                String userId = response.getData() == null ? "" : String.valueOf(response.getData());
                boolean bound = mBindUser != null && userId.equals(mBindUser.getUserId());
                if (!bound && StringUtils.isNotEmpty(mPhoneId) && StringUtils.isNotEmpty(userId)) {
                    bindPhone(code, userId, phone, password);
                } else {
                    login(phone, password);
                }
            }
        });
    }

    /**
     * 绑定本机到该账号（本机原先绑定的账号由服务端解绑）
     */
    private void bindPhone(String code, String userId, final String phone, final String password) {
        showLoading("正在绑定本机...");
        LoginApi.getInstance().updatePhoneYkt(code, mPhoneId, userId, new CallBack() {
            @Override
            public void onComplete(BaseResponse response) {
                if (response.isSuccess()) {
                    Logger.writeErrLog("绑定本机成功:" + phone);
                    login(phone, password);
                } else {
                    hideLoading();
                    HintUtils.showDialog(RegActivity.this, response.getMsg());
                }
            }
        });
    }

    /**
     * 用注册的账号登录，结果在 onLoginStatus
     */
    private void login(String phone, String password) {
        UserLogin userLogin = DemoApplication.getUserLogin();
        userLogin.setWorkPhone(phone);
        userLogin.setPassword(password);
        DemoApplication.setUserLogin(userLogin);
        showLoading("正在登录...");
        LoginUtils.login();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatus(LoginStatusEntity entity) {
        switch (entity.getStatus()) {
            case LoginStatus.PERMISSION_SUCC:
                hideLoading();
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case LoginStatus.REG_NONE:
            case LoginStatus.LOGIN_FAIL:
            case LoginStatus.NO_NET:
                hideLoading();
                HintUtils.showDialog(this, entity.getMsg(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((AlertDialog) view.getTag()).dismiss();
                        LoginUtils.resetLoginStatus();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }
}
