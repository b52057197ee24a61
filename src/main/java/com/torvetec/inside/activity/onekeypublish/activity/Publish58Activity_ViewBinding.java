/*
 * Connects Publish58Activity to its layout. The constructor looks up each required view in source
 * by id and stores it in the matching field of target. It also gives three views (btnPublish,
 * btnBack, btnTitleMb) a debouncing click listener that forwards to target.onViewClicked, and
 * keeps those views in fields so unbind can detach the listeners later. unbind nulls every bound
 * field and listener and can succeed only once, since a second call finds target null and throws.
 */
package com.torvetec.inside.activity.onekeypublish.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;
import com.torvetec.inside.component.SelectTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The type parameter T lets the same binder serve Publish58Activity or any subclass, with every
 * field write going straight into that instance.
 */
public class Publish58Activity_ViewBinding<T extends Publish58Activity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Held only so unbind can remove the listener set on it; btnBack and btnTitleMb below follow the
   * same pattern.
   */
  private View btnPublishClickView;

  private View btnBackClickView;

  private View btnTitleMbClickView;

  @UiThread
  public Publish58Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is absent from source or the view is not of the given
    // class, so a layout change shows up when the screen opens rather than on first use.
    target.flagFlowLayout = Utils.findRequiredViewAsType(source, R.id.flagFlowLayout, "field 'flagFlowLayout'", TagFlowLayout.class);
    target.checkBox58 = Utils.findRequiredViewAsType(source, R.id.checkBox58, "field 'checkBox58'", CheckBox.class);
    target.checkBoxAnjuke = Utils.findRequiredViewAsType(source, R.id.checkBoxAnjuke, "field 'checkBoxAnjuke'", CheckBox.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.btnSelectCompany = Utils.findRequiredViewAsType(source, R.id.btnSelectCompany, "field 'btnSelectCompany'", SelectTextView.class);
    target.etLpName = Utils.findRequiredViewAsType(source, R.id.etLpName, "field 'etLpName'", EditText.class);
    target.groupXinTai = Utils.findRequiredViewAsType(source, R.id.groupXinTai, "field 'groupXinTai'", RadioGroup.class);
    target.etXinTai = Utils.findRequiredViewAsType(source, R.id.etXinTai, "field 'etXinTai'", EditText.class);
    target.groupJieShao = Utils.findRequiredViewAsType(source, R.id.groupJieShao, "field 'groupJieShao'", RadioGroup.class);
    target.etJieShao = Utils.findRequiredViewAsType(source, R.id.etJieShao, "field 'etJieShao'", EditText.class);
    target.groupInfo = Utils.findRequiredViewAsType(source, R.id.groupInfo, "field 'groupInfo'", RadioGroup.class);
    target.etInfo = Utils.findRequiredViewAsType(source, R.id.etInfo, "field 'etInfo'", EditText.class);
    // btnPublish is both stored in a field and made clickable, so it is found untyped first and
    // then cast, letting one lookup serve both uses.
    view = Utils.findRequiredView(source, R.id.btnPublish, "field 'btnPublish' and method 'onViewClicked'");
    target.btnPublish = Utils.castView(view, R.id.btnPublish, "field 'btnPublish'", Button.class);
    btnPublishClickView = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first has finished
    // dispatching, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnCqnx = Utils.findRequiredViewAsType(source, R.id.btnCqnx, "field 'btnCqnx'", SelectTextView.class);
    target.btnCqlx = Utils.findRequiredViewAsType(source, R.id.btnCqlx, "field 'btnCqlx'", SelectTextView.class);
    target.btnJzxs = Utils.findRequiredViewAsType(source, R.id.btnJzxs, "field 'btnJzxs'", SelectTextView.class);
    target.llFabu = Utils.findRequiredViewAsType(source, R.id.llFabu, "field 'llFabu'", LinearLayout.class);
    // btnBack and btnTitleMb only get a listener; no field on target is set for them, and
    // onViewClicked tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    btnBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTitleMb, "method 'onViewClicked'");
    btnTitleMbClickView = view;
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
    // Guards against a second unbind, which would otherwise reach click views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the binder no longer holds the activity.
    this.target = null;

    target.flagFlowLayout = null;
    target.checkBox58 = null;
    target.checkBoxAnjuke = null;
    target.etTitle = null;
    target.btnSelectCompany = null;
    target.etLpName = null;
    target.groupXinTai = null;
    target.etXinTai = null;
    target.groupJieShao = null;
    target.etJieShao = null;
    target.groupInfo = null;
    target.etInfo = null;
    target.btnPublish = null;
    target.btnCqnx = null;
    target.btnCqlx = null;
    target.btnJzxs = null;
    target.llFabu = null;

    // Listeners are removed before the references are dropped so these views stop calling into the
    // old target.
    btnPublishClickView.setOnClickListener(null);
    btnPublishClickView = null;
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    btnTitleMbClickView.setOnClickListener(null);
    btnTitleMbClickView = null;
  }
}
