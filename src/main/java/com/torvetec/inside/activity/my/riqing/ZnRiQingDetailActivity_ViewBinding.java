package com.torvetec.inside.activity.my.riqing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

/**
 * Binds ZnRiQingDetailActivity's views by id and sends taps on back, the approval and comment
 * tabs and the two action buttons to onViewClicked; unbind() undoes all of it and may run only
 * once.
 */
public class ZnRiQingDetailActivity_ViewBinding<T extends ZnRiQingDetailActivity> implements Unbinder {
  protected T target;

  private View viewBtnBack;

  private View viewBtnSp;

  private View viewBtnDp;

  private View viewBtnAdd;

  private View viewBtnAddDp;

  @UiThread
  public ZnRiQingDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.tvShenpi = Utils.findRequiredViewAsType(source, R.id.tvShenpi, "field 'tvShenpi'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btnSp, "field 'btnSp' and method 'onViewClicked'");
    target.btnSp = Utils.castView(view, R.id.btnSp, "field 'btnSp'", TextView.class);
    viewBtnSp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDp, "field 'btnDp' and method 'onViewClicked'");
    target.btnDp = Utils.castView(view, R.id.btnDp, "field 'btnDp'", TextView.class);
    viewBtnDp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", TextView.class);
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddDp, "field 'btnAddDp' and method 'onViewClicked'");
    target.btnAddDp = Utils.castView(view, R.id.btnAddDp, "field 'btnAddDp'", TextView.class);
    viewBtnAddDp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    viewBtnBack = view;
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

    target.radioGroup = null;
    target.tvShenpi = null;
    target.listView = null;
    target.btnSp = null;
    target.btnDp = null;
    target.btnAdd = null;
    target.btnAddDp = null;

    viewBtnSp.setOnClickListener(null);
    viewBtnSp = null;
    viewBtnDp.setOnClickListener(null);
    viewBtnDp = null;
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
    viewBtnAddDp.setOnClickListener(null);
    viewBtnAddDp = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;

    this.target = null;
  }
}
