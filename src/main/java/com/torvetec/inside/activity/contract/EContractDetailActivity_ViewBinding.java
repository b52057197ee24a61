/*
 * Connects the contract detail activity to its layout. It fills the activity's content, reason and
 * decision-button fields, and routes the back, reject and pass clicks through debouncing listeners
 * to the activity's onViewClicked. unbind nulls the fields, detaches the three listeners and
 * throws if it is called again.
 */
package com.torvetec.inside.activity.contract;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class EContractDetailActivity_ViewBinding<T extends EContractDetailActivity> implements Unbinder {
  protected T target;

  /**
   * These fields keep the three clickable views, the back button included, so unbind can remove
   * their listeners.
   */
  private View view2131296504;

  private View view2131296507;

  private View view2131296436;

  @UiThread
  public EContractDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnNoPass, "field 'btnNoPass' and method 'onViewClicked'");
    target.btnNoPass = Utils.castView(view, R.id.btnNoPass, "field 'btnNoPass'", Button.class);
    view2131296504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPass, "field 'btnPass' and method 'onViewClicked'");
    target.btnPass = Utils.castView(view, R.id.btnPass, "field 'btnPass'", Button.class);
    view2131296507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field on the activity. It is bound only for its click.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    view2131296436 = view;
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

    target.tvContent = null;
    target.etReason = null;
    target.btnNoPass = null;
    target.btnPass = null;

    // Removing the listeners drops their captured reference to the activity.
    view2131296504.setOnClickListener(null);
    view2131296504 = null;
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;

    this.target = null;
  }
}
