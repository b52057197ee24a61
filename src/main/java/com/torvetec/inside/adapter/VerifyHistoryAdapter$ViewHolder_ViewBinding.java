/*
 * Connects a VerifyHistoryAdapter.ViewHolder to the views of one history row: ten text views, the
 * record image and three linear layouts. The constructor looks each one up by id inside the row
 * view and checks it against its declared type. unbind sets all fourteen fields back to null and
 * drops the holder reference, after which any further unbind throws.
 */
package com.torvetec.inside.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class VerifyHistoryAdapter$ViewHolder_ViewBinding<T extends VerifyHistoryAdapter.ViewHolder> implements Unbinder {
  /**
   * This becomes null once unbind has run, and that null is what marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public VerifyHistoryAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every id must exist in the row layout with a matching view type; otherwise binding fails at
    // once with a message that names the holder field.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvNowUserName = Utils.findRequiredViewAsType(source, R.id.tvNowUserName, "field 'tvNowUserName'", TextView.class);
    target.tvOldUserName = Utils.findRequiredViewAsType(source, R.id.tvOldUserName, "field 'tvOldUserName'", TextView.class);
    target.tvCheckName = Utils.findRequiredViewAsType(source, R.id.tvCheckName, "field 'tvCheckName'", TextView.class);
    target.tvCheckReason = Utils.findRequiredViewAsType(source, R.id.tvCheckReason, "field 'tvCheckReason'", TextView.class);
    target.tvReviewName = Utils.findRequiredViewAsType(source, R.id.tvReviewName, "field 'tvReviewName'", TextView.class);
    target.tvReviewStatus = Utils.findRequiredViewAsType(source, R.id.tvReviewStatus, "field 'tvReviewStatus'", TextView.class);
    target.tvReviewReason = Utils.findRequiredViewAsType(source, R.id.tvReviewReason, "field 'tvReviewReason'", TextView.class);
    // btnRecord is looked up as an ImageView, so the layout's view with this id must be an
    // ImageView or a subclass of it.
    target.btnRecord = Utils.findRequiredViewAsType(source, R.id.btnRecord, "field 'btnRecord'", ImageView.class);
    target.llSh = Utils.findRequiredViewAsType(source, R.id.llSh, "field 'llSh'", LinearLayout.class);
    target.llFs1 = Utils.findRequiredViewAsType(source, R.id.llFs1, "field 'llFs1'", LinearLayout.class);
    target.llFs2 = Utils.findRequiredViewAsType(source, R.id.llFs2, "field 'llFs2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard stops a second unbind from silently clearing a holder that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContent = null;
    target.tvStatus = null;
    target.tvUserName = null;
    target.tvNowUserName = null;
    target.tvOldUserName = null;
    target.tvCheckName = null;
    target.tvCheckReason = null;
    target.tvReviewName = null;
    target.tvReviewStatus = null;
    target.tvReviewReason = null;
    target.btnRecord = null;
    target.llSh = null;
    target.llFs1 = null;
    target.llFs2 = null;

    this.target = null;
  }
}
