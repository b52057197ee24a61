/*
 * Renders an IconTreeItem as an icon glyph and username, with fixed connection and size texts;
 * toggle changes nothing.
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

public class SocialViewHolder extends TreeNode.BaseNodeViewHolder<IconTreeItem> {

    public SocialViewHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, IconTreeItem value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.layout_social_node, null, false);

        PrintView iconView = (PrintView) view.findViewById(R.id.icon);
        iconView.setIconText(context.getResources().getString(value.icon));


        TextView tvUsername = (TextView) view.findViewById(R.id.username);
        tvUsername.setText(value.getText());


        TextView tvConnections = (TextView) view.findViewById(R.id.connections);
        // Every row shows this same literal, whatever the item.
        tvConnections.setText("xxxxx");


        TextView tvSize = (TextView) view.findViewById(R.id.size);
        // The size text is always blank.
        tvSize.setText("");

        return view;
    }

    @Override
    public void toggle(boolean active) {

    }


    /**
     * Carries only an icon int; createNodeView binds IconTreeItem, not this type.
     */
    public static class SocialItem {
        public int icon;

        public SocialItem(int icon) {
            this.icon = icon;
        }
    }
}
