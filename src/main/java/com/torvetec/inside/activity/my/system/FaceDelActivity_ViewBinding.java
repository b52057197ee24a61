/*
 * Fills FaceDelActivity's search box, list and no-result fields from the layout, and routes
 * back-button clicks to onViewClicked through DebouncingOnClickListener. unbind clears those
 * fields and the listener, and it throws if the bindings are already cleared.
 */
package com.torvetec.inside.activity.my.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class FaceDelActivity_ViewBinding<T extends FaceDelActivity> implements Unbinder {
  protected T target;

  /**
   * The coll_back view, kept so that unbind can detach its listener.
   */
  private View view2131296783;

  @UiThread
  public FaceDelActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view is not of the named type.
    target.tongXunSearch = Utils.findRequiredViewAsType(source, R.id.tongXunSearch, "field 'tongXunSearch'", EditText.class);
    target.searchListView = Utils.findRequiredViewAsType(source, R.id.searchListView, "field 'searchListView'", ListView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.coll_back, "method 'onViewClicked'");
    view2131296783 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tongXunSearch = null;
    target.searchListView = null;
    target.noResult = null;

    // Removing the listener drops the listener's reference to the activity, and nulling the field
    // drops the view.
    view2131296783.setOnClickListener(null);
    view2131296783 = null;

    this.target = null;
  }
}
