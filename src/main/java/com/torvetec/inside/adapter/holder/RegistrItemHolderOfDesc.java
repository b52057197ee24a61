/*
 * Holds the single RegEditText of a description registration row, looked up once in the
 * constructor and returned by its getter.
 */
package com.torvetec.inside.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torvetec.inside.R;
import com.torvetec.inside.view.RegEditText;

public class RegistrItemHolderOfDesc extends RecyclerView.ViewHolder  {
    private RegEditText registEdContent;
    public RegistrItemHolderOfDesc(View itemView) {
        super(itemView);
        // Stays null if the layout has no view with this id.
        registEdContent = (RegEditText)itemView.findViewById(R.id.registEdContent);
    }

    public RegEditText getRegistEdContent() {
        return registEdContent;
    }
}
