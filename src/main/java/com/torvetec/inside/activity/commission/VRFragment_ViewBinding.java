/*
 * Connects a VRFragment to its inflated layout. The constructor finds each required view under
 * source, stores nine of them in the fragment's fields, and sends clicks on six views to the
 * fragment's onViewClicked. Each view with a listener is also kept in a private field so unbind
 * can detach it. unbind clears the fragment's fields and the listeners, then clears target so a
 * second call throws.
 */
package com.torvetec.inside.activity.commission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class VRFragment_ViewBinding<T extends VRFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can reach these views and remove their listeners.
     */
    private View view2131296499;
    private View view2131296509;
    private View view2131296534;
    private View view2131300337;
    private View view2131296522;
    private View view2131296481;

    /**
     * Must run on the main thread. A missing id or a view of the wrong type throws
     * IllegalStateException, and the message carries the quoted description naming the field or
     * method that needed the view.
     */
    @UiThread
    public VRFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        // The view is found once, cast into the field, saved for unbind and given a
        // DebouncingOnClickListener. That listener drops clicks that arrive before its re-enabling
        // post runs, so a double tap calls onViewClicked once.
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
        // The two input fields get no listener. submit reads their text when uploadSubmit is
        // clicked.
        target.etVrPath = Utils.findRequiredViewAsType(source, R.id.etVrPath, "field 'etVrPath'", EditText.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
        // btnRule and btnHistory have no field in the fragment, so each found view is held only
        // for unbind.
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
        // Checking the local copy for null makes a repeated unbind throw instead of silently
        // nulling the fields a second time.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvUserName = null;
        target.btnMessage = null;
        target.btnPhone = null;
        target.btnSms = null;
        target.tvRatio = null;
        target.uploadSubmit = null;
        target.tvTip = null;
        target.etVrPath = null;
        target.etRemark = null;

        // Removing the listeners drops the target they captured, so these views stop holding the
        // fragment.
        view2131296499.setOnClickListener(null);
        view2131296499 = null;
        view2131296509.setOnClickListener(null);
        view2131296509 = null;
        view2131296534.setOnClickListener(null);
        view2131296534 = null;
        view2131300337.setOnClickListener(null);
        view2131300337 = null;
        view2131296522.setOnClickListener(null);
        view2131296522 = null;
        view2131296481.setOnClickListener(null);
        view2131296481 = null;

        this.target = null;
    }
}
