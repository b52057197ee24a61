/*
 * Inflates a layout with a title and a RadioGroup into itself, and builds one RadioButton per
 * caption passed to setData. It keeps those buttons in a list so later calls can check or hide one
 * by its caption. The list starts empty, so setSelected and hideChild find nothing until setData
 * has run. Each setData call clears the group and the list and then rebuilds both. The group's tag
 * carries the caller's tag string, and each button's tag carries its caption.
 */
package com.torvetec.inside.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torvetec.inside.R;

import java.util.ArrayList;
import java.util.List;

public class RegRadio extends LinearLayout {

    private RadioGroup radioGroup;
    private TextView registerRadioTitle;
    private String[] mRadioArr;
    /**
     * Holds the same buttons as radioGroup, in the same order, and is rebuilt on each setData
     * call.
     */
    private List<RadioButton> radioButtonList = new ArrayList<>();

    private Context mContext;

    public RegRadio(Context context) {
        super(context);
        mContext = context;
        initView();
    }
    public RegRadio(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }
    public RegRadio(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * 初始化数据绑定ui
     */
    private void initView(){
        // Inflating with this view as the root attaches the layout's views as children, which is
        // why findViewById finds them just below.
        LayoutInflater.from(mContext).inflate(R.layout.registr_item_holder_radio,this);
        registerRadioTitle = (TextView) findViewById(R.id.registerRadioTitle);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
    }



    public void setData(String title, String[] radioArr, int selectedIndex, String tag){
        this.mRadioArr = radioArr;
        registerRadioTitle.setText(title);
        radioGroup.setTag(tag);
        // The group and the list are cleared together so they stay in step; a second setData call
        // would otherwise append a duplicate set of buttons.
        radioGroup.removeAllViews();
        radioButtonList.clear();
        radioGroup.setGravity(Gravity.CENTER);
        for(int i=0; i<radioArr.length; i++){
            RadioButton radioButton = new RadioButton(mContext);
            // The width is a fixed 200 raw pixels with weight 1, so spare width in the group is
            // shared evenly between the buttons.
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(200,
                    RadioGroup.LayoutParams.MATCH_PARENT, 1);
            // If selectedIndex is outside 0..length-1 (for example -1), no button starts checked.
            if(i == selectedIndex){
                radioButton.setChecked(true);
            }

            // Ids are the array positions 0, 1, 2..., so a checkedId reported by the group equals
            // the caption's index in radioArr.
            radioButton.setId(i);
            radioButton.setLayoutParams(params);
            radioButton.setText(radioArr[i]);
            radioButton.setTag(radioArr[i]);
            radioGroup.addView(radioButton, i);
            radioButtonList.add(radioButton);
        }
    }

    /**
     * Checks the first button whose text equals name; if nothing matches, the current selection
     * stays. name must be non-null.
     */
    public void setSelected(String name){
        for(int i=0; i<radioButtonList.size(); i++){
            if(name.equals(radioButtonList.get(i).getText())){
                radioButtonList.get(i).setChecked(true);
                break;
            }
        }
    }

    /**
     * Hides the first button whose text matches; GONE removes it from layout, but it remains in
     * the group and in the list.
     */
    public void hideChild(String name){
        for(int i=0; i<radioButtonList.size(); i++){
            if(name.equals(radioButtonList.get(i).getText())){
                radioButtonList.get(i).setVisibility(GONE);
                break;
            }
        }
    }

    public RadioGroup getRadioGroup() {
        return radioGroup;
    }

    public TextView getRegisterRadioTitle() {
        return registerRadioTitle;
    }
}
