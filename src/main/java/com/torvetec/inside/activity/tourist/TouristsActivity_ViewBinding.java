/*
 * Binds TouristsActivity's annotated fields to the views with matching ids under the given source
 * view, and routes clicks on the back and register buttons to onViewClicked. If a required view is
 * missing, the lookup fails with an exception rather than leaving a null field. unbind reverses
 * every assignment and listener, and it may run only once.
 */
package com.torvetec.inside.activity.tourist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class TouristsActivity_ViewBinding<T extends TouristsActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the click listeners set here.
     */
    private View btnBackView;
    private View btnRegView;

    @UiThread
    public TouristsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
        target.tabRb1 = Utils.findRequiredViewAsType(source, R.id.tab_rb_1, "field 'tabRb1'", RadioButton.class);
        target.tabRb2 = Utils.findRequiredViewAsType(source, R.id.tab_rb_2, "field 'tabRb2'", RadioButton.class);
        target.tabRb3 = Utils.findRequiredViewAsType(source, R.id.tab_rb_3, "field 'tabRb3'", RadioButton.class);
        target.mTabRg = Utils.findRequiredViewAsType(source, R.id.tab_rg_menu, "field 'mTabRg'", RadioGroup.class);
        target.mTabHost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'mTabHost'", FragmentTabHost.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
        btnBackView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so one quick double tap starts the action only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnReg, "method 'onViewClicked'");
        btnRegView = view;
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
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.actionbarTitle = null;
        target.tabRb1 = null;
        target.tabRb2 = null;
        target.tabRb3 = null;
        target.mTabRg = null;
        target.mTabHost = null;

        // Listeners are removed before the references are dropped, so the buttons no longer call
        // into the activity.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnRegView.setOnClickListener(null);
        btnRegView = null;

        // Clearing target last marks this binding as used up.
        this.target = null;
    }
}
