package com.torvetec.inside.activity.my.riqing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

/**
 * Binds RiQingActivity's tab group and pager by id; unbind() clears them and may run only once.
 */
public class RiQingActivity_ViewBinding<T extends RiQingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RiQingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radioGroup = null;
    target.viewPage = null;

    this.target = null;
  }
}
