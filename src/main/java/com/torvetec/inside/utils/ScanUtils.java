/*
 * Shows a full-screen popup for confirming a scanned login, with close, cancel and login buttons.
 * The constructor sets up a single popup sized to the display. showScanLogin attaches the login
 * layout, wires its buttons to this object and shows the popup at the top of the given parent.
 * Close and cancel dismiss the popup, while login only forwards the click to the listener set
 * through setmOnSureClickListener, so closing the popup after a login is left to the caller
 * through dismiss.
 */
package com.torvetec.inside.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.torvetec.inside.R;
import com.torvetec.inside.widget.SupportPopupWindow;

public class ScanUtils implements View.OnClickListener {
    private View parentView;
    private Context mContext;
    private View loginView;
    private PopupWindow popupWindow;
    private OnSureClickListener mOnSureClickListener;

    public ScanUtils(Context context) {
        this.mContext = context;
        initWP(context);
    }


    /**
     * 初始化PopwindowView
     *
     * @param context
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initWP(Context context) {
        if (popupWindow == null) {
            popupWindow = new SupportPopupWindow(context);
        }
        // The size comes from the display metrics at construction time, so a later rotation does
        // not resize the popup.
        popupWindow.setHeight(context.getResources().getDisplayMetrics().heightPixels);
        popupWindow.setWidth(context.getResources().getDisplayMetrics().widthPixels);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchable(true);
        // Touches outside the popup do not dismiss it; only the close and cancel buttons or
        // dismiss do.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.scan_popwindow_anim_style);//设置动画
    }

    /**
     * 登录界面
     *
     * @param context
     * @return
     */
    private PopupWindow initViewsLogin(Context context) {
        // The layout is inflated once and reused; the button listeners are attached again on every
        // show.
        if (loginView == null) {
            loginView = LayoutInflater.from(context).inflate(R.layout.view_scan_login, null);
        }
        Button scanViewClose = (Button) loginView.findViewById(R.id.scanViewClose);
        Button scanLogin = (Button) loginView.findViewById(R.id.scanLogin);
        Button scanCancel = (Button) loginView.findViewById(R.id.scanCancel);

        scanViewClose.setOnClickListener(this);
        scanLogin.setOnClickListener(this);
        scanCancel.setOnClickListener(this);
        if (popupWindow != null)
            popupWindow.setContentView(loginView);
        return popupWindow;
    }

    /**
     * 显示扫一扫登录view
     *
     * @param context
     * @param parentView
     */
    public void showScanLogin(Context context, View parentView) {
        this.parentView = parentView;
        // initViewsLogin returns the popup built in the constructor, so the popup is not null
        // here.
        initViewsLogin(context).showAtLocation(parentView, Gravity.TOP,
                0, 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Close falls through to cancel, so both buttons dismiss the popup.
            case R.id.scanViewClose://登录 -- 关闭按钮
            case R.id.scanCancel://登录 -- 取消按钮
                if (popupWindow != null && popupWindow.isShowing())
                    popupWindow.dismiss();
                break;
            case R.id.scanLogin://登录 -- 确定登录按钮
                // A login click does not dismiss the popup.
                if (mOnSureClickListener != null)
                    mOnSureClickListener.onSurclickListener(view);
                break;
        }
    }


    /**
     * Calling this when the popup is not showing has no effect.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();

    }

    public void setmOnSureClickListener(OnSureClickListener onSureClickListener) {
        this.mOnSureClickListener = onSureClickListener;
    }

    public interface OnSureClickListener {
        void onSurclickListener(View view);
    }
}
