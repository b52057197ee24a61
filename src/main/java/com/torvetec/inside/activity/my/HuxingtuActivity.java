/*
 * Shows the user's two paged lists of HxtEntity rows, chosen by the radio group, with the field
 * state marking which list is active. Each fetch runs on a new thread and posts an INIT_DATA
 * message that carries the rows, the list tag in arg1 and the total in arg2. The handler applies
 * it on the main thread, replacing the list for page 1 and appending for later pages. A long press
 * opens a popup whose open or edit action loads the item's detail off the main thread and then
 * starts DiyHouseActivity. Its delete action posts a DEL_HXT result back to the same handler.
 */
package com.torvetec.inside.activity.my;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.diyhouse.DiyHouseActivity;
import com.torvetec.inside.adapter.HxtAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.component.VideoPlayerActivity;
import com.torvetec.inside.data.HxtData;
import com.torvetec.inside.entity.HxtEntity;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.utils.MyUtils;
import com.torvetec.inside.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class HuxingtuActivity  extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
	private static String TAG = "HuxingtuActivity";
	private XListView listView;
	private RadioGroup radioGroup;
	private TextView titleTxt;
	private RadioButton hxtBtn;
	private RadioButton cgBtn;
	private HxtAdapter hxtAdapter;
	private HxtData hxtData;
	private PopupWindow contextPopupWindow;
	private List<HxtEntity> hxtList;
	/**
	 * 1-based page that the next fetch requests; reset to 1 by refresh, tab switch and onResume.
	 */
	private int page;
	/**
	 * Total row count reported by the server, not a page count, because onLoadMore compares it
	 * with page * pageNum.
	 */
	private int pageCount;
	private int pageNum=10;
	private int state;//1 户型图，2草稿箱
	/**
	 * Row picked by the last long press, read later by the popup actions and by the DEL_HXT
	 * branch.
	 */
	private HxtEntity selectHxtEntity;
	private final int INIT_DATA=1;
	private final int DEL_HXT=2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huxingtu);
		ButterKnife.bind(this);
		
		findViewById(R.id.llSearch).setVisibility(View.GONE);
		hxtData = new HxtData();
		titleTxt = (TextView) findViewById(R.id.text_sell);
		listView = (XListView) findViewById(R.id.hxt_listView);
		radioGroup = (RadioGroup) findViewById(R.id.hxt_radio);
		radioGroup.setOnCheckedChangeListener(this); // 设置按钮变化感应
		hxtBtn = (RadioButton) findViewById(R.id.hxt_btn1);
		cgBtn = (RadioButton) findViewById(R.id.hxt_btn2);
		//数据初始化
		page=1;
		state=1;
		hxtList=new ArrayList<HxtEntity>();
		hxtAdapter=new HxtAdapter(mContext, hxtList, state);
		hxtAdapter.setOnItemClickListener(onItemClickListener);
		listView.setAdapter(hxtAdapter);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// 刷新数据
				page = 1;
				if (state == 1){
					getMyHxtList();
				}
				if (state == 2){
					getMyHxtDraftList();
				}
			}
			@Override
			public void onLoadMore() {
				// Another page exists only while the rows already requested are fewer than the
				// total: with pageNum 10 and pageCount 25, page 2 gives 20 < 25 and moves to page
				// 3, but page 3 gives 30, so nothing more is loaded.
				if ((page * pageNum) < pageCount) {
					page++;
					if (state == 1){
						getMyHxtList();
					}
					if (state == 2){
						getMyHxtDraftList();
					}
				} else {// 没有更多
					// The delay keeps the load-more footer visible for a second before it is
					// stopped and the end-of-list toast appears.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							listView.stopLoadMore();
							showToast("没有更多了");
						}
					}, 1000);
				}
			}
		});
	}

	/**
	 * 事件，切换户型图或草稿箱
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
			case R.id.hxt_btn1:
				titleTxt.setText("户型图");
				page = 1;
				state = 1;
				// Clearing the old rows lets the list show empty until the other tab's first page
				// arrives.
				hxtList.clear();
				getMyHxtList();
				break;
			case R.id.hxt_btn2:
				titleTxt.setText("草稿箱");
				page = 1;
				state = 2;
				hxtList.clear();
				getMyHxtDraftList();
				break;
		}
	}

	/**
	 * 默认，获取户型图列表
	 */
	private void getMyHxtList() {
		showLoading();
		new Thread() {
			public void run() {
				// The total is read right after the call and sent with the rows and the tab (1),
				// so the handler drops a reply for a tab no longer shown.
				List<HxtEntity> list = hxtData.getMyHxtList(DemoApplication.getUserLogin().getUserId(), page, pageNum);
				int count = hxtData.hxtTotalCount;
				for (int i = 0; i < list.size(); i++) {
					// The token URL is built from each row's waterpicaddress here, on the worker
					// thread, before the rows reach the UI.
					list.get(i).setTokenPicAddress(MyUtils.getTokenUrl(list.get(i).getWaterpicaddress()));
				}
				handler.obtainMessage(INIT_DATA, 1, count, list).sendToTarget();
			}
		}.start();

	}
	
	/**
	 * 获取户型图草稿
	 */
	private void getMyHxtDraftList() {
		showLoading();
		new Thread() {
			public void run() {
				List<HxtEntity> list = hxtData.getMyHxtDraftList(DemoApplication.getUserLogin().getUserId(), page, pageNum);
				int count = hxtData.draftTotalCount;
				for (int i = 0; i < list.size(); i++) {
					list.get(i).setTokenPicAddress(MyUtils.getTokenUrl(list.get(i).getWaterpicaddress()));
				}
				// Tag 2 and draftTotalCount mirror the first list's message, so the handler can
				// tell draft replies apart.
				handler.obtainMessage(INIT_DATA, 2, count, list).sendToTarget();
			}
		}.start();

	}


	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Hides the loader for every message, including replies that are then dropped for a
			// stale tab.
			hideLoading();
			switch (msg.what) {
				case INIT_DATA:// 运行结果
					if (msg.arg1 != state) {
						break;
					}
					// The total is stored only after the tab check, so a dropped reply cannot
					// change paging for the visible tab.
					pageCount = msg.arg2;
					listView.stopRefresh();
					listView.stopLoadMore();
					List<HxtEntity> list = (List<HxtEntity>) msg.obj;
					if (page == 1) {
						// Page 1 swaps in the new list and builds a fresh adapter, since the
						// adapter is created with the current state and the tab may have changed.
						hxtList = list;
						hxtAdapter = new HxtAdapter(mContext, hxtList, state);
						hxtAdapter.setOnItemClickListener(onItemClickListener);
						listView.setAdapter(hxtAdapter);
					} else {
						if (list.size() > 0) {
							hxtList.addAll(list);
							hxtAdapter.notifyDataSetChanged();
						} else {
							showToast("没有更多了");
						}
					}
					break;
				case DEL_HXT:
					ResultBean result = (ResultBean) msg.obj;
					showToast(result.getMessage());
					// Only a status of "1" removes the row locally; any other status leaves the
					// list as it is and only shows the message.
					if ("1".equals(result.getStatus())) {
						if (selectHxtEntity != null) {
							hxtList.remove(selectHxtEntity);
							hxtAdapter.notifyDataSetChanged();
						}
					}
					break;
			}
		};
	};

	HxtAdapter.OnItemClickListener onItemClickListener = new HxtAdapter.OnItemClickListener() {

		@Override
		public void onItemClick(View view, int position) {
		}

		@Override
		public void onItemLongClick(View view, int position) {
			selectHxtEntity = hxtAdapter.getItem(position);
			showPopupWindow(view,state);
		}

	};

	/**
	 * The state parameter hides the field, so the open, edit and delete actions use the tab that
	 * was active when the popup was built.
	 */
	protected void showPopupWindow(View view, int state) {
		View menuView = LayoutInflater.from(mContext).inflate(R.layout.menu_context_listview, null);
		TextView deleteBtn = (TextView) menuView.findViewById(R.id.menu_context_listview_collect);
		deleteBtn.setText("删除");
		deleteBtn.setVisibility(View.VISIBLE);
		LinearLayout ll = (LinearLayout) menuView.findViewById(R.id.menu_LinearLayout);
		TextView openTxt = (TextView) menuView.findViewById(R.id.menu_context_listview_qiang);
		if (state == 1) {
			menuView.findViewById(R.id.menu_context_listview_line).setVisibility(View.GONE);
			ll.setMinimumWidth(100);
			openTxt.setText("打开");
			openTxt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Logger.d(TAG, DemoApplication.getUserLogin().toString());
					contextPopupWindow.dismiss();
					// The dialog text says an uploaded item opens as a template for a new draft,
					// which is why openDiyHouse gets isSaveAs true here.
					HintUtils.showDialog(mContext, "确定", "取消", "温馨提示",
							"已上传的户型图不允许修改，本次打开是以此为模版，新建一个草稿。",
							"", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							((AlertDialog) v.getTag()).dismiss();
							new Thread() {
								public void run() {
									// The detail is fetched into the selected entity before the
									// activity starts, so it travels in the intent as
									// apartdescData.
									selectHxtEntity.apartdescData = hxtData.getHxtById(selectHxtEntity.apartmentpicId);
									mContext.runOnUiThread(new Runnable() {
										public void run() {
											openDiyHouse(selectHxtEntity, true);
										}
									});
								}
							}.start();
						}
					}, null, false, null);
				}
			});
		} else if (state == 2) {
			menuView.findViewById(R.id.menu_context_listview_line).setVisibility(View.VISIBLE);
			openTxt.setVisibility(View.VISIBLE);
			ll.setMinimumWidth(100);
			openTxt.setText("修改");
			openTxt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Logger.d(TAG, DemoApplication.getUserLogin().toString());
					contextPopupWindow.dismiss();
					new Thread() {
						public void run() {
							selectHxtEntity.apartdescData = hxtData.getHxtDraftById(selectHxtEntity.apartmentpicId);
							mContext.runOnUiThread(new Runnable() {
								public void run() {
									openDiyHouse(selectHxtEntity, false);
								}
							});
						}
					}.start();
				}
			});
		}
		deleteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				contextPopupWindow.dismiss();
				HintUtils.showDialog(mContext, "确定删除", "温馨提示", "确定删除吗？删除后无法恢复哦。", "", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						((AlertDialog) v.getTag()).dismiss();
						new Thread() {
							public void run() {
								ResultBean result = null;
								// The state checked here is the captured parameter, so a tab
								// switch while the dialog is open does not change which delete
								// call runs.
								if (state == 1) {
									result = hxtData.delHxt(selectHxtEntity.apartmentpicId);
								} else {
									result = hxtData.delHxtDraft(selectHxtEntity.apartmentpicId);
								}
								handler.obtainMessage(DEL_HXT, result).sendToTarget();
							}
						}.start();
					}
				}, true);

			}
		});
		
		contextPopupWindow = new PopupWindow(menuView,
				MyUtils.dip2px(mContext, 116), MyUtils.dip2px(mContext, 33), true);
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		// Centres the popup vertically on the pressed row: with a row top of 1000,
		// MyUtils.screenPoint.y of 1920 and a row height of 120, the y offset is 1000 - 960 + 60 =
		// 100.
		contextPopupWindow.showAtLocation(view, Gravity.CENTER,0, location[1]
				- MyUtils.screenPoint.y/2+view.getMeasuredHeight()/2);
		contextPopupWindow.setTouchable(true);
		menuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Any touch on the menu dismisses it, and returning false leaves the event
				// unconsumed.
				if(contextPopupWindow.isShowing()){
					contextPopupWindow.dismiss();
				}
				return false;
			}
		});
		contextPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.fy_tcbj));
	}

	private void openDiyHouse(HxtEntity hxtEntity, boolean isSaveAs) {
		Intent intent = new Intent(mContext, DiyHouseActivity.class);
		intent.putExtra("createuserId", DemoApplication.getUserLogin().getUserId());
		intent.putExtra("draftUrl", hxtData.draftUrl);
		intent.putExtra("hxtUrl",hxtData.hxtUrl);
		// Leaving out apartmentpicId for a save-as means DiyHouseActivity receives no existing id
		// for the item.
		if(!isSaveAs){
			intent.putExtra("apartmentpicId", hxtEntity.apartmentpicId);
		}
		intent.putExtra("waterpicaddress",hxtEntity.waterpicaddress);
		intent.putExtra("apartdescData", hxtEntity.apartdescData);
		intent.putExtra("apartdesc",hxtEntity.apartdesc);
		startActivity(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on first start and whenever the user comes back, for example from DiyHouseActivity,
		// so the current tab is reloaded from page 1.
		page = 1;
		if (state == 1) {
			getMyHxtList();
		}
		if (state == 2) {
			getMyHxtDraftList();
		}
	}
	
	private String hxtTeachVideoUrl = "http://media.example/hxt/hxthelp.mp4";
	@OnClick({R.id.hxt_back, R.id.btnTeach})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.hxt_back:
				finish();
				break;
			case R.id.btnTeach:
				startActivity(new Intent(mContext, VideoPlayerActivity.class)
						.putExtra("path", hxtTeachVideoUrl));
				break;
		}
	}
}
