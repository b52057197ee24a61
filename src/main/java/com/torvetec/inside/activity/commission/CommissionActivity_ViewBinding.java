/*
 * Connects CommissionActivity's views and clicks. The constructor looks up the tab strip and
 * pager, stores them in the activity's fields, and sends clicks on the tab strip and the back
 * button to onViewClicked. unbind reverses this, and can run only once.
 */
package com.torvetec.inside.activity.commission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.torvetec.inside.R;

public class CommissionActivity_ViewBinding<T extends CommissionActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listeners it set.
     */
    private View slidingTabLayoutView;
    private View btnBackView;

    @UiThread
    public CommissionActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, so a missing view fails at bind
        // time rather than later.
        view = Utils.findRequiredView(source, R.id.slidingTabLayout, "field 'slidingTabLayout' and method 'onViewClicked'");
        target.slidingTabLayout = Utils.castView(view, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
        slidingTabLayoutView = view;
        // The debouncing listener drops a click that closely follows another. onViewClicked has no
        // case for the tab strip's id, so these clicks have no effect there.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.slidingTabLayout = null;
        target.viewPage = null;

        slidingTabLayoutView.setOnClickListener(null);
        slidingTabLayoutView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;

        this.target = null;
    }
}
