/*
 * Connects a VideoManagerActivity to its layout: the constructor looks up five required views by
 * id from the source view, stores them in the activity's fields, and routes clicks on three
 * buttons to the activity's single onViewClicked handler. unbind reverses this by clearing those
 * fields and detaching the listeners. It can run once per binding, after the constructor.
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
import com.torvetec.inside.view.XListView;

public class VideoManagerActivity_ViewBinding<T extends VideoManagerActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept here so unbind can detach its listener later, because btnBack and
   * btnSearch are not stored in any field on the target.
   */
  private View btnClearView;

  private View btnBackView;

  private View btnSearchView;

  @UiThread
  public VideoManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted description is used in the error Butter Knife raises when the id is missing from
    // the layout or the view has the wrong type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", XListView.class);
    target.etLpName = Utils.findRequiredViewAsType(source, R.id.etLpName, "field 'etLpName'", EditText.class);
    target.etLdName = Utils.findRequiredViewAsType(source, R.id.etLdName, "field 'etLdName'", EditText.class);
    target.etRoomNo = Utils.findRequiredViewAsType(source, R.id.etRoomNo, "field 'etRoomNo'", EditText.class);
    target.etHouseNo = Utils.findRequiredViewAsType(source, R.id.etHouseNo, "field 'etHouseNo'", EditText.class);
    // btnClear is both a field and a click target, so it is looked up once as a plain View, then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btnClear, "field 'btnClear' and method 'onViewClicked'");
    target.btnClear = Utils.castView(view, R.id.btnClear, "field 'btnClear'", Button.class);
    btnClearView = view;
    // The debouncing listener filters rapid repeated clicks, so a quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onViewClicked'");
    btnSearchView = view;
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
    // A binding is single-use: a second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.etLpName = null;
    target.etLdName = null;
    target.etRoomNo = null;
    target.etHouseNo = null;
    target.btnClear = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable after unbind.
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;

    this.target = null;
  }
}
