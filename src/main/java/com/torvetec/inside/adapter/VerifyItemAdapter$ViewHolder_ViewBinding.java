/*
 * Binds a VerifyItemAdapter row holder to the views of one inflated row and later releases them.
 * The constructor fills the holder's six view fields from the row's view tree. unbind clears them
 * again and can run only once per binding.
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

public class VerifyItemAdapter$ViewHolder_ViewBinding<T extends VerifyItemAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VerifyItemAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the view by id under the given root and casts it to the stated class,
    // failing at once with the quoted field name if the view is absent.
    target.tvLpInfo = Utils.findRequiredViewAsType(source, R.id.tv_lpInfo, "field 'tvLpInfo'", TextView.class);
    target.tvZone = Utils.findRequiredViewAsType(source, R.id.tv_zone, "field 'tvZone'", TextView.class);
    target.tvSubmitUser = Utils.findRequiredViewAsType(source, R.id.tv_submit_user, "field 'tvSubmitUser'", TextView.class);
    target.tvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_submit_time, "field 'tvSubmitTime'", TextView.class);
    target.tvLabel2 = Utils.findRequiredViewAsType(source, R.id.tvLabel2, "field 'tvLabel2'", TextView.class);
    target.btnVerify = Utils.findRequiredViewAsType(source, R.id.btnVerify, "field 'btnVerify'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLpInfo = null;
    target.tvZone = null;
    target.tvSubmitUser = null;
    target.tvSubmitTime = null;
    target.tvLabel2 = null;
    target.btnVerify = null;

    this.target = null;
  }
}
