/*
 * Connects a TourPhoneExportActivity to its layout: the constructor stores the list view and three
 * checkboxes in the activity's fields and sends clicks on the back and OK buttons to
 * onViewClicked. unbind clears those fields and listeners, and it may be called only once.
 */
package com.torvetec.inside.activity.tourist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class TourPhoneExportActivity_ViewBinding<T extends TourPhoneExportActivity> implements Unbinder {
  protected T target;

  /**
   * These are kept only so unbind can remove their listeners, since neither button is a field on
   * the activity.
   */
  private View btnBckView;

  private View btnOkView;

  @UiThread
  public TourPhoneExportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is absent or the view is not of the
    // given class.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.checkboxQg = Utils.findRequiredViewAsType(source, R.id.checkboxQg, "field 'checkboxQg'", CheckBox.class);
    target.checkboxQz = Utils.findRequiredViewAsType(source, R.id.checkboxQz, "field 'checkboxQz'", CheckBox.class);
    target.checkboxYcz = Utils.findRequiredViewAsType(source, R.id.checkboxYcz, "field 'checkboxYcz'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btnBck, "method 'onViewClicked'");
    btnBckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onViewClicked'");
    btnOkView = view;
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
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.checkboxQg = null;
    target.checkboxQz = null;
    target.checkboxYcz = null;

    // Removing the listeners drops their captured reference to the activity.
    btnBckView.setOnClickListener(null);
    btnBckView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;

    this.target = null;
  }
}
