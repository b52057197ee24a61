/*
 * Binds the views of a SellRegActivity layout to that activity's fields and sends clicks on the
 * back area and the finish button to the activity's onViewClicked, then undoes all of it in
 * unbind. The constructor looks up each view by id inside source, stores it on target, and fails
 * at once if a view is absent or has another type. unbind nulls those same fields, detaches the
 * two click listeners and drops target, so the object cannot be unbound twice. Both steps are
 * marked for the UI thread, and target must stay valid between them.
 */
package com.torvetec.inside.activity.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;
import com.torvetec.inside.component.SelectTextView;

/**
 * T is bounded by SellRegActivity, so the same binding code also serves any subclass of that
 * activity.
 */
public class SellRegActivity_ViewBinding<T extends SellRegActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind uses it to detect a second
   * call.
   */
  protected T target;

  /**
   * Kept apart from target.llBack because unbind nulls that field before it removes the listener,
   * and it still needs a reference to the view.
   */
  private View llBackClickView;

  private View btnFinishClickView;

  /**
   * Every lookup here is required, so the layout passed in as source must contain every listed id
   * with a matching view class, or construction throws before target is fully bound.
   */
  @UiThread
  public SellRegActivity_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    // The description string is used only to build the exception message when the id is missing
    // from source.
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onViewClicked'");
    // castView checks the found view against LinearLayout and throws with the field description on
    // a mismatch, so changing the layout's view class needs a matching field type.
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    llBackClickView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap on the back area does
    // not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both click targets share one handler, which tells them apart by the id of the clicked
        // view.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use the combined find-and-cast call, so no View reference is
    // kept for them in this class.
    target.tvLpName = Utils.findRequiredViewAsType(source, R.id.tvLpName, "field 'tvLpName'", TextView.class);
    // louXingSelect is cast as a plain TextView while louXingSelect2 and the other selectors are
    // cast as SelectTextView; each field must match the class declared in the layout.
    target.louXingSelect = Utils.findRequiredViewAsType(source, R.id.louXingSelect, "field 'louXingSelect'", TextView.class);
    target.louXingSelect2 = Utils.findRequiredViewAsType(source, R.id.louXingSelect2, "field 'louXingSelect2'", SelectTextView.class);
    target.tvLouDong = Utils.findRequiredViewAsType(source, R.id.tvLouDong, "field 'tvLouDong'", TextView.class);
    target.tvRoomNo = Utils.findRequiredViewAsType(source, R.id.tvRoomNo, "field 'tvRoomNo'", TextView.class);
    target.unitSelect = Utils.findRequiredViewAsType(source, R.id.unitSelect, "field 'unitSelect'", TextView.class);
    target.tvWcStar = Utils.findRequiredViewAsType(source, R.id.tvWcStar, "field 'tvWcStar'", TextView.class);
    target.floorNumEdit = Utils.findRequiredViewAsType(source, R.id.floorNumEdit, "field 'floorNumEdit'", EditText.class);
    target.totalLayerEdit = Utils.findRequiredViewAsType(source, R.id.totalLayerEdit, "field 'totalLayerEdit'", EditText.class);
    target.tvZone = Utils.findRequiredViewAsType(source, R.id.tvZone, "field 'tvZone'", TextView.class);
    target.huXingSelect = Utils.findRequiredViewAsType(source, R.id.huXingSelect, "field 'huXingSelect'", SelectTextView.class);
    target.areaEdit = Utils.findRequiredViewAsType(source, R.id.areaEdit, "field 'areaEdit'", EditText.class);
    target.areaEditInside = Utils.findRequiredViewAsType(source, R.id.areaEditInside, "field 'areaEditInside'", EditText.class);
    target.totalPriceEdit = Utils.findRequiredViewAsType(source, R.id.totalPriceEdit, "field 'totalPriceEdit'", EditText.class);
    target.fangbenYearEdit = Utils.findRequiredViewAsType(source, R.id.fangbenYearEdit, "field 'fangbenYearEdit'", EditText.class);
    target.buildingYearEdit = Utils.findRequiredViewAsType(source, R.id.buildingYearEdit, "field 'buildingYearEdit'", EditText.class);
    target.mortgageEdit = Utils.findRequiredViewAsType(source, R.id.mortgageEdit, "field 'mortgageEdit'", EditText.class);
    target.remarksEdit = Utils.findRequiredViewAsType(source, R.id.remarksEdit, "field 'remarksEdit'", EditText.class);
    target.copyrightSelect = Utils.findRequiredViewAsType(source, R.id.copyrightSelect, "field 'copyrightSelect'", SelectTextView.class);
    target.propertyTypeSelect = Utils.findRequiredViewAsType(source, R.id.propertyTypeSelect, "field 'propertyTypeSelect'", SelectTextView.class);
    target.faceSelect = Utils.findRequiredViewAsType(source, R.id.faceSelect, "field 'faceSelect'", SelectTextView.class);
    target.decorationSelect = Utils.findRequiredViewAsType(source, R.id.decorationSelect, "field 'decorationSelect'", SelectTextView.class);
    target.elevatorSpinner = Utils.findRequiredViewAsType(source, R.id.elevatorSpinner, "field 'elevatorSpinner'", Spinner.class);
    target.payTypeSpinner = Utils.findRequiredViewAsType(source, R.id.payTypeSpinner, "field 'payTypeSpinner'", Spinner.class);
    target.houseLandSpinner = Utils.findRequiredViewAsType(source, R.id.houseLandSpinner, "field 'houseLandSpinner'", Spinner.class);
    target.liftSpinner = Utils.findRequiredViewAsType(source, R.id.liftSpinner, "field 'liftSpinner'", Spinner.class);
    target.roomSpinner = Utils.findRequiredViewAsType(source, R.id.roomSpinner, "field 'roomSpinner'", Spinner.class);
    target.jiaoyiquanshuEdit = Utils.findRequiredViewAsType(source, R.id.jiaoyiquanshuEdit, "field 'jiaoyiquanshuEdit'", EditText.class);
    target.houseowerEdit = Utils.findRequiredViewAsType(source, R.id.houseowerEdit, "field 'houseowerEdit'", EditText.class);
    target.houseowerPhoneEdit = Utils.findRequiredViewAsType(source, R.id.houseowerPhoneEdit, "field 'houseowerPhoneEdit'", EditText.class);
    // The local view variable is reused for the second clickable view, and its reference is saved
    // before the listener is attached so unbind can find it.
    view = Utils.findRequiredView(source, R.id.btnFinish, "field 'btnFinish' and method 'onViewClicked'");
    target.btnFinish = Utils.castView(view, R.id.btnFinish, "field 'btnFinish'", Button.class);
    btnFinishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout root containers are bound like any other field and are nulled with the rest in
    // unbind.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.parkingEdit = Utils.findRequiredViewAsType(source, R.id.parkingEdit, "field 'parkingEdit'", EditText.class);
    target.hallSelect = Utils.findRequiredViewAsType(source, R.id.hallSelect, "field 'hallSelect'", SelectTextView.class);
    target.toiletSelect = Utils.findRequiredViewAsType(source, R.id.toiletSelect, "field 'toiletSelect'", SelectTextView.class);
    target.kitchenSelect = Utils.findRequiredViewAsType(source, R.id.kitchenSelect, "field 'kitchenSelect'", SelectTextView.class);
    target.balconySelect = Utils.findRequiredViewAsType(source, R.id.balconySelect, "field 'balconySelect'", SelectTextView.class);
    target.houseowerPhoneMark = Utils.findRequiredViewAsType(source, R.id.houseowerPhoneMark, "field 'houseowerPhoneMark'", EditText.class);
    target.houseowerPhoneEdit2 = Utils.findRequiredViewAsType(source, R.id.houseowerPhoneEdit2, "field 'houseowerPhoneEdit2'", EditText.class);
    target.houseowerPhoneMark2 = Utils.findRequiredViewAsType(source, R.id.houseowerPhoneMark2, "field 'houseowerPhoneMark2'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call, or a call after the target is gone, throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the activity drop its view references once its layout is no longer
    // used; the list must match every field the constructor set.
    target.llBack = null;
    target.tvLpName = null;
    target.louXingSelect = null;
    target.louXingSelect2 = null;
    target.tvLouDong = null;
    target.tvRoomNo = null;
    target.unitSelect = null;
    target.tvWcStar = null;
    target.floorNumEdit = null;
    target.totalLayerEdit = null;
    target.tvZone = null;
    target.huXingSelect = null;
    target.areaEdit = null;
    target.areaEditInside = null;
    target.totalPriceEdit = null;
    target.fangbenYearEdit = null;
    target.buildingYearEdit = null;
    target.mortgageEdit = null;
    target.remarksEdit = null;
    target.copyrightSelect = null;
    target.propertyTypeSelect = null;
    target.faceSelect = null;
    target.decorationSelect = null;
    target.elevatorSpinner = null;
    target.payTypeSpinner = null;
    target.houseLandSpinner = null;
    target.liftSpinner = null;
    target.roomSpinner = null;
    target.jiaoyiquanshuEdit = null;
    target.houseowerEdit = null;
    target.houseowerPhoneEdit = null;
    target.btnFinish = null;
    target.llContent = null;
    target.scrollView = null;
    target.parkingEdit = null;
    target.hallSelect = null;
    target.toiletSelect = null;
    target.kitchenSelect = null;
    target.balconySelect = null;
    target.houseowerPhoneMark = null;
    target.houseowerPhoneEdit2 = null;
    target.houseowerPhoneMark2 = null;

    // Clearing the listeners also drops the anonymous listeners' hold on target through the
    // captured final parameter.
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    btnFinishClickView.setOnClickListener(null);
    btnFinishClickView = null;

    // Done last, so the state check above still sees a live target during this call.
    this.target = null;
  }
}
