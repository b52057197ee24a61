/*
 * Activity that lists fixed total-floor choices, stores the chosen one in the static field
 * strAllLayer and then finishes; no result is returned through setResult. The back button finishes
 * without changing the field, so it keeps its earlier value.
 */
package com.torvetec.inside.utils;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.adapter.TourStateAdapterTwo;

import java.util.ArrayList;
import java.util.List;

public class TourRegistAllLayerActivity extends Activity {
	/**
	 * Static, so it outlives this screen and callers read it after the screen closes; it is null
	 * until the first choice is made.
	 */
	public static String strAllLayer;
	List<String> allLayerItem;
	
	private RelativeLayout tour_back;
	private ListView listView;
	private TextView mTitleName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tour_regist_housestyle);
		
		init();
		
		mTitleName.setText("总层");
		
		tour_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				TourRegistAllLayerActivity.this.finish();
			}
		});

		allLayerItem = new ArrayList<String>();
		// Five fixed floor options, shown in this order.
		allLayerItem.add("6层");
		allLayerItem.add("12层");
		allLayerItem.add("20层");
		allLayerItem.add("30层");
		allLayerItem.add("33层");

		final TourStateAdapterTwo mtAdapter = new TourStateAdapterTwo(
				TourRegistAllLayerActivity.this, allLayerItem);
		listView.setAdapter(mtAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				mtAdapter.changeSelected(position);

				// The value is stored before finish, so it is already set when the calling screen
				// resumes.
				strAllLayer = allLayerItem.get(position).toString();
				finish();
			}
		});
	}
	
	private void init(){
		LayoutInflater inflater = LayoutInflater.from(TourRegistAllLayerActivity.this);
		
		inflater.inflate(R.layout.list_state_content, null);

		// These views come from the layout set in onCreate, so init must run after setContentView.
		tour_back = (RelativeLayout) findViewById(R.id.tour_state_back);
		listView = (ListView) findViewById(R.id.list_state);
		mTitleName = (TextView) findViewById(R.id.tv_name_title);
	}
}
