/*
 * Binds ContractActivity's pager, radio group and two radio buttons from a source view, and routes
 * debounced back-button clicks to the activity's no-argument onViewClicked. unbind clears these
 * references once; a second call throws IllegalStateException.
 */
package com.torvetec.inside.activity.contract;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class ContractActivity_ViewBinding<T extends ContractActivity> implements Unbinder {
    protected T target;

    private View view2131296436;

    @UiThread
    public ContractActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPager.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.rbCheck = Utils.findRequiredViewAsType(source, R.id.rbCheck, "field 'rbCheck'", RadioButton.class);
        target.rbECheck = Utils.findRequiredViewAsType(source, R.id.rbECheck, "field 'rbECheck'", RadioButton.class);
        // source is reused to hold the back button, so this has to be the last lookup; any lookup
        // after it would search only inside that button.
        source = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
        view2131296436 = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not passed on because the activity's handler takes no
                // argument.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared, so a repeated unbind fails here
        // instead of touching null views.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.viewPage = null;
            target.radioGroup = null;
            target.rbCheck = null;
            target.rbECheck = null;
            // Detaching the listener removes the back button's reference to the listener that
            // holds the activity.
            this.view2131296436.setOnClickListener(null);
            this.view2131296436 = null;
            this.target = null;
        }
    }
}
