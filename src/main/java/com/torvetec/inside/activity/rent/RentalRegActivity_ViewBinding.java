/*
 * Connects a RentalRegActivity to the views of its layout and wires up its click handling. The
 * constructor looks up each required view under the given source root and stores it in the
 * matching field of the target activity. It then attaches debounced click listeners to the llBack
 * and btnFinish views, and both listeners forward to target.onViewClicked. The unbind method
 * undoes all of this once: it clears every field, detaches both listeners and drops the target,
 * and a second call throws.
 */
package com.torvetec.inside.activity.rent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;
import com.torvetec.inside.component.SelectTextView;

/**
 * The type parameter lets this binder fill in any RentalRegActivity subtype while writing only the
 * fields declared on RentalRegActivity itself.
 */
public class RentalRegActivity_ViewBinding<T extends RentalRegActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind runs. After that it is null, and unbind uses that null
   * to tell that the bindings are already cleared.
   */
  protected T target;

  /**
   * Keeps the llBack view so that unbind can remove its click listener without looking the view up
   * again.
   */
  private View view2131297718;

  /**
   * Keeps the btnFinish view for the same reason: unbind must reach it to detach its listener.
   */
  private View view2131296471;

  /**
   * Must run on the UI thread. Each required lookup fails with an exception if its id is missing
   * from source or the view has another type, so a layout change that drops or retypes any of
   * these views breaks construction before the activity can use a half-bound form.
   */
  @UiThread
  public RentalRegActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for both clickable views, because only the stored fields need to survive
    // past the constructor.
    View view;
    target.tvLpName = Utils.findRequiredViewAsType(source, R.id.tvLpName, "field 'tvLpName'", TextView.class);
    target.louXingSelect = Utils.findRequiredViewAsType(source, R.id.louXingSelect, "field 'louXingSelect'", TextView.class);
    target.louXingSelect2 = Utils.findRequiredViewAsType(source, R.id.louXingSelect2, "field 'louXingSelect2'", SelectTextView.class);
    target.tvLouDong = Utils.findRequiredViewAsType(source, R.id.tvLouDong, "field 'tvLouDong'", TextView.class);
    target.tvRoomNo = Utils.findRequiredViewAsType(source, R.id.tvRoomNo, "field 'tvRoomNo'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.tvWcStar = Utils.findRequiredViewAsType(source, R.id.tvWcStar, "field 'tvWcStar'", TextView.class);
    target.floorNumEdit = Utils.findRequiredViewAsType(source, R.id.floorNumEdit, "field 'floorNumEdit'", EditText.class);
    target.totalLayerEdit = Utils.findRequiredViewAsType(source, R.id.totalLayerEdit, "field 'totalLayerEdit'", EditText.class);
    target.areaEdit = Utils.findRequiredViewAsType(source, R.id.areaEdit, "field 'areaEdit'", EditText.class);
    target.rentPriceEdit = Utils.findRequiredViewAsType(source, R.id.rentPriceEdit, "field 'rentPriceEdit'", EditText.class);
    target.depositRentEdit = Utils.findRequiredViewAsType(source, R.id.depositRentEdit, "field 'depositRentEdit'", EditText.class);
    target.buildingsYearEdit = Utils.findRequiredViewAsType(source, R.id.buildingsYearEdit, "field 'buildingsYearEdit'", EditText.class);
    target.rentTypeSpinner = Utils.findRequiredViewAsType(source, R.id.rentTypeSpinner, "field 'rentTypeSpinner'", Spinner.class);
    target.tvZone = Utils.findRequiredViewAsType(source, R.id.tvZone, "field 'tvZone'", TextView.class);
    target.huXingSelect = Utils.findRequiredViewAsType(source, R.id.huXingSelect, "field 'huXingSelect'", SelectTextView.class);
    target.faceSpinner = Utils.findRequiredViewAsType(source, R.id.faceSpinner, "field 'faceSpinner'", Spinner.class);
    target.decorationSelect = Utils.findRequiredViewAsType(source, R.id.decorationSelect, "field 'decorationSelect'", SelectTextView.class);
    target.sourceSpinner = Utils.findRequiredViewAsType(source, R.id.sourceSpinner, "field 'sourceSpinner'", Spinner.class);
    target.payTypeSpinner = Utils.findRequiredViewAsType(source, R.id.payTypeSpinner, "field 'payTypeSpinner'", Spinner.class);
    target.retalCheck1 = Utils.findRequiredViewAsType(source, R.id.retalCheck1, "field 'retalCheck1'", CheckBox.class);
    target.retalCheck2 = Utils.findRequiredViewAsType(source, R.id.retalCheck2, "field 'retalCheck2'", CheckBox.class);
    target.retalCheck3 = Utils.findRequiredViewAsType(source, R.id.retalCheck3, "field 'retalCheck3'", CheckBox.class);
    target.retalCheck4 = Utils.findRequiredViewAsType(source, R.id.retalCheck4, "field 'retalCheck4'", CheckBox.class);
    target.retalCheck5 = Utils.findRequiredViewAsType(source, R.id.retalCheck5, "field 'retalCheck5'", CheckBox.class);
    target.retalCheck6 = Utils.findRequiredViewAsType(source, R.id.retalCheck6, "field 'retalCheck6'", CheckBox.class);
    target.retalCheck7 = Utils.findRequiredViewAsType(source, R.id.retalCheck7, "field 'retalCheck7'", CheckBox.class);
    target.retalCheck8 = Utils.findRequiredViewAsType(source, R.id.retalCheck8, "field 'retalCheck8'", CheckBox.class);
    target.retalCheck9 = Utils.findRequiredViewAsType(source, R.id.retalCheck9, "field 'retalCheck9'", CheckBox.class);
    target.retalCheck10 = Utils.findRequiredViewAsType(source, R.id.retalCheck10, "field 'retalCheck10'", CheckBox.class);
    target.titleEdit = Utils.findRequiredViewAsType(source, R.id.titleEdit, "field 'titleEdit'", EditText.class);
    target.remarksEdit = Utils.findRequiredViewAsType(source, R.id.remarksEdit, "field 'remarksEdit'", EditText.class);
    target.houseOwnerEdit = Utils.findRequiredViewAsType(source, R.id.houseOwnerEdit, "field 'houseOwnerEdit'", EditText.class);
    target.phoneNumberEdit = Utils.findRequiredViewAsType(source, R.id.phoneNumberEdit, "field 'phoneNumberEdit'", EditText.class);
    target.parkingEdit = Utils.findRequiredViewAsType(source, R.id.parkingEdit, "field 'parkingEdit'", EditText.class);
    target.hallSelect = Utils.findRequiredViewAsType(source, R.id.hallSelect, "field 'hallSelect'", SelectTextView.class);
    target.toiletSelect = Utils.findRequiredViewAsType(source, R.id.toiletSelect, "field 'toiletSelect'", SelectTextView.class);
    target.kitchenSelect = Utils.findRequiredViewAsType(source, R.id.kitchenSelect, "field 'kitchenSelect'", SelectTextView.class);
    target.balconySelect = Utils.findRequiredViewAsType(source, R.id.balconySelect, "field 'balconySelect'", SelectTextView.class);
    target.phoneNumberMark = Utils.findRequiredViewAsType(source, R.id.phoneNumberMark, "field 'phoneNumberMark'", EditText.class);
    target.phoneNumberEdit2 = Utils.findRequiredViewAsType(source, R.id.phoneNumberEdit2, "field 'phoneNumberEdit2'", EditText.class);
    target.phoneNumberMark2 = Utils.findRequiredViewAsType(source, R.id.phoneNumberMark2, "field 'phoneNumberMark2'", EditText.class);
    // The description string only feeds the error message when llBack is absent; the view is
    // needed only to carry the listener.
    view = Utils.findRequiredView(source, R.id.llBack, "method 'onViewClicked'");
    view2131297718 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap cannot run the handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The handler receives the clicked view, so one method can serve both llBack and btnFinish
        // by checking which view was clicked.
        target.onViewClicked(clicked);
      }
    });
    // btnFinish is wired the same way and calls the same onViewClicked handler as llBack.
    view = Utils.findRequiredView(source, R.id.btnFinish, "method 'onViewClicked'");
    view2131296471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Subclass binders that override this must call super so that these fields and listeners are
   * still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call, or a call on a binder already cleared, throws here instead of failing
    // later on a null view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each view field stops the activity from holding views after unbinding. Any code in
    // the activity that touches these fields afterward will see null.
    target.tvLpName = null;
    target.louXingSelect = null;
    target.louXingSelect2 = null;
    target.tvLouDong = null;
    target.tvRoomNo = null;
    target.tvUnit = null;
    target.tvWcStar = null;
    target.floorNumEdit = null;
    target.totalLayerEdit = null;
    target.areaEdit = null;
    target.rentPriceEdit = null;
    target.depositRentEdit = null;
    target.buildingsYearEdit = null;
    target.rentTypeSpinner = null;
    target.tvZone = null;
    target.huXingSelect = null;
    target.faceSpinner = null;
    target.decorationSelect = null;
    target.sourceSpinner = null;
    target.payTypeSpinner = null;
    target.retalCheck1 = null;
    target.retalCheck2 = null;
    target.retalCheck3 = null;
    target.retalCheck4 = null;
    target.retalCheck5 = null;
    target.retalCheck6 = null;
    target.retalCheck7 = null;
    target.retalCheck8 = null;
    target.retalCheck9 = null;
    target.retalCheck10 = null;
    target.titleEdit = null;
    target.remarksEdit = null;
    target.houseOwnerEdit = null;
    target.phoneNumberEdit = null;
    target.parkingEdit = null;
    target.hallSelect = null;
    target.toiletSelect = null;
    target.kitchenSelect = null;
    target.balconySelect = null;
    target.phoneNumberMark = null;
    target.phoneNumberEdit2 = null;
    target.phoneNumberMark2 = null;

    // Each listener captures target, so it is removed before the stored view reference is dropped;
    // otherwise the view would keep the activity reachable.
    view2131297718.setOnClickListener(null);
    view2131297718 = null;
    view2131296471.setOnClickListener(null);
    view2131296471 = null;
    // Clearing target last makes the null check above catch every later call to unbind.
    this.target = null;
  }
}
