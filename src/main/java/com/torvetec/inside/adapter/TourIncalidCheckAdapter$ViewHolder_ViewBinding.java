/*
 * Binds and releases the eleven views of a TourIncalidCheckAdapter.ViewHolder. The constructor
 * looks up each required view by id in the given row view and stores it in the holder's matching
 * field. unbind nulls those fields and then the stored target, so each binding can be released
 * once.
 */
package com.torvetec.inside.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class TourIncalidCheckAdapter$ViewHolder_ViewBinding<T extends TourIncalidCheckAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TourIncalidCheckAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with this id or the view is not of the given class,
    // and the quoted field name appears in that error.
    target.tvGuestInfo = Utils.findRequiredViewAsType(source, R.id.tvGuestInfo, "field 'tvGuestInfo'", TextView.class);
    target.tvCheckState = Utils.findRequiredViewAsType(source, R.id.tvCheckState, "field 'tvCheckState'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tvSource, "field 'tvSource'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvWtDay = Utils.findRequiredViewAsType(source, R.id.tvWtDay, "field 'tvWtDay'", TextView.class);
    target.tvWhDay = Utils.findRequiredViewAsType(source, R.id.tvWhDay, "field 'tvWhDay'", TextView.class);
    target.tvTransfer = Utils.findRequiredViewAsType(source, R.id.tvTransfer, "field 'tvTransfer'", TextView.class);
    target.tvCreater = Utils.findRequiredViewAsType(source, R.id.tvCreater, "field 'tvCreater'", TextView.class);
    target.tvChecker = Utils.findRequiredViewAsType(source, R.id.tvChecker, "field 'tvChecker'", TextView.class);
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btnPlay, "field 'btnPlay'", ImageView.class);
    target.btnCheck = Utils.findRequiredViewAsType(source, R.id.btnCheck, "field 'btnCheck'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGuestInfo = null;
    target.tvCheckState = null;
    target.tvSource = null;
    target.tvState = null;
    target.tvWtDay = null;
    target.tvWhDay = null;
    target.tvTransfer = null;
    target.tvCreater = null;
    target.tvChecker = null;
    target.btnPlay = null;
    target.btnCheck = null;

    // Clearing target last is what makes a second unbind call hit the check above.
    this.target = null;
  }
}
