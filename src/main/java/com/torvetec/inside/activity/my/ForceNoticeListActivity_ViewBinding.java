/*
 * Connects ForceNoticeListActivity's listView field and its onViewClicked method to the layout.
 * btnBack and btnClear get debounced click listeners that forward to onViewClicked. unbind clears
 * the field and the listeners. The constructor throws if any of the required ids is missing from
 * source.
 */
package com.torvetec.inside.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;
import com.torvetec.inside.view.XListView;

public class ForceNoticeListActivity_ViewBinding<T extends ForceNoticeListActivity> implements Unbinder {
  protected T target;

  private View btnBackBinding;

  private View btnClearBinding;

  @UiThread
  public ForceNoticeListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", XListView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    btnBackBinding = view;
    // Debounced, so a fast double tap does not run onViewClicked twice, for example opening two
    // clear dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClear, "method 'onViewClicked'");
    btnClearBinding = view;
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
    // Calling unbind a second time throws, because target is set to null at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    btnBackBinding.setOnClickListener(null);
    btnBackBinding = null;
    btnClearBinding.setOnClickListener(null);
    btnClearBinding = null;

    this.target = null;
  }
}
