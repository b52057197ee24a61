/*
 * Butter Knife binding for HxtActivity: the constructor looks up each annotated view in source and
 * assigns it to the matching activity field. It then attaches debounced click listeners to the
 * back, Clear and Search views, and all three forward to onViewClicked. unbind undoes this by
 * clearing the fields and removing the listeners, and it can run only once.
 */
package com.torvetec.inside.activity.commission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvetec.inside.R;
import com.torvetec.inside.component.SelectTextView;
import com.torvetec.inside.view.XListView;

public class HxtActivity_ViewBinding<T extends HxtActivity> implements Unbinder {
  protected T target;

  /**
   * Each clicked view is kept here, so unbind can remove its listener.
   */
  private View view2131297447;

  private View view2131296449;

  private View view2131296525;

  @UiThread
  public HxtActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing from source or the view has another
    // class; the description string names the field in that error.
    target.hxtBottom = Utils.findRequiredViewAsType(source, R.id.hxt_bottom, "field 'hxtBottom'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.hxt_listView, "field 'listView'", XListView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.text_sell, "field 'titleTxt'", TextView.class);
    target.etLpName = Utils.findRequiredViewAsType(source, R.id.etLpName, "field 'etLpName'", EditText.class);
    target.etRoomNum = Utils.findRequiredViewAsType(source, R.id.etRoomNum, "field 'etRoomNum'", EditText.class);
    target.etWcNum = Utils.findRequiredViewAsType(source, R.id.etWcNum, "field 'etWcNum'", EditText.class);
    target.etRoomSouthNum = Utils.findRequiredViewAsType(source, R.id.etRoomSouthNum, "field 'etRoomSouthNum'", EditText.class);
    target.etAreaSmall = Utils.findRequiredViewAsType(source, R.id.etAreaSmall, "field 'etAreaSmall'", EditText.class);
    target.etAreaLarge = Utils.findRequiredViewAsType(source, R.id.etAreaLarge, "field 'etAreaLarge'", EditText.class);
    target.hallRangeSelectView = Utils.findRequiredViewAsType(source, R.id.hallRangeSelectView, "field 'hallRangeSelectView'", SelectTextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.hxt_back, "method 'onViewClicked'");
    view2131297447 = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a quick double tap on Search
    // starts one fetch, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClear, "method 'onViewClicked'");
    view2131296449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onViewClicked'");
    view2131296525 = view;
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
    // target is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hxtBottom = null;
    target.listView = null;
    target.titleTxt = null;
    target.etLpName = null;
    target.etRoomNum = null;
    target.etWcNum = null;
    target.etRoomSouthNum = null;
    target.etAreaSmall = null;
    target.etAreaLarge = null;
    target.hallRangeSelectView = null;
    target.llSearch = null;

    // Removing the listeners drops their references to the activity before the views are cleared.
    view2131297447.setOnClickListener(null);
    view2131297447 = null;
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
    view2131296525.setOnClickListener(null);
    view2131296525 = null;

    this.target = null;
  }
}
