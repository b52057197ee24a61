/*
 * Finds the six TextViews of a ZnRiQingAddAdapter row by id and stores them in its ViewHolder,
 * then clears them on unbind so the holder no longer keeps the views.
 */
package com.torvetec.inside.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class ZnRiQingAddAdapter$ViewHolder_ViewBinding<T extends ZnRiQingAddAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ZnRiQingAddAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvPlanItem = Utils.findRequiredViewAsType(source, R.id.tvPlanItem, "field 'tvPlanItem'", TextView.class);
    target.tvPlanContent = Utils.findRequiredViewAsType(source, R.id.tvPlanContent, "field 'tvPlanContent'", TextView.class);
    target.tvPlanResult = Utils.findRequiredViewAsType(source, R.id.tvPlanResult, "field 'tvPlanResult'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvPlanWai = Utils.findRequiredViewAsType(source, R.id.tvPlanWai, "field 'tvPlanWai'", TextView.class);
    // tvEdit is looked up even when the adapter hides it, so the row layout must always contain
    // it.
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tvEdit, "field 'tvEdit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice is an error, because the first call sets target to null and the second one
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPlanItem = null;
    target.tvPlanContent = null;
    target.tvPlanResult = null;
    target.tvRemark = null;
    target.tvPlanWai = null;
    target.tvEdit = null;

    this.target = null;
  }
}
