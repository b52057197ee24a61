/*
 * Binds the eight TextViews of an EContractListAdapter.ViewHolder to views found by id in a row
 * layout, and clears them again on unbind. Each lookup goes through ButterKnife's
 * Utils.findRequiredViewAsType. That call throws an exception naming the field when the view is
 * missing or of another type, so a layout lacking any of these ids fails as soon as the row is
 * bound.
 */
package com.torvetec.inside.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class EContractListAdapter$ViewHolder_ViewBinding<T extends EContractListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EContractListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvContractNo = Utils.findRequiredViewAsType(source, R.id.tvContractNo, "field 'tvContractNo'", TextView.class);
    target.tvHouseType = Utils.findRequiredViewAsType(source, R.id.tvHouseType, "field 'tvHouseType'", TextView.class);
    target.tvHouseNo = Utils.findRequiredViewAsType(source, R.id.tvHouseNo, "field 'tvHouseNo'", TextView.class);
    target.tvHtState = Utils.findRequiredViewAsType(source, R.id.tvHtState, "field 'tvHtState'", TextView.class);
    target.tvGuestNo = Utils.findRequiredViewAsType(source, R.id.tvGuestNo, "field 'tvGuestNo'", TextView.class);
    target.tvShState = Utils.findRequiredViewAsType(source, R.id.tvShState, "field 'tvShState'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tvUser, "field 'tvUser'", TextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tvDateTime, "field 'tvDateTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once: the first call sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the holder's fields drops its references to the row's views.
    target.tvContractNo = null;
    target.tvHouseType = null;
    target.tvHouseNo = null;
    target.tvHtState = null;
    target.tvGuestNo = null;
    target.tvShState = null;
    target.tvUser = null;
    target.tvDateTime = null;

    this.target = null;
  }
}
