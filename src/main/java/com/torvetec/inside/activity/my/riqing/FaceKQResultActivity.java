/*
 * Asks whether the user wore overalls and swept, then submits the attendance record held by
 * FaceKQActivity and returns the server's reply to the caller. onCreate hides questions the app
 * config does not enable, then fills the shared bean with the logged-in user's ids and device id.
 * The submit button opens a confirmation dialog, and confirming runs sumbitKQ. That method copies
 * the radio answers into the bean, posts it on a worker thread, and hands the reply string to
 * mHandler on the main thread. The handler shows the reply, sets it as the activity result and
 * finishes.
 */
package com.torvetec.inside.activity.my.riqing;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.entity.FaceKQBean;
import com.torvetec.inside.login.SysConfigUtils;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.utils.PhoneUtils;

public class FaceKQResultActivity extends BaseActivity implements View.OnClickListener {
	public static int REQUEST_CODE = 1;
	private final int GET_RESULT = 0;
	private FaceKQBean faceKQBean;
	private RadioButton isDrawWork, notDrawWork, isClean, notClean;
	private Button sumbitKQ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_face_kqresult);
		Logger.writeErrLog("弹窗(穿工装打扫卫生)");
		initViews();
		initDatas();
	}

	@SuppressLint("MissingPermission")
	private void initDatas() {
		// The bean comes from FaceKQActivity's static getter, so it is the same object that
		// activity built; the user, position, phone code and phone number set here overwrite
		// whatever it held.
		faceKQBean = FaceKQActivity.getFaceKQBean();
		faceKQBean.setUserId(DemoApplication.getUserLogin().getUserId());
		faceKQBean.setPositionid(DemoApplication.getUserLogin().getJobId());
		faceKQBean.setPhonecode(PhoneUtils.getDeviceId());
		faceKQBean.setPhoneno(DemoApplication.getUserLogin().getUsername());
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void initViews() {

		isDrawWork = (RadioButton) this.findViewById(R.id.isDrawWork);
		notDrawWork = (RadioButton) this.findViewById(R.id.notDrawWork);
		isClean = (RadioButton) this.findViewById(R.id.isClean);
		notClean = (RadioButton) this.findViewById(R.id.notClean);
		sumbitKQ = (Button) this.findViewById(R.id.sumbitKQ);
		sumbitKQ.setOnClickListener(this);
		// A plain substring test on the config string: if "ifwear" is absent, both the label and
		// its radio group are hidden.
		if (!SysConfigUtils.getAppConfig().getDakaConfig().contains("ifwear")) {
			findViewById(R.id.tv_wear).setVisibility(View.GONE);
			findViewById(R.id.rg_wear).setVisibility(View.GONE);
		}
		if (!SysConfigUtils.getAppConfig().getDakaConfig().contains("ifsweep")) {
			findViewById(R.id.tv_sweep).setVisibility(View.GONE);
			findViewById(R.id.rg_sweep).setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sumbitKQ:
			// The submit action is attached to the negative button; the positive button has no
			// listener, so it only dismisses the dialog.
			new AlertDialog.Builder(mContext).setIcon(R.drawable.ic_launcher).setTitle("提示").setMessage("确定上班打卡？")
					.setNegativeButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							sumbitKQ();
						}
					}).setPositiveButton("取消", null).show();
			break;
		default:
			break;
		}
	}

	private void sumbitKQ() {
		// If neither button of a pair is checked, for example because its group was hidden, the
		// matching bean field keeps its previous value.
		if (isDrawWork.isChecked()) {
			faceKQBean.setIfwearingoveralls("1");
		} else if (notDrawWork.isChecked()) {
			faceKQBean.setIfwearingoveralls("0");
		}
		if (isClean.isChecked()) {
			faceKQBean.setIfsweep("1");
		} else if (notClean.isChecked()) {
			faceKQBean.setIfsweep("0");
		}
		faceKQBean.setSuccess(true);

		showLoading("正在提交打卡");
		// The network call runs off the main thread, and its reply comes back through mHandler as
		// a GET_RESULT message.
		new Thread() {
			@Override
			public void run() {
				super.run();
				String str = new GetDate(mContext).addAttendance(faceKQBean);
				if (mHandler != null) {
					mHandler.obtainMessage(GET_RESULT, str).sendToTarget();
				}
			}
		}.start();
	}

	/**
	 * Created during construction on the main thread, so handleMessage runs there and may touch
	 * views.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The loading indicator is hidden for every message, before the switch, including
			// unknown ones.
			hideLoading();
			switch (msg.what) {
			case GET_RESULT:
				Logger.d(TAG, "handleMessage: 考勤结果 " + msg.obj);
				showToast((String) msg.obj);
				Intent i = new Intent();
				i.putExtra("result", (String) msg.obj);
				// The caller reads the reply from the "result" extra.
				FaceKQResultActivity.this.setResult(RESULT_OK, i);
				FaceKQResultActivity.this.finish();
				break;
			default:
				break;
			}
		}
	};
}
