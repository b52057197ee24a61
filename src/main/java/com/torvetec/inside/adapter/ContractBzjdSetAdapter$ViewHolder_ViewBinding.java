/*
 * Butter Knife binding for ContractBzjdSetAdapter.ViewHolder. The constructor finds four views in
 * the row by id and stores them on the holder's fields. unbind nulls those fields and drops the
 * target. findRequiredViewAsType throws if a view is missing or cannot be cast to the requested
 * type, and the quoted field name identifies which field failed.
 */
package com.torvetec.inside.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvetec.inside.R;
import com.torvetec.inside.component.SelectTextView;

public class ContractBzjdSetAdapter$ViewHolder_ViewBinding<T extends ContractBzjdSetAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ContractBzjdSetAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.selectViewDept = Utils.findRequiredViewAsType(source, R.id.selectViewDept, "field 'selectViewDept'", SelectTextView.class);
    target.selectViewUser = Utils.findRequiredViewAsType(source, R.id.selectViewUser, "field 'selectViewUser'", SelectTextView.class);
    // selectViewDate is looked up as a plain TextView, matching the holder's field type, while the
    // department and user fields are SelectTextView.
    target.selectViewDate = Utils.findRequiredViewAsType(source, R.id.selectViewDate, "field 'selectViewDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end of the first call, a second unbind throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.selectViewDept = null;
    target.selectViewUser = null;
    target.selectViewDate = null;

    this.target = null;
  }
}
