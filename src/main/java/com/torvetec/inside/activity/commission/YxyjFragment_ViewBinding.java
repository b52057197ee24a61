/*
 * Connects a YxyjFragment's widget fields and click handling to views found inside a given source
 * view, and undoes that connection on unbind. The constructor looks up each required view by id,
 * checks its type, and assigns it to the matching field on the target. Six of these views also get
 * a debouncing click listener that passes the clicked view to the target's onViewClicked. Each
 * view with a listener is kept in its own private field so unbind can detach the listener later.
 * unbind is meant to run once after construction; it nulls all fourteen target fields, removes the
 * listeners, and clears the target, and a second call throws IllegalStateException.
 */
package com.torvetec.inside.activity.commission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.torvetec.inside.R;
import com.torvetec.inside.view.XListView;

public class YxyjFragment_ViewBinding<T extends YxyjFragment> implements Unbinder {
    /**
     * Holds the bound fragment until unbind; setting it to null at the end of unbind is what marks
     * the binding as cleared.
     */
    protected T target;

    /**
     * Views that received a click listener, kept only so unbind can remove those listeners; each
     * one is assigned in the constructor right before its listener is set.
     */
    private View view2131296499;
    private View view2131296509;
    private View view2131296534;
    private View view2131296505;
    private View view2131296522;
    private View view2131296481;

    @UiThread
    public YxyjFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if source has no view with this id or if the view is not
        // of the given class; the description string names the field in that error.
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tvOldPrice, "field 'tvOldPrice'", TextView.class);
        target.etNewPrice = Utils.findRequiredViewAsType(source, R.id.etNewPrice, "field 'etNewPrice'", EditText.class);
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tvPayType, "field 'tvPayType'", TextView.class);
        // tvPercent is bound as an EditText, so the fragment's field must have a type that accepts
        // an EditText.
        target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tvPercent, "field 'tvPercent'", EditText.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", XListView.class);
        // One local is reused for every clickable lookup; each result is copied into its own field
        // before the next lookup overwrites the local.
        View view;
        // The lookup and the cast are separate steps so the same View instance both fills the
        // field and receives the listener.
        view = Utils.findRequiredView(source, R.id.btnMessage, "field 'btnMessage' and method 'onViewClicked'");
        target.btnMessage = Utils.castView(view, R.id.btnMessage, "field 'btnMessage'", ImageButton.class);
        view2131296499 = view;
        // The debouncing listener ignores a click that arrives right after one it has already
        // dispatched, so a fast double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners call the same method, so the fragment has to tell the buttons
                // apart by p0's id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnPhone, "field 'btnPhone' and method 'onViewClicked'");
        target.btnPhone = Utils.castView(view, R.id.btnPhone, "field 'btnPhone'", ImageButton.class);
        view2131296509 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSms, "field 'btnSms' and method 'onViewClicked'");
        target.btnSms = Utils.castView(view, R.id.btnSms, "field 'btnSms'", ImageButton.class);
        view2131296534 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvRatio = Utils.findRequiredViewAsType(source, R.id.tvRatio, "field 'tvRatio'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
        target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", RTextView.class);
        view2131296505 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
        target.tvTipRatio = Utils.findRequiredViewAsType(source, R.id.tvTipRatio, "field 'tvTipRatio'", TextView.class);
        target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", EditText.class);
        // btnRule and btnHistory have no field on the fragment; only a listener is bound, and
        // unbind only has to remove that listener.
        view = Utils.findRequiredView(source, R.id.btnRule, "method 'onViewClicked'");
        view2131296522 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnHistory, "method 'onViewClicked'");
        view2131296481 = view;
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
        // A null target means unbind has already run; throwing here stops the code from reaching
        // the view fields, which are already null.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.tvUserName = null;
            target.tvOldPrice = null;
            target.etNewPrice = null;
            target.tvPayType = null;
            target.tvPercent = null;
            target.listView = null;
            target.btnMessage = null;
            target.btnPhone = null;
            target.btnSms = null;
            target.tvRatio = null;
            target.btnOk = null;
            target.tvTip = null;
            target.tvTipRatio = null;
            target.etReason = null;
            // Removing each listener drops the view's reference to the anonymous listener, which
            // holds the target; the view fields are nulled after their listeners are removed.
            this.view2131296499.setOnClickListener(null);
            this.view2131296499 = null;
            this.view2131296509.setOnClickListener(null);
            this.view2131296509 = null;
            this.view2131296534.setOnClickListener(null);
            this.view2131296534 = null;
            this.view2131296505.setOnClickListener(null);
            this.view2131296505 = null;
            this.view2131296522.setOnClickListener(null);
            this.view2131296522 = null;
            this.view2131296481.setOnClickListener(null);
            this.view2131296481 = null;
            // Cleared last, so any later call to unbind takes the exception branch.
            this.target = null;
        }
    }
}
