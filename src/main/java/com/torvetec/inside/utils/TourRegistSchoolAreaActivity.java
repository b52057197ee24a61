/*
 * Searches school districts as the user types and returns the chosen school through static fields.
 * Each non-blank edit records the text, shows a loading indicator and starts a worker thread. That
 * thread fetches the school list, keeps only names containing the trimmed text and posts the
 * result to the Handler. The Handler hides the loading indicator and either shows the matches with
 * a tap listener or reports that nothing matched. A tap stores the school name and id, sets
 * TourRegistExceptActivity.indexExcept to 1 and finishes; back sets it to 0.
 */
package com.torvetec.inside.utils;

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

public class TourRegistSchoolAreaActivity extends BaseActivity {
	private ListView tour_list_schoolArea;
	private RelativeLayout tour_back;
	private EditText tour_edit_schoolArea;

	private TourData tourData;

	/**
	 * Written on the main thread and read by the worker thread when it filters; it holds the
	 * latest non-blank input.
	 */
	private String mTextContent;

	List<SchoolData> mSchoolInfo;
	private RelativeLayout mTextTishi;
	public static int schoolSelect=-1;
	public static String schoolName;
	public static String primarySchoolId;
	/**
	 * Created during construction on the main thread, so the result message is handled where the
	 * views can be updated.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			
			if(msg.what==1){
				hideLoading();
				final List<SchoolData> schools=( List<SchoolData>)msg.obj;
				mSchoolInfo=schools;
				final TourStateAdapterThree adapter=new TourStateAdapterThree(TourRegistSchoolAreaActivity.this, mSchoolInfo,"school");
				// The hint layout is shown together with the list whenever at least one school
				// matched.
				if(mSchoolInfo.size()>0){
					mTextTishi.setVisibility(View.VISIBLE);
					tour_list_schoolArea.setAdapter(adapter);
					tour_list_schoolArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
							
							adapter.changeSelected(position,"school");
							// Name and id are taken from the same schools list the adapter was
							// built with, by tap position.
							schoolName=schools.get(position).getSchoolname();
							primarySchoolId=schools.get(position).getSchoolId();
							TourRegistExceptActivity.indexExcept=1;
							finish();
						}
					});
					
					tour_list_schoolArea.setVisibility(View.VISIBLE);
				 }else{
					 // A non-blank query that matched nothing leaves the previous list on screen
					 // and only shows a toast.
					 if(StringUtils.isNotBlank(mTextContent)){
						 HintUtils.showToast(getApplicationContext(), "没有匹配的学区，请重新输入！"); 
					 }else if(StringUtils.isBlank(mTextContent)){
						 adapter.notifyDataSetChanged();
						 mTextTishi.setVisibility(View.GONE);
						 tour_list_schoolArea.setVisibility(View.GONE);
					 }
				 }
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tour_regist_schoolarea);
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
				// Blank input starts no request, so clearing the field leaves the current results
				// as they are.
				if(StringUtils.isNotBlank(tour_edit_schoolArea.getText().toString())){
					mTextContent=tour_edit_schoolArea.getText().toString();
				//由于开启了线程，应该在线程开启前初始化；否则就会出现空指针异常
				tourData=new TourData();
				showLoading();
				
				// Earlier requests are not cancelled; every request that finishes posts its own
				// message and replaces the list.
				new Thread(){
					public void run() {

						// The request returns every primary school, and only those whose names hold
						// the trimmed typed text are kept.
						List<SchoolData> result=tourData.getSchoolInfo("4F16E95109234EA3A9023C4BE5FE43C9");
						// Walking backward keeps removal safe: removing index i only shifts
						// elements above i, and those were already checked.
						for (int i = result.size() - 1; i >= 0; i--) {
							// StringUtils.contains returns false for a null school name, so such
							// entries are dropped as well.
							if (!StringUtils.contains(result.get(i).getSchoolname(), mTextContent.trim())) {
								result.remove(i);
							}
						}
						handler.obtainMessage(1,result).sendToTarget();
					};
				}.start();
				}
			}
		});
	}

	private void init() {
		tour_list_schoolArea = (ListView) findViewById(R.id.tour_list_schoolArea);
		tour_back = (RelativeLayout) findViewById(R.id.tour_state_back);
		tour_edit_schoolArea = (EditText) findViewById(R.id.tour_edit_schoolArea);
		mTextTishi=(RelativeLayout)findViewById(R.id.tour_rl_tishi);
	}
}
