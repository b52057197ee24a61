/*
 * Binds RemarkFragment's views after its layout is inflated and routes clicks on seven views to
 * onViewClicked. The constructor looks up each view by id, stores it in the fragment's field where
 * one exists, and attaches a DebouncingOnClickListener, which drops repeated clicks arriving in
 * quick succession. unbind reverses this: it nulls the fragment fields, removes every listener,
 * and can run only once.
 */
package com.torvetec.inside.activity.commission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

/**
 * target is set once in the constructor; unbind nulls it so that a second unbind fails.
 */
public class RemarkFragment_ViewBinding<T extends RemarkFragment> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is also kept here so unbind can remove its listener, including btnRule,
   * btnHistory and btnTag, which have no field in the fragment.
   */
  private View view2131296499;

  private View view2131296509;

  private View view2131296534;

  private View view2131300337;

  private View view2131296522;

  private View view2131296481;

  private View view2131296543;

  @UiThread
  public RemarkFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout, naming the field in its
    // message.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnMessage, "field 'btnMessage' and method 'onViewClicked'");
    target.btnMessage = Utils.castView(view, R.id.btnMessage, "field 'btnMessage'", ImageButton.class);
    view2131296499 = view;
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
    target.tvRatio = Utils.findRequiredViewAsType(source, R.id.tvRatio, "field 'tvRatio'", TextView.class);
    view = Utils.findRequiredView(source, R.id.uploadSubmit, "field 'uploadSubmit' and method 'onViewClicked'");
    target.uploadSubmit = Utils.castView(view, R.id.uploadSubmit, "field 'uploadSubmit'", Button.class);
    view2131300337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    // btnRule is looked up only for its click listener, so no fragment field is assigned.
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
    view = Utils.findRequiredView(source, R.id.btnTag, "method 'onViewClicked'");
    view2131296543 = view;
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
    // Guards against a second unbind, since the fields below have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUserName = null;
    target.btnMessage = null;
    target.btnPhone = null;
    target.btnSms = null;
    target.tvRatio = null;
    target.uploadSubmit = null;
    target.tvTip = null;
    target.etRemark = null;

    // Removing each listener drops its reference to the fragment, so detached views no longer keep
    // it reachable.
    view2131296499.setOnClickListener(null);
    view2131296499 = null;
    view2131296509.setOnClickListener(null);
    view2131296509 = null;
    view2131296534.setOnClickListener(null);
    view2131296534 = null;
    view2131300337.setOnClickListener(null);
    view2131300337 = null;
    view2131296522.setOnClickListener(null);
    view2131296522 = null;
    view2131296481.setOnClickListener(null);
    view2131296481 = null;
    view2131296543.setOnClickListener(null);
    view2131296543 = null;

    this.target = null;
  }
}
