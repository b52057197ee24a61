/*
 * Looks up high schools whose names contain the typed text and lets the user pick one. Each
 * non-blank edit starts a MyThread that fetches all schools for a fixed id, drops those whose
 * names lack the trimmed text, and posts the rest to the handler. The handler shows the list or a
 * toast; a tap stores the school's name and id in static fields, sets
 * TourRegistExceptActivity.indexExcept to 1 and closes.
 */
package com.torvetec.inside.utils;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.torvetec.inside.R;
import com.torvetec.inside.adapter.TourStateAdapterThree;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.TourData;
import com.torvetec.inside.entity.SchoolData;
import com.torvetec.inside.myutils.HintUtils;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TourRegistHighSchoolAreaActivity extends BaseActivity {

	private ListView tour_list_schoolArea;
	private RelativeLayout tour_back;
	private RelativeLayout mTextHighTishi;
	List<SchoolData> mSchoolInfo;
	private String mHighTextContent;

	private EditText tour_edit_schoolArea;
	public static int highSchoolSelect=-1;
	/**
	 * Written on a pick and kept in static fields, so it survives after this screen closes.
	 */
	public static String highSchoolId;
	public static String highSchoolName;
	
	/**
	 * Set to false after each fetch and set back to true before the next MyThread run starts.
	 */
	private Boolean flag = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.high_schoolarea);
		init();
		
		tour_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TourRegistExceptActivity.indexExcept=0;
				finish();
				
			}
		});
		tour_edit_schoolArea.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Blank text starts no fetch, so clearing the field leaves the last results on
				// screen.
				if (StringUtils.isNotBlank(tour_edit_schoolArea.getText()
						.toString())) {

					mHighTextContent = tour_edit_schoolArea.getText()
							.toString();	
					showLoading();
					// flag must be true before the thread starts or the loop body would not run at
					// all.
					flag = true;
					new Thread(new MyThread()).start(); 
				}
			}
		});		
		
	}
	@SuppressLint("InflateParams")
	private void init() {
		tour_list_schoolArea = (ListView) findViewById(R.id.tour_list_schoolArea);
		tour_back = (RelativeLayout) findViewById(R.id.tour_state_back);
		tour_edit_schoolArea = (EditText) findViewById(R.id.tour_edit_schoolArea);
		mTextHighTishi=(RelativeLayout) findViewById(R.id.tour_rl_highschooltishi);
	}
	
	private class MyThread implements Runnable {
		@Override
		public void run() {
			// Runs once per start, since the body sets flag to false after posting its result.
			while (flag) {
				Message message = new Message();
				message.what = 1;
				TourData tourFloorData = new TourData();
				// The fetch returns every high school, and only those whose names hold the
				// trimmed mHighTextContent are kept.
				List<SchoolData> schools = tourFloorData
						.getSchoolInfo("8979C62419DD44E7B35A62595DF5E22D");
				// Iterating from the end keeps removals from shifting unvisited items: for
				// [A,B,C], removing index 2 then 1 leaves index 0 untouched.
				for (int i = schools.size() - 1; i >= 0; i--) {
					// StringUtils.contains is false for a null school name, so such entries are
					// removed too.
					if (!StringUtils.contains(schools.get(i).getSchoolname(), mHighTextContent.trim())) {
						schools.remove(i);
					}
				}
				message.obj = schools;
				// Replies carry no query id, so each reply replaces whatever list is shown.
				handler.sendMessage(message);
				flag = false;
			}
		}
	}

	@SuppressWarnings("unchecked")
	Handler handler = new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);	
			hideLoading();
			switch (msg.what) {
			case 1:
				// Kept final so the click listener reads the list bound to this adapter.
				final List<SchoolData> schools = (List<SchoolData>) msg.obj;
				mSchoolInfo = schools;
				final TourStateAdapterThree adapter = new TourStateAdapterThree(TourRegistHighSchoolAreaActivity.this,
						mSchoolInfo,"highSchool");

				if (mSchoolInfo.size() > 0) {
					mTextHighTishi.setVisibility(View.VISIBLE);
					tour_list_schoolArea.setAdapter(adapter);
					tour_list_schoolArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							adapter.changeSelected(position,"highSchool");
							// Name and id come from the list item at the tapped position rather
							// than from the row view.
							highSchoolName=schools.get(position).getSchoolname();
							highSchoolId=schools.get(position).getSchoolId();
							TourRegistExceptActivity.indexExcept=1;
							finish();
						}
					});
					tour_list_schoolArea.setVisibility(View.VISIBLE);
				} else {
					if (StringUtils.isNotBlank(mHighTextContent)) {
						HintUtils.showToast(getApplicationContext(),
								"没有匹配的学区，请重新输入！");
					} else if (StringUtils.isBlank(mHighTextContent)) {
						
						adapter.notifyDataSetChanged();
						mTextHighTishi.setVisibility(View.GONE);
						tour_list_schoolArea.setVisibility(View.GONE);
					}
				}
				break;
			default:
				break;
			}
		};
	};

}
