/*
 * Shows the signed-in user's memos in one list under three tabs ("fy", "ky", "qt"), with filter
 * dropdowns, paging and long-press delete. Every load goes through getBeiWlList, which bumps
 * requestSeq and fetches currentPage on a worker thread from the data source for curStatus.
 * handler then drops stale replies, replaces or extends alllistItems, and builds or refreshes that
 * tab's adapter. Filters, tab switches and pull-to-refresh reset currentPage to 1 before loading,
 * while load-more increments it. Deletes run on a worker thread and report to delHandler, which
 * removes the row at clickPos from alllistItems.
 */
package com.torvetec.inside.activity.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.adapter.ChoiceAdapter;
import com.torvetec.inside.adapter.MyKyMemoAdapter;
import com.torvetec.inside.adapter.MyMemoAdapter;
import com.torvetec.inside.adapter.MyQtMemoAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.data.TourData;
import com.torvetec.inside.data.UserData;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.utils.MyUtils;
import com.torvetec.inside.view.XListView;
import com.torvetec.inside.widget.RefreshLayout;
import com.torvetec.inside.widget.SupportPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 备忘录
 */
public class MyMemoActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
		XListView.IXListViewListener
{

	private XListView listview;
	private RadioButton radioButtonFy, radioButtonKy, radioButtonQt;
	private RelativeLayout mymemo_rl_type, mymemo_rl_creatime, mymemo_rl_nousetime, mymemo_rl_status;
	private RelativeLayout mymemo_back;
	private TextView mymemo_tv_type, mymemo_tv_creatime, mymemo_tv_nousetime, mymemo_tv_status;
	/**
	 * Backing list shared by all three ChoiceAdapters; each filter row clears and refills it
	 * before showing the dropdown.
	 */
	private ArrayList<String> list = new ArrayList<String>();
	/**
	 * Every row loaded so far for the current tab: page 1 replaces it and later pages are
	 * appended. Adapters are built over this list, so removing from it and notifying updates the
	 * view.
	 */
	private ArrayList<HashMap<String, Object>> alllistItems = new ArrayList<>();
	private MyMemoAdapter myMemoAdapter;
	private MyKyMemoAdapter myKyMemoAdapter;
	private MyQtMemoAdapter myQtMemoAdapter;
	/**
	 * The most recent page as returned by a fetch; worker threads write it, and handler and the
	 * edit popup read it.
	 */
	private ArrayList<HashMap<String, Object>> listItems = new ArrayList<>();

	/**
	 * Dropdown layout inflated once in init and reused by every filter popup.
	 */
	private View contentView;
	private PopupWindow popupWindow, popupWindow2;
	private ListView ChoiceList;
	private ChoiceAdapter adapter1 = new ChoiceAdapter(this, list);
	private ChoiceAdapter adapter2 = new ChoiceAdapter(this, list);
	private ChoiceAdapter adapter3 = new ChoiceAdapter(this, list);
	private RelativeLayout ll_addOther;

	/**
	 * 1-based page number sent with each fetch. Being static, it is shared by every instance of
	 * the activity.
	 */
	public static int currentPage = 1;
	/**
	 * Filter codes sent to the data sources; an empty string is what the 全部 option stores.
	 */
	private String typeStr = "";
	private String creatTime = "";
	private String status = "";
	private String lastTimeOrder = "";

	/**
	 * Message what codes: 0 to 2 pick which adapter a loaded page feeds, and 3 to 5 pick which
	 * adapter a delete notifies.
	 */
	private static final int INIT_BEIWANG_DATA = 0;
	private static final int INIT_BEIWANG_DATA_KY = 1;
	private static final int INIT_BEIWANG_DATA_QT = 2;
	private static final int DEL_BEIWANG_DATA = 3;
	private static final int DEL_BEIWANG_DATA_KY = 4;
	private static final int DEL_BEIWANG_DATA_QT = 5;

	private String hours;
	
	private RefreshLayout refreshLayout;

	/**
	 * Applies loaded pages on the thread that created the activity, since the Handler is built
	 * during construction.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// arg1 carries the sequence number from getBeiWlList, so a reply from an older request
			// is dropped and a slow earlier load can't overwrite a newer tab or filter. Messages
			// with arg1 0, as sent after an edit, always pass.
			if (msg.arg1 != 0 && msg.arg1 != requestSeq)
			{
				return;
			}
			hideLoading();

			if (null != refreshLayout)
        	{
        		refreshLayout.setRefreshing(false);
        	}
			
			if (popupWindow2.isShowing())
			{
				popupWindow2.dismiss();
			}
			listview.stopRefresh();
			listview.stopLoadMore();

			listItems = (ArrayList<HashMap<String, Object>>) msg.obj;
			// An empty page after the first means the end was reached. currentPage steps back,
			// e.g. from 3 to 2, so the next load-more asks for page 3 again, and the shown list is
			// left as it was.
			if (null == listItems || listItems.size() == 0)
			{
				if (currentPage != 1)
				{
					showToast("没有更多了");
					currentPage--;
					return;
				}
				else
				{
					showToast("当前备忘列表为空！");
					alllistItems = new ArrayList<>();
				}

			}

			// On page 1 the fetched list becomes alllistItems outright; later pages are appended,
			// e.g. 10 rows plus a page of 10 gives 20.
			if (null != listItems)
			{
				if (currentPage == 1)
				{
					alllistItems = listItems;
				}
				else
				{
					if (listItems.size() > 0)
					{
						alllistItems.addAll(listItems);
					}
				}

			}

			// A new adapter is built over alllistItems for page 1; an appended page only refreshes
			// the current adapter. 720 is passed to all three adapters alike.
			if (msg.what == INIT_BEIWANG_DATA)
			{
				if (currentPage != 1 && null != myMemoAdapter)
				{
					myMemoAdapter.notifyDataSetChanged();
				}
				else
				{
					myMemoAdapter = new MyMemoAdapter(alllistItems, MyMemoActivity.this, 720);
					myMemoAdapter.typeStr = typeStr;
					listview.setAdapter(myMemoAdapter);
				}
			}
			else if (msg.what == INIT_BEIWANG_DATA_KY)
			{
				if (currentPage != 1 && null != myKyMemoAdapter)
				{
					myKyMemoAdapter.notifyDataSetChanged();
				}
				else
				{
					myKyMemoAdapter = new MyKyMemoAdapter(alllistItems, MyMemoActivity.this, 720);
					listview.setAdapter(myKyMemoAdapter);
				}
			}
			else if (msg.what == INIT_BEIWANG_DATA_QT)
			{
				if (currentPage != 1 && null != myQtMemoAdapter)
				{
					myQtMemoAdapter.notifyDataSetChanged();
				}
				else
				{
					myQtMemoAdapter = new MyQtMemoAdapter(alllistItems, MyMemoActivity.this, 720);
					listview.setAdapter(myQtMemoAdapter);
				}
			}

			// Tabs are disabled while a load is pending (see init and onClick) and come back once
			// a page has been handled here.
			radioButtonFy.setEnabled(true);
			radioButtonKy.setEnabled(true);
			radioButtonQt.setEnabled(true);
		}

	};

	/**
	 * Index into alllistItems of the row last long-pressed; the delete menu and the edit popup use
	 * it.
	 */
	private int clickPos;
	/**
	 * Applies a delete result. Only status "1" removes the row locally; otherwise the server
	 * message is shown and the list stays unchanged.
	 */
	private Handler delHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			hideLoading();
			if (popupWindow2.isShowing())
			{
				popupWindow2.dismiss();
			}
			ResultBean rs = (ResultBean) msg.obj;
			if (!"1".equals(rs.getStatus()))
			{
				showToast(rs.getMessage());
				return;
			}
			// The adapter wraps alllistItems, so removing the row and notifying drops it from the
			// view without a reload.
			alllistItems.remove(clickPos);
			if (msg.what == DEL_BEIWANG_DATA)
			{
				myMemoAdapter.notifyDataSetChanged();
			}
			else if (msg.what == DEL_BEIWANG_DATA_KY)
			{
				myKyMemoAdapter.notifyDataSetChanged();
			}
			else if (msg.what == DEL_BEIWANG_DATA_QT)
			{
				myQtMemoAdapter.notifyDataSetChanged();
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_memo_layout);
		init();
		initPopupWindow();
		// listview is found in init, so the long-press listener can only be attached after init
		// has run.
		listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View itemView, int position, long id)
			{
				// the list has a header row, so shift to the data index
				clickPos = position - 1;
				// The four-argument showAsDropDown exists from API 19 on; on older versions no
				// menu appears.
				if (Build.VERSION.SDK_INT >= 19)
				{
					popupWindow2.showAsDropDown(itemView, 80, -280, 0);
				}
				return true;
			}
		});

	}

	/**
	 * Builds the long-press menu once as a 133 by 33 dp popup whose edit item is hidden, leaving
	 * only delete.
	 */
	private void initPopupWindow()
	{
		View contentView = LayoutInflater.from(this).inflate(R.layout.menu_context_listview, null);
		TextView menu_context_listview_qiang = (TextView) contentView.findViewById(R.id.menu_context_listview_qiang);
		TextView menu_context_listview_collect = (TextView) contentView.findViewById(R.id.menu_context_listview_collect);
		popupWindow2 = new SupportPopupWindow(this);
		popupWindow2.setContentView(contentView);
		popupWindow2.setFocusable(true);
		// Sizes are given in dp and converted to pixels for the screen density.
		int h = MyUtils.dip2px(mContext, 33);
		int w = MyUtils.dip2px(mContext, 133);
		popupWindow2.setHeight(h);
		popupWindow2.setWidth(w);
		// A fully transparent background, so only the menu layout is visible.
		ColorDrawable dw = new ColorDrawable(0x00000000);
		popupWindow2.setBackgroundDrawable(dw);

		menu_context_listview_qiang.setText("修改");
		menu_context_listview_qiang.setVisibility(View.GONE);
		menu_context_listview_collect.setText("删除");
		menu_context_listview_collect.setVisibility(View.VISIBLE);
		menu_context_listview_qiang.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				popupWindow2.dismiss();
				// Opens the edit popup for the long-pressed row; it can't be reached while this
				// item is GONE.
				showHouseStyle(getCurrentFocus(), clickPos);

			}
		});
		menu_context_listview_collect.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Deletion starts only after the user confirms in this dialog.
				new AlertDialog.Builder(MyMemoActivity.this, 4).setTitle("确认删除么？").setPositiveButton("确定", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						showLoading();
						new Thread()
						{
							@Override
							public void run()
							{
								// The tab decides which service deletes the row and which what
								// code tells delHandler which adapter to refresh. Each service is
								// given the row's memoId.
								if ("fy".equals(curStatus))
								{
									ResultBean rs = new GetDate(MyMemoActivity.this).delBeiWanglu(alllistItems.get(clickPos).get("memoId").toString());
									delHandler.obtainMessage(DEL_BEIWANG_DATA, rs).sendToTarget();
								}
								else if ("ky".equals(curStatus))
								{
									ResultBean rs = TourData.instanceTourData().delKyYuanBeiWang(alllistItems.get(clickPos).get("memoId").toString());
									delHandler.obtainMessage(DEL_BEIWANG_DATA_KY, rs).sendToTarget();
								}
								else if ("qt".equals(curStatus))
								{
									ResultBean rs = UserData.getInstance().delSelfBeiwang(alllistItems.get(clickPos).get("memoId").toString());
									delHandler.obtainMessage(DEL_BEIWANG_DATA_QT, rs).sendToTarget();
								}
							}
						}.start();
					}
				}).setNegativeButton("取消", null).create().show();
			}
		});
	}

	/**
	 * Wires the views, the tab buttons and the four filter rows, then starts the first load for
	 * the default fy tab.
	 */
	public void init()
	{
		listview = (XListView) findViewById(R.id.mymemo_list);
		listview.setPullLoadEnable(true);
		listview.setPullRefreshEnable(true);
		listview.setXListViewListener(this);

		radioButtonFy = (RadioButton) findViewById(R.id.rb_fy);
		radioButtonKy = (RadioButton) findViewById(R.id.rb_ky);
		radioButtonQt = (RadioButton) findViewById(R.id.rb_qt);

		radioButtonFy.setOnClickListener(this);
		radioButtonKy.setOnClickListener(this);
		radioButtonQt.setOnClickListener(this);

		// Tabs stay disabled until the first page arrives in handler.
		radioButtonFy.setEnabled(false);
		radioButtonKy.setEnabled(false);
		radioButtonQt.setEnabled(false);

		mymemo_rl_type = (RelativeLayout) findViewById(R.id.mymemo_rl_type);
		mymemo_tv_type = (TextView) findViewById(R.id.mymemo_tv_type);
		
		mymemo_rl_creatime = (RelativeLayout) findViewById(R.id.mymemo_rl_creatime);
		refreshLayout = (RefreshLayout) findViewById(R.id.beiWangRefreshLayout);
		// Only the refresh callback is used here; paging comes from the XListView.
		refreshLayout.setOnLoadListener(null);
		refreshLayout.setOnRefreshListener(this);
		mymemo_tv_creatime = (TextView) findViewById(R.id.mymemo_tv_creatime);
		mymemo_tv_nousetime = (TextView) findViewById(R.id.mymemo_tv_nousetime);
		mymemo_tv_status = (TextView) findViewById(R.id.mymemo_tv_status);

		ll_addOther = (RelativeLayout) findViewById(R.id.ll_addOther);
		ll_addOther.setOnClickListener(this);

		mymemo_back = (RelativeLayout) findViewById(R.id.mymemo_back);
		mymemo_back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});

		// One dropdown view and list serve all filter rows; each row swaps in its own adapter and
		// item listener when clicked.
		contentView = LayoutInflater.from(this).inflate(R.layout.mychoice_pouple_list, null);
		ChoiceList = (ListView) contentView.findViewById(R.id.mychoice_pouple);

		mymemo_rl_type.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Options depend on the tab: fy gets five house types and ky three guest types.
				// For qt the row is hidden.
				list.clear();
				if ("fy".equals(curStatus))
				{
					list.add("全部");
					list.add("出售");
					list.add("出租");
					list.add("抵押贷款");
					list.add("资料盘");
				}
				else if ("ky".equals(curStatus))
				{
					list.add("全部");
					list.add("求购");
					list.add("求租");
				}
				// Marks the option whose text matches the current label, so the dropdown opens on
				// the current choice.
				for (int i = 0; i < list.size(); i++)
				{
					if (mymemo_tv_type.getText().toString().equals(list.get(i)))
					{
						adapter1.changeSelected(i);
					}
				}
				ChoiceList.setAdapter(adapter1);
				ChoiceList.setOnItemClickListener(new AdapterView.OnItemClickListener()
				{
					@Override
					public void onItemClick(AdapterView<?> parent, View itemView, int position, long id)
					{
						currentPage = 1;
						mymemo_tv_type.setText(list.get(position).toString());
						popupWindow.dismiss();

						// The position maps through typeArr or guestTypeArr. For example, 出租 at
						// position 2 becomes "r" for fy, and 求购 at position 1 becomes "1" for ky.
						if ("fy".equals(curStatus))
						{
							typeStr = typeArr[position];
						}
						else if ("ky".equals(curStatus))
						{
							guestType = guestTypeArr[position];
						}

						currentPage = 1;
						getBeiWlList();
					}
				});
				showHouseStyle(v);
			}
		});

		mymemo_rl_creatime.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				list.clear();
				list.add("全部");
				list.add("三天");
				list.add("三天至一周");
				list.add("一周至一月");
				for (int i = 0; i < list.size(); i++)
				{
					if (mymemo_tv_creatime.getText().toString().equals(list.get(i)))
					{
						adapter1.changeSelected(i);
					}
				}
				ChoiceList.setAdapter(adapter1);
				ChoiceList.setOnItemClickListener(new AdapterView.OnItemClickListener()
				{
					@Override
					public void onItemClick(AdapterView<?> parent, View itemView, int position, long id)
					{
						currentPage = 1;
						mymemo_tv_creatime.setText(list.get(position).toString());
						popupWindow.dismiss();

						// Creation-time filter: 全部 clears it, and the three ranges send "1", "2"
						// and "3".
						if (position == 0)
						{
							creatTime = "";
						}
						if (position == 1)
						{
							creatTime = "1";
						}
						if (position == 2)
						{
							creatTime = "2";
						}
						if (position == 3)
						{
							creatTime = "3";
						}

						currentPage = 1;
						getBeiWlList();
					}
				});
				showHouseStyle(v);
			}
		});

		mymemo_rl_nousetime = (RelativeLayout) findViewById(R.id.mymemo_rl_nousetime);
		mymemo_rl_nousetime.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				list.clear();
				list.add("按最短时间排列");
				list.add("按最长时间排列");
				for (int i = 0; i < list.size(); i++)
				{
					if (mymemo_tv_nousetime.getText().toString().equals(list.get(i)))
					{
						adapter2.changeSelected(i);
					}
				}
				ChoiceList.setAdapter(adapter2);
				ChoiceList.setOnItemClickListener(new AdapterView.OnItemClickListener()
				{

					@Override
					public void onItemClick(AdapterView<?> parent, View itemView, int position, long id)
					{
						currentPage = 1;
						mymemo_tv_nousetime.setText(list.get(position).toString());

						// The first option sends "0" and the second "1". With no 全部 entry,
						// lastTimeOrder stays empty until one is picked.
						if (position == 0)
						{
							lastTimeOrder = "0";
						}
						else if (position == 1)
						{
							lastTimeOrder = "1";
						}

						currentPage = 1;
						getBeiWlList();
						popupWindow.dismiss();
					}
				});
				showHouseStyle(v);
			}
		});

		mymemo_rl_status = (RelativeLayout) findViewById(R.id.mymemo_rl_status);
		mymemo_rl_status.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				list.clear();
				list.add("全部");
				list.add("未提醒");
				list.add("已提醒");
				for (int i = 0; i < list.size(); i++)
				{
					if (mymemo_tv_status.getText().toString().equals(list.get(i)))
					{
						adapter3.changeSelected(i);
					}
				}
				ChoiceList.setAdapter(adapter3);
				ChoiceList.setOnItemClickListener(new AdapterView.OnItemClickListener()
				{
					@Override
					public void onItemClick(AdapterView<?> parent, View itemView, int position, long id)
					{
						currentPage = 1;
						mymemo_tv_status.setText(list.get(position).toString());
						// Reminder status: 全部 clears it, 未提醒 sends "0" and 已提醒 sends "1".
						if (position == 0)
						{
							status = "";
						}
						if (position == 1)
						{
							status = "0";
						}
						if (position == 2)
						{
							status = "1";
						}
						currentPage = 1;
						getBeiWlList();
						popupWindow.dismiss();
					}
				});
				showHouseStyle(v);
			}
		});
		// 获取备忘数据
		getBeiWlList();
	}

	/**
	 * Shows the shared filter dropdown under the tapped row in a new full-screen popup each time.
	 * rl_close is rebound on every call, so it dismisses the popup now showing.
	 */
	public void showHouseStyle(View view)
	{
		popupWindow = new SupportPopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		RelativeLayout rl_close = (RelativeLayout) contentView.findViewById(R.id.rl_close);
		rl_close.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				popupWindow.dismiss();
			}
		});
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(view.getContext().getResources().getDrawable(R.drawable.bs_bj));
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAsDropDown(view);
	}

	/**
	 * Opens a centred popup to edit the memo text of row pos, read from listItems, and dims the
	 * window until the popup closes.
	 */
	public void showHouseStyle(View view, final int pos)
	{
		View contentView = LayoutInflater.from(view.getContext()).inflate(R.layout.my_memo_pouple, null);
		final PopupWindow popupWindow = new SupportPopupWindow(contentView, RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		TextView mymemo_rl_address2 = (TextView) contentView.findViewById(R.id.mymemo_rl_address2);
		TextView mymemo_tv_time1 = (TextView) contentView.findViewById(R.id.mymemo_tv_time1);
		TextView mymemo_tv_timeinfos = (TextView) contentView.findViewById(R.id.mymemo_tv_timeinfos);

		Button mymemo_tv_close = (Button) contentView.findViewById(R.id.mymemo_tv_close);

		mymemo_tv_close.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				popupWindow.dismiss();
			}
		});

		final EditText poplewin_edit = (EditText) contentView.findViewById(R.id.poplewin_edit);
		poplewin_edit.setText(listItems.get(pos).get("remindedcontent").toString());
		// Puts the cursor after the existing text.
		poplewin_edit.setSelection(poplewin_edit.getText().length());

		// When actualHour is "0", only the days are shown (negative days show 过期). Otherwise a
		// positive hour count gives, for example, farDays "2" and actualHour "5" as 2天5小时, and a
		// value of zero or less shows 过期.
		if (listItems.get(pos).get("actualHour").toString().equals("0"))
		{
			String days = listItems.get(pos).get("farDays").toString();
			mymemo_tv_time1.setText(days.contains("-") ? "过期" : days + "天");
		}
		else
		{
			String farDays = listItems.get(pos).get("farDays").toString();
			hours = listItems.get(pos).get("actualHour").toString();
			Integer.parseInt(farDays);
			int hour = Integer.parseInt(hours);
			if (hour > 0)
			{
				mymemo_tv_time1.setText(listItems.get(pos).get("farDays").toString() + "天" + hour + "小时");
			}
			else
			{
				mymemo_tv_time1.setText("过期");
			}

		}
		// Fills the popup from the row's lpname and remindertimeStr fields.
		mymemo_rl_address2.setText(listItems.get(pos).get("lpname").toString());
		mymemo_tv_timeinfos.setText(listItems.get(pos).get("remindertimeStr").toString());

		Button pop_btn_finish = (Button) contentView.findViewById(R.id.pop_btn_finish);
		pop_btn_finish.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Saves on a worker thread, then refetches currentPage from the fy source with
				// every filter except typeStr cleared. The reply is sent with arg1 0 and what
				// INIT_BEIWANG_DATA, so handler accepts it whatever requestSeq is.
				new Thread()
				{
					@Override
					public void run()
					{
						// 修改备忘
						GetDate g1 = new GetDate(MyMemoActivity.this);
						g1.updBeiWanglu(listItems.get(pos).get("memoId").toString(), listItems.get(pos).get("houseId").toString(),
								poplewin_edit.getText().toString(), listItems.get(pos).get("remindertimeStr").toString());

						// 刷新备忘
						GetDate gd = new GetDate(MyMemoActivity.this);
						listItems = gd.getMyBeiWlList(DemoApplication.getUserLogin().getUserId(), "", "", "", "" + currentPage, typeStr);
						handler.obtainMessage(INIT_BEIWANG_DATA, listItems).sendToTarget();
					}
				}.start();
				popupWindow.dismiss();
			}
		});

		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(view.getContext().getResources().getDrawable(R.drawable.zx_bj));
		// 0.7 dims the activity behind the popup; poponDismissListener sets it back to 1.
		backgroundAlpha(0.7f);
		popupWindow.setOutsideTouchable(true);// 点击外面可以销毁popupWindow
		popupWindow.setOnDismissListener(new poponDismissListener());
		popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
	}

	class poponDismissListener implements PopupWindow.OnDismissListener
	{
		@Override
		public void onDismiss()
		{
			// 在dismis的时候把背景恢复了
			backgroundAlpha(1f);
		}
	}

	/**
	 * Sets the whole window's alpha, where 1 is fully opaque.
	 */
	public void backgroundAlpha(float f)
	{
		// 恢复背景色,f调整背景。1恢复
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = f;
		getWindow().setAttributes(lp);
	}

	/**
	 * One method serves both the RefreshLayout and the XListView pull-down, and either reloads
	 * from page 1.
	 */
	@Override
	public void onRefresh()
	{
		currentPage = 1;
		getBeiWlList();
	}

	/**
	 * Asks for the next page; handler steps currentPage back if that page comes back empty.
	 */
	@Override
	public void onLoadMore()
	{
		currentPage++;
		getBeiWlList();
	}

	/**
	 * Codes sent for each option position of the type dropdown, typeArr for fy and guestTypeArr
	 * for ky; index 0 is 全部.
	 */
	private String[] typeArr = { "", "s", "r", "l", "e", "n" };
	private String[] guestTypeArr = { "", "1", "0" };

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.ll_addOther:
			// Opens AddOtherBWActivity; this screen doesn't reload when it returns, so a
			// pull-to-refresh is needed to see the new memo.
			Intent intent = new Intent(v.getContext(), AddOtherBWActivity.class);
			startActivity(intent);
			break;

		// Tapping the tab already selected does nothing. Switching resets to page 1, loads, and
		// disables all tabs until handler re-enables them. The type row shows for fy and ky only.
		case R.id.rb_fy:
			mymemo_rl_type.setVisibility(View.VISIBLE);
			if (!curStatus.equals("fy"))
			{
				curStatus = "fy";
				currentPage = 1;
				getBeiWlList();
				radioButtonFy.setEnabled(false);
				radioButtonKy.setEnabled(false);
				radioButtonQt.setEnabled(false);
			}
			break;
		case R.id.rb_ky:
			mymemo_rl_type.setVisibility(View.VISIBLE);
			if (!curStatus.equals("ky"))
			{
				curStatus = "ky";
				currentPage = 1;
				getBeiWlList();

				radioButtonFy.setEnabled(false);
				radioButtonKy.setEnabled(false);
				radioButtonQt.setEnabled(false);
			}
			break;
		case R.id.rb_qt:
			mymemo_rl_type.setVisibility(View.GONE);
			if (!curStatus.equals("qt"))
			{
				curStatus = "qt";
				currentPage = 1;
				getBeiWlList();

				radioButtonFy.setEnabled(false);
				radioButtonKy.setEnabled(false);
				radioButtonQt.setEnabled(false);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Active tab, "fy", "ky" or "qt"; it picks the fetch, the delete call and the type options.
	 */
	private String curStatus = "fy";
	private String guestType = "";
	/**
	 * Counts loads started by getBeiWlList; handler applies only the reply carrying the latest
	 * count.
	 */
	private int requestSeq = 0;

	/**
	 * Starts a load of currentPage for the active tab. seq is captured before the thread starts,
	 * so each reply carries its own request's number; e.g. the third load replies with 3 and is
	 * dropped if a fourth has begun.
	 */
	private void getBeiWlList()
	{
		showLoading();
		final int seq = ++requestSeq;
		new Thread()
		{
			@Override
			public void run()
			{
				// fy sends all four filters plus the user id, ky sends only guestType and status,
				// and qt sends only status.
				if (curStatus.equals("fy"))
				{
					GetDate g1 = new GetDate(MyMemoActivity.this);
					listItems = g1.getMyBeiWlList(DemoApplication.getUserLogin().getUserId(), creatTime, status, lastTimeOrder, "" + currentPage, typeStr);
					handler.obtainMessage(INIT_BEIWANG_DATA, seq, 0, listItems).sendToTarget();
				}
				else if (curStatus.equals("ky"))
				{
					listItems = TourData.instanceTourData().getKeyuanBeiWang(guestType, status, "" + currentPage);
					handler.obtainMessage(INIT_BEIWANG_DATA_KY, seq, 0, listItems).sendToTarget();
				}
				else if (curStatus.equals("qt"))
				{
					listItems = UserData.getInstance().getSelfBwList(status, "" + currentPage);
					handler.obtainMessage(INIT_BEIWANG_DATA_QT, seq, 0, listItems).sendToTarget();
				}
			}
		}.start();
	}
}
