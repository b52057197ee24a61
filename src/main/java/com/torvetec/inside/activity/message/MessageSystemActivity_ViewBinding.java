/*
 * Wires MessageSystemActivity to its layout: it sets the listView field and sends clicks on the
 * back and one-key buttons to onViewClicked. unbind undoes these links, and calling it a second
 * time throws.
 */
package com.torvetec.inside.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;
import com.torvetec.inside.view.XListView;

public class MessageSystemActivity_ViewBinding<T extends MessageSystemActivity> implements Unbinder {
    protected T target;
    private View btnBackView;
    private View btnOneKeyView;

    @UiThread
    public MessageSystemActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or it is not an XListView.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", XListView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
        btnBackView = view;
        // The debouncing listener drops a second click that arrives in quick succession, so one
        // tap triggers one action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnOneKey, "method 'onViewClicked'");
        btnOneKeyView = view;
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
        // Throws on a second call, since target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listView = null;

        // Listeners are removed before the view references are dropped, so the buttons stop
        // calling into the activity.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnOneKeyView.setOnClickListener(null);
        btnOneKeyView = null;

        this.target = null;
    }
}
