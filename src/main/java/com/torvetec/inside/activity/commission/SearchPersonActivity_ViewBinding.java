/*
 * Connects SearchPersonActivity's layout views to its fields and sends clicks on the department
 * selector, person selector, back button and OK button to onViewClicked through debouncing
 * listeners. The constructor needs every listed view to be present in source. unbind reverses the
 * wiring and can succeed only once.
 */
package com.torvetec.inside.activity.commission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class SearchPersonActivity_ViewBinding<T extends SearchPersonActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept in a field so that unbind can detach its listener later.
   */
  private View view2131296890;

  private View view2131298441;

  private View view2131296436;

  private View view2131296505;

  @UiThread
  public SearchPersonActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field or method, for the error raised when a required view
    // is missing from source.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    // deptSpinner is both a field and a click target, so it is fetched as a plain View, cast for
    // the field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.deptSpinner, "field 'deptSpinner' and method 'onViewClicked'");
    target.deptSpinner = Utils.castView(view, R.id.deptSpinner, "field 'deptSpinner'", TextView.class);
    view2131296890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personSpinner, "field 'personSpinner' and method 'onViewClicked'");
    target.personSpinner = Utils.castView(view, R.id.personSpinner, "field 'personSpinner'", TextView.class);
    view2131298441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    // btnBack and btnOk have no field, so only their listeners are attached.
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
    // target is set to null at the end of this method, so a second unbind reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llContent = null;
    target.tvTips = null;
    target.deptSpinner = null;
    target.personSpinner = null;
    target.tvName = null;
    target.editText = null;

    // Clearing each listener drops its reference to target, the activity.
    view2131296890.setOnClickListener(null);
    view2131296890 = null;
    view2131298441.setOnClickListener(null);
    view2131298441 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131296505.setOnClickListener(null);
    view2131296505 = null;

    this.target = null;
  }
}
