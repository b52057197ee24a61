/*
 * Screen for changing the logged-in user's password. The OK button checks that the old and new
 * passwords are not empty and that both new-password fields match, then sends the change through
 * LoginApi. On success, the new password is written into the UserLogin held by DemoApplication and
 * the screen closes. Otherwise, the server message is shown in a dialog. Results reach the UI
 * through mHandler, which also hides the loading indicator.
 */
package com.torvetec.inside.login.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.login.entity.UserLogin;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.net.LoginApi;
import com.torvetec.inside.net.http.BaseResponse;
import com.torvetec.inside.net.http.CallBack;

/**
 * description:修改密码
 */
public class ChangePswActivity extends BaseActivity {
    @BindView(R.id.etOldPassword)
    EditText etOldPassword;
    @BindView(R.id.etNewPassword)
    EditText etNewPassword;
    @BindView(R.id.etNewPassword2)
    EditText etNewPassword2;
    /**
     * Used as the context for the toasts and dialogs shown from the handler.
     */
    private Activity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_psw);
        ButterKnife.bind(this);
        mContext = this;
    }

    @OnClick({R.id.btnBack, R.id.btnOk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnOk:
                String oldPassword = etOldPassword.getText().toString();
                final String newPassword = etNewPassword.getText().toString();
                String newPassword2 = etNewPassword2.getText().toString();
                // The checks stop at the first failure, and each failure shows its own toast.
                if (TextUtils.isEmpty(oldPassword)) {
                    HintUtils.showToast(mContext, "请输入旧密码！");
                    return;
                }
                if (TextUtils.isEmpty(newPassword)) {
                    HintUtils.showToast(mContext, "请输入新密码！");
                    return;
                }
                // The strings are compared exactly with no trimming, so a trailing space makes the
                // two entries differ.
                if (!newPassword.equals(newPassword2)) {
                    HintUtils.showToast(mContext, "两次新密码不一致！");
                    return;
                }
                setPassword(oldPassword, newPassword);
                break;
        }
    }

    private void setPassword(String oldPassword, final String newPassword) {
        showLoading();
        LoginApi.getInstance().changePassword(oldPassword, newPassword, new CallBack() {
            @Override
            public void onComplete(BaseResponse result) {
                hideLoading();
                if (result.isSuccess()) {
                    UserLogin userLogin=DemoApplication.getUserLogin();
                    // The saved UserLogin is changed only after the server has accepted the new
                    // password.
                    userLogin.setPassword(newPassword);
                    DemoApplication.setUserLogin(userLogin);
                    // Sent through the handler so the toast and finish run on the handler's
                    // thread, whatever thread the callback uses.
                    mHandler.obtainMessage(WHAT_OK).sendToTarget();
                } else {
                    mHandler.obtainMessage(WHAT_ERROR, result.getMsg()).sendToTarget();
                }
            }
        });
    }

    /**
     * Message codes for mHandler. WHAT_ERROR carries the server message in obj.
     */
    public static final int WHAT_ERROR = 0;
    public static final int WHAT_OK = 1;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoading();
            switch (msg.what) {
                case WHAT_ERROR:
                    HintUtils.showDialog(mContext, "温馨提示", (String) msg.obj, "", null);
                    break;
                case WHAT_OK:
                    HintUtils.showToast(mContext, "操作成功");
                    finish();
                    break;
            }
        }
    };
}
