/*
 * Lists the members of a group held in an InsideNettyGroupPersonBean, one row per entry of
 * getData(). Each row shows the member's name and a badge chosen from the member's role and mute
 * state, compared against Constant values. The bean passed in is read again on every call rather
 * than copied, so the rows follow whatever getData() holds at the time.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldatec.constant.Constant;
import com.torvetec.inside.R;
import com.tortanix.nettylibrary.entity.InsideNettyGroupPersonBean;

public class NettyGroupPersonListAdapter extends BaseAdapter {
    private Context mContext;
    private InsideNettyGroupPersonBean insideNettyGroupPersonBean;

    public NettyGroupPersonListAdapter(Context mContext, InsideNettyGroupPersonBean insideNettyGroupPersonBean) {
        this.mContext = mContext;
        this.insideNettyGroupPersonBean = insideNettyGroupPersonBean;
    }

    @Override
    public int getCount() {
        // Reads the size from the bean on every call, so it tracks the bean's current list.
        return insideNettyGroupPersonBean.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return insideNettyGroupPersonBean.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public synchronized View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so each bind starts
        // from a freshly inflated layout.
        convertView = LayoutInflater.from(mContext).inflate(
                R.layout.messagechat_muc_detail_item, null, false);
        TextView mucListName = (TextView) convertView
                .findViewById(R.id.mucListName);
        ImageView mucOwn = (ImageView) convertView.findViewById(R.id.mucOwn);
        ImageView onlineType = (ImageView) convertView
                .findViewById(R.id.onlineType);
        mucListName.setText(insideNettyGroupPersonBean.getData().get(position).getuName());

        // Owners get qz and admins get gly. Any other role gets an empty BitmapDrawable so the
        // badge shows nothing.
        if (insideNettyGroupPersonBean.getData().get(position).getRole() == Constant.GROUP_ROLE_OWNER.getValue()) {
            mucOwn.setImageResource(R.drawable.qz);
        } else if (insideNettyGroupPersonBean.getData().get(position).getRole() == Constant.GROUP_ROLE_ADMIN.getValue()) {
            mucOwn.setImageResource(R.drawable.gly);
        } else {
            mucOwn.setImageDrawable(new BitmapDrawable());
        }

        // Any memberState other than the NOSILENCED value and 0 counts as muted. Because this
        // check runs after the role check, jy replaces the badge, so a muted owner shows jy rather
        // than qz.
        if (insideNettyGroupPersonBean.getData().get(position).getMemberState() != Constant.GROUP_MEMBER_STATE_NOSILENCED.getValue() && insideNettyGroupPersonBean.getData().get(position).getMemberState() != 0) {
            mucOwn.setImageResource(R.drawable.jy);
        }

        return convertView;
    }
}
