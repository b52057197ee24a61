/*
 * FragmentActivity base with the same portrait lock, static mContext, MyDialogg loading window,
 * toast, resource and keyboard helpers as the plain activity base. On every resume it also runs a
 * face check. Once logged in, if the configured interval in minutes has passed since the time
 * stored in Hawk under "checkFace", it starts FaceCheckActivity. Loading calls need onCreate to
 * have run first, because myDialog is created there.
 */
package com.torvetec.inside.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.torvetec.inside.activity.my.riqing.FaceCheckActivity;
import com.torvetec.inside.login.SysConfigUtils;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.utils.ConnectUrl;
import com.torvetec.inside.utils.MyDialogg;

import java.util.Objects;

/**
 * 基类
 */
@SuppressWarnings("unused")
@SuppressLint("Registered")
public class BaseFragmentActivity extends FragmentActivity implements IBaseActivity {
    /**
     * Static, so one reference serves every instance. Set in onCreate and onResume, and cleared in
     * onDestroy only while it still names the activity being destroyed.
     */
    protected static Activity mContext; // 上下文
    protected String TAG;
    protected MyDialogg myDialog;
    private boolean isAddWaterMark;
    private TextView watermark;

    public BaseFragmentActivity() {
        // Each subclass gets its own simple class name as its tag.
        TAG = getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        // Every loading method dereferences this without a null check.
        myDialog = new MyDialogg(mContext);
        // 让手机不能检测到文件泄露
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // A policy from a fresh builder turns off VM detection, so file URI exposure goes
        // unreported.
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mContext is set before checkFace, because the face-check Intent is built from it.
        mContext = this;
        checkFace();
    }

    protected void checkFace() {
        if (ConnectUrl.isLoginOk) {
            // An empty value or "0" disables the check.
            if (StringUtils.isNotEmpty(SysConfigUtils.getAppConfig().getCheckFaceTime()) && !"0".equals(SysConfigUtils.getAppConfig().getCheckFaceTime())) {
                try {
                    // A non-numeric value throws NumberFormatException, which is caught below, so
                    // no check is started.
                    int checkFaceTime = Integer.parseInt(SysConfigUtils.getAppConfig().getCheckFaceTime());
                    long lastCheckFaceTime = Hawk.get("checkFace", 0L);
                    // Minutes are converted to milliseconds: "30" gives 1000 × 60 × 30 = 1,800,000
                    // ms. With nothing stored, the default 0 makes the difference the full current
                    // time, so a first resume starts the check.
                    if (System.currentTimeMillis() - lastCheckFaceTime > 1000L * 60 * checkFaceTime) {
                        startActivity(new Intent(mContext, FaceCheckActivity.class));
                    } else {
                        Logger.d("---无需检测人脸---");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void refreshWaterMark() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // myDialog消失
        if (myDialog.isShowing()) {
            myDialog.dismiss();
        }
        // A newer activity that resumed in the meantime keeps its reference.
        if (mContext == this) {
            mContext = null;
        }
    }

    @Override
    public void showLoading() {
        showLoading("正在加载数据...");
    }

    @Override
    public void showLoading(String text) {
        showLoading(text, false);
    }

    @Override
    public boolean isLoading() {
        return myDialog.isShowing();
    }

    @Override
    public void showLoading(String text, boolean cancelable) {
        // Applied even to an open dialog, so repeated calls update its text and cancelability
        // rather than stacking dialogs.
        myDialog.setProgressText(text);
        myDialog.setCancelable(cancelable);
        if (!myDialog.isShowing()) {
            myDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (myDialog.isShowing()) {
            myDialog.dismiss();
        }
    }

    @Override
    public void showToast(String msg) {
        HintUtils.showToast(this, msg);
    }

    @Override
    public void showErrorToast(String msg) {
        HintUtils.showError(this, msg);
    }

    @Override
    public String getResString(int id) {
        return getResources().getString(id);
    }

    @Override
    public int getResColor(int id) {
        return ContextCompat.getColor(this, id);
    }

    @Override
    public String[] getResStringArray(int id) {
        return getResources().getStringArray(id);
    }

    @Override
    public int[] getResIntArray(int id) {
        return getResources().getIntArray(id);
    }

    /**
     * 触屏事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (inputMethodManager != null && getCurrentFocus() != null) {
                // With a focused view, ACTION_DOWN is consumed here and super.onTouchEvent is
                // skipped. Unlike the plain activity base, there is no try/catch around this.
                return inputMethodManager.hideSoftInputFromWindow(Objects.requireNonNull(getCurrentFocus()).getWindowToken(), 0);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyboard() {
        // Reads focus from the static mContext, so it targets the last created or resumed
        // activity.
        View focusView = mContext.getCurrentFocus();
        if (focusView == null)
            return;
        ((InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(focusView.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
