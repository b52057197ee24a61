/*
 * Shows a full-screen popup anchored below a target view with a main list and a secondary list,
 * each row being a map whose first key and value are reported to the caller. setData fills the
 * main list and registers the listener. initMoreAdapter fills the secondary list. A main-row click
 * marks that row and leaves the popup open. A secondary-row click marks that row and then closes
 * the popup.
 */
package com.torvetec.inside.component.classifylist;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.torvetec.inside.R;
import com.torvetec.inside.widget.SupportPopupWindow;

import java.util.List;
import java.util.Map;

public class ClassifyList {

    private Context mContext;
    private PopupWindow popupWindow;
    private View targetView, contentView;
    private ListView mainlist, morelist;
    private ClassifyMainAdapter mainAdapter;
    private ClassifyMoreAdapter moreAdapter;


    public ClassifyList(View targetView) {
        initView(targetView, false);
    }

    public ClassifyList(View targetView, boolean cover) {
        initView(targetView, cover);
    }


    /**
     * Runs once per instance from either constructor. When cover is false the secondary list is
     * set to GONE, so it takes no layout space and only the main list is visible.
     */
    private void initView(View targetView, boolean cover) {
        this.targetView = targetView;
        mContext = targetView.getContext();
        contentView = LayoutInflater.from(mContext).inflate(R.layout.activity_classify, null);
        mainlist = (ListView) contentView.findViewById(R.id.classify_mainlist);
        morelist = (ListView) contentView.findViewById(R.id.classify_morelist);
        if (!cover) {
            morelist.setVisibility(View.GONE);
        }
        popupWindow = new SupportPopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        // A background drawable together with outside-touchable lets a touch outside the popup
        // dismiss it, which some platform versions require.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * Relies on initView having created popupWindow, which both constructors guarantee.
     */
    public void show() {
        popupWindow.showAsDropDown(targetView);
    }


    public interface OnClassifyItemListener {
        void onMainItemClick(int pos, String key, String value);

        void onMoreItemClick(int pos, String key, String value);
    }

    /**
     * Each call builds a new main adapter. Both click listeners read the mainAdapter and
     * moreAdapter fields at click time, so an adapter installed later by initMoreAdapter is used
     * without registering the listener again.
     */
    public void setData(List<Map<String, String>> mainList, final OnClassifyItemListener classifyListener) {
        mainAdapter = new ClassifyMainAdapter(mContext, mainList);
        mainlist.setAdapter(mainAdapter);

        mainlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, final int arg2, long arg3) {
                if (classifyListener != null) {
                    classifyListener.onMainItemClick(arg2, mainAdapter.getItemKey(arg2), mainAdapter.getItemValue(arg2));
                }
                // The listener is told first and the row is marked afterwards, so the callback
                // runs before the selection is redrawn.
                mainAdapter.setSelectItem(arg2);
                mainAdapter.notifyDataSetChanged();
            }
        });
        mainlist.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        morelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, final int arg2, long arg3) {
                classifyListener.onMoreItemClick(arg2, moreAdapter.getItemKey(arg2), moreAdapter.getItemValue(arg2));
                moreAdapter.setSelectItem(arg2);
                moreAdapter.notifyDataSetChanged();
                // Choosing a secondary row ends the interaction: the popup closes after the
                // listener and redraw have run.
                popupWindow.dismiss();
            }
        });
    }

    /**
     * The check lets callers invoke this whether or not the popup is currently showing.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Replaces the previous secondary adapter and whatever selection it held, rather than updating
     * its rows.
     */
    public void initMoreAdapter(List<Map<String, String>> moreList) {
        moreAdapter = new ClassifyMoreAdapter(mContext, moreList);
        morelist.setAdapter(moreAdapter);
        moreAdapter.notifyDataSetChanged();
    }

}
