package com.torvetec.inside.activity.tourist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.torvetec.inside.R;

/**
 * 绑定 TourListFragment 的排序、搜索和门店视图；五个排序/清空按钮和搜索按钮都交给 onViewClicked。
 */
public class TourListFragment_ViewBinding<T extends TourListFragment> implements Unbinder {
    protected T target;

    private View btnClearView;
    private View btnCreateTimeView;
    private View btnDkNumView;
    private View btnDkTimeView;
    private View btnGenTimeView;
    private View btnSearchView;

    @UiThread
    public TourListFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnClear, "field 'btnClear' and method 'onViewClicked'");
        target.btnClear = Utils.castView(view, R.id.btnClear, "field 'btnClear'", RTextView.class);
        btnClearView = view;
        view.setOnClickListener(click(target));
        view = Utils.findRequiredView(source, R.id.btnCreateTime, "field 'btnCreateTime' and method 'onViewClicked'");
        target.btnCreateTime = Utils.castView(view, R.id.btnCreateTime, "field 'btnCreateTime'", RTextView.class);
        btnCreateTimeView = view;
        view.setOnClickListener(click(target));
        view = Utils.findRequiredView(source, R.id.btnDkNum, "field 'btnDkNum' and method 'onViewClicked'");
        target.btnDkNum = Utils.castView(view, R.id.btnDkNum, "field 'btnDkNum'", RTextView.class);
        btnDkNumView = view;
        view.setOnClickListener(click(target));
        view = Utils.findRequiredView(source, R.id.btnDkTime, "field 'btnDkTime' and method 'onViewClicked'");
        target.btnDkTime = Utils.castView(view, R.id.btnDkTime, "field 'btnDkTime'", RTextView.class);
        btnDkTimeView = view;
        view.setOnClickListener(click(target));
        view = Utils.findRequiredView(source, R.id.btnGenTime, "field 'btnGenTime' and method 'onViewClicked'");
        target.btnGenTime = Utils.castView(view, R.id.btnGenTime, "field 'btnGenTime'", RTextView.class);
        btnGenTimeView = view;
        view.setOnClickListener(click(target));
        view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onViewClicked'");
        target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", Button.class);
        btnSearchView = view;
        view.setOnClickListener(click(target));
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", RelativeLayout.class);
        target.llSort = Utils.findRequiredViewAsType(source, R.id.llSort, "field 'llSort'", LinearLayout.class);
        target.deptSpinner = Utils.findRequiredViewAsType(source, R.id.deptSpinner, "field 'deptSpinner'", TextView.class);
        target.personSpinner = Utils.findRequiredViewAsType(source, R.id.personSpinner, "field 'personSpinner'", TextView.class);
        target.llDept = Utils.findRequiredViewAsType(source, R.id.llDept, "field 'llDept'", LinearLayout.class);
        target.selfCheckBox = Utils.findRequiredViewAsType(source, R.id.selfCheckBox, "field 'selfCheckBox'", CheckBox.class);
    }

    private static DebouncingOnClickListener click(final TourListFragment target) {
        return new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        };
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnClear = null;
        target.btnCreateTime = null;
        target.btnDkNum = null;
        target.btnDkTime = null;
        target.btnGenTime = null;
        target.btnSearch = null;
        target.editSearch = null;
        target.llSearch = null;
        target.llSort = null;
        target.deptSpinner = null;
        target.personSpinner = null;
        target.llDept = null;
        target.selfCheckBox = null;

        btnClearView.setOnClickListener(null);
        btnClearView = null;
        btnCreateTimeView.setOnClickListener(null);
        btnCreateTimeView = null;
        btnDkNumView.setOnClickListener(null);
        btnDkNumView = null;
        btnDkTimeView.setOnClickListener(null);
        btnDkTimeView = null;
        btnGenTimeView.setOnClickListener(null);
        btnGenTimeView = null;
        btnSearchView.setOnClickListener(null);
        btnSearchView = null;

        this.target = null;
    }
}
