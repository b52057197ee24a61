/*
 * Holds the finish button of the submit row and forces the row's container to full width and a
 * fixed height.
 */
package com.torvetec.inside.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torvetec.inside.R;

public class RegistrItemHolderOfSumbit extends RecyclerView.ViewHolder{
    private Button tourRegistFinish;
    private RelativeLayout tourRegistRL;
    public RegistrItemHolderOfSumbit(View itemView) {
        super(itemView);
        tourRegistFinish = (Button)itemView.findViewById(R.id.tourRegistFinish);
        tourRegistRL =(RelativeLayout) itemView.findViewById(R.id.tourRegistRL);
         // The height of 300 is in pixels, because LayoutParams take raw pixel sizes, so the row's
         // physical height changes with screen density.
         LinearLayout.LayoutParams  layoutParams = new LinearLayout.LayoutParams (ViewGroup.LayoutParams.MATCH_PARENT,300);
        tourRegistRL.setLayoutParams(layoutParams);

    }

    public Button getTourRegistFinish() {
        return tourRegistFinish;
    }
}
