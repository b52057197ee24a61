/*
 * Looks up thirteen required views under source and assigns them to fields of the list tab. These
 * are seven check boxes, a clear button, a layout, two SelectTextViews, a search field and a
 * search button. No listeners are attached, so target is the only state kept. unbind nulls every
 * field and then the target, so a second call throws.
 */
package com.torvetec.inside.activity.rent;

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

public class RentalListTab_ViewBinding<T extends RentalListTab> implements Unbinder {
  protected T target;

  @UiThread
  public RentalListTab_ViewBinding(T target, View source) {
    this.target = target;

    target.btnKey = Utils.findRequiredViewAsType(source, R.id.btnKey, "field 'btnKey'", CheckBox.class);
    target.btnImg = Utils.findRequiredViewAsType(source, R.id.btnImg, "field 'btnImg'", CheckBox.class);
    target.btnVideo = Utils.findRequiredViewAsType(source, R.id.btnVideo, "field 'btnVideo'", CheckBox.class);
    target.btnFocus = Utils.findRequiredViewAsType(source, R.id.btnFocus, "field 'btnFocus'", CheckBox.class);
    target.btnYouzhi = Utils.findRequiredViewAsType(source, R.id.btnYouzhi, "field 'btnYouzhi'", CheckBox.class);
    target.btnChangePrice = Utils.findRequiredViewAsType(source, R.id.btnChangePrice, "field 'btnChangePrice'", CheckBox.class);
    target.btnCollect = Utils.findRequiredViewAsType(source, R.id.btnCollect, "field 'btnCollect'", CheckBox.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btnClear, "field 'btnClear'", RTextView.class);
    target.llNewCollection = Utils.findRequiredViewAsType(source, R.id.llNewCollection, "field 'llNewCollection'", RelativeLayout.class);
    target.typeSelectTextView = Utils.findRequiredViewAsType(source, R.id.typeSelectTextView, "field 'typeSelectTextView'", SelectTextView.class);
    target.titleSelectTextView = Utils.findRequiredViewAsType(source, R.id.titleSelectTextView, "field 'titleSelectTextView'", SelectTextView.class);
    target.etScSearch = Utils.findRequiredViewAsType(source, R.id.etScSearch, "field 'etScSearch'", EditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // This guard makes unbind one-shot, because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be collected while the target object itself lives on.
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

    this.target = null;
  }
}
