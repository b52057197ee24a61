/*
 * Connects a DaiKanSelectActivity to the views of its layout and sends clicks on eight of those
 * views to the activity's single onViewClicked method. The constructor looks up each view by id in
 * source. Views that have a typed field on the activity are cast and stored there. Every clickable
 * view is also kept in a private field of this binding, so that unbind can later remove its
 * listener. The binding is used once: it is constructed on the UI thread and then unbound a single
 * time, and a second unbind throws IllegalStateException.
 */
package com.torvetec.inside.activity.tourist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.torvetec.inside.R;
import com.torvetec.inside.widget.RefreshLayout;

public class DaiKanSelectActivity_ViewBinding<T extends DaiKanSelectActivity> implements Unbinder {
    /**
     * Holds the activity whose fields are filled in. It is set to null at the end of unbind, and
     * that null is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Each of these eight fields keeps one clickable view so unbind can detach its listener. The
     * views for coll_back, btnSearch, btnClear and queDinDaiKan have no field on the activity, so
     * these fields are the only references the binding holds to them.
     */
    private View view2131624029;
    private View view2131624036;
    private View view2131624037;
    private View view2131624038;
    private View view2131624252;
    private View view2131624250;
    private View view2131624249;
    private View view2131624255;

    /**
     * Lookups use the Utils.findRequired* helpers, which fail at once when an id is absent from
     * source. The quoted description names the field or method that needed the missing view.
     */
    @UiThread
    public DaiKanSelectActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
        // The view is looked up once and used twice: it is cast into the activity field and also
        // given the click listener, so the field and the clickable view are the same object.
        View view = Utils.findRequiredView(source, R.id.btnDkNum, "field 'btnDkNum' and method 'onViewClicked'");
        target.btnDkNum = Utils.castView(view, R.id.btnDkNum, "field 'btnDkNum'", RTextView.class);
        view2131624029 = view;
        // The debouncing listener drops a click that arrives before the previous click has
        // finished its round through the main thread. A quick double tap therefore reaches
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through unchanged, so onViewClicked has to tell the
                // buttons apart by view id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCreateTime, "field 'btnCreateTime' and method 'onViewClicked'");
        target.btnCreateTime = Utils.castView(view, R.id.btnCreateTime, "field 'btnCreateTime'", RTextView.class);
        view2131624036 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDkTime, "field 'btnDkTime' and method 'onViewClicked'");
        target.btnDkTime = Utils.castView(view, R.id.btnDkTime, "field 'btnDkTime'", RTextView.class);
        view2131624037 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnGenTime, "field 'btnGenTime' and method 'onViewClicked'");
        target.btnGenTime = Utils.castView(view, R.id.btnGenTime, "field 'btnGenTime'", RTextView.class);
        view2131624038 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views only need a typed field and no click handling, so the lookup and the cast
        // are done together in one call.
        target.daikanSelect = Utils.findRequiredViewAsType(source, R.id.daikan_select, "field 'daikanSelect'", ListView.class);
        target.refreshDaikanSelect = Utils.findRequiredViewAsType(source, R.id.refresh_daikan_select, "field 'refreshDaikanSelect'", RefreshLayout.class);
        target.etLpName = Utils.findRequiredViewAsType(source, R.id.etLpName, "field 'etLpName'", EditText.class);
        target.etLdName = Utils.findRequiredViewAsType(source, R.id.etLdName, "field 'etLdName'", EditText.class);
        target.etRoomNo = Utils.findRequiredViewAsType(source, R.id.etRoomNo, "field 'etRoomNo'", EditText.class);
        // From here on, the views are wanted only for their clicks, so nothing is stored on the
        // activity.
        view = Utils.findRequiredView(source, R.id.coll_back, "method 'onViewClicked'");
        view2131624250 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onViewClicked'");
        view2131624252 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnClear, "method 'onViewClicked'");
        view2131624249 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.queDinDaiKan, "method 'onViewClicked'");
        view2131624255 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Any subclass that overrides unbind must call this method.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException ("Bindings already cleared.");

        // Clearing the activity's fields stops it from keeping references to views after
        // unbinding.
        target.editSearch = null;
        target.btnDkNum = null;
        target.btnCreateTime = null;
        target.btnDkTime = null;
        target.btnGenTime = null;
        target.daikanSelect = null;
        target.refreshDaikanSelect = null;
        target.etLpName = null;
        target.etLdName = null;
        target.etRoomNo = null;

        // Each listener captures target. Removing the listeners keeps the view tree from reaching
        // the activity through them.
        view2131624029.setOnClickListener(null);
        view2131624029 = null;
        view2131624036.setOnClickListener(null);
        view2131624036 = null;
        view2131624037.setOnClickListener(null);
        view2131624037 = null;
        view2131624038.setOnClickListener(null);
        view2131624038 = null;
        view2131624250.setOnClickListener(null);
        view2131624250 = null;
        view2131624252.setOnClickListener(null);
        view2131624252 = null;
        view2131624249.setOnClickListener(null);
        view2131624249 = null;
        view2131624255.setOnClickListener(null);
        view2131624255 = null;

        // target is cleared last, so the null check above fails on any later call.
        this.target = null;
    }
}
