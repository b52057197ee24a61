/*
 * Lets the user pick a renovation option loaded from the data layer and hands the choice back
 * through static fields. onCreate fetches the options on a worker thread and posts them to a
 * Handler. The Handler binds them to the list on the main thread. A row tap stores the option's id
 * and display text, sets TourRegistExceptActivity.indexExcept to 1 and finishes; the back button
 * sets it to 0 and finishes.
 */
package com.torvetec.inside.utils;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.adapter.TourStateAdapter;
import com.torvetec.inside.data.GetDate;

import java.util.List;
import java.util.Map;

public class TourRegistRenovationActivity extends Activity {
	private RelativeLayout tour_back;
	private ListView listView;
	List<Map<String, String>> renovationItem;
	public static int renvoationSelect;
	public static String strRenovation;
	public static String decorateId;
	private TourStateAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tour_regist_renovation);
		init();
		tour_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TourRegistExceptActivity.indexExcept=0;
				finish();
			}
		});
		// The fetch runs off the main thread, and its list travels back as message what=1 rather
		// than touching views here.
		new Thread(){
			public void run() {
				GetDate date=new GetDate(TourRegistRenovationActivity.this);
				renovationItem=date.getZHUANGID("regist");
				handler.obtainMessage(1, renovationItem).sendToTarget();
			};
		}.start();
	 
	}
	
	private void init(){
		tour_back=(RelativeLayout)findViewById(R.id.tour_state_back);
		listView=(ListView)findViewById(R.id.list_state);
		
	}
	
	/**
	 * The Handler is created while the activity is constructed on the main thread, so
	 * handleMessage runs there and may safely change the list view.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what==1){
				renovationItem=(List<Map<String,String>>) msg.obj;
				adapter=new TourStateAdapter(TourRegistRenovationActivity.this, renovationItem,"renvo");
				listView.setAdapter(adapter);
				// The click listener is attached only once data has arrived, so taps before that
				// do nothing.
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The option id is read from the tag on the row's tv_title view, and the
						// label from that view's text, rather than from renovationItem by
						// position.
						decorateId=((TextView)view.findViewById(R.id.tv_title)).getTag().toString();
						adapter.changeSelected(position,"renvo");
						strRenovation=((TextView)view.findViewById(R.id.tv_title)).getText().toString();
						TourRegistExceptActivity.indexExcept=1;
						finish();
					}
				});
				
			}
		};
	};
}
