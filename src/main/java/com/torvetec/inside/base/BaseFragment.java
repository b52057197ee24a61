/*
 * Base support Fragment giving the same IBaseActivity loading, toast and resource helpers as the
 * activity bases. A MyDialogg is built on the host activity in onCreate. The class keeps its own
 * static mContext, set to the host in onCreate and onResume and never cleared here, and the toast,
 * color and keyboard helpers read it.
 */
package com.torvetec.inside.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.SystemBarTintManager;
import com.torvetec.inside.utils.MyDialogg;

/**
 * 可继承的基类
 */

@SuppressWarnings("unused")
public abstract class BaseFragment extends Fragment implements IBaseActivity {

    protected static Activity mContext; // 上下文
    protected MyDialogg myDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // By onCreate the fragment is attached, so getActivity() returns the host that the dialog
        // needs as its context.
        mContext = this.getActivity();
        myDialog = new MyDialogg(mContext);
        //让手机不能检测到文件泄露
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // A policy from a fresh builder enables no detection, so file URI exposure goes
        // unreported.
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-pointed on resume so that the static reference follows the host of the fragment now
        // in front.
        mContext = this.getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //myDialog消失
        if (myDialog.isShowing()) {
            myDialog.dismiss();
        }
    }

    private void initNotifyBarColor() {
        this.getActivity().getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        SystemBarTintManager tintManager = new SystemBarTintManager(this.getActivity());
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setTintColor(Color.parseColor("#33bb77"));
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
    public void showLoading(String text, boolean isCancel) {
        myDialog.setProgressText(text);
        myDialog.setCancelable(isCancel);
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
    public boolean isLoading() {
        // Unlike hideLoading, this handles a null dialog and reports false, so it can be asked
        // before onCreate.
        if (myDialog != null) {
            return myDialog.isShowing();
        } else {
            return false;
        }
    }

    @Override
    public void showToast(String msg) {
        // Shows on the static mContext, which is the host of whichever fragment last ran onCreate
        // or onResume.
        HintUtils.showToast(mContext, msg);
    }

    @Override
    public void showErrorToast(String msg) {
        HintUtils.showError(mContext, msg);
    }

    @Override
    public String getResString(int id) {
        return getResources().getString(id);
    }

    @Override
    public int getResColor(int id) {
        return ContextCompat.getColor(mContext, id);
    }

    @Override
    public String[] getResStringArray(int id) {
        return getResources().getStringArray(id);
    }

    @Override
    public int[] getResIntArray(int id) {
        return getResources().getIntArray(id);
    }

    public void hideSoftKeyboard(View focusView) {
        // The keyboard is hidden only while the input method reports itself active. The caller's
        // view supplies the window token.
        InputMethodManager manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager.isActive()) {
            manager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }

}
