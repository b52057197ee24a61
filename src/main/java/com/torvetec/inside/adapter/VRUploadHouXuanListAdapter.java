/*
 * Lists Sell records, one row per record, showing getLpname, the floor, the room number and a
 * label that appears only when getIshavevr equals "1". Rows are recycled, but no holder is kept,
 * so each call looks up the four text views in the row again.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.entity.Sell;

import java.util.List;

public class VRUploadHouXuanListAdapter extends BaseAdapter {
	
	private Context mContext;
	private List<Sell> sellList;

	public VRUploadHouXuanListAdapter(Context mContext,
			List<Sell> sellList) {
		this.mContext = mContext;
		this.sellList = sellList;
	}

	@Override
	public int getCount() {
		return sellList.size();
	}

	@Override
	public Object getItem(int position) {
		return sellList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertview, ViewGroup parent) {
		if (convertview == null) {
			convertview = LayoutInflater.from(mContext).inflate(
					R.layout.view_item_vr_uploadhxlist, null);
		}
		
		TextView vrUploadLpName = (TextView) convertview.findViewById(R.id.vrUploadLpName);
		TextView vrUploadLpFloor = (TextView) convertview.findViewById(R.id.vrUploadLpFloor);
		TextView vrUploadLpRoomNo = (TextView) convertview.findViewById(R.id.vrUploadLpRoomNo);
		TextView vrPhotoIsCunzai = (TextView) convertview.findViewById(R.id.vrPhotoIsCunzai);
		
		vrUploadLpName.setText(sellList.get(position).getLpname());
		
		vrUploadLpRoomNo.setText(sellList.get(position).getRoomno());
		
		vrUploadLpFloor.setText(sellList.get(position).getFloornum());
		
		// Both branches set visibility because a recycled row may still carry the label from
		// another record; calling "1".equals on the literal also treats a null value as not
		// present.
		if("1".equals(sellList.get(position).getIshavevr())){
			
			vrPhotoIsCunzai.setVisibility(View.VISIBLE);
		}else{
			
			vrPhotoIsCunzai.setVisibility(View.GONE);
		}
		
		return convertview;
	}

}
