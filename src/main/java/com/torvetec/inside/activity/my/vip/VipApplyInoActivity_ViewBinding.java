/*
 * Connects a VipApplyInoActivity to its layout. The constructor looks up each required view under
 * source, stores it in the matching target field, and gives each clickable view a debouncing
 * listener that forwards to target.onViewClicked. The clickable views are also kept in private
 * fields so unbind can detach their listeners. unbind must come after the constructor and only
 * once; it clears the target's fields, the listeners and the target reference.
 */
package com.torvetec.inside.activity.my.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class VipApplyInoActivity_ViewBinding<T extends VipApplyInoActivity> implements Unbinder {
  /**
   * Cleared by unbind. A null value here marks the bindings as already released.
   */
  protected T target;

  /**
   * Held only so unbind can remove the listener set on this view. The same holds for the other
   * View fields below.
   */
  private View imgFrontView;

  private View imgBackView;

  private View imgCardView;

  private View btnPassView;

  private View btnNoPassView;

  private View btnBackView;

  @UiThread
  public VipApplyInoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, makes these lookups throw IllegalStateException
    // naming the quoted field. A layout change therefore fails at bind time instead of later.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgFront, "field 'imgFront' and method 'onViewClicked'");
    target.imgFront = Utils.castView(view, R.id.imgFront, "field 'imgFront'", ImageView.class);
    imgFrontView = view;
    // Every clickable view routes to the single onViewClicked, which tells them apart by view id.
    // The debouncing listener ignores a click that follows too closely on an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgCard, "field 'imgCard' and method 'onViewClicked'");
    target.imgCard = Utils.castView(view, R.id.imgCard, "field 'imgCard'", ImageView.class);
    imgCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPass, "field 'btnPass' and method 'onViewClicked'");
    target.btnPass = Utils.castView(view, R.id.btnPass, "field 'btnPass'", Button.class);
    btnPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNoPass, "field 'btnNoPass' and method 'onViewClicked'");
    target.btnNoPass = Utils.castView(view, R.id.btnNoPass, "field 'btnNoPass'", Button.class);
    btnNoPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnBack has no field in the activity. Only its listener is bound, and the view is kept just
    // for unbind.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    btnBackView = view;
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
    // Calling unbind a second time fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvPhone = null;
    target.imgFront = null;
    target.imgBack = null;
    target.imgCard = null;
    target.btnPass = null;
    target.btnNoPass = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the target.
    imgFrontView.setOnClickListener(null);
    imgFrontView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgCardView.setOnClickListener(null);
    imgCardView = null;
    btnPassView.setOnClickListener(null);
    btnPassView = null;
    btnNoPassView.setOnClickListener(null);
    btnNoPassView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;

    this.target = null;
  }
}
