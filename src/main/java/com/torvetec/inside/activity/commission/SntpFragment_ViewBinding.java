/*
 * Wires an SntpFragment to its inflated layout. The constructor finds each required view under
 * source, casts it into one of the fragment's fields, and routes clicks on seven views to the
 * fragment's single onViewClicked handler. Every view that gets a listener is also kept in a
 * private field so unbind can detach it later. unbind reverses this work by nulling the fragment's
 * view fields and removing the listeners. It works once per binding, because it clears target at
 * the end and a second call then throws.
 */
package com.torvetec.inside.activity.commission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;
import com.torvetec.inside.component.SelectTextView;
import com.zhy.view.flowlayout.FlowLayout;

public class SntpFragment_ViewBinding<T extends SntpFragment> implements Unbinder {
    /**
     * Fragment whose fields are filled here. unbind sets it to null and uses that null to detect a
     * repeated call.
     */
    protected T target;

    /**
     * Each of these fields keeps one view that received a click listener, so unbind can remove
     * that listener later. The fragment never sees these fields.
     */
    private View view2131296499;
    private View view2131296509;
    private View view2131296534;
    private View view2131300337;
    private View view2131298421;
    private View view2131296522;
    private View view2131296481;

    /**
     * Must run on the main thread. Each findRequired call throws IllegalStateException, naming the
     * quoted field or method, when the id is missing under source or the view has the wrong type.
     * A layout that lacks any of these ids therefore fails here rather than later through a null
     * field.
     */
    @UiThread
    public SntpFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        // A view that is both a field and a click target is found once, cast separately, stored
        // for unbind, and given a DebouncingOnClickListener. That listener drops clicks that
        // arrive before its re-enabling post runs, so a quick double tap calls onViewClicked once.
        view = Utils.findRequiredView(source, R.id.btnMessage, "field 'btnMessage' and method 'onViewClicked'");
        target.btnMessage = Utils.castView(view, R.id.btnMessage, "field 'btnMessage'", ImageButton.class);
        view2131296499 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnPhone, "field 'btnPhone' and method 'onViewClicked'");
        target.btnPhone = Utils.castView(view, R.id.btnPhone, "field 'btnPhone'", ImageButton.class);
        view2131296509 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSms, "field 'btnSms' and method 'onViewClicked'");
        target.btnSms = Utils.castView(view, R.id.btnSms, "field 'btnSms'", ImageButton.class);
        view2131296534 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvRatio = Utils.findRequiredViewAsType(source, R.id.tvRatio, "field 'tvRatio'", TextView.class);
        view = Utils.findRequiredView(source, R.id.uploadSubmit, "field 'uploadSubmit' and method 'onViewClicked'");
        target.uploadSubmit = Utils.castView(view, R.id.uploadSubmit, "field 'uploadSubmit'", Button.class);
        view2131300337 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.openCamera, "field 'openCamera' and method 'onViewClicked'");
        target.openCamera = Utils.castView(view, R.id.openCamera, "field 'openCamera'", Button.class);
        view2131298421 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // deptSelect only has to be a TextView, but personSelect must be a SelectTextView. A
        // layout view of any other type makes the cast throw.
        target.deptSelect = Utils.findRequiredViewAsType(source, R.id.deptSelect, "field 'deptSelect'", TextView.class);
        target.personSelect = Utils.findRequiredViewAsType(source, R.id.personSelect, "field 'personSelect'", SelectTextView.class);
        target.llFenYong = Utils.findRequiredViewAsType(source, R.id.llFenYong, "field 'llFenYong'", LinearLayout.class);
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
        target.llSingle = Utils.findRequiredViewAsType(source, R.id.llSingle, "field 'llSingle'", LinearLayout.class);
        // btnRule and btnHistory only forward clicks and have no field in the fragment. The found
        // view is held only in the listener-tracking field.
        view = Utils.findRequiredView(source, R.id.btnRule, "method 'onViewClicked'");
        view2131296522 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnHistory, "method 'onViewClicked'");
        view2131296481 = view;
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
        // Copying to a local lets the null check and the clearing act on one reference. A second
        // unbind sees null here and throws.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.recyclerView = null;
        target.tvUserName = null;
        target.btnMessage = null;
        target.btnPhone = null;
        target.btnSms = null;
        target.tvRatio = null;
        target.uploadSubmit = null;
        target.tvTip = null;
        target.openCamera = null;
        target.deptSelect = null;
        target.personSelect = null;
        target.llFenYong = null;
        target.flowLayout = null;
        target.llSingle = null;

        // Removing each listener drops the anonymous listener's captured target, so these views no
        // longer keep the fragment reachable.
        view2131296499.setOnClickListener(null);
        view2131296499 = null;
        view2131296509.setOnClickListener(null);
        view2131296509 = null;
        view2131296534.setOnClickListener(null);
        view2131296534 = null;
        view2131300337.setOnClickListener(null);
        view2131300337 = null;
        view2131298421.setOnClickListener(null);
        view2131298421 = null;
        view2131296522.setOnClickListener(null);
        view2131296522 = null;
        view2131296481.setOnClickListener(null);
        view2131296481 = null;

        // Cleared last so that a repeated call is caught by the check at the top.
        this.target = null;
    }
}
