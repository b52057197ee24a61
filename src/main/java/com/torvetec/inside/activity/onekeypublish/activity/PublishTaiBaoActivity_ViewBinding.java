/*
 * Binds a PublishTaiBaoActivity to its layout. The constructor looks up the two EditText fields in
 * the source view and wires the back and publish buttons to the target's onViewClicked. It keeps
 * both button views so that unbind can detach them later. unbind undoes every step, and it can run
 * only once for each binding.
 */
package com.torvetec.inside.activity.onekeypublish.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class PublishTaiBaoActivity_ViewBinding<T extends PublishTaiBaoActivity> implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind call finds null and throws.
     */
    protected T target;

    /**
     * The button views are kept only so that unbind can remove their click listeners.
     */
    private View view2131296436;
    private View view2131296514;

    @UiThread
    public PublishTaiBaoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if the layout lacks the view or it is not an
        // EditText.
        target.inputLpName = Utils.findRequiredViewAsType(source, R.id.inputLpName, "field 'inputLpName'", EditText.class);
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.etDesc, "field 'etDesc'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
        view2131296436 = view;
        // Both buttons call the same onViewClicked, which tells them apart by view id. The
        // debouncing listener drops rapid repeated clicks.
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
        // Stops a double unbind from clearing listeners on views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.inputLpName = null;
        target.etDesc = null;

        view2131296436.setOnClickListener(null);
        view2131296436 = null;
        view2131296514.setOnClickListener(null);
        view2131296514 = null;

        this.target = null;
    }
}
