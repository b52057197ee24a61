/*
 * Binds a TourConvertVerifyAdapter.ViewHolder to a row. The constructor finds five TextViews and
 * one Button by id in source and assigns them to the holder's fields. unbind sets all six fields
 * and its own target back to null, so the views are no longer referenced. findRequiredViewAsType
 * fails if a view is missing or of the wrong type.
 */
package com.torvetec.inside.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class TourConvertVerifyAdapter$ViewHolder_ViewBinding<T extends TourConvertVerifyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TourConvertVerifyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvGuestInfo = Utils.findRequiredViewAsType(source, R.id.tvGuestInfo, "field 'tvGuestInfo'", TextView.class);
    target.tvCheckState = Utils.findRequiredViewAsType(source, R.id.tvCheckState, "field 'tvCheckState'", TextView.class);
    target.tvKaiKan = Utils.findRequiredViewAsType(source, R.id.tvKaiKan, "field 'tvKaiKan'", TextView.class);
    target.tvCreater = Utils.findRequiredViewAsType(source, R.id.tvCreater, "field 'tvCreater'", TextView.class);
    target.tvChecker = Utils.findRequiredViewAsType(source, R.id.tvChecker, "field 'tvChecker'", TextView.class);
    target.btnCheck = Utils.findRequiredViewAsType(source, R.id.btnCheck, "field 'btnCheck'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException, so each binding
    // can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGuestInfo = null;
    target.tvCheckState = null;
    target.tvKaiKan = null;
    target.tvCreater = null;
    target.tvChecker = null;
    target.btnCheck = null;

    // Dropping the target arms the guard above for any later call.
    this.target = null;
  }
}
