/*
 * Binds VipSettingFragment's recyclerView and refreshLayout to views found in the source layout
 * and routes btnAdd clicks through a DebouncingOnClickListener to onViewClicked. unbind, called
 * from the fragment's onDestroyView, nulls those fields and detaches the click listener, and
 * calling it a second time throws because target is cleared on the first call.
 */
package com.torvetec.inside.activity.my.system.paysetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvetec.inside.R;

public class VipSettingFragment_ViewBinding<T extends VipSettingFragment> implements Unbinder {
  protected T target;

  private View btnAddView;

  @UiThread
  public VipSettingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // findRequiredView throws if the layout lacks btnAdd; the view is kept so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.btnAdd, "method 'onViewClicked'");
    btnAddView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;

    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
