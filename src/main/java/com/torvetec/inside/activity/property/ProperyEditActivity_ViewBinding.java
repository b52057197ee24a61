/*
 * Finds the property edit screen's views in the given source view and stores them in the
 * activity's fields. It routes clicks on the map, back and ok buttons to the activity's single
 * onViewClicked handler, and unbind undoes both steps. Every lookup is required, so the source
 * must already hold a view of the right class under each listed id. The three clickable views are
 * kept in fields so unbind can detach their listeners, and unbind works only once.
 */
package com.torvetec.inside.activity.property;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;
import com.torvetec.inside.component.RegInput;
import com.torvetec.inside.component.SelectTextView;

/**
 * T is bounded by the activity class, so its package-visible view fields and onViewClicked can be
 * assigned and called directly.
 */
public class ProperyEditActivity_ViewBinding<T extends ProperyEditActivity> implements Unbinder {
  /**
   * Cleared to null by unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * The view under R.id.btnMap, kept so unbind can remove its click listener.
   */
  private View view2131296498;

  /**
   * The view under R.id.btnBack, kept only so its listener can be removed in unbind.
   */
  private View view2131296436;

  /**
   * The view under R.id.btnOk, kept only so its listener can be removed in unbind.
   */
  private View view2131296505;

  @UiThread
  public ProperyEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view is not of the requested class; the
    // quoted text names the field in that error.
    target.tvLpNo = Utils.findRequiredViewAsType(source, R.id.tvLpNo, "field 'tvLpNo'", TextView.class);
    target.etLpName = Utils.findRequiredViewAsType(source, R.id.etLpName, "field 'etLpName'", EditText.class);
    target.etLpAliasName = Utils.findRequiredViewAsType(source, R.id.etLpAliasName, "field 'etLpAliasName'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", EditText.class);
    target.selectTvZone = Utils.findRequiredViewAsType(source, R.id.selectTvZone, "field 'selectTvZone'", SelectTextView.class);
    target.selectTvStreet = Utils.findRequiredViewAsType(source, R.id.selectTvStreet, "field 'selectTvStreet'", SelectTextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.selectTvFloorType = Utils.findRequiredViewAsType(source, R.id.selectTvFloorType, "field 'selectTvFloorType'", SelectTextView.class);
    target.etArea = Utils.findRequiredViewAsType(source, R.id.etArea, "field 'etArea'", EditText.class);
    target.etGongTan = Utils.findRequiredViewAsType(source, R.id.etGongTan, "field 'etGongTan'", EditText.class);
    target.etGreen = Utils.findRequiredViewAsType(source, R.id.etGreen, "field 'etGreen'", EditText.class);
    target.etLouDong = Utils.findRequiredViewAsType(source, R.id.etLouDong, "field 'etLouDong'", EditText.class);
    target.etRooms = Utils.findRequiredViewAsType(source, R.id.etRooms, "field 'etRooms'", EditText.class);
    // The three school fields are typed as RegInput despite their select prefix, so the layout
    // must put RegInput views at these ids.
    target.selectTvChildSchool = Utils.findRequiredViewAsType(source, R.id.selectTvChildSchool, "field 'selectTvChildSchool'", RegInput.class);
    target.selectTvPrimarySchool = Utils.findRequiredViewAsType(source, R.id.selectTvPrimarySchool, "field 'selectTvPrimarySchool'", RegInput.class);
    target.selectTvHighSchool = Utils.findRequiredViewAsType(source, R.id.selectTvHighSchool, "field 'selectTvHighSchool'", RegInput.class);
    target.etDeveloper = Utils.findRequiredViewAsType(source, R.id.etDeveloper, "field 'etDeveloper'", EditText.class);
    target.selectTvBuildType = Utils.findRequiredViewAsType(source, R.id.selectTvBuildType, "field 'selectTvBuildType'", SelectTextView.class);
    target.etBuildYear = Utils.findRequiredViewAsType(source, R.id.etBuildYear, "field 'etBuildYear'", EditText.class);
    target.etProperty = Utils.findRequiredViewAsType(source, R.id.etProperty, "field 'etProperty'", EditText.class);
    target.etPropertyMoney = Utils.findRequiredViewAsType(source, R.id.etPropertyMoney, "field 'etPropertyMoney'", EditText.class);
    target.etFloorAreaRatio = Utils.findRequiredViewAsType(source, R.id.etFloorAreaRatio, "field 'etFloorAreaRatio'", EditText.class);
    target.etHouseYear = Utils.findRequiredViewAsType(source, R.id.etHouseYear, "field 'etHouseYear'", EditText.class);
    target.etParkInfo = Utils.findRequiredViewAsType(source, R.id.etParkInfo, "field 'etParkInfo'", EditText.class);
    target.etBus = Utils.findRequiredViewAsType(source, R.id.etBus, "field 'etBus'", EditText.class);
    // btnMap both fills a field and takes a listener, so it is fetched once as a plain View, cast
    // for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btnMap, "field 'btnMap' and method 'onViewClicked'");
    target.btnMap = Utils.castView(view, R.id.btnMap, "field 'btnMap'", Button.class);
    view2131296498 = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back and ok have no field in the activity, which is why the description names only the
    // method.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onViewClicked'");
    view2131296505 = view;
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
    // Copies the target to a local so the field can be nulled first; a second unbind finds null
    // and throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLpNo = null;
    target.etLpName = null;
    target.etLpAliasName = null;
    target.etPrice = null;
    target.selectTvZone = null;
    target.selectTvStreet = null;
    target.etAddress = null;
    target.selectTvFloorType = null;
    target.etArea = null;
    target.etGongTan = null;
    target.etGreen = null;
    target.etLouDong = null;
    target.etRooms = null;
    target.selectTvChildSchool = null;
    target.selectTvPrimarySchool = null;
    target.selectTvHighSchool = null;
    target.etDeveloper = null;
    target.selectTvBuildType = null;
    target.etBuildYear = null;
    target.etProperty = null;
    target.etPropertyMoney = null;
    target.etFloorAreaRatio = null;
    target.etHouseYear = null;
    target.etParkInfo = null;
    target.etBus = null;
    target.btnMap = null;

    // Removing the listeners drops the anonymous listeners, which each hold the target, from the
    // views.
    view2131296498.setOnClickListener(null);
    view2131296498 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
  }
}
