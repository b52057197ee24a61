/*
 * Looks up the activity's form views inside source, stores each one in a field of target, and
 * hooks the llBack and btnFinish views to target.onViewClicked. The constructor runs on the UI
 * thread once the layout exists. unbind then clears every field it set, removes both click
 * listeners and drops target, after which the binder cannot be used again.
 */
package com.torvetec.inside.activity.house;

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

public class SellSyRegActivity_ViewBinding<T extends SellSyRegActivity> implements Unbinder {
  /**
   * The activity being bound; it is null only after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on the llBack view.
   */
  private View view2131297718;

  /**
   * Kept only so unbind can remove the click listener set on the btnFinish view.
   */
  private View view2131296471;

  @UiThread
  public SellSyRegActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once, naming the field in its message, if source has no view with that
    // id or the view has another type, so a layout change shows up here rather than as a later
    // null field.
    target.tvLouXing = Utils.findRequiredViewAsType(source, R.id.tvLouXing, "field 'tvLouXing'", TextView.class);
    target.louXingSelect = Utils.findRequiredViewAsType(source, R.id.louXingSelect, "field 'louXingSelect'", SelectTextView.class);
    target.editDes = Utils.findRequiredViewAsType(source, R.id.editDes, "field 'editDes'", TextView.class);
    target.zoneSelect = Utils.findRequiredViewAsType(source, R.id.zoneSelect, "field 'zoneSelect'", SelectTextView.class);
    target.streetSelect = Utils.findRequiredViewAsType(source, R.id.streetSelect, "field 'streetSelect'", SelectTextView.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.editAddress, "field 'editAddress'", EditText.class);
    target.areaEdit = Utils.findRequiredViewAsType(source, R.id.areaEdit, "field 'areaEdit'", EditText.class);
    target.totalPriceEdit = Utils.findRequiredViewAsType(source, R.id.totalPriceEdit, "field 'totalPriceEdit'", EditText.class);
    target.buildingYearEdit = Utils.findRequiredViewAsType(source, R.id.buildingYearEdit, "field 'buildingYearEdit'", EditText.class);
    target.remarksEdit = Utils.findRequiredViewAsType(source, R.id.remarksEdit, "field 'remarksEdit'", EditText.class);
    target.houseowerEdit = Utils.findRequiredViewAsType(source, R.id.houseowerEdit, "field 'houseowerEdit'", EditText.class);
    target.houseowerPhoneEdit = Utils.findRequiredViewAsType(source, R.id.houseowerPhoneEdit, "field 'houseowerPhoneEdit'", EditText.class);
    target.houseowerPhoneMark = Utils.findRequiredViewAsType(source, R.id.houseowerPhoneMark, "field 'houseowerPhoneMark'", EditText.class);
    target.houseowerPhoneEdit2 = Utils.findRequiredViewAsType(source, R.id.houseowerPhoneEdit2, "field 'houseowerPhoneEdit2'", EditText.class);
    target.houseowerPhoneMark2 = Utils.findRequiredViewAsType(source, R.id.houseowerPhoneMark2, "field 'houseowerPhoneMark2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.llBack, "method 'onViewClicked'");
    view2131297718 = view;
    // Both listeners pass the clicked view to the same onViewClicked, so one handler serves both;
    // the debouncing base drops clicks that arrive too soon after one just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFinish, "method 'onViewClicked'");
    view2131296471 = view;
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
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLouXing = null;
    target.louXingSelect = null;
    target.editDes = null;
    target.zoneSelect = null;
    target.streetSelect = null;
    target.editAddress = null;
    target.areaEdit = null;
    target.totalPriceEdit = null;
    target.buildingYearEdit = null;
    target.remarksEdit = null;
    target.houseowerEdit = null;
    target.houseowerPhoneEdit = null;
    target.houseowerPhoneMark = null;
    target.houseowerPhoneEdit2 = null;
    target.houseowerPhoneMark2 = null;

    // The listeners capture target, so removing them stops the views from keeping the activity
    // reachable.
    view2131297718.setOnClickListener(null);
    view2131297718 = null;
    view2131296471.setOnClickListener(null);
    view2131296471 = null;

    this.target = null;
  }
}
