/*
 * Connects RentalSyRegActivity's annotated fields and click handler to the views under a given
 * root view, and undoes that again in unbind. The constructor looks up each view by id through
 * ButterKnife's Utils, which fails if a required view is missing or has the wrong type. It routes
 * clicks on llBack and btnFinish to onViewClicked. unbind nulls every field and detaches both
 * click listeners, and a second call throws IllegalStateException.
 */
package com.torvetec.inside.activity.rent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;
import com.torvetec.inside.component.SelectTextView;

public class RentalSyRegActivity_ViewBinding<T extends RentalSyRegActivity> implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    protected T target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners.
     */
    private View view2131297718;
    private View view2131296471;

    @UiThread
    public RentalSyRegActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tvLouXing = Utils.findRequiredViewAsType(source, R.id.tvLouXing, "field 'tvLouXing'", TextView.class);
        target.louXingSelect = Utils.findRequiredViewAsType(source, R.id.louXingSelect, "field 'louXingSelect'", SelectTextView.class);
        target.payforTypeSelect = Utils.findRequiredViewAsType(source, R.id.payforTypeSelect, "field 'payforTypeSelect'", SelectTextView.class);
        target.rentTypeSelect = Utils.findRequiredViewAsType(source, R.id.rentTypeSelect, "field 'rentTypeSelect'", SelectTextView.class);
        target.editDes = Utils.findRequiredViewAsType(source, R.id.editDes, "field 'editDes'", TextView.class);
        target.zoneSelect = Utils.findRequiredViewAsType(source, R.id.zoneSelect, "field 'zoneSelect'", SelectTextView.class);
        target.streetSelect = Utils.findRequiredViewAsType(source, R.id.streetSelect, "field 'streetSelect'", SelectTextView.class);
        target.editAddress = Utils.findRequiredViewAsType(source, R.id.editAddress, "field 'editAddress'", EditText.class);
        target.areaEdit = Utils.findRequiredViewAsType(source, R.id.areaEdit, "field 'areaEdit'", EditText.class);
        target.priceEdit = Utils.findRequiredViewAsType(source, R.id.priceEdit, "field 'priceEdit'", EditText.class);
        target.priceEdit2 = Utils.findRequiredViewAsType(source, R.id.priceEdit2, "field 'priceEdit2'", EditText.class);
        target.buildingYearEdit = Utils.findRequiredViewAsType(source, R.id.buildingYearEdit, "field 'buildingYearEdit'", EditText.class);
        target.remarksEdit = Utils.findRequiredViewAsType(source, R.id.remarksEdit, "field 'remarksEdit'", EditText.class);
        target.houseowerEdit = Utils.findRequiredViewAsType(source, R.id.houseowerEdit, "field 'houseowerEdit'", EditText.class);
        target.houseowerPhoneEdit = Utils.findRequiredViewAsType(source, R.id.houseowerPhoneEdit, "field 'houseowerPhoneEdit'", EditText.class);
        target.houseowerPhoneMark = Utils.findRequiredViewAsType(source, R.id.houseowerPhoneMark, "field 'houseowerPhoneMark'", EditText.class);
        target.houseowerPhoneEdit2 = Utils.findRequiredViewAsType(source, R.id.houseowerPhoneEdit2, "field 'houseowerPhoneEdit2'", EditText.class);
        target.houseowerPhoneMark2 = Utils.findRequiredViewAsType(source, R.id.houseowerPhoneMark2, "field 'houseowerPhoneMark2'", EditText.class);
        view2131297718 = Utils.findRequiredView(source, R.id.llBack, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so a rapid double tap reaches onViewClicked only once.
        view2131297718.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view2131296471 = Utils.findRequiredView(source, R.id.btnFinish, "method 'onViewClicked'");
        // For btnFinish this debounce works alongside the isLoading guard in clickSubmit. The
        // debounce stops taps in the same instant, while the guard blocks presses during a running
        // submit.
        view2131296471.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a double unbind, since every later step assumes that target is still set.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvLouXing = null;
        target.louXingSelect = null;
        target.payforTypeSelect = null;
        target.rentTypeSelect = null;
        target.editDes = null;
        target.zoneSelect = null;
        target.streetSelect = null;
        target.editAddress = null;
        target.areaEdit = null;
        target.priceEdit = null;
        target.priceEdit2 = null;
        target.buildingYearEdit = null;
        target.remarksEdit = null;
        target.houseowerEdit = null;
        target.houseowerPhoneEdit = null;
        target.houseowerPhoneMark = null;
        target.houseowerPhoneEdit2 = null;
        target.houseowerPhoneMark2 = null;

        // Listeners are detached before the references are dropped, so the views no longer hold
        // the activity through them.
        view2131297718.setOnClickListener(null);
        view2131297718 = null;
        view2131296471.setOnClickListener(null);
        view2131296471 = null;

        // Clearing target last marks the bindings as released for the guard above.
        this.target = null;
    }
}
