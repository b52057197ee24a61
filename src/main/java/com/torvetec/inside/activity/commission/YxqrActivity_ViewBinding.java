/*
 * Wires YxqrActivity's views and clicks. It finds each required view in source, stores it in the
 * target's fields and routes btnOk, btnBack and btnDate clicks to onViewClicked. unbind clears
 * those fields and listeners, and a second call throws IllegalStateException.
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

import com.ruffian.library.RTextView;
import com.torvetec.inside.R;
import com.torvetec.inside.widget.MyRadioGroup;

public class YxqrActivity_ViewBinding<T extends YxqrActivity> implements Unbinder {
  protected T target;

  /**
   * These views are kept only so that unbind can detach their click listeners.
   */
  private View view2131296505;

  private View view2131296436;

  private View view2131296460;

  @UiThread
  public YxqrActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method if the layout lacks this
    // id.
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", RTextView.class);
    view2131296505 = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so a double tap does
    // not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", EditText.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.llDate = Utils.findRequiredViewAsType(source, R.id.llDate, "field 'llDate'", LinearLayout.class);
    target.myRadioGroup = Utils.findRequiredViewAsType(source, R.id.myRadioGroup, "field 'myRadioGroup'", MyRadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDate, "method 'onViewClicked'");
    view2131296460 = view;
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
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnOk = null;
    target.etReason = null;
    target.tvTip = null;
    target.tvDate = null;
    target.llDate = null;
    target.myRadioGroup = null;

    // Listeners are removed so the views no longer call back into the activity.
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131296460.setOnClickListener(null);
    view2131296460 = null;

    // Clearing target marks the binding as finished.
    this.target = null;
  }
}
