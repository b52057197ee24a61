package com.torvetec.inside.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 弹窗样式的页面基类：无标题栏，内容居中，宽度为屏幕的9/10，高度随内容，点外部不关闭
 */
@SuppressLint("Registered")
public class BaseDialogActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 必须在 setContentView 之前
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFinishOnTouchOutside(false);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        int width = getResources().getDisplayMetrics().widthPixels * 9 / 10;
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
    }
}
