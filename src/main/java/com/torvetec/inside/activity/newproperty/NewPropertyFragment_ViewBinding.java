/*
 * Binds a NewPropertyFragment to its layout. The constructor looks up seven views by id and stores
 * them in the target's fields. It then gives eight clickable views a debouncing click listener
 * that passes the clicked view to target.onViewClicked, where the fragment tells them apart by id.
 * Those eight views are also kept in private fields so unbind() can detach their listeners.
 * unbind() may run only once after the constructor; a second call throws, because target has
 * already been cleared.
 */
package com.torvetec.inside.activity.newproperty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;
import com.torvetec.inside.widget.RefreshLayout;

public class NewPropertyFragment_ViewBinding<T extends NewPropertyFragment> implements Unbinder {
    /**
     * Held until unbind(), which sets it to null; a null value is what marks the bindings as
     * cleared.
     */
    protected T target;
    /**
     * Each of these eight fields keeps one clicked view, in the order they are bound below, only
     * so that unbind() can remove its listener.
     */
    private View view2131296436;
    private View view2131300229;
    private View view2131296498;
    private View view2131299089;
    private View view2131299071;
    private View view2131299069;
    private View view2131299075;
    private View view2131296449;

    @UiThread
    public NewPropertyFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing from source or the
        // view is not of the given class, so a layout mismatch fails here at bind time.
        target.tvLpName = Utils.findRequiredViewAsType(source, R.id.tvLpName, "field 'tvLpName'", TextView.class);
        target.tvZone = Utils.findRequiredViewAsType(source, R.id.tvZone, "field 'tvZone'", TextView.class);
        target.tvLouXing = Utils.findRequiredViewAsType(source, R.id.tvLouXing, "field 'tvLouXing'", TextView.class);
        target.tvLeiXing = Utils.findRequiredViewAsType(source, R.id.tvLeiXing, "field 'tvLeiXing'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", RefreshLayout.class);
        // One local is reused for each clickable view; the matching field keeps the reference
        // after the local is reassigned.
        View view;
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
        view2131296436 = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The same fragment method receives all eight clicks; p0 is the tapped view, whose
                // id decides the action.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txtSearch, "method 'onViewClicked'");
        view2131300229 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnMap, "method 'onViewClicked'");
        view2131296498 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlZone, "method 'onViewClicked'");
        view2131299089 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlLouXing, "method 'onViewClicked'");
        view2131299071 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlLeiXing, "method 'onViewClicked'");
        view2131299069 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlPrice, "method 'onViewClicked'");
        view2131299075 = view;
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

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // This guard stops a second unbind() from running on a cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the target's fields lets the fragment release views of a layout that is being
        // torn down.
        target.tvLpName = null;
        target.tvZone = null;
        target.tvLouXing = null;
        target.tvLeiXing = null;
        target.tvPrice = null;
        target.listView = null;
        target.swipeRefresh = null;

        // Each listener is removed before its view reference is dropped, because these anonymous
        // listeners capture target and would keep it reachable from the view.
        view2131296436.setOnClickListener(null);
        view2131296436 = null;
        view2131300229.setOnClickListener(null);
        view2131300229 = null;
        view2131296498.setOnClickListener(null);
        view2131296498 = null;
        view2131299089.setOnClickListener(null);
        view2131299089 = null;
        view2131299071.setOnClickListener(null);
        view2131299071 = null;
        view2131299069.setOnClickListener(null);
        view2131299069 = null;
        view2131299075.setOnClickListener(null);
        view2131299075 = null;
        view2131296449.setOnClickListener(null);
        view2131296449 = null;

        // This is cleared last, so the null check at the top rejects any later call.
        this.target = null;
    }
}
