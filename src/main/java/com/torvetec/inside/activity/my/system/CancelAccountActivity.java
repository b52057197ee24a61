/*
 * Runs the account-cancellation screen. Pressing OK first asks for confirmation in a dialog, then
 * opens a centered popup that asks for the password. A password equal to the one in
 * DemoApplication's login record closes the popup and shows a notice dialog whose button closes
 * the screen.
 */
package com.torvetec.inside.activity.my.system;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.CustomPopWindow;
import com.torvetec.inside.myutils.HintUtils;

import org.apache.commons.lang.StringUtils;

/**
 * 注销帐号
 */
public class CancelAccountActivity extends BaseActivity {

    /**
     * A new popup is created on each showPopupWindow call, and the popup's own listeners use this
     * field to dismiss it.
     */
    private CustomPopWindow customPopWindow;

    /**
     * Points into the most recently opened popup and is read when that popup's OK is pressed.
     */
    private EditText etPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_account);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btnBack, R.id.btnOk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnOk:
                // The confirm listener takes the AlertDialog from the clicked view's tag and
                // dismisses it before showing the password popup. The cancel action is passed as
                // null.
                HintUtils.showDialog(mContext, "确定", "取消", "请再次确认", "是否确定永久注销账号？", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((AlertDialog)v.getTag()).dismiss();
                        showPopupWindow();
                    }
                }, null, false, null);
                break;
        }
    }

    private void showPopupWindow(){
        // The width is 90% of the screen; on a 1080-pixel screen that is 1080 * 9 / 10 = 972.
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(R.layout.view_cancel_account)
                .size((ScreenUtils.getScreenWidth() * 9) / 10, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        etPassword = (EditText) customPopWindow.find(R.id.etPassword);
        customPopWindow.find(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dismiss();
            }
        });
        customPopWindow.find(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = etPassword.getText().toString();
                // An empty password and a wrong password each show a toast and leave the popup
                // open.
                if(StringUtils.isEmpty(password)){
                    HintUtils.showToast(mContext, "请输入密码");
                    return;
                }
                if(!password.equals(DemoApplication.getUserLogin().getPassword())){
                    HintUtils.showToast(mContext, "请输入正确的密码");
                    return;
                }
                // Only a matching password closes the popup and shows the final notice, whose
                // button finishes the activity.
                customPopWindow.dismiss();
                HintUtils.showDialog(mContext, "注销账号申请已提交，48小时内会有客服人员联系您，核实身份后将注销该账号。", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        });

    }
}
