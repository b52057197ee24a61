/*
 * Binds a VoiceAnalysisAdapter row holder to one row's views and releases them later. The
 * constructor fills five text views and the sound image from the row. unbind nulls them and the
 * target, allowing one release only.
 */
package com.torvetec.inside.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class VoiceAnalysisAdapter$ViewHolder_ViewBinding<T extends VoiceAnalysisAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VoiceAnalysisAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each view must exist under the row with the stated class, or binding fails with an error
    // naming the field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tvSecond, "field 'tvSecond'", TextView.class);
    target.btnSound = Utils.findRequiredViewAsType(source, R.id.btnSound, "field 'btnSound'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // With the target already cleared a repeated unbind throws instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvNum = null;
    target.tvInfo = null;
    target.tvDate = null;
    target.tvSecond = null;
    target.btnSound = null;

    this.target = null;
  }
}
