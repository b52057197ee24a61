/*
 * Connects VideoFragment's annotated view fields and its onViewClicked handler to the views under
 * a given root. The constructor looks up each required view by id, casts it into the target field
 * where one exists, and gives each of the eight clickable views a debouncing listener that
 * forwards to onViewClicked. unbind reverses this in order: it nulls the fragment's view fields,
 * removes each listener, drops the kept views, and clears target. Because target is cleared, a
 * second unbind throws IllegalStateException.
 */
package com.torvetec.inside.activity.commission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

/**
 * The type parameter lets the same binding serve any subclass of VideoFragment.
 */
public class VideoFragment_ViewBinding<T extends VideoFragment> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept in fields so unbind can remove their listeners.
   */
  private View btnMessageView;

  private View btnPhoneView;

  private View btnSmsView;

  private View uploadSubmitView;

  private View btnSelectView;

  private View videoImgView;

  private View btnRuleView;

  private View btnHistoryView;

  @UiThread
  public VideoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    // For a view that is both a field and a click target, one lookup is made and the result is
    // cast into the field.
    view = Utils.findRequiredView(source, R.id.btnMessage, "field 'btnMessage' and method 'onViewClicked'");
    target.btnMessage = Utils.castView(view, R.id.btnMessage, "field 'btnMessage'", ImageButton.class);
    btnMessageView = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding the view to
    // onViewClicked, which switches on its id.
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
    view = Utils.findRequiredView(source, R.id.btnSelect, "field 'btnSelect' and method 'onViewClicked'");
    target.btnSelect = Utils.castView(view, R.id.btnSelect, "field 'btnSelect'", Button.class);
    btnSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.videoImg, "field 'videoImg' and method 'onViewClicked'");
    target.videoImg = Utils.castView(view, R.id.videoImg, "field 'videoImg'", ImageView.class);
    videoImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnRule and btnHistory have no field in the fragment, so only their click listeners are
    // bound.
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
    // target is the marker for live bindings, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUserName = null;
    target.btnMessage = null;
    target.btnPhone = null;
    target.btnSms = null;
    target.tvRatio = null;
    target.uploadSubmit = null;
    target.tvTip = null;
    target.btnSelect = null;
    target.videoImg = null;

    // Listeners are removed so the views no longer hold a reference to the fragment.
    btnMessageView.setOnClickListener(null);
    btnMessageView = null;
    btnPhoneView.setOnClickListener(null);
    btnPhoneView = null;
    btnSmsView.setOnClickListener(null);
    btnSmsView = null;
    uploadSubmitView.setOnClickListener(null);
    uploadSubmitView = null;
    btnSelectView.setOnClickListener(null);
    btnSelectView = null;
    videoImgView.setOnClickListener(null);
    videoImgView = null;
    btnRuleView.setOnClickListener(null);
    btnRuleView = null;
    btnHistoryView.setOnClickListener(null);
    btnHistoryView = null;

    // Cleared last so that a later call hits the check above.
    this.target = null;
  }
}
