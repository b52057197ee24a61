/*
 * Binds the activity's XListView field and sends clicks on the two required buttons to its
 * onViewClicked through debouncing listeners. The constructor looks every view up in source and
 * must run on the UI thread. unbind clears the field, detaches both listeners and drops the
 * target, so a second unbind throws.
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

public class ProperyUnitEditActivity_ViewBinding<T extends ProperyUnitEditActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the btnBack view so unbind can remove its click listener; the btnAddLd view below is
   * kept for the same reason.
   */
  private View view2131820867;

  private View view2131820866;

  @UiThread
  public ProperyUnitEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if xlistView is missing from source or is not an XListView; the quoted text names the
    // field in that error.
    target.xlistView = Utils.findRequiredViewAsType(source, R.id.xlistView, "field 'xlistView'", XListView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    view2131820867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddLd, "method 'onViewClicked'");
    view2131820866 = view;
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
    // Because target is set to null at the end, this guard makes unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xlistView = null;

    // The anonymous listeners hold target, so they are removed before the references are dropped.
    view2131820867.setOnClickListener(null);
    view2131820867 = null;
    view2131820866.setOnClickListener(null);
    view2131820866 = null;

    this.target = null;
  }
}
