/*
 * Binds three views from the source layout onto fields of the target when constructed, and sets
 * them back to null on unbind. Unbind works once per binding: a second call finds the target
 * already cleared and throws.
 */
package com.torvetec.inside.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class TabFragmentOne_ViewBinding<T extends TabFragmentOne> implements Unbinder {
  protected T target;

  @UiThread
  public TabFragmentOne_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has a different class, and
    // the quoted text names the field in that error.
    target.rlNew = Utils.findRequiredViewAsType(source, R.id.rl_new, "field 'rlNew'", LinearLayout.class);
    target.tvTwServer = Utils.findRequiredViewAsType(source, R.id.tvTwServer, "field 'tvTwServer'", TextView.class);
    target.moreText = Utils.findRequiredViewAsType(source, R.id.more_text, "field 'moreText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlNew = null;
    target.tvTwServer = null;
    target.moreText = null;

    this.target = null;
  }
}
