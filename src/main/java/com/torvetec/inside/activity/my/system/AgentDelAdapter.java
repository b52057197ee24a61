/*
 * Shows users in list rows, each with name, job, department, head image and a delete button, and
 * passes delete taps to a listener. The adapter reads the caller's list directly, so the owner
 * changes that list and then calls notifyDataSetChanged to refresh the rows. Each row looks its
 * user up again by id through OrgUtil before it fills its views.
 */
package com.torvetec.inside.activity.my.system;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.my.organize.OrgUtil;
import com.torvetec.inside.activity.my.organize.entity.UserEntity;
import com.torvetec.inside.myutils.ImgLoader;
import com.torvetec.inside.utils.ConnectUrl;

import java.util.List;

class AgentDelAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Held by reference, not copied, so getCount and getView always read the owner's current
     * contents.
     */
    private List<UserEntity> userEntityList;

    private OnDelListener onDelListener;

    public AgentDelAdapter(Context context, List<UserEntity> userEntityList) {
        this.mContext = context;
        this.userEntityList = userEntityList;
    }

    @Override
    public int getCount() {
        return userEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return userEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call in place of any recycled convertView, so the holder
        // below is set up for that new row.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_face_del, null);
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new ViewHolder();
            viewHolder.tvName = convertView.findViewById(R.id.tvName);
            viewHolder.tvJob = convertView.findViewById(R.id.tvJob);
            viewHolder.tvDept = convertView.findViewById(R.id.tvDept);
            viewHolder.imgHead = convertView.findViewById(R.id.imgHead);
            viewHolder.btnDel = convertView.findViewById(R.id.btnDel);
            convertView.setTag(viewHolder);
        }

        // The row shows the entity that OrgUtil returns for this user id, not the list item
        // itself, and the delete listener receives that same entity.
        final UserEntity userEntity = OrgUtil.getUserEntity(userEntityList.get(position).getUserId());
        viewHolder.tvDept.setText(userEntity.getDeptName());
        viewHolder.tvName.setText(userEntity.getName());
        viewHolder.tvJob.setText(userEntity.getIncumbencyStr());
        ImgLoader.loadImage(mContext,ConnectUrl.mainServer + userEntity.getHeadAddress(),viewHolder.imgHead,R.drawable.dx_tx);
        viewHolder.btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, so taps made before setOnDelListener is called do
                // nothing.
                if (onDelListener != null) {
                    onDelListener.onDel(userEntity);
                }
            }
        });

        return convertView;
    }

    public void setOnDelListener(OnDelListener onDelListener) {
        this.onDelListener = onDelListener;
    }

    //提出的ViewHolder
    private class ViewHolder {
        TextView tvName;
        TextView tvJob;
        TextView tvDept;
        ImageView imgHead;
        Button btnDel;
    };

    public interface OnDelListener{
        void onDel(UserEntity userEntity);
    }
}
