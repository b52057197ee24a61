/*
 * Shows a list of string choices in a popup anchored to the bottom of the screen and reports the
 * user's pick through LoanSpinnerItemListener. The constructor inflates the layout, fills the list
 * through LoanPeroidAdapter and builds the popup; the popup appears only when show is called. show
 * dims the activity window and installs the item callback; the variant with zdy also reveals a
 * field for a typed value. Choosing an item, confirming a typed value, the cancel button or an
 * outside touch dismiss the popup, and the dismiss listener restores full window opacity.
 */
package com.torvetec.inside.activity.tools.loanactivity;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.adapter.LoanPeroidAdapter;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.utils.MyUtils;
import com.torvetec.inside.widget.SupportPopupWindow;

import java.util.List;

/**
 * Implements OnClickListener only for the cancel button registered in the constructor.
 */
public class LoanSpinner implements OnClickListener {

    private PopupWindow popupWindow;

    private View contentView;

    private Activity mContext;

    private ListView listView;
    private EditText loan_et_zdy;
    private LinearLayout loan_ll_zdy;

    private LoanPeroidAdapter adapter;
    private View parentView;

    /**
     * The callback receives the list position and id with zdy 0 for a list pick, or position -1,
     * id 0 and the parsed value in zdy for a typed value.
     */
    public interface LoanSpinnerItemListener {

        public void onItemClick(View view, int position, long id,
                                double zdy);
    }

    public LoanSpinner(Activity mContext, View parentView, String title,
                       List<String> valueList) {
        this.mContext = mContext;
        this.parentView = parentView;
        contentView = LayoutInflater.from(this.mContext).inflate(
                R.layout.loan_spinner, null);
        TextView tv_title = (TextView) contentView
                .findViewById(R.id.tv_loan_title);
        tv_title.setText(title);
        listView = (ListView) contentView.findViewById(R.id.loan_list);
        loan_et_zdy = (EditText) contentView.findViewById(R.id.loan_et_zdy);
        loan_ll_zdy = (LinearLayout) contentView.findViewById(R.id.loan_ll_zdy);
        // The typed-value section starts hidden; only show(listener, true) makes it visible.
        loan_ll_zdy.setVisibility(View.GONE);
        contentView.findViewById(R.id.cancel).setOnClickListener(this);

        adapter = new LoanPeroidAdapter(this.mContext, valueList);
        listView.setAdapter(adapter);
        // The height is three sevenths of MyUtils.screenPoint.y, multiplied before dividing. For y
        // = 1280 that gives 3840 / 7 = 548, where dividing first would give 182 * 3 = 546.
        popupWindow = new SupportPopupWindow(contentView, LayoutParams.MATCH_PARENT, 3 * MyUtils.screenPoint.y / 7);

        // Focusable is needed so that loan_et_zdy can receive keyboard input. Outside touches,
        // together with the background drawable, allow tapping outside the popup to dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(this.mContext.getResources()
                .getDrawable(R.drawable.bs_bj));
        popupWindow.setOutsideTouchable(true);
        //在dismiss中恢复透明度
        popupWindow.setOnDismissListener(new PoponDismissListener());
    }
    /**
     * Runs the plain show first, so dimming, positioning and the list callback behave the same in
     * both variants; this method then adds the typed-value section and its OK handler.
     */
    public void show(final LoanSpinnerItemListener listener, boolean zdy) {
        show(listener);
        if(zdy) {
            //显示自定义部分
            loan_ll_zdy.setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.loan_btn_ok).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty field and text that Double.parseDouble rejects both show the same
                    // toast and return without dismissing, so the popup stays open for another
                    // try.
                    if("".equals(loan_et_zdy.getText().toString())) {
                        HintUtils.showToast(mContext, "请输入自定义利率");
                    } else {
                        double zdy;
                        try {
                            zdy = Double.parseDouble(loan_et_zdy.getText().toString());
                        } catch (NumberFormatException e) {
                            HintUtils.showToast(mContext, "请输入自定义利率");
                            return;
                        }
                        // Dismiss runs before the callback, so window opacity is already restored
                        // when the listener runs.
                        popupWindow.dismiss();
                        listener.onItemClick(v, -1, 0, zdy);
                    }
                }
            });
        }
    }
    /**
     * The item click listener is set on every call, so the listener from the latest show receives
     * list picks.
     */
    public void show(final LoanSpinnerItemListener listener) {
        // 0.7 dims the whole activity window behind the popup; PoponDismissListener resets it to
        // 1.
        backgroundAlpha(0.7f);
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);

        listView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {
                popupWindow.dismiss();
                // Passes 0 as zdy because a list pick carries no typed value; the caller uses
                // position and id instead.
                listener.onItemClick(view, position, id, 0);
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            // Checks isShowing so that a cancel click while the popup is not on screen does
            // nothing.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha)
    {
        // Changes the alpha of the host activity's window, not the popup's own, so everything
        // behind the popup fades. The value must lie between 0.0 and 1.0.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * Listens for every kind of dismissal, including the cancel button, outside touches and both
     * selection paths, so the window is never left dimmed after the popup closes.
     */
    class PoponDismissListener implements PopupWindow.OnDismissListener{
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }
}
