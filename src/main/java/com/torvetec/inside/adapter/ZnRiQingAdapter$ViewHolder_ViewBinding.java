/*
 * Finds the nine TextViews of a ZnRiQingAdapter row by id, stores them in the matching ViewHolder
 * fields, and clears them again on unbind. The source view must contain every one of the nine ids,
 * and unbind may be called only once per binding.
 */
package com.torvetec.inside.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class ZnRiQingAdapter$ViewHolder_ViewBinding<T extends ZnRiQingAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ZnRiQingAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, and the
    // quoted field name appears in that error message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDept = Utils.findRequiredViewAsType(source, R.id.tvDept, "field 'tvDept'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tvJob, "field 'tvJob'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvFinish1 = Utils.findRequiredViewAsType(source, R.id.tvFinish1, "field 'tvFinish1'", TextView.class);
    target.tvFinish2 = Utils.findRequiredViewAsType(source, R.id.tvFinish2, "field 'tvFinish2'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvShenpi = Utils.findRequiredViewAsType(source, R.id.tvShenpi, "field 'tvShenpi'", TextView.class);
    target.tvDianping = Utils.findRequiredViewAsType(source, R.id.tvDianping, "field 'tvDianping'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a second call finds null here and fails instead of
    // quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvDept = null;
    target.tvJob = null;
    target.tvTotal = null;
    target.tvFinish1 = null;
    target.tvFinish2 = null;
    target.tvDate = null;
    target.tvShenpi = null;
    target.tvDianping = null;

    // Dropping the target last releases the holder and marks this binding as used up.
    this.target = null;
  }
}
