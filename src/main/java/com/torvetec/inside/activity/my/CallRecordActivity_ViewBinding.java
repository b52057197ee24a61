/*
 * Binds CallRecordActivity's views. The constructor stores the list view in target.listView and
 * attaches a click listener to the back button that forwards to onViewClicked. unbind undoes both
 * and then releases the target.
 */
package com.torvetec.inside.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;
import com.torvetec.inside.view.XListView;

public class CallRecordActivity_ViewBinding<T extends CallRecordActivity> implements Unbinder {
    protected T target;

    private View btnBackView;

    @UiThread
    public CallRecordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", XListView.class);
        btnBackView = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
        // The debouncing listener ignores rapid repeated taps, so a quick double tap calls
        // onViewClicked only once.
        btnBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of passing silently, because target is null after the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.listView = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;

        this.target = null;
    }
}
