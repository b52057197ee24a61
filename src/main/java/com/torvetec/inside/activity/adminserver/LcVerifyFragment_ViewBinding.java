package com.torvetec.inside.activity.adminserver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvetec.inside.R;
import com.torvetec.inside.view.XListView;

/**
 * Binds LcVerifyFragment's list by id; unbind() clears it and may run only once.
 */
public class LcVerifyFragment_ViewBinding<T extends LcVerifyFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LcVerifyFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}
