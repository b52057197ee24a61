/*
 * Connects a DaiKanAdapter.ViewHolder to the views of one inflated row: the constructor looks up
 * each view by id in source and stores it in the matching holder field, and unbind clears those
 * fields again. ButterKnife.bind finds this class by the holder's class name with _ViewBinding
 * appended, so the name has to match.
 */
package com.torvetec.inside.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class DaiKanAdapter$ViewHolder_ViewBinding<T extends DaiKanAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DaiKanAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is not
    // found in the row layout.
    target.selectDaiKan = Utils.findRequiredViewAsType(source, R.id.selectDaiKan, "field 'selectDaiKan'", CheckBox.class);
    target.tvGuestName = Utils.findRequiredViewAsType(source, R.id.tvGuestName, "field 'tvGuestName'", TextView.class);
    target.tvGuestNo = Utils.findRequiredViewAsType(source, R.id.tvGuestNo, "field 'tvGuestNo'", TextView.class);
    target.tvDaikan = Utils.findRequiredViewAsType(source, R.id.tvDaikan, "field 'tvDaikan'", TextView.class);
    target.tvGuestArea = Utils.findRequiredViewAsType(source, R.id.tvGuestArea, "field 'tvGuestArea'", TextView.class);
    target.tvGuestFloor = Utils.findRequiredViewAsType(source, R.id.tvGuestFloor, "field 'tvGuestFloor'", TextView.class);
    target.tvGuestPrice = Utils.findRequiredViewAsType(source, R.id.tvGuestPrice, "field 'tvGuestPrice'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvGenJinTime = Utils.findRequiredViewAsType(source, R.id.tvGenJinTime, "field 'tvGenJinTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selectDaiKan = null;
    target.tvGuestName = null;
    target.tvGuestNo = null;
    target.tvDaikan = null;
    target.tvGuestArea = null;
    target.tvGuestFloor = null;
    target.tvGuestPrice = null;
    target.tvCreateTime = null;
    target.tvGenJinTime = null;

    this.target = null;
  }
}
