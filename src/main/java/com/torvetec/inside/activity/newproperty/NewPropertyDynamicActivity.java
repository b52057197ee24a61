/*
 * Shows the dynamic entries for one property, taking its id and display name from the launching
 * Intent. onCreate sets the list with pull-to-refresh and load-more turned off, then initData
 * fetches the entries on a worker thread. The worker stores them in newDynamicBeanList and
 * messages mHandler, which hides the loading indicator and attaches a fresh adapter on the main
 * thread.
 */
package com.torvetec.inside.activity.newproperty;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.adapter.NewDynamicAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.NewPropertyData;
import com.torvetec.inside.entity.newproperty.NewDynamicBean;
import com.torvetec.inside.view.XListView;

import java.util.List;

public class NewPropertyDynamicActivity extends BaseActivity {
	private String lpId = "";
	private XListView fllowListView;
	private NewDynamicAdapter adapter;
	private List<NewDynamicBean> newDynamicBeanList;
	private final int INIT_DATA = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_house_dynamic);
		// getStringExtra returns null when the extra is missing, which replaces the empty default.
		lpId = getIntent().getStringExtra("lpId");
		fllowListView = (XListView) findViewById(R.id.house_fllow_list);
		TextView lpName = (TextView) findViewById(R.id.tv_genName);
		lpName.setText(getIntent().getStringExtra("lpName"));
		fllowListView.setPullRefreshEnable(false);
		fllowListView.setPullLoadEnable(false);
		initData();
		findViewById(R.id.hosue_fllow_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initData(){
		showLoading();
		// The fetch runs off the main thread; the handler reads newDynamicBeanList only after this
		// message arrives, which comes after the assignment.
		new Thread() {
			@Override
			public void run() {
				newDynamicBeanList = NewPropertyData.getInstance().getLpDynamicList(lpId);
				mHandler.obtainMessage(INIT_DATA).sendToTarget();
			}

		}.start();
	}

	/**
	 * Built without a Looper during field initialisation, so it handles messages on the thread
	 * that created the activity.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			hideLoading();
			switch (msg.what) {
				case INIT_DATA:
					fllowListView.stopRefresh();
					adapter = new NewDynamicAdapter(newDynamicBeanList, NewPropertyDynamicActivity.this);
					fllowListView.setAdapter(adapter);
					break;
			}
		}
	};
}
