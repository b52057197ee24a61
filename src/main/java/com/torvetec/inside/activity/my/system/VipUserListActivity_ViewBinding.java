/*
 * Wires a VipUserListActivity to its layout. The constructor looks up the list and the name field
 * by id and stores them on the target. It then attaches click listeners to the back, search and
 * clear buttons, and each listener forwards to the target's onViewClicked. unbind undoes all of
 * this and works only once per binding.
 */
package com.torvetec.inside.activity.my.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;
import com.torvetec.inside.view.XListView;

public class VipUserListActivity_ViewBinding<T extends VipUserListActivity> implements Unbinder {
    /**
     * Held until unbind runs and null afterwards, which is how unbind detects a second call.
     */
    protected T target;

    /**
     * Kept only so unbind can detach the listener from the back button; the next two fields do the
     * same for search and clear.
     */
    private View view2131296436;

    private View view2131296525;

    private View view2131296449;

    @UiThread
    public VipUserListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted text names the field in that error.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", XListView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
        view2131296436 = view;
        // The debouncing listener ignores further clicks until it re-enables itself on the main
        // thread, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onViewClicked'");
        view2131296525 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnClear, "method 'onViewClicked'");
        view2131296449 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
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
        // A second unbind call fails here because the last step of the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        

        target.listView = null;
        target.etName = null;

        // Removing the listener drops the anonymous class's hold on target, so this view no longer
        // keeps the activity reachable.
        view2131296436.setOnClickListener(null);
        view2131296436 = null;
        view2131296525.setOnClickListener(null);
        view2131296525 = null;
        view2131296449.setOnClickListener(null);
        view2131296449 = null;

        this.target = null;
    }
}
