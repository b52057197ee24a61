/*
 * Connects HouseRegFragment's fields to views in a given source tree and routes clicks on eleven
 * views to its onViewClicked. Some views are both fields and click targets, some are fields only,
 * and llBack and tvClear are click targets only. Every clickable view is also stored here so
 * unbind can detach its listener. unbind nulls the fields and listeners in the same groups, and a
 * second call throws.
 */
package com.torvetec.inside.activity.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class HouseRegFragment_ViewBinding<T extends HouseRegFragment> implements Unbinder {
  protected T target;

  /**
   * One field per clickable view; unbind uses them to remove listeners even for views with no
   * field on the fragment.
   */
  private View view2131297973;

  private View view2131297559;

  private View view2131297558;

  private View view2131297562;

  private View view2131300331;

  private View view2131296448;

  private View view2131296443;

  private View view2131296444;

  private View view2131296445;

  private View view2131297718;

  private View view2131299782;

  /**
   * target is final so the anonymous listeners below can call onViewClicked on it.
   */
  @UiThread
  public HouseRegFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views that are fields only are found and cast in one call, with no listener.
    target.inputLpName = Utils.findRequiredViewAsType(source, R.id.inputLpName, "field 'inputLpName'", AutoCompleteTextView.class);
    // For a view that is both a field and a click target, one required lookup is used for both;
    // its description names the field and the method, so an error shows both roles.
    view = Utils.findRequiredView(source, R.id.louXingSelect, "field 'louXingSelect' and method 'onViewClicked'");
    // castView checks the view found above against the field's class, so a layout with a different
    // widget type fails here.
    target.louXingSelect = Utils.castView(view, R.id.louXingSelect, "field 'louXingSelect'", TextView.class);
    view2131297973 = view;
    // Each listener forwards to onViewClicked, so the fragment must tell these views apart by id;
    // debouncing drops a second click that arrives before the reset runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inputLouDong, "field 'inputLouDong' and method 'onViewClicked'");
    target.inputLouDong = Utils.castView(view, R.id.inputLouDong, "field 'inputLouDong'", AutoCompleteTextView.class);
    view2131297559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inputLouCeng, "field 'inputLouCeng' and method 'onViewClicked'");
    target.inputLouCeng = Utils.castView(view, R.id.inputLouCeng, "field 'inputLouCeng'", AutoCompleteTextView.class);
    view2131297558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inputRoomNo, "field 'inputRoomNo' and method 'onViewClicked'");
    target.inputRoomNo = Utils.castView(view, R.id.inputRoomNo, "field 'inputRoomNo'", AutoCompleteTextView.class);
    view2131297562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unitSelect, "field 'unitSelect' and method 'onViewClicked'");
    target.unitSelect = Utils.castView(view, R.id.unitSelect, "field 'unitSelect'", TextView.class);
    view2131300331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCheck, "field 'btnCheck' and method 'onViewClicked'");
    target.btnCheck = Utils.castView(view, R.id.btnCheck, "field 'btnCheck'", Button.class);
    view2131296448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvResult, the layouts and editDes are fields only and get no click handling.
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.llLouCeng = Utils.findRequiredViewAsType(source, R.id.llLouCeng, "field 'llLouCeng'", RelativeLayout.class);
    target.llUnit = Utils.findRequiredViewAsType(source, R.id.llUnit, "field 'llUnit'", RelativeLayout.class);
    target.llChange = Utils.findRequiredViewAsType(source, R.id.llChange, "field 'llChange'", LinearLayout.class);
    // The three change buttons are both fields and click targets, like the inputs above.
    view = Utils.findRequiredView(source, R.id.btnChange1, "field 'btnChange1' and method 'onViewClicked'");
    target.btnChange1 = Utils.castView(view, R.id.btnChange1, "field 'btnChange1'", Button.class);
    view2131296443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChange2, "field 'btnChange2' and method 'onViewClicked'");
    target.btnChange2 = Utils.castView(view, R.id.btnChange2, "field 'btnChange2'", Button.class);
    view2131296444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChange3, "field 'btnChange3' and method 'onViewClicked'");
    target.btnChange3 = Utils.castView(view, R.id.btnChange3, "field 'btnChange3'", Button.class);
    view2131296445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLp = Utils.findRequiredViewAsType(source, R.id.llLp, "field 'llLp'", RelativeLayout.class);
    target.llDongHao = Utils.findRequiredViewAsType(source, R.id.llDongHao, "field 'llDongHao'", RelativeLayout.class);
    target.llRoomNo = Utils.findRequiredViewAsType(source, R.id.llRoomNo, "field 'llRoomNo'", RelativeLayout.class);
    target.editDes = Utils.findRequiredViewAsType(source, R.id.editDes, "field 'editDes'", EditText.class);
    target.llDes = Utils.findRequiredViewAsType(source, R.id.llDes, "field 'llDes'", LinearLayout.class);
    // llBack and tvClear are wired only for clicks; no fragment field is assigned, so only this
    // binding keeps a reference to them.
    view = Utils.findRequiredView(source, R.id.llBack, "method 'onViewClicked'");
    view2131297718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClear, "method 'onViewClicked'");
    view2131299782 = view;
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
    // target is null only after an earlier unbind, so a repeat call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared in the order they were bound, including those that also have listeners.
    target.inputLpName = null;
    target.louXingSelect = null;
    target.inputLouDong = null;
    target.inputLouCeng = null;
    target.inputRoomNo = null;
    target.unitSelect = null;
    target.btnCheck = null;
    target.tvResult = null;
    target.llLouCeng = null;
    target.llUnit = null;
    target.llChange = null;
    target.btnChange1 = null;
    target.btnChange2 = null;
    target.btnChange3 = null;
    target.llLp = null;
    target.llDongHao = null;
    target.llRoomNo = null;
    target.editDes = null;
    target.llDes = null;

    // Each listener is removed before its reference is dropped, so no view keeps a callback into
    // the fragment.
    view2131297973.setOnClickListener(null);
    view2131297973 = null;
    view2131297559.setOnClickListener(null);
    view2131297559 = null;
    view2131297558.setOnClickListener(null);
    view2131297558 = null;
    view2131297562.setOnClickListener(null);
    view2131297562 = null;
    view2131300331.setOnClickListener(null);
    view2131300331 = null;
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    view2131296444.setOnClickListener(null);
    view2131296444 = null;
    view2131296445.setOnClickListener(null);
    view2131296445 = null;
    view2131297718.setOnClickListener(null);
    view2131297718 = null;
    view2131299782.setOnClickListener(null);
    view2131299782 = null;

    // Clearing target last marks the binding as released, so the check above rejects any later
    // unbind.
    this.target = null;
  }
}
