/*
 * Connects a PublishListAdapter.ViewHolder to its row view: the constructor finds the five row
 * views by id, casts them and stores them in the holder's fields, and unbind clears those fields
 * and drops the holder. Construction fails if a view with one of these ids is missing or has the
 * wrong type.
 */
package com.torvetec.inside.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class PublishListAdapter$ViewHolder_ViewBinding<T extends PublishListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PublishListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvLpName = Utils.findRequiredViewAsType(source, R.id.tvLpName, "field 'tvLpName'", TextView.class);
    target.tvPlatform = Utils.findRequiredViewAsType(source, R.id.tvPlatform, "field 'tvPlatform'", TextView.class);
    target.tvPublisher = Utils.findRequiredViewAsType(source, R.id.tvPublisher, "field 'tvPublisher'", TextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tvDateTime, "field 'tvDateTime'", TextView.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btnDel, "field 'btnDel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLpName = null;
    target.tvPlatform = null;
    target.tvPublisher = null;
    target.tvDateTime = null;
    target.btnDel = null;

    this.target = null;
  }
}
