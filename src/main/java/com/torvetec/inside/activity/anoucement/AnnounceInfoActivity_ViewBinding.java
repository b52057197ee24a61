/*
 * Binds an AnnounceInfoActivity to its layout: the title and WebView fields are filled from
 * required views, and clicks on the back button go to onViewClicked. unbind clears both fields,
 * detaches the button listener and drops the target, so a second call throws.
 */
package com.torvetec.inside.activity.anoucement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class AnnounceInfoActivity_ViewBinding<T extends AnnounceInfoActivity> implements Unbinder {
  protected T target;

  private View view2131296436;

  @UiThread
  public AnnounceInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.webView = null;

    view2131296436.setOnClickListener(null);
    view2131296436 = null;

    this.target = null;
  }
}
