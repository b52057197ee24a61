/*
 * Connects D3Fragment's views and clicks. The constructor looks up eight views and stores them in
 * the fragment's fields. It also routes clicks on six views to onViewClicked, which tells them
 * apart by id. Four of those views are stored as fields too, while btnRule and btnHistory get only
 * a listener. unbind clears both the fields and the listeners, and throws if called a second time.
 */
package com.torvetec.inside.activity.commission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class D3Fragment_ViewBinding<T extends D3Fragment> implements Unbinder {
    protected T target;

    /**
     * Each clickable view is kept here so unbind can remove its listener even after the fragment's
     * fields are nulled.
     */
    private View btnMessageView;
    private View btnPhoneView;
    private View btnSmsView;
    private View uploadSubmitView;
    private View btnRuleView;
    private View btnHistoryView;

    /**
     * Must complete before initView runs, because initView uses these fields straight away.
     * findRequiredView and findRequiredViewAsType throw when the layout lacks an id or the view
     * has the wrong type, so a layout mismatch fails at bind time.
     */
    @UiThread
    public D3Fragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnMessage, "field 'btnMessage' and method 'onViewClicked'");
        target.btnMessage = Utils.castView(view, R.id.btnMessage, "field 'btnMessage'", ImageButton.class);
        btnMessageView = view;
        // The debouncing listener drops a click that closely follows another, which guards against
        // double submits or double dialogs from quick taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnPhone, "field 'btnPhone' and method 'onViewClicked'");
        target.btnPhone = Utils.castView(view, R.id.btnPhone, "field 'btnPhone'", ImageButton.class);
        btnPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSms, "field 'btnSms' and method 'onViewClicked'");
        target.btnSms = Utils.castView(view, R.id.btnSms, "field 'btnSms'", ImageButton.class);
        btnSmsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvRatio = Utils.findRequiredViewAsType(source, R.id.tvRatio, "field 'tvRatio'", TextView.class);
        view = Utils.findRequiredView(source, R.id.uploadSubmit, "field 'uploadSubmit' and method 'onViewClicked'");
        target.uploadSubmit = Utils.castView(view, R.id.uploadSubmit, "field 'uploadSubmit'", Button.class);
        uploadSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
        // btnRule and btnHistory have no field in the fragment. They are found only so their
        // clicks reach onViewClicked.
        view = Utils.findRequiredView(source, R.id.btnRule, "method 'onViewClicked'");
        btnRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnHistory, "method 'onViewClicked'");
        btnHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * D3Fragment calls this from onDetach. After it runs, the fragment's view fields are null, so
     * code that reaches them later would throw.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second call: target is cleared at the end of the first unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvUserName = null;
        target.btnMessage = null;
        target.btnPhone = null;
        target.btnSms = null;
        target.tvRatio = null;
        target.uploadSubmit = null;
        target.tvTip = null;
        target.etRemark = null;

        // Detaching each listener stops a late click from calling onViewClicked on a fragment
        // whose fields are already null.
        btnMessageView.setOnClickListener(null);
        btnMessageView = null;
        btnPhoneView.setOnClickListener(null);
        btnPhoneView = null;
        btnSmsView.setOnClickListener(null);
        btnSmsView = null;
        uploadSubmitView.setOnClickListener(null);
        uploadSubmitView = null;
        btnRuleView.setOnClickListener(null);
        btnRuleView = null;
        btnHistoryView.setOnClickListener(null);
        btnHistoryView = null;

        this.target = null;
    }
}
