/*
 * Shows a full-screen popup with two multi-select lists and OK and cancel buttons. setData fills
 * the main list and stores the listener that the buttons and clear use, so it must run before they
 * are used. OK gathers the checked keys of both lists as comma-joined strings, passes them to
 * onSubmitClick and closes the popup. Cancel and clear uncheck the main list and call
 * onCancelClick, and leave the popup open.
 */
package com.torvetec.inside.component.classifylistmulti;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.torvetec.inside.R;
import com.torvetec.inside.widget.SupportPopupWindow;

import java.util.List;
import java.util.Map;

public class ClassifyListMulti {

    private Context mContext;
    private PopupWindow popupWindow;
    private View targetView, contentView;
    private ListView mainlist, morelist;
    private MultiChoiceAdapter mainAdapter, moreAdapter;
    private OnClassifyItemListener classifyListener;
    /**
     * Hold the strings from the most recent OK press and are overwritten on each press.
     */
    private String zoneIds = "", streetIds = "";


    public ClassifyListMulti(View targetView) {
        this.targetView = targetView;
        mContext = targetView.getContext();
        contentView = LayoutInflater.from(mContext).inflate(R.layout.activity_classify_multi, null);
        mainlist = (ListView) contentView.findViewById(R.id.classify_mainlist);
        morelist = (ListView) contentView.findViewById(R.id.classify_morelist);
        contentView.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An adapter that was never created gives an empty string, so OK pressed before
                // any secondary list exists reports streetIds as "".
                zoneIds = mainAdapter == null ? "" : mainAdapter.getSelectIds();
                streetIds = moreAdapter == null ? "" : moreAdapter.getSelectIds();
                classifyListener.onSubmitClick(zoneIds, streetIds);
                popupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only main-list checks are cleared. The secondary adapter keeps its checks until
                // initMoreAdapter replaces it.
                mainAdapter.clearSelect();
                classifyListener.onCancelClick();
            }
        });
        popupWindow = new SupportPopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
    }

    public void show() {
        popupWindow.showAsDropDown(targetView);
    }

    /**
     * Does the same reset as the cancel button, for callers outside the popup.
     */
    public void clear() {
        mainAdapter.clearSelect();
        classifyListener.onCancelClick();
    }


    public interface OnClassifyItemListener {
        void onMainItemClick(int pos, String key, String value, boolean isSelect);

        void onSubmitClick(String zoneIds, String streetIds);

        void onCancelClick();
    }

    public void setData(List<Map<String, String>> mainList, final OnClassifyItemListener classifyListener) {
        this.classifyListener = classifyListener;
        mainAdapter = new MultiChoiceAdapter(mContext, mainList);
        mainlist.setAdapter(mainAdapter);
        // The adapter flips its flag before it calls this listener, so getChecked returns the
        // row's new state, for example true right after an unchecked row is tapped.
        mainAdapter.setOnListener(new MultiChoiceAdapter.OnListener() {
            @Override
            public void onClick(int pos, boolean isSelect) {
                if (classifyListener != null) {
                    classifyListener.onMainItemClick(pos,
                            mainAdapter.getItemKey(pos),
                            mainAdapter.getItemValue(pos),
                            mainAdapter.getChecked(pos));
                }
            }
        });
        // The checks drawn in the rows come from the adapter's own flags, not from the ListView's
        // checked item.
        mainlist.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    /**
     * A new adapter starts with every row unchecked, so secondary checks are lost each time this
     * list is rebuilt.
     */
    public void initMoreAdapter(List<Map<String, String>> moreList) {
        moreAdapter = new MultiChoiceAdapter(mContext, moreList);
        morelist.setAdapter(moreAdapter);
        moreAdapter.notifyDataSetChanged();
    }

}
