package com.torvetec.inside.login.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.MainActivity;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.login.LoginUtils;
import com.torvetec.inside.login.constant.LoginStatus;
import com.torvetec.inside.login.entity.LoginStatusEntity;
import com.torvetec.inside.login.entity.UserLogin;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.MathUitls;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.myutils.UpdateUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录：手机号+密码，保存在Hawk "userLogin"，登录结果通过 LoginStatusEntity 返回
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEtPhone;
    private EditText mEtPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mEtPhone = (EditText) findViewById(R.id.etPhone);
        mEtPassword = (EditText) findViewById(R.id.etPassword);
        findViewById(R.id.btnLogin).setOnClickListener(this);

        // 上次登录的手机号
        String username = DemoApplication.getUserLogin().getUsername();
        if (StringUtils.isNotEmpty(username)) {
            mEtPhone.setText(username);
        }

        EventBus.getDefault().register(this);

        // 启动时检查到新版本
        if (getIntent().getBooleanExtra("needUpdate", false) && UpdateUtil.updateInfo != null) {
            UpdateUtil.showUpdateDialog(this, UpdateUtil.updateInfo);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnLogin) {
            login();
        }
    }

    private void login() {
        String phone = mEtPhone.getText().toString().trim();
        String password = mEtPassword.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            HintUtils.showToast(this, "请填写手机号码！");
            return;
        }
        if (!MathUitls.isMobileNO(phone)) {
            HintUtils.showToast(this, "请填写正确的手机号码！");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            HintUtils.showToast(this, "请填写密码！");
            return;
        }
        hideSoftKeyboard();

        UserLogin userLogin = DemoApplication.getUserLogin();
        userLogin.setWorkPhone(phone);
        userLogin.setPassword(password);
        DemoApplication.setUserLogin(userLogin);

        showLoading("正在登录...");
        LoginUtils.login();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatus(LoginStatusEntity entity) {
        Logger.d("onLoginStatus", "----------" + entity.toString());
        switch (entity.getStatus()) {
            case LoginStatus.PERMISSION_SUCC:
                hideLoading();
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case LoginStatus.PERMISSION_FAIL:
                // 获取权限失败会自动重试
                HintUtils.showToast(this, entity.getMsg());
                break;
            case LoginStatus.REG_NONE:
                // 此设备未注册
                hideLoading();
                HintUtils.showDialog(this, entity.getMsg(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((AlertDialog) view.getTag()).dismiss();
                        LoginUtils.resetLoginStatus();
                        // 注册页接着登录，登录页让给它（同主页按状态2打开注册页）
                        startActivity(new Intent(LoginActivity.this, RegActivity.class));
                        finish();
                    }
                });
                break;
            case LoginStatus.LOGIN_FAIL:
            case LoginStatus.NO_NET:
            case LoginStatus.NEED_REQUEST:
                hideLoading();
                HintUtils.showDialog(this, entity.getMsg());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
