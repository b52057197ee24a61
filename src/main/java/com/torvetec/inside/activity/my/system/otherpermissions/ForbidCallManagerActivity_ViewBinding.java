/*
 * Connects the activity's fields to views in its layout and sends clicks on the back, search and
 * clear buttons to onViewClicked. The constructor looks up each required view by id and casts it
 * to the field's type. Each button also gets a listener that calls onViewClicked, and the button
 * is kept in a field so unbind can detach it. unbind nulls every bound field, removes those
 * listeners and clears target, so a second call throws IllegalStateException.
 */
package com.torvetec.inside.activity.my.system.otherpermissions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;
import com.torvetec.inside.component.SelectTextView;
import com.torvetec.inside.view.XListView;

public class ForbidCallManagerActivity_ViewBinding<T extends ForbidCallManagerActivity> implements Unbinder {
  /**
   * Activity being bound; it stays set until unbind, which uses null here to detect a second call.
   */
  protected T target;

  /**
   * Buttons kept only so unbind can remove their listeners: clear, back and search, in order of
   * assignment below.
   */
  private View view2131296449;

  private View view2131296436;

  private View view2131296525;

  @UiThread
  public ForbidCallManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", XListView.class);
    target.etLpName = Utils.findRequiredViewAsType(source, R.id.etLpName, "field 'etLpName'", EditText.class);
    target.etLdName = Utils.findRequiredViewAsType(source, R.id.etLdName, "field 'etLdName'", EditText.class);
    target.etRoomNo = Utils.findRequiredViewAsType(source, R.id.etRoomNo, "field 'etRoomNo'", EditText.class);
    target.etHouseNo = Utils.findRequiredViewAsType(source, R.id.etHouseNo, "field 'etHouseNo'", EditText.class);
    // The clear button is both a bound field and a click target, so it is found first and then
    // cast to Button for the field.
    view = Utils.findRequiredView(source, R.id.btnClear, "field 'btnClear' and method 'onViewClicked'");
    target.btnClear = Utils.castView(view, R.id.btnClear, "field 'btnClear'", Button.class);
    view2131296449 = view;
    // A debouncing listener drops rapid repeated clicks before forwarding the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectTextView = Utils.findRequiredViewAsType(source, R.id.selectTextView, "field 'selectTextView'", SelectTextView.class);
    // The back and search buttons have no field and are bound only for their click handlers.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onViewClicked'");
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, since target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.etLpName = null;
    target.etLdName = null;
    target.etRoomNo = null;
    target.etHouseNo = null;
    target.btnClear = null;
    target.selectTextView = null;

    // Listeners are removed before the references are dropped, so the buttons no longer hold
    // callbacks into the activity.
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131296525.setOnClickListener(null);
    view2131296525 = null;

    this.target = null;
  }
}
