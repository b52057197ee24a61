/*
 * Connects PhoneFeeBuyActivity to its layout: the constructor looks up each required view in
 * source, assigns it to the matching activity field, and attaches click listeners to btnBack,
 * btnOk, btnPay and tv_protocol that forward to onViewClicked. Each clickable view is kept in its
 * own field so that unbind can detach its listener later. unbind is one-shot; it clears the
 * activity's fields and listeners and rejects a second call.
 */
package com.torvetec.inside.activity.my.system.callcharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;
import com.torvetec.inside.view.XListView;

public class PhoneFeeBuyActivity_ViewBinding<T extends PhoneFeeBuyActivity> implements Unbinder {
  /**
   * The bound activity; unbind clears it to null, and the null check in unbind relies on that to
   * detect a repeated call.
   */
  protected T target;

  /**
   * Holds the btnBack view so its listener can be removed in unbind; the next three fields do the
   * same for btnOk, btnPay and tv_protocol.
   */
  private View view2131296436;

  private View view2131296505;

  private View view2131296508;

  private View view2131300182;

  @UiThread
  public PhoneFeeBuyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from source or has the wrong type, and
    // the description string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvOrderInfo = Utils.findRequiredViewAsType(source, R.id.tvOrderInfo, "field 'tvOrderInfo'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tvOrderAmount, "field 'tvOrderAmount'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", XListView.class);
    target.viewOrder = Utils.findRequiredViewAsType(source, R.id.viewOrder, "field 'viewOrder'", ConstraintLayout.class);
    target.viewPay = Utils.findRequiredViewAsType(source, R.id.viewPay, "field 'viewPay'", ConstraintLayout.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view2131296436 = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    // ButterKnife's debouncing listener suppresses repeated clicks in quick succession, so a fast
    // double tap on a button such as btnOk triggers one order request.
    view2131296436.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131296505 = Utils.findRequiredView(source, R.id.btnOk, "method 'onViewClicked'");
    view2131296505.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131296508 = Utils.findRequiredView(source, R.id.btnPay, "method 'onViewClicked'");
    view2131296508.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131300182 = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    view2131300182.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second call to unbind throws here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvOrderInfo = null;
    target.tvOrderAmount = null;
    target.listView = null;
    target.viewOrder = null;
    target.viewPay = null;
    target.checkbox = null;

    // Removing each listener before dropping the view reference stops a later click from reaching
    // an activity whose fields are already null.
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
    view2131296508.setOnClickListener(null);
    view2131296508 = null;
    view2131300182.setOnClickListener(null);
    view2131300182 = null;
  }
}
