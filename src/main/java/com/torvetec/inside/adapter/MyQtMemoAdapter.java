/*
 * Shows memo reminders that carry only a note, each held as a HashMap read by keys such as
 * "farDays", "actualHour", "min", "note" and "remindertimeStr". getView reuses or inflates a row
 * and passes its holder to setinfo. setinfo fills in the countdown, time and note, and hides the
 * address, house number and type tag. showHouseStyle opens a centered popup where the note can be
 * edited. Its finish button saves through GetDate.updBeiWanglu and then reloads the list with
 * getMyBeiWlList, using the static currentPage and typeStr. The popup dims the host Activity's
 * window, and poponDismissListener restores it on close.
 */
package com.torvetec.inside.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.widget.SupportPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;

public class MyQtMemoAdapter extends BaseAdapter {

	/**
	 * Holds the caller's list by reference until the finish button replaces it with a freshly
	 * fetched list.
	 */
	private ArrayList<HashMap<String, Object>> listItems = new ArrayList<HashMap<String, Object>>();
	String hours;
	private Context mContext;
	private PopupWindow popupWindow;
	private View view;
	private int mScreentWidth;
	private String house_id;
	/**
	 * Shared by every instance because it is static. It becomes the page argument of the reload
	 * after a save.
	 */
	public static int currentPage = 1;

	public MyQtMemoAdapter(ArrayList<HashMap<String, Object>> coderList,
			Context ctx, int screenWidth) {
		listItems = coderList;
		mContext = ctx;
		mScreentWidth = screenWidth;
	}

	@Override
	public int getCount() {
		return listItems.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Passed unchanged to getMyBeiWlList when the list is refetched.
	 */
	public String typeStr = ""; // 出售，出租标识

	class ViewHolder {
		TextView mymemo_tv_time, mymemo_tv_day, mymemo_tv_hours, mymemo_tv_min,
				mymemo_rl_address, mymemo_tv_fangling, mymemo_tv_info,
				mymemo_tv_timeinfo, mymemo_tv_type;
	}

	int startX;
	int endX;
	int index = 1;
	Boolean iftrue = true;

	/**
	 * Rewritten on each getView call, so it always refers to the row bound last.
	 */
	ViewHolder viewHolder = null;
	ViewHolder viewHolder2 = null;

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The first use of a row inflates my_memo_list and stores its holder as the tag. Later
		// uses read the holder back from that tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.my_memo_list, parent, false);
			viewHolder.mymemo_tv_time = (TextView) convertView
					.findViewById(R.id.mymemo_tv_time);
			viewHolder.mymemo_tv_day = (TextView) convertView
					.findViewById(R.id.mymemo_tv_day);
			viewHolder.mymemo_tv_hours = (TextView) convertView
					.findViewById(R.id.mymemo_tv_hours);
			viewHolder.mymemo_tv_min = (TextView) convertView
					.findViewById(R.id.mymemo_tv_min);
			viewHolder.mymemo_rl_address = (TextView) convertView
					.findViewById(R.id.mymemo_rl_address);
			viewHolder.mymemo_tv_fangling = (TextView) convertView
					.findViewById(R.id.mymemo_tv_fangling);
			viewHolder.mymemo_tv_info = (TextView) convertView
					.findViewById(R.id.mymemo_tv_info);
			viewHolder.mymemo_tv_timeinfo = (TextView) convertView
					.findViewById(R.id.mymemo_tv_timeinfo);
			viewHolder.mymemo_tv_type = (TextView) convertView
					.findViewById(R.id.mymemo_tv_type);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		setinfo(position, listItems, viewHolder);

		return convertView;
	}

	/**
	 * A row missing "farDays", "actualHour", "min", "remindertimeStr" or "note" throws
	 * NullPointerException at toString.
	 */
	public void setinfo(int ids, ArrayList<HashMap<String, Object>> listItems2,
			ViewHolder viewHolder) {

		String farDays = listItems2.get(ids).get("farDays").toString();
		String actualHour = listItems2.get(ids).get("actualHour").toString();
		String min = listItems2.get(ids).get("min").toString();
		// Expiry comes from the text sign: any "-" in farDays shows 过期 with empty hours and
		// minutes. For example, "-3" gives 过期, while "4" shows "4天" plus hours and minutes
		// unchanged.
		if (farDays.contains("-")) {
			viewHolder.mymemo_tv_day.setText("过期");
			viewHolder.mymemo_tv_hours.setText("");
			viewHolder.mymemo_tv_min.setText("");
		} else if (farDays.equals("0")) {

			// On day zero, a negative hour or minute marks the entry expired. For example, "0",
			// "-1" and "20" give 过期.
			if (actualHour.contains("-") || min.contains("-")) {
				viewHolder.mymemo_tv_day.setText("过期");
				viewHolder.mymemo_tv_hours.setText("");
				viewHolder.mymemo_tv_min.setText("");
			} else {
				viewHolder.mymemo_tv_day.setText(farDays + " 天");
				viewHolder.mymemo_tv_hours.setText(actualHour + "小时");
				viewHolder.mymemo_tv_min.setText(min + " 分");

			}

		} else {
			viewHolder.mymemo_tv_day.setText(farDays + "天");
			viewHolder.mymemo_tv_hours.setText(actualHour + "小时");
			viewHolder.mymemo_tv_min.setText(min + " 分");

		}

		// 小区名称
		viewHolder.mymemo_rl_address.setVisibility(View.INVISIBLE);
		// 时间信息
		viewHolder.mymemo_tv_timeinfo.setText(listItems2.get(ids)
				.get("remindertimeStr").toString());
		// 内容信息
		viewHolder.mymemo_tv_info.setText(listItems2.get(ids).get("note")
				.toString());
		// 房源编号
		viewHolder.mymemo_tv_fangling.setVisibility(View.INVISIBLE);
		viewHolder.mymemo_tv_type.setVisibility(View.INVISIBLE);

	}

	// 展示弹出框
	public void showHouseStyle(View parent, final int pos) {
		// 一个自定义的布局，作为显示的内容
		@SuppressLint("InflateParams")
		View contentView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.my_memo_pouple, null);
		// Same layout as the other memo popup, but the address view is never filled here.
		final PopupWindow pop = new SupportPopupWindow(contentView,
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		TextView mymemo_rl_address = (TextView) contentView
				.findViewById(R.id.mymemo_rl_address2);

		TextView mymemo_tv_time = (TextView) contentView
				.findViewById(R.id.mymemo_tv_time1);

		TextView mymemo_tv_timeinfos = (TextView) contentView
				.findViewById(R.id.mymemo_tv_timeinfos);

		Button btnClose = (Button) contentView
				.findViewById(R.id.mymemo_tv_close);

		btnClose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				pop.dismiss();
			}
		});
		final EditText poplewin_edit = (EditText) contentView
				.findViewById(R.id.poplewin_edit);
		// Pre-fills the editor with the note and puts the cursor after the last character.
		poplewin_edit.setText(listItems.get(pos).get("note").toString());
		poplewin_edit.setSelection(poplewin_edit.getText().length());

		// An hour value of exactly "0" shows days only, with 过期 for a negative day count. Other
		// values are parsed below and throw NumberFormatException on non-integer text.
		if (listItems.get(pos).get("actualHour").toString().equals("0")) {
			String days = listItems.get(pos).get("farDays").toString();
			mymemo_tv_time.setText(days.contains("-") ? "过期" : days + "天");

		} else {
			String farDays = listItems.get(pos).get("farDays").toString();
			hours = listItems.get(pos).get("actualHour").toString();
			int farDays2 = Integer.parseInt(farDays);
			int hours2 = Integer.parseInt(hours);
			// Both counts must pass here: farDays "-1" with hours "4" gives 过期, and "2" with "4"
			// gives "2天4小时".
			if (farDays2 >= 0 && hours2 > 0) {
				mymemo_tv_time.setText(listItems.get(pos).get("farDays")
						.toString()
						+ ("天")
						+ (hours2)
						+ ("小时"));
			} else {
				mymemo_tv_time.setText("过期");
			}
		}
		mymemo_tv_timeinfos.setText(listItems.get(pos).get("remindertimeStr")
				.toString());

		// 事件完成
		Button pop_btn_finish = (Button) contentView
				.findViewById(R.id.pop_btn_finish);
		pop_btn_finish.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The edited note is saved before the list is refetched, so the reload returns the
				// updated text. notifyDataSetChanged then rebinds the rows, and the popup closes
				// last.
				new GetDate(v.getContext())
						.updBeiWanglu(listItems.get(pos).get("memoId")
								.toString(), listItems.get(pos).get("houseId")
								.toString(), poplewin_edit.getText().toString(),
								listItems.get(pos).get("remindertimeStr")
										.toString());
				listItems = new GetDate(v.getContext()).getMyBeiWlList(
						DemoApplication.getUserLogin().getUserId(), "", "", "",
						currentPage + "", typeStr);
				notifyDataSetChanged();
				pop.dismiss();
			}
		});

		// 如果不设置PopupWindow的背景，无论是点击外部区域还是Back键都无法dismiss弹框
		pop.setFocusable(true);
		pop.setBackgroundDrawable(parent.getContext().getResources()
				.getDrawable(R.drawable.zx_bj));
		// Dims the window before the popup appears. The dismiss listener restores alpha 1 however
		// the popup closes.
		backgroundAlpha(0.7f);
		pop.setOutsideTouchable(true);
		pop.setOnDismissListener(new poponDismissListener());
		pop.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	/** 弹出窗口背景透明处理 */
	public void backgroundAlpha(float bgAlpha) {

		// Requires mContext to be an Activity, or the cast throws ClassCastException.
		WindowManager.LayoutParams lp = ((Activity) mContext).getWindow()
				.getAttributes();
		lp.alpha = bgAlpha;
		((Activity) mContext).getWindow().setAttributes(lp);
	}

	class poponDismissListener implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
		}
	}

	/** 动态添加数据 */
	public void addItem(HashMap<String, Object> map) {
		// The new row is not drawn until the caller calls notifyDataSetChanged.
		listItems.add(map);
	}
}
