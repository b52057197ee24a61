/*
 * Connects a loan calculation screen's layout to its activity. The constructor looks up each
 * required view in source, stores it in a field of target, and attaches a debounced click listener
 * to the clickable rows and buttons; every listener forwards to target.onViewClicked. unbind must
 * follow the constructor exactly once: it nulls those fields, detaches every listener and clears
 * target. A second call throws instead of running again.
 */
package com.torvetec.inside.activity.tools.loanactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.torvetec.inside.R;

/**
 * Generic over the activity type so that a subclass of LoanCalculationActivity can reuse these
 * bindings. Only fields declared on LoanCalculationActivity are assigned.
 */
public class LoanCalculationActivity_ViewBinding<T extends LoanCalculationActivity> implements Unbinder {
    /**
     * Set in the constructor and set back to null at the end of unbind, so a null value means the
     * bindings have already been cleared.
     */
    protected T target;

    /**
     * These ten views are kept only so that unbind can remove the click listeners it attached.
     * Four of them (btnBack, btnOk, btnInfo, btnInfo2) have no matching field on target, so this
     * class holds the only reference to them.
     */
    private View rlJiSuanFangShiView;
    private View rlShouFuBiLiView;
    private View rlGjjLiLvView;
    private View rlSyLiLvView;
    private View rlSyLiLvFsView;
    private View rlYearView;
    private View btnBackView;
    private View btnOkView;
    private View btnInfoView;
    private View btnInfo2View;

    @UiThread
    public LoanCalculationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The findRequired helpers throw when the id is missing from source or the view has the
        // wrong type. The quoted description names the field in that error, so a layout that lacks
        // any of these ids fails here at bind time.
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.tvJiSuanFangShi = Utils.findRequiredViewAsType(source, R.id.tvJiSuanFangShi, "field 'tvJiSuanFangShi'", TextView.class);
        // Lookup and cast are split for clickable rows because the same View is needed twice: once
        // as the typed target field and once as the click source. The description mentions the
        // method too, so a missing view reports both uses.
        view = Utils.findRequiredView(source, R.id.rlJiSuanFangShi, "field 'rlJiSuanFangShi' and method 'onViewClicked'");
        target.rlJiSuanFangShi = Utils.castView(view, R.id.rlJiSuanFangShi, "field 'rlJiSuanFangShi'", RelativeLayout.class);
        rlJiSuanFangShiView = view;
        // DebouncingOnClickListener passes on only the first of clicks that arrive before the main
        // thread re-enables it. A fast double tap on this row therefore reaches onViewClicked
        // once.
        rlJiSuanFangShiView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this class calls the same handler with the clicked view. The
                // activity must tell the sources apart, for example by v.getId().
                target.onViewClicked(v);
            }
        });
        target.etFangJia = Utils.findRequiredViewAsType(source, R.id.etFangJia, "field 'etFangJia'", EditText.class);
        target.rlFangJia = Utils.findRequiredViewAsType(source, R.id.rlFangJia, "field 'rlFangJia'", RelativeLayout.class);
        target.tvShouFuBiLi = Utils.findRequiredViewAsType(source, R.id.tvShouFuBiLi, "field 'tvShouFuBiLi'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlShouFuBiLi, "field 'rlShouFuBiLi' and method 'onViewClicked'");
        target.rlShouFuBiLi = Utils.castView(view, R.id.rlShouFuBiLi, "field 'rlShouFuBiLi'", RelativeLayout.class);
        rlShouFuBiLiView = view;
        rlShouFuBiLiView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The three amount inputs (etDaiKuan, etGjjDaiKuan, etSyDaiKuan) and their containing rows
        // are bound without listeners; only the rows that have an rl...View field react to clicks
        // here.
        target.etDaiKuan = Utils.findRequiredViewAsType(source, R.id.etDaiKuan, "field 'etDaiKuan'", EditText.class);
        target.rlDaiKuan = Utils.findRequiredViewAsType(source, R.id.rlDaiKuan, "field 'rlDaiKuan'", RelativeLayout.class);
        target.etGjjDaiKuan = Utils.findRequiredViewAsType(source, R.id.etGjjDaiKuan, "field 'etGjjDaiKuan'", EditText.class);
        target.rlGjjDaiKuan = Utils.findRequiredViewAsType(source, R.id.rlGjjDaiKuan, "field 'rlGjjDaiKuan'", RelativeLayout.class);
        target.tvGjjLiLv = Utils.findRequiredViewAsType(source, R.id.tvGjjLiLv, "field 'tvGjjLiLv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlGjjLiLv, "field 'rlGjjLiLv' and method 'onViewClicked'");
        target.rlGjjLiLv = Utils.castView(view, R.id.rlGjjLiLv, "field 'rlGjjLiLv'", RelativeLayout.class);
        rlGjjLiLvView = view;
        rlGjjLiLvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etSyDaiKuan = Utils.findRequiredViewAsType(source, R.id.etSyDaiKuan, "field 'etSyDaiKuan'", EditText.class);
        target.rlSyDaiKuan = Utils.findRequiredViewAsType(source, R.id.rlSyDaiKuan, "field 'rlSyDaiKuan'", RelativeLayout.class);
        target.tvSyLiLv = Utils.findRequiredViewAsType(source, R.id.tvSyLiLv, "field 'tvSyLiLv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlSyLiLv, "field 'rlSyLiLv' and method 'onViewClicked'");
        target.rlSyLiLv = Utils.castView(view, R.id.rlSyLiLv, "field 'rlSyLiLv'", RelativeLayout.class);
        rlSyLiLvView = view;
        rlSyLiLvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rlSyLiLvFs is bound with a click listener here, but its text view tvSyLiLvFs is looked
        // up further down. Each lookup is independent, so this order has no effect.
        view = Utils.findRequiredView(source, R.id.rlSyLiLvFs, "field 'rlSyLiLvFs' and method 'onViewClicked'");
        target.rlSyLiLvFs = Utils.castView(view, R.id.rlSyLiLvFs, "field 'rlSyLiLvFs'", RelativeLayout.class);
        rlSyLiLvFsView = view;
        rlSyLiLvFsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlYear, "field 'rlYear' and method 'onViewClicked'");
        target.rlYear = Utils.castView(view, R.id.rlYear, "field 'rlYear'", RelativeLayout.class);
        rlYearView = view;
        rlYearView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on the views are for display only: the type radio group, two pie charts, two
        // sets of four info text views, and the llDebx/llDebj containers. None of them gets a
        // listener.
        target.rgJiSuanType = Utils.findRequiredViewAsType(source, R.id.rgJiSuanType, "field 'rgJiSuanType'", RadioGroup.class);
        target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
        target.tvInfoDaiKuan = Utils.findRequiredViewAsType(source, R.id.tvInfoDaiKuan, "field 'tvInfoDaiKuan'", TextView.class);
        target.tvInfoHuanKuan = Utils.findRequiredViewAsType(source, R.id.tvInfoHuanKuan, "field 'tvInfoHuanKuan'", TextView.class);
        target.tvInfoLiXi = Utils.findRequiredViewAsType(source, R.id.tvInfoLiXi, "field 'tvInfoLiXi'", TextView.class);
        target.tvInfoYueGong = Utils.findRequiredViewAsType(source, R.id.tvInfoYueGong, "field 'tvInfoYueGong'", TextView.class);
        target.llDebx = Utils.findRequiredViewAsType(source, R.id.llDebx, "field 'llDebx'", LinearLayout.class);
        target.pieChart2 = Utils.findRequiredViewAsType(source, R.id.pieChart2, "field 'pieChart2'", PieChart.class);
        target.tvInfoDaiKuan2 = Utils.findRequiredViewAsType(source, R.id.tvInfoDaiKuan2, "field 'tvInfoDaiKuan2'", TextView.class);
        target.tvInfoHuanKuan2 = Utils.findRequiredViewAsType(source, R.id.tvInfoHuanKuan2, "field 'tvInfoHuanKuan2'", TextView.class);
        target.tvInfoLiXi2 = Utils.findRequiredViewAsType(source, R.id.tvInfoLiXi2, "field 'tvInfoLiXi2'", TextView.class);
        target.tvInfoYueGong2 = Utils.findRequiredViewAsType(source, R.id.tvInfoYueGong2, "field 'tvInfoYueGong2'", TextView.class);
        target.tvSyLiLvFs = Utils.findRequiredViewAsType(source, R.id.tvSyLiLvFs, "field 'tvSyLiLvFs'", TextView.class);
        target.llDebj = Utils.findRequiredViewAsType(source, R.id.llDebj, "field 'llDebj'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        // The buttons are looked up with findRequiredView alone because target has no field for
        // them. Only the listener is attached, and the view is kept locally for unbind.
        btnBackView = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
        btnBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        btnOkView = Utils.findRequiredView(source, R.id.btnOk, "method 'onViewClicked'");
        btnOkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        btnInfoView = Utils.findRequiredView(source, R.id.btnInfo, "method 'onViewClicked'");
        btnInfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        btnInfo2View = Utils.findRequiredView(source, R.id.btnInfo2, "method 'onViewClicked'");
        btnInfo2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second call. Without it the listener views below are already null and
        // the calls on them would throw NullPointerException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Removes the activity's references to the bound views, so nothing on the activity still
        // points into the layout after unbinding.
        target.radioGroup = null;
        target.tvJiSuanFangShi = null;
        target.rlJiSuanFangShi = null;
        target.etFangJia = null;
        target.rlFangJia = null;
        target.tvShouFuBiLi = null;
        target.rlShouFuBiLi = null;
        target.etDaiKuan = null;
        target.rlDaiKuan = null;
        target.etGjjDaiKuan = null;
        target.rlGjjDaiKuan = null;
        target.tvGjjLiLv = null;
        target.rlGjjLiLv = null;
        target.etSyDaiKuan = null;
        target.rlSyDaiKuan = null;
        target.tvSyLiLv = null;
        target.rlSyLiLv = null;
        target.rlSyLiLvFs = null;
        target.tvYear = null;
        target.rlYear = null;
        target.rgJiSuanType = null;
        target.pieChart = null;
        target.tvInfoDaiKuan = null;
        target.tvInfoHuanKuan = null;
        target.tvInfoLiXi = null;
        target.tvInfoYueGong = null;
        target.llDebx = null;
        target.pieChart2 = null;
        target.tvInfoDaiKuan2 = null;
        target.tvInfoHuanKuan2 = null;
        target.tvInfoLiXi2 = null;
        target.tvInfoYueGong2 = null;
        target.tvSyLiLvFs = null;
        target.llDebj = null;
        target.scrollView = null;

        // Each anonymous listener captures target. Detaching it stops the view tree from holding
        // the activity once these views are released.
        rlJiSuanFangShiView.setOnClickListener(null);
        rlJiSuanFangShiView = null;
        rlShouFuBiLiView.setOnClickListener(null);
        rlShouFuBiLiView = null;
        rlGjjLiLvView.setOnClickListener(null);
        rlGjjLiLvView = null;
        rlSyLiLvView.setOnClickListener(null);
        rlSyLiLvView = null;
        rlSyLiLvFsView.setOnClickListener(null);
        rlSyLiLvFsView = null;
        rlYearView.setOnClickListener(null);
        rlYearView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnOkView.setOnClickListener(null);
        btnOkView = null;
        btnInfoView.setOnClickListener(null);
        btnInfoView = null;
        btnInfo2View.setOnClickListener(null);
        btnInfo2View = null;

        // Cleared last, after all work that reads target, so that a repeated unbind hits the guard
        // above.
        this.target = null;
    }
}
