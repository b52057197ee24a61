// Stand-in for FlycoTabLayout (com.flyco.tablayout): the row of tabs shared by the three tab
// layouts. Each tab is a title with an optional icon and a message badge; a tap on a tab of an
// enabled strip goes to the OnTabSelectListener (select or reselect), and the current tab is
// drawn in the selected colour with an indicator line under it.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;


import java.util.ArrayList;
import java.util.List;

class TabStrip extends LinearLayout {

    static final int SELECTED_COLOR = Color.parseColor("#33bb77");
    static final int UNSELECTED_COLOR = Color.parseColor("#666666");

    interface TabClickHandler {
        void onTabClicked(int position);
    }

    private final List<TextView> mTitles = new ArrayList<>();
    private final List<TextView> mBadges = new ArrayList<>();
    private final List<int[]> mIcons = new ArrayList<>();
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private int mCurrent;
    private boolean mDrawIndicator = true;
    private boolean mSegment;
    private TabClickHandler mClickHandler;

    TabStrip(Context context) {
        super(context);
        mDensity = getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        mIndicatorPaint.setColor(SELECTED_COLOR);
    }

    void setClickHandler(TabClickHandler handler) {
        mClickHandler = handler;
    }

    /**
     * 分段样式：选中的段填充主色，文字变白，没有指示线。
     */
    void setSegment(boolean segment) {
        mSegment = segment;
        mDrawIndicator = !segment;
    }

    void setTabs(List<String> titles, List<int[]> icons, boolean fillWidth) {
        removeAllViews();
        mTitles.clear();
        mBadges.clear();
        mIcons.clear();
        int pad = (int) (10 * mDensity);
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setText(titles.get(i));
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            title.setPadding(pad, pad, pad, pad);
            tab.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            TextView badge = new TextView(getContext());
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setTextColor(Color.WHITE);
            badge.setGravity(Gravity.CENTER);
            GradientDrawable badgeBg = new GradientDrawable();
            badgeBg.setColor(Color.parseColor("#ff6600"));
            badgeBg.setCornerRadius(8 * mDensity);
            badge.setBackground(badgeBg);
            badge.setMinWidth((int) (16 * mDensity));
            badge.setPadding((int) (3 * mDensity), 0, (int) (3 * mDensity), 0);
            badge.setVisibility(GONE);
            tab.addView(badge, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    (int) (16 * mDensity), Gravity.TOP | Gravity.END));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TabStrip.this.isEnabled() && mClickHandler != null) {
                        mClickHandler.onTabClicked(position);
                    }
                }
            });
            LayoutParams lp = fillWidth
                    ? new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            addView(tab, lp);
            mTitles.add(title);
            mBadges.add(badge);
            mIcons.add(icons == null ? null : icons.get(i));
        }
        if (mCurrent >= titles.size()) {
            mCurrent = 0;
        }
        updateStyles();
    }

    int getTabCount() {
        return mTitles.size();
    }

    int getCurrent() {
        return mCurrent;
    }

    void setCurrent(int position) {
        if (position < 0 || position >= mTitles.size()) {
            return;
        }
        mCurrent = position;
        updateStyles();
    }

    void showMsg(int position, int num) {
        if (position < 0 || position >= mBadges.size()) {
            return;
        }
        TextView badge = mBadges.get(position);
        badge.setText(num > 99 ? "99+" : String.valueOf(num));
        badge.setVisibility(VISIBLE);
    }

    void hideMsg(int position) {
        if (position < 0 || position >= mBadges.size()) {
            return;
        }
        mBadges.get(position).setVisibility(GONE);
    }

    private void updateStyles() {
        for (int i = 0; i < mTitles.size(); i++) {
            boolean selected = i == mCurrent;
            TextView title = mTitles.get(i);
            if (mSegment) {
                title.setTextColor(selected ? Color.WHITE : SELECTED_COLOR);
                title.setBackgroundColor(selected ? SELECTED_COLOR : Color.TRANSPARENT);
            } else {
                title.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            }
            title.setSelected(selected);
            int[] icons = mIcons.get(i);
            int icon = icons == null ? 0 : (selected ? icons[0] : icons[1]);
            title.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mDrawIndicator || mCurrent >= getChildCount()) {
            return;
        }
        View tab = getChildAt(mCurrent);
        float h = 2 * mDensity;
        canvas.drawRect(tab.getLeft(), getHeight() - h, tab.getRight(), getHeight(), mIndicatorPaint);
    }
}
