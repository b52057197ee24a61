/*
 * Wires a RiQingDzFragment to its inflated layout. The constructor looks up each view by id,
 * stores it in the matching field of the target and attaches click listeners, and unbind undoes
 * all of this. Lookups go through ButterKnife's Utils, which throws if a required view is missing
 * or has another type; the quoted descriptions only name the field or method in that error. Four
 * views forward taps to the target's single onViewClicked, which has to tell them apart by view
 * id. The constructor must run before the fragment reads any bound field, and unbind may run only
 * once.
 */
package com.torvetec.inside.activity.my.riqing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;
import com.torvetec.inside.component.DateSelectView;

/**
 * Bound to one target at a time; target becomes null once unbind has run, and that is how a second
 * unbind is detected.
 */
public class RiQingDzFragment_ViewBinding<T extends RiQingDzFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the tvYesterday view so unbind can clear its click listener; the next three View fields
   * do the same for btnLook, btnVerify and btnBack.
   */
  private View view2131300078;

  private View view2131296494;

  private View view2131296552;

  private View view2131296436;

  @UiThread
  public RiQingDzFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // tvYesterday is both a field and a click source, so it is fetched once as a plain View, cast
    // into the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvYesterday, "field 'tvYesterday' and method 'onViewClicked'");
    target.tvYesterday = Utils.castView(view, R.id.tvYesterday, "field 'tvYesterday'", TextView.class);
    view2131300078 = view;
    // DebouncingOnClickListener ignores further taps until a reset posted after the first tap has
    // run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and type-checked in a single call.
    target.dateSelect = Utils.findRequiredViewAsType(source, R.id.dateSelect, "field 'dateSelect'", DateSelectView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnLook, "field 'btnLook' and method 'onViewClicked'");
    target.btnLook = Utils.castView(view, R.id.btnLook, "field 'btnLook'", TextView.class);
    view2131296494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVerify, "field 'btnVerify' and method 'onViewClicked'");
    target.btnVerify = Utils.castView(view, R.id.btnVerify, "field 'btnVerify'", TextView.class);
    view2131296552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgYiShen = Utils.findRequiredViewAsType(source, R.id.imgYiShen, "field 'imgYiShen'", ImageView.class);
    target.tvDkNew = Utils.findRequiredViewAsType(source, R.id.tvDkNew, "field 'tvDkNew'", TextView.class);
    target.tvSignNumNew = Utils.findRequiredViewAsType(source, R.id.tvSignNumNew, "field 'tvSignNumNew'", TextView.class);
    target.tvSignNumSell = Utils.findRequiredViewAsType(source, R.id.tvSignNumSell, "field 'tvSignNumSell'", TextView.class);
    target.tvSignNumRent = Utils.findRequiredViewAsType(source, R.id.tvSignNumRent, "field 'tvSignNumRent'", TextView.class);
    target.tvDkSell = Utils.findRequiredViewAsType(source, R.id.tvDkSell, "field 'tvDkSell'", TextView.class);
    target.tvDkRent = Utils.findRequiredViewAsType(source, R.id.tvDkRent, "field 'tvDkRent'", TextView.class);
    target.tvPkSell = Utils.findRequiredViewAsType(source, R.id.tvPkSell, "field 'tvPkSell'", TextView.class);
    target.tvPkRent = Utils.findRequiredViewAsType(source, R.id.tvPkRent, "field 'tvPkRent'", TextView.class);
    target.tvZkSell = Utils.findRequiredViewAsType(source, R.id.tvZkSell, "field 'tvZkSell'", TextView.class);
    target.tvZkRent = Utils.findRequiredViewAsType(source, R.id.tvZkRent, "field 'tvZkRent'", TextView.class);
    target.tvMonthTask = Utils.findRequiredViewAsType(source, R.id.tvMonthTask, "field 'tvMonthTask'", TextView.class);
    target.tvMonthAlready = Utils.findRequiredViewAsType(source, R.id.tvMonthAlready, "field 'tvMonthAlready'", TextView.class);
    target.tvMonthRentAlready = Utils.findRequiredViewAsType(source, R.id.tvMonthRentAlready, "field 'tvMonthRentAlready'", TextView.class);
    target.tvMonthNewAlready = Utils.findRequiredViewAsType(source, R.id.tvMonthNewAlready, "field 'tvMonthNewAlready'", TextView.class);
    target.tvPlan = Utils.findRequiredViewAsType(source, R.id.tvPlan, "field 'tvPlan'", TextView.class);
    target.tvPlan2 = Utils.findRequiredViewAsType(source, R.id.tvPlan2, "field 'tvPlan2'", TextView.class);
    target.tvUnsignday = Utils.findRequiredViewAsType(source, R.id.tvUnsignday, "field 'tvUnsignday'", TextView.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tvPerson, "field 'tvPerson'", TextView.class);
    // gridLayout is the only GridLayout here; if this id names another widget type in the layout,
    // the cast fails at this point.
    target.gridLayout = Utils.findRequiredViewAsType(source, R.id.gridLayout, "field 'gridLayout'", GridLayout.class);
    target.tvNewGuestNew = Utils.findRequiredViewAsType(source, R.id.tvNewGuestNew, "field 'tvNewGuestNew'", TextView.class);
    target.tvNewGuestSell = Utils.findRequiredViewAsType(source, R.id.tvNewGuestSell, "field 'tvNewGuestSell'", TextView.class);
    target.tvNewGuestRent = Utils.findRequiredViewAsType(source, R.id.tvNewGuestRent, "field 'tvNewGuestRent'", TextView.class);
    target.tvNewHouseSell = Utils.findRequiredViewAsType(source, R.id.tvNewHouseSell, "field 'tvNewHouseSell'", TextView.class);
    target.tvNewHouseRent = Utils.findRequiredViewAsType(source, R.id.tvNewHouseRent, "field 'tvNewHouseRent'", TextView.class);
    target.tvZkNew = Utils.findRequiredViewAsType(source, R.id.tvZkNew, "field 'tvZkNew'", TextView.class);
    target.tvYxSell = Utils.findRequiredViewAsType(source, R.id.tvYxSell, "field 'tvYxSell'", TextView.class);
    target.tvYxRent = Utils.findRequiredViewAsType(source, R.id.tvYxRent, "field 'tvYxRent'", TextView.class);
    target.tvSkSell = Utils.findRequiredViewAsType(source, R.id.tvSkSell, "field 'tvSkSell'", TextView.class);
    target.tvSkRent = Utils.findRequiredViewAsType(source, R.id.tvSkRent, "field 'tvSkRent'", TextView.class);
    target.tvKeySell = Utils.findRequiredViewAsType(source, R.id.tvKeySell, "field 'tvKeySell'", TextView.class);
    target.tvKeyRent = Utils.findRequiredViewAsType(source, R.id.tvKeyRent, "field 'tvKeyRent'", TextView.class);
    target.tvPlan3 = Utils.findRequiredViewAsType(source, R.id.tvPlan3, "field 'tvPlan3'", TextView.class);
    target.tvWhHouse = Utils.findRequiredViewAsType(source, R.id.tvWhHouse, "field 'tvWhHouse'", TextView.class);
    target.tvCallNum = Utils.findRequiredViewAsType(source, R.id.tvCallNum, "field 'tvCallNum'", TextView.class);
    // btnBack has no field on the target, only a click listener, so it is kept only in
    // view2131296436 for unbind.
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
    // Copying to a local and checking it makes a second unbind throw instead of silently clearing
    // again.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the fragment's references to the view tree, so the views can be
    // collected after the view is destroyed even if the fragment object lives on.
    target.tvYesterday = null;
    target.dateSelect = null;
    target.tvTitle = null;
    target.btnLook = null;
    target.btnVerify = null;
    target.imgYiShen = null;
    target.tvDkNew = null;
    target.tvSignNumNew = null;
    target.tvSignNumSell = null;
    target.tvSignNumRent = null;
    target.tvDkSell = null;
    target.tvDkRent = null;
    target.tvPkSell = null;
    target.tvPkRent = null;
    target.tvZkSell = null;
    target.tvZkRent = null;
    target.tvMonthTask = null;
    target.tvMonthAlready = null;
    target.tvMonthRentAlready = null;
    target.tvMonthNewAlready = null;
    target.tvPlan = null;
    target.tvPlan2 = null;
    target.tvUnsignday = null;
    target.tvPerson = null;
    target.gridLayout = null;
    target.tvNewGuestNew = null;
    target.tvNewGuestSell = null;
    target.tvNewGuestRent = null;
    target.tvNewHouseSell = null;
    target.tvNewHouseRent = null;
    target.tvZkNew = null;
    target.tvYxSell = null;
    target.tvYxRent = null;
    target.tvSkSell = null;
    target.tvSkRent = null;
    target.tvKeySell = null;
    target.tvKeyRent = null;
    target.tvPlan3 = null;
    target.tvWhHouse = null;
    target.tvCallNum = null;

    // Removing the listeners breaks the link in the other direction: each anonymous listener
    // captures target, so a view still holding one would keep the fragment reachable.
    view2131300078.setOnClickListener(null);
    view2131300078 = null;
    view2131296494.setOnClickListener(null);
    view2131296494 = null;
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;

    // Cleared last so that any later unbind call hits the check at the top.
    this.target = null;
  }
}
