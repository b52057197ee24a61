/*
 * Binds AppSettingActivity's llBg, tvTitle and cacheTv to views in the source layout and sends
 * clicks on btnBack and clear_tv through DebouncingOnClickListener instances to the same
 * onViewClicked, which tells them apart by view id. unbind nulls the three fields, detaches both
 * click listeners and throws if called a second time.
 */
package com.torvetec.inside.activity.my.system.systemmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class AppSettingActivity_ViewBinding<T extends AppSettingActivity> implements Unbinder {
  protected T target;

  private View btnBackView;

  private View clearTvView;

  @UiThread
  public AppSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.llBg = Utils.findRequiredViewAsType(source, R.id.llBg, "field 'llBg'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.cacheTv = Utils.findRequiredViewAsType(source, R.id.cache_tv, "field 'cacheTv'", TextView.class);
    // Each required lookup throws if the layout lacks the id; both click views are kept in fields
    // so unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_tv, "method 'onViewClicked'");
    clearTvView = view;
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
    // target serves as the bound flag: it is nulled right after this check, so a second unbind
    // fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBg = null;
    target.tvTitle = null;
    target.cacheTv = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    clearTvView.setOnClickListener(null);
    clearTvView = null;
  }
}
