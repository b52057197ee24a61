/*
 * Shows a paged, pull-to-refresh list of KeYuan records in one of three modes picked by radio
 * buttons: tourStatus "1" and "0" query TourData through the shared KeYuanInput kyi, while "2"
 * lists NewGuestBean rows from NewPropertyData with no filters. Zone, room/hall, invalid-type,
 * employee, store, sort, keyword and "more" filters each write into kyi, reset currentPage to 1
 * and start a reload. Every query runs on a new worker Thread and hands its result to the handler
 * as a Message whose what code picks how the list adapter is replaced or extended. kyi,
 * currentPage, tourStatus and the selected store and employee ids are shared between the UI thread
 * and these workers. Long-pressing a row with score 70 or more opens a menu that starts
 * TouristGuestHouseActivity, optionally with a located latitude and longitude.
 */
package com.torvetec.inside.activity.tourist;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.ruffian.library.RTextView;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.my.organize.OrgSelectActivity;
import com.torvetec.inside.activity.my.organize.OrgUtil;
import com.torvetec.inside.activity.my.organize.entity.UserEntity;
import com.torvetec.inside.adapter.NewTouristAdapter;
import com.torvetec.inside.adapter.TourStateAdapter;
import com.torvetec.inside.adapter.TouristInfoAdapter;
import com.torvetec.inside.adapter.TouristScreenAdapter;
import com.torvetec.inside.base.BaseFragment;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.data.NewPropertyData;
import com.torvetec.inside.data.TourData;
import com.torvetec.inside.data.ZdData;
import com.torvetec.inside.entity.KeYuan;
import com.torvetec.inside.entity.KeYuanInput;
import com.torvetec.inside.entity.ZdBean;
import com.torvetec.inside.entity.newproperty.NewGuestBean;
import com.torvetec.inside.login.PermitUtils;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.MathUitls;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.utils.LocationUtils;
import com.torvetec.inside.utils.MyUtils;
import com.torvetec.inside.view.HuXingView;
import com.torvetec.inside.view.TourMoreSelect;
import com.torvetec.inside.view.XListView;
import com.torvetec.inside.widget.SupportPopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The fragment is its own listener for filter and tab clicks, for XListView pull-to-refresh and
 * load-more, and for row taps and long presses.
 */
public class TourListFragment extends BaseFragment implements View.OnClickListener, XListView.IXListViewListener, AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {
	private String TAG = "TourListFragment";

	private View parentView;

	private RadioButton radioButtonQg, radioButtonQz, radioButtonXf;
	private ImageView mImgZone, mImgArea, mImgHouseType, mImgMore;
	private RelativeLayout mTourArea, mTourHouseType, mTourMore, mTourMianji, mMainji;
	private LinearLayout mMoreLine;
	private XListView listview;
	/**
	 * strArea holds the text of the chosen zone row and becomes empty when the first ("all") row
	 * is picked.
	 */
	public static String houseType, strArea;
	private TextView mTourMianjiText;
	private PopupWindow popupWindow;
	private ListView ChoiceList, list_screen;
	private List<KeYuan> keYuanList = new ArrayList<KeYuan>();
	private List<NewGuestBean> newKeYuanList = new ArrayList<>();
	/**
	 * Re-read from the login on each view creation and each initData run, then handed to every
	 * list adapter and detail intent.
	 */
	public static String userId;
	/**
	 * listview的尾部布局
	 */
	private View mFootLayout;

	/**
	 * Page of the rows now shown, not of the next request: load-more asks for currentPage + 1 and
	 * the handler only increments it when rows come back. Example: with page 1 shown, a load-more
	 * requests "2"; 10 rows make currentPage 2, an empty reply leaves it at 1.
	 */
	public static int currentPage = 1;
	private Message msgThread;
	private TouristInfoAdapter adapter;
	private TourStateAdapter adapterQY;
	private TouristScreenAdapter adapter2;
	private TouristScreenAdapter adapter5;
	private HuXingView huXingView;
	private View choiceView;
	private List<Map<String, String>> areaItem;
	private KeYuanInput kyi;
	private LinearLayout backGroud;
	/**
	 * Message codes for the handler; each picks one branch, and the final else branch handles any
	 * code not listed here.
	 */
	private static int QU_what = 1, ZD_what = 2, MJ_what = 3, GET_USER = 5, ONREFERSH_what = 6, ONLOAD_what = 7, LOAD_NEW_GUEST = 8, MORE_NEW_GUEST = 9;
	/**
	 * Id of the chosen zone, read from the zone row's tag; empty means no zone filter.
	 */
	public static String zoneId;
	public static Boolean canShowMorePopup = true;
	/**
	 * Reset to 0 on every view creation and by clearOption.
	 */
	public static int kyAreaSelect, kyZoneSelect, kyPaySelect;

	/**
	 * Current list mode: "1" at start, "0" for the second tab, "2" for the new-guest list; it is
	 * copied into kyi as the tour type and decides which data source and row list are used.
	 */
	private String tourStatus;
	private TourMoreSelect moreSelect;
	private NewTouristAdapter newTouristAdapter;
	/**
	 * zdGuestStatusStrList and zdGuestStatusList are parallel: name i in the string list is the
	 * value name of bean i, so a popup row position selects the matching bean; the rent pair works
	 * the same way.
	 */
	private List<String> zdGuestStatusStrList = new ArrayList<>();
	private List<String> zdGuestStatusStrRentList = new ArrayList<>();// 出租的无效字段
	private List<ZdBean> zdGuestStatusList = new ArrayList<ZdBean>();
	private List<ZdBean> zdGuestStatusRentList = new ArrayList<ZdBean>();

	/**
	 * Created with no Looper argument, so it runs messages on the thread that constructed the
	 * fragment; every message first hides the loading indicator started before the query.
	 */
	Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			hideLoading();
			// First load or filter reload: the adapter is replaced even when the list is empty so
			// stale rows disappear, and the tab buttons disabled in initview are enabled again.
			if (msg.what == QU_what) {
				radioButtonQg.setEnabled(true);
				radioButtonQz.setEnabled(true);
				radioButtonXf.setEnabled(true);
				// 客源
				keYuanList = (List<KeYuan>) msg.obj;
				if (keYuanList.size() > 0) {
					adapter = new TouristInfoAdapter(userId, mContext, keYuanList);
					listview.setAdapter(adapter);

				} else {
					showTip("当前没有数据存在");
					adapter = new TouristInfoAdapter(userId, mContext, keYuanList);
					listview.setAdapter(adapter);
				}

			} else if (msg.what == ZD_what){
				// The zone popup is shown only once the worker in getZone has filled areaItem.
				popupWindow.showAsDropDown(mMoreLine);
				adapterQY = new TourStateAdapter(getActivity(), areaItem, "KyZone"); // 地区选择
				ChoiceList.setAdapter(adapterQY);
				ChoiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
						popupWindow.dismiss();
						// Row 0 acts as "all zones" and clears both the id and the text.
						if (i == 0) {
							zoneId = "";
							strArea = "";
						} else {
							TextView textView = (TextView) view.findViewById(R.id.tv_title);
							zoneId = textView.getTag().toString();
							strArea = textView.getText().toString();
						}
						adapterQY.changeSelected(i, "KyZone");
						kyi.setZoneId(zoneId);
						currentPage = 1;
						initData();
					}
				});
			} else if (msg.what == MJ_what) {
				keYuanList = (List<KeYuan>) msg.obj;
				adapter = new TouristInfoAdapter(userId, mContext, keYuanList);
				listview.setAdapter(adapter);
				if (keYuanList.size() == 0) {
					showTip("当前没有数据存在");
				}
			} else if (msg.what == ONREFERSH_what) {
				radioButtonQg.setEnabled(true);
				radioButtonQz.setEnabled(true);
				radioButtonXf.setEnabled(true);
				keYuanList = (List<KeYuan>) msg.obj;
				adapter = new TouristInfoAdapter(userId, mContext, keYuanList);
				listview.setAdapter(adapter);
				resetLoadUI();
			} else if (msg.what == ONLOAD_what) {
				List<KeYuan> newlist = (List<KeYuan>) msg.obj;
				// With no adapter yet there is no list to append to, so the rows are dropped with
				// the same "no more" tip as an empty page.
				if (newlist.size() == 0 || adapter == null ) {
					showTip("对不起没有更多了");
				} else {
					keYuanList.addAll(newlist);
					adapter.notifyDataSetChanged();
					currentPage++;
				}
				// onLoadMore left kyi at currentPage + 1; writing currentPage back makes later
				// queries that reuse kyi ask for the page actually loaded.
				kyi.setCurrentPage(currentPage + "");
				resetLoadUI();

			} else if (msg.what == LOAD_NEW_GUEST){
				List<NewGuestBean> news = (List<NewGuestBean>) msg.obj;
				if (news != null) {
					newKeYuanList = news;
					newTouristAdapter = new NewTouristAdapter(mContext, newKeYuanList);
					listview.setAdapter(newTouristAdapter);
				}
				resetLoadUI();
			}  else if (msg.what == MORE_NEW_GUEST){
				List<NewGuestBean> more = (List<NewGuestBean>) msg.obj;
				if (more != null) {
					if (more.size() > 0) {
						newKeYuanList.addAll(more);
						if (newTouristAdapter != null) {
							newTouristAdapter.notifyDataSetChanged();
						}
						currentPage++;
					} else
						showTip("对不起没有更多了");
				}
				resetLoadUI();
			} else if (msg.what == GET_USER) {
				showUserList();
			}else {
				kyi.setCreateuserId(currentUserId);
				kyi.setOrgId(currentDeptId);
				keYuanList = new TourData().getKeYuanList2(kyi, selfCheckBox.isChecked());
				listview.setAdapter(new TouristInfoAdapter(userId, mContext, keYuanList));
				popupWindow.dismiss();
			}
		}
	};
	/**
	 * The sort button now in effect, or null for no sort; getSortId compares against the bound
	 * buttons by identity.
	 */
	private RTextView selectRText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Pan mode keeps the search box visible above the soft keyboard instead of resizing the
		// layout.
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		super.onCreate(savedInstanceState);
		// The invalid-type names are fetched at creation so they are ready when the invalid-type
		// popup opens.
		getGuestStatusZd();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		userId = DemoApplication.getUserLogin().getUserId();
		Logger.d("onCreateView: "+userId);
		// The root view is cached across view creations, so inflating, binding and the first load
		// in initview happen only once per fragment instance.
		if (parentView == null) {
			parentView = inflater.inflate(R.layout.tourists_tab_list, container, false);
			unbinder = ButterKnife.bind(this, parentView);
			initview();
		}
		// 页面初始化
		currentPage = 1;
		canShowMorePopup = true;
		kyAreaSelect = 0;
		kyZoneSelect = 0;
		kyPaySelect = 0;
		// 缓存的根布局的父控件
		ViewGroup p = (ViewGroup) parentView.getParent();
		if (p != null) {
			p.removeView(parentView);
		}
		return parentView;
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void initview() {
		mFootLayout = LayoutInflater.from(getActivity()).inflate(R.layout.xlistview_footer, null);
		radioButtonQg = parentView.findViewById(R.id.rb_qg);
		radioButtonQz = parentView.findViewById(R.id.rb_qz);
		radioButtonXf = parentView.findViewById(R.id.rb_xf);
		radioButtonQg.setOnClickListener(this);
		radioButtonQz.setOnClickListener(this);
		radioButtonXf.setOnClickListener(this);
		// The tab buttons stay disabled until the first QU_what reply enables them, so the mode
		// cannot change while the first load runs.
		radioButtonQg.setEnabled(false);
		radioButtonQz.setEnabled(false);
		radioButtonXf.setEnabled(false);

		// The new-guest tab is shown only to users holding permission "40402".
		if (PermitUtils.checkPermit("40402")){
			radioButtonXf.setVisibility(View.VISIBLE);
		}else {
			radioButtonXf.setVisibility(View.GONE);
		}

		mImgZone = parentView.findViewById(R.id.img_sanj_zone);
		mImgArea = parentView.findViewById(R.id.img_sanj_area);
		mImgHouseType = parentView.findViewById(R.id.img_sanj_housetype);
		mImgMore = parentView.findViewById(R.id.img_sanj_more);
		mTourArea = parentView.findViewById(R.id.tourist_rl_area);
		mAreaText = parentView.findViewById(R.id.tourist_tv_area);
		mTourMianji = parentView.findViewById(R.id.tourist_rl_mianji);
		mTourMianjiText = parentView.findViewById(R.id.tourist_tv_mianji);
		mTourHouseType = parentView.findViewById(R.id.tourist_rl_housetype);
		mTourMore = parentView.findViewById(R.id.tourist_rl_more);
		mMoreLine = parentView.findViewById(R.id.ll_moreLine);
		listview = parentView.findViewById(R.id.list_new);
		listview.setPullLoadEnable(true);
		listview.setOnItemClickListener(this);
		listview.setXListViewListener(this);
		listview.setOnItemLongClickListener(this);

		list_screen = parentView.findViewById(R.id.list_screen);
		mTourArea.setOnClickListener(this);
		mTourMianji.setOnClickListener(this);
		mTourHouseType.setOnClickListener(this);
		mTourMore.setOnClickListener(this);

		// The list starts in mode "1", which matches the isChecked guard in the rb_qg click
		// branch.
		tourStatus = "1";
		currentPage = 1;
		kyi = new KeYuanInput();
		kyi.setTourType(tourStatus);
		kyi.setPageSize("10");

		kyi.setAfteryears("");
		kyi.setCreatetime("");
		kyi.setCreatetime1("");
		kyi.setYearago("");
		// The loading indicator shown here is hidden by whichever handler message answers
		// initData.
		showLoading();
		initData();
		initData2();

		// btnDkTime is hidden; getSortId also has no sort column for it.
		btnDkTime.setVisibility(View.GONE);


		// The "self" checkbox is shown only when isNotAgent is true; initData reads its state on
		// the worker, so each toggle reloads page 1 with it.
		if (DemoApplication.getUserLogin().isNotAgent()){
			selfCheckBox.setVisibility(View.VISIBLE);
			selfCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					currentPage = 1;
					initData();
				}
			});
		}
	}

	/**
	 * 获取客户无效类型
	 */
	private void getGuestStatusZd() {
		// Loads only while either list is still empty. The lists are fetched on a background thread
		// and the string lists are filled on the main thread in the same order as the bean lists, so
		// a row position picks the matching bean in the invalid-type popup.
		if (zdGuestStatusStrList.size() == 0 || zdGuestStatusStrRentList.size() == 0) {
			new Thread() {
				@Override
				public void run() {
					super.run();
					final List<ZdBean> statusList = ZdData.getInstance().getZdMiniValue("invalid_type");
					final List<ZdBean> statusRentList = ZdData.getInstance().getZdMiniValue("rent_guest_type");
					handler.post(new Runnable() {
						@Override
						public void run() {
							// Names are appended in bean order, keeping index i in both lists on
							// the same dictionary entry.
							zdGuestStatusList = statusList;
							for (int i = 0; i < zdGuestStatusList.size(); i++) {
								zdGuestStatusStrList.add(zdGuestStatusList.get(i).getValuename());
							}
							zdGuestStatusRentList = statusRentList;
							for (int i = 0; i < zdGuestStatusRentList.size(); i++) {
								zdGuestStatusStrRentList.add(zdGuestStatusRentList.get(i).getValuename());
							}
							// adapter2 is built on the same string list object, so an invalid-type
							// popup opened before this reply shows the names once notified.
							if (adapter2 != null) {
								adapter2.notifyDataSetChanged();
							}
						}
					});
				}
			}.start();
		}
	}

	private TextView mAreaText;
	GetDate getData = null;
	/**
	 * Loads the zone choices off the main thread into the shared areaItem, then ZD_what shows the
	 * zone popup; the popup created by showHouseStyle is only displayed after this reply.
	 */
	private void getZone() {
		getData = new GetDate(getActivity());
		new Thread() {
			@Override
			public void run() {
				areaItem = getData.getChoiceArea();
				handler.obtainMessage(ZD_what).sendToTarget();
			}
		}.start();
	}

	/**
	 * The room/hall picker is built once and reused, so earlier selections survive until
	 * clearOption calls clear; only the first two picked values go into kyi, the rest are only
	 * logged.
	 */
	private void getHouseType(View parent) {
		if (huXingView == null) {
			huXingView = new HuXingView(parent);
			huXingView.showOnlyRoomHall();
			huXingView.setSelectListener(new HuXingView.SelectListener() {
				@Override
				public void onSelect(String first, String second, String third, String four, String five) {
					Logger.d(first + "-" + second + "-" + third + "-" + four + "-" + five);
					kyi.setRoomNum(first);
					kyi.setHallNum(second);
					currentPage = 1;
					initData();
				}
			});
		}
		huXingView.show();
	}

	/**
	 * Reads currentPage, the sort, the employee and store ids and the checkbox when the worker
	 * runs, not when it is called, so callers set currentPage = 1 beforehand; the result arrives
	 * as QU_what and replaces the list.
	 */
	private void initData() {
		new Thread() {
			@Override
			public void run() {
				kyi.setCurrentPage(currentPage + "");
				userId = DemoApplication.getUserLogin().getUserId();
				kyi.setOrderByCol(getSortId());
				kyi.setCreateuserId(currentUserId);
				kyi.setOrgId(currentDeptId);

				List<KeYuan> list = TourData.instanceTourData().getKeYuanList2(kyi, selfCheckBox.isChecked());
				msgThread = new Message();
				msgThread.what = QU_what;
				msgThread.obj = list;
				handler.sendMessage(msgThread);
			}
		}.start();
	}

	@BindView(R.id.btnClear)
	RTextView btnClear;
	@BindView(R.id.btnCreateTime)
	RTextView btnCreateTime;
	@BindView(R.id.btnDkNum)
	RTextView btnDkNum;
	@BindView(R.id.btnDkTime)
	RTextView btnDkTime;
	@BindView(R.id.btnGenTime)
	RTextView btnGenTime;
	@BindView(R.id.btnSearch)
	Button btnSearch;
	@BindView(R.id.editSearch)
	EditText editSearch;
	@BindView(R.id.llSearch)
	RelativeLayout llSearch;
	@BindView(R.id.llSort)
	LinearLayout llSort;
	@BindView(R.id.deptSpinner)
	TextView deptSpinner;
	@BindView(R.id.personSpinner)
	TextView personSpinner;
	@BindView(R.id.llDept)
	LinearLayout llDept;

	/**
	 * Set in onCreateView and released in onDetach.
	 */
	Unbinder unbinder;
	@BindView(R.id.selfCheckBox)
	CheckBox selfCheckBox;

	/**
	 * 页面初始化操作数据
	 */
	private void initData2() {
		// Zone managers and holders of "90101" may pick any store and employee; store managers get
		// their own store fixed and their employees loaded at once; for anyone else the store row
		// is left as the layout sets it.
		if (DemoApplication.getUserLogin().isZoneManager() || PermitUtils.checkPermit("90101")) {
			// 区经理
			llDept.setVisibility(View.VISIBLE);
			deptSpinner.setOnClickListener(this);
			personSpinner.setOnClickListener(this);

		} else if (DemoApplication.getUserLogin().isStoreManager()) {
			llDept.setVisibility(View.VISIBLE);
			deptSpinner.setText(DemoApplication.getUserLogin().getDeptName());
			deptSpinner.setOnClickListener(this);
			currentDeptId = DemoApplication.getUserLogin().getDeptId();

			personSpinner.setOnClickListener(this);
			getUserList();
		}
	}

	/**
	 * Builds names in userBeanList order, so a row position in the employee popup indexes
	 * userBeanList directly.
	 */
	private void showUserList() {
		userStrList = new ArrayList<>();
		for (int i = 0; i < userBeanList.size(); i++) {
			userStrList.add(userBeanList.get(i).getName());
		}
	}

	/**
	 * Empty until an employee is picked; it is cleared again when the store changes or options are
	 * cleared.
	 */
	private String currentUserId = "";
	private List<UserEntity> userBeanList = new ArrayList<>();

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.rb_qg:
				// A tap on the tab already active, or while a load is running, does nothing.
				if (tourStatus.equals("1") || isLoading()){
					return;
				}else {
					// Switching tabs drops every filter, sort and keyword so the new mode starts
					// unfiltered.
					clearOption();
					parentView.findViewById(R.id.rl_selection).setVisibility(View.VISIBLE);
					llSearch.setVisibility(View.VISIBLE);
					llSort.setVisibility(View.VISIBLE);
					if (DemoApplication.getUserLogin().isZoneManager() || PermitUtils.checkPermit("90101")) {
						llDept.setVisibility(View.VISIBLE);
					} else if (DemoApplication.getUserLogin().isStoreManager()){
						llDept.setVisibility(View.VISIBLE);
					}
					tourStatus = "1";
					showTourList();
					// Only the other KeYuan tab is disabled here; the ONREFERSH_what reply
					// re-enables all three.
					radioButtonQz.setEnabled(false);
				}
				break;
			case R.id.rb_qz:
				if (tourStatus.equals("0") || isLoading()){
					return;
				}else {
					clearOption();
					parentView.findViewById(R.id.rl_selection).setVisibility(View.VISIBLE);
					llSearch.setVisibility(View.VISIBLE);
					llSort.setVisibility(View.VISIBLE);
					if (DemoApplication.getUserLogin().isZoneManager() || PermitUtils.checkPermit("90101")) {
						llDept.setVisibility(View.VISIBLE);
					} else if (DemoApplication.getUserLogin().isStoreManager()){
						llDept.setVisibility(View.VISIBLE);
					}
					tourStatus = "0";
					showTourList();
					radioButtonQg.setEnabled(false);
				}
				break;
			case R.id.rb_xf:
				if (tourStatus.equals("2") || isLoading()){
					return;
				}else {
					// The new-guest query takes only a page number and two empty strings, so the
					// filter, search, sort and store rows are hidden in this mode.
					parentView.findViewById(R.id.rl_selection).setVisibility(View.GONE);
					llSearch.setVisibility(View.GONE);
					llSort.setVisibility(View.GONE);
					llDept.setVisibility(View.GONE);
					tourStatus = "2";
					showNewTourList();
					// LOAD_NEW_GUEST does not enable tab buttons, so this button stays disabled
					// until a later QU_what or ONREFERSH_what reply.
					radioButtonXf.setEnabled(false);
				}
				break;
			case R.id.tourist_rl_housetype:
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
				mImgHouseType.setBackgroundResource(R.drawable.ico_sanjheiup);
				showHouseStyle(v);
				break;
			// Both rows reuse the same popup builder; only the tourist_rl_mianji row flips an
			// arrow, and it flips mImgArea.
			case R.id.tourist_rl_mianji:
			case R.id.tourist_rl_area:
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
				switch (v.getId()) {
					case R.id.tourist_rl_mianji:
						mImgArea.setBackgroundResource(R.drawable.ico_sanjheiup);
						break;
					case R.id.tourist_rl_area:
						break;
				}
				showHouseStyle(v);
				break;
			case R.id.tourist_rl_more:
				// canShowMorePopup keeps the more-filters popup from opening twice; it is set true again by
				// the dismiss listener and on view creation.
				if (canShowMorePopup) {
					showpPMorePopwindow(v);
					canShowMorePopup = false;
				}
				// The arrow is flipped on every tap, even when the popup was already open.
				mImgMore.setBackgroundResource(R.drawable.ico_sanjheiup);
				break;
			case R.id.personSpinner:
				// The employee list depends on a store, so the popup opens only once currentDeptId
				// is set.
				if (StringUtils.isNotEmpty(currentDeptId)){
					showHouseStyle(v);
				}else {
					showToast("请先选择门店");
				}
				break;
			case R.id.deptSpinner:
				// Request code 10001 is matched in onActivityResult; "s" and "ky.list" are passed
				// to OrgSelectActivity as given.
				Intent deptSelect = new Intent(mContext, OrgSelectActivity.class);
				deptSelect.putExtra("orgType", "s");
				deptSelect.putExtra("perms", "ky.list");
				startActivityForResult(deptSelect,10001);
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK){
			if (requestCode == 10001){
				if (data != null) {
					String deptId = data.getStringExtra("orgId");
					String deptName = data.getStringExtra("orgName");
					currentDeptId = deptId;
					// An empty store name shows the placeholder text, but the returned id is still
					// stored and used for the reload.
					if (!StringUtils.isNotEmpty(deptName)){
						deptName = "请选择门店";
					}
					deptSpinner.setText(deptName);
					personSpinner.setText("请选择员工");
					currentUserId = "";
					currentPage = 1;
					initData();
					// The employee list of the new store replaces the old one when GET_USER
					// arrives; the employee filter was cleared above.
					getUserList();
				}
			}
		}
	}

	/**
	 * userBeanList is replaced on the worker thread; the name list is rebuilt only when GET_USER
	 * reaches the handler.
	 */
	private void getUserList() {
		new Thread(){
			@Override
			public void run() {
				super.run();
				userBeanList = OrgUtil.getUserList(currentDeptId);
				handler.sendEmptyMessage(GET_USER);
			}
		}.start();
	}

	/**
	 * A fresh full-screen popup is built on each call, and the clicked view's id selects its
	 * content: zones after a fetch, the invalid-type list, or the employee list; for the room/hall
	 * row the separate HuXingView is shown and this popup stays hidden.
	 */
	private void showHouseStyle(View view) {
		choiceView = LayoutInflater.from(view.getContext()).inflate(R.layout.choice_pouple_list, null);
		ChoiceList = choiceView.findViewById(R.id.choice_pouple);
		backGroud = choiceView.findViewById(R.id.backGroud);
		mMainji = choiceView.findViewById(R.id.tour_mianji);
		// 弹出自定义的popupWindow
		popupWindow = new SupportPopupWindow(choiceView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// A background drawable is set so the focusable popup reacts to outside touches and the
		// back key.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		
		// On dismiss, the more-popup flag, the arrow icons and the window alpha are restored.
		popupWindow.setOnDismissListener(new poponDismissListener());

		switch (view.getId()) {
		case R.id.tourist_rl_area:
			getZone();
			break;
		case R.id.tourist_rl_housetype:
			getHouseType(mTourHouseType);
			break;
		case R.id.tourist_rl_mianji:
			popupWindow.showAsDropDown(mMoreLine);
			// Mode "1" offers the invalid_type names, modes "0" and "2" the rent_guest_type names.
			if ("1".equals(tourStatus)) {
				adapter2 = new TouristScreenAdapter(getActivity(), zdGuestStatusStrList, "");
			}else {
				adapter2 = new TouristScreenAdapter(getActivity(), zdGuestStatusStrRentList, "");
			}
			ChoiceList.setAdapter(adapter2);
			ChoiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
					popupWindow.dismiss();
					adapter2.changeSelected(position, "");
					currentPage = 1;
					showLoading();
					new Thread() {
						@Override
						public void run() {
							kyi.setCurrentPage(currentPage + "");
							kyi.setCreateuserId(currentUserId);
							kyi.setOrgId(currentDeptId);
							// The row position indexes the bean list parallel to the names shown;
							// example: row 2 in mode "1" sends
							// zdGuestStatusList.get(2).getValueId() as the invalid type.
							if ("1".equals(tourStatus)){
								kyi.setInvalidType(zdGuestStatusList.get(position).getValueId());
							}else {
								kyi.setInvalidType(zdGuestStatusRentList.get(position).getValueId());
							}
							List<KeYuan> keYuanList1 = TourData.instanceTourData().getKeYuanList2(kyi, selfCheckBox.isChecked());
							// The result is handled by the MJ_what branch, which replaces the
							// list.
							handler.obtainMessage(MJ_what, keYuanList1).sendToTarget();
						}
					}.start();
				}
			});
			break;
		case R.id.personSpinner:
			popupWindow.showAsDropDown(personSpinner);
			adapter5 = new TouristScreenAdapter(getActivity(), userStrList, "userList");
			ChoiceList.setAdapter(adapter5);
			ChoiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Row positions match userBeanList because showUserList built the names in the
					// same order.
					personSpinner.setText(userBeanList.get(position).getName());
					currentUserId = userBeanList.get(position).getUserId();
					currentPage = 1;
					initData();
					popupWindow.dismiss();
				}
			});
			break;
		}

		// backGroud is the dimmed area around the list; tapping it closes the popup and resets the
		// arrows.
		backGroud.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				changeSanJiaoPic();
			}
		});
	}

	/**
	 * Sets the activity window alpha from 0.0 to 1.0; the dismiss listener calls it with 1f to
	 * undo any dimming.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		getActivity().getWindow().setAttributes(lp);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Releases the ButterKnife bindings made in onCreateView.
		unbinder.unbind();
	}

	private List<String> userStrList;
	private String currentDeptId;

	/**
	 * The sort buttons go through setSort, Clear resets every option and reloads, and Search
	 * applies the keyword.
	 */
	@OnClick({R.id.btnDkNum, R.id.btnCreateTime, R.id.btnDkTime, R.id.btnGenTime, R.id.btnClear, R.id.btnSearch})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btnDkNum:
				setSort(btnDkNum);
				break;
			case R.id.btnCreateTime:
				setSort(btnCreateTime);
				break;
			case R.id.btnDkTime:
				setSort(btnDkTime);
				break;
			case R.id.btnGenTime:
				setSort(btnGenTime);
				break;
			case R.id.btnClear:
				clearOption();
				initData();
				break;
			case R.id.btnSearch:
				String keyWord = editSearch.getText().toString();
				// A keyword that isMobileNO accepts is sent as a phone number, anything else as a
				// name; the other field is emptied so only one applies.
				if (MathUitls.isMobileNO(keyWord)) {
					kyi.setGuestPhone(keyWord);
					kyi.setGuestName("");
				} else {
					kyi.setGuestName(keyWord);
					kyi.setGuestPhone("");
				}
				currentPage = 1;
				initData();
				hideSoftKeyboard(btnSearch);
				break;
		}
	}


	/**
	 * Resets the filter UI and every kyi filter field and sets currentPage to 1, but keeps the
	 * tour type and page size and does not reload; callers start the reload.
	 */
	private void clearOption() {
		changeSanJiaoPic();
		selfCheckBox.setChecked(false);
		editSearch.setText("");
		// Zone managers lose their store and employee choice; store managers keep their own store
		// and lose only the employee.
		if (DemoApplication.getUserLogin().isZoneManager() || PermitUtils.checkPermit("90101")) {
			//清空数据
			deptSpinner.setText("请选择门店");
			currentDeptId = ("");
			personSpinner.setText("请选择员工");
			currentUserId = "";
		}
		if (DemoApplication.getUserLogin().isStoreManager()){
			//清空数据
			personSpinner.setText("请选择员工");
			currentUserId = "";
		}
		clearSort();


		zoneId = "";
		kyAreaSelect = 0;
		kyZoneSelect = 0;
		kyPaySelect = 0;
		if (huXingView != null) {
			huXingView.clear();
		}
		if (adapterQY != null) {
			adapterQY.notifyDataSetChanged();
		}
		if (adapter2 != null) {
			adapter2.notifyDataSetChanged();
		}

		if (moreSelect != null) {
			moreSelect.clearSelect();
		}
		kyi.setSmallsize("");
		kyi.setLargearea("");
		kyi.setYearago("");
		kyi.setAfteryears("");
		kyi.setLowfloor("");
		kyi.setHighfloor("");
		kyi.setFloortypeId("");
		kyi.setDecorateId("");
		kyi.setZoneId("");
		kyi.setRoomNum("");
		kyi.setHallNum("");
		kyi.setGuestName("");
		kyi.setGuestPhone("");
		kyi.setOrderByCol("");
		kyi.setCreateuserId("");
		kyi.setOrgId("");
		kyi.setInvalidType("");
		currentPage = 1;
	}

	/**
	 * Maps the active sort button and its tag to an order column, with " desc" for "down";
	 * example: btnCreateTime tagged "down" gives "createtime desc". No button, or btnDkTime, gives
	 * "".
	 */
	private String getSortId() {
		String id = "";
		if (selectRText != null) {

			if (selectRText == btnDkNum) {
				if ("down".equals(selectRText.getTag())) {
					id = "dkcount desc";
				} else {
					id = "dkcount";
				}
			}
			if (selectRText == btnCreateTime) {
				if ("down".equals(selectRText.getTag())) {
					id = "createtime desc";
				} else {
					id = "createtime";
				}
			}
			if (selectRText == btnGenTime) {
				if ("down".equals(selectRText.getTag())) {
					id = "followtime desc";
				} else {
					id = "followtime";
				}
			}
		}
		return id;
	}

	/**
	 * A first tap selects the button with tag "down", leaving the down arrow clearSort set; each
	 * further tap on it flips the tag and arrow. Example: btnGenTime gives "followtime desc", then
	 * "followtime". Every tap reloads page 1.
	 */
	private void setSort(RTextView textView) {

		if (textView.isSelected()) {
			if ("down".equals(textView.getTag())) {
				textView.setTag("up");
				setRightDrawable(textView, R.drawable.arrow_up);
			} else {
				textView.setTag("down");
				setRightDrawable(textView, R.drawable.arrow_down);
			}
			currentPage = 1;
			initData();
		} else {
			clearSort();
			selectRText = textView;
			textView.setSelected(true);
			textView.setBackgroundColor(Color.parseColor("#33bb77"));
			textView.setTag("down");
			currentPage = 1;
			initData();
		}
	}

	/**
	 * Clears every button's selected state and arrow, and restores the grey background on the
	 * previous selection only.
	 */
	private void clearSort() {
		btnDkNum.setSelected(false);
		btnCreateTime.setSelected(false);
		btnDkTime.setSelected(false);
		btnGenTime.setSelected(false);
		setRightDrawable(btnDkNum, R.drawable.arrow_down);
		setRightDrawable(btnCreateTime, R.drawable.arrow_down);
		setRightDrawable(btnDkTime, R.drawable.arrow_down);
		setRightDrawable(btnGenTime, R.drawable.arrow_down);

		if (selectRText != null) {
			selectRText.setBackgroundColor(Color.parseColor("#c2c2c2"));
			selectRText = null;
		}
	}

	/**
	 * setCompoundDrawables draws with the bounds as set, so the bounds are taken from the
	 * drawable's minimum size; without them the icon would have zero size.
	 */
	private void setRightDrawable(RTextView view, int id) {
		Drawable img_off = getResources().getDrawable(id);
		img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
		view.setCompoundDrawables(null, null, img_off, null); // 设置右图标
	}

	/**
	 * Attached to every popup built by showHouseStyle.
	 */
	class poponDismissListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			canShowMorePopup = true;
			changeSanJiaoPic();
			backgroundAlpha(1f);
		}
	}

	/**
	 * Puts all four filter arrows back to the ico_sanjhei icon.
	 */
	private void changeSanJiaoPic() {
		mImgZone.setBackgroundResource(R.drawable.ico_sanjhei);
		mImgArea.setBackgroundResource(R.drawable.ico_sanjhei);
		mImgHouseType.setBackgroundResource(R.drawable.ico_sanjhei);
		mImgMore.setBackgroundResource(R.drawable.ico_sanjhei);
	}

	/**
	 * Copies the mode, page, employee and store into kyi, builds the more-filters view once and
	 * reuses it, and shows it below the filter line for the current mode.
	 */
	private void showpPMorePopwindow(View v) {
		kyi.setTourType(tourStatus);
		kyi.setCurrentPage(currentPage + "");
		kyi.setCreateuserId(currentUserId);
		kyi.setOrgId(currentDeptId);
		if (moreSelect == null) {
			moreSelect = new TourMoreSelect(getActivity());
			moreSelect.setEventListener(new TourMoreSelect.TourMoreListener() {
				@Override
				public void onSearch(KeYuanInput searchValue) {
					// Only the size, age, floor, floor type and decoration filters come from the
					// more-filters view; the other kyi fields keep their values.
					kyi.setSmallsize(searchValue.getSmallsize());
					kyi.setLargearea(searchValue.getLargearea());
					kyi.setYearago(searchValue.getYearago());
					kyi.setAfteryears(searchValue.getAfteryears());

					kyi.setLowfloor(searchValue.getLowfloor());
					kyi.setHighfloor(searchValue.getHighfloor());
					kyi.setFloortypeId(searchValue.getFloortypeId());
					kyi.setDecorateId(searchValue.getDecorateId());
					showTourList();
				}
			});
		} else {
			// A reused instance calls initMemery before being shown again.
			moreSelect.initMemery();
		}
		moreSelect.showAsDropDown(mMoreLine, tourStatus);
	}

	@Override
	public void onRefresh() {
		((RelativeLayout) mFootLayout.findViewById(R.id.xlistview_footer_content)).setVisibility(View.VISIBLE);
		new Thread() {
			@Override
			public void run() {
				currentPage = 1;
				// Mode "2" reloads new guests from page 1 without filters; the other modes reload
				// page 1 of the KeYuan query with page size "10".
				if ("2".equals(tourStatus)){
					List<NewGuestBean> newlist = NewPropertyData.getInstance().getGuestPageList(currentPage+"","","");
					handler.obtainMessage(LOAD_NEW_GUEST, newlist).sendToTarget();
				}else {
					kyi.setCurrentPage(currentPage + "");
					kyi.setPageSize("10");
					kyi.setCreateuserId(currentUserId);
					kyi.setOrgId(currentDeptId);

					List<KeYuan> newlist = new TourData().getKeYuanList2(kyi, selfCheckBox.isChecked());
					handler.obtainMessage(ONREFERSH_what, newlist).sendToTarget();
				}

				super.run();
			}
		}.start();
	}


	/**
	 * 更新操作
	 */
	private void showTourList() {
		currentPage = 1;
		new Thread() {
			@Override
			public void run() {
				kyi.setTourType(tourStatus);
				kyi.setCurrentPage(currentPage + "");
				kyi.setCreateuserId(currentUserId);
				kyi.setOrgId(currentDeptId);
				List<KeYuan> newlist = new TourData().getKeYuanList2(kyi, selfCheckBox.isChecked());
				handler.obtainMessage(ONREFERSH_what, newlist).sendToTarget();
				super.run();
			}
		}.start();
	}

	/**
	 * 更新操作新客源
	 */
	private void showNewTourList() {
		currentPage = 1;
		new Thread() {
			@Override
			public void run() {
				List<NewGuestBean> newlist = NewPropertyData.getInstance().getGuestPageList(currentPage+"","","");
				handler.obtainMessage(LOAD_NEW_GUEST, newlist).sendToTarget();
			}
		}.start();
	}

	/**
	 * Asks for currentPage + 1 without changing currentPage; the handler advances it only for a
	 * non-empty page, so an empty or failed page is requested again next time.
	 */
	@Override
	public void onLoadMore() {
		new Thread() {
			@Override
			public void run() {
				if ("2".equals(tourStatus)){
					List<NewGuestBean> newlist = NewPropertyData.getInstance().getGuestPageList((currentPage + 1)+"","","");
					handler.obtainMessage(MORE_NEW_GUEST, newlist).sendToTarget();
				}else {
					kyi.setTourType(tourStatus);
					kyi.setCurrentPage(currentPage + 1 + "");
					kyi.setCreateuserId(currentUserId);
					kyi.setOrgId(currentDeptId);
					List<KeYuan> newlist = new TourData().getKeYuanList2(kyi, selfCheckBox.isChecked());
					handler.obtainMessage(ONLOAD_what, newlist).sendToTarget();
				}

				super.run();

			}
		}.start();
	}

	// 重置上拉下来View
	private void resetLoadUI() {
		listview.stopRefresh();
		listview.stopLoadMore();
		listview.setRefreshTime("刚刚");
	}

	/**
	 * Replies can arrive after the fragment is detached, when getActivity returns null, so the
	 * toast is skipped then.
	 */
	private void showTip(String info) {
		if (getActivity() != null) {
			HintUtils.showToast(getActivity(), info);
		}
	}

	private PopupWindow contextPopupWindow;
	TextView kepeifang, collectBtn;

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Mode "2" consumes the long press without opening a menu.
		if ("2".equals(tourStatus) ){
			return true;
		} else {
			// position - 1 skips the list header; records scoring below 70 get a dialog instead of
			// the menu.
			if (Integer.parseInt(keYuanList.get(position-1).getScore())<70){
				HintUtils.showDialog(getContext(),"提示","达到70分才能使用客配房功能","",null);
				return true;
			}
			showPopupWindow(view, position);
			return true;
		}
	}

	/**
	 * Set when a menu entry is tapped and read later by checkLocation once the location reply
	 * arrives.
	 */
	private String selectID = "";
	/**
	 * 弹出长按菜单的方法
	 * 
	 */
	protected void showPopupWindow(View view, final int position) {
		// 客配房
		View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.menu_context_listview, null);
		kepeifang = contentView.findViewById(R.id.menu_context_listview_qiang);
		collectBtn = contentView.findViewById(R.id.menu_context_listview_collect);
		collectBtn.setText("附近房源");
		collectBtn.setVisibility(View.VISIBLE);

		LinearLayout menu_layout = contentView.findViewById(R.id.menu_LinearLayout);
		// The menu layout is fixed at 240 by 40 pixels, while the popup itself is sized from dp
		// below.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(240, 40);
		menu_layout.setLayoutParams(layoutParams);

		View.OnClickListener menuOnlickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 得到客户id，position-1 是因为列表头部
				selectID = keYuanList.get(position - 1).getGuestId();
				contextPopupWindow.dismiss();
				// The listener is shared, so the tapped entry is told apart by identity.
				if (v == kepeifang) {
					Intent kp_intent = new Intent(getActivity(), TouristGuestHouseActivity.class);
					kp_intent.putExtra("selectID", selectID);
					kp_intent.putExtra("userId", userId);
					kp_intent.putExtra("tourStatus", tourStatus);
					getActivity().startActivity(kp_intent);
				} else if (v == collectBtn) {
					getLocation();
				}
			}
		};
		kepeifang.setOnClickListener(menuOnlickListener);
		collectBtn.setOnClickListener(menuOnlickListener);
		// 实例弹出菜单
		contextPopupWindow = new SupportPopupWindow(contentView, MyUtils.dip2px(mContext, 160),
				MyUtils.dip2px(mContext, 33), true);
		// 获取点击条目在屏幕上的位置
		int[] location = new int[2];
		view.getLocationOnScreen(location);

		// Gravity.CENTER places the popup at the screen centre, so the y offset moves it onto the
		// row: row top 900, screen height 1920 and row height 120 give 900 - 960 + 60 = 0.
		contextPopupWindow.showAtLocation(view, Gravity.CENTER, 0,
				location[1] - MyUtils.screenPoint.y / 2 + view.getMeasuredHeight() / 2);
		contextPopupWindow.setTouchable(true);

		// Any touch on the menu root closes the menu; returning false does not consume the event.
		contentView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (contextPopupWindow.isShowing()) {
					contextPopupWindow.dismiss();
				}
				return false;
			}
		});
		// Returning false leaves every touch to the popup's default handling.
		contextPopupWindow.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		contextPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.fy_tcbj));
		contextPopupWindow.showAsDropDown(view);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps are ignored while a load runs.
		if (isLoading()){
			return;
		}
		// position-1 是因为列表头部
		try {
			// Any failure while building the intent, such as a tap on the header at position 0
			// giving index -1, is logged and the tap is dropped.
			Intent intent = new Intent(getActivity(), TouristDetailActivity.class);
			if ("2".equals(tourStatus)){
				intent.putExtra("houguestid", newKeYuanList.get(position - 1).getGuestId());
			}else {
				intent.putExtra("houguestid", keYuanList.get(position - 1).getGuestId());
				// isMySelf is true when the record's creator id equals the logged-in user's id.
				intent.putExtra("isMySelf", DemoApplication.getUserLogin().getUserId().equals(keYuanList.get(position-1).getCreateuserId()));
			}
			intent.putExtra("userId", userId);
			intent.putExtra("tourStatus", tourStatus);
			getActivity().startActivity(intent);
		} catch (Exception e) {
			Logger.writeErrLog("点击查看客源-" + e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * The listener is registered on the shared LocationUtils instance before each start; all three
	 * success paths end in checkLocation with the same handling.
	 */
	private void getLocation() {
		LocationUtils.getInstance().setOnLocationListener(new LocationUtils.OnLocationListener() {
			@Override
			public void onLocationSuccessOnGps(BDLocation bdLocation) {
				checkLocation(bdLocation.getLatitude(),bdLocation.getLongitude());
			}

			@Override
			public void onLocationSuccessOnNetWork(BDLocation bdLocation) {
				checkLocation(bdLocation.getLatitude(),bdLocation.getLongitude());
			}

			@Override
			public void onLocationSuccessOnNoNetWork(BDLocation bdLocation) {
				checkLocation(bdLocation.getLatitude(),bdLocation.getLongitude());
			}

			@Override
			public void onLocationFail(String result) {
				HintUtils.showDialog(getActivity(),"确定","提示","定位失败",result,null);
			}
		});
		LocationUtils.getInstance().startLocation(getActivity());
	}

	private void checkLocation(double lat,double lon){
		// A latitude or longitude of exactly 0 is treated as a failed fix.
		if (lat != 0&& lon != 0){
			Logger.d("定位:",lat+"-"+lon);
			Intent kp_intent = new Intent(getActivity(), TouristGuestHouseActivity.class);
			kp_intent.putExtra("selectID", selectID);
			kp_intent.putExtra("userId", userId);
			kp_intent.putExtra("tourStatus", tourStatus);
			kp_intent.putExtra("lat", lat);
			kp_intent.putExtra("lon", lon);
			getActivity().startActivity(kp_intent);
		}else {
			// The dialog goes through runOnUiThread so it appears on the main thread whichever
			// thread delivered the location.
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					HintUtils.showDialog(getActivity(),"确定","提示","定位失败","定位失败，请移动位置重新定位",null);
				}
			});
		}
	}
}
