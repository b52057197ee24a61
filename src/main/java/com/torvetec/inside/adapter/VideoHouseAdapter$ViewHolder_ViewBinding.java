/*
 * Binds a VideoHouseAdapter row holder to the views of one inflated row and later releases them.
 * The constructor fills eight view fields, six texts and two buttons, from the row's view tree.
 * unbind clears all of them and the target, so the binding can be released only once.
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

public class VideoHouseAdapter$ViewHolder_ViewBinding<T extends VideoHouseAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VideoHouseAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class stops binding with an
    // error naming the field.
    target.tvLpName = Utils.findRequiredViewAsType(source, R.id.tvLpName, "field 'tvLpName'", TextView.class);
    target.tvFloorType = Utils.findRequiredViewAsType(source, R.id.tvFloorType, "field 'tvFloorType'", TextView.class);
    target.tvHouseType = Utils.findRequiredViewAsType(source, R.id.tvHouseType, "field 'tvHouseType'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvZone = Utils.findRequiredViewAsType(source, R.id.tvZone, "field 'tvZone'", TextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tvDateTime, "field 'tvDateTime'", TextView.class);
    target.btnModify = Utils.findRequiredViewAsType(source, R.id.btnModify, "field 'btnModify'", Button.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btnDel, "field 'btnDel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The cleared target marks the binding as spent; calling unbind again throws instead of
    // repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLpName = null;
    target.tvFloorType = null;
    target.tvHouseType = null;
    target.tvArea = null;
    target.tvZone = null;
    target.tvDateTime = null;
    target.btnModify = null;
    target.btnDel = null;

    this.target = null;
  }
}
