/*
 * Connects EContractFragment's annotated fields to views in the inflated layout and sends clicks
 * on six views to its onViewClicked. unbind undoes this. Every clickable view is kept in its own
 * field so that unbind can remove its listener later. The constructor must run on the UI thread.
 */
package com.torvetec.inside.activity.contract;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.torvetec.inside.R;
import com.torvetec.inside.view.XListView;

public class EContractFragment_ViewBinding<T extends EContractFragment> implements Unbinder {
  /**
   * The fragment being bound; null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  private View view2131299065;

  private View view2131299072;

  private View view2131299082;

  private View view2131299078;

  private View view2131296525;

  private View view2131296449;

  @UiThread
  public EContractFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each clickable view before being stored in its own field.
    View view;
    target.rtvGuoHu = Utils.findRequiredViewAsType(source, R.id.rtvGuoHu, "field 'rtvGuoHu'", RTextView.class);
    target.tvMenDian = Utils.findRequiredViewAsType(source, R.id.tvMenDian, "field 'tvMenDian'", TextView.class);
    target.rtvState = Utils.findRequiredViewAsType(source, R.id.rtvState, "field 'rtvState'", RTextView.class);
    target.rtvPublisher = Utils.findRequiredViewAsType(source, R.id.rtvPublisher, "field 'rtvPublisher'", RTextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", XListView.class);
    target.mLoacteLine = Utils.findRequiredViewAsType(source, R.id.mLoacteLine, "field 'mLoacteLine'", LinearLayout.class);
    target.etContractNo = Utils.findRequiredViewAsType(source, R.id.etContractNo, "field 'etContractNo'", EditText.class);
    target.etHouseNo = Utils.findRequiredViewAsType(source, R.id.etHouseNo, "field 'etHouseNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", Button.class);
    view2131296525 = view;
    // A debouncing listener ignores a further click that arrives before the previous one has been
    // handled, so one tap cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlGuoHu, "method 'onViewClicked'");
    view2131299065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMenDian, "method 'onViewClicked'");
    view2131299072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlState, "method 'onViewClicked'");
    view2131299082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPublisher, "method 'onViewClicked'");
    view2131299078 = view;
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

    // Nulling the fields is what makes the fragment's listView null checks stop late server
    // replies.
    target.rtvGuoHu = null;
    target.tvMenDian = null;
    target.rtvState = null;
    target.rtvPublisher = null;
    target.listView = null;
    target.mLoacteLine = null;
    target.etContractNo = null;
    target.etHouseNo = null;
    target.btnSearch = null;

    // Clearing each listener stops the views from holding the fragment through the click
    // callbacks.
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
    view2131299065.setOnClickListener(null);
    view2131299065 = null;
    view2131299072.setOnClickListener(null);
    view2131299072 = null;
    view2131299082.setOnClickListener(null);
    view2131299082 = null;
    view2131299078.setOnClickListener(null);
    view2131299078 = null;
    view2131296449.setOnClickListener(null);
    view2131296449 = null;

    this.target = null;
  }
}
