package com.torvetec.inside.myutils;

import android.view.View;

/**
 * 防重复点击：点一次后把控件禁用一段时间再恢复
 */
public class ClickUtils {
    /**
     * 默认禁用时长（毫秒）
     */
    private static final long DEFAULT_LIMIT_TIME = 1000;

    public static void limitClick(View view) {
        limitClick(view, DEFAULT_LIMIT_TIME);
    }

    public static void limitClick(final View view, long millis) {
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, millis);
    }
}
