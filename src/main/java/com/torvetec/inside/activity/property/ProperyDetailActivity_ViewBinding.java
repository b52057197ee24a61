/*
 * Connects ProperyDetailActivity to its inflated layout: it looks up llBottom and the three edit
 * buttons, and routes each button's clicks through a debouncing listener to target.onViewClicked.
 * unbind reverses this wiring and may be called only once.
 */
package com.torvetec.inside.activity.property;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class ProperyDetailActivity_ViewBinding<T extends ProperyDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The button views are kept so that unbind can detach their listeners.
   */
  private View btnEditLpView;

  private View btnEditLdView;

  private View btnAddpicView;

  @UiThread
  public ProperyDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type; the
    // quoted text names the field in that error.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnEditLp, "method 'onViewClicked'");
    btnEditLpView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEditLd, "method 'onViewClicked'");
    btnEditLdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddpic, "method 'onViewClicked'");
    btnAddpicView = view;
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
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llBottom = null;

    btnEditLpView.setOnClickListener(null);
    btnEditLpView = null;
    btnEditLdView.setOnClickListener(null);
    btnEditLdView = null;
    btnAddpicView.setOnClickListener(null);
    btnAddpicView = null;

    this.target = null;
  }
}
