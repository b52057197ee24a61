/*
 * Shows a list of options as selectable tags and reports the chosen ones as comma-joined strings.
 * Each setData overload turns its input into a FlowBean list, keeps it in flowBeanList and builds
 * a fresh FlowAdapter through initView, so any earlier selection goes with the old adapter. The
 * getters map selected positions back into flowBeanList, so the list and the adapter must come
 * from the same setData call. recordSelector and recoverSelector save a set of positions and apply
 * it again later.
 */
package com.torvetec.inside.component;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.torvetec.inside.entity.ZdBean;
import com.torvetec.inside.utils.flowlayout.FlowAdapter;
import com.torvetec.inside.utils.flowlayout.FlowBean;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public class MultiCheckView2 extends TagFlowLayout {

    private List<FlowBean> flowBeanList;
    private FlowAdapter flowAdapter;
    private Context mContext;
    private Set<Integer> lastSelectPosSet; //上次选中的选项

    public MultiCheckView2(Context context) {
        super(context);
        mContext = context;
    }

    public MultiCheckView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public MultiCheckView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public void setData(String[] data) {
        flowBeanList = new ArrayList<>();
        for (int i = 0; i < data.length; i++) {
            // Items from a bare string array get an empty id, so getSelectIds yields only
            // separators for them; two selected items give ",".
            flowBeanList.add(new FlowBean("", data[i]));
        }
        initView(flowBeanList);
    }

    public void setData(String[] ids, String[] datas) {
        // When the arrays differ in length nothing changes: the previous list and adapter stay in
        // place.
        if (ids.length == datas.length) {
            flowBeanList = new ArrayList<>();
            for (int i = 0; i < ids.length; i++) {
                flowBeanList.add(new FlowBean(ids[i], datas[i]));
            }
            initView(flowBeanList);
        }
    }

    public void setData(List<ZdBean> data, boolean ifNeedCode) {
        flowBeanList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            flowBeanList.add(new FlowBean(data.get(i).getValueId(), data.get(i).getValuename(), data.get(i).getCode()));
        }
        initView(flowBeanList);
    }

    public void setData(List<FlowBean> data) {
        // The caller's list object is kept, not copied, so later changes to it show up in the
        // getters' lookups.
        flowBeanList = data;
        initView(flowBeanList);
    }

    private void initView(List<FlowBean> datas) {
        flowAdapter = new FlowAdapter(mContext, datas);
        setAdapter(flowAdapter);
    }

    //预选中选项
    public void setPreCheckedList(int... positions) {
        // Does nothing before the first setData call, since no adapter exists yet.
        if (flowAdapter != null) {
            flowAdapter.setSelectedList(positions);
        }
    }

    //获取选中项的id的值
    public String getSelectIds() {
        List<String> list = new ArrayList<>();
        // Selected positions index flowBeanList directly; e.g. positions 0 and 2 give the ids of
        // those two items joined by a comma. No selection gives an empty string.
        for (Integer index : getSelectedList()) {
            list.add(flowBeanList.get(index).getFlagId());
        }
        return StringUtils.join(list, ",");
    }

    //获取选中项的值
    public String getSelectValues() {
        List<String> list = new ArrayList<>();
        for (Integer index : getSelectedList()) {
            list.add(flowBeanList.get(index).getFlagName());
        }
        return StringUtils.join(list, ",");
    }

    //获取选中项的标签
    public String getSelectTags() {
        List<String> list = new ArrayList<>();
        for (Integer index : getSelectedList()) {
            list.add(flowBeanList.get(index).getFlagTag());
        }
        return StringUtils.join(list, ",");
    }

    public void recordSelector() {
        // recoverSelector applies the stored set only if this has run at least once.
        lastSelectPosSet = getSelectedList();
    }

    public void recoverSelector() {
        //有上次的选择记录 直接设置回去
        if (lastSelectPosSet != null && flowAdapter != null) {
            flowAdapter.setSelectedList(SetToInt(lastSelectPosSet));
        }
    }

    public void clear(){
        if (flowAdapter != null) {
            //清空选中项
            flowAdapter.setSelectedList();
            flowAdapter.notifyDataChanged();
        }
    }

    /**
     * Unboxes the positions into an int array in the set's iteration order; an empty set gives an
     * empty array.
     */
    private int[] SetToInt(Set<Integer> dataSet) {
        Integer[] ids = dataSet.toArray(new Integer[0]);
        int[] results = new int[ids.length];
        for (int i = 0; i < ids.length; i++) {
            results[i] = ids[i];
        }
        return results;
    }
}
