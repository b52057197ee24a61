/*
 * Connects an OrgSelectActivity to its layout. The constructor looks up each required view by id,
 * stores it in the matching activity field, and routes clicks on the back and clear views to
 * onViewClicked. unbind undoes all of this and may run only once.
 */
package com.torvetec.inside.activity.my.organize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class OrgSelectActivity_ViewBinding<T extends OrgSelectActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the clear view.
   */
  private View view2131296449;

  /**
   * Kept so that unbind can remove the click listener from the back view.
   */
  private View view2131296783;

  @UiThread
  public OrgSelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing from the layout or
    // belongs to a view of another type.
    target.tongXunSearch = Utils.findRequiredViewAsType(source, R.id.tongXunSearch, "field 'tongXunSearch'", EditText.class);
    target.searchListView = Utils.findRequiredViewAsType(source, R.id.searchListView, "field 'searchListView'", ListView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", TextView.class);
    target.treeParent = Utils.findRequiredViewAsType(source, R.id.rlContainer, "field 'treeParent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.coll_back, "method 'onViewClicked'");
    view2131296783 = view;
    // The debouncing listener drops clicks that come in a quick burst, so setResult and finish run
    // once per burst.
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
    // target is set to null at the end, so a second call fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tongXunSearch = null;
    target.searchListView = null;
    target.listView = null;
    target.noResult = null;
    target.treeParent = null;

    view2131296783.setOnClickListener(null);
    view2131296783 = null;
    view2131296449.setOnClickListener(null);
    view2131296449 = null;

    this.target = null;
  }
}
