/*
 * Holds the views of a registration row with a title, value editor, unit label and spinner, plus
 * its container. The constructor finds all five once. The getters return those references and
 * nothing else, so reading the value or the spinner choice is left to the caller.
 */
package com.torvetec.inside.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.view.RegEditText;

public class RegistrItemHolderOfNormalAndUnitAndSpinner extends RecyclerView.ViewHolder  {
    private RelativeLayout registerNormalAndUnitAndSpinnerRL;
    private TextView registerNormalAndUnitAndSpinnerTitle;
    private TextView registerNormalAndUnitAndSpinnerUnit;
    private Spinner registerNormalAndUnitAndSpinner;
    private RegEditText registerNormalAndUnitAndSpinnerValue;

    /**
     * A view absent from the layout leaves its field null, and its getter then returns null.
     */
    public RegistrItemHolderOfNormalAndUnitAndSpinner(View view) {
        super(view);
        registerNormalAndUnitAndSpinnerRL = (RelativeLayout) view.findViewById(R.id.registerNormalAndUnitAndSpinnerRL);
        registerNormalAndUnitAndSpinnerTitle= (TextView) view.findViewById(R.id.registerNormalAndUnitAndSpinnerTitle);
        registerNormalAndUnitAndSpinnerUnit= (TextView) view.findViewById(R.id.registerNormalAndUnitAndSpinnerUnit);
        registerNormalAndUnitAndSpinner= (Spinner) view.findViewById(R.id.registerNormalAndUnitAndSpinner);
        registerNormalAndUnitAndSpinnerValue=(RegEditText) view.findViewById(R.id.registerNormalAndUnitAndSpinnerValue);
    }

    public RelativeLayout getRegisterNormalAndUnitAndSpinnerRL() {
        return registerNormalAndUnitAndSpinnerRL;
    }

    public TextView getRegisterNormalAndUnitAndSpinnerTitle() {
        return registerNormalAndUnitAndSpinnerTitle;
    }

    public TextView getRegisterNormalAndUnitAndSpinnerUnit() {
        return registerNormalAndUnitAndSpinnerUnit;
    }

    /**
     * Returns the Spinner itself; nothing in this class sets its adapter or its selection.
     */
    public Spinner getRegisterNormalAndUnitAndSpinner() {
        return registerNormalAndUnitAndSpinner;
    }

    /**
     * Unlike the plain rows, this holder has no getValues, so the text is read from this editor
     * directly.
     */
    public RegEditText getRegisterNormalAndUnitAndSpinnerValue() {
        return registerNormalAndUnitAndSpinnerValue;
    }
}
