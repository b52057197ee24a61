/*
 * Holds the container, title, value editor and unit label of a registration row that has a unit
 * label. All four views are looked up once in the constructor.
 */
package com.torvetec.inside.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.view.RegEditText;

public class RegistrItemHolderOfNormalAndUnit extends RecyclerView.ViewHolder  {
    private RelativeLayout registerNormalAndUnitRl;
    private TextView registerNormalAndUnitTitle;
    private RegEditText registerNormalAndUnitValue;
    private TextView registerNormalAndUnit;

    public RegistrItemHolderOfNormalAndUnit(View view) {
        super(view);

        registerNormalAndUnitRl= (RelativeLayout) view.findViewById(R.id.registerNormalAndUnitRl);
        registerNormalAndUnitTitle=(TextView) view.findViewById(R.id.registerNormalAndUnitTitle);
        registerNormalAndUnitValue=(RegEditText) view.findViewById(R.id.registerNormalAndUnitValue);
        registerNormalAndUnit=(TextView) view.findViewById(R.id.registerNormalAndUnit);
    }
    /**
     * Reads the editor's text at call time, so it reflects whatever was typed since binding. It
     * returns null only when the editor was not found in the layout, and "" when the editor is
     * empty.
     */
    public String getValues(){
        if (registerNormalAndUnitValue != null)
        {
            return registerNormalAndUnitValue.getText().toString();
        }
        return null;
    }

    /**
     * Getters return the constructor's references; this class has no setters, so the references
     * cannot be swapped.
     */
    public RelativeLayout getRegisterNormalAndUnitRl() {
        return registerNormalAndUnitRl;
    }

    public TextView getRegisterNormalAndUnitTitle() {
        return registerNormalAndUnitTitle;
    }

    public TextView getRegisterNormalAndUnit() {
        return registerNormalAndUnit;
    }

    public RegEditText getRegisterNormalAndUnitValue() {
        return registerNormalAndUnitValue;
    }
}
