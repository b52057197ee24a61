/*
 * Groups ten fixed check boxes from one inflated layout and converts them to and from Y/N flags.
 * Box index i maps to the same flag in both directions, from bed at 0 to water heater at 9, so
 * getData, setData and the layout ids must keep that order. getData builds a new RentalRegister
 * from the boxes and setData reads a TourDetailData. isHavePeiZhi tells whether any box is ticked,
 * and init unticks them all.
 */
package com.torvetec.inside.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.torvetec.inside.R;
import com.torvetec.inside.entity.RentalRegister;
import com.torvetec.inside.entity.TourDetailData;

public class RegCheckBox extends LinearLayout {

    private Context mContext;

    public RegCheckBox(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public RegCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public RegCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * Filled by initView from every constructor, so all ten slots are set before any public method
     * can run, provided the layout has all ten ids.
     */
    private CheckBox checkBoxes[] = new CheckBox[10];

    private void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        layoutInflater.inflate(R.layout.registr_item_checkbox, this);
        // Ids retalCheck1 to retalCheck10 go to slots 0 to 9 in turn; getData and setData rely on
        // this order.
        checkBoxes[0] = (CheckBox) findViewById(R.id.retalCheck1);
        checkBoxes[1] = (CheckBox) findViewById(R.id.retalCheck2);
        checkBoxes[2] = (CheckBox) findViewById(R.id.retalCheck3);
        checkBoxes[3] = (CheckBox) findViewById(R.id.retalCheck4);
        checkBoxes[4] = (CheckBox) findViewById(R.id.retalCheck5);
        checkBoxes[5] = (CheckBox) findViewById(R.id.retalCheck6);
        checkBoxes[6] = (CheckBox) findViewById(R.id.retalCheck7);
        checkBoxes[7] = (CheckBox) findViewById(R.id.retalCheck8);
        checkBoxes[8] = (CheckBox) findViewById(R.id.retalCheck9);
        checkBoxes[9] = (CheckBox) findViewById(R.id.retalCheck10);

    }

    public RentalRegister getData() {
        // Every flag is written as either "Y" or "N", so the result never holds a flag this method
        // left unset.
        RentalRegister detailData = new RentalRegister();
        if (checkBoxes[0].isChecked()) {
            detailData.ifbed = "Y";
        } else {
            detailData.ifbed = "N";
        }
        if (checkBoxes[1].isChecked()) {
            detailData.iffurniture = "Y";
        } else {
            detailData.iffurniture = "N";
        }
        if (checkBoxes[2].isChecked()) {
            detailData.ifgas = "Y";
        } else {
            detailData.ifgas = "N";
        }
        if (checkBoxes[3].isChecked()) {
            detailData.ifheater = "Y";
        } else {
            detailData.ifheater = "N";
        }
        if (checkBoxes[4].isChecked()) {
            detailData.ifbroadband = "Y";
        } else {
            detailData.ifbroadband = "N";
        }
        if (checkBoxes[5].isChecked()) {
            detailData.iftv = "Y";
        } else {
            detailData.iftv = "N";
        }
        if (checkBoxes[6].isChecked()) {
            detailData.ifaircondition = "Y";
        } else {
            detailData.ifaircondition = "N";
        }
        if (checkBoxes[7].isChecked()) {
            detailData.ifrefrigerator = "Y";
        } else {
            detailData.ifrefrigerator = "N";
        }
        if (checkBoxes[8].isChecked()) {
            detailData.ifwashingmachine = "Y";
        } else {
            detailData.ifwashingmachine = "N";
        }
        if (checkBoxes[9].isChecked()) {
            detailData.ifwaterheater = "Y";
        } else {
            detailData.ifwaterheater = "N";
        }
        return detailData;
    }



    public void setData(TourDetailData detailData) {
        // Only ticks boxes: a flag of "N", null or any other value leaves its box as it was, so
        // call init first when loading a different record.
        if ("Y".equals(detailData.getIfbed())) {
            checkBoxes[0].setChecked(true);
        }
        if ("Y".equals(detailData.getIffurniture())) {
            checkBoxes[1].setChecked(true);
        }
        if ("Y".equals(detailData.getIfgas())) {
            checkBoxes[2].setChecked(true);
        }
        if ("Y".equals(detailData.getIfheater())) {
            checkBoxes[3].setChecked(true);
        }
        if ("Y".equals(detailData.getIfbroadband())) {
            checkBoxes[4].setChecked(true);
        }
        if ("Y".equals(detailData.getIftv())) {
            checkBoxes[5].setChecked(true);
        }
        if ("Y".equals(detailData.getIfaircondition())) {
            checkBoxes[6].setChecked(true);
        }
        if ("Y".equals(detailData.getIfrefrigerator())) {
            checkBoxes[7].setChecked(true);
        }
        if ("Y".equals(detailData.getIfwashingmachine())) {
            checkBoxes[8].setChecked(true);
        }
        if ("Y".equals(detailData.getIfwaterheater())) {
            checkBoxes[9].setChecked(true);
        }
    }

    public boolean isHavePeiZhi() {
        boolean isSet = false;
        // Stops at the first ticked box and returns false only when all ten are unticked.
        for (int i = 0; i < checkBoxes.length; i++) {
            if (checkBoxes[i].isChecked()) {
                isSet = true;
                break;
            }
        }
        return isSet;
    }
    public void init(){
        // Afterwards getData reports all ten flags as "N".
        for (int i = 0; i < checkBoxes.length; i++) {
            checkBoxes[i].setChecked(false);
        }
    }
}
