/*
 * Connects HouseFllowActivity's fields to views in the given source tree and routes clicks on the
 * four buttons to its onViewClicked. The constructor fills eight view fields and registers one
 * listener per button, keeping each button in its own field. unbind reverses this, and it must be
 * called only once.
 */
package com.torvetec.inside.activity.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class HouseFllowActivity_ViewBinding<T extends HouseFllowActivity> implements Unbinder {
  protected T target;

  /**
   * Each button is kept here so unbind can remove its listener; these buttons are not assigned to
   * fields on the activity.
   */
  private View view2131296436;

  private View view2131296551;

  private View view2131296460;

  private View view2131296505;

  @UiThread
  public HouseFllowActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looks up a view that must exist and be of the given class; the quoted text names the field
    // in the error raised when it is missing.
    target.cbPublic = Utils.findRequiredViewAsType(source, R.id.cbPublic, "field 'cbPublic'", CheckBox.class);
    target.etContext = Utils.findRequiredViewAsType(source, R.id.etContext, "field 'etContext'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etPhoneMark = Utils.findRequiredViewAsType(source, R.id.etPhoneMark, "field 'etPhoneMark'", EditText.class);
    target.forbidCb = Utils.findRequiredViewAsType(source, R.id.forbidCb, "field 'forbidCb'", CheckBox.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.llJinBo = Utils.findRequiredViewAsType(source, R.id.llJinBo, "field 'llJinBo'", LinearLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    // Back, common words, date and Ok all share one onViewClicked, which tells them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    view2131296436 = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted reset runs, so a quick
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUsuallyWords, "method 'onViewClicked'");
    view2131296551 = view;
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
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onViewClicked'");
    view2131296505 = view;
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
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cbPublic = null;
    target.etContext = null;
    target.etPhone = null;
    target.etPhoneMark = null;
    target.forbidCb = null;
    target.tvDate = null;
    target.llJinBo = null;
    target.tvTips = null;

    // Listeners are detached before the references are dropped, so the buttons no longer hold the
    // activity through their callbacks.
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131296551.setOnClickListener(null);
    view2131296551 = null;
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
    view2131296505.setOnClickListener(null);
    view2131296505 = null;

    this.target = null;
  }
}
