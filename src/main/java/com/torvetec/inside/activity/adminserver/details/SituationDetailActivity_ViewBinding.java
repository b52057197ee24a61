/*
 * Connects a SituationDetailActivity to its layout. The constructor looks up each required view by
 * id and stores it in the matching field of the target. It also routes clicks on the back, pass
 * and reject buttons to the target's onViewClicked. The three button views are kept so unbind can
 * detach their listeners. unbind then clears every field and the target itself, so an instance can
 * be unbound only once.
 */
package com.torvetec.inside.activity.adminserver.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class SituationDetailActivity_ViewBinding<T extends SituationDetailActivity> implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * The back, pass and reject button views are held only so unbind can remove their click
   * listeners.
   */
  private View view2131296436;

  private View view2131296507;

  private View view2131296504;

  /**
   * Must run on the UI thread. The description strings name the field or method in the error
   * raised when a required view is missing or has the wrong type.
   */
  @UiThread
  public SituationDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvLcType = Utils.findRequiredViewAsType(source, R.id.tvLcType, "field 'tvLcType'", TextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tvDateTime, "field 'tvDateTime'", TextView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", EditText.class);
    target.tvHtType = Utils.findRequiredViewAsType(source, R.id.tvHtType, "field 'tvHtType'", TextView.class);
    target.tvHtNo = Utils.findRequiredViewAsType(source, R.id.tvHtNo, "field 'tvHtNo'", TextView.class);
    target.tvQkType = Utils.findRequiredViewAsType(source, R.id.tvQkType, "field 'tvQkType'", TextView.class);
    target.tvJiaZk = Utils.findRequiredViewAsType(source, R.id.tvJiaZk, "field 'tvJiaZk'", TextView.class);
    target.tvYiZk = Utils.findRequiredViewAsType(source, R.id.tvYiZk, "field 'tvYiZk'", TextView.class);
    target.tvSituation = Utils.findRequiredViewAsType(source, R.id.tvSituation, "field 'tvSituation'", TextView.class);
    target.llZk = Utils.findRequiredViewAsType(source, R.id.llZk, "field 'llZk'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    view2131296436 = view;
    // Wrapping the callback in DebouncingOnClickListener suppresses rapid repeat clicks, so one
    // quick double tap does not trigger two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view along so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPass, "method 'onViewClicked'");
    view2131296507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNoPass, "method 'onViewClicked'");
    view2131296504 = view;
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
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUserName = null;
    target.tvLcType = null;
    target.tvDateTime = null;
    target.etReason = null;
    target.tvHtType = null;
    target.tvHtNo = null;
    target.tvQkType = null;
    target.tvJiaZk = null;
    target.tvYiZk = null;
    target.tvSituation = null;
    target.llZk = null;

    // Removing the listeners drops their references to the target, so the buttons no longer hold
    // the activity after unbind.
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131296504.setOnClickListener(null);
    view2131296504 = null;

    this.target = null;
  }
}
