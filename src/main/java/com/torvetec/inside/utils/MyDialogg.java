package com.torvetec.inside.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：转圈加一行提示文字
 */
public class MyDialogg extends Dialog {

    private TextView mProgressText;

    public MyDialogg(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(8 * density);
        layout.setBackground(bg);
        layout.setMinimumWidth((int) (120 * density));

        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar);

        mProgressText = new TextView(context);
        mProgressText.setTextColor(Color.WHITE);
        mProgressText.setTextSize(14);
        mProgressText.setGravity(Gravity.CENTER);
        mProgressText.setPadding(0, (int) (10 * density), 0, 0);
        mProgressText.setText("正在加载数据...");
        layout.addView(mProgressText);

        setContentView(layout);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new GradientDrawable());
            getWindow().setDimAmount(0.2f);
        }
    }

    /**
     * 设置提示文字；正在显示时立即更新
     */
    public void setProgressText(String text) {
        mProgressText.setText(text);
    }
}
