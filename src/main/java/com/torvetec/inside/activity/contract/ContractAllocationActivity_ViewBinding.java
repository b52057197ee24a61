/*
 * Binds ContractAllocationActivity's list and two selector views from a source view, and sends
 * debounced clicks on five views to onViewClicked along with the clicked view, which the activity
 * switches on by id. unbind nulls the three fields and removes all five listeners; a second call
 * throws IllegalStateException.
 */
package com.torvetec.inside.activity.contract;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;
import com.torvetec.inside.component.SelectTextView;

public class ContractAllocationActivity_ViewBinding<T extends ContractAllocationActivity> implements Unbinder {
    protected T target;

    private View view2131299315;
    private View view2131299316;
    private View view2131296436;
    private View view2131296530;
    private View view2131296542;

    @UiThread
    public ContractAllocationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        // Both selectors are fields and also click targets, so each is found once and the same
        // instance is cast into the field and given the listener.
        View view = Utils.findRequiredView(source, R.id.selectViewDept, "field 'selectViewDept' and method 'onViewClicked'");
        target.selectViewDept = Utils.castView(view, R.id.selectViewDept, "field 'selectViewDept'", SelectTextView.class);
        view2131299315 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.selectViewUser, "field 'selectViewUser' and method 'onViewClicked'");
        target.selectViewUser = Utils.castView(view, R.id.selectViewUser, "field 'selectViewUser'", SelectTextView.class);
        view2131299316 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btnBack, btnSet and btnSubmit have no fields on the activity; only their listeners are
        // bound.
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
        view2131296436 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSet, "method 'onViewClicked'");
        view2131296530 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // source is reused for the submit button, which is why this lookup comes last.
        source = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClicked'");
        view2131296542 = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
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
        // A null target means unbind already ran; throwing stops the code from dereferencing view
        // fields that are already null.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.listView = null;
            target.selectViewDept = null;
            target.selectViewUser = null;
            // Each listener is removed before its view reference is dropped, so none of the views
            // keeps a listener that points back to the activity.
            this.view2131299315.setOnClickListener(null);
            this.view2131299315 = null;
            this.view2131299316.setOnClickListener(null);
            this.view2131299316 = null;
            this.view2131296436.setOnClickListener(null);
            this.view2131296436 = null;
            this.view2131296530.setOnClickListener(null);
            this.view2131296530 = null;
            this.view2131296542.setOnClickListener(null);
            this.view2131296542 = null;
            this.target = null;
        }
    }
}
