/*
 * Connects AgentSearchActivity to its layout. The constructor finds the input, list and refresh
 * views and stores them in the activity's fields, then routes clicks on the back and clear buttons
 * to onViewClicked through DebouncingOnClickListener. unbind reverses this by clearing the fields
 * and detaching both listeners, and it can succeed only once.
 */
package com.torvetec.inside.activity.my.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvetec.inside.R;

public class AgentSearchActivity_ViewBinding<T extends AgentSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the coll_back view so that unbind can remove its listener.
   */
  private View view2131296783;

  /**
   * Holds the btnClear view for the same reason.
   */
  private View view2131296449;

  @UiThread
  public AgentSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view is of another type; the quoted
    // field name is used in its error text.
    target.txtInput = Utils.findRequiredViewAsType(source, R.id.txtInput, "field 'txtInput'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.coll_back, "method 'onViewClicked'");
    view2131296783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClear, "method 'onViewClicked'");
    view2131296449 = view;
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
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtInput = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    view2131296783.setOnClickListener(null);
    view2131296783 = null;
    view2131296449.setOnClickListener(null);
    view2131296449 = null;

    this.target = null;
  }
}
