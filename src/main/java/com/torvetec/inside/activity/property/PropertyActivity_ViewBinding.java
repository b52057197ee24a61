/*
 * Wires a PropertyActivity's views to its fields and click handler from a given root view, and
 * undoes that wiring on unbind. The constructor looks up seven views by id and stores them in the
 * target's fields. It then finds eight clickable views, keeps each in a private field and routes
 * their clicks to target.onViewClicked. unbind clears the target fields, detaches every listener
 * and drops the stored views, after which a second unbind call throws.
 */
package com.torvetec.inside.activity.property;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;
import com.torvetec.inside.widget.RefreshLayout;

/**
 * Any subclass of PropertyActivity can be bound; the target's fields and onViewClicked are written
 * and called directly, so they cannot be private.
 */
public class PropertyActivity_ViewBinding<T extends PropertyActivity> implements Unbinder {
  /**
   * Held so unbind can reach the target's fields; it becomes null after unbind, which is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * The clickable views are kept only so unbind can remove their listeners later.
   */
  private View view2131297661;

  private View view2131297502;

  private View view2131296451;

  private View view2131297641;

  private View view2131297640;

  private View view2131297634;

  private View view2131297635;

  private View view2131296607;

  @UiThread
  public PropertyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another
    // class; the quoted text names the field in that error.
    target.tvLpName = Utils.findRequiredViewAsType(source, R.id.tvLpName, "field 'tvLpName'", TextView.class);
    target.tvZone = Utils.findRequiredViewAsType(source, R.id.tvZone, "field 'tvZone'", TextView.class);
    target.tvLouXing = Utils.findRequiredViewAsType(source, R.id.tvLouXing, "field 'tvLouXing'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", RefreshLayout.class);
    // Looked up without a cast because only setOnClickListener is needed; the label names the
    // handler in the error raised for a missing id.
    view2131297661 = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    // A debouncing listener ignores further debounced clicks until a re-enable task posted to the
    // main thread runs, so a fast double tap reaches onViewClicked once. All eight views share
    // that one method, which tells them apart by view id.
    view2131297661.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131297502 = Utils.findRequiredView(source, R.id.txtSearch, "method 'onViewClicked'");
    view2131297502.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131296451 = Utils.findRequiredView(source, R.id.btnMap, "method 'onViewClicked'");
    view2131296451.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131297641 = Utils.findRequiredView(source, R.id.rlZone, "method 'onViewClicked'");
    view2131297641.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131297640 = Utils.findRequiredView(source, R.id.rlLouXing, "method 'onViewClicked'");
    view2131297640.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131297634 = Utils.findRequiredView(source, R.id.rlYear, "method 'onViewClicked'");
    view2131297634.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131297635 = Utils.findRequiredView(source, R.id.rlPrice, "method 'onViewClicked'");
    view2131297635.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131296607 = Utils.findRequiredView(source, R.id.btnClear, "method 'onViewClicked'");
    view2131296607.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast on a repeated call instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling these fields stops the target from holding on to the view tree.
    target.tvLpName = null;
    target.tvZone = null;
    target.tvLouXing = null;
    target.tvYear = null;
    target.tvPrice = null;
    target.listView = null;
    target.swipeRefresh = null;

    // Each listener is removed before its field is cleared, because the anonymous listener
    // captures target and would keep it reachable from the view.
    view2131297661.setOnClickListener(null);
    view2131297661 = null;
    view2131297502.setOnClickListener(null);
    view2131297502 = null;
    view2131296451.setOnClickListener(null);
    view2131296451 = null;
    view2131297641.setOnClickListener(null);
    view2131297641 = null;
    view2131297640.setOnClickListener(null);
    view2131297640 = null;
    view2131297634.setOnClickListener(null);
    view2131297634 = null;
    view2131297635.setOnClickListener(null);
    view2131297635 = null;
    view2131296607.setOnClickListener(null);
    view2131296607 = null;

    // Cleared last; this null is what the check at the top of unbind tests.
    this.target = null;
  }
}
