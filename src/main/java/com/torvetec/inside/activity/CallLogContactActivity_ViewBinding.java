/*
 * Connects CallLogContactActivity's annotated fields and click handler to its layout. The
 * constructor looks up listView and btnChange into the target and gives btnChange and btnBack
 * debounced click listeners that forward to onViewClicked. unbind clears those fields and
 * listeners.
 */
package com.torvetec.inside.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class CallLogContactActivity_ViewBinding<T extends CallLogContactActivity> implements Unbinder {
  protected T target;

  private View btnChangeView;

  private View btnBackView;

  @UiThread
  public CallLogContactActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view makes the lookup throw, using the description text in the error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btnChange, "field 'btnChange' and method 'onViewClicked'");
    target.btnChange = Utils.castView(view, R.id.btnChange, "field 'btnChange'", ImageView.class);
    btnChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    btnBackView = view;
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
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.listView = null;
    target.btnChange = null;

    // Removing the listeners stops the views from holding callbacks that reach the target after
    // unbind.
    btnChangeView.setOnClickListener(null);
    btnChangeView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;

    this.target = null;
  }
}
