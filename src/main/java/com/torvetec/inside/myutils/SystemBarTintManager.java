package com.torvetec.inside.myutils;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 给半透明状态栏（FLAG_TRANSLUCENT_STATUS）着色：在 DecorView 顶部垫一块状态栏高的色块。
 * 导航栏半透明时同样在底部垫色块，否则直接设置导航栏颜色。
 */
public class SystemBarTintManager {
    private Window mWindow;
    private View mStatusBarTintView;
    private View mNavBarTintView;
    private boolean mStatusBarTintEnabled;
    private boolean mNavBarTintEnabled;

    public SystemBarTintManager(Activity activity) {
        mWindow = activity.getWindow();
        ViewGroup decorView = (ViewGroup) mWindow.getDecorView();

        mStatusBarTintView = new View(activity);
        FrameLayout.LayoutParams statusParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, getSystemDimen(activity.getResources(), "status_bar_height"));
        statusParams.gravity = Gravity.TOP;
        mStatusBarTintView.setLayoutParams(statusParams);
        mStatusBarTintView.setVisibility(View.GONE);
        decorView.addView(mStatusBarTintView);

        if (isTranslucentNavigation()) {
            mNavBarTintView = new View(activity);
            FrameLayout.LayoutParams navParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, getSystemDimen(activity.getResources(), "navigation_bar_height"));
            navParams.gravity = Gravity.BOTTOM;
            mNavBarTintView.setLayoutParams(navParams);
            mNavBarTintView.setVisibility(View.GONE);
            decorView.addView(mNavBarTintView);
        }
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        mStatusBarTintEnabled = enabled;
        mStatusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
        mNavBarTintEnabled = enabled;
        if (mNavBarTintView != null) {
            mNavBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 给已启用的状态栏、导航栏着同一种颜色
     */
    public void setTintColor(int color) {
        if (mStatusBarTintEnabled) {
            mStatusBarTintView.setBackgroundColor(color);
        }
        if (mNavBarTintEnabled) {
            if (mNavBarTintView != null) {
                mNavBarTintView.setBackgroundColor(color);
            } else {
                mWindow.setNavigationBarColor(color);
            }
        }
    }

    private boolean isTranslucentNavigation() {
        int flags = mWindow.getAttributes().flags;
        return (flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0;
    }

    private static int getSystemDimen(Resources res, String name) {
        int resId = res.getIdentifier(name, "dimen", "android");
        return resId > 0 ? res.getDimensionPixelSize(resId) : 0;
    }
}
