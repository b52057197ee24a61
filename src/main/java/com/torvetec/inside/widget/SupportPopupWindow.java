package com.torvetec.inside.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow：高度为 MATCH_PARENT 时用 showAsDropDown，Android 7.0 起会盖住整个屏幕（连锚点也盖住）。
 * 这里在显示前把高度改成“锚点下沿到屏幕底”，下拉筛选框就从锚点下面开始铺。
 */
public class SupportPopupWindow extends PopupWindow {
    /**
     * 调用方要的是 MATCH_PARENT 高度
     */
    private boolean mMatchParentHeight;

    public SupportPopupWindow(Context context) {
        super(context);
    }

    public SupportPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        mMatchParentHeight = height == ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public SupportPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        mMatchParentHeight = height == ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void setHeight(int height) {
        mMatchParentHeight = height == ViewGroup.LayoutParams.MATCH_PARENT;
        super.setHeight(height);
    }

    @Override
    public void showAsDropDown(View anchor) {
        fitHeight(anchor);
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        fitHeight(anchor);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        fitHeight(anchor);
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    private void fitHeight(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && mMatchParentHeight) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
            // 只改实际高度，仍记着调用方要的是铺满
            super.setHeight(screenHeight - visibleFrame.bottom);
        }
    }
}
