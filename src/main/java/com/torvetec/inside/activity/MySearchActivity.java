/*
 * Lets the user pick a search term, either from saved history or from live name matches, and then
 * returns that term to the caller or opens a listing screen. The "result" extra, kept in
 * shareFlag, names the SharedPreferences file that holds the history, and it also picks the route
 * taken when the user leaves. Typing starts a background lookup tagged with a sequence number, and
 * the handler shows only the reply for the newest input. Choosing a row saves it to history as an
 * id mapped to a name. It then sets the public static serachStr, serachId and xiangcount, sets a
 * result and finishes.
 */
package com.torvetec.inside.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.house.HouseActivity;
import com.torvetec.inside.activity.newproperty.NewPropertyActivity;
import com.torvetec.inside.activity.property.PropertyActivity;
import com.torvetec.inside.activity.rent.RentalActivity;
import com.torvetec.inside.adapter.MySearchAdapter;
import com.torvetec.inside.adapter.SearchAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.NewPropertyData;
import com.torvetec.inside.data.TourData;
import com.torvetec.inside.entity.SearchLpResultBean;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.map.MapSelectHouse;
import com.torvetec.inside.myutils.FlyVoice;
import com.torvetec.inside.utils.FlavorUtils;
import com.torvetec.inside.widget.SupportPopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * The activity is its own click, item-click, text-change and editor-action listener, so initView
 * registers this one instance on each widget.
 */
public class MySearchActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, TextWatcher, TextView.OnEditorActionListener {
	private RelativeLayout rl_list2;
	private EditText edit_search_fragment;
	private ListView searchList;
	public static SharedPreferences mySharedPreferences;
	public static String serachStr = "";// 搜索栏里的内容文本
	private RelativeLayout img_back;
	/**
	 * historyStrList and historyIdList are filled together from one preferences entry at a time,
	 * so index i in both refers to the same record.
	 */
	private List<String> historyStrList;// 搜索的历史记录
	private List<String> historyIdList;// 搜索的历史记录
	/**
	 * The handler replaces this list with each accepted reply; when isEmpty is false, list
	 * positions index into it.
	 */
	public List<SearchLpResultBean> searchLpResultList;
	private String context_change;
	/**
	 * Set from the launch intent, but onItemClick may overwrite it with the house type chosen in
	 * the popup.
	 */
	private String shareFlag;
	private static final int INIT_LPNAME_FROM_INPUT = 1;
	/**
	 * Set to 1, 2, 3 or 4 according to the route taken just before leaving.
	 */
	public static int xiangcount;
	private LinearLayout ll_voise;
	private LinearLayout ll_history_pic, ll_line;
	private TextView canText;
	public static SharedPreferences.Editor editor;// SharedPreferences修改
	public static Object searchInstance;
	public static String serachId = "";// 楼盘的id
	/**
	 * True while the box is empty; onItemClick uses it to choose between the history lists and the
	 * search results.
	 */
	private boolean isEmpty = true;
	private Intent intent;
	private TextView text_house_type;
	private RelativeLayout edit_Click;
	private String initLpname;
	/**
	 * Incremented on every text change; a reply whose arg1 differs from the current value is
	 * discarded.
	 */
	private int searchSeq;

	/**
	 * A new SearchAdapter is built for each reply, which replaces whatever the list was showing.
	 */
	private void setData(List<SearchLpResultBean> list) {
		SearchAdapter adapter = new SearchAdapter(this.mContext, list);
		searchList.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mysearch_activity);
		// shareFlag must be read before initData, because initData opens the preferences file
		// named by it.
		intent = getIntent();
		shareFlag = intent.getStringExtra("result");
		initLpname=intent.getStringExtra("lpName");
		initView();
		initData();
		// 语音识别
		FlyVoice.getInstance(mContext).bindEditText(edit_search_fragment);
	}

	@SuppressLint("WrongConstant")
	private void initData() {
		// History is loaded only when the box is empty; with text present, this method just clears
		// the list.
		context_change = edit_search_fragment.getText().toString();
		searchList.setAdapter(null);// 先清空下适配器的数据
		if (context_change.length() == 0) {// 输入内容为空时
			mySharedPreferences = getSharedPreferences(shareFlag,
					Context.MODE_APPEND);
			Map<String, ?> allContent = mySharedPreferences.getAll();
			historyStrList = new ArrayList<>();
			historyIdList = new ArrayList<>();
			// Each entry maps an id (key) to a name (value), and the list order is the map's
			// iteration order.
			for (Map.Entry<String, ?> item : allContent.entrySet()) {
				((List) historyStrList).add(item.getValue());// 小区的名称
				historyIdList.add(item.getKey());// 小区的id
			}
			// With 13 or more records, the height is fixed at 950 pixels so the list scrolls. With
			// 12 or fewer, the height is left unchanged.
			if (historyStrList.size() >= 13) {// 当历史搜索记录大于12条时，改变listview的高度，使其能够滑动
				ViewGroup.LayoutParams params = searchList.getLayoutParams();
				params.height = 950;
				searchList.setLayoutParams(params);
			}
			// A list's toString is "[]" only when it is empty, so this branch runs when at least
			// one record exists.
			if (!historyStrList.toString().equals("[]")) {// 有历史搜索记录时
				MySearchAdapter adapter = new MySearchAdapter(mContext,
						historyStrList);
				searchList.setAdapter(adapter);
				searchList.setVisibility(View.VISIBLE);
				rl_list2.setVisibility(View.VISIBLE);
				ll_line.setVisibility(View.VISIBLE);
				ll_history_pic.setVisibility(View.GONE);
			} else {// 没有历史搜索记录时
				rl_list2.setVisibility(View.GONE);
				ll_line.setVisibility(View.GONE);
				ll_history_pic.setVisibility(View.VISIBLE);
			}
		}

	}

	public void initView() {
		// Keeps a static reference to the current instance.
		searchInstance = this;
		edit_search_fragment = (EditText) findViewById(R.id.edit_house_search);
		edit_Click = (RelativeLayout) findViewById(R.id.edit_Click);
		canText = (TextView) findViewById(R.id.text_house_back);
		searchList = (ListView) findViewById(R.id.search_list);
		text_house_type = (TextView) findViewById(R.id.text_house_type);
		img_back = (RelativeLayout) findViewById(R.id.search_cancel);
		ll_history_pic = (LinearLayout) findViewById(R.id.ll_history_pic);
		rl_list2 = (RelativeLayout) findViewById(R.id.rl_list2);
		ll_line = (LinearLayout) findViewById(R.id.ll_line2);
		ll_voise = (LinearLayout) findViewById(R.id.ll_voise);
		edit_Click.setOnClickListener(this);
		edit_search_fragment.addTextChangedListener(this);
		searchList.setOnItemClickListener(this);
		rl_list2.setOnClickListener(this);// 删除历史记录
		edit_search_fragment.setOnEditorActionListener(this);// 输入法中搜索
		ll_voise.setOnClickListener(this);// 语音输入
		img_back.setOnClickListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {// 触摸时软键盘消失
		InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View focus = getCurrentFocus();
		if (focus != null) {
			m.hideSoftInputFromWindow(focus.getApplicationWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Each call inflates a new popup. Each of its three options writes a label into
	 * text_house_type, which onItemClick later maps to a route.
	 */
	private void showHouseStyle(View v) {
		View view_popLayout = LayoutInflater.from(this).inflate(R.layout.house_style,null);
		TextView tv_old_house=(TextView)view_popLayout.findViewById(R.id.tv_old_house);
		TextView tv_rental_house=(TextView)view_popLayout.findViewById(R.id.tv_rental_house);
		TextView tv_type_three=(TextView)view_popLayout.findViewById(R.id.tv_type_three);
		final PopupWindow popupWindow = new SupportPopupWindow(view_popLayout,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable plus outside-touchable lets a tap outside the popup close it.
		popupWindow.setFocusable(true);// 让popupwindow获取焦点，这样才不会出现点击其它按钮不消失的现象
		popupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.serch_xlbj));
		popupWindow.setOutsideTouchable(true);
		// The popup drops 23 pixels below the anchor view.
		popupWindow.showAsDropDown(v, 0, 23);

		tv_old_house.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				text_house_type.setText("二手房");
				popupWindow.setOutsideTouchable(true);
				popupWindow.dismiss();
			}
		});
		tv_rental_house.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				text_house_type.setText("出租房");
				popupWindow.setOutsideTouchable(true);
				popupWindow.dismiss();
			}
		});
		tv_type_three.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				text_house_type.setText("求购房");
				popupWindow.setOutsideTouchable(true);
				popupWindow.dismiss();
			}
		});
		// Both paths return false, so touches still reach the popup's option views after an
		// outside tap dismisses it.
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {// 这里如果返回true的话，touch事件将被拦截，拦截后点击事件都无反应
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindow.setOutsideTouchable(true);
					popupWindow.dismiss();
					return false;
				}
				return false;
			}
		});

	}

	@SuppressLint("WrongConstant")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The keyboard is hidden before the activity finishes at the end of this method.
		InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		m.hideSoftInputFromWindow(view.getWindowToken(), 0);

		if (isEmpty) {// 历史搜索记录
			serachStr = historyStrList.get(position);
			serachId = historyIdList.get(position);
			edit_search_fragment.setText(historyStrList.get(position));
		} else {// 搜索结果
			serachStr = searchLpResultList.get(position).getLpname();
			serachId = searchLpResultList.get(position).getLpid();
			edit_search_fragment.setText(serachStr);
			// Only rows picked from search results are saved. Keying by id means picking the same
			// property again overwrites its entry instead of adding a second one.
			mySharedPreferences = this.getSharedPreferences(shareFlag,
					Context.MODE_APPEND);
			editor = mySharedPreferences.edit();
			if (StringUtils.isNotBlank(serachStr)) {
				editor.putString(serachId, serachStr);
				editor.commit();
			}
		}

		// 二手房 ，点击确定时，进入哪个页面还和shareFlag有关系
		if (text_house_type.getText().toString().equals("二手房")) {
			shareFlag = "csfy";
		} else if (text_house_type.getText().toString().equals("出租房")) {
			shareFlag = "czfy";
		} else if (text_house_type.getText().toString().equals("求购房")) {
			shareFlag = "csrw";
		}

		// Every branch sets a result for the caller. Only the csfy branch also starts
		// HouseActivity directly. The finish call at the end delivers the result.
		if (shareFlag.equals("lp")) {
			Intent andIntent = new Intent(getApplicationContext(),
					PropertyActivity.class);
			andIntent.putExtra("search", serachStr);
			setResult(RESULT_OK, andIntent);
		} else if (shareFlag.equals("czfy")) {// 出租房源的搜索
			xiangcount = 1;
			Intent houseIntent = new Intent(mContext, HouseActivity.class);
			houseIntent.putExtra("searchCotent", serachStr);
			setResult(RESULT_OK, houseIntent);
		} else if (shareFlag.equals("czsc")) {// 出租商场的搜索
			xiangcount = 2;
			Intent houseIntent = new Intent(mContext, HouseActivity.class);
			houseIntent.putExtra("searchCotent", serachStr);
			setResult(RESULT_OK, houseIntent);

		} else if (shareFlag.equals("csfy")) {// 二手房的搜索 
			xiangcount = 1;
			Intent houseIntent = new Intent(mContext, HouseActivity.class);
			houseIntent.putExtra("searchType", "csfy");
			houseIntent.putExtra("searchCotent", serachStr);
			setResult(RESULT_OK, houseIntent);
			startActivity(houseIntent);// 二手房搜索
		} else if (shareFlag.equals("cssc")) {// 二手商场的搜索
			xiangcount = 2;
			Intent houseIntent = new Intent(mContext, HouseActivity.class);
			houseIntent.putExtra("searchType", "cssc");
			houseIntent.putExtra("searchCotent", serachStr);
			setResult(RESULT_OK, houseIntent);
		} else if (shareFlag.equals("csrw")) {// 求购房源的搜索
			xiangcount = 3;
			Intent houseIntent = new Intent(mContext, HouseActivity.class);
			houseIntent.putExtra("searchType", "csrw");
			houseIntent.putExtra("searchCotent", serachStr);
			setResult(RESULT_OK, houseIntent);
		} else if (shareFlag.equals("MapSelectHouse")) {
			Intent intent = new Intent(getApplicationContext(),
					MapSelectHouse.class);
			intent.putExtra("search", serachStr);
			// This branch reports MapSelectHouse.resultRes as the result code instead of
			// RESULT_OK.
			setResult(MapSelectHouse.resultRes, intent);
		} else if ("newLp".equals(shareFlag)) {
			Intent intent = new Intent(getApplicationContext(),
					NewPropertyActivity.class);
			intent.putExtra("search", serachStr);
			intent.putExtra("searchId", serachId);
			setResult(RESULT_OK, intent);
		}
		finish();
	}

	@SuppressLint("WrongConstant")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.edit_Click:
			showHouseStyle(v);
			break;
		case R.id.search_cancel:
			cancel();// 点击取消
			break;
		case R.id.ll_voise:
			showToast("请说出您想搜索的内容");
			FlyVoice.getInstance(mContext).show();
			break;
		case R.id.rl_list2:
			deleteFindHistory();// 删除历史记录
			break;
		case R.id.text_house_back:// 点击返回
			// With text in the box, this does nothing; only an empty box sends RESULT_CANCELED and
			// closes.
			if (!edit_search_fragment.getText().toString().trim().equals("")) {
				return;
			} else {
				Intent intent = new Intent(mContext, HouseActivity.class);
				intent.putExtra("searchCotent","");
				setResult(RESULT_CANCELED, intent);
				InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
				// The keyboard is forced open and then hidden straight away with the same view's
				// window token.
				inputMethodManager.showSoftInput(v, InputMethodManager.SHOW_FORCED);
				inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
				finish();
			}
			break;
		default:
			break;
		}

	}

	/**
	 * The launching intent is reused with empty search and searchId extras, so the caller receives
	 * RESULT_OK and blank values.
	 */
	public void cancel() {// 取消，返回空的搜索内容
		Intent cancelIntent = getIntent();
		cancelIntent.putExtra("search", "");
		cancelIntent.putExtra("searchId", "");
		setResult(RESULT_OK, cancelIntent);
		finish();
	}

	@SuppressLint("WrongConstant")
	private void deleteFindHistory() {
		rl_list2.setVisibility(View.GONE);
		ll_line.setVisibility(View.GONE);
		ll_history_pic.setVisibility(View.VISIBLE);
		mySharedPreferences = this.getSharedPreferences(shareFlag,
				Context.MODE_APPEND);
		editor = mySharedPreferences.edit();
		Map<String, ?> contents = mySharedPreferences.getAll();
		for (Map.Entry<String, ?> item : contents.entrySet()) {
			editor.remove(item.getKey());
		}
		editor.commit();
		searchList.setVisibility(View.GONE);

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		context_change = edit_search_fragment.getText().toString();
		searchList.setAdapter(null);
		// The sequence number and query are copied into finals so the worker thread uses the
		// values from this keystroke.
		final int seq = ++searchSeq;
		final String query = context_change;
		// Clearing the box returns to history mode, and initData reloads the records from
		// preferences.
		if (context_change.length() == 0) {
			isEmpty = true;
			searchList.setVisibility(View.GONE);
			initData();
		} else {
			searchList.setVisibility(View.VISIBLE);
			isEmpty = false;
			searchList.setVisibility(View.VISIBLE);
			rl_list2.setVisibility(View.GONE);
			ll_line.setVisibility(View.GONE);
			ll_history_pic.setVisibility(View.GONE);

			searchLpResultList = new ArrayList<SearchLpResultBean>();
			searchList.setAdapter(null);
			showLoading();
			// The lookup runs off the main thread and posts its list to mHandler with seq as arg1.
			// shareFlag is read when the thread runs, not when it is created.
			new Thread() {

				@Override
				public void run() {
					List<SearchLpResultBean> list = null;
					if("newLp".equals(shareFlag)){
						list = NewPropertyData.getInstance().findLpname(query);
					}else{
						String zoneID;
						// The user's zone id is sent only when it is not blank and
						// FlavorUtils.isLimitZone is true; otherwise the zone is an empty string.
						if (StringUtils.isNotBlank(DemoApplication.getUserLogin().getZoneId()) && FlavorUtils.isLimitZone()){
							zoneID = DemoApplication.getUserLogin().getZoneId();
						}else{
							zoneID = "";
						}
						list = new TourData().getExceptLpNames(query,zoneID);
					}
					mHandler.obtainMessage(INIT_LPNAME_FROM_INPUT, seq, 0, list)
					.sendToTarget();
				}
			}.start();
		}
	}

	/**
	 * The handler is built when the activity is constructed, so its messages run on the main
	 * thread, where the list can be updated.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The loading view is hidden for every reply, including stale ones that are then
			// dropped.
			hideLoading();
			switch (msg.what) {
			case INIT_LPNAME_FROM_INPUT:
				// For example, typing "a" posts seq 1 and "ab" posts seq 2. If the reply for 1
				// arrives last, 1 does not equal 2, so it is ignored.
				if (msg.arg1 != searchSeq) {
					break;
				}
				searchLpResultList = (List<SearchLpResultBean>) msg.obj;
				setData((List<SearchLpResultBean>) msg.obj);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_NEXT
				|| actionId == EditorInfo.IME_ACTION_GO
				|| actionId == EditorInfo.IME_ACTION_DONE) {

			String searchText = edit_search_fragment.getText().toString();
			intent = getIntent();
			// The lp route passes the text as an extra. The other routes pass it only through the
			// static serachStr.
			if (shareFlag.equals("lp")) {
				Intent andIntent = new Intent(getApplicationContext(),
						PropertyActivity.class);
				andIntent.putExtra("search", searchText);
				startActivity(andIntent);
			}

			// Here czfy and czsc open RentalActivity, while onItemClick sends the same flags to
			// HouseActivity.
			if (shareFlag.equals("czfy")) {
				serachStr = edit_search_fragment.getText().toString();
				xiangcount = 1;
				startActivity(new Intent(mContext, RentalActivity.class));
			}
			if (shareFlag.equals("czsc")) {
				serachStr = edit_search_fragment.getText().toString();
				xiangcount = 2;
				startActivity(new Intent(mContext, RentalActivity.class));
			}
			if (shareFlag.equals("csfy")) {
				serachStr = edit_search_fragment.getText().toString();
				xiangcount = 1;
				startActivity(new Intent(mContext, HouseActivity.class));
			}
			if (shareFlag.equals("cssc")) {
				serachStr = edit_search_fragment.getText().toString();
				xiangcount = 2;
				startActivity(new Intent(mContext, HouseActivity.class));
			}
			if (shareFlag.equals("csrw")) {
				serachStr = edit_search_fragment.getText().toString();
				xiangcount = 3;
				startActivity(new Intent(mContext, HouseActivity.class));
			}
			if (shareFlag.equals("newLp")) {
				serachStr = edit_search_fragment.getText().toString();
				xiangcount = 4;
				startActivity(new Intent(mContext, NewPropertyActivity.class));
			}
			finish();
			// Returning true consumes the action; other action ids return false so the editor
			// handles them.
			return true;
		}
		return false;
	}
}
