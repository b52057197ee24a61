/*
 * Fills the eight TextView fields of a CallLogContractAdapter.ViewHolder from a row view and
 * clears them in unbind. The constructor runs on the UI thread and expects every id to be present
 * as a TextView. unbind nulls each field and the target, and a second call throws
 * IllegalStateException.
 */
package com.torvetec.inside.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class CallLogContractAdapter$ViewHolder_ViewBinding<T extends CallLogContractAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CallLogContractAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups stop at the first missing or mistyped view, throwing with the field name given as
    // the description.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvHouguestName = Utils.findRequiredViewAsType(source, R.id.tvHouguestName, "field 'tvHouguestName'", TextView.class);
    target.tvHouguestType = Utils.findRequiredViewAsType(source, R.id.tvHouguestType, "field 'tvHouguestType'", TextView.class);
    target.tvDecorate = Utils.findRequiredViewAsType(source, R.id.tvDecorate, "field 'tvDecorate'", TextView.class);
    target.tvRecentArea = Utils.findRequiredViewAsType(source, R.id.tvRecentArea, "field 'tvRecentArea'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tvTimeTitle, "field 'tvTimeTitle'", TextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tvDateTime, "field 'tvDateTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvType = null;
    target.tvHouguestName = null;
    target.tvHouguestType = null;
    target.tvDecorate = null;
    target.tvRecentArea = null;
    target.tvTotalPrice = null;
    target.tvTimeTitle = null;
    target.tvDateTime = null;

    // Dropping the target releases the holder and makes any later unbind fail the null check
    // above.
    this.target = null;
  }
}
