/*
 * Shows memo reminders in a list, where each row is a HashMap read by string keys such as
 * "farDays", "actualHour", "min", "lpname", "fyno" and "remindedcontent". getView inflates a row
 * or reuses one and passes its holder to setinfo, which fills in the type tag, the countdown and
 * the text fields. showHouseStyle opens a centered popup for one entry where the content can be
 * edited. Its finish button saves the entry through GetDate.updBeiWanglu and then reloads the
 * whole list with getMyBeiWlList, using the static currentPage and typeStr. While the popup is
 * open, backgroundAlpha dims the host window, and poponDismissListener restores full opacity when
 * it closes.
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

public class MyMemoAdapter extends BaseAdapter {

	/**
	 * The constructor stores the caller's list itself, not a copy, so addItem writes into it. The
	 * finish button later swaps in a new list, and from then on the caller's list no longer backs
	 * this adapter.
	 */
	private ArrayList<HashMap<String, Object>> listItems = new ArrayList<HashMap<String, Object>>();
	String hours;
	private Context mContext;
	private PopupWindow popupWindow;
	private View view;
	private int mScreentWidth;
	private String house_id;
	/**
	 * Static, so every instance shares it. It is sent as the page number string when the finish
	 * button reloads the list.
	 */
	public static int currentPage = 1;

	public MyMemoAdapter(ArrayList<HashMap<String, Object>> coderList,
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
	 * Passed as the last argument to getMyBeiWlList when the list is reloaded after an edit.
	 */
	public String typeStr = ""; // 出售，出租标识

	class ViewHolder {
		TextView mymemo_tv_time, mymemo_tv_day, mymemo_tv_hours, mymemo_tv_min,
				mymemo_rl_address, mymemo_tv_fangling, mymemo_tv_info,mymemo_tv_timeinfo,mymemo_tv_type;
	}

	int startX;
	int endX;
	int index = 1;
	Boolean iftrue = true;

	/**
	 * Overwritten on every getView call, so it holds the holder of the row bound most recently.
	 */
	ViewHolder viewHolder = null;
	ViewHolder viewHolder2 = null;

	@SuppressLint("InflateParams") @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row inflates the layout once and caches its nine TextViews in a holder. A recycled
		// row takes the holder back from its tag, which avoids repeated findViewById lookups.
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
			viewHolder.mymemo_tv_type = (TextView) convertView.findViewById(R.id.mymemo_tv_type);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Binding runs on both paths, so a recycled row gets every field rewritten for the new
		// position.
		setinfo(position, listItems, viewHolder);

		return convertView;
	}

	/**
	 * Each value is read with get(...).toString(), so a row that lacks any of these keys throws
	 * NullPointerException.
	 */
	public void setinfo(int ids, ArrayList<HashMap<String, Object>> listItems2,
			ViewHolder viewHolder) {
		// 类型
		String tmp = "";
		// Codes other than the four listed, including a missing key, leave tmp empty. The type
		// view is then cleared instead of keeping a recycled row's old tag.
		if ("s".equals(listItems2.get(ids).get("houseTypeId"))) {
			tmp = "[出售]";
		} else if ("r".equals(listItems2.get(ids).get("houseTypeId"))) {
			tmp = "[出租]";
		} else if ("l".equals(listItems2.get(ids).get("houseTypeId"))) {
			tmp = "[抵押]";
		} else if ("e".equals(listItems2.get(ids).get("houseTypeId"))) {
			tmp = "[待售]";
		}
		viewHolder.mymemo_tv_type.setText(tmp);

		String farDays = listItems2.get(ids).get("farDays").toString();
		String actualHour = listItems2.get(ids).get("actualHour").toString();
		String min =  listItems2.get(ids).get("min").toString();
		// Expiry is judged from the text sign, not by parsing. For example, farDays "-1" shows 过期
		// and blanks hours and minutes. A positive day count shows all three values as given.
		if (farDays.contains("-")) {
			viewHolder.mymemo_tv_day.setText("过期");
			viewHolder.mymemo_tv_hours.setText("");
			viewHolder.mymemo_tv_min.setText("");
		} else if (farDays.equals("0")) {

			// Only on the last day do hours and minutes decide expiry. For example, farDays "0",
			// actualHour "3" and min "-5" give 过期, while "0", "3" and "5" give "0 天", "3小时" and "5
			// 分".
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
		viewHolder.mymemo_rl_address.setText(listItems2.get(ids).get("lpname")
				.toString());
		//时间信息
		viewHolder.mymemo_tv_timeinfo.setText(listItems2.get(ids).get("remindertimeStr").toString());
		// 内容信息
		viewHolder.mymemo_tv_info.setText(listItems2.get(ids)
				.get("remindedcontent").toString());
		// 房源编号
		String fycode=listItems2.get(ids).get("fyno")
				.toString();
		// An empty number hides the view with INVISIBLE, which keeps its space in the layout.
		// VISIBLE is set again explicitly because a recycled row may have been hidden.
		if(!fycode.equals("")){
			viewHolder.mymemo_tv_fangling.setVisibility(View.VISIBLE);
			viewHolder.mymemo_tv_fangling.setText(listItems2.get(ids)
					.get("fyno").toString());
		}else{
			viewHolder.mymemo_tv_fangling.setVisibility(View.INVISIBLE);
		}
		
	}

	// 展示弹出框
	public void showHouseStyle(View parent, final int pos) {
		// 一个自定义的布局，作为显示的内容
		@SuppressLint("InflateParams") View contentView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.my_memo_pouple, null);
		// The popup wraps its content, and the listeners below capture it, which is why it is
		// final.
		final PopupWindow pop = new SupportPopupWindow(contentView,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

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

		
		final EditText poplewin_edit = (EditText) contentView.findViewById(R.id.poplewin_edit);
		// Pre-fills the editor with the entry's current content and puts the cursor at the end, so
		// the user can keep typing.
		poplewin_edit.setText(listItems.get(pos).get("remindedcontent").toString());
		poplewin_edit.setSelection(poplewin_edit.getText().length());
		
		// An actualHour of exactly "0" shows days only, negative days as 过期. Otherwise both values
		// go through Integer.parseInt, which throws NumberFormatException on non-integer text. For
		// example, "2" and "5" give "2天5小时", while hours "-3" gives 过期.
		if (listItems.get(pos).get("actualHour").toString().equals("0")) {
			String days = listItems.get(pos).get("farDays").toString();
			mymemo_tv_time.setText(days.contains("-") ? "过期" : days + "天");
		
		} else {
			String farDays = listItems.get(pos).get("farDays").toString();
			// Also stored in the hours field, which is overwritten on each popup.
			hours = listItems.get(pos).get("actualHour").toString();
			int farDays2 = Integer.parseInt(farDays);
			int hours2 = Integer.parseInt(hours);
			// Only the sign of the hours decides here. The label reuses the original farDays text,
			// so "3" and "5" give "3天5小时", while hours "-2" gives 过期.
			if (hours2 > 0) {
				mymemo_tv_time.setText(listItems.get(pos).get("farDays")
						.toString()
						+ ("天")
						+ (hours2)
						+ ("小时"));
			} else {
				mymemo_tv_time.setText("过期");
			}
		}
		mymemo_rl_address.setText(listItems.get(pos).get("lpname").toString());
		mymemo_tv_timeinfos.setText(listItems.get(pos).get("remindertimeStr").toString());
		
		// 事件完成
		Button pop_btn_finish = (Button) contentView.findViewById(R.id.pop_btn_finish);
		pop_btn_finish.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The order matters: save the edited text first, then fetch the refreshed list,
				// then notifyDataSetChanged so rows rebind from it, and dismiss last. pos was
				// captured when the popup opened and indexes the list as it stood before the
				// reload.
				new GetDate(v.getContext()).updBeiWanglu(listItems.get(pos).get("memoId").toString(), listItems.get(pos).get("houseId").toString(), 
						poplewin_edit.getText().toString(), listItems.get(pos).get("remindertimeStr").toString());
				listItems = new GetDate(v.getContext()).getMyBeiWlList(DemoApplication.getUserLogin().getUserId(), "", "", "","" + currentPage,typeStr);
				notifyDataSetChanged();
				pop.dismiss();
			}
		});

		// 如果不设置PopupWindow的背景，无论是点击外部区域还是Back键都无法dismiss弹框
		pop.setFocusable(true);
		pop.setBackgroundDrawable(parent.getContext().getResources()
				.getDrawable(R.drawable.zx_bj));
		// Dims the activity before the popup shows. The dismiss listener registered below undoes
		// this whether the popup closes by the close button, finish, Back or an outside touch.
		backgroundAlpha(0.7f);
		pop.setOutsideTouchable(true);
		pop.setOnDismissListener(new poponDismissListener());
		pop.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	/** 弹出窗口背景透明处理 */
	public void backgroundAlpha(float bgAlpha) {

		// mContext must be an Activity, or this cast throws ClassCastException. The attributes are
		// read, changed, then written back, because changing the alpha alone does not update the
		// window.
		WindowManager.LayoutParams lp = ((Activity) mContext)
				.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		((Activity) mContext).getWindow()
				.setAttributes(lp);
	}

	class poponDismissListener implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
		}
	}

	/** 动态添加数据 */
	public void addItem(HashMap<String, Object> map) {
		// Does not call notifyDataSetChanged, so the caller must do that before the new row
		// appears.
		listItems.add(map);
	}
}
