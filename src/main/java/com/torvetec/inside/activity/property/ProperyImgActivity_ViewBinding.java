/*
 * Binds the image upload screen's grid and sends back and ok clicks to the activity's
 * onViewClicked. unbind clears the field and detaches both listeners, and throws if called a
 * second time.
 */
package com.torvetec.inside.activity.property;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;
import com.torvetec.inside.view.MyGridView;

public class ProperyImgActivity_ViewBinding<T extends ProperyImgActivity> implements Unbinder {
  protected T target;

  private View view2131296436;

  private View view2131296505;

  @UiThread
  public ProperyImgActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup throws if R.id.gridview is missing or is not a MyGridView.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MyGridView.class);
    // Back and ok get listeners but no fields, so each view is kept here only so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onViewClicked'");
    view2131296505 = view;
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
    // target doubles as the bound flag; it is nulled before the views are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridview = null;

    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
  }
}
