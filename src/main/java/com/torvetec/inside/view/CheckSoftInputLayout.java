package com.torvetec.inside.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 聊天页根布局：窗口因软键盘弹出/收起而变矮/变高时回调 softInputShow；
 * setmView 设置的底部输入栏高度变化（表情、更多功能面板展开收起）时回调 changOfmView。
 */
public class CheckSoftInputLayout extends LinearLayout {

    public interface OnSoftInputShowListener {
        /**
         * @param show true 软键盘弹出，false 收起
         */
        void softInputShow(boolean show);

        /**
         * 底部视图高度变了
         */
        void changOfmView();
    }

    private OnSoftInputShowListener onSoftInputShowListener;
    private View mView;
    /**
     * 高度变化超过这个值才算键盘弹出/收起（像素）
     */
    private int mSoftInputMinHeight;

    public CheckSoftInputLayout(Context context) {
        this(context, null);
    }

    public CheckSoftInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mSoftInputMinHeight = (int) (100 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnSoftInputShowListener(OnSoftInputShowListener onSoftInputShowListener) {
        this.onSoftInputShowListener = onSoftInputShowListener;
    }

    public void setmView(View view) {
        mView = view;
        mView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int height = bottom - top;
                int oldHeight = oldBottom - oldTop;
                if (oldHeight != 0 && height != oldHeight && onSoftInputShowListener != null) {
                    onSoftInputShowListener.changOfmView();
                }
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 第一次布局（oldh 为 0）不算
        if (oldh == 0 || onSoftInputShowListener == null) {
            return;
        }
        if (oldh - h > mSoftInputMinHeight) {
            onSoftInputShowListener.softInputShow(true);
        } else if (h - oldh > mSoftInputMinHeight) {
            onSoftInputShowListener.softInputShow(false);
        }
    }
}
