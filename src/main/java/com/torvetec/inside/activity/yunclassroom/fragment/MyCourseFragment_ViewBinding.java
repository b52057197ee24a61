/*
 * Wires MyCourseFragment's views and click handlers. The constructor looks up the tab strip and
 * the pager, then attaches debounced click listeners to the search view and the back view, which
 * call the no-argument and view-taking onViewClicked overloads. unbind reverses this by clearing
 * the fragment's fields and listeners. It can run only once: a second call finds target null and
 * throws.
 */
package com.torvetec.inside.activity.yunclassroom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.torvetec.inside.R;

public class MyCourseFragment_ViewBinding<T extends MyCourseFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the search view so unbind can detach its listener.
   */
  private View view2131299271;

  /**
   * Keeps the back view for the same reason.
   */
  private View view2131296396;

  @UiThread
  public MyCourseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The string names the field for the error that ButterKnife raises when the view is missing or
    // has the wrong type.
    target.stl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'stl'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.secrch, "method 'onViewClicked'");
    view2131299271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    view2131296396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, which the handler compares with back_iv.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so any later unbind call hits the guard above.
    this.target = null;

    target.stl = null;
    target.viewPager = null;

    // Detaching the listeners drops the anonymous classes' references to the fragment.
    view2131299271.setOnClickListener(null);
    view2131299271 = null;
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
  }
}
