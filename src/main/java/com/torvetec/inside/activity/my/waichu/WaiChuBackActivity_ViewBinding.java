/*
 * Binds twelve views of the target activity's layout into its fields, and clears them again in
 * unbind. The constructor looks up each view by resource ID under the given root view and casts it
 * to the field's widget type. unbind nulls those same fields and then drops the target reference,
 * so each binder can be unbound only once.
 */
package com.torvetec.inside.activity.my.waichu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class WaiChuBackActivity_ViewBinding<T extends WaiChuBackActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WaiChuBackActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.closeRl = Utils.findRequiredViewAsType(source, R.id.close_rl, "field 'closeRl'", RelativeLayout.class);
    target.sellCauseSpinner = Utils.findRequiredViewAsType(source, R.id.sell_cause_spinner, "field 'sellCauseSpinner'", Spinner.class);
    target.sellAttitudeSpinner = Utils.findRequiredViewAsType(source, R.id.sell_attitude_spinner, "field 'sellAttitudeSpinner'", Spinner.class);
    target.sellJobSpinner = Utils.findRequiredViewAsType(source, R.id.sell_job_spinner, "field 'sellJobSpinner'", Spinner.class);
    target.sellFocusSpinner = Utils.findRequiredViewAsType(source, R.id.sell_focus_spinner, "field 'sellFocusSpinner'", Spinner.class);
    target.edtContext = Utils.findRequiredViewAsType(source, R.id.edt_context, "field 'edtContext'", EditText.class);
    target.soundBtn = Utils.findRequiredViewAsType(source, R.id.sound_btn, "field 'soundBtn'", TextView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.llSpinner = Utils.findRequiredViewAsType(source, R.id.llSpinner, "field 'llSpinner'", LinearLayout.class);
    target.llFocus = Utils.findRequiredViewAsType(source, R.id.llFocus, "field 'llFocus'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local so that the null check and the clearing below act on the
    // same target.
    T target = this.target;
    // A second unbind call ends here, because the first one nulled the reference at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.closeRl = null;
    target.sellCauseSpinner = null;
    target.sellAttitudeSpinner = null;
    target.sellJobSpinner = null;
    target.sellFocusSpinner = null;
    target.edtContext = null;
    target.soundBtn = null;
    target.submitBtn = null;
    target.radioGroup = null;
    target.llSpinner = null;
    target.llFocus = null;

    // After this the binder no longer holds the activity, and later unbind calls fail the check
    // above.
    this.target = null;
  }
}
