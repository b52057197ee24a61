package com.torvetec.inside.activity.contract;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.torvetec.inside.R;
import com.torvetec.inside.view.XListView;

public class ContractFragment_ViewBinding<T extends ContractFragment> implements Unbinder {
  protected T target;

  private View view2131296525;

  private View view2131299072;

  private View view2131299078;

  private View view2131296891;

  private View view2131298442;

  private View view2131299065;

  private View view2131299082;

  private View view2131296449;

  @UiThread
  public ContractFragment_ViewBinding(final T target, View source) {
    this.target = target;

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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMenDian, "field 'rlMenDian' and method 'onViewClicked'");
    target.rlMenDian = Utils.castView(view, R.id.rlMenDian, "field 'rlMenDian'", RelativeLayout.class);
    view2131299072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPublisher, "field 'rlPublisher' and method 'onViewClicked'");
    target.rlPublisher = Utils.castView(view, R.id.rlPublisher, "field 'rlPublisher'", RelativeLayout.class);
    view2131299078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deptTv, "field 'deptTv' and method 'onViewClicked'");
    target.deptTv = Utils.castView(view, R.id.deptTv, "field 'deptTv'", TextView.class);
    view2131296891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personTv, "field 'personTv' and method 'onViewClicked'");
    target.personTv = Utils.castView(view, R.id.personTv, "field 'personTv'", TextView.class);
    view2131298442 = view;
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
    view = Utils.findRequiredView(source, R.id.rlState, "method 'onViewClicked'");
    view2131299082 = view;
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

    target.rtvGuoHu = null;
    target.tvMenDian = null;
    target.rtvState = null;
    target.rtvPublisher = null;
    target.listView = null;
    target.mLoacteLine = null;
    target.etContractNo = null;
    target.etHouseNo = null;
    target.btnSearch = null;
    target.rlMenDian = null;
    target.rlPublisher = null;
    target.deptTv = null;
    target.personTv = null;

    view2131296525.setOnClickListener(null);
    view2131296525 = null;
    view2131299072.setOnClickListener(null);
    view2131299072 = null;
    view2131299078.setOnClickListener(null);
    view2131299078 = null;
    view2131296891.setOnClickListener(null);
    view2131296891 = null;
    view2131298442.setOnClickListener(null);
    view2131298442 = null;
    view2131299065.setOnClickListener(null);
    view2131299065 = null;
    view2131299082.setOnClickListener(null);
    view2131299082 = null;
    view2131296449.setOnClickListener(null);
    view2131296449 = null;

    this.target = null;
  }
}
