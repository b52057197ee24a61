/*
 * Connects VideoPlayerActivity to its layout: the constructor finds the player view and stores it
 * in the activity's videoPlayer field, then routes back button clicks to onViewClicked. unbind
 * undoes both and drops the activity reference.
 */
package com.torvetec.inside.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.demo.CustomJzvd.MyJzvdStd;

import com.torvetec.inside.R;

public class VideoPlayerActivity_ViewBinding<T extends VideoPlayerActivity> implements Unbinder {
    protected T target;

    private View btnBack;

    @UiThread
    public VideoPlayerActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", MyJzvdStd.class);
        View btnBack = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
        this.btnBack = btnBack;
        // DebouncingOnClickListener hands clicks to doClick and drops rapid repeats.
        btnBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.videoPlayer = null;

        btnBack.setOnClickListener(null);
        btnBack = null;

        this.target = null;
    }
}
