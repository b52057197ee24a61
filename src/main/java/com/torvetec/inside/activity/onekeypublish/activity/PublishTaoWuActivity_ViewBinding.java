/*
 * Binds a PublishTaoWuActivity to its layout. The constructor fills the title and flag
 * TagFlowLayout fields from the source view and sends back and publish clicks to the target's
 * onViewClicked. unbind clears the fields and listeners, and it can succeed only once.
 */
package com.torvetec.inside.activity.onekeypublish.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PublishTaoWuActivity_ViewBinding<T extends PublishTaoWuActivity> implements Unbinder {
    /**
     * Holds the activity until unbind sets it to null. After that, a further unbind throws.
     */
    protected T target;

    /**
     * The button views are kept only so that unbind can remove their listeners.
     */
    private View view2131296436;
    private View view2131296514;

    @UiThread
    public PublishTaoWuActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Binding fails immediately if the layout lacks either flow layout or the view has another
        // type.
        target.titleFlowLayout = Utils.findRequiredViewAsType(source, R.id.titleFlowLayout, "field 'titleFlowLayout'", TagFlowLayout.class);
        target.flagFlowLayout = Utils.findRequiredViewAsType(source, R.id.flagFlowLayout, "field 'flagFlowLayout'", TagFlowLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
        view2131296436 = view;
        // One handler serves both buttons and branches on view id. The debouncing listener drops
        // rapid repeated taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnPublish, "method 'onViewClicked'");
        view2131296514 = view;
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
        // Stops a second unbind from using cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleFlowLayout = null;
        target.flagFlowLayout = null;

        view2131296436.setOnClickListener(null);
        view2131296436 = null;
        view2131296514.setOnClickListener(null);
        view2131296514 = null;

        this.target = null;
    }
}
