/*
 * Supplies one list row per ColleagueInfo in the given list, showing only the colleague's name.
 * getView inflates the row layout only when no recycled view is passed in, caches the row's child
 * views in a ViewHolder stored as the view's tag, and then binds the name for the requested
 * position. Item ids are simply the positions.
 */
package com.torvetec.inside.component.datepicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.utils.sortlsitview.ColleagueInfo;

import java.util.List;

public class AllContactAdapter extends BaseAdapter {

	private List<ColleagueInfo> collList;
	private Context mContext;
	private ColleagueInfo colleagueInfo;
	/**
	 * Overwritten on every getView call, so it only holds the holder of the row bound most
	 * recently.
	 */
	private ViewHolder mViewHolder;

	public AllContactAdapter(Context mContext, List<ColleagueInfo> collList) {
		this.mContext = mContext;
		this.collList = collList;

	}

	public int getCount() {
		return collList.size();
	}

	public Object getItem(int position) {
		return collList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		// A null convertView means there is no recycled row to reuse, so a new row is inflated and
		// its child lookups are cached once in the tag; later reuses skip findViewById.
		if (convertView == null) {
			mViewHolder = new ViewHolder();
			LayoutInflater factory = LayoutInflater.from(mContext);
			convertView = factory.inflate(R.layout.item_all_contact_listview, parent, false);
			mViewHolder.contactHeadImg = (ImageView) convertView.findViewById(R.id.item_all_contact_listview_headImg);
			mViewHolder.contactName = (TextView) convertView.findViewById(R.id.item_all_contact_listview_name);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		// The position indexes the caller's list directly, so it must be below collList.size() as
		// reported by getCount.
		colleagueInfo = collList.get(position);
		mViewHolder.contactName.setText(colleagueInfo.getColleagueName());
		
		return convertView;
	}

	private class ViewHolder {
		private ImageView contactHeadImg;
		private TextView contactName;
	}

}
