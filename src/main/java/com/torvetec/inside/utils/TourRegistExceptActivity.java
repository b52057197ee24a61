/*
 * Searches building names as the user types and adds the tapped result to a static list of saved
 * picks. Each edit starts a query thread tagged with a rising id, and the handler ignores any
 * reply whose id is no longer the latest. A tap copies the result into a new bean, appends it to
 * saveLpInfo unless a saved entry already has that name, stores the query text and closes. Static
 * fields carry the picks and the indexExcept flag to other screens.
 */
package com.torvetec.inside.utils;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.torvetec.inside.R;
import com.torvetec.inside.adapter.RegistLpSearchAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.data.TourData;
import com.torvetec.inside.entity.SearchLpResultBean;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.widget.SupportPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

@SuppressLint("InflateParams")
public class TourRegistExceptActivity extends BaseActivity {
	private RelativeLayout mBack;
	List<String> FloorItem;
	public static  int mLpSelect;
	GetDate getdate;
	/**
	 * Replaced by each accepted search result.
	 */
	public static  List<SearchLpResultBean> mLpName=new ArrayList<SearchLpResultBean>();
	private ListView mSearchList;
	public static String lpText;
	private EditText mEditText;
	String mTextContent;
	private RelativeLayout tour_rl_select;

	public static SearchLpResultBean info;
	/**
	 * Static, so saved buildings accumulate across launches of this screen.
	 */
	public static List<SearchLpResultBean> saveLpInfo=new ArrayList<SearchLpResultBean>();
	/**
	 * Set to 0 when a screen is left by back and to 1 after a pick; the area, house style and high
	 * school screens set it too.
	 */
	public static int indexExcept=0;
	/**
	 * Only read and written on the main thread, in afterTextChanged and handleMessage, so the
	 * compare below sees each increment.
	 */
	private int mQueryId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tour_regist_except);
		initView();
		getdate = new GetDate(this);

		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				indexExcept=0;
				finish();
			}
		});
		mEditText.addTextChangedListener(new TextWatcher() {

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
				// Every edit starts its own query thread. Only the result for the latest edit
				// is applied.
				mTextContent = mEditText.getText().toString();
				final int queryId = ++mQueryId;
				// The text is captured per query, so a later edit cannot change what this thread
				// searches for.
				final String queryText = mTextContent;

				showLoading();
				new Thread() {
					@Override
					public void run() {
						// Stays empty unless the user has a zone id and the flavour limits zones.
						String zoneId ="";
						//限定区域时使用用户的区域ID
						if (StringUtils.isNotBlank(DemoApplication.getUserLogin().getZoneId())
								&& FlavorUtils.isLimitZone()) {
							zoneId = DemoApplication.getUserLogin().getZoneId();
						}
						TourData tourData = new TourData();
						List<SearchLpResultBean> result = tourData.getExceptLpNames(queryText.trim(),zoneId);
						// The query id travels in arg1 so the handler can compare it with
						// mQueryId.
						handler.obtainMessage(1, queryId, 0, result).sendToTarget();
					}
				}.start();
			}
		});

	}

	private void initView() {

		LayoutInflater.from(this).inflate(R.layout.list_state_content, null);
		mSearchList = (ListView) findViewById(R.id.tour_list_search);
		mBack = (RelativeLayout) findViewById(R.id.tour_state_back);
		mEditText = (EditText) findViewById(R.id.tour_edit_except);
		tour_rl_select=(RelativeLayout)findViewById(R.id.tour_rl_select);
		RelativeLayout rl_line=(RelativeLayout)findViewById(R.id.rl_line);
		
	}

	
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// The loading view is hidden for every reply, including stale ones that are then
			// dropped.
			hideLoading();
			switch (msg.what) {
			case 1:

				// Example: typing two letters quickly starts queries 1 and 2; if reply 1 arrives
				// after mQueryId became 2, its arg1 of 1 does not match and it is dropped.
				if (msg.arg1 != mQueryId) {
					break;
				}
				mLpName = (List<SearchLpResultBean>) msg.obj;
				// The click listener uses this captured list, the one the adapter shows, even if
				// mLpName is replaced later.
				final List<SearchLpResultBean> shown = mLpName;
				final RegistLpSearchAdapter adapter = new RegistLpSearchAdapter(TourRegistExceptActivity.this, mLpName, "lpName");

				if (mLpName.size() > 0) {
					tour_rl_select.setVisibility(View.VISIBLE);
					mSearchList.setAdapter(adapter);
					mSearchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							info=new SearchLpResultBean();
							shown.get(position).getLpid();
							mLpSelect=position;
							//防止存储相同楼盘
							if(saveLpInfo!=null&&saveLpInfo.size()!=0){
								for (int i = 0; i < saveLpInfo.size(); i++) {
									if(saveLpInfo.get(i).getLpname().equals(shown.get(position).getLpname())){
										HintUtils.showToast(TourRegistExceptActivity.this, "该楼盘已经选择");
										return;
									}
								}
							}				
							// The chosen result's fields are copied into the fresh bean, so the
							// saved entry is a separate object from the list item.
							info.setBuildingsYear(shown.get(position).getBuildingsYear());
							info.setLpid(shown.get(position).getLpid());
							info.setLpname(shown.get(position).getLpname());
							info.setLpno(shown.get(position).getLpno());
							info.setZoneId(shown.get(position).getZoneId());
							info.setZoneName(shown.get(position).getZoneName());
							info.setBuildingsDate(shown.get(position).getBuildingsDate());
							saveLpInfo.add(info);
							lpText=mEditText.getText().toString();
							indexExcept=1;
							finish();

						}
					});
					mSearchList.setVisibility(View.VISIBLE);
				} else {
					// Because stale replies are dropped, mTextContent here is the text this reply
					// was searched for: non-blank text gets a toast, blank text hides the list.
					if (StringUtils.isNotBlank(mTextContent)) {
						HintUtils.showToast(getApplicationContext(), "没有匹配的楼盘，请重新输入！");
					} else if (StringUtils.isBlank(mTextContent)) {
						
						adapter.notifyDataSetChanged();
						mSearchList.setVisibility(View.GONE);
					}
				}

				break;
			}
		}
	};


	/**
	 * Builds a full-size popup; it is focusable, and with a background drawable set, touches
	 * outside it dismiss it; dismissing restores the window alpha.
	 */
	private void showPopWindow(View v){  
		//初始化  
		View view=LayoutInflater.from(this).inflate(R.layout.choice_pouple_list, null);
		ListView mChoice=(ListView) view.findViewById(R.id.choice_pouple);
		final PopupWindow popupWindow=new SupportPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);  
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);	
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOnDismissListener(new poponDismissListener());
		popupWindow.showAsDropDown(v);
	}	


	

	/**
	 * 设置添加屏幕的背景透明度
	 * 
	 * @param bgAlpha
	 */
	public void backgroundAlpha(float bgAlpha) {
		// Alpha applies to the whole activity window; 1f is fully opaque, which the dismiss
		// listener restores.
		WindowManager.LayoutParams lp =  getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}
	
	/**
	 * 添加pop窗口关闭事件
	 *
	 */
	class poponDismissListener implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
		}
	}

}
