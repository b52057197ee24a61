/*
 * Binds a PublishTouTiaoActivity to its layout. The constructor fills the flag layout, the title
 * and description fields and the date row from the source view. It also routes back and publish
 * clicks to the target's onViewClicked. unbind clears all four fields and both listeners, and it
 * can succeed only once for each binding.
 */
package com.torvetec.inside.activity.onekeypublish.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PublishTouTiaoActivity_ViewBinding<T extends PublishTouTiaoActivity> implements Unbinder {
    /**
     * Set to null by unbind, so a later unbind throws instead of touching cleared views.
     */
    protected T target;

    /**
     * The button views are kept only so that unbind can detach their listeners.
     */
    private View view2131296436;
    private View view2131296514;

    @UiThread
    public PublishTouTiaoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the view is missing or has a different type from the
        // field.
        target.flagFlowLayout = Utils.findRequiredViewAsType(source, R.id.flagFlowLayout, "field 'flagFlowLayout'", TagFlowLayout.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.etDesc, "field 'etDesc'", EditText.class);
        target.llDate = Utils.findRequiredViewAsType(source, R.id.llDate, "field 'llDate'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
        view2131296436 = view;
        // Both buttons share the target's onViewClicked, which branches on view id. The debouncing
        // listener drops rapid repeated taps.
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
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.flagFlowLayout = null;
        target.etTitle = null;
        target.etDesc = null;
        // The target's references to its views are all cleared before the listeners are detached.
        target.llDate = null;

        view2131296436.setOnClickListener(null);
        view2131296436 = null;
        view2131296514.setOnClickListener(null);
        view2131296514 = null;

        this.target = null;
    }
}
