/*
 * Shows a fixed list of house-construction periods and reports the picked one back through public
 * static fields. onCreate builds the row labels from two parallel year lists and binds them to a
 * list view. A row tap stores the start year, end year and label, sets
 * TourRegistExceptActivity.indexExcept to 1 and closes the screen. The back button instead sets
 * indexExcept to 0 and closes, so the other screen can read the fields after this one has
 * finished.
 */
package com.torvetec.inside.utils;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.torvetec.inside.R;
import com.torvetec.inside.adapter.TourStateAdapterTwo;

import java.util.ArrayList;
import java.util.List;

public class TourRegistHouseTimeActivity extends Activity {
	private RelativeLayout tour_back;
	private ListView listView;
	/**
	 * These static fields outlive the activity; they keep the last choice until another tap
	 * overwrites them.
	 */
	public static String strYearAgo="";
	public static String strAfterYear="";
	public static String strHouse="";
	public static int yearSlect;
	List<String>houseTimeItem;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tour_regist_housetime);
		init();
		
		tour_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TourRegistExceptActivity.indexExcept=0;
				finish();
			}
		});
		
		// Index 0 is the "no choice" entry, so each real start year sits one index higher than the
		// end year that follows it in afterList.
		final List<String> yearAgoList=new ArrayList<String>();
		yearAgoList.add("不选择");
		yearAgoList.add("1985");
		yearAgoList.add("1990");
		yearAgoList.add("1995");
		yearAgoList.add("2000");
		yearAgoList.add("2005");
		yearAgoList.add("2010");
		yearAgoList.add("2015");
		
		final List<String> afterList=new ArrayList<String>();
		afterList.add("1990");
		afterList.add("1995");
		afterList.add("2000");
		afterList.add("2005");
		afterList.add("2010");
		afterList.add("2015");
		
		// Each middle row joins yearAgoList[i] with afterList[i-1], e.g. row 1 becomes
		// "1985-1990年代". Row 0 is the bare "不选择" entry and row 7 becomes "2015年代之后". Row positions
		// therefore match yearAgoList indexes, which the click handler relies on.
		houseTimeItem=new ArrayList<String>();
		houseTimeItem.add(yearAgoList.get(0));
		houseTimeItem.add(yearAgoList.get(1)+"-"+afterList.get(0)+"年代");
		houseTimeItem.add(yearAgoList.get(2)+"-"+afterList.get(1)+"年代");
		houseTimeItem.add(yearAgoList.get(3)+"-"+afterList.get(2)+"年代");
		houseTimeItem.add(yearAgoList.get(4)+"-"+afterList.get(3)+"年代");
		houseTimeItem.add(yearAgoList.get(5)+"-"+afterList.get(4)+"年代");
		houseTimeItem.add(yearAgoList.get(6)+"-"+afterList.get(5)+"年代");
		houseTimeItem.add(yearAgoList.get(7)+"年代之后");
		
		final TourStateAdapterTwo adapter=new TourStateAdapterTwo(this, houseTimeItem);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Row 0 has no upper year, so only strYearAgo is set. Every other row reads
				// afterList one index lower than the row position; the last row (2015年代之后) has none.
				if(position==0){
					strYearAgo=yearAgoList.get(position);
				}else{
					strYearAgo=yearAgoList.get(position);
					strAfterYear=position-1<afterList.size()?afterList.get(position-1):"";
				}
				adapter.changeSelected(position);
				// The stored label is the row text itself, e.g. position 2 gives "1990-1995年代".
				strHouse=houseTimeItem.get(position).toString();
				TourRegistExceptActivity.indexExcept=1;
				finish();
			}
		});
	}
	
	private void init(){
		tour_back=(RelativeLayout)findViewById(R.id.tour_state_back);
		listView=(ListView)findViewById(R.id.list_state);
	}
}
