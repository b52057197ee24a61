/*
 * Lays out tag-style buttons in a flow from a list of labels. They are checkboxes allowing many
 * choices, or radio buttons allowing one, depending on setSingleModel called before setData. Each
 * setData fills keyList and valueList in parallel, so button i matches key i, and the selection
 * getters and setters map between indexes and keys. Every change is reported through
 * OnMultiCheckChangedListener. The button list for the unused mode stays null, so only methods for
 * the chosen mode apply.
 */
package com.torvetec.inside.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.torvetec.inside.R;
import com.torvetec.inside.entity.ZdBean;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.utils.MyUtils;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class MultiCheckView extends FlowLayout {

    private Context mContext;

    /**
     * Filled only in multi-choice mode.
     */
    private List<CheckBox> checkBoxList;

    /**
     * Keys paired with valueList by index: positions as strings, caller values, or ZdBean value
     * ids.
     */
    private List<String> keyList;

    private List<String> valueList;

    /**
     * Filled only from ZdBean codes.
     */
    private List<String> tagList;

    private boolean isSingleModel;

    /**
     * Filled only in single-choice mode.
     */
    private List<RadioButton> radioButtonList;

    private OnMultiCheckChangedListener onMultiCheckChangedListener;

    /**
     * Position, not key, of the radio button that initSelectId checks; -1 means none.
     */
    private int memSelectId = -1;

    public MultiCheckView(Context context) {
        super(context);
        mContext = context;
    }

    public MultiCheckView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public MultiCheckView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * Takes effect at the next setData, since initUI reads it then.
     */
    public void setSingleModel(boolean singleModel) {
        isSingleModel = singleModel;
    }

    /**
     * Clears the checks and the pending position before removing the buttons. setData adds buttons
     * without removing old ones, so reloading should call this first.
     */
    public void clearChild(){
        clearSelect();
        removeAllViews();
    }

    /**
     * Keys are the positions "0", "1" and so on, so checking the first and third labels makes
     * getSelectIds return "0,2".
     */
    public void setData(String[] strings) {
        keyList = new ArrayList<>();
        valueList = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            keyList.add(i + "");
            valueList.add(strings[i]);
        }
        if (valueList != null) {
            initUI();
        }
    }

    /**
     * values become keys and names become labels, paired by index, and names must have at least as
     * many entries as values.
     */
    public void setData(String[] values, String[] names) {
        keyList = new ArrayList<>();
        valueList = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            keyList.add(values[i]);
            valueList.add(names[i]);
        }
        if (valueList != null) {
            initUI();
        }
    }

    public void setData(List<ZdBean> zdBeans) {
        valueList = new ArrayList<>();
        keyList = new ArrayList<>();
        tagList = new ArrayList<>();
        for (int i = 0; i < zdBeans.size(); i++) {
            keyList.add(zdBeans.get(i).getValueId());
            valueList.add(zdBeans.get(i).getValuename());
            tagList.add(zdBeans.get(i).getCode());
        }
        if (valueList != null) {
            initUI();
        }
    }

    private void initUI() {
        if(isSingleModel){
            initRadioUI();
        }else{
            initCheckUI();
        }
    }

    @SuppressLint("ResourceType")
    private void initCheckUI(){

        // The colour selector is read from a drawable resource, which is why the resource-type
        // lint check is suppressed.
        ColorStateList colorStateList = mContext.getResources().getColorStateList(R.drawable.checkbox_tag_textcolor);
        // Tags are 75 by 25 dp with 3 dp margins, and one LayoutParams object is shared by all
        // buttons.
        LinearLayout.LayoutParams checkbox_params = new LinearLayout.LayoutParams(MyUtils.dip2px(mContext,75),MyUtils.dip2px(mContext,25));
        checkbox_params.leftMargin = MyUtils.dip2px(mContext,3);
        checkbox_params.topMargin = MyUtils.dip2px(mContext,3);
        checkbox_params.bottomMargin = MyUtils.dip2px(mContext,3);
        checkbox_params.gravity = Gravity.CENTER;
        checkBoxList = new ArrayList<>();
        for (int i = 0; i < valueList.size(); i++) {
            CheckBox checkBox = new CheckBox(mContext);
            // No box is drawn, so the background and text colour states alone show whether a tag
            // is checked.
            checkBox.setButtonDrawable(null);
            checkBox.setText(valueList.get(i));
            checkBox.setTextSize(12);
            checkBox.setTextColor(colorStateList);
            checkBox.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            checkBox.setBackground(mContext.getDrawable(R.drawable.checkbox_tag_bg));
            checkBox.setLayoutParams(checkbox_params);
            // Fires on every state change, including changes made by setSelectByIds,
            // setSelectByZdIds and clearSelect.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(onMultiCheckChangedListener != null){
                        onMultiCheckChangedListener.onChanged();
                    }
                }
            });
            checkBoxList.add(checkBox);
            addView(checkBox);
        }
    }

    @SuppressLint("ResourceType")
    private void initRadioUI() {
        ColorStateList colorStateList = mContext.getResources().getColorStateList(R.drawable.checkbox_tag_textcolor);
        LinearLayout.LayoutParams checkbox_params = new LinearLayout.LayoutParams(MyUtils.dip2px(mContext,75),MyUtils.dip2px(mContext,25));
        checkbox_params.leftMargin = MyUtils.dip2px(mContext,3);
        checkbox_params.topMargin = MyUtils.dip2px(mContext,3);
        checkbox_params.bottomMargin = MyUtils.dip2px(mContext,3);
        checkbox_params.gravity = Gravity.CENTER;
        radioButtonList = new ArrayList<>();
        for (int i = 0; i < valueList.size(); i++) {
            RadioButton radioButton = new RadioButton(mContext);
            radioButton.setButtonDrawable(null);
            radioButton.setText(valueList.get(i));
            radioButton.setTextSize(12);
            radioButton.setTextColor(colorStateList);
            radioButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            radioButton.setBackground(mContext.getDrawable(R.drawable.checkbox_tag_bg));
            radioButton.setLayoutParams(checkbox_params);
            // The buttons are not in a RadioGroup, so this handler unchecks all of them and then
            // checks the tapped one to keep one choice. The listener fires on every tap, even on
            // the button already selected.
            radioButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int j = 0; j < radioButtonList.size(); j++) {
                        radioButtonList.get(j).setChecked(false);
                    }
                    radioButton.setChecked(true);
                    if(onMultiCheckChangedListener != null){
                        onMultiCheckChangedListener.onChanged();
                    }
                }
            });
            radioButtonList.add(radioButton);
            addView(radioButton);
        }
    }

    public boolean isSelectedSingle(){
        for (int j = 0; j < radioButtonList.size(); j++) {
            if(radioButtonList.get(j).isChecked()){
                return true;
            }
        }
        return false;
    }

    /**
     * Parses the checked button's key as an int. It returns -1 when nothing is checked or the key
     * is not numeric.
     */
    public int getSelectId() {
        for (int j = 0; j < radioButtonList.size(); j++) {
            if (radioButtonList.get(j).isChecked()) {
                try {
                    return Integer.parseInt(keyList.get(j));
                }catch (Exception e){
                    e.printStackTrace();
                    return -1;
                }
            }
        }
        return -1;
    }

    public void setSelectId(int selectId) {
        this.memSelectId = selectId;
    }

    /**
     * Applies the position given to setSelectId. It indexes radioButtonList, so it belongs after
     * setData in single-choice mode.
     */
    public void initSelectId(){
        if(memSelectId >= 0){
            radioButtonList.get(memSelectId).setChecked(true);
        }
    }

    /**
     * In single-choice mode this returns the checked key or "". In multi-choice mode it joins
     * checked keys with commas and trims the trailing one, so checked keys "3" and "7" give "3,7".
     */
    public String getSelectIds() {
        String str = "";
        if(isSingleModel){
            for (int i = 0; i < radioButtonList.size(); i++) {
                if(radioButtonList.get(i).isChecked()){
                    str = keyList.get(i);
                    break;
                }
            }
        }else {
            String s = "";
            for (int i = 0; i < checkBoxList.size(); i++) {
                if (checkBoxList.get(i).isChecked()) {
                    s += keyList.get(i) + ",";
                }
            }
            str = s.length() > 0 ? s.substring(0, s.length() - 1) : s;
        }
        return str;
    }

    /**
     * Turns each id into a position by subtracting beginIndex, so ids "1,3" with beginIndex 1
     * check buttons 0 and 2. Negative ids are skipped, and only checkboxes are affected.
     */
    public void setSelectByIds(String ids, int beginIndex){
        if(StringUtils.isEmpty(ids)){
            return;
        }
        String[] idArr = ids.split(",");
        for (int i = 0; i < idArr.length; i++) {
            int id = Integer.parseInt(idArr[i]);
            if(id >= 0){
                checkBoxList.get(id-beginIndex).setChecked(true);
            }
        }
    }

    /**
     * Compares each id with the keys as strings and checks the first match, ignoring ids with no
     * match.
     */
    public void setSelectByZdIds(String ids){
        if(StringUtils.isEmpty(ids)){
            return;
        }
        String[] idArr = ids.split(",");
        for (int i = 0; i < idArr.length; i++) {
            for (int j = 0; j < keyList.size(); j++) {
                if(keyList.get(j).equals(idArr[i])){
                    checkBoxList.get(j).setChecked(true);
                    break;
                }
            }
        }
    }

    /**
     * Resets the pending position so a later initSelectId checks nothing. Unchecking fires the
     * checkbox listener for each box that was checked.
     */
    public void clearSelect(){
        setSelectId(-1);
        if(checkBoxList != null) {
            for (int i = 0; i < checkBoxList.size(); i++) {
                checkBoxList.get(i).setChecked(false);
            }
        }
        if(radioButtonList != null) {
            for (int i = 0; i < radioButtonList.size(); i++) {
                radioButtonList.get(i).setChecked(false);
            }
        }
    }

    public void setOnMultiCheckChangedListener(OnMultiCheckChangedListener onMultiCheckChangedListener){
        this.onMultiCheckChangedListener = onMultiCheckChangedListener;
    }

    public interface OnMultiCheckChangedListener{
        void onChanged();
    }

}
