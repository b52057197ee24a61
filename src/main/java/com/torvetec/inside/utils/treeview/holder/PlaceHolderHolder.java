/*
 * Renders a place node as its name plus a thumbs-up or thumbs-down glyph; toggle leaves the row
 * unchanged.
 */
package com.torvetec.inside.utils.treeview.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.github.johnkil.print.PrintView;
import com.unnamed.b.atv.model.TreeNode;
import com.torvetec.inside.R;

import java.util.Random;

/**
 * Holder for place nodes
 */
public class PlaceHolderHolder extends TreeNode.BaseNodeViewHolder<PlaceHolderHolder.PlaceItem> {
    public PlaceHolderHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, PlaceItem value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.layout_place_node, null, false);

        TextView tvValue = (TextView) view.findViewById(R.id.place_name);
        tvValue.setText(value.name);

        final PrintView arrowView = (PrintView) view.findViewById(R.id.like);

        // A new Random picks the glyph on every createNodeView, independent of the item, so a
        // rebuilt row may flip.
        boolean like = new Random().nextBoolean();
        arrowView.setIconText(context.getString(like ? R.string.ic_thumbs_up : R.string.ic_thumbs_down));

        return view;
    }

    @Override
    public void toggle(boolean active) {

    }

    /**
     * Holds the name shown in the row.
     */
    public static class PlaceItem {
        public String name;

        public PlaceItem(String name) {
            this.name = name;
        }
    }
}
