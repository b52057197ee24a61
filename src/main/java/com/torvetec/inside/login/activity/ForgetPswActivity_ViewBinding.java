/*
 * Connects ForgetPswActivity to its layout. It fills the phone, code and password fields and casts
 * btnCode to a TextView so the activity can change its text and clickability. Clicks on btnCode,
 * btnBack and btnOk go to onViewClicked through debouncing listeners. unbind clears every field
 * and listener and throws IllegalStateException if it is called a second time.
 */
package com.torvetec.inside.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class ForgetPswActivity_ViewBinding<T extends ForgetPswActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener from btnCode.
   */
  private View view2131296452;

  private View view2131296436;

  private View view2131296505;

  @UiThread
  public ForgetPswActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    // btnCode is both a field and a click source. It is looked up once as a plain View and then
    // cast, and that same View is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btnCode, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = Utils.castView(view, R.id.btnCode, "field 'btnCode'", TextView.class);
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPassword = null;
    target.etPhone = null;
    target.etCode = null;
    target.btnCode = null;

    // The listeners are removed before the references are dropped, so the views stop calling back
    // into the activity.
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131296505.setOnClickListener(null);
    view2131296505 = null;

    this.target = null;
  }
}
