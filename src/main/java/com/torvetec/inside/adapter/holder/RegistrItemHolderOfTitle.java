/*
 * Holds the container and text of a title row in the registration list, both looked up once in the
 * constructor.
 */
package com.torvetec.inside.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvetec.inside.R;

public class RegistrItemHolderOfTitle extends RecyclerView.ViewHolder  {
    private RelativeLayout titleRl;
    private TextView title;

    public RegistrItemHolderOfTitle(View itemView) {
        super(itemView);
        titleRl= (RelativeLayout) itemView.findViewById(R.id.titleRl);
        // If the layout lacks either id, the field stays null and its getter returns null.
        title= (TextView) itemView.findViewById(R.id.title);
    }

    public RelativeLayout getTitleRl() {
        return titleRl;
    }

    public TextView getTitle() {
        return title;
    }
}
