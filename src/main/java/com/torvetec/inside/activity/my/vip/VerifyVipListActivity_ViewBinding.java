/*
 * Connects VerifyVipListActivity's view fields and click handlers to the inflated layout, and
 * removes those connections in unbind. The constructor looks up the tab layout, list and refresh
 * layout by id and sends clicks on both the back button and the admin phone label to
 * onViewClicked. unbind clears the fields and listeners and may run only once.
 */
package com.torvetec.inside.activity.my.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvetec.inside.R;

public class VerifyVipListActivity_ViewBinding<T extends VerifyVipListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the back button's listener; the next field does the same for the
   * admin phone label.
   */
  private View view2131296566;

  private View view2131299754;

  @UiThread
  public VerifyVipListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field if the id is missing or the view has
    // a different type.
    target.commTabLayout = Utils.findRequiredViewAsType(source, R.id.comm_tab_layout, "field 'commTabLayout'", CommonTabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view2131296566 = view;
    // The debouncing listener ignores further clicks until its posted reset runs on the main
    // thread, then passes the click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAdminPhone, "method 'onViewClicked'");
    view2131299754 = view;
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
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commTabLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    view2131296566.setOnClickListener(null);
    view2131296566 = null;
    view2131299754.setOnClickListener(null);
    view2131299754 = null;
  }
}
