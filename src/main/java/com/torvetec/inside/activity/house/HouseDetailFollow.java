/*
 * Lists follow-up records for one house id in a pull-to-refresh XListView, fetching each page on a
 * new thread and applying it on the main thread through a Handler. First start, pull-to-refresh
 * and toggling the sort checkbox all reload page 1, which replaces the list and adapter. Load-more
 * asks for the next page and appends it, stepping the page back when an empty page returns. Every
 * message carries the generation at the time its request was made, so results from superseded
 * requests are dropped.
 */
package com.torvetec.inside.activity.house;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.adapter.HouseFllowAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.entity.FllowData;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.view.XListView;

import java.util.List;

/**
 * 房源详情中--跟进信息页面
 */
public class HouseDetailFollow extends BaseActivity {

	private XListView fllowListView;
	private List<FllowData> fllowList;
	private HouseFllowAdapter adapter;
	/** 刷新（第一页） **/
	private final int INIT_DATA = 1;
	/** 加载更多 **/
	private final int LOAD_DATA = 2;
	private int currentPage;// 当前页数
	/** Incremented for every page-1 request; results from earlier requests are discarded. **/
	private int requestGeneration;
	private String houseId = "";
	private CheckBox checkbox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.house_detail_genjin);
		houseId = getIntent().getStringExtra("houseId");
		fllowListView = (XListView) findViewById(R.id.house_fllow_list);
		checkbox = (CheckBox) findViewById(R.id.checkbox);
		TextView title = (TextView) findViewById(R.id.tv_genName);
		title.setText(getIntent().getStringExtra("genjin_lpname"));

		fllowListView.setPullRefreshEnable(true);// 可以刷新
		fllowListView.setPullLoadEnable(true);// 可以加载更多
		fllowListView
				.setXListViewListener(new XListView.IXListViewListener() {

					@Override
					public void onRefresh() {
						currentPage = 1;
						initData();
					}

					@Override
					public void onLoadMore() {
						// The page is raised before the fetch; the handler lowers it again if that
						// page comes back empty.
						currentPage++;
						initData();
					}
				});
		currentPage = 1;
		initData();

		findViewById(R.id.hosue_fllow_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				// Both checked and unchecked states reload from page 1 with the new sort flag.
				if(!b) showToast("取消勾选，默认按跟进时间排序");
				currentPage = 1;
				initData();
			}
		});

	}

	/**
	 * Initialised as a field on the main thread before onCreate, so it exists before the first
	 * initData call.
	 */
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			hideLoading();
			if (msg.what == INIT_DATA) {
				fllowListView.stopRefresh();
				// The refresh indicator is stopped even for a stale result, so it never stays
				// spinning.
				if (msg.arg1 != requestGeneration) return;
				fllowList = (List<FllowData>) msg.obj;
				adapter = new HouseFllowAdapter(fllowList, HouseDetailFollow.this);
				fllowListView.setAdapter(adapter);
			} else if (msg.what == LOAD_DATA) {
				fllowListView.stopLoadMore();
				if (msg.arg1 != requestGeneration) return;
				List<FllowData> fllowList2 = (List<FllowData>) msg.obj;
				// Non-empty pages are appended to the list from the latest page-1 load, which the
				// adapter shares.
				if (fllowList2.size() > 0) {
					fllowList.addAll(fllowList2);
					adapter.notifyDataSetChanged();
				} else {
					currentPage--;
					HintUtils.showToast(mContext, "没有更多了");
				}
			}
		}
	};

	private void initData() {
		showLoading();
		// page and sorted are captured before the thread starts, so later taps cannot change this
		// request.
		final int page = currentPage;
		final boolean sorted = checkbox.isChecked();
		// Only page-1 requests open a new generation. For example, a refresh moves the generation
		// from 2 to 3, so a load-more result still tagged 2 is discarded when it arrives.
		if (page == 1) requestGeneration++;
		final int generation = requestGeneration;
		new Thread() {
			@Override
			public void run() {
				GetDate getDate = new GetDate(HouseDetailFollow.this);
				// The checkbox state is read when the fetch starts and passed as the sort flag.
				List<FllowData> houseFollow = getDate.getHouseFollow(houseId, page, sorted);
				// The page decides whether the handler replaces the list or appends to it.
				if (page == 1) {
					mHandler.obtainMessage(INIT_DATA, generation, 0, houseFollow)
							.sendToTarget();
				} else {
					mHandler.obtainMessage(LOAD_DATA, generation, 0, houseFollow)
							.sendToTarget();
				}
			}
		}.start();
	}

}
