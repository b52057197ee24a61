/*
 * Feeds an expandable list. Each AdminServerBean is a group showing its group name, and the beans
 * from its getChildItemBeans are the children, each showing a name. The list is kept by reference,
 * not copied, so changes the caller makes appear after notifyDataSetChanged. Group rows and child
 * rows are inflated anew on every call.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.entity.AdminServerBean;

import java.util.List;

public class AdminServerAdapter extends BaseExpandableListAdapter {

	private Context mContext;
	private List<AdminServerBean> adminList;

	public AdminServerAdapter(Context context, List<AdminServerBean> list) {
		super();
		this.mContext = context;
		this.adminList = list;
	}

	// 获得父项的数量
	@Override
	public int getGroupCount() {
		return adminList.size();
	}

	// 获得某个父项的对象
	@Override
	public Object getGroup(int groupPosition) {
		return adminList.get(groupPosition);
	}
	// 获得某个父项的ID
	@Override
	public long getGroupId(int groupPosition) {
		// IDs are plain positions, so a child ID is unique only within its group and moves when
		// items are inserted; hasStableIds returns false to match.
		return groupPosition;
	}

	// 获得某个父项的所要显示的视图
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		View groupView = LayoutInflater.from(mContext).inflate(
				R.layout.item_expandable_listview_parent, null);
		TextView item_expandable_listview_parent_deptname = (TextView) groupView
				.findViewById(R.id.item_expandable_listview_parent_deptname);
		item_expandable_listview_parent_deptname.setText(adminList
				.get(groupPosition).getGroupName());

		return groupView;
	}

	// ID不稳定
	@Override
	public boolean hasStableIds() {
		return false;
	}

	// getChildrenCount:获得其下孩子的数量
	@Override
	public int getChildrenCount(int groupPosition) {
		// A group whose child list is empty shows nothing beneath it when expanded.
		return adminList.get(groupPosition).getChildItemBeans().size();
	}

	// 获得某个父项的某个子项
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return adminList.get(groupPosition).getChildItemBeans()
				.get(childPosition);
	}

	// 获得某个父项的某个子项的ID
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Only the child's index is returned, so two groups can give the same child ID.
		return childPosition;
	}

	// 获得某个父项的某个子项的显示
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		// AllContactOfKeyAdapter uses the same row layout. Here the second text field is set to
		// GONE, so it takes no space and only the name shows.
		View childView = LayoutInflater.from(mContext).inflate(
				R.layout.item_expandable_listview_child, null);
		TextView item_expandable_listview_child_workmatename = (TextView) childView
				.findViewById(R.id.item_expandable_listview_child_workmatename);
		item_expandable_listview_child_workmatename
				.setText(adminList.get(groupPosition).getChildItemBeans()
						.get(childPosition).getName());
		TextView item_expandable_listview_child_workmatename_position = (TextView) childView
				.findViewById(R.id.item_expandable_listview_child_workmatename_position);
		item_expandable_listview_child_workmatename_position
				.setVisibility(View.GONE);
		return childView;
	}

	@Override
	public void onGroupExpanded(int groupPosition) {
		super.onGroupExpanded(groupPosition);
	}

	// 子选项是否可以被选中
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets the expandable list pass taps on child rows to its child click
		// listener.
		return true;
	}

}
