/*
 * Looks up fifteen views by resource id under a source view and stores them in the fragment's
 * fields, and attaches click listeners to three of them that forward to the fragment's
 * onViewClicked. The constructor does all the binding at once, and unbind reverses it by nulling
 * the fields and detaching the listeners. The binding keeps its own references to the three
 * clickable views, so unbind can still reach them after it has cleared the fragment's fields. A
 * second unbind throws because target is already null by then.
 */
package com.torvetec.inside.activity.contract;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;

public class ContractDetailFragment_ViewBinding<T extends ContractDetailFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; null marks the bindings as already
   * released.
   */
  protected T target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View tvRemarkView;

  private View tvRemark2View;

  private View btnImgView;

  @UiThread
  public ContractDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each of the three clickable views, which are found untyped and then cast, so one
    // reference serves both the field and the listener.
    View view;
    // Each required lookup throws with a message naming the field if the id is missing under
    // source or the view is not of the expected type.
    target.llHomeOwer = Utils.findRequiredViewAsType(source, R.id.llHomeOwer, "field 'llHomeOwer'", LinearLayout.class);
    target.llTour = Utils.findRequiredViewAsType(source, R.id.llTour, "field 'llTour'", LinearLayout.class);
    target.tvContractNo = Utils.findRequiredViewAsType(source, R.id.tvContractNo, "field 'tvContractNo'", TextView.class);
    target.tvHouseInfo = Utils.findRequiredViewAsType(source, R.id.tvHouseInfo, "field 'tvHouseInfo'", TextView.class);
    target.tvSigner = Utils.findRequiredViewAsType(source, R.id.tvSigner, "field 'tvSigner'", TextView.class);
    target.tvPayTypeTitle = Utils.findRequiredViewAsType(source, R.id.tvPayTypeTitle, "field 'tvPayTypeTitle'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tvPayType, "field 'tvPayType'", TextView.class);
    target.tvHouseDateTitle = Utils.findRequiredViewAsType(source, R.id.tvHouseDateTitle, "field 'tvHouseDateTitle'", TextView.class);
    target.tvHouseDate = Utils.findRequiredViewAsType(source, R.id.tvHouseDate, "field 'tvHouseDate'", TextView.class);
    target.tvSignDate = Utils.findRequiredViewAsType(source, R.id.tvSignDate, "field 'tvSignDate'", TextView.class);
    target.tvHouseNo = Utils.findRequiredViewAsType(source, R.id.tvHouseNo, "field 'tvHouseNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRemark, "field 'tvRemark' and method 'onViewClicked'");
    target.tvRemark = Utils.castView(view, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    tvRemarkView = view;
    // The debouncing listener suppresses rapid repeat clicks; all three clickable views share
    // onViewClicked, which receives the clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRemark2, "field 'tvRemark2' and method 'onViewClicked'");
    target.tvRemark2 = Utils.castView(view, R.id.tvRemark2, "field 'tvRemark2'", TextView.class);
    tvRemark2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvAnnexNum = Utils.findRequiredViewAsType(source, R.id.tvAnnexNum, "field 'tvAnnexNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnImg, "field 'btnImg' and method 'onViewClicked'");
    target.btnImg = Utils.castView(view, R.id.btnImg, "field 'btnImg'", ImageView.class);
    btnImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against calling unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llHomeOwer = null;
    target.llTour = null;
    target.tvContractNo = null;
    target.tvHouseInfo = null;
    target.tvSigner = null;
    target.tvPayTypeTitle = null;
    target.tvPayType = null;
    target.tvHouseDateTitle = null;
    target.tvHouseDate = null;
    target.tvSignDate = null;
    target.tvHouseNo = null;
    target.tvRemark = null;
    target.tvRemark2 = null;
    target.tvAnnexNum = null;
    target.btnImg = null;

    // Each anonymous listener captures target, so detaching the listeners stops these views from
    // keeping the fragment reachable.
    tvRemarkView.setOnClickListener(null);
    tvRemarkView = null;
    tvRemark2View.setOnClickListener(null);
    tvRemark2View = null;
    btnImgView.setOnClickListener(null);
    btnImgView = null;

    this.target = null;
  }
}
