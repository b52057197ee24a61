/*
 * Links VoiceSettingActivity to its layout. It fills target.recordSwitch from R.id.recordSwitch,
 * and a tap on R.id.btnBack calls target.onViewClicked. unbind clears those links again.
 */
package com.torvetec.inside.activity.my.system.systemmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.torvetec.inside.R;

public class VoiceSettingActivity_ViewBinding<T extends VoiceSettingActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the back button's click listener.
   */
  private View view2131296436;

  @UiThread
  public VoiceSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recordSwitch = Utils.findRequiredViewAsType(source, R.id.recordSwitch, "field 'recordSwitch'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    view2131296436 = view;
    // DebouncingOnClickListener stops a quick repeated tap from calling onViewClicked more than
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recordSwitch = null;

    view2131296436.setOnClickListener(null);
    view2131296436 = null;

    this.target = null;
  }
}
