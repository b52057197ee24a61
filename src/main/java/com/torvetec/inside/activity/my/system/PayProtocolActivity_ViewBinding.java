/*
 * Connects PayProtocolActivity to its layout through ButterKnife. The constructor looks up tvTitle
 * and editText in the source view and puts debouncing click listeners on the back and save views;
 * both forward to onViewClicked. The two view fields keep those clickable views so unbind can
 * detach their listeners. unbind then nulls the activity's fields and its own target, and a second
 * call throws IllegalStateException.
 */
package com.torvetec.inside.activity.my.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class PayProtocolActivity_ViewBinding<T extends PayProtocolActivity> implements Unbinder {
  protected T target;

  private View view2131296436;

  private View view2131299996;

  @UiThread
  public PayProtocolActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field if the layout lacks the id or
    // the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onViewClicked'");
    view2131299996 = view;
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

    target.tvTitle = null;
    target.editText = null;

    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131299996.setOnClickListener(null);
    view2131299996 = null;

    this.target = null;
  }
}
