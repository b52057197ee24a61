/*
 * Connects PublishFangTXActivity's annotated fields and click handler to its layout. The
 * constructor looks up each view by id, casts it to the declared type and stores it on the target.
 * It also routes clicks on btnPublish and btnBack to onViewClicked. unbind reverses all of this
 * and may run only once.
 */
package com.torvetec.inside.activity.onekeypublish.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;
import com.torvetec.inside.component.SelectTextView;

public class PublishFangTXActivity_ViewBinding<T extends PublishFangTXActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which marks the binding as
   * cleared.
   */
  protected T target;

  /**
   * Kept so unbind can detach the click listener; btnBack has no field on the target, so viewBack
   * is its only reference here.
   */
  private View viewPublish;

  private View viewBack;

  @UiThread
  public PublishFangTXActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.etMaiDian = Utils.findRequiredViewAsType(source, R.id.etMaiDian, "field 'etMaiDian'", EditText.class);
    target.etYjbl = Utils.findRequiredViewAsType(source, R.id.etYjbl, "field 'etYjbl'", EditText.class);
    target.btnPublishType = Utils.findRequiredViewAsType(source, R.id.btnPublishType, "field 'btnPublishType'", SelectTextView.class);
    target.btnCqnx = Utils.findRequiredViewAsType(source, R.id.btnCqnx, "field 'btnCqnx'", SelectTextView.class);
    target.btnCqxz = Utils.findRequiredViewAsType(source, R.id.btnCqxz, "field 'btnCqxz'", SelectTextView.class);
    // btnPublish is both a field and a click source, so it is looked up once, cast for the field,
    // and kept for its listener. The description string is used in the error thrown when the view
    // is missing.
    view = Utils.findRequiredView(source, R.id.btnPublish, "field 'btnPublish' and method 'onViewClicked'");
    target.btnPublish = Utils.castView(view, R.id.btnPublish, "field 'btnPublish'", Button.class);
    viewPublish = view;
    // DebouncingOnClickListener ignores clicks that follow another in quick succession, which
    // keeps a double tap from starting two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.btnJzxs = Utils.findRequiredViewAsType(source, R.id.btnJzxs, "field 'btnJzxs'", SelectTextView.class);
    target.btnSplx = Utils.findRequiredViewAsType(source, R.id.btnSplx, "field 'btnSplx'", SelectTextView.class);
    target.btnXzljb = Utils.findRequiredViewAsType(source, R.id.btnXzljb, "field 'btnXzljb'", SelectTextView.class);
    target.etWyf = Utils.findRequiredViewAsType(source, R.id.etWyf, "field 'etWyf'", EditText.class);
    target.llWyf = Utils.findRequiredViewAsType(source, R.id.llWyf, "field 'llWyf'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails loudly instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.etTitle = null;
    target.etMaiDian = null;
    target.etYjbl = null;
    target.btnPublishType = null;
    target.btnCqnx = null;
    target.btnCqxz = null;
    target.btnPublish = null;
    target.btnJzxs = null;
    target.btnSplx = null;
    target.btnXzljb = null;
    target.etWyf = null;
    target.llWyf = null;

    // Removing the listeners drops the anonymous classes that still reference target.
    viewPublish.setOnClickListener(null);
    viewPublish = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
