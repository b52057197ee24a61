/*
 * Binds a TbLpSearchAdapter.ViewHolder to a row. The constructor finds the three TextViews by id
 * in source and assigns them to the holder's fields; unbind sets them and its own target back to
 * null. findRequiredViewAsType fails if a view is missing or of another type.
 */
package com.torvetec.inside.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class TbLpSearchAdapter$ViewHolder_ViewBinding<T extends TbLpSearchAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TbLpSearchAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvLpName = Utils.findRequiredViewAsType(source, R.id.tvLpName, "field 'tvLpName'", TextView.class);
    target.tvStreetName = Utils.findRequiredViewAsType(source, R.id.tvStreetName, "field 'tvStreetName'", TextView.class);
    target.tvZoneName = Utils.findRequiredViewAsType(source, R.id.tvZoneName, "field 'tvZoneName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLpName = null;
    target.tvStreetName = null;
    target.tvZoneName = null;

    // Dropping the target reference also arms the guard above for any later call.
    this.target = null;
  }
}
