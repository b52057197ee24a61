/*
 * Binds the six views that WaiChuBackNewActivity declares with BindView, and clears them in
 * unbind. The constructor finds each view by ID under the source view and casts it to the field's
 * type, throwing an exception that names the field if one is missing. unbind nulls the fields and
 * the target, so a second call throws.
 */
package com.torvetec.inside.activity.my.waichu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class WaiChuBackNewActivity_ViewBinding<T extends WaiChuBackNewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WaiChuBackNewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.closeRl = Utils.findRequiredViewAsType(source, R.id.close_rl, "field 'closeRl'", RelativeLayout.class);
    target.edtContext = Utils.findRequiredViewAsType(source, R.id.edt_context, "field 'edtContext'", EditText.class);
    target.soundBtn = Utils.findRequiredViewAsType(source, R.id.sound_btn, "field 'soundBtn'", TextView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.closeRl = null;
    target.edtContext = null;
    target.soundBtn = null;
    target.submitBtn = null;
    target.radioGroup = null;

    // Nulling the target marks the binder as cleared for the check at the top of unbind.
    this.target = null;
  }
}
