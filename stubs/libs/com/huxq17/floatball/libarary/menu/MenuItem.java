// Stand-in for FloatBall (com.huxq17.floatball): one icon of the ball's menu; action() runs when
// it is tapped.
package com.huxq17.floatball.libarary.menu;

import android.graphics.drawable.Drawable;

public abstract class MenuItem {

    public final Drawable mDrawable;

    public MenuItem(Drawable drawable) {
        mDrawable = drawable;
    }

    public abstract void action();
}
