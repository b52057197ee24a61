/*
 * Binds SystemManagerActivity's ListView and seven click targets: back, refresh, reinstall,
 * restart, change password, logout and delete user. Each clickable view gets a ButterKnife
 * debouncing listener that forwards to the single onViewClicked, which tells them apart by view
 * id. Each view is also kept in its own field so unbind can remove its listener. unbind clears
 * listView, each listener and field, and then the target; calling it a second time throws
 * IllegalStateException.
 */
package com.torvetec.inside.activity.my.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class SystemManagerActivity_ViewBinding<T extends SystemManagerActivity> implements Unbinder {
  protected T target;

  private View view2131296436;

  private View view2131299978;

  private View view2131299973;

  private View view2131299987;

  private View view2131299774;

  private View view2131299970;

  private View view2131299808;

  @UiThread
  public SystemManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field if the layout lacks the id or holds a view of another
    // type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    // The local view is reused for every lookup, so storing it in a field right away is what keeps
    // each reference for unbind.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRefresh, "method 'onViewClicked'");
    view2131299978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReInstall, "method 'onViewClicked'");
    view2131299973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRestart, "method 'onViewClicked'");
    view2131299987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChangePsd, "method 'onViewClicked'");
    view2131299774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvQuitLogin, "method 'onViewClicked'");
    view2131299970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every button id listed in the activity's @OnClick must be found here, or binding fails with
    // an error naming onViewClicked.
    view = Utils.findRequiredView(source, R.id.tvDelUser, "method 'onViewClicked'");
    view2131299808 = view;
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
    // This guard makes unbind usable only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131299978.setOnClickListener(null);
    view2131299978 = null;
    view2131299973.setOnClickListener(null);
    view2131299973 = null;
    view2131299987.setOnClickListener(null);
    view2131299987 = null;
    view2131299774.setOnClickListener(null);
    view2131299774 = null;
    view2131299970.setOnClickListener(null);
    view2131299970 = null;
    view2131299808.setOnClickListener(null);
    view2131299808 = null;

    this.target = null;
  }
}
