/*
 * Renders a node's text and icon glyph inside a custom container style; toggle gives no expand
 * feedback.
 */
package com.torvetec.inside.utils.treeview.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.github.johnkil.print.PrintView;
import com.unnamed.b.atv.model.TreeNode;
import com.torvetec.inside.R;
import com.torvetec.inside.utils.treeview.IconTreeItem;

public class ProfileHolder extends TreeNode.BaseNodeViewHolder<IconTreeItem> {
    public ProfileHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(final TreeNode node, final IconTreeItem value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.layout_profile_node, null, false);

        TextView tvValue = (TextView) view.findViewById(R.id.node_value);
        tvValue.setText(value.text);

        final PrintView iconView = (PrintView) view.findViewById(R.id.icon);
        iconView.setIconText(context.getResources().getString(value.icon));

        return view;
    }

    @Override
    public void toggle(boolean active) {
    }

    /**
     * Supplies the style the tree library applies to this node's container in place of the
     * inherited one.
     */
    @Override
    public int getContainerStyle() {
        return R.style.TreeNodeStyleCustom;
    }
}
