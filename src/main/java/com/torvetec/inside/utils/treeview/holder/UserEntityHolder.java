/*
 * Renders a user node as avatar, name and incumbency text, with the size field always blank;
 * expanding changes nothing.
 */
package com.torvetec.inside.utils.treeview.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.unnamed.b.atv.model.TreeNode;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.my.organize.entity.UserEntity;
import com.torvetec.inside.myutils.ImgLoader;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.utils.ConnectUrl;

public class UserEntityHolder extends TreeNode.BaseNodeViewHolder<UserEntity> {
    public UserEntityHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, UserEntity value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.layout_user_entity_node, null, false);

        ImageView icon = (ImageView) view.findViewById(R.id.icon);
        // The avatar loads only for a non-empty head address, which is appended to
        // ConnectUrl.mainServer; otherwise the ImageView keeps what the layout gives it.
        // R.drawable.dx_tx is passed to ImgLoader as the default image.
        if (StringUtils.isNotEmpty(value.getHeadAddress())){
            ImgLoader.loadImage(context, ConnectUrl.mainServer + value.getHeadAddress(), icon, R.drawable.dx_tx);
        }

        TextView tvUsername = (TextView) view.findViewById(R.id.username);
        tvUsername.setText(value.getName());


        TextView tvConnections = (TextView) view.findViewById(R.id.connections);
        // The second line shows the user's incumbency text from getIncumbencyStr.
        tvConnections.setText(value.getIncumbencyStr());


        TextView tvSize = (TextView) view.findViewById(R.id.size);
        tvSize.setText("");

        return view;
    }

    @Override
    public void toggle(boolean active) {

    }
}
