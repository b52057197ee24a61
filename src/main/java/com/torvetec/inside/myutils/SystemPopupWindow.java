package com.torvetec.inside.myutils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.torvetec.inside.R;
import com.torvetec.inside.map.DemoApplication;

/**
 * 系统级浮窗（悬浮在其他应用之上，通话中也能看到）。用应用的 Context 建，
 * 需要“显示在其他应用上层”权限。newInstance 时就把布局填好，可以先 findViewById 再 show。
 */
public class SystemPopupWindow {
    private Context mContext;
    private WindowManager mWindowManager;
    private View mView;
    private boolean isShowing;
    /**
     * 浮窗对应的业务id（房源、客源或消息id）
     */
    private String id;

    private SystemPopupWindow(Context context, int layoutId) {
        mContext = new ContextThemeWrapper(context, R.style.AppTheme);
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mView = LayoutInflater.from(mContext).inflate(layoutId, null);
    }

    public static SystemPopupWindow newInstance(int layoutId) {
        return new SystemPopupWindow(DemoApplication.getContext(), layoutId);
    }

    public void setId(String id) {
        this.id = id;
    }

    public View findViewById(int viewId) {
        return mView.findViewById(viewId);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 显示可获得焦点的浮窗，里面的输入框能弹出键盘
     */
    public void show() {
        show(false);
    }

    /**
     * @param notFocusable true 时浮窗不抢焦点，只展示信息，浮窗外的触摸交给下面的界面（比如通话界面）
     */
    public void show(boolean notFocusable) {
        if (isShowing) {
            return;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.CENTER;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        if (notFocusable) {
            params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        } else {
            params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
        }
        // 宽度取屏幕的 9/10，高度随内容
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        params.width = screenWidth * 9 / 10;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        try {
            mWindowManager.addView(mView, params);
            isShowing = true;
        } catch (Exception e) {
            // 没有悬浮窗权限时加不上
            Logger.writeErrLog("浮窗显示失败:" + id + "," + e.toString());
        }
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * 关闭浮窗
     */
    public void clear() {
        if (isShowing) {
            try {
                mWindowManager.removeView(mView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            isShowing = false;
        }
    }
}
