/*
 * Lists either the SMS history or the call log with one row per distinct number, lets the user
 * tick rows, and writes the ticked numbers into the disturb or blackNumber table. The intent
 * extras addType and addFlag pick the source and the target table. onCreate reads them in
 * initView, then initData queries the chosen provider and hands the collected list through
 * mHandler to setData, which builds the adapter. onClick later reads the adapter's mSelectInfo to
 * do the inserts, so it depends on setData having created that adapter.
 */
package com.torvetec.inside.activity.tools;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.CallLog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.adapter.RecorderInfoAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.database.BlackNumberDBHelper;
import com.torvetec.inside.database.DisturbDBHelper;
import com.torvetec.inside.entity.RecorderInfo;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;

import java.util.ArrayList;
import java.util.List;

public class SelectSmsAndPhoneRecorderActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout backImg;
	private TextView titleTv;
	private ListView recorderList;
	private RecorderInfoAdapter mInfoAdapter;
	private Button confirmBtn;
	private String addFlag;// 判断添加进哪个
	private String addType;// 判断是短信或者历史记录
	/**
	 * Rows built by the last query, one per distinct number; onClick checks its size before
	 * touching the adapter.
	 */
	private List<RecorderInfo> recorderInfos;
	private RecorderInfo recorderInfo = null;
	/**
	 * Numbers already seen during a query; a row is kept only when its number is not yet here, so
	 * later rows with the same number are dropped.
	 */
	private List<String> numberList = new ArrayList<String>();
	private DisturbDBHelper mDisturbHelper;
	private BlackNumberDBHelper mBlackHelper;

	/**
	 * Created on the main thread, so handleMessage also runs there, after the current onCreate
	 * call has returned; msg.obj carries the list the query built.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			List<RecorderInfo> recoedInfos = (List<RecorderInfo>) msg.obj;
			setData(recoedInfos);
		}
	};

	/**
	 * With no rows it hides the confirm button and leaves mInfoAdapter null; otherwise it passes
	 * addType to the adapter along with the rows.
	 */
	private void setData(List<RecorderInfo> recoedInfos) {
		Logger.d("zwjTest", "recorderInfos.size------->:" + recoedInfos.size());
		if (recoedInfos.size() == 0) {
			confirmBtn.setVisibility(View.GONE);
		} else {
			mInfoAdapter = new RecorderInfoAdapter(mContext, recoedInfos, addType);
			recorderList.setAdapter(mInfoAdapter);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_sms_phone_recorder);
		initView();
		initData();
	}

	private void initView() {
		backImg = (RelativeLayout) findViewById(R.id.ui_select_sms_phone_recorder_back_img);
		titleTv = (TextView) findViewById(R.id.ui_select_sms_phone_recorder_title_tv);
		recorderList = (ListView) findViewById(R.id.ui_select_sms_phone_recorder_listview);
		confirmBtn = (Button) findViewById(R.id.ui_select_sms_phone_recorder_confirm_btn);

		// Both extras must be present, since a missing one makes the equals calls here or in
		// initData throw; an addFlag other than disturb or blackNum keeps the button's layout
		// text.
		addFlag = getIntent().getStringExtra("addFlag");
		addType = getIntent().getStringExtra("addType");
		if (addFlag.equals("disturb")) {
			confirmBtn.setText("添加号码到防骚扰");
		} else if (addFlag.equals("blackNum")) {
			confirmBtn.setText("添加号码到黑名单");
		}
		backImg.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);
	}

	private void initData() {
		// Any addType other than sms or call runs no query, so no message reaches setData and
		// recorderInfos stays null.
		if (addType.equals("sms")) {
			titleTv.setText("短信记录");
			getAllSms();
		} else if (addType.equals("call")) {
			titleTv.setText("通话记录");
			getAllCalls();
		}
	}

	@SuppressWarnings("deprecation")
	private void getAllSms() {
		recorderInfos = new ArrayList<RecorderInfo>();
		Uri uri = Uri.parse("content://sms/");
		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		while (cursor.moveToNext()) {
			recorderInfo = new RecorderInfo();
			// In the SMS provider type 1 marks a received message, so it becomes inbox; every
			// other value, such as 2 for sent, is labelled send.
			String type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
			if (type.contains("1")) {
				recorderInfo.setType("inbox");
			} else {
				recorderInfo.setType("send");
			}
			String phoneNumber = cursor.getString(cursor.getColumnIndexOrThrow("address"));
			String name = cursor.getString(cursor.getColumnIndex("person"));
			long date = cursor.getLong(cursor.getColumnIndex("date"));
			String body = cursor.getString(cursor.getColumnIndex("body"));
			recorderInfo.setName(name);
			recorderInfo.setDate(date);
			recorderInfo.setPhoneNum(phoneNumber);
			recorderInfo.setContent(body);
			// Example: three messages from the same number give one row, built from whichever of
			// them the cursor returns first.
			if (!numberList.contains(phoneNumber)) {
				numberList.add(phoneNumber);
				recorderInfos.add(recorderInfo);
			}
		}
		cursor.close();
		Message msg = Message.obtain();
		msg.obj = recorderInfos;
		mHandler.sendMessage(msg);
	}

	@SuppressWarnings("deprecation")
	private void getAllCalls() {
		recorderInfos = new ArrayList<RecorderInfo>();
		// Sorted by date descending, so the row kept for each number is that number's most recent
		// call.
		Cursor callCur = getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, "date desc");
		while (callCur.moveToNext()) {
			recorderInfo = new RecorderInfo();
			String name = callCur.getString(callCur.getColumnIndexOrThrow(CallLog.Calls.CACHED_NAME));
			// Null or empty cached names are stored as an empty string, so call rows reach the
			// insert with an empty name rather than the unknown label.
			if (TextUtils.isEmpty(name)) {
				recorderInfo.setName("");
			} else {
				recorderInfo.setName(name);
			}
			String phoneNumber = callCur.getString(callCur.getColumnIndex(CallLog.Calls.NUMBER));
			long date = callCur.getLong(callCur.getColumnIndex(CallLog.Calls.DATE));
			recorderInfo.setDate(date);
			recorderInfo.setPhoneNum(phoneNumber);

			if (!numberList.contains(phoneNumber)) {
				numberList.add(phoneNumber);
				recorderInfos.add(recorderInfo);
			}
		}
		callCur.close();
		Message msg = Message.obtain();
		msg.obj = recorderInfos;
		mHandler.sendMessage(msg);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ui_select_sms_phone_recorder_back_img:
			finish();
			break;
		case R.id.ui_select_sms_phone_recorder_confirm_btn:
			// recorderInfos is tested first because with no rows setData never created
			// mInfoAdapter.
			if (recorderInfos.size() == 0) {
				HintUtils.showToast(mContext, "暂无数据!");
			} else if (mInfoAdapter.mSelectInfo.size() == 0) {
				HintUtils.showToast(mContext, "请选择要添加的号码!");
			} else {
				RecorderInfo info;
				if (addFlag.equals("disturb")) {
					mDisturbHelper = new DisturbDBHelper(mContext);
					SQLiteDatabase disturbDb = mDisturbHelper.getWritableDatabase();
					for (int i = 0; i < mInfoAdapter.mSelectInfo.size(); i++) {
						info = mInfoAdapter.mSelectInfo.get(i);
						// Each selected row gets its loop index as numberId, a null name becomes
						// the unknown label, and String.valueOf turns a null number or address
						// into the text null; the head image is stored empty.
						disturbDb.execSQL("insert into disturb(numberId,numberName,numberValue,numberAddr,numberHeadImg) values(?,?,?,?,'')",
								new Object[] { i, (info.getName() == null ? "未知" : info.getName()),
										String.valueOf(info.getPhoneNum()), String.valueOf(info.getAddress()) });
					}
					// Closing before finish releases the connection that this click's new helper
					// opened.
					disturbDb.close();
					finish();
				} else if (addFlag.equals("blackNum")) {
					mBlackHelper = new BlackNumberDBHelper(mContext);
					SQLiteDatabase blackDb = mBlackHelper.getWritableDatabase();
					for (int i = 0; i < mInfoAdapter.mSelectInfo.size(); i++) {
						info = mInfoAdapter.mSelectInfo.get(i);
						// Only numberId, name and number are bound; address and head image are
						// fixed literals in the SQL.
						blackDb.execSQL("insert into blackNumber(numberId,numberName,numberValue,numberAddr,numberHeadImg) values(?,?,?,'合肥','www.baidu.com')",
								new Object[] { i, (info.getName() == null ? "未知" : info.getName()), info.getPhoneNum() });
					}
					blackDb.close();
					finish();
				}
			}
			break;

		default:
			break;
		}
	}
}
