/*
 * Binds a CallChargeLogActivity to its layout. The constructor looks up eight views by id and
 * stores them in the target's fields. It hooks debounced click listeners to tvPerson, btnBack,
 * btnPhoneFee and btnClear, and each listener forwards to onViewClicked. unbind nulls those
 * fields, detaches the four listeners and clears target, so a second call throws.
 */
package com.torvetec.inside.activity.my.system.callcharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvetec.inside.R;

public class CallChargeLogActivity_ViewBinding<T extends CallChargeLogActivity> implements Unbinder {
    protected T target;

    /**
     * Stored only so unbind can remove the listener from tvPerson; the other three view fields do
     * the same for their buttons.
     */
    private View view2131299941;

    private View view2131296436;

    private View view2131296510;

    private View view2131296449;

    @UiThread
    public CallChargeLogActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvTotal1 = Utils.findRequiredViewAsType(source, R.id.tvTotal1, "field 'tvTotal1'", TextView.class);
        target.tvTotal2 = Utils.findRequiredViewAsType(source, R.id.tvTotal2, "field 'tvTotal2'", TextView.class);
        target.tvTotal3 = Utils.findRequiredViewAsType(source, R.id.tvTotal3, "field 'tvTotal3'", TextView.class);
        // tvPerson is both a field and a click source, so it is found once as a plain View and
        // then cast. castView fails with the given description if that view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tvPerson, "field 'tvPerson' and method 'onViewClicked'");
        target.tvPerson = Utils.castView(view, R.id.tvPerson, "field 'tvPerson'", TextView.class);
        view2131299941 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views are only stored on the target and get no click handler, so no view reference
        // is kept for them.
        target.llFilter = Utils.findRequiredViewAsType(source, R.id.llFilter, "field 'llFilter'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // btnBack, btnPhoneFee and btnClear have no field on the target, so the saved view fields
        // are the only way unbind can reach them.
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
        view2131296436 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnPhoneFee, "method 'onViewClicked'");
        view2131296510 = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        

        // After this, any target code that reads these fields gets null, so the activity must not
        // touch its views once unbound.
        target.tvTitle = null;
        target.tvTotal1 = null;
        target.tvTotal2 = null;
        target.tvTotal3 = null;
        target.tvPerson = null;
        target.llFilter = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        // Each listener is detached before its reference is dropped, which releases the anonymous
        // listener's hold on target.
        view2131299941.setOnClickListener(null);
        view2131299941 = null;
        view2131296436.setOnClickListener(null);
        view2131296436 = null;
        view2131296510.setOnClickListener(null);
        view2131296510 = null;
        view2131296449.setOnClickListener(null);
        view2131296449 = null;

        // Cleared last, so the guard above rejects any later call.
        this.target = null;
    }
}
