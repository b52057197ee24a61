/*
 * Connects a UnitAdapter.ViewHolder to the five text views of one unit row and later lets them go.
 * The constructor looks each view up by id inside the given row view and stores it on the holder.
 * unbind clears those fields and the stored holder, so it can succeed only once per binding.
 */
package com.torvetec.inside.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class UnitAdapter$ViewHolder_ViewBinding<T extends UnitAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UnitAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the row has no view with this id, or that view is not a
    // TextView; the error message names the quoted field.
    target.tvUnitNo = Utils.findRequiredViewAsType(source, R.id.tvUnitNo, "field 'tvUnitNo'", TextView.class);
    target.tvLiftNum = Utils.findRequiredViewAsType(source, R.id.tvLiftNum, "field 'tvLiftNum'", TextView.class);
    target.tvHxNum = Utils.findRequiredViewAsType(source, R.id.tvHxNum, "field 'tvHxNum'", TextView.class);
    target.tvFloorUpNum = Utils.findRequiredViewAsType(source, R.id.tvFloorUpNum, "field 'tvFloorUpNum'", TextView.class);
    target.tvFloorDownNum = Utils.findRequiredViewAsType(source, R.id.tvFloorDownNum, "field 'tvFloorDownNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUnitNo = null;
    target.tvLiftNum = null;
    target.tvHxNum = null;
    target.tvFloorUpNum = null;
    target.tvFloorDownNum = null;

    this.target = null;
  }
}
