/*
 * Connects WhfyFragment's annotated fields and its click method to the views of an inflated
 * layout, and later undoes that. The constructor looks up each view by id in source, casts it and
 * stores it in the target's field. Six views get a debouncing click listener that forwards to
 * onViewClicked. The fragment creates the binding with ButterKnife.bind in onCreateView and
 * releases it through unbind in onDetach. A second unbind throws.
 */
package com.torvetec.inside.activity.commission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.torvetec.inside.R;
import com.torvetec.inside.component.SelectTextView;
import com.torvetec.inside.view.XListView;

public class WhfyFragment_ViewBinding<T extends WhfyFragment> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each of these keeps a view that has a click listener, so unbind can remove it. btnRule and
   * btnHistory are stored only here, not in target fields.
   */
  private View view2131296522;

  private View view2131296499;

  private View view2131296509;

  private View view2131296534;

  private View view2131296505;

  private View view2131296481;

  @UiThread
  public WhfyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookup throws if the id is missing from the layout. The quoted text names the
    // field in that error.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    // The same view becomes both the btnMessage field and a click source, so the error text names
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.btnMessage, "field 'btnMessage' and method 'onViewClicked'");
    target.btnMessage = Utils.castView(view, R.id.btnMessage, "field 'btnMessage'", ImageButton.class);
    view2131296499 = view;
    // The debouncing listener filters out repeated rapid clicks before calling onViewClicked with
    // the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPhone, "field 'btnPhone' and method 'onViewClicked'");
    target.btnPhone = Utils.castView(view, R.id.btnPhone, "field 'btnPhone'", ImageButton.class);
    view2131296509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSms, "field 'btnSms' and method 'onViewClicked'");
    target.btnSms = Utils.castView(view, R.id.btnSms, "field 'btnSms'", ImageButton.class);
    view2131296534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", RTextView.class);
    view2131296505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.tvRatio = Utils.findRequiredViewAsType(source, R.id.tvRatio, "field 'tvRatio'", TextView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", EditText.class);
    target.btnSelect = Utils.findRequiredViewAsType(source, R.id.btnSelect, "field 'btnSelect'", SelectTextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", XListView.class);
    // btnRule only needs a click handler, so no target field is set.
    view = Utils.findRequiredView(source, R.id.btnRule, "method 'onViewClicked'");
    view2131296522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHistory, "method 'onViewClicked'");
    view2131296481 = view;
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
    // Calling unbind twice fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the fragment from holding views after unbind.
    target.tvUserName = null;
    target.btnMessage = null;
    target.btnPhone = null;
    target.btnSms = null;
    target.btnOk = null;
    target.tvTip = null;
    target.tvRatio = null;
    target.etReason = null;
    target.btnSelect = null;
    target.listView = null;

    // Removing the listeners stops the views from keeping a reference to the fragment through the
    // forwarding listener.
    view2131296499.setOnClickListener(null);
    view2131296499 = null;
    view2131296509.setOnClickListener(null);
    view2131296509 = null;
    view2131296534.setOnClickListener(null);
    view2131296534 = null;
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
    view2131296522.setOnClickListener(null);
    view2131296522 = null;
    view2131296481.setOnClickListener(null);
    view2131296481 = null;

    this.target = null;
  }
}
