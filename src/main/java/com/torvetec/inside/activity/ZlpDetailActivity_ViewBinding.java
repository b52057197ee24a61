/*
 * Binds ZlpDetailActivity's annotated fields to views in its inflated layout, and routes clicks on
 * the back and ask buttons to onViewClicked. The constructor assigns every field and listener at
 * once, and unbind undoes all of it and leaves the binding unusable. The two button views are kept
 * in fields only so that unbind can detach their listeners.
 */
package com.torvetec.inside.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;
import com.youth.banner.Banner;

public class ZlpDetailActivity_ViewBinding<T extends ZlpDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the btnBack view so that unbind can remove its listener.
   */
  private View view2131296436;

  /**
   * Holds the btnAsk view for the same reason.
   */
  private View view2131296435;

  @UiThread
  public ZlpDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception that names the quoted field when the id is
    // absent from the layout or the view has the wrong type, so any layout change must keep every
    // one of these ids.
    target.tvLpName = Utils.findRequiredViewAsType(source, R.id.tvLpName, "field 'tvLpName'", TextView.class);
    target.tvLpName2 = Utils.findRequiredViewAsType(source, R.id.tvLpName2, "field 'tvLpName2'", TextView.class);
    target.tvHouseType = Utils.findRequiredViewAsType(source, R.id.tvHouseType, "field 'tvHouseType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvAera = Utils.findRequiredViewAsType(source, R.id.tvAera, "field 'tvAera'", TextView.class);
    target.tvHouseNo = Utils.findRequiredViewAsType(source, R.id.tvHouseNo, "field 'tvHouseNo'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvZone = Utils.findRequiredViewAsType(source, R.id.tvZone, "field 'tvZone'", TextView.class);
    target.tvStreet = Utils.findRequiredViewAsType(source, R.id.tvStreet, "field 'tvStreet'", TextView.class);
    target.tvBuildNo = Utils.findRequiredViewAsType(source, R.id.tvBuildNo, "field 'tvBuildNo'", TextView.class);
    target.tvRoomNo = Utils.findRequiredViewAsType(source, R.id.tvRoomNo, "field 'tvRoomNo'", TextView.class);
    target.tvCurFloor = Utils.findRequiredViewAsType(source, R.id.tvCurFloor, "field 'tvCurFloor'", TextView.class);
    target.tvTotalFloor = Utils.findRequiredViewAsType(source, R.id.tvTotalFloor, "field 'tvTotalFloor'", TextView.class);
    target.tvBuildType = Utils.findRequiredViewAsType(source, R.id.tvBuildType, "field 'tvBuildType'", TextView.class);
    target.tvDecorate = Utils.findRequiredViewAsType(source, R.id.tvDecorate, "field 'tvDecorate'", TextView.class);
    target.tvBuildYear = Utils.findRequiredViewAsType(source, R.id.tvBuildYear, "field 'tvBuildYear'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    view2131296436 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap reaches onViewClicked once
    // rather than, for example, opening two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAsk, "method 'onViewClicked'");
    view2131296435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this point the activity's view fields are null, so no activity code may touch them
    // once it is unbound.
    target.tvLpName = null;
    target.tvLpName2 = null;
    target.tvHouseType = null;
    target.tvPrice = null;
    target.tvAera = null;
    target.tvHouseNo = null;
    target.tvStatus = null;
    target.tvZone = null;
    target.tvStreet = null;
    target.tvBuildNo = null;
    target.tvRoomNo = null;
    target.tvCurFloor = null;
    target.tvTotalFloor = null;
    target.tvBuildType = null;
    target.tvDecorate = null;
    target.tvBuildYear = null;
    target.tvName = null;
    target.tvAddress = null;
    target.banner = null;

    // Detaching the listeners stops the views from holding references to this binding or to the
    // activity.
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131296435.setOnClickListener(null);
    view2131296435 = null;

    // Clearing the target is what the null check above uses to detect a repeated unbind.
    this.target = null;
  }
}
