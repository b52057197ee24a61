/*
 * Wires AdminServerActivity's annotated view fields and its back-button click to views in a
 * layout, and undoes that wiring on unbind.
 */
package com.torvetec.inside.activity.adminserver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class AdminServerActivity_ViewBinding<T extends AdminServerActivity> implements Unbinder {
  protected T target;

  private View view2131296436;

  @UiThread
  public AdminServerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, so a layout
    // missing these views fails at bind time rather than later.
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPager.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    view2131296436 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPage = null;
    target.radioGroup = null;

    view2131296436.setOnClickListener(null);
    view2131296436 = null;

    this.target = null;
  }
}
