/*
 * Connects a PublicTourListFragment to its search box, search layout, the dept and person selector
 * text views, the dept layout and the search button. Clicks on btnSearch and btnClear are routed
 * to the fragment's onViewClicked. The constructor looks up every view by id in source. Both
 * clicked views are also kept here so unbind can remove their listeners. The binding is unbound
 * once; a repeated unbind throws IllegalStateException.
 */
package com.torvetec.inside.activity.tourist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class PublicTourListFragment_ViewBinding<T extends PublicTourListFragment> implements Unbinder {
    protected T target;

    /**
     * These fields keep the search and clear views for unbind. btnClear has no field on the
     * fragment, so this is its only reference.
     */
    private View view2131624251;
    private View view2131624249;

    @UiThread
    public PublicTourListFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // These views only need a typed field and no click handling, so each is looked up and cast
        // in one call.
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", RelativeLayout.class);
        target.deptSpinner = Utils.findRequiredViewAsType(source, R.id.deptSpinner, "field 'deptSpinner'", TextView.class);
        target.personSpinner = Utils.findRequiredViewAsType(source, R.id.personSpinner, "field 'personSpinner'", TextView.class);
        target.llDept = Utils.findRequiredViewAsType(source, R.id.llDept, "field 'llDept'", LinearLayout.class);
        // btnSearch is looked up once, then both stored on the fragment as a Button and given the
        // click listener.
        View view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onViewClicked'");
        target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", Button.class);
        view2131624251 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btnClear is wanted only for its click, so nothing is stored on the fragment.
        view = Utils.findRequiredView(source, R.id.btnClear, "method 'onViewClicked'");
        view2131624249 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both buttons call the same method, which must tell them apart by the clicked
                // view's id.
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of this method, which makes a second call fail here.
        if (target == null) throw new IllegalStateException ("Bindings already cleared.");

        target.editSearch = null;
        target.llSearch = null;
        target.deptSpinner = null;
        target.personSpinner = null;
        target.llDept = null;
        target.btnSearch = null;

        // Removing the listeners, which capture target, stops the view tree from keeping the
        // fragment reachable.
        view2131624251.setOnClickListener(null);
        view2131624251 = null;
        view2131624249.setOnClickListener(null);
        view2131624249 = null;

        this.target = null;
    }
}
