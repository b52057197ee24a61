/*
 * Loads the zone list off the main thread and shows it; tapping a zone records it and closes the
 * screen. The fetch thread posts its list to the handler, which binds the adapter and click
 * listener on the main thread. A pick is kept in static fields, so it outlives this activity and
 * reaches other screens. Leaving sets TourRegistExceptActivity.indexExcept to 0 on back and to 1
 * after a pick.
 */
package com.torvetec.inside.utils;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.adapter.TourStateAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.entity.SearchLpResultBean;
import com.torvetec.inside.myutils.HintUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TourRegistAreaActivity extends BaseActivity {

	private RelativeLayout mback;
	public static String strArea;
	public static String zoneId;
	private ListView listView;
	public static int areaSelect;
	public static SearchLpResultBean info2;
	/**
	 * Static, so picks pile up across launches of this screen until some other code clears the
	 * list.
	 */
	public static List<SearchLpResultBean> zoneInfo=new ArrayList<SearchLpResultBean>();	
	
	private List<Map<String, String>> areaItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tour_regist_area);
		init();
		
		mback.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				// Back reports that nothing was picked before closing.
				TourRegistExceptActivity.indexExcept=0;
				finish();
			}
		});
		showLoading();
		// The zone fetch runs on its own thread, and the handler receives the list as message 1 on
		// the main thread, where the views may be touched.
		new Thread(){
		      @Override
		      public void run() {
					   GetDate getdate = new GetDate(TourRegistAreaActivity.this);				
					   areaItem = getdate.getZone();				
					   handler.obtainMessage(1, areaItem).sendToTarget();
		      }
		}.start();
		
		
		
		
	}
	

	@SuppressLint("InflateParams")
	private void init()
	{
		LayoutInflater.from(this).inflate(R.layout.list_state_content, null);
		mback=(RelativeLayout)findViewById(R.id.tour_state_back);
		listView=(ListView)findViewById(R.id.list_state);
	}
	
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			hideLoading();
			switch (msg.what) {
			case 1:
				areaItem=(List<Map<String, String>>) msg.obj;
				final TourStateAdapter adapter=new TourStateAdapter(TourRegistAreaActivity.this, areaItem,"area");
				listView.setAdapter(adapter);	
				
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Each tap builds a new bean, so earlier entries in zoneInfo are never
						// changed afterwards.
						info2=new SearchLpResultBean();
						adapter.changeSelected(position,"area");
						TextView tView=	(TextView)view.findViewById(R.id.tv_title);	
						// The zone id is read from the tag of the row's title view, and the name
						// from its text.
						zoneId=tView.getTag().toString();
						strArea=tView.getText().toString();
						info2.setZoneName(strArea);
						info2.setZoneId(zoneId);
						// An entry with the same zone id is removed with a toast before the new
						// bean is appended, so picking a zone again moves it to the end instead of
						// adding a second copy.
						for (int i = 0; i < zoneInfo.size(); i++) {
							if (zoneInfo.get(i).getZoneId().equals(zoneId)) {
								HintUtils.showToast(getApplicationContext(), "该区域已经添加了");
								zoneInfo.remove(i);
							}
						}
						zoneInfo.add(info2);
						TourRegistExceptActivity.indexExcept=1;
						finish();
					}
				});
				break;
			}
		}
	};
}
