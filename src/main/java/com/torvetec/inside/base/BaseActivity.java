/*
 * Base Activity that screens inherit: it locks the screen to portrait and keeps the most recently
 * created or resumed instance in the static mContext. It owns one MyDialogg that backs the
 * showLoading/hideLoading/isLoading calls, and it forwards toasts and resource lookups to
 * HintUtils and Resources. A touch-down that reaches the activity hides the soft keyboard. Loading
 * calls need onCreate to have run first, because myDialog is only created there.
 */
package com.torvetec.inside.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.utils.MyDialogg;

import java.util.Objects;

/**
 * 基类
 */
@SuppressWarnings("unused")
@SuppressLint("Registered")
public class BaseActivity extends Activity implements IBaseActivity {

    /**
     * One reference for every instance of this class. It is set in onCreate and onResume, and
     * onDestroy clears it only while it still points at the activity being destroyed.
     */
    protected static Activity mContext; // 上下文
    protected String TAG;
    protected MyDialogg myDialog;
    private boolean isAddWaterMark;
    private TextView watermark;

    public BaseActivity() {
        // Set from the runtime class, so each subclass gets its own simple name as tag.
        TAG = getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        // Created once per instance, and every loading method dereferences it without a null
        // check.
        myDialog = new MyDialogg(mContext);
        // 让手机不能检测到文件泄露
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // Installing a policy built from a fresh builder replaces the VM policy with one that
        // enables no detection. That is what keeps file URI exposure from being reported.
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
        mContext = this;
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
        // If another activity has resumed since, its reference is left in place.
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
        // Text and cancelability are applied even when the dialog is already open, so a repeat
        // call updates the visible dialog instead of opening a second one.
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
        // When a view has focus on ACTION_DOWN, the result of hiding the keyboard is returned and
        // super.onTouchEvent is skipped for that event. An exception is printed and the event
        // falls through to the default handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            try {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager != null && getCurrentFocus() != null) {
                    return inputMethodManager.hideSoftInputFromWindow(Objects.requireNonNull(getCurrentFocus()).getWindowToken(), 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyboard() {
        // Uses the static mContext rather than this, so it acts on whichever activity was last
        // created or resumed.
        View focusView = mContext.getCurrentFocus();
        if (focusView != null) {
            ((InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focusView.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
