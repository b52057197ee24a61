// Stand-in for FlycoTabLayout (com.flyco.tablayout): a segmented control built from an array of
// titles. Tapping a segment selects it and tells the OnTabSelectListener; while the layout is
// disabled (setEnabled(false)) taps are ignored.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.Arrays;

public class SegmentTabLayout extends FrameLayout {

    private final TabStrip mTabStrip;
    private OnTabSelectListener mListener;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTabStrip = new TabStrip(context);
        mTabStrip.setSegment(true);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.TRANSPARENT);
        border.setStroke((int) Math.max(1, density), TabStrip.SELECTED_COLOR);
        border.setCornerRadius(3 * density);
        setBackground(border);
        int pad = (int) Math.max(1, density);
        setPadding(pad, pad, pad, pad);
        addView(mTabStrip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mTabStrip.setClickHandler(new TabStrip.TabClickHandler() {
            @Override
            public void onTabClicked(int position) {
                if (!SegmentTabLayout.this.isEnabled()) {
                    return;
                }
                if (mTabStrip.getCurrent() != position) {
                    mTabStrip.setCurrent(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            }
        });
    }

    public void setTabData(String[] titles) {
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be NULL or EMPTY !");
        }
        mTabStrip.setTabs(Arrays.asList(titles), null, true);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }
}
