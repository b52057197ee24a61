/*
 * Connects thirteen HouseListTab fields to views in a given source tree; there are no click
 * listeners, only field assignment. The constructor assigns every field, and unbind sets them all
 * to null and clears target.
 */
package com.torvetec.inside.activity.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.torvetec.inside.R;
import com.torvetec.inside.component.SelectTextView;

public class HouseListTab_ViewBinding<T extends HouseListTab> implements Unbinder {
  protected T target;

  /**
   * Each lookup must succeed and match its class, otherwise the constructor throws and the
   * remaining fields stay unset.
   */
  @UiThread
  public HouseListTab_ViewBinding(T target, View source) {
    this.target = target;

    target.btnKey = Utils.findRequiredViewAsType(source, R.id.btnKey, "field 'btnKey'", CheckBox.class);
    target.btnImg = Utils.findRequiredViewAsType(source, R.id.btnImg, "field 'btnImg'", CheckBox.class);
    target.btnVideo = Utils.findRequiredViewAsType(source, R.id.btnVideo, "field 'btnVideo'", CheckBox.class);
    target.btnFocus = Utils.findRequiredViewAsType(source, R.id.btnFocus, "field 'btnFocus'", CheckBox.class);
    target.btnYouzhi = Utils.findRequiredViewAsType(source, R.id.btnYouzhi, "field 'btnYouzhi'", CheckBox.class);
    target.btnChangePrice = Utils.findRequiredViewAsType(source, R.id.btnChangePrice, "field 'btnChangePrice'", CheckBox.class);
    target.btnCollect = Utils.findRequiredViewAsType(source, R.id.btnCollect, "field 'btnCollect'", CheckBox.class);
    // btnClear and the two SelectTextView fields use the ruffian library and project component
    // classes, not platform widgets.
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btnClear, "field 'btnClear'", RTextView.class);
    target.llNewCollection = Utils.findRequiredViewAsType(source, R.id.llNewCollection, "field 'llNewCollection'", RelativeLayout.class);
    target.typeSelectTextView = Utils.findRequiredViewAsType(source, R.id.typeSelectTextView, "field 'typeSelectTextView'", SelectTextView.class);
    target.titleSelectTextView = Utils.findRequiredViewAsType(source, R.id.titleSelectTextView, "field 'titleSelectTextView'", SelectTextView.class);
    target.etScSearch = Utils.findRequiredViewAsType(source, R.id.etScSearch, "field 'etScSearch'", EditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again after clearing throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the target drop its view references once the views are no longer
    // used.
    target.btnKey = null;
    target.btnImg = null;
    target.btnVideo = null;
    target.btnFocus = null;
    target.btnYouzhi = null;
    target.btnChangePrice = null;
    target.btnCollect = null;
    target.btnClear = null;
    target.llNewCollection = null;
    target.typeSelectTextView = null;
    target.titleSelectTextView = null;
    target.etScSearch = null;
    target.btnSearch = null;

    // Clearing target marks this binding as used up for the check above.
    this.target = null;
  }
}
