/*
 * Inflates its spinner layout into itself and keeps no references to the child views, so callers
 * look them up on this view.
 */
package com.torvetec.inside.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.torvetec.inside.R;

public class RegInputUnitSpinner extends LinearLayout {
    private Context mContext;
    public RegInputUnitSpinner(Context context) {
        super(context);
        mContext=context;
        initView();
    }

    public RegInputUnitSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        initView();
    }

    public RegInputUnitSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        initView();
    }



    private void initView(){
        LayoutInflater layoutInflater=LayoutInflater.from(mContext);
        // The inflated children are attached directly to this LinearLayout as their parent.
        layoutInflater.inflate(R.layout.registr_item_holder_normal_unit_spinner,this);

    }
}
