/*
 * Connects TabFragmentFour's annotated fields and click handler to the views under a given root.
 * The constructor looks up each required view by id, checks its type and stores it on the target.
 * It also attaches debouncing click listeners to three of those views, each forwarding to
 * onViewClicked. unbind reverses all of this by clearing the fields and listeners, and a second
 * unbind throws because target is already null.
 */
package com.torvetec.inside.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class TabFragmentFour_ViewBinding<T extends TabFragmentFour> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept apart from the target fields, so unbind can still detach their
   * listeners after the fields are cleared.
   */
  private View tvEwmView;

  private View tvVersionView;

  private View vipApplyView;

  @UiThread
  public TabFragmentFour_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view yields an error
    // saying what needed it.
    view = Utils.findRequiredView(source, R.id.tv_ewm, "field 'tvEwm' and method 'onViewClicked'");
    target.tvEwm = Utils.castView(view, R.id.tv_ewm, "field 'tvEwm'", TextView.class);
    tvEwmView = view;
    // The debouncing listener drops rapid repeated taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivUserPic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'ivUserPic'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_version, "field 'tvVersion' and method 'onViewClicked'");
    target.tvVersion = Utils.castView(view, R.id.tv_version, "field 'tvVersion'", TextView.class);
    tvVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.tvApply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tvApply'", TextView.class);
    target.tvEndDateTime = Utils.findRequiredViewAsType(source, R.id.tvEndDateTime, "field 'tvEndDateTime'", TextView.class);
    target.tvRegTime = Utils.findRequiredViewAsType(source, R.id.tvRegTime, "field 'tvRegTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vip_apply, "field 'vipApply' and method 'onViewClicked'");
    target.vipApply = Utils.castView(view, R.id.vip_apply, "field 'vipApply'", RelativeLayout.class);
    vipApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind, this.target is null, so any further call fails here instead of
    // clearing views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvEwm = null;
    target.ivUserPic = null;
    target.tvUserName = null;
    target.tvCompany = null;
    target.tvPhone = null;
    target.recyclerView = null;
    target.tvVersion = null;
    target.tvBuy = null;
    target.tvApply = null;
    target.tvEndDateTime = null;
    target.tvRegTime = null;
    target.vipApply = null;
    target.ivVip = null;

    // Removing the listeners detaches the anonymous listeners, each of which holds the target,
    // from views that may outlive the binding.
    tvEwmView.setOnClickListener(null);
    tvEwmView = null;
    tvVersionView.setOnClickListener(null);
    tvVersionView = null;
    vipApplyView.setOnClickListener(null);
    vipApplyView = null;

    this.target = null;
  }
}
