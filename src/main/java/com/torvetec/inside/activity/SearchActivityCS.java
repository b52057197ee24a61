/*
 * Lets the user find an entry by typing or by voice and returns the chosen text to the caller
 * through the activity result. Each text change starts a background query: a single word goes to
 * TourData, while three or more space-separated words go to GetDate. mHandler then shows only the
 * reply whose sequence number still equals mSearchSeq. Entries picked from the result list are
 * appended to a JSON history in SharedPreferences, which initDatas loads into the history list.
 * Recognized voice text is written into the search box, so it runs the same search through the
 * text watcher.
 */
package com.torvetec.inside.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.torvetec.inside.R;
import com.torvetec.inside.adapter.SearchAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.data.TourData;
import com.torvetec.inside.entity.SearchLpResultBean;
import com.torvetec.inside.entity.SellListBean;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.utils.ConnectUrl;
import com.torvetec.inside.utils.FlavorUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;

public class SearchActivityCS extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private String TAG = SearchActivityCS.class.getSimpleName();
	public static final String GET_RESULT = "searchCotent";
	public static final String GET_REQUEST_CODE = "requestCode";
	private final int RESULT_GET = 0; // 搜索结果请求码

	public static final int CS_FY_REQUEST_CODE = 0;
	public static final int CS_SC_REQUEST_CODE = 1;// 搜索商场列表请求码
	public static final int CS_RW_REQUEST_CODE = 2;// 任务列表请求码
	public static final int CS_WC_REQUEST_CODE = 3;//物业列表请求码
	public static final int CS_WC_REQUEST_CODE2 = 4;//物业列表请求码
	public static final int CS_HD_GET = 5;//VR-HD 房源分配列表进入租售列表搜索按钮跳转搜索
	public static final int CS_CZ_REQUEST_CODE = 10;//出租

	/**
	 * Static, so every instance of this screen shares the value. initDatas sets it from the
	 * GET_REQUEST_CODE extra, or to -1 when the extra is missing, and onItemClick changes its
	 * behaviour only for CS_HD_GET.
	 */
	public static int REQUEST_CODE_TYPE = -1; // 请求码
	private EditText edit_house_search;// 搜索栏
	private LinearLayout ll_voise;//点按钮
	private RelativeLayout edit_Click;// 搜索栏上层不可见
	private ImageView edit_img_voise;// 语音按钮
	private ListView search_list;// 搜索列表
	private ListView search_history_list;// 搜索记录列表
	private RelativeLayout tipOfNoSearchResult;
	private TextView text_house_back;// 返回按钮
	private RelativeLayout deletHistory;// 清除历史按钮

	// 本地存取历史纪录
	private SharedPreferences hisSp;
	/**
	 * HIS_SP_FLAG names the preferences file, and HIS_SP_GET is the key under which the whole
	 * history is stored as one JSON array string.
	 */
	private String HIS_SP_FLAG = "search_history";
	private String HIS_SP_GET = "searchHistoryGet";

	private InputMethodManager inputMethodManager;
	private List<SearchLpResultBean> reliHistory = new ArrayList<>();//历史纪录bean
	public List<SearchLpResultBean> mLpName = new ArrayList<>();//搜索到的bean
	/**
	 * Bumped for each started search and when the box is emptied. It is read and written only on
	 * the main thread, because workers capture their number before they start and replies are
	 * checked in mHandler.
	 */
	private int mSearchSeq = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.search_activity);
		// initViews must run first, because initDatas writes to the history views and
		// deletHistory. voiseDictat must run before any voice button click.
		initViews();
		voiseDictat();
		initDatas();
	}

	private void initViews() {
		// 搜索框
		edit_Click = (RelativeLayout) findViewById(R.id.edit_Click);
		edit_Click.setVisibility(View.GONE);
		edit_house_search = (EditText) findViewById(R.id.edit_house_search);
		ll_voise = (LinearLayout) findViewById(R.id.ll_voise);
		edit_img_voise = (ImageView) findViewById(R.id.edit_img_voise);
		search_list = (ListView) findViewById(R.id.search_list);
		search_history_list = (ListView) findViewById(R.id.search_history_list);
		tipOfNoSearchResult = (RelativeLayout) findViewById(R.id.tipOfNoSearchResult);
		text_house_back = (TextView) findViewById(R.id.text_house_back);
		deletHistory = (RelativeLayout) findViewById(R.id.rl_list2);

		deletHistory.setOnClickListener(this);
		text_house_back.setOnClickListener(this);
		ll_voise.setOnClickListener(this);

		// 搜索框添加监听
		edit_house_search.addTextChangedListener(searchEdittextWatcher);
		edit_house_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// On the keyboard's search key, non-blank text is returned exactly as typed, with
				// no list pick and no history save. Blank text keeps the screen open, but the
				// action is still consumed by returning true.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					hideSoftKeyboard();
					if (StringUtils
							.isNotBlank(edit_house_search.getText().toString())) {
						Intent dataIntent = getIntent();
						dataIntent.putExtra(GET_RESULT, edit_house_search
								.getText().toString());
						setResult(RESULT_OK, dataIntent);
						finish();
					}
					return true;
				}
				return false;
			}
		});
		// 搜索结果添加监听
		search_history_list.setOnItemClickListener(this);
		search_list.setOnItemClickListener(this);
		InputMethodManager inputManager = getInputMethodManager();
		// 2 is InputMethodManager.SHOW_FORCED, so the keyboard opens together with the screen.
		inputManager.showSoftInput(edit_house_search, 2);
	}

	/**
	 * 初始化数据
	 */
	private void initDatas() {
		if (getIntent() != null) {
			REQUEST_CODE_TYPE = getIntent().getIntExtra(GET_REQUEST_CODE, -1);
		}
		SharedPreferences historySp = getHisSp();
		// With nothing saved, the stored string is empty and the parse gives no array, so the null
		// check leaves the history empty.
		String hisGet = historySp.getString(HIS_SP_GET, "");
		Logger.d("initDatas: " + hisGet);
		JSONArray jsonArray = JSONArray.parseArray(hisGet);
		reliHistory.clear();
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.size(); i++) {
				// Each element is turned back into JSON text and parsed into its own bean, in the
				// order it was saved.
				SearchLpResultBean item = (SearchLpResultBean) JSONObject
						.parseObject(jsonArray.get(i).toString(),
								SearchLpResultBean.class);
				reliHistory.add(item);
			}
		}
		// The clear-history row shows only when there is history, and the no-result tip shows only
		// when there is none.
		if (reliHistory.size() > 0) {
			deletHistory.setVisibility(View.VISIBLE);
			tipOfNoSearchResult.setVisibility(View.GONE);
		} else {
			deletHistory.setVisibility(View.GONE);
			tipOfNoSearchResult.setVisibility(View.VISIBLE);
		}
		setSearchHislistAdapter(reliHistory);
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.text_house_back:// 返回
				// cancel() finishes with an empty result before the keyboard is hidden.
				cancel();
				InputMethodManager imm = getInputMethodManager();
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				break;
			case R.id.ll_voise:// 语音识别
				final RxPermissions rxPermissions = new RxPermissions(this);
				// showYuYin runs only if the microphone permission is granted. The keyboard is
				// hidden at once, whatever the answer.
				rxPermissions.request(Manifest.permission.RECORD_AUDIO)
						.subscribe(new Consumer<Boolean>() {
							@Override
							public void accept(Boolean b) throws Exception {
								if (b){
									showYuYin();
								}else {
									Toast.makeText(mContext,"请允许获取麦克风权限！",Toast.LENGTH_SHORT).show();
								}
							}
						});
				InputMethodManager imm2 = getInputMethodManager();
				imm2.hideSoftInputFromWindow(v.getWindowToken(), 0);
				break;
			case R.id.rl_list2:// 清除历史搜索
				SharedPreferences historySp = getHisSp();
				SharedPreferences.Editor hisSpEdit = historySp.edit();
				// clear() removes every key in the history file. initDatas then reloads an empty
				// list, shows the tip, and reads REQUEST_CODE_TYPE again from the intent.
				hisSpEdit.clear();
				hisSpEdit.commit();
				initDatas();
				break;
		}
	}

	public SharedPreferences getHisSp(){
		// Created on first use and reused after that, so all history reads and writes go through
		// one instance.
		if(hisSp == null){
			hisSp = mContext.getSharedPreferences(HIS_SP_FLAG,
					MODE_PRIVATE );
		}
		return hisSp;
	}

	public InputMethodManager getInputMethodManager(){
		if(inputMethodManager == null){
			inputMethodManager = (InputMethodManager)
					mContext.getSystemService(INPUT_METHOD_SERVICE);
		}
		return inputMethodManager ;
	}

	/**
	 * 设置搜索历史列表信息
	 */
	private void setSearchHislistAdapter(List<SearchLpResultBean> data) {
		// Hides the result list so only the history is visible, for example after the history is
		// cleared.
		search_list.setVisibility(View.GONE);
		search_history_list.setVisibility(View.VISIBLE);
		SearchAdapter adapter = new SearchAdapter(mContext, data);
		search_history_list.setAdapter(adapter);
	}

	/**
	 * 设置搜索列表信息
	 */
	private void setSearchlistAdapter(List<SearchLpResultBean> data) {
		// Only shows the result list. The text watcher has already hidden the history list.
		search_list.setVisibility(View.VISIBLE);
		SearchAdapter adapter = new SearchAdapter(mContext, data);
		search_list.setAdapter(adapter);
	}


	/**
	 * 获取搜索列表信息
	 */
	private  void getResult(final String mContentChange ) {
		// The query runs off the main thread, and its result goes to mHandler as what 0.
		// Results of a search older than the latest one are dropped by the handler. zoneId is
		// sent only when the user has a zone and FlavorUtils.isLimitZone() is true; otherwise it
		// stays empty.
		final int seq = ++mSearchSeq;
		new Thread(){
			@Override
			public void run() {
				String zoneId= "";
				if (StringUtils.isNotBlank(DemoApplication.getUserLogin().getZoneId())
						&& FlavorUtils.isLimitZone()) {
					zoneId = DemoApplication.getUserLogin().getZoneId();
				}
				TourData tourData = new TourData();
				List<SearchLpResultBean> result = tourData.getExceptLpNames(mContentChange,zoneId);
				mHandler.obtainMessage(0,seq,0,result).sendToTarget();
			}
		}.start();
	}
	private  void getResult(final String[] mContentChange ) {
		// With fewer than three parts nothing starts and mSearchSeq is not bumped, so a reply
		// still pending for earlier text can still be shown.
		if(mContentChange.length < 3){
			return;
		}
		final int seq = ++mSearchSeq;
		new Thread(){
			@Override
			public void run() {

				// The second part loses every "栋", for example "A 3栋 5" sends "3" as the second
				// value. The array is changed in place on the worker thread.
				if(mContentChange[1].contains("栋")){
					mContentChange[1] = mContentChange[1].replace("栋","");
				}
				GetDate gd = new GetDate(mContext);
				// Only the three parts are passed, in fixed positions, along with a constant "1".
				// Every other argument is empty.
				SellListBean sellListBean = gd.getHouseOfVR(mContentChange[0],
						"", "", "","","","",
						"","","","","","",
						"","","","","","","1",
						"","","","","",
						mContentChange[1],mContentChange[2]);
				// When nothing comes back, no message is posted, so the list keeps its earlier
				// contents.
				if(sellListBean==null || sellListBean.getFyList() == null){
					return;
				}
				// A new list is filled on the worker thread and then posted to the handler.
				final List<SearchLpResultBean> result = new ArrayList<>();
				for (int i = 0; i < sellListBean.getFyList().size();i++){
					SearchLpResultBean searchLpResultBean = new SearchLpResultBean(
							sellListBean.getFyList().get(i).getLpid(), sellListBean.getFyList().get(i).getLpname(),
							sellListBean.getFyList().get(i).getZoneId(), sellListBean.getFyList().get(i).getListingid(),
							sellListBean.getFyList().get(i).getZoneName(),sellListBean.getFyList().get(i).getBuildingsYear1(),
							sellListBean.getFyList().get(i).getBuildingsYear(), "1",
							"", "", sellListBean.getFyList().get(i).getFloornum(),
							sellListBean.getFyList().get(i).getNowDate(),
							"");
					result.add(searchLpResultBean);
				}
				mHandler.obtainMessage(0,seq,0,result).sendToTarget();
			}
		}.start();
	}

	/**
	 * Created while the activity is built on the main thread, so handleMessage runs there and may
	 * touch views.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what){
				case 0 :
					// Example: typing "a" and then "ab" starts searches 1 and 2. If reply 1
					// arrives last, its arg1 is 1 while mSearchSeq is 2, so it is dropped.
					if (msg.arg1 != mSearchSeq) {
						break;
					}
					// Replacing mLpName keeps onItemClick positions in step with the list being
					// shown.
					mLpName = (List<SearchLpResultBean>) msg.obj;
					setSearchlistAdapter(mLpName);
					break;
			}
		}
	};


	// ---------------------语音识别---------------------
	private SpeechRecognizer mIat; // 语音识别对象

	private static String mEngineType = "cloud";
	/**
	 * Shared by the recognizer and every dialog. Any code other than SUCCESS is logged and shown
	 * as a toast with that code.
	 */
	private InitListener mInitListener = new InitListener() {
		@Override
		public void onInit(int code) {
			Logger.d( "SpeechRecognizer init() code = " + code);
			if (code != ErrorCode.SUCCESS) {
				HintUtils.showToast(mContext, "初始化失败，错误码：" + code);
			}
		}
	};
	private SharedPreferences mSharedPreferences;

	private RecognizerDialog mIatDialog;// 听写UI

	private void voiseDictat() {
		// 应用上下文
		SpeechUtility.createUtility(SearchActivityCS.this, "appid="
				+ ConnectUrl.xflyId);
		// 1.创建SpeechRecognizer对象，第二个参数：本地听写时传InitListener
		mIat = SpeechRecognizer.createRecognizer(this, mInitListener);
		mIatDialog = new RecognizerDialog(this, mInitListener);// 初始化听写Dialog
		// This "com.iflytek.setting" file holds the language, endpoint and punctuation values that
		// setParam reads.
		mSharedPreferences = getSharedPreferences(PREFER_NAME,MODE_PRIVATE);
	}

	public static final String PREFER_NAME = "com.iflytek.setting";// 语音设置的名字
	private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();; // 语音返回结果集合
	private String yuYinStr = "";// 语音返回结果的保存值

	private void showYuYin(){
		// Parameters are set before listening starts. yuYinStr is cleared so that text from an
		// earlier recognition is not kept.
		setParam();
		mIat.startListening(null);
		yuYinStr = "";

		RecognizerDialog ed1 = new RecognizerDialog(this, mInitListener);
		ed1.setListener(new RecognizerDialogListener() {

			public void onResult(RecognizerResult results, boolean arg1) {
				if (null != results) {
					Logger.d("onResult: " + results.getResultString());
					// Each chunk adds to yuYinStr, and the whole text so far is written back into
					// the box. That fires the text watcher and starts a search.
					getYuYinText(results.getResultString());
					edit_house_search.setText(yuYinStr);
				} else {
					return;
				}
			}

			public void onError(SpeechError arg0) {
			}
		});

		ed1.show();
	}

	// 提取json返回值
	private void getYuYinText(String src){
		// Appends each result chunk to yuYinStr, which showYuYin clears for every new
		// recognition. It joins the first candidate of each "ws" entry:
		// ws [{cw:[{w:"A"}]}, {cw:[{w:"B"}]}] gives "AB". A parse error keeps whatever was
		// appended before it.
		String text = src;
		if (text != null) {
			try {
				org.json.JSONObject root = new org.json.JSONObject(text);
				org.json.JSONArray weArrays = root.getJSONArray("ws");

				for (int i = 0; i < weArrays.length(); i++) {
					org.json.JSONObject cw = new org.json.JSONObject(weArrays.get(i).toString());
					org.json.JSONArray cwArray = cw.getJSONArray("cw");
					// Only the first candidate in each "cw" array is used, and other alternatives
					// are ignored.
					org.json.JSONObject cwText = new org.json.JSONObject(cwArray.get(0)
							.toString());
					yuYinStr += cwText.getString("w");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	// 参数设置
	public void setParam() {
		// 清空参数
		mIat.setParameter(SpeechConstant.PARAMS, null);
		// 设置听写引擎
		mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
		// 设置返回结果格式
		mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");
		// 设置语言
		String lag = mSharedPreferences.getString(
				"iat_language_preference", "mandarin");
		// "en_us" selects English. Any other stored value selects zh_cn and is used as the accent,
		// so the default "mandarin" gives LANGUAGE zh_cn and ACCENT mandarin.
		if (lag.equals("en_us")) {
			// 设置语言
			mIat.setParameter(SpeechConstant.LANGUAGE, "en_us");
		} else {
			// 设置语言
			mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
			// 设置语言区域
			mIat.setParameter(SpeechConstant.ACCENT, lag);
		}
		// 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
		mIat.setParameter(SpeechConstant.VAD_BOS,
				mSharedPreferences.getString("iat_vadbos_preference", "4000"));
		// 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
		mIat.setParameter(SpeechConstant.VAD_EOS,
				mSharedPreferences.getString("iat_vadeos_preference", "1000"));
		// 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
		mIat.setParameter(SpeechConstant.ASR_PTT,
				mSharedPreferences.getString("iat_punc_preference", "1"));
		// 设置音频保存路径
		mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH,
				Environment.getExternalStorageDirectory() + "/iflytek/wavaudio.mp3");
		mIat.setParameter(SpeechConstant.ASR_DWA,
				mSharedPreferences.getString("iat_dwa_preference", "0"));
	}

	@Override
	protected void onDestroy() {
		// Only the session is cancelled: the recognizer is the SDK's single instance, which
		// FlyVoice keeps for the other screens, so it is not destroyed here.
		if (mIat != null) {
			mIat.cancel();
		}
		super.onDestroy();
	}

	// ---------------------语音识别---------------------end

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SearchLpResultBean searchInfo = null;
		// A pick from the result list is saved to history. A pick from the history list is
		// returned without being saved again.
		if (parent.getId() == R.id.search_list) {
			searchInfo  = mLpName.get(position);
			saveSearchHistory(searchInfo);
		} else if (parent.getId() == R.id.search_history_list) {
			searchInfo  = reliHistory.get(position);
		}
		Intent dataIntent = getIntent();
		// searchInfo stays null only if the click came from some other view.
		if(searchInfo ==null){
			return;
		}
		// The caller receives the entry's lpname, not the text typed in the box.
		dataIntent.putExtra(GET_RESULT, searchInfo.getLpname());
		if(REQUEST_CODE_TYPE==CS_HD_GET){
			// For CS_HD_GET, the same intent, now carrying the name, is also passed to
			// startActivity before the result is set.
			startActivity(dataIntent);
		}
		setResult(RESULT_OK, dataIntent);
		InputMethodManager imm = getInputMethodManager();
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		finish();
	}

	// 取消
	public void cancel() {
		Intent dataIntent = getIntent();
		// A cancel still reports RESULT_OK, so the caller can tell a cancel from a pick only by
		// the empty text.
		dataIntent.putExtra(GET_RESULT, "");
		setResult(RESULT_OK, dataIntent);
		finish();
	}

	private TextWatcher searchEdittextWatcher = new TextWatcher() {
		public void afterTextChanged(Editable s) {
			if (s != null && s.length() > 0) {
				search_list.setVisibility(View.VISIBLE);
				search_history_list.setVisibility(View.GONE);
				// Splits on single spaces, and trailing empty parts are dropped. "a" and "a " both
				// give one part and search the whole text. "a b c" gives three parts. "a b" gives
				// two, and getResult ignores that.
				String[] name = s.toString().split(" ");
				if(name.length == 1){
					getResult(s.toString());
				}else {
					getResult(name);
				}
			} else {
				// A search still running for earlier text no longer shows its results.
				mSearchSeq++;
				search_list.setVisibility(View.GONE);
				search_history_list.setVisibility(View.VISIBLE);
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	};

	private void saveSearchHistory(SearchLpResultBean searchLpResultBean){
		// Entries are unique by lpname. A name already in the list is neither re-added nor moved,
		// and new ones go at the end with no size limit.
		for (SearchLpResultBean item :reliHistory) {
			if(item.getLpname().equals(searchLpResultBean.getLpname())){
				return;
			}
		}
		reliHistory.add(searchLpResultBean);
		// The whole list is written again as one JSON string and committed synchronously, so
		// initDatas sees it the next time it runs.
		String json = JSONObject.toJSONString(reliHistory);
		Logger.d("onItemClick: " + json);
		SharedPreferences historySp = getHisSp();
		SharedPreferences.Editor hisSpEdit = historySp.edit();
		hisSpEdit.putString(HIS_SP_GET, json);
		hisSpEdit.commit();
	}

}
