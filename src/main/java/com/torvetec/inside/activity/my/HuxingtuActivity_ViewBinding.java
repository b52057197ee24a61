/*
 * Binds HuxingtuActivity's back and teach views to its onViewClicked method through debouncing
 * click listeners and keeps both views so unbind can detach them.
 */
package com.torvetec.inside.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class HuxingtuActivity_ViewBinding<T extends HuxingtuActivity> implements Unbinder {
    protected T target;

    private View hxtBackView;
    private View btnTeachView;

    @UiThread
    public HuxingtuActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id, and the text names the method for
        // the error message.
        view = Utils.findRequiredView(source, R.id.hxt_back, "method 'onViewClicked'");
        hxtBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnTeach, "method 'onViewClicked'");
        btnTeachView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the listeners drops the anonymous classes that hold the activity, and nulling
        // the fields releases the views.
        hxtBackView.setOnClickListener(null);
        hxtBackView = null;
        btnTeachView.setOnClickListener(null);
        btnTeachView = null;

        this.target = null;
    }
}
