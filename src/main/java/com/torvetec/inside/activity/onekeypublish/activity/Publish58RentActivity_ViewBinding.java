/*
 * Connects Publish58RentActivity to its layout. The constructor stores each required view in the
 * matching field of target, and gives btnPublish, btnBack and btnSelectDate a debouncing listener
 * that forwards to target.onViewClicked. Those three views are kept so unbind can detach the
 * listeners. unbind clears all of this and throws if called again.
 */
package com.torvetec.inside.activity.onekeypublish.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;
import com.torvetec.inside.component.SelectTextView;

public class Publish58RentActivity_ViewBinding<T extends Publish58RentActivity> implements Unbinder {
  /**
   * Non-null until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  private View btnPublishClickView;

  private View btnBackClickView;

  /**
   * Held only so unbind can remove its listener; the same holds for the other two click fields.
   */
  private View btnSelectDateClickView;

  @UiThread
  public Publish58RentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.checkBox58 = Utils.findRequiredViewAsType(source, R.id.checkBox58, "field 'checkBox58'", CheckBox.class);
    target.checkBoxAnjuke = Utils.findRequiredViewAsType(source, R.id.checkBoxAnjuke, "field 'checkBoxAnjuke'", CheckBox.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.btnSelectCompany = Utils.findRequiredViewAsType(source, R.id.btnSelectCompany, "field 'btnSelectCompany'", SelectTextView.class);
    target.etLpName = Utils.findRequiredViewAsType(source, R.id.etLpName, "field 'etLpName'", EditText.class);
    target.etInfo = Utils.findRequiredViewAsType(source, R.id.etInfo, "field 'etInfo'", EditText.class);
    // tvDate must exist in the layout, because the date picker callback and publish both read or
    // write it.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    // btnPublish is found untyped, cast for its field, and then reused as the click view, so one
    // lookup serves both.
    view = Utils.findRequiredView(source, R.id.btnPublish, "field 'btnPublish' and method 'onViewClicked'");
    target.btnPublish = Utils.castView(view, R.id.btnPublish, "field 'btnPublish'", Button.class);
    btnPublishClickView = view;
    // A second tap arriving before the first finishes dispatching is ignored, so a double tap on
    // publish calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFabu = Utils.findRequiredViewAsType(source, R.id.llFabu, "field 'llFabu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    btnBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnSelectDate gets no field, only a listener; onViewClicked picks it out by id to open the
    // date picker.
    view = Utils.findRequiredView(source, R.id.btnSelectDate, "method 'onViewClicked'");
    btnSelectDateClickView = view;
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
    // Stops a second unbind from reaching click views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox58 = null;
    target.checkBoxAnjuke = null;
    target.etTitle = null;
    target.btnSelectCompany = null;
    target.etLpName = null;
    target.etInfo = null;
    target.tvDate = null;
    target.btnPublish = null;
    target.llFabu = null;

    // Listeners are detached before the references are dropped so these views stop calling into
    // the old target.
    btnPublishClickView.setOnClickListener(null);
    btnPublishClickView = null;
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    btnSelectDateClickView.setOnClickListener(null);
    btnSelectDateClickView = null;
  }
}
