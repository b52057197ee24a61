/*
 * Binds seven view fields of the detail activity and routes clicks on four views to its
 * onViewClicked. Three of those views, housePic, houseType and btnHuanZhuang, are both fields and
 * click sources, and tvVideo is only a click source. unbind nulls the fields, removes all four
 * listeners and drops the target, so a second unbind throws.
 */
package com.torvetec.inside.activity.rent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class RentalDetailActivity_ViewBinding<T extends RentalDetailActivity> implements Unbinder {
  protected T target;

  /**
   * These four fields keep each clicked view so unbind can remove its listener even though tvVideo
   * has no field on the target.
   */
  private View view2131820881;

  private View view2131820882;

  private View view2131820883;

  private View view2131820886;

  @UiThread
  public RentalDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both roles: the view is cast for the field and then given the listener.
    // The lookup throws if the id is missing or the type is wrong, and the text names what failed.
    view = Utils.findRequiredView(source, R.id.house_pic, "field 'housePic' and method 'onViewClicked'");
    target.housePic = Utils.castView(view, R.id.house_pic, "field 'housePic'", TextView.class);
    view2131820881 = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_type, "field 'houseType' and method 'onViewClicked'");
    target.houseType = Utils.castView(view, R.id.house_type, "field 'houseType'", TextView.class);
    view2131820882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHuanZhuang, "field 'btnHuanZhuang' and method 'onViewClicked'");
    target.btnHuanZhuang = Utils.castView(view, R.id.btnHuanZhuang, "field 'btnHuanZhuang'", TextView.class);
    view2131820883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are fields only and get no listener, so no extra reference to them is kept.
    target.rlHxtImage = Utils.findRequiredViewAsType(source, R.id.rlHxtImage, "field 'rlHxtImage'", RelativeLayout.class);
    target.llFollow = Utils.findRequiredViewAsType(source, R.id.llFollow, "field 'llFollow'", LinearLayout.class);
    target.btnShowFh = Utils.findRequiredViewAsType(source, R.id.btnShowFh, "field 'btnShowFh'", LinearLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tvVideo, "method 'onViewClicked'");
    view2131820886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, which makes unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.housePic = null;
    target.houseType = null;
    target.btnHuanZhuang = null;
    target.rlHxtImage = null;
    target.llFollow = null;
    target.btnShowFh = null;
    target.rlBottom = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    view2131820881.setOnClickListener(null);
    view2131820881 = null;
    view2131820882.setOnClickListener(null);
    view2131820882 = null;
    view2131820883.setOnClickListener(null);
    view2131820883 = null;
    view2131820886.setOnClickListener(null);
    view2131820886 = null;

    this.target = null;
  }
}
