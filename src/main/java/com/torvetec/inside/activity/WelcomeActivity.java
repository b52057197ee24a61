/*
 * Splash screen that asks LoginUtils for the server and then moves on according to each login
 * status event it receives. It registers on the default EventBus in onCreate and unregisters in
 * onDestroy, and events are handled on the main thread. Network and request failures offer a retry
 * of getServer. Update results lead to automatic login or to the login page. Registration, login
 * and permission failures return to the login page, and permission success opens the main screen.
 */
package com.torvetec.inside.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.login.LoginUtils;
import com.torvetec.inside.login.activity.LoginActivity;
import com.torvetec.inside.login.constant.LoginStatus;
import com.torvetec.inside.login.entity.LoginStatusEntity;
import com.torvetec.inside.login.entity.UserLogin;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 启动页面，判断是否需要更新
 *
 */

public class WelcomeActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        EventBus.getDefault().register(this);
        // The loading indicator stays up until onLoginStatus receives the first status event and
        // hides it.
        showLoading();

        LoginUtils.getServer(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatus(LoginStatusEntity entity) {
        hideLoading();
        Logger.d("onLoginStatus", "----------" + entity.toString());
        switch (entity.getStatus()) {
            case LoginStatus.NO_NET:
            case LoginStatus.NEED_REQUEST:
                // 重新获取服务器
                HintUtils.showDialog(this, entity.getMsg(), view -> {
                    AlertDialog alertDialog = (AlertDialog) view.getTag();
                    alertDialog.dismiss();
                    showLoading();
                    LoginUtils.getServer(this);
                });
                break;
            case LoginStatus.NEED_UPDATE:
                initData(true);
                break;
            case LoginStatus.NEED_NOT_UPDATE:
                initData(false);
                break;
            case LoginStatus.REG_NONE:
            case LoginStatus.LOGIN_FAIL:
            case LoginStatus.PERMISSION_FAIL:
                // 返回登录页面
                HintUtils.showDialog(this, entity.getMsg(), view -> {
                    AlertDialog alertDialog = (AlertDialog) view.getTag();
                    alertDialog.dismiss();
                    toLoginActivity(false);
                });
                break;
            case LoginStatus.PERMISSION_SUCC:
                toMainActivity();
                break;
        }
    }

    private void initData(boolean needUpdate) {
        UserLogin userLogin = DemoApplication.getUserLogin();
        // When both saved credentials are present, login starts and the screen waits under the
        // loading indicator for a later event. Otherwise the user goes to the login page with the
        // update flag passed on.
        if (StringUtils.isNotEmpty(userLogin.getUsername())
                && StringUtils.isNotEmpty(userLogin.getPassword())) {// 用户名和密码不为空，自动登录
            showLoading();
            LoginUtils.login();
        } else {// 跳转登录页面
            toLoginActivity(needUpdate);
        }
    }


    @SuppressLint("CheckResult")
    private void toLoginActivity(boolean needUpdate) {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("needUpdate", needUpdate);
        startActivity(intent);
        // finish removes the splash from the back stack, and the fade transition is applied as it
        // closes; toMainActivity does the same.
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void toMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
