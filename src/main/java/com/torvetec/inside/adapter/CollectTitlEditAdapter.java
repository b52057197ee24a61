/*
 * Lists collect titles, and each row has a delete button. Tapping delete opens a confirmation
 * dialog through HintUtils. On confirm, FyzbData.delShoucangTitle is asked to remove the title by
 * its id. On success the row is removed from the list passed to the constructor, which is changed
 * in place, and the list is redrawn. On failure the returned message is shown as a toast. Either
 * way the dialog is dismissed first.
 */
package com.torvetec.inside.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.data.FyzbData;
import com.torvetec.inside.entity.CollectTitleBean;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.net.webservice.WebCallback;

import java.util.List;

public class CollectTitlEditAdapter extends BaseAdapter {
	private Context mContext;
	private List<CollectTitleBean> collectTitleBeanList;

	public CollectTitlEditAdapter(Context context, List<CollectTitleBean> collectTitleBeanList) {
		this.mContext = context;
		this.collectTitleBeanList = collectTitleBeanList;
	}
	
	@Override
	public int getCount() {
		return collectTitleBeanList.size();
	}

	@Override
	public CollectTitleBean getItem(int position) {
		return collectTitleBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Each call inflates a fresh row and ignores convertView, so a row never carries over an
		// earlier item's title or listener. The holder is not kept, and the row's tag is set to
		// the position instead.
		ViewHolder holder = new ViewHolder();
		convertView = LayoutInflater.from(mContext).inflate(R.layout.collect_title_edit_item, null);
		holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
		holder.tvTitle.setText(collectTitleBeanList.get(position).getTitle());
		convertView.findViewById(R.id.btnDel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position captured at bind time is what delTitle later uses both to pick the
				// title id and to remove the row.
				delTitle(position);
			}
		});
		convertView.setTag(position);
		return convertView;
	}

	private void delTitle(int position){
		HintUtils.showDialog(mContext, "确定要删除此标题吗？", new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				FyzbData.getInstance().delShoucangTitle(collectTitleBeanList.get(position).getTitleId(), new WebCallback<String>() {
					@Override
					public void onSuccess(String data) {
						((AlertDialog)v.getTag()).dismiss();
						// Removing shifts later items down by one, and notifyDataSetChanged
						// rebinds every row so the captured positions match the list again.
						collectTitleBeanList.remove(position);
						notifyDataSetChanged();
					}

					@Override
					public void onFail(String data) {
						((AlertDialog)v.getTag()).dismiss();
						HintUtils.showToast(mContext, data);
					}
				});
				
				
			}
		});
	}
	
	
	class ViewHolder{
		private TextView tvTitle;
	}
	
}
