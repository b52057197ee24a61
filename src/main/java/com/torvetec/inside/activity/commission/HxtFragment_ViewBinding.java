/*
 * Connects HxtFragment's fields to views in its inflated layout and routes clicks on nine views to
 * HxtFragment.onViewClicked. The constructor looks up each view by id, casts it into the matching
 * field and attaches a DebouncingOnClickListener. Each clickable view is also kept in a private
 * field so unbind can detach its listener later. unbind clears the fragment's ten view fields,
 * removes those listeners and drops the target, and any later call throws IllegalStateException.
 */
package com.torvetec.inside.activity.commission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

/**
 * The type bound lets the same binding serve HxtFragment and any subclass of it.
 */
public class HxtFragment_ViewBinding<T extends HxtFragment> implements Unbinder {
  protected T target;

  /**
   * Each of the nine view fields from here down holds one view that received a click listener, so
   * that unbind can remove it.
   */
  private View view2131296499;

  private View view2131296509;

  private View view2131296534;

  private View view2131297467;

  private View view2131296526;

  private View view2131296527;

  private View view2131296550;

  private View view2131296522;

  private View view2131296481;

  @UiThread
  public HxtFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnMessage, "field 'btnMessage' and method 'onViewClicked'");
    target.btnMessage = Utils.castView(view, R.id.btnMessage, "field 'btnMessage'", ImageButton.class);
    view2131296499 = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // double tap reaches onViewClicked once.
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
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onViewClicked'");
    target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
    view2131297467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSelect, "field 'btnSelect' and method 'onViewClicked'");
    target.btnSelect = Utils.castView(view, R.id.btnSelect, "field 'btnSelect'", Button.class);
    view2131296526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSelect2, "field 'btnSelect2' and method 'onViewClicked'");
    target.btnSelect2 = Utils.castView(view, R.id.btnSelect2, "field 'btnSelect2'", Button.class);
    view2131296527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUpload, "field 'btnUpload' and method 'onViewClicked'");
    target.btnUpload = Utils.castView(view, R.id.btnUpload, "field 'btnUpload'", Button.class);
    view2131296550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnRule and btnHistory have no fragment field, so only their views are kept and their
    // listeners attached.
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
    // A second call lands here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUserName = null;
    target.btnMessage = null;
    target.btnPhone = null;
    target.btnSms = null;
    target.tvRatio = null;
    target.tvTip = null;
    target.imageView = null;
    target.btnSelect = null;
    target.btnSelect2 = null;
    target.btnUpload = null;

    // Removing the listener stops the view from keeping the fragment reachable through the
    // listener's target reference.
    view2131296499.setOnClickListener(null);
    view2131296499 = null;
    view2131296509.setOnClickListener(null);
    view2131296509 = null;
    view2131296534.setOnClickListener(null);
    view2131296534 = null;
    view2131297467.setOnClickListener(null);
    view2131297467 = null;
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
    view2131296527.setOnClickListener(null);
    view2131296527 = null;
    view2131296550.setOnClickListener(null);
    view2131296550 = null;
    view2131296522.setOnClickListener(null);
    view2131296522 = null;
    view2131296481.setOnClickListener(null);
    view2131296481 = null;

    // Cleared last so the checks above can still reach the fragment, and so any repeated call
    // throws.
    this.target = null;
  }
}
