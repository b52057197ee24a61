/*
 * Connects CollectTitleEditActivity's fields and click handler to views found by id in a source
 * view. The constructor looks up listView and editText as required views and wires btnBack and
 * btnAdd to onViewClicked. Clicks go through DebouncingOnClickListener, which drops rapid repeat
 * clicks. unbind undoes all of this and can run once.
 */
package com.torvetec.inside.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class CollectTitleEditActivity_ViewBinding<T extends CollectTitleEditActivity> implements Unbinder {
  protected T target;

  /**
   * view2131296436 holds btnBack and view2131296429 holds btnAdd; they are kept so unbind can
   * detach their listeners.
   */
  private View view2131296436;

  private View view2131296429;

  @UiThread
  public CollectTitleEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAdd, "method 'onViewClicked'");
    view2131296429 = view;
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
    // target is cleared at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.editText = null;

    // Detaching the listeners stops the buttons from calling into the activity once the bindings
    // are cleared.
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131296429.setOnClickListener(null);
    view2131296429 = null;

    this.target = null;
  }
}
