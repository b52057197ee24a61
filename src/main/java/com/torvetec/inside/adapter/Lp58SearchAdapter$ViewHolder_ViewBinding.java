/*
 * Binds and releases the three TextView fields of an Lp58SearchAdapter.ViewHolder. The constructor
 * looks each one up by id in the row view and stores it in the holder. unbind clears those fields
 * and the target so the row views can be released. ButterKnife.bind in the holder is what reaches
 * this constructor.
 */
package com.torvetec.inside.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class Lp58SearchAdapter$ViewHolder_ViewBinding<T extends Lp58SearchAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public Lp58SearchAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvLpName = Utils.findRequiredViewAsType(source, R.id.tvLpName, "field 'tvLpName'", TextView.class);
    target.tvStreetName = Utils.findRequiredViewAsType(source, R.id.tvStreetName, "field 'tvStreetName'", TextView.class);
    target.tvZoneName = Utils.findRequiredViewAsType(source, R.id.tvZoneName, "field 'tvZoneName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLpName = null;
    target.tvStreetName = null;
    target.tvZoneName = null;

    this.target = null;
  }
}
