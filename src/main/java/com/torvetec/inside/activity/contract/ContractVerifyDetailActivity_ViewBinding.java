/*
 * Connects the activity's annotated fields to views inside the given source view and routes clicks
 * from four views to onViewClicked, then undoes all of it in unbind. The constructor looks up each
 * id as a required view and casts it to the field's type. The four clickable views are also kept
 * in private fields so unbind can remove their listeners. unbind nulls every target field,
 * detaches those listeners and clears target, so calling it a second time throws.
 */
package com.torvetec.inside.activity.contract;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class ContractVerifyDetailActivity_ViewBinding<T extends ContractVerifyDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is what marks the bindings as cleared.
   */
  protected T target;

  /**
   * This and the next three fields hold the clickable views (btnNoPass, btnPass, btnImg and
   * btnBack, in constructor order) only so unbind can set their listeners to null.
   */
  private View view2131296504;

  private View view2131296507;

  private View view2131296483;

  private View view2131296436;

  @UiThread
  public ContractVerifyDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted description is what the library reports when the view cannot be found or cast to
    // the field's type.
    target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", EditText.class);
    // For clickable fields the view is found once, cast for the field, stored for unbind, and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.btnNoPass, "field 'btnNoPass' and method 'onViewClicked'");
    target.btnNoPass = Utils.castView(view, R.id.btnNoPass, "field 'btnNoPass'", Button.class);
    view2131296504 = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still pending,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPass, "field 'btnPass' and method 'onViewClicked'");
    target.btnPass = Utils.castView(view, R.id.btnPass, "field 'btnPass'", Button.class);
    view2131296507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContractNo = Utils.findRequiredViewAsType(source, R.id.tvContractNo, "field 'tvContractNo'", TextView.class);
    target.tvHouseNo = Utils.findRequiredViewAsType(source, R.id.tvHouseNo, "field 'tvHouseNo'", TextView.class);
    target.tvSignDate = Utils.findRequiredViewAsType(source, R.id.tvSignDate, "field 'tvSignDate'", TextView.class);
    target.tvHouseDateTitle = Utils.findRequiredViewAsType(source, R.id.tvHouseDateTitle, "field 'tvHouseDateTitle'", TextView.class);
    target.tvHouseDate = Utils.findRequiredViewAsType(source, R.id.tvHouseDate, "field 'tvHouseDate'", TextView.class);
    target.tvHouseInfo = Utils.findRequiredViewAsType(source, R.id.tvHouseInfo, "field 'tvHouseInfo'", TextView.class);
    target.tvSigner = Utils.findRequiredViewAsType(source, R.id.tvSigner, "field 'tvSigner'", TextView.class);
    target.tvFeeTitle = Utils.findRequiredViewAsType(source, R.id.tvFeeTitle, "field 'tvFeeTitle'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tvFee, "field 'tvFee'", TextView.class);
    target.tvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tvPriceTitle, "field 'tvPriceTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvFzys = Utils.findRequiredViewAsType(source, R.id.tvFzys, "field 'tvFzys'", TextView.class);
    target.tvFzfy = Utils.findRequiredViewAsType(source, R.id.tvFzfy, "field 'tvFzfy'", TextView.class);
    target.tvKhys = Utils.findRequiredViewAsType(source, R.id.tvKhys, "field 'tvKhys'", TextView.class);
    target.tvKhfy = Utils.findRequiredViewAsType(source, R.id.tvKhfy, "field 'tvKhfy'", TextView.class);
    target.tvGuestNo = Utils.findRequiredViewAsType(source, R.id.tvGuestNo, "field 'tvGuestNo'", TextView.class);
    target.tvGuestSource = Utils.findRequiredViewAsType(source, R.id.tvGuestSource, "field 'tvGuestSource'", TextView.class);
    target.tvAnnex = Utils.findRequiredViewAsType(source, R.id.tvAnnex, "field 'tvAnnex'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvRentType = Utils.findRequiredViewAsType(source, R.id.tvRentType, "field 'tvRentType'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tvPayType, "field 'tvPayType'", TextView.class);
    target.tvAnnexNum = Utils.findRequiredViewAsType(source, R.id.tvAnnexNum, "field 'tvAnnexNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnImg, "field 'btnImg' and method 'onViewClicked'");
    target.btnImg = Utils.castView(view, R.id.btnImg, "field 'btnImg'", ImageView.class);
    view2131296483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRent = Utils.findRequiredViewAsType(source, R.id.llRent, "field 'llRent'", LinearLayout.class);
    target.llHomeOwer = Utils.findRequiredViewAsType(source, R.id.llHomeOwer, "field 'llHomeOwer'", LinearLayout.class);
    target.llTour = Utils.findRequiredViewAsType(source, R.id.llTour, "field 'llTour'", LinearLayout.class);
    // btnBack has no field in the activity, so only its listener is wired, but the view is still
    // kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    view2131296436 = view;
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
    // Guards against a second unbind, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releases every view reference held by the activity; code that touches these fields after
    // unbind sees null.
    target.etReason = null;
    target.btnNoPass = null;
    target.btnPass = null;
    target.tvContractNo = null;
    target.tvHouseNo = null;
    target.tvSignDate = null;
    target.tvHouseDateTitle = null;
    target.tvHouseDate = null;
    target.tvHouseInfo = null;
    target.tvSigner = null;
    target.tvFeeTitle = null;
    target.tvFee = null;
    target.tvPriceTitle = null;
    target.tvPrice = null;
    target.tvFzys = null;
    target.tvFzfy = null;
    target.tvKhys = null;
    target.tvKhfy = null;
    target.tvGuestNo = null;
    target.tvGuestSource = null;
    target.tvAnnex = null;
    target.tvRemark = null;
    target.tvRentType = null;
    target.tvPayType = null;
    target.tvAnnexNum = null;
    target.btnImg = null;
    target.llRent = null;
    target.llHomeOwer = null;
    target.llTour = null;

    // Removing the listeners stops these views from calling back into the activity once the
    // bindings are cleared.
    view2131296504.setOnClickListener(null);
    view2131296504 = null;
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131296483.setOnClickListener(null);
    view2131296483 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;

    // Clearing target last is what makes a repeated unbind fail the check at the top.
    this.target = null;
  }
}
