/*
 * Butter Knife binding for ContractListAdapter.ViewHolder. The constructor finds eight TextViews
 * in the row by id and assigns them to the holder, and unbind nulls all eight and the target. Each
 * lookup throws if its view is missing from the layout or is not a TextView, and the message names
 * the field. The binding is built from ButterKnife.bind in the holder's constructor, so a holder's
 * views are ready once it exists.
 */
package com.torvetec.inside.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class ContractListAdapter$ViewHolder_ViewBinding<T extends ContractListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ContractListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvContractNo = Utils.findRequiredViewAsType(source, R.id.tvContractNo, "field 'tvContractNo'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvHouseNo = Utils.findRequiredViewAsType(source, R.id.tvHouseNo, "field 'tvHouseNo'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvVerify = Utils.findRequiredViewAsType(source, R.id.tvVerify, "field 'tvVerify'", TextView.class);
    target.tvHouseInfo = Utils.findRequiredViewAsType(source, R.id.tvHouseInfo, "field 'tvHouseInfo'", TextView.class);
    target.tvSigner = Utils.findRequiredViewAsType(source, R.id.tvSigner, "field 'tvSigner'", TextView.class);
    // tvDaiBan is the last lookup. Any failure earlier in the list leaves the remaining fields
    // unset because the constructor throws.
    target.tvDaiBan = Utils.findRequiredViewAsType(source, R.id.tvDaiBan, "field 'tvDaiBan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContractNo = null;
    target.tvType = null;
    target.tvHouseNo = null;
    target.tvState = null;
    target.tvVerify = null;
    target.tvHouseInfo = null;
    target.tvSigner = null;
    target.tvDaiBan = null;

    this.target = null;
  }
}
