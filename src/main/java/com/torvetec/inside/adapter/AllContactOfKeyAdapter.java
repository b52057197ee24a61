/*
 * Lists UserEntity contacts, each row showing a name and a department line, and reuses the child
 * row layout of the expandable contact list. The department is not read from the listed entity. It
 * is looked up by user ID through OrgUtil.getUserEntity, so every contact shown here must have a
 * matching entry there.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.my.organize.OrgUtil;
import com.torvetec.inside.activity.my.organize.entity.UserEntity;

import java.util.List;

public class AllContactOfKeyAdapter extends BaseAdapter {
	private Context mContext;
	private List<UserEntity> userEntityList;

	public AllContactOfKeyAdapter(Context context, List<UserEntity> list) {
		super();
		this.mContext = context;
		this.userEntityList = list;
	}
	@Override
	public int getCount() {
		return userEntityList.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike the adapters that return an index, this returns the UserEntity itself.
		return userEntityList.get(position);
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated for every position, so the holder is built whenever this fresh
		// view has no tag.
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.item_expandable_listview_child, null);
		ViewHolder mHolder = (ViewHolder) view.getTag();
		if (mHolder == null) {
			mHolder = new ViewHolder();
			mHolder.item_contact_dept = (TextView) view
					.findViewById(R.id.item_contact_dept);
			mHolder.item_expandable_listview_child_workmatename_position = (TextView) view
					.findViewById(R.id.item_expandable_listview_child_workmatename_position);
			mHolder.item_expandable_listview_child_workmatename = (TextView) view
					.findViewById(R.id.item_expandable_listview_child_workmatename);
			mHolder.touXiang = (ImageView) view.findViewById(R.id.touXiang);
			view.setTag(mHolder);
		}
		mHolder.item_contact_dept.setVisibility(View.VISIBLE);
		// The dept text comes from the looked-up entity, while the name below comes from the
		// listed one.
		UserEntity userEntity = OrgUtil.getUserEntity(userEntityList.get(position).
				getUserId());
		mHolder.item_contact_dept.setText(userEntity.getDeptName());
		mHolder.item_expandable_listview_child_workmatename
				.setText(userEntityList.get(position).getName());
		// Blanked so that only the name and department lines carry text in this list.
		mHolder.item_expandable_listview_child_workmatename_position.setText("");
		return view;
	}

	private class ViewHolder {
		private TextView item_contact_dept;
		private TextView item_expandable_listview_child_workmatename;
		private TextView item_expandable_listview_child_workmatename_position;
		private ImageView touXiang;
		
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
