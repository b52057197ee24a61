/*
 * Connects the views of a PingJiaActivity layout to the activity's fields and sends clicks on the
 * tab layout and on the back button to its onViewClicked method. The constructor looks up each
 * view in source and sets the fields and listeners. unbind clears the fields and listeners so the
 * activity no longer holds those views.
 */
package com.torvetec.inside.activity.my.waichu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.torvetec.inside.R;

public class PingJiaActivity_ViewBinding<T extends PingJiaActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the tab layout.
   */
  private View view2131299351;

  /**
   * Kept so unbind can remove the click listener from the back button.
   */
  private View view2131296436;

  @UiThread
  public PingJiaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, so the layout must contain both
    // clickable views.
    view = Utils.findRequiredView(source, R.id.slidingTabLayout, "field 'slidingTabLayout' and method 'onViewClicked'");
    target.slidingTabLayout = Utils.castView(view, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    view2131299351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    view2131296436 = view;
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
    // unbind may run only once, because the first call sets target to null and a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slidingTabLayout = null;
    target.viewPage = null;

    view2131299351.setOnClickListener(null);
    view2131299351 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;

    this.target = null;
  }
}
