/*
 * Wires a YxqrFragment's views to its fields and click handling, looking each view up by id in the
 * source view given to the constructor. The constructor stores the found views on the target and
 * gives seven clickable views a debounced listener that forwards every click to
 * target.onViewClicked. The binding keeps its own reference to each clickable view so that unbind
 * can later detach the listeners. Calling unbind clears the target's fields, detaches the
 * listeners and drops the target, and a second call throws.
 */
package com.torvetec.inside.activity.commission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.torvetec.inside.R;
import com.torvetec.inside.view.XListView;
import com.torvetec.inside.widget.MyRadioGroup;

public class YxqrFragment_ViewBinding<T extends YxqrFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so null here means the bindings are already
   * cleared.
   */
  protected T target;

  /**
   * This and the six View fields after it hold the clicked views only so unbind can remove their
   * listeners; btnRule, btnDate and btnHistory have no matching field on the target.
   */
  private View btnMessage;

  private View btnPhone;

  private View btnSms;

  private View btnOk;

  private View btnRule;

  private View btnDate;

  private View btnHistory;

  @UiThread
  public YxqrFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field if the id is missing from the
    // layout or the view has another type.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", XListView.class);
    // The description names both the field and the click method, so a missing view is reported for
    // both uses.
    view = Utils.findRequiredView(source, R.id.btnMessage, "field 'btnMessage' and method 'onViewClicked'");
    target.btnMessage = Utils.castView(view, R.id.btnMessage, "field 'btnMessage'", ImageButton.class);
    btnMessage = view;
    // The debouncing listener drops quick repeat clicks, so one tap reaches onViewClicked once;
    // the view is passed on so the target can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPhone, "field 'btnPhone' and method 'onViewClicked'");
    target.btnPhone = Utils.castView(view, R.id.btnPhone, "field 'btnPhone'", ImageButton.class);
    btnPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSms, "field 'btnSms' and method 'onViewClicked'");
    target.btnSms = Utils.castView(view, R.id.btnSms, "field 'btnSms'", ImageButton.class);
    btnSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRatio = Utils.findRequiredViewAsType(source, R.id.tvRatio, "field 'tvRatio'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", RTextView.class);
    btnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", EditText.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.llDate = Utils.findRequiredViewAsType(source, R.id.llDate, "field 'llDate'", LinearLayout.class);
    target.myRadioGroup = Utils.findRequiredViewAsType(source, R.id.myRadioGroup, "field 'myRadioGroup'", MyRadioGroup.class);
    // These last three views only get a click listener; nothing is stored on the target for them.
    view = Utils.findRequiredView(source, R.id.btnRule, "method 'onViewClicked'");
    btnRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDate, "method 'onViewClicked'");
    btnDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHistory, "method 'onViewClicked'");
    btnHistory = view;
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
    // Guards against a double unbind, which would otherwise fail on the already nulled listener
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUserName = null;
    target.listView = null;
    target.btnMessage = null;
    target.btnPhone = null;
    target.btnSms = null;
    target.tvRatio = null;
    target.btnOk = null;
    target.etReason = null;
    target.tvTip = null;
    target.tvDate = null;
    target.llDate = null;
    target.myRadioGroup = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the views no
    // longer keep it reachable.
    btnMessage.setOnClickListener(null);
    btnMessage = null;
    btnPhone.setOnClickListener(null);
    btnPhone = null;
    btnSms.setOnClickListener(null);
    btnSms = null;
    btnOk.setOnClickListener(null);
    btnOk = null;
    btnRule.setOnClickListener(null);
    btnRule = null;
    btnDate.setOnClickListener(null);
    btnDate = null;
    btnHistory.setOnClickListener(null);
    btnHistory = null;

    // Cleared last so the guard above catches any later call.
    this.target = null;
  }
}
