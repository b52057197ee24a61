/*
 * Collects a missed sign-in request, made of a date from a date-only picker, one of two time-slot
 * radio buttons and a reason, and posts it to the workflow server's start endpoint. The picker's
 * positiveListener writes the chosen date into timeTv. The submit button validates the form, shows
 * loading and calls submitData, whose parsed HTTP reply reaches the handler as message 1. The
 * handler hides loading, shows the server's message and closes the screen only when status is "1".
 */
package com.torvetec.inside.activity.adminserver.applys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.TimePickerDialog;
import com.torvetec.inside.utils.ConnectUrl;

import net.sf.json.JSONObject;

import org.apache.http.Header;

public class NotSignedApplyActivity extends BaseActivity implements TimePickerDialog.TimePickerDialogInterface {
    private static String TAG = NotSignedApplyActivity.class.getSimpleName();
    private TimePickerDialog mTimePickerDialog;
    private TextView timeTv;
    private RadioGroup radioGroup;
    private RadioButton radioButton1, radioButton2;
    private TextView reasonTv;

    /**
     * Created on the main thread, so handleMessage runs there and may show toasts and finish the
     * activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    hideLoading();
                    JSONObject jsonObject = (JSONObject) msg.obj;
                    // Both branches show the server message; only status "1" finishes, leaving the
                    // form intact for another try otherwise.
                    if ("1".equals(jsonObject.getString("status"))) {
                        HintUtils.showToast(NotSignedApplyActivity.this, jsonObject.getString("message"));
                        finish();
                    } else {
                        HintUtils.showToast(NotSignedApplyActivity.this, jsonObject.getString("message"));
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_signed_apply);
        initView();
    }

    private void initView() {
        timeTv = (TextView) findViewById(R.id.textView);
        reasonTv = (TextView) findViewById(R.id.tourSee_tv_context);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        radioButton1 = (RadioButton) findViewById(R.id.radio1);
        radioButton2 = (RadioButton) findViewById(R.id.radio2);

        // The first slot starts checked, so the group has a selection from the start.
        radioButton1.setChecked(true);
        findViewById(R.id.select_time_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTimePickerDialog = new TimePickerDialog(NotSignedApplyActivity.this);
                // Date-only picker; positiveListener builds the text from year, month and day
                // alone.
                mTimePickerDialog.showDatePickerDialog();
            }
        });
        findViewById(R.id.tour_fllow_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.addbw_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order (slot, date, reason) and stop at the first failure with its
                // toast; empty text is compared exactly.
                if (radioGroup.getCheckedRadioButtonId() == -1) {
                    HintUtils.showToast(NotSignedApplyActivity.this, "请选择时段");
                } else if ("".equals(timeTv.getText().toString())) {
                    HintUtils.showToast(NotSignedApplyActivity.this, "请选择日期");
                } else if ("".equals(reasonTv.getText().toString())) {
                    HintUtils.showToast(NotSignedApplyActivity.this, "请填写原因");
                } else if (!isLoading()) {
                    showLoading();
                    submitData();
                }
            }
        });
    }

    private void submitData() {
        // Maps the radio choice to eventtime: 0 when the first button is checked, 1 otherwise.
        int time = 0;
        if (radioButton1.isChecked()) {
            time = 0;
        } else {
            time = 1;
        }
        JSONObject object = new JSONObject();
        object.put("eventdate", timeTv.getText().toString());
        object.put("eventreason", reasonTv.getText().toString());
        object.put("eventtime", time);

        // The event object is serialised and nested under "NotOpen", and that wrapper is
        // serialised again into the reason parameter, so the server receives JSON holding a JSON
        // string.
        JSONObject object1 = new JSONObject();
        object1.put("NotOpen", object.toString());

        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(10 * 1000);
        RequestParams params = new RequestParams();
        // Routing values come from the launching Intent extras; user and department values come
        // from the logged-in user.
        params.put("key", getIntent().getStringExtra("key"));
        params.put("name", getIntent().getStringExtra("name"));
        params.put("applicationcategoryId", getIntent().getStringExtra("lcName"));
        params.put("applicationkind", getIntent().getStringExtra("id"));
        params.put("deploymentId", getIntent().getStringExtra("deploymentId"));
        params.put("storeType", DemoApplication.getUserLogin().getDeptType());
        params.put("companyId", DemoApplication.getUserLogin().getCompanyId());
        params.put("userId", DemoApplication.getUserLogin().getUserId());
        params.put("username", DemoApplication.getUserLogin().getName());
        params.put("deptId", DemoApplication.getUserLogin().getDeptId());
        params.put("deptname", DemoApplication.getUserLogin().getDeptName());
        params.put("reason", object1.toString());

        client.post(ConnectUrl.jbpmServer + "/myjbpmweb/start", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The body is decoded with the platform default charset and parsed as JSON; the
                // handler then reads status and message.
                JSONObject object = JSONObject.fromObject(new String(responseBody));
                handler.obtainMessage(1, object).sendToTarget();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // On failure loading is hidden directly, so the isLoading guard lets the submit
                // button work again.
                Logger.d(TAG, error);
                hideLoading();
                HintUtils.showToast(NotSignedApplyActivity.this, "提交失败，请重试");
            }
        });
    }

    /**
     * Builds "yyyy-MM-dd" with zero padding, so month 3 and day 7 become "03" and "07"; the year
     * is used as the picker returns it.
     */
    @Override
    public void positiveListener() {
        String yearStr = "" + mTimePickerDialog.getYear();
        String monthStr = "" + mTimePickerDialog.getMonth();
        String dayStr = "" + mTimePickerDialog.getDay();
        if (monthStr.length() == 1) {
            monthStr = "0" + monthStr;
        }
        if (dayStr.length() == 1) {
            dayStr = "0" + dayStr;
        }
        timeTv.setText(yearStr + "-" + monthStr + "-" + dayStr);
    }

    @Override
    public void negativeListener() {

    }
}
