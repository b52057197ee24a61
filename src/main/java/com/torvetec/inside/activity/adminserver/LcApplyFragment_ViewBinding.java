package com.torvetec.inside.activity.adminserver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

/**
 * Binds LcApplyFragment's group list by id; unbind() clears it and may run only once.
 */
public class LcApplyFragment_ViewBinding<T extends LcApplyFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LcApplyFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.adminServerList = Utils.findRequiredViewAsType(source, R.id.adminServerList, "field 'adminServerList'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.adminServerList = null;

    this.target = null;
  }
}
