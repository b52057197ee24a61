/*
 * Inflates a titled numeric field with a unit label beside it and exposes the field for reading
 * and filling. setData sets the title, hint and unit and copies the title into the field's tag.
 * init and setText write the field directly.
 */
package com.torvetec.inside.component;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.view.RegEditText;

public class RegInputUnit extends LinearLayout {

    private Context mContext;

    public RegInputUnit(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public RegInputUnit(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public RegInputUnit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }


    private TextView registerNormalAndUnitTitle, registerNormalAndUnit;
    private RegEditText registerNormalAndUnitValue;


    private void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        layoutInflater.inflate(R.layout.registr_item_holder_normal_unit, this);
        registerNormalAndUnitTitle = (TextView) findViewById(R.id.registerNormalAndUnitTitle);
        registerNormalAndUnitValue = (RegEditText) findViewById(R.id.registerNormalAndUnitValue);
        registerNormalAndUnit = (TextView) findViewById(R.id.registerNormalAndUnit);
        // Only the value field is numeric; the title and unit are plain labels set through
        // setData.
        registerNormalAndUnitValue.setInputType(InputType.TYPE_CLASS_NUMBER);

    }

    public void setData(String tipTxtStr, String editHintStr, String unitTxtStr) {
        registerNormalAndUnitTitle.setText(tipTxtStr);
        // Tagging the field with its title lets code that holds only the field from getEditText
        // tell which entry it is.
        registerNormalAndUnitValue.setTag(tipTxtStr);
        registerNormalAndUnitValue.setHint(editHintStr);
        registerNormalAndUnit.setText(unitTxtStr);
    }

    public RegEditText getEditText() {
        return registerNormalAndUnitValue;
    }
    public void init(){
        // Empties the value but keeps the title, hint and unit.
        registerNormalAndUnitValue.setText("");
    }
    public void setText(String text){
        registerNormalAndUnitValue.setText(text);
    }
}
