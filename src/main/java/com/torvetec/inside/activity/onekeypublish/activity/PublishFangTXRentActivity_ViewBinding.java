/*
 * Connects PublishFangTXRentActivity's annotated fields and click handler to the views in its
 * inflated layout, and removes that link on unbind. The constructor looks up each view by id,
 * checks its type and assigns it to the activity's package-visible field. It then attaches
 * debouncing click listeners to the back and publish buttons, which forward to onViewClicked. The
 * two listener views are kept in fields so unbind can detach their listeners; unbind clears every
 * field and allows only one call.
 */
package com.torvetec.inside.activity.onekeypublish.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;
import com.torvetec.inside.component.SelectTextView;

public class PublishFangTXRentActivity_ViewBinding<T extends PublishFangTXRentActivity>
        implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, which is how a second unbind call is detected.
     */
    protected T target;

    /**
     * Holds the back button only so unbind can remove its click listener.
     */
    private View view2131296436;

    /**
     * Holds the publish button for the same purpose.
     */
    private View view2131296514;

    @UiThread
    public PublishFangTXRentActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.btnPublishType = Utils.findRequiredViewAsType(source, R.id.btnPublishType, "field 'btnPublishType'", SelectTextView.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
        target.etMaiDian = Utils.findRequiredViewAsType(source, R.id.etMaiDian, "field 'etMaiDian'", EditText.class);
        target.btnJgdw = Utils.findRequiredViewAsType(source, R.id.btnJgdw, "field 'btnJgdw'", SelectTextView.class);
        target.etWyf = Utils.findRequiredViewAsType(source, R.id.etWyf, "field 'etWyf'", EditText.class);
        target.tvWyf = Utils.findRequiredViewAsType(source, R.id.tvWyf, "field 'tvWyf'", TextView.class);
        target.btnSplx = Utils.findRequiredViewAsType(source, R.id.btnSplx, "field 'btnSplx'", SelectTextView.class);
        target.btnXzljb = Utils.findRequiredViewAsType(source, R.id.btnXzljb, "field 'btnXzljb'", SelectTextView.class);
        target.btnFjqk = Utils.findRequiredViewAsType(source, R.id.btnFjqk, "field 'btnFjqk'", SelectTextView.class);
        target.btnFjcx = Utils.findRequiredViewAsType(source, R.id.btnFjcx, "field 'btnFjcx'", SelectTextView.class);
        target.btnJzxs = Utils.findRequiredViewAsType(source, R.id.btnJzxs, "field 'btnJzxs'", SelectTextView.class);
        target.btnZlyq = Utils.findRequiredViewAsType(source, R.id.btnZlyq, "field 'btnZlyq'", SelectTextView.class);
        target.etArea = Utils.findRequiredViewAsType(source, R.id.etArea, "field 'etArea'", EditText.class);
        target.etHuShu = Utils.findRequiredViewAsType(source, R.id.etHuShu, "field 'etHuShu'", EditText.class);
        target.llBieShu = Utils.findRequiredViewAsType(source, R.id.llBieShu, "field 'llBieShu'", LinearLayout.class);
        target.llWyf = Utils.findRequiredViewAsType(source, R.id.llWyf, "field 'llWyf'", LinearLayout.class);
        target.radioBtnYes = Utils.findRequiredViewAsType(source, R.id.radioBtnYes, "field 'radioBtnYes'", RadioButton.class);
        target.radioBtnNo = Utils.findRequiredViewAsType(source, R.id.radioBtnNo, "field 'radioBtnNo'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
        view2131296436 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so one tap reaches onViewClicked
        // once. The clicked view is passed on so onViewClicked can tell the buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnPublish, "method 'onViewClicked'");
        view2131296514 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local first, so the null check and all the clearing below use the
        // same reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the activity's references to its views once unbinding is done.
        target.btnPublishType = null;
        target.etTitle = null;
        target.etMaiDian = null;
        target.btnJgdw = null;
        target.etWyf = null;
        target.tvWyf = null;
        target.btnSplx = null;
        target.btnXzljb = null;
        target.btnFjqk = null;
        target.btnFjcx = null;
        target.btnJzxs = null;
        target.btnZlyq = null;
        target.etArea = null;
        target.etHuShu = null;
        target.llBieShu = null;
        target.llWyf = null;
        target.radioBtnYes = null;
        target.radioBtnNo = null;

        // Removing the listeners breaks each view's reference back to target through its anonymous
        // listener.
        view2131296436.setOnClickListener(null);
        view2131296436 = null;
        view2131296514.setOnClickListener(null);
        view2131296514 = null;

        // Clearing target last makes any later unbind call throw.
        this.target = null;
    }
}
