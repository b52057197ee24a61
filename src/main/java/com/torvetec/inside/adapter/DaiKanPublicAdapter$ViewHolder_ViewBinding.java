/*
 * Connects a DaiKanPublicAdapter.ViewHolder to one row's check box, name, code, call time and play
 * button, and clears them again in unbind. ButterKnife.bind locates this class by the holder's
 * class name plus _ViewBinding.
 */
package com.torvetec.inside.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class DaiKanPublicAdapter$ViewHolder_ViewBinding<T extends DaiKanPublicAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DaiKanPublicAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException if the id is missing from the row layout.
    target.selectDaiKan = Utils.findRequiredViewAsType(source, R.id.selectDaiKan, "field 'selectDaiKan'", CheckBox.class);
    target.tvGuestName = Utils.findRequiredViewAsType(source, R.id.tvGuestName, "field 'tvGuestName'", TextView.class);
    target.tvGuestNo = Utils.findRequiredViewAsType(source, R.id.tvGuestNo, "field 'tvGuestNo'", TextView.class);
    target.tvCallTime = Utils.findRequiredViewAsType(source, R.id.tvCallTime, "field 'tvCallTime'", TextView.class);
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btnPlay, "field 'btnPlay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selectDaiKan = null;
    target.tvGuestName = null;
    target.tvGuestNo = null;
    target.tvCallTime = null;
    target.btnPlay = null;

    this.target = null;
  }
}
