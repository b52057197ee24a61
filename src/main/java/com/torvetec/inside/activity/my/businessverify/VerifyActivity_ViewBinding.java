/*
 * Finds VerifyActivity's five annotated views in the inflated layout and assigns them to its
 * fields. A lookup throws if an id is absent or the view has a different type. No click handlers
 * are bound here; the activity sets its own listeners in initView. unbind clears the fields and
 * can run only once, because a second call finds target already cleared and throws.
 */
package com.torvetec.inside.activity.my.businessverify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.torvetec.inside.R;

public class VerifyActivity_ViewBinding<T extends VerifyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VerifyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPager.class);
    target.tvSelectDept = Utils.findRequiredViewAsType(source, R.id.tvSelectDept, "field 'tvSelectDept'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // With these fields cleared, the activity no longer holds the layout's views through its bound
    // fields.
    target.btnBack = null;
    target.tvTitle = null;
    target.slidingTabLayout = null;
    target.viewPage = null;
    target.tvSelectDept = null;

    this.target = null;
  }
}
