/*
 * Loads house type choices off the main thread and lets the user pick one. The fetch thread posts
 * its list as message 1 to the handler, which binds the adapter and click listener on the main
 * thread. A pick is stored in static fields, then TourRegistExceptActivity.indexExcept is set to 1
 * and the screen closes; back sets it to 0.
 */
package com.torvetec.inside.utils;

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
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.GetDate;

import java.util.List;
import java.util.Map;

public class TourRegistHouseStyleActivity extends BaseActivity {

	private ListView listView;
	private RelativeLayout tour_back;
	
	public static String strHouseStyle;
	public static String housetypeId;
	public static int houseSelect;
	List<String> houseStyleItem;
	List<Map<String, String>> houseStyleList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tour_regist_housestyle);
		tour_back = (RelativeLayout) findViewById(R.id.tour_state_back);
		listView = (ListView) findViewById(R.id.list_state);
		
		
		tour_back.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				TourRegistExceptActivity.indexExcept=0;
				finish();
		}
		});
		// Hidden again when the handler receives the fetched list.
		showLoading();
		new Thread(){
		      @Override
		      public void run() {
		    	   GetDate getdate = new GetDate(TourRegistHouseStyleActivity.this);				
		    	   houseStyleList = getdate.getChoiceHouseType();				
					handler.obtainMessage(1, houseStyleList).sendToTarget();
		      }
		}.start();
	}

	
	
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			hideLoading();
			switch (msg.what) {
			case 1:
				houseStyleList=(List<Map<String, String>>) msg.obj;
				final TourStateAdapter adapter=new TourStateAdapter(TourRegistHouseStyleActivity.this, houseStyleList,"house");
				listView.setAdapter(adapter);
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, final long id) {
						// Row 0 stores empty id and name instead of reading the row's tag and
						// text.
						if (position==0) {
							housetypeId="";
							strHouseStyle="";
						}else {
							// Other rows give their id through the title view's tag and their name
							// through its text.
							TextView tView=	(TextView)view.findViewById(R.id.tv_title);	
							housetypeId=tView.getTag().toString();
							strHouseStyle=tView.getText().toString();
							
						}
						// The selection is marked after both static fields are set, just before
						// the screen closes.
						adapter.changeSelected(position,"house");						
						TourRegistExceptActivity.indexExcept=1;
						finish();
					}
				});
				
			}
			
		}
	};
	
	
	
}
