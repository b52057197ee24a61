/*
 * Fills the four view fields of a BuildingAdapter.ViewHolder from a row view and clears them
 * again. The constructor looks up each view by id and casts it. unbind nulls the same fields and
 * drops the target, so it can run only once.
 */
package com.torvetec.inside.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class BuildingAdapter$ViewHolder_ViewBinding<T extends BuildingAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BuildingAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from source or the view is not of
    // the given class, so the row layout must contain all four ids.
    target.tvLdName = Utils.findRequiredViewAsType(source, R.id.tvLdName, "field 'tvLdName'", TextView.class);
    target.tvUnitNum = Utils.findRequiredViewAsType(source, R.id.tvUnitNum, "field 'tvUnitNum'", TextView.class);
    target.tvLdAddress = Utils.findRequiredViewAsType(source, R.id.tvLdAddress, "field 'tvLdAddress'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLdName = null;
    target.tvUnitNum = null;
    target.tvLdAddress = null;
    target.checkbox = null;

    this.target = null;
  }
}
