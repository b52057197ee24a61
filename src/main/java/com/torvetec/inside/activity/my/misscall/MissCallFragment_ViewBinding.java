package com.torvetec.inside.activity.my.misscall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvetec.inside.R;
import com.torvetec.inside.view.XListView;

/**
 * Binds MissCallFragment's list. unbind clears it, and a second call throws.
 */
public class MissCallFragment_ViewBinding<T extends MissCallFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MissCallFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.list = null;

    this.target = null;
  }
}
