/*
 * Holds the views of a registration row that takes a range as two values: a title, two editors, a
 * unit label and the container. The constructor finds them once, and the getters and setters read
 * or replace the stored references. setTypeOfInputType also stores an arbitrary object and, when
 * that object is an Integer, switches the first editor to decimal number input.
 */
package com.torvetec.inside.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.view.RegEditText;

public class RegistrItemHolderOfRange extends RecyclerView.ViewHolder{
    private RelativeLayout registerRangeRl;
    private TextView registerRangeTitle;
    private RegEditText registerRangeET1;
    private RegEditText registerRangeET2;
    private TextView registerRangeUnit;
    /**
     * Held as Object because only its runtime type is checked, in setTypeOfInputType.
     */
    private Object typeOfInputType;
    public RegistrItemHolderOfRange(View itemView) {
        super(itemView);
        registerRangeRl = (RelativeLayout)itemView.findViewById(R.id.registerRangeRl);
        registerRangeTitle = (TextView)itemView.findViewById(R.id.registerRangeTitle);
        registerRangeUnit = (TextView)itemView.findViewById(R.id.registerRangeUnit);
        registerRangeET1 = (RegEditText)itemView.findViewById(R.id.registerRangeET1);
        registerRangeET2 = (RegEditText)itemView.findViewById(R.id.registerRangeET2);
    }

    public RelativeLayout getRegisterRangeRl() {
        return registerRangeRl;
    }

    /**
     * Setters swap the held reference only; the view inside the row stays as it was.
     */
    public void setRegisterRangeRl(RelativeLayout registerRangeRl) {
        this.registerRangeRl = registerRangeRl;
    }

    public TextView getRegisterRangeTitle() {
        return registerRangeTitle;
    }

    public void setRegisterRangeTitle(TextView registerRangeTitle) {
        this.registerRangeTitle = registerRangeTitle;
    }

    public TextView getRegisterRangeUnit() {
        return registerRangeUnit;
    }

    public void setRegisterRangeUnit(TextView registerRangeUnit) {
        this.registerRangeUnit = registerRangeUnit;
    }

    public RegEditText getRegisterRangeET1() {
        return registerRangeET1;
    }

    public void setRegisterRangeET1(RegEditText registerRangeET) {
        this.registerRangeET1 = registerRangeET;
    }

    public RegEditText getRegisterRangeET2() {
        return registerRangeET2;
    }

    public void setRegisterRangeET2(RegEditText registerRangeET) {
        this.registerRangeET2 = registerRangeET;
    }

    public Object getTypeOfInputType() {
        return typeOfInputType;
    }

    public void setTypeOfInputType(Object typeOfInputType) {
        this.typeOfInputType = typeOfInputType;
        // Null and non-Integer values are only stored, and they leave the first editor's input
        // type as an earlier Integer call set it.
        if(typeOfInputType != null)
        {
            if(typeOfInputType instanceof Integer)
            {
                // Only the first editor changes, and the Integer's value is not used. For example,
                // passing 5 makes the first editor accept digits and a decimal point, while the
                // second keeps its layout input type.
                registerRangeET1.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
        }
    }
}
