/*
 * Shows the follow-up records for the guest whose id arrives as the "guestId" intent extra.
 * initView first attaches an adapter over an empty list, so the list starts blank. initData then
 * fetches the records on a background thread and posts them to mHandler. The handler runs on the
 * main thread and replaces the adapter with one built over the fetched list. The back button
 * simply finishes the activity.
 */
package com.torvetec.inside.activity.tourist;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.torvetec.inside.R;
import com.torvetec.inside.adapter.KeyuanGenJinAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.entity.KeyuanGenjinContentBean;

import java.util.ArrayList;
import java.util.List;

public class KeYuanGenJinActivity extends BaseActivity {
	
	private ListView listview;
	private String guestId;
	private List<KeyuanGenjinContentBean> keyuanGenjinContentBeanList = new ArrayList<KeyuanGenjinContentBean>();
	private KeyuanGenJinAdapter genJinAdapter;
	private static final int INIT_DATA = 1;
	
	/**
	 * Created on the activity's thread, so this is where the fetched list is safely put into the
	 * ListView.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case INIT_DATA:
				keyuanGenjinContentBeanList = (List<KeyuanGenjinContentBean>) msg.obj;
				genJinAdapter = new KeyuanGenJinAdapter(mContext,keyuanGenjinContentBeanList);
				listview.setAdapter(genJinAdapter);
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.keyuan_genjin);
		findViewById(R.id.keyaun_fllow_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		initView();
		initData();
	}

	private void initView() {
		guestId = getIntent().getStringExtra("guestId");
		listview = (ListView) findViewById(R.id.keyaun_fllow_list);
		// Starts with an empty list, so the view is blank until the INIT_DATA message arrives.
		genJinAdapter = new KeyuanGenJinAdapter(mContext,keyuanGenjinContentBeanList);
		listview.setAdapter(genJinAdapter);
	}

	private void initData() {
		new Thread(){
			public void run() {
				super.run();
				GetDate getDate = new GetDate(KeYuanGenJinActivity.this.mContext);
				// This local hides the field. The field changes only in the handler, on the main
				// thread.
				List<KeyuanGenjinContentBean> keyuanGenjinContentBeanList = getDate.getKeYuanFollow(guestId,KeYuanGenJinActivity.this.mContext);
				mHandler.obtainMessage(INIT_DATA, keyuanGenjinContentBeanList).sendToTarget();
			};
		}.start();
	}
}
