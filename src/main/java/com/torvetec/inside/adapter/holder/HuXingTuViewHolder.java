/*
 * Holds the image, description text and container of one RecyclerView row, each found once and
 * returned by a getter.
 */
package com.torvetec.inside.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvetec.inside.R;

public class HuXingTuViewHolder extends RecyclerView.ViewHolder {
    private ImageView huXingIV;
    private TextView huXingDesc;
    private LinearLayout huXingTuLLaLL;
    public HuXingTuViewHolder(View itemView) {
        // The lookups run once per holder, so later binding reuses these references without
        // another search.
        super(itemView);
        huXingIV= (ImageView) itemView.findViewById(R.id.huXingIV);
        huXingDesc= (TextView) itemView.findViewById(R.id.huXingDesc);
        huXingTuLLaLL= (LinearLayout) itemView.findViewById(R.id.huXingTuLLaLL);
    }

    public ImageView getHuXingIV() {
        return huXingIV;
    }

    public LinearLayout getHuXingTuLLaLL() {
        return huXingTuLLaLL;
    }

    public TextView getHuXingDesc() {
        return huXingDesc;
    }
}
