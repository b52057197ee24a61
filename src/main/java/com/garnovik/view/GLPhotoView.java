package com.garnovik.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.garnovik.model.Photo;
import com.garnovik.model.RotateInertia;

/**
 * 全景图查看：把等距柱状投影的全景图（宽为高的两倍，横向 360°、纵向 180°）中视野内的
 * 部分画满画面，手指左右拖动转动视角，上下拖动俯仰；松手后按惯性设置继续转动并减速。
 * 打开时视角朝向拍摄时相机的正前方（按图里记下的偏航角修正）。
 */
public class GLPhotoView extends View {
    /** 横向视野（度） */
    private static final float FOV = 90f;
    /** 每帧的间隔（毫秒） */
    private static final long FRAME = 16;

    private Photo mPhoto;
    private RotateInertia mRotateInertia = RotateInertia.INERTIA_50;
    /** 视野中心的经度、纬度（度） */
    private float mYaw;
    private float mPitch;
    /** 松手后的转速（度/帧） */
    private float mSpeedYaw;
    private float mSpeedPitch;
    private float mLastX;
    private float mLastY;
    private boolean mResumed = true;
    private VelocityTracker mVelocityTracker;
    private final Rect mSrc = new Rect();
    private final Rect mDst = new Rect();

    private final Runnable mInertia = new Runnable() {
        @Override
        public void run() {
            float damping = damping();
            mSpeedYaw *= damping;
            mSpeedPitch *= damping;
            if (Math.abs(mSpeedYaw) < 0.05f && Math.abs(mSpeedPitch) < 0.05f) {
                mSpeedYaw = 0;
                mSpeedPitch = 0;
                return;
            }
            rotate(mSpeedYaw, mSpeedPitch);
            if (mResumed) {
                postDelayed(this, FRAME);
            }
        }
    };

    public GLPhotoView(Context context) {
        super(context);
    }

    public GLPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 显示一张全景图，视角回到拍摄时的正前方
     */
    public void setTexture(Photo photo) {
        mPhoto = photo;
        mYaw = photo != null && photo.getYaw() != null ? -photo.getYaw().floatValue() : 0f;
        mPitch = 0f;
        mSpeedYaw = 0;
        mSpeedPitch = 0;
        invalidate();
    }

    public void setmRotateInertia(RotateInertia rotateInertia) {
        mRotateInertia = rotateInertia;
    }

    /**
     * 画面回到前台：继续未停下的惯性转动
     */
    public void onResume() {
        mResumed = true;
        if (mSpeedYaw != 0 || mSpeedPitch != 0) {
            postDelayed(mInertia, FRAME);
        }
    }

    /**
     * 画面退到后台：暂停惯性转动
     */
    public void onPause() {
        mResumed = false;
        removeCallbacks(mInertia);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(mInertia);
                mSpeedYaw = 0;
                mSpeedPitch = 0;
                mLastX = event.getX();
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                rotate(-(event.getX() - mLastX) * degreesPerPixel(), (event.getY() - mLastY) * degreesPerPixel());
                mLastX = event.getX();
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity((int) FRAME);
                if (mRotateInertia != RotateInertia.INERTIA_0) {
                    mSpeedYaw = -mVelocityTracker.getXVelocity() * degreesPerPixel();
                    mSpeedPitch = mVelocityTracker.getYVelocity() * degreesPerPixel();
                    postDelayed(mInertia, FRAME);
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap = mPhoto == null ? null : mPhoto.getPhoto();
        if (bitmap == null || getWidth() == 0 || getHeight() == 0 || bitmap.getWidth() == 0) {
            return;
        }
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        // 视野的纵向角度按画面的宽高比
        float fovV = Math.min(180f, FOV * getHeight() / getWidth());
        int srcW = Math.max(1, (int) (bw * FOV / 360f));
        int srcH = Math.max(1, (int) (bh * fovV / 180f));
        int centerX = (int) (bw * (((mYaw % 360f) + 360f) % 360f) / 360f);
        int top = Math.max(0, Math.min(bh - srcH, (int) (bh * (90f - mPitch) / 180f) - srcH / 2));
        int left = centerX - srcW / 2;
        if (left < 0) {
            left += bw;
        }
        int right = left + srcW;
        if (right <= bw) {
            draw(canvas, bitmap, left, top, right, top + srcH, 0, getWidth());
        } else {
            // 跨过图的右边缘：分两段画，右段接到图的左边
            int split = getWidth() * (bw - left) / srcW;
            draw(canvas, bitmap, left, top, bw, top + srcH, 0, split);
            draw(canvas, bitmap, 0, top, right - bw, top + srcH, split, getWidth());
        }
    }

    private void draw(Canvas canvas, Bitmap bitmap, int l, int t, int r, int b, int dstLeft, int dstRight) {
        mSrc.set(l, t, r, b);
        mDst.set(dstLeft, 0, dstRight, getHeight());
        canvas.drawBitmap(bitmap, mSrc, mDst, null);
    }

    private void rotate(float dYaw, float dPitch) {
        mYaw += dYaw;
        mPitch = Math.max(-90f, Math.min(90f, mPitch + dPitch));
        invalidate();
    }

    private float degreesPerPixel() {
        return getWidth() == 0 ? 0 : FOV / getWidth();
    }

    /**
     * 每帧保留的转速：惯性越大减速越慢，INERTIA_0 松手即停
     */
    private float damping() {
        switch (mRotateInertia) {
            case INERTIA_100:
                return 0.95f;
            case INERTIA_50:
                return 0.9f;
            default:
                return 0f;
        }
    }
}
