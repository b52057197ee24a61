// Stand-in for FloatBall (com.huxq17.floatball): a draggable ball floating over other apps. show()
// adds it through the WindowManager as an overlay window, but only where the permission hook says
// yes and the system allows drawing over other apps; otherwise it asks the hook to request the
// permission and stays hidden. A tap on the ball calls the click listener, or opens the menu when
// menu items were added and built; dragging moves it and lets it go to the nearest side.
package com.huxq17.floatball.libarary;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.huxq17.floatball.libarary.floatball.FloatBallCfg;
import com.huxq17.floatball.libarary.menu.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class FloatBallManager {

    private static final String TAG = "FloatBallManager";

    public interface OnFloatBallClickListener {
        void onFloatBallClick();
    }

    public interface IFloatBallPermission {
        /**
         * 没有悬浮窗权限时调用，返回是否已处理。
         */
        boolean onRequestFloatBallPermission();

        boolean hasFloatBallPermission(Context context);

        void requestFloatBallPermission(Activity activity);
    }

    private final Context mContext;
    private final WindowManager mWindowManager;
    private final FloatBallCfg mCfg;
    private final List<MenuItem> mMenuItems = new ArrayList<>();
    private OnFloatBallClickListener mClickListener;
    private IFloatBallPermission mPermission;

    private ImageView mBall;
    private WindowManager.LayoutParams mBallParams;
    private LinearLayout mMenu;
    private boolean mBallShown;
    private boolean mMenuShown;

    public FloatBallManager(Context context, FloatBallCfg cfg) {
        mContext = context.getApplicationContext();
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mCfg = cfg;
    }

    public int getMenuItemSize() {
        return mMenuItems.size();
    }

    public void setOnFloatBallClickListener(OnFloatBallClickListener listener) {
        mClickListener = listener;
    }

    public void setPermission(IFloatBallPermission permission) {
        mPermission = permission;
    }

    public FloatBallManager addMenuItem(MenuItem item) {
        mMenuItems.add(item);
        return this;
    }

    public void buildMenu() {
        closeMenu();
        mMenu = new LinearLayout(mContext);
        mMenu.setOrientation(LinearLayout.HORIZONTAL);
        for (final MenuItem item : mMenuItems) {
            ImageView icon = new ImageView(mContext);
            icon.setImageDrawable(item.mDrawable);
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.action();
                }
            });
            mMenu.addView(icon, new LinearLayout.LayoutParams(mCfg.mSize, mCfg.mSize));
        }
    }

    public void show() {
        if (mBallShown) {
            return;
        }
        if (!canDrawOverlay()) {
            Log.w(TAG, "no permission to draw over other apps, float ball not shown");
            if (mPermission != null) {
                mPermission.onRequestFloatBallPermission();
            }
            return;
        }
        if (mBall == null) {
            createBall();
        }
        try {
            mWindowManager.addView(mBall, mBallParams);
            mBallShown = true;
        } catch (RuntimeException e) {
            Log.w(TAG, "float ball window refused", e);
        }
    }

    public void hide() {
        closeMenu();
        if (mBallShown) {
            mWindowManager.removeViewImmediate(mBall);
            mBallShown = false;
        }
    }

    public void closeMenu() {
        if (mMenuShown) {
            mWindowManager.removeViewImmediate(mMenu);
            mMenuShown = false;
        }
    }

    private boolean canDrawOverlay() {
        if (mPermission != null && !mPermission.hasFloatBallPermission(mContext)) {
            return false;
        }
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(mContext);
    }

    private static int overlayType() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
    }

    private void createBall() {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        mBall = new ImageView(mContext);
        mBall.setImageDrawable(mCfg.mIcon);
        mBallParams = new WindowManager.LayoutParams(mCfg.mSize, mCfg.mSize, overlayType(),
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);
        mBallParams.gravity = Gravity.TOP | Gravity.LEFT;
        // RIGHT_CENTER：右侧居中
        mBallParams.x = dm.widthPixels - mCfg.mSize;
        mBallParams.y = (dm.heightPixels - mCfg.mSize) / 2;
        mBall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBallClick();
            }
        });
        mBall.setOnTouchListener(new View.OnTouchListener() {
            private final int touchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();
            private float downX;
            private float downY;
            private int startX;
            private int startY;
            private boolean dragging;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        startX = mBallParams.x;
                        startY = mBallParams.y;
                        dragging = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downX;
                        float dy = event.getRawY() - downY;
                        if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                            dragging = true;
                            closeMenu();
                        }
                        if (dragging) {
                            mBallParams.x = startX + (int) dx;
                            mBallParams.y = startY + (int) dy;
                            updateBall();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (dragging) {
                            moveToEdge();
                        } else {
                            v.performClick();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        if (dragging) {
                            moveToEdge();
                        }
                        break;
                }
                return true;
            }
        });
    }

    private void moveToEdge() {
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int offset = mCfg.mHideHalfLater ? mCfg.mSize / 2 : 0;
        boolean toLeft = mBallParams.x + mCfg.mSize / 2 < screenWidth / 2;
        mBallParams.x = toLeft ? -offset : screenWidth - mCfg.mSize + offset;
        updateBall();
    }

    private void updateBall() {
        if (mBallShown) {
            mWindowManager.updateViewLayout(mBall, mBallParams);
        }
    }

    private void onBallClick() {
        if (mMenu != null && !mMenuItems.isEmpty()) {
            if (mMenuShown) {
                closeMenu();
            } else {
                openMenu();
            }
        } else if (mClickListener != null) {
            mClickListener.onFloatBallClick();
        }
    }

    private void openMenu() {
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int menuWidth = mCfg.mSize * mMenuItems.size();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(menuWidth, mCfg.mSize, overlayType(),
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        boolean ballOnLeft = mBallParams.x + mCfg.mSize / 2 < screenWidth / 2;
        params.x = ballOnLeft ? mBallParams.x + mCfg.mSize : mBallParams.x - menuWidth;
        params.y = mBallParams.y;
        try {
            mWindowManager.addView(mMenu, params);
            mMenuShown = true;
        } catch (RuntimeException e) {
            Log.w(TAG, "float ball menu window refused", e);
        }
    }
}
