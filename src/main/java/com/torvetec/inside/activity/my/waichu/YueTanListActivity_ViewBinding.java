/*
 * Binds an activity's list, refresh layout and two click targets from a source view, and releases
 * them again in unbind. The constructor looks up required views by id and keeps the two click
 * views so unbind can detach their listeners. Both clicks go to the same target method, which
 * tells them apart by the view passed in. unbind may run once: a second call finds target null and
 * throws.
 */
package com.torvetec.inside.activity.my.waichu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvetec.inside.R;

public class YueTanListActivity_ViewBinding<T extends YueTanListActivity> implements Unbinder {
  protected T target;

  /**
   * Back button view, held only so unbind can clear its listener; the tvAdd view below is held for
   * the same reason.
   */
  private View view2131296436;

  private View view2131299752;

  @UiThread
  public YueTanListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    view2131296436 = view;
    // The debouncing listener ignores a click that follows too soon after the one before, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAdd, "method 'onViewClicked'");
    view2131299752 = view;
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

    target.recyclerView = null;
    target.refreshLayout = null;

    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131299752.setOnClickListener(null);
    view2131299752 = null;

    this.target = null;
  }
}
