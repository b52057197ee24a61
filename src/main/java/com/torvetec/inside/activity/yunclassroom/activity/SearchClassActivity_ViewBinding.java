/*
 * Connects a SearchClassActivity to its layout by storing the input box, the cancel button and the
 * result list in the activity's fields. Debounced clicks on cancel are routed to onViewClicked().
 * unbind clears the fields, detaches the listener and drops the activity, and a second call
 * throws.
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

import com.ruffian.library.RTextView;
import com.torvetec.inside.R;

public class SearchClassActivity_ViewBinding<T extends SearchClassActivity> implements Unbinder {
    protected T target;
    /**
     * Holds the cancel view so unbind can remove the click listener attached to it.
     */
    private View view2131296684;

    @UiThread
    public SearchClassActivity_ViewBinding(final T target, View view) {
        this.target = target;

        target.importEt = Utils.findRequiredViewAsType(view, R.id.import_et, "field 'importEt'", EditText.class);
        // Cancel is both a field and a click target, so it is looked up once, cast for the field
        // and kept for unbind.
        View cancel = Utils.findRequiredView(view, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
        target.cancel = Utils.castView(cancel, R.id.cancel, "field 'cancel'", RTextView.class);
        this.view2131296684 = cancel;
        cancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.importEt = null;
        target.cancel = null;
        target.recyclerView = null;

        // The listener is detached before the reference is dropped, so the button no longer calls
        // into the finished activity.
        view2131296684.setOnClickListener(null);
        view2131296684 = null;

        this.target = null;
    }
}
