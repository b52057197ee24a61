/*
 * Connects a YunClassActivity to its layout by storing the search box, grid and refresh layout in
 * the activity's fields. It also routes debounced clicks on the back and clear buttons to the
 * activity's onViewClicked(View), which tells them apart by view id. unbind clears the fields,
 * detaches both listeners and drops the activity, so it can run only once.
 */
package com.torvetec.inside.activity.yunclassroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvetec.inside.R;

public class YunClassActivity_ViewBinding<T extends YunClassActivity> implements Unbinder {
    protected T target;
    /**
     * Holds the back button so unbind can remove the listener set on it.
     */
    private View view2131296396;
    /**
     * Holds the clear button for the same reason.
     */
    private View view2131296449;

    @UiThread
    public YunClassActivity_ViewBinding(final T target, View view) {
        this.target = target;

        target.yunSecrch = Utils.findRequiredViewAsType(view, R.id.yun_secrch, "field 'yunSecrch'", EditText.class);
        target.yunRecycle = Utils.findRequiredViewAsType(view, R.id.yun_recycle, "field 'yunRecycle'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // back_iv has no activity field and is bound only for its click, so only the local view is
        // kept.
        View view1 = Utils.findRequiredView(view, R.id.back_iv, "method 'onViewClicked'");
        this.view2131296396 = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btnClear shares the same handler as the back button, which switches on the id of the
        // view passed in.
        View view2 = Utils.findRequiredView(view, R.id.btnClear, "method 'onViewClicked'");
        this.view2131296449 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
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
        // A null target means the bindings were already cleared, so a repeated unbind throws
        // rather than touching nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.yunSecrch = null;
        target.yunRecycle = null;
        target.refreshLayout = null;

        // Listeners are removed before the references are dropped, so neither button can call into
        // the activity after unbind.
        view2131296396.setOnClickListener(null);
        view2131296396 = null;
        view2131296449.setOnClickListener(null);
        view2131296449 = null;

        this.target = null;
    }
}
