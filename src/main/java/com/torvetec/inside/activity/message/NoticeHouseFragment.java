/*
 * Shows a paged list of house listings and lets the user narrow it with four drop-down filters:
 * zone and street, total price, house type and floor area. Each filter popup writes its choice
 * into fragment fields, sets currentPage to 1 and calls initData. initData fetches one page on a
 * background thread, passing every current filter field, and posts the result to mHandler.
 * mHandler replaces the list on page 1 or appends to it on later pages. Pull-to-refresh and
 * load-more on the XListView use the same path by resetting or incrementing currentPage, and the
 * house-type options reach the screen through the same handler.
 */
package com.torvetec.inside.activity.message;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.MainActivity;
import com.torvetec.inside.adapter.MoreChoiceCheckAdapter;
import com.torvetec.inside.adapter.NoticeHouseAdapter;
import com.torvetec.inside.adapter.TouristScreenAdapter;
import com.torvetec.inside.base.BaseFragment;
import com.torvetec.inside.component.classifylistmulti.MultiChoiceAdapter;
import com.torvetec.inside.component.classifylistmulti.ZoneClassifyList;
import com.torvetec.inside.component.classifylistmulti.ZoneClassifyList.OnZoneListListener;
import com.torvetec.inside.data.FyzbData;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.entity.Sell;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.view.XListView;
import com.torvetec.inside.view.XListView.IXListViewListener;
import com.torvetec.inside.widget.SupportPopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class NoticeHouseFragment extends BaseFragment implements OnClickListener {
	/**
	 * Message codes for mHandler: INIT_HX_CHOCIE carries the fetched house-type options and
	 * LOAD_DATA carries one page of Sell results.
	 */
	private final static int INIT_HX_CHOCIE = 10;
	private final static int LOAD_DATA = 11;
	/**
	 * Parallel lower and upper area bounds, where index k describes area row k+1 of listmeasure.
	 * An empty string marks an open end, which the item click turns into "0" or "99999".
	 */
	private final static String[] measureLow = {"", "30", "60", "80", "100", "150"};
	private final static String[] measureLarge = {"30", "60", "80", "100", "150", ""};
	private View rootView;
	private XListView houseres_list;
	private TextView houseres_tv_area;
	private TextView houseres_tv_jiage;
	private TextView houseres_tv_huxing;
	private TextView houseres_tv_mianji;
	private RelativeLayout rl_spinner1, rl_spinner2, rl_spinner3, rl_spinner4; // 下拉框按钮
	private NoticeHouseAdapter noticeHouseAdapter; // 适配器
	private TouristScreenAdapter adapter2;
	private ZoneClassifyList zoneClassifyList;
	private Activity mContext;
	private GetDate getdate;
	private PopupWindow popupWindow;
	private View contentView;
	/**
	 * Current filter values that initData sends with every request; an empty string means the
	 * filter is not applied.
	 */
	private String zoneId = "";
	private String streetId = "";
	private String housetypeId = "";
	private List<Map<String, String>> list = new ArrayList<Map<String, String>>();
	private ListView ChoiceList;
	private ListView hxListView;
	private MultiChoiceAdapter multiAdapter;
	private View hxView;
	/**
	 * Lower and upper total-price bounds, set either from a preset row or from the custom inputs.
	 */
	private String totalprice = "";
	private String totalprice1 = "";
	/**
	 * 1-based page number of the next fetch; a value of 1 makes the handler discard earlier
	 * results instead of appending.
	 */
	private int currentPage = 1;
	private List<Sell> sellList = new ArrayList<Sell>();
	/**
	 * Bound to the thread that constructs the fragment. Background fetches post here so that list
	 * and view updates happen off the worker thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Every message ends a fetch, so the loading indicator is hidden whatever the message
			// type.
			hideLoading();
			switch (msg.what) {
				case INIT_HX_CHOCIE:
					initHXChoiceData((List<Map<String, String>>) msg.obj);
					break;
				case LOAD_DATA:
					houseres_list.stopRefresh();
					houseres_list.stopLoadMore();
					List<Sell> list = (List<Sell>) msg.obj;
					// A fresh search (page 1) replaces the data, and any later page is appended.
					// For example, three load-more calls leave pages 1 to 4 in sellList.
					if(currentPage == 1){
						sellList.clear();
					}
					sellList.addAll(list);
					// A new adapter is built over the same sellList each time. This also restores
					// the list after the price preset click has set the adapter to null.
					noticeHouseAdapter = new NoticeHouseAdapter(sellList, mContext);
					houseres_list.setAdapter(noticeHouseAdapter);
					noticeHouseAdapter.notifyDataSetChanged();
					break;
			}
		}
	};
	private String strMianji;
	/**
	 * Area bounds in square metres. An empty string means no area filter, and both are also used
	 * to prefill the custom area inputs when that popup opens.
	 */
	private String minStr = "";
	private String maxStr = "";
	/**
	 * Area rows, built once on the first open of the area popup and then reused, so the list never
	 * grows past seven rows.
	 */
	private List<String> listmeasure = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContext = getActivity();
		getdate = new GetDate(mContext);
		rootView = inflater.inflate(R.layout.fragment_notice_house, null);
		houseres_list = (XListView) rootView.findViewById(R.id.houseres_list);
		initView();
		initData();
		return rootView;
	}

	private void initView() {
		// Stores null under the Hawk key "noticeList" before the red-point call on MainActivity.
		Hawk.put("noticeList",null);
		MainActivity.showRedPoint();
		houseres_tv_area = (TextView) rootView.findViewById(R.id.houseres_tv_area);
		houseres_tv_jiage = (TextView) rootView.findViewById(R.id.houseres_tv_jiage);
		houseres_tv_huxing = (TextView) rootView.findViewById(R.id.houseres_tv_huxing);
		houseres_tv_mianji = (TextView) rootView.findViewById(R.id.houseres_tv_mianji);

		rl_spinner1 = (RelativeLayout) rootView.findViewById(R.id.houseres_rl_spinner1);
		rl_spinner2 = (RelativeLayout) rootView.findViewById(R.id.houseres_rl_spinner2);
		rl_spinner3 = (RelativeLayout) rootView.findViewById(R.id.houseres_rl_spinner3);
		rl_spinner4 = (RelativeLayout) rootView.findViewById(R.id.houseres_rl_spinner4);

		rl_spinner1.setOnClickListener(this);
		rl_spinner2.setOnClickListener(this);
		rl_spinner3.setOnClickListener(this);
		rl_spinner4.setOnClickListener(this);

		// The adapter wraps sellList itself, so the handler's clear and addAll change what this
		// adapter shows.
		noticeHouseAdapter = new NoticeHouseAdapter(sellList, mContext);
		houseres_list.setAdapter(noticeHouseAdapter);
		houseres_list.setXListViewListener(new IXListViewListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh restarts from page 1, which clears the list when the result
				// arrives.
				currentPage = 1;
				initData();
			}
			@Override
			public void onLoadMore() {
				// The page number is raised before the fetch. initData reads currentPage on the
				// worker thread, so it requests the next page.
				currentPage++;
				initData();
			}
		});
		houseres_list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(mContext, NoticeHouseDetailsActivity.class);
				// List positions are offset by one relative to sellList. For example, row 1 opens
				// the listing at index 0.
				intent.putExtra("HOUSEID",sellList.get(position-1).getHouseId());
				intent.putExtra("listingid", sellList.get(position-1).getListingid());
				mContext.startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.houseres_rl_spinner1:
				showChoice(v, "quyu");
				break;
			case R.id.houseres_rl_spinner2:
				showChoice(v, "price");
				break;
			case R.id.houseres_rl_spinner3:
				showChoice(v, "huxing");
				break;
			case R.id.houseres_rl_spinner4:
				showChoice(v, "mianji");
				break;
		}
	}

	private void showChoice(View v, String string) {
		// Only one filter popup is shown at a time: any open one is closed before a new one is
		// built.
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		// Identity comparison holds here because onClick passes the same string literals, and Java
		// interns literals.
		if (string == "quyu") {
			showZoneChoiceList(v);
		} else if (string == "price") {
			showPriceChoicList(v);
		} else if (string == "huxing") {
			showHuxingChoiceList(v);
		} else if (string == "mianji") {
			showMianjiChoiceList(v);
		}
	}

	private void initHXChoiceData(List<Map<String, String>> list) {
		// The adapter is created only once. If the popup is opened twice before the first fetch
		// returns, two INIT_HX_CHOCIE messages arrive, and the later one is ignored.
		if (multiAdapter == null) {
			multiAdapter = new MultiChoiceAdapter(mContext, list);
			hxListView.setAdapter(multiAdapter);
		}
	}

	public void initData() {
		showLoading();
		new Thread() {
			@Override
			public void run() {
				// The request always carries all four filters plus the page, so changing one
				// filter keeps the others in effect.
				List<Sell> list = FyzbData.getInstance().getPriceChangedHouseList(zoneId, streetId, totalprice, totalprice1, housetypeId, minStr, maxStr, currentPage+"");
				mHandler.obtainMessage(LOAD_DATA, list).sendToTarget();
			}
		}.start();
	}

	private void showZoneChoiceList(View v) {
		// The zone list is created once, anchored to the first view passed, and then reused.
		if (zoneClassifyList == null) {
			zoneClassifyList = new ZoneClassifyList(mContext, v, true);
		}
		zoneClassifyList.show();
		// A new listener is set on every open. Confirming a zone and street starts a fresh search
		// from page 1.
		zoneClassifyList.setItemListener(new OnZoneListListener() {
			@Override
			public void onOkClick(String pId, String cId) {
				Logger.d(pId, cId);
				zoneId = pId;
				streetId = cId;
				currentPage = 1;
				initData();
			}
		});
	}

	private void showPriceChoicList(View v) {
		// 1.获取mainView
		contentView = LayoutInflater.from(mContext).inflate(R.layout.mychoice_pouple_list, null);
		contentView.findViewById(R.id.ll_zdy).setVisibility(View.VISIBLE);
		final EditText et_low = (EditText) contentView.findViewById(R.id.et_low);
		final EditText et_high = (EditText) contentView.findViewById(R.id.et_high);
		contentView.findViewById(R.id.btn_ok).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The custom range applies only when at least one box has text; with both blank
				// the button does nothing and the popup stays open.
				if (StringUtils.isNotBlank(et_low.getText().toString()) || StringUtils.isNotBlank(et_high.getText().toString())) {
					// These locals shadow the area fields minStr and maxStr, so only totalprice
					// and totalprice1 change here.
					String minStr = et_low.getText().toString();
					String maxStr = et_high.getText().toString();
					// A missing bound is replaced by an open value. For example, an empty low box
					// with high "90" gives 0 to 90 and the label "90万以下".
					if (StringUtils.isBlank(et_low.getText().toString())) {
						minStr = "0";
						houseres_tv_jiage.setText(maxStr + "万以下");
					} else if (StringUtils.isBlank(et_high.getText().toString())) {
						maxStr = "999999999";
						houseres_tv_jiage.setText(minStr + "万以上");
					} else {
						houseres_tv_jiage.setText(minStr + "-" + maxStr + "万");
					}
					totalprice = minStr;
					totalprice1 = maxStr;
					currentPage = 1;
					initData();
					ChoiceList.clearChoices();
					popupWindow.dismiss();
				}
			}
		});
		ChoiceList = (ListView) contentView.findViewById(R.id.mychoice_pouple);
		// Row positions 1 to 6 must match the switch cases below. Row 0 clears the price filter.
		List<String> list = new ArrayList<String>();
		list.add("全部");
		list.add("50万以下");
		list.add("50-80万");
		list.add("80-100万");
		list.add("100-120万");
		list.add("120-150万");
		list.add("150万以上");
		MoreChoiceCheckAdapter adapter = new MoreChoiceCheckAdapter(mContext, list);
		// The row whose text equals the current price label is marked selected, so a previous
		// preset choice shows as checked when the popup reopens.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).toString().equals(houseres_tv_jiage.getText().toString()) ) {
				adapter.changeSelected(i);//刷新
			}
		}
		ChoiceList.setAdapter(adapter);
		ChoiceList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				currentPage = 1;

				TextView tv_title = (TextView) view.findViewById(R.id.choice_tv_title);
				houseres_tv_jiage.setText(tv_title.getText().toString());
				// Row 0's text and the default label "价格" both mean no price filter, and the label
				// is reset to "价格".
				if (houseres_tv_jiage.getText().toString().equals("价格") || houseres_tv_jiage.getText().toString().equals("全部")) {
					totalprice = "";
					totalprice1 = "";
					houseres_tv_jiage.setText("价格");
				} else {
					switch (position) {
						case 1:
							totalprice = "0";
							totalprice1 = "50";
							break;
						case 2:
							totalprice = "50";
							totalprice1 = "80";
							break;
						case 3:
							totalprice = "80";
							totalprice1 = "100";
							break;
						case 4:
							totalprice = "100";
							totalprice1 = "120";
							break;
						case 5:
							totalprice = "120";
							totalprice1 = "150";
							break;
						// The top preset is open-ended, so it uses "9999" as its upper bound,
						// which differs from the custom path's "999999999".
						case 6:
							totalprice = "150";
							totalprice1 = "9999";
							break;
					}
				}
				// The list is emptied at once. The LOAD_DATA handler sets a new adapter when the
				// page arrives.
				houseres_list.setAdapter(null);
				popupWindow.dismiss();
				initData();
			}
		});
		// 2.创建popupWindow
		popupWindow = new SupportPopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The close area only dismisses the popup and leaves the filters unchanged.
		RelativeLayout rl_close = (RelativeLayout) contentView.findViewById(R.id.rl_close);
		rl_close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		// 3.点击外部消失
		popupWindow.setFocusable(true); // 设置PopupWindow可获得焦点
		// A background drawable together with setOutsideTouchable lets a touch outside the
		// PopupWindow dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable()); // 设置PopupWindow的背景
		popupWindow.setOutsideTouchable(true); // 设置PopupWindow外部可触摸
		popupWindow.showAsDropDown(v);
	}

	private void showHuxingChoiceList(View v) {
		// The house-type view and its buttons are built only once. Later opens wrap the same view
		// in a new popup, which keeps the checked items.
		if (hxView == null) {
			hxView = LayoutInflater.from(mContext).inflate(R.layout.item_choice_multi, null);
			hxView.findViewById(R.id.cancel_btn).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Cancel only clears the checked items. It neither reloads nor closes the
					// popup, so OK must still be pressed to apply an empty selection.
					if (multiAdapter == null) {
						return;
					}
					multiAdapter.clearSelect();
				}
			});
			hxView.findViewById(R.id.ok_btn).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Both buttons assume multiAdapter already exists, which holds only after the
					// house-type fetch has returned; until then they do nothing.
					if (multiAdapter == null) {
						return;
					}
					// The selected ids, in whatever format the adapter returns, replace
					// housetypeId and start a fresh search.
					housetypeId = multiAdapter.getSelectIds();
					currentPage = 1;
					initData();
					popupWindow.dismiss();
				}
			});
			hxListView = (ListView) hxView.findViewById(R.id.choice_list);
		}
		// The options are fetched only until the adapter exists. After that, reopening the popup
		// shows the cached options without a request.
		if (multiAdapter == null) {
			showLoading();
			new Thread() {
				@Override
				public void run() {
					list = getdate.getChoiceHouseType();
					// The first returned entry is dropped when present, and an empty result is
					// passed on as it is.
					if (list.size() > 0) {
						list.remove(0);
					}
					mHandler.obtainMessage(INIT_HX_CHOCIE, list).sendToTarget();
				}
			}.start();
		}
		popupWindow = new SupportPopupWindow(hxView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindow.setFocusable(true); // 设置PopupWindow可获得焦点
		popupWindow.setBackgroundDrawable(new BitmapDrawable()); // 设置PopupWindow的背景
		popupWindow.setOutsideTouchable(true); // 设置PopupWindow外部可触摸
		popupWindow.showAsDropDown(v);
	}

	private void showMianjiChoiceList(View v) {
		// 1.获取mainView
		contentView = LayoutInflater.from(mContext).inflate(R.layout.choice_pouple_list, null);
		ChoiceList = (ListView) contentView.findViewById(R.id.choice_pouple);
		contentView.findViewById(R.id.tour_mianji).setVisibility(View.VISIBLE);
		// Loop over 0 to measureLow.length inclusive, giving seven rows. Row 0 is "不限", row 1 is
		// "30M²以下", rows 2 to 5 are ranges such as "30M²至60M²", and row 6 is "150M²以上".
		if (listmeasure.size() == 0) {
			for (int i = 0; i <= measureLow.length; i++) {
				if (i == 0) {
					listmeasure.add("不限");
				} else if (i == 1) {
					listmeasure.add(measureLow[i] + "M²以下");
				} else if (i == measureLow.length) {
					listmeasure.add(measureLow[i - 1] + "M²以上");
				} else {
					listmeasure.add(measureLow[i - 1] + "M²至" + measureLarge[i - 1] + "M²");
				}
			}
		}
		// A new adapter is created on each open, while the row list is shared.
		adapter2 = new TouristScreenAdapter(getActivity(), listmeasure, "kyArea");
		ChoiceList.setAdapter(adapter2);
		final EditText mMesureMin = (EditText) contentView.findViewById(R.id.mesure_ed_min);
		final EditText mMesuremax = (EditText) contentView.findViewById(R.id.mesure_ed_max);
		// The custom boxes show the current bounds. After choosing the "60M²至80M²" row, they
		// reopen with 60 and 80.
		mMesureMin.setText(minStr);
		mMesuremax.setText(maxStr);
		contentView.findViewById(R.id.determine_btn).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (StringUtils.isNotBlank(mMesureMin.getText().toString()) || StringUtils.isNotBlank(mMesuremax.getText().toString())) {
					// These locals shadow the fields, so the results are copied back through
					// NoticeHouseFragment.this below.
					String minStr = mMesureMin.getText().toString();
					String maxStr = mMesuremax.getText().toString();
					// An empty minimum becomes "0" and an empty maximum becomes "999999". For
					// example, a minimum of "120" alone gives 120 to 999999 with the label
					// "120平以上".
					if (StringUtils.isBlank(mMesureMin.getText().toString())) {
						minStr = "0";
						houseres_tv_mianji.setText(maxStr + "平以下");
					} else if (StringUtils.isBlank(mMesuremax.getText().toString())) {
						maxStr = "999999";
						houseres_tv_mianji.setText(minStr + "平以上");
					} else {
						houseres_tv_mianji.setText(minStr + "-" + maxStr + "平");
					}
					NoticeHouseFragment.this.minStr = minStr;
					NoticeHouseFragment.this.maxStr = maxStr;
					currentPage = 1;
					initData();
					ChoiceList.clearChoices();
					popupWindow.dismiss();
				}
			}
		});
		ChoiceList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A row choice overrides any typed range, so the boxes and both bounds are cleared
				// first.
				mMesureMin.setText("");
				mMesuremax.setText("");
				minStr = "";
				maxStr = "";
				strMianji = listmeasure.get(position).toString();
				houseres_tv_mianji.setText(strMianji);
				// Row p uses index p-1 of both arrays. For example, row 3 gives 60 to 80, and row
				// 1 gives 0 to 30 because its lower bound is empty.
				if (position == 0) {
					minStr = "";
					maxStr = "";
				} else {
					if (measureLow[position - 1].equals("")) {
						minStr = "0";
					} else {
						minStr = measureLow[position - 1];
					}
					// The open upper end of the last row becomes "99999", which differs from the
					// custom path's "999999".
					if (measureLarge[position - 1].equals("")) {
						maxStr = "99999";
					} else {
						maxStr = measureLarge[position - 1];
					}
				}
				// Every area choice starts a fresh search from page 1 and closes the popup.
				currentPage = 1;
				initData();
				popupWindow.dismiss();
			}
		});
		// 2.创建popupWindow
		popupWindow = new SupportPopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// 3.点击外部消失
		popupWindow.setFocusable(true); // 设置PopupWindow可获得焦点
		popupWindow.setBackgroundDrawable(new BitmapDrawable()); // 设置PopupWindow的背景
		popupWindow.setOutsideTouchable(true); // 设置PopupWindow外部可触摸
		popupWindow.showAsDropDown(v);
	}
}
