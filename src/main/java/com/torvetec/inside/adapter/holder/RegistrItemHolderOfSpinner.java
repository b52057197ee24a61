/*
 * Holds the container, title and Spinner of a registration row built around a dropdown choice. The
 * constructor finds the three views once and the getters return them; nothing here sets the
 * spinner's items.
 */
package com.torvetec.inside.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.torvetec.inside.R;

public class RegistrItemHolderOfSpinner extends RecyclerView.ViewHolder {
    private RelativeLayout registerSpinnerRl;
    private TextView registerSpinnerTitle;
    private Spinner registerSpinner;
    public RegistrItemHolderOfSpinner(View view) {
        super(view);
        registerSpinnerRl= (RelativeLayout) view.findViewById(R.id.registerSpinnerRl);
        registerSpinnerTitle= (TextView) view.findViewById(R.id.registerSpinnerTitle);
        registerSpinner= (Spinner) view.findViewById(R.id.registerSpinner);
    }

    public RelativeLayout getRegisterSpinnerRl() {
        return registerSpinnerRl;
    }

    public TextView getRegisterSpinnerTitle() {
        return registerSpinnerTitle;
    }

    /**
     * The selection lives in the Spinner itself, so a recycled holder keeps showing the last
     * selection until the spinner is set again.
     */
    public Spinner getRegisterSpinner() {
        return registerSpinner;
    }
}
