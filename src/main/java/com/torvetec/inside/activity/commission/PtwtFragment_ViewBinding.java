/*
 * Binds PtwtFragment to its inflated layout. The constructor looks up each view in source by id,
 * assigns the typed views to the fragment's fields, and gives seven clickable views a debouncing
 * listener that forwards to onViewClicked. unbind reverses this by nulling the fields and
 * detaching the listeners, and it may be called only once per binding.
 */
package com.torvetec.inside.activity.commission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class PtwtFragment_ViewBinding<T extends PtwtFragment> implements Unbinder {
  /**
   * Held until unbind. A null value marks the bindings as cleared, so a second unbind throws.
   */
  protected T target;

  /**
   * Each clickable view is kept here so unbind can detach its listener. btnRule and btnHistory
   * exist only here, since the fragment has no fields for them.
   */
  private View btnMessageView;

  private View btnPhoneView;

  private View btnSmsView;

  private View uploadSubmitView;

  private View openCameraView;

  private View btnRuleView;

  private View btnHistoryView;

  @UiThread
  public PtwtFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from source or the view has the wrong type. The
    // description string names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    // Views that are both a field and a click target are found once, cast for the field, and then
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.btnMessage, "field 'btnMessage' and method 'onViewClicked'");
    target.btnMessage = Utils.castView(view, R.id.btnMessage, "field 'btnMessage'", ImageButton.class);
    btnMessageView = view;
    // Forwards to onViewClicked, which switches on the view id. All seven listeners therefore
    // share one entry point.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPhone, "field 'btnPhone' and method 'onViewClicked'");
    target.btnPhone = Utils.castView(view, R.id.btnPhone, "field 'btnPhone'", ImageButton.class);
    btnPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSms, "field 'btnSms' and method 'onViewClicked'");
    target.btnSms = Utils.castView(view, R.id.btnSms, "field 'btnSms'", ImageButton.class);
    btnSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRatio = Utils.findRequiredViewAsType(source, R.id.tvRatio, "field 'tvRatio'", TextView.class);
    target.etQzbh = Utils.findRequiredViewAsType(source, R.id.etQzbh, "field 'etQzbh'", EditText.class);
    target.etFzxm = Utils.findRequiredViewAsType(source, R.id.etFzxm, "field 'etFzxm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.uploadSubmit, "field 'uploadSubmit' and method 'onViewClicked'");
    target.uploadSubmit = Utils.castView(view, R.id.uploadSubmit, "field 'uploadSubmit'", Button.class);
    uploadSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.openCamera, "field 'openCamera' and method 'onViewClicked'");
    target.openCamera = Utils.castView(view, R.id.openCamera, "field 'openCamera'", Button.class);
    openCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnRule and btnHistory have only method bindings, so no cast or field assignment happens for
    // them.
    view = Utils.findRequiredView(source, R.id.btnRule, "method 'onViewClicked'");
    btnRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHistory, "method 'onViewClicked'");
    btnHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the view fields stops the fragment from holding views of a discarded layout.
    target.recyclerView = null;
    target.tvUserName = null;
    target.btnMessage = null;
    target.btnPhone = null;
    target.btnSms = null;
    target.tvRatio = null;
    target.etQzbh = null;
    target.etFzxm = null;
    target.uploadSubmit = null;
    target.tvTip = null;
    target.openCamera = null;

    // Removing each listener drops its reference to target before the stored view is cleared.
    btnMessageView.setOnClickListener(null);
    btnMessageView = null;
    btnPhoneView.setOnClickListener(null);
    btnPhoneView = null;
    btnSmsView.setOnClickListener(null);
    btnSmsView = null;
    uploadSubmitView.setOnClickListener(null);
    uploadSubmitView = null;
    openCameraView.setOnClickListener(null);
    openCameraView = null;
    btnRuleView.setOnClickListener(null);
    btnRuleView = null;
    btnHistoryView.setOnClickListener(null);
    btnHistoryView = null;

    // Marks this binding as cleared.
    this.target = null;
  }
}
