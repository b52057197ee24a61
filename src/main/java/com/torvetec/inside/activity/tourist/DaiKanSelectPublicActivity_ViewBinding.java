/*
 * Connects a DaiKanSelectPublicActivity to its listView and routes clicks on btnBack and btnOk to
 * onViewClicked. The constructor looks up the required views by id in source. Both clicked views
 * are kept so unbind can later remove their listeners. unbind must be called only once, because a
 * second call throws IllegalStateException.
 */
package com.torvetec.inside.activity.tourist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class DaiKanSelectPublicActivity_ViewBinding<T extends DaiKanSelectPublicActivity> implements Unbinder {
    protected T target;

    /**
     * Fields that keep the back and OK views so unbind can detach their listeners. Neither view
     * has a field on the activity.
     */
    private View view2131624342;
    private View view2131624055;

    @UiThread
    public DaiKanSelectPublicActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        View view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
        view2131624342 = view;
        // The debouncing listener lets a quick double tap on OK start the location request only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnOk, "method 'onViewClicked'");
        view2131624055 = view;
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
        if (target == null) throw new IllegalStateException ("Bindings already cleared.");

        // Clearing the field and the listeners keeps the view tree from holding on to the
        // activity.
        target.listView = null;

        view2131624342.setOnClickListener(null);
        view2131624342 = null;
        view2131624055.setOnClickListener(null);
        view2131624055 = null;

        this.target = null;
    }
}
