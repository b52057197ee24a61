package com.torvetec.inside.activity.yunclassroom.utils.RecyclerViewIDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 分割线（网格和列表都可用，列表按一列的网格算）。
 * 列与列之间总有竖线；其余由 Builder 开关决定：
 * gridBottomVisible 行与行之间的横线，firstLineVisible 第一行上面的线，lastLineVisible 最后一行下面的线，
 * gridRightVisible 左右两侧外框竖线。
 */
public class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration {
    private Paint mPaint;
    private int mThickness;
    private boolean mGridBottomVisible;
    private boolean mFirstLineVisible;
    private boolean mLastLineVisible;
    private boolean mGridRightVisible;
    private Rect mOffsets = new Rect();

    private RecyclerViewItemDecoration(Builder builder) {
        mPaint = new Paint();
        mPaint.setColor(builder.color);
        mPaint.setStyle(Paint.Style.FILL);
        mThickness = builder.thickness;
        mGridBottomVisible = builder.gridBottomVisible;
        mFirstLineVisible = builder.firstLineVisible;
        mLastLineVisible = builder.lastLineVisible;
        mGridRightVisible = builder.gridRightVisible;
    }

    /**
     * 按条目位置算四边线宽
     */
    private void computeOffsets(RecyclerView parent, int position, Rect outRect) {
        outRect.set(0, 0, 0, 0);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return;
        }
        int itemCount = adapter.getItemCount();
        int spanCount = 1;
        int column = 0;
        int row = position;
        int lastRow = itemCount - 1;
        int spanSize = 1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup lookup = gridLayoutManager.getSpanSizeLookup();
            spanCount = gridLayoutManager.getSpanCount();
            column = lookup.getSpanIndex(position, spanCount);
            spanSize = lookup.getSpanSize(position);
            row = lookup.getSpanGroupIndex(position, spanCount);
            lastRow = lookup.getSpanGroupIndex(itemCount - 1, spanCount);
        }
        boolean isLastColumn = column + spanSize >= spanCount;
        outRect.left = column == 0 && mGridRightVisible ? mThickness : 0;
        outRect.right = !isLastColumn || mGridRightVisible ? mThickness : 0;
        outRect.top = row == 0 && mFirstLineVisible ? mThickness : 0;
        if (row == lastRow) {
            outRect.bottom = mLastLineVisible ? mThickness : 0;
        } else {
            outRect.bottom = mGridBottomVisible ? mThickness : 0;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        computeOffsets(parent, parent.getChildAdapterPosition(view), outRect);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            computeOffsets(parent, parent.getChildAdapterPosition(child), mOffsets);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - lp.leftMargin;
            int right = child.getRight() + lp.rightMargin;
            int top = child.getTop() - lp.topMargin;
            int bottom = child.getBottom() + lp.bottomMargin;
            if (mOffsets.left > 0) {
                c.drawRect(left - mOffsets.left, top - mOffsets.top, left, bottom + mOffsets.bottom, mPaint);
            }
            if (mOffsets.right > 0) {
                c.drawRect(right, top - mOffsets.top, right + mOffsets.right, bottom + mOffsets.bottom, mPaint);
            }
            if (mOffsets.top > 0) {
                c.drawRect(left - mOffsets.left, top - mOffsets.top, right + mOffsets.right, top, mPaint);
            }
            if (mOffsets.bottom > 0) {
                c.drawRect(left - mOffsets.left, bottom, right + mOffsets.right, bottom + mOffsets.bottom, mPaint);
            }
        }
    }

    public static class Builder {
        private int color;
        private int thickness = 1;
        private boolean gridBottomVisible;
        private boolean firstLineVisible;
        private boolean lastLineVisible;
        private boolean gridRightVisible;

        public Builder(Context context) {
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        /**
         * 线宽（像素）
         */
        public Builder thickness(int thickness) {
            this.thickness = thickness;
            return this;
        }

        public Builder gridBottomVisible(boolean visible) {
            this.gridBottomVisible = visible;
            return this;
        }

        public Builder firstLineVisible(boolean visible) {
            this.firstLineVisible = visible;
            return this;
        }

        public Builder lastLineVisible(boolean visible) {
            this.lastLineVisible = visible;
            return this;
        }

        public Builder gridRightVisible(boolean visible) {
            this.gridRightVisible = visible;
            return this;
        }

        public RecyclerViewItemDecoration create() {
            return new RecyclerViewItemDecoration(this);
        }
    }
}
