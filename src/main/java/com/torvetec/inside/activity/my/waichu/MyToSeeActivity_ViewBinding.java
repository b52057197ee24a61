package com.torvetec.inside.activity.my.waichu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

/**
 * Binds MyToSeeActivity's "only mine" check box by id; unbind() clears it and may run only once.
 */
public class MyToSeeActivity_ViewBinding<T extends MyToSeeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyToSeeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lookMySelf = Utils.findRequiredViewAsType(source, R.id.lookMySelf, "field 'lookMySelf'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lookMySelf = null;

    this.target = null;
  }
}
