/*
 * Binds BuildingEditActivity's views. It stores the required xlistView into the target and routes
 * clicks on btnBack and btnAddLd to onViewClicked through debouncing listeners. unbind reverses
 * every step, clearing listeners and references.
 */
package com.torvetec.inside.activity.property;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;
import com.torvetec.inside.view.XListView;

public class BuildingEditActivity_ViewBinding<T extends BuildingEditActivity> implements Unbinder {
  protected T target;

  private View btnBackView;

  private View btnAddLdView;

  @UiThread
  public BuildingEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.xlistView = Utils.findRequiredViewAsType(source, R.id.xlistView, "field 'xlistView'", XListView.class);
    btnBackView = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    // Both buttons share onViewClicked, which tells them apart by view id.
    btnBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    btnAddLdView = Utils.findRequiredView(source, R.id.btnAddLd, "method 'onViewClicked'");
    btnAddLdView.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xlistView = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnAddLdView.setOnClickListener(null);
    btnAddLdView = null;

    this.target = null;
  }
}
