/*
 * A drop-down filter panel for a tour list with five single-choice groups: area, building age,
 * floor, building type and decoration. When OK is pressed, each chosen index is turned into bound
 * or id strings on a fresh KeYuanInput, which is passed to the registered listener. The decoration
 * choices arrive asynchronously from ZdData, while the other four groups use fixed label and value
 * arrays held here. Dismissing the popup or clearing it sets canShowMorePopup back to true on both
 * tour list fragments.
 */
package com.torvetec.inside.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.tourist.PublicTourListFragment;
import com.torvetec.inside.activity.tourist.TourListFragment;
import com.torvetec.inside.component.MultiCheckView;
import com.torvetec.inside.data.ZdData;
import com.torvetec.inside.entity.KeYuanInput;
import com.torvetec.inside.entity.ZdBean;
import com.torvetec.inside.net.webservice.WebCallback;
import com.torvetec.inside.widget.SupportPopupWindow;

import java.util.List;

public class TourMoreSelect implements View.OnClickListener {


    private Context mContext;
    private PopupWindow popupWindow;
    private View contentView;

    private MultiCheckView areaCheckView;
    private MultiCheckView ageCheckView;
    private MultiCheckView layerCheckView;
    private MultiCheckView buildTypeCheckView;
    private MultiCheckView decorateCheckView;
    private TourMoreListener tourMoreListener;
    private KeYuanInput keYuanInput = new KeYuanInput();

    private List<ZdBean> decorateList;

    /**
     * Bounds for the area labels. Label i covers areaArr[i] to areaArr[i+1], so this array holds
     * one more entry than the labels. For example, "70-90㎡" at index 2 gives "70" and "90".
     */
    private String[] areaArr = {"0", "50", "70", "90", "110", "150", "99999"};
    private String[] areaStrArr = {"50㎡以下","50-70㎡","70-90㎡","90-110㎡","110-150㎡","150以上",};

    /**
     * Age bounds work the same way with seven labels and eight values. The last label, index 6,
     * pairs "2015" with "" as its upper bound.
     */
    private String[] ageArr = {"1985", "1990", "1995", "2000", "2005", "2010", "2015", ""};
    private String[] ageStrArr = {"85-90年","90-95年","95-00年","00-05年","05-10年","10-15年","15年以后",};

    /**
     * Floor bounds for eight labels. Index 0 gives low "0" and high "1", and the last label ends
     * at "1000".
     */
    private String[] layerArr = {"0", "1", "5", "10", "15", "20", "25", "30","1000"};
    private String[] layerStrArr = {"(-3)-(-1)", "1-5层" ,"5-10层", "10-15层", "15-20层", "20-25层", "25-30层", "30层以上"};


    /**
     * Building type ids map one to one with the labels. Index i sends the id i+1 as a string, so
     * "门面" at index 3 sends "4".
     */
    private String[] buildTypeArr = {"1","2","3","4","5"
            ,"6","7","8","9","10","11","12","13"};
    private String[] buildTypeStrArr = {"多层","小高层","高层","门面","商铺","别墅","写字楼","公寓","车库","厂房","仓库","土地","储藏室"};



    /**
     * The popup is focusable and outside-touchable with a background set, so a tap outside closes
     * it and fires the dismiss listener. initView must run first, because initData and
     * initDataView both use the group views it finds.
     */
    @SuppressWarnings("ResourceType")
    @SuppressLint("InflateParams")
    public TourMoreSelect(Context mContext) {
        this.mContext = mContext;
        contentView = LayoutInflater.from(this.mContext).inflate(R.layout.tourmore_select_popuwindow, null);

        popupWindow = new SupportPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(this.mContext.getResources().getDrawable(R.drawable.bs_bj));
        popupWindow.setOutsideTouchable(true);

        // Every dismissal, whether from OK, an outside tap or back, lets either fragment show the
        // panel again.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                TourListFragment.canShowMorePopup = true;
                PublicTourListFragment.canShowMorePopup = true;
            }
        });
        initView();
        initData();
        initDataView();


    }


    private void initView() {
        areaCheckView = contentView.findViewById(R.id.areaCheckView);
        ageCheckView = contentView.findViewById(R.id.ageCheckView);
        layerCheckView = contentView.findViewById(R.id.layerCheckView);
        buildTypeCheckView = contentView.findViewById(R.id.buildTypeCheckView);
        decorateCheckView = contentView.findViewById(R.id.decorateCheckView);
        contentView.findViewById(R.id.btnClear).setOnClickListener(this);
        contentView.findViewById(R.id.btnOk).setOnClickListener(this);
    }

    private void initData() {
        // The decoration group starts empty and is filled only when this call succeeds. On failure
        // it stays empty, and decorateList remains null.
        ZdData.getInstance().getZdMiniValue("A74AD356689A452B872700630BC8D43E", "", new WebCallback<List<ZdBean>>() {
            @Override
            public void onSuccess(List<ZdBean> data) {
                decorateList = data;
                decorateCheckView.setData(decorateList);
            }

            @Override
            public void onFail(String message) {

            }
        });


    }

    private void initDataView() {


        // Single mode means each group holds at most one choice, so getSelectId returns one index
        // or -1.
        areaCheckView.setSingleModel(true);
        ageCheckView.setSingleModel(true);
        layerCheckView.setSingleModel(true);
        buildTypeCheckView.setSingleModel(true);
        decorateCheckView.setSingleModel(true);

        // The decoration group is left out here because its options come from the callback in
        // initData.
        areaCheckView.setData(areaStrArr);
        ageCheckView.setData(ageStrArr);
        layerCheckView.setData(layerStrArr);
        buildTypeCheckView.setData(buildTypeStrArr);


    }

    public void initMemery() {
        areaCheckView.initSelectId();
        ageCheckView.initSelectId();
        layerCheckView.initSelectId();
        buildTypeCheckView.initSelectId();
        decorateCheckView.initSelectId();
    }

    /**
     * A layerTag of "0" hides the floor section, while any other value, including null, shows it.
     * The visibility is changed after the popup is already shown.
     */
    public void showAsDropDown(View parentView,String layerTag) {
        popupWindow.showAsDropDown(parentView);

        if("0".equals(layerTag)){
            contentView.findViewById(R.id.llLayer).setVisibility(View.GONE);
        }else{
            contentView.findViewById(R.id.llLayer).setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnClear:
                clearSelect();
                break;
            case R.id.btnOk:
                popupWindow.dismiss();
                // A new KeYuanInput for each OK keeps filters left empty this time from carrying
                // over from the previous search.
                keYuanInput = new KeYuanInput();
                // Each group's current index is passed back through its setSelectId before the
                // values are read below.
                areaCheckView.setSelectId(areaCheckView.getSelectId());
                ageCheckView.setSelectId(ageCheckView.getSelectId());
                layerCheckView.setSelectId(layerCheckView.getSelectId());
                buildTypeCheckView.setSelectId(buildTypeCheckView.getSelectId());
                decorateCheckView.setSelectId(decorateCheckView.getSelectId());
                // An index of -1 means nothing is chosen, so that pair of bounds stays unset.
                if (areaCheckView.getSelectId() != -1) {
                    keYuanInput.setSmallsize(areaArr[areaCheckView.getSelectId()]);
                    keYuanInput.setLargearea(areaArr[areaCheckView.getSelectId() + 1]);
                }
                if (ageCheckView.getSelectId() != -1) {
                    keYuanInput.setYearago(ageArr[ageCheckView.getSelectId()]);
                    keYuanInput.setAfteryears(ageArr[ageCheckView.getSelectId() + 1]);
                }
                if (layerCheckView.getSelectId() != -1) {
                    keYuanInput.setLowfloor(layerArr[layerCheckView.getSelectId()]);
                    keYuanInput.setHighfloor(layerArr[layerCheckView.getSelectId() + 1]);
                }
                if (buildTypeCheckView.getSelectId() != -1) {
                    keYuanInput.setFloortypeId(buildTypeArr[buildTypeCheckView.getSelectId()]);
                }
                // Decoration is checked with isSelectedSingle, and its ids are read with
                // getSelectIds instead of being looked up in a fixed array.
                if (decorateCheckView.isSelectedSingle()) {
                    keYuanInput.setDecorateId(decorateCheckView.getSelectIds());
                }

                // Without a listener the popup still closes, but the built input is simply
                // dropped.
                if (tourMoreListener != null) {
                    tourMoreListener.onSearch(keYuanInput);
                }
                break;
        }
    }

    /**
     * Clears all five groups and the pending input, and re-enables the fragments' popup flags. It
     * neither dismisses the popup nor notifies the listener.
     */
    public void clearSelect() {
        TourListFragment.canShowMorePopup = true;
        PublicTourListFragment.canShowMorePopup = true;
        areaCheckView.clearSelect();
        ageCheckView.clearSelect();
        layerCheckView.clearSelect();
        buildTypeCheckView.clearSelect();
        decorateCheckView.clearSelect();
        keYuanInput = new KeYuanInput();
    }


    public void setEventListener(TourMoreListener tourMoreListener) {
        this.tourMoreListener = tourMoreListener;
    }



    /**
     * 筛选回调
     */
    public interface TourMoreListener {
        void onSearch(KeYuanInput keYuanInput);

    }
}
