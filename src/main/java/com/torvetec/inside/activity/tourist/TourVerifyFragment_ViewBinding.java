/*
 * Connects TourVerifyFragment to its layout. The constructor looks up six required views by id
 * into the target's fields and sets debounced click listeners on btnSearch and btnClear, both
 * calling onViewClicked. unbind undoes this once, clearing the fields and listeners; a second call
 * throws IllegalStateException because target is already null.
 */
package com.torvetec.inside.activity.tourist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;
import com.torvetec.inside.component.SelectTextView;
import com.torvetec.inside.view.XListView;

public class TourVerifyFragment_ViewBinding<T extends TourVerifyFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the search button so unbind can remove the listener set on it.
   */
  private View view2131296525;

  private View view2131296449;

  @UiThread
  public TourVerifyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", SelectTextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", XListView.class);
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onViewClicked'");
    view2131296525 = view;
    // The clicked view is passed on, so onViewClicked can tell the two buttons apart by id.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields is what the fragment's null checks on listView rely on after its view
    // is destroyed.
    target.rb1 = null;
    target.rb2 = null;
    target.radioGroup = null;
    target.editSearch = null;
    target.tvStatus = null;
    target.listView = null;

    view2131296525.setOnClickListener(null);
    view2131296525 = null;
    view2131296449.setOnClickListener(null);
    view2131296449 = null;

    this.target = null;
  }
}
