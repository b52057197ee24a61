package com.garnovik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 报告滚动位置变化的 HorizontalScrollView（列表行左滑露出删除按钮）
 */
public class MyHorizontalScrollView extends HorizontalScrollView {
    private HorizontalScrollChangeListener mListener;

    public interface HorizontalScrollChangeListener {
        void onScrollChanged(HorizontalScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollChangeListener(HorizontalScrollChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            mListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
