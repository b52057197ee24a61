/*
 * Lets the user pick a date and time, enter a note, and submit both through
 * UserData.addSelfBeiwang on a background thread. The select button opens a TimePickerDialog with
 * this activity as its callback, and positiveListener writes the chosen values into timeTv as a
 * formatted timestamp. The complete button submits only when timeTv and noteTv are both non-empty.
 * The activity closes itself once the call returns "1".
 */
package com.torvetec.inside.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.data.UserData;
import com.torvetec.inside.myutils.TimePickerDialog;

/**
 * 添加备忘界面
 */
public class AddOtherBWActivity extends BaseActivity implements TimePickerDialog.TimePickerDialogInterface {

    /**
     * noteTv holds the entered note and timeTv the formatted time; both are read back as strings
     * when the data is submitted.
     */
    private TextView noteTv, timeTv;
    private TimePickerDialog mTimePickerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_other_bw);
        initView();
    }

    /**
     * 初始化界面控件
     */
    private void initView() {
        noteTv = (TextView) this.findViewById(R.id.tourSee_tv_context);
        timeTv = (TextView) this.findViewById(R.id.textView);
        this.findViewById(R.id.tour_fllow_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddOtherBWActivity.this.finish();
            }
        });
        this.findViewById(R.id.select_time_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is made on each tap and kept in mTimePickerDialog, so
                // positiveListener reads the values of the dialog shown last.
                mTimePickerDialog = new TimePickerDialog(AddOtherBWActivity.this);
                mTimePickerDialog.showDateAndTimePickerDialog();
            }
        });

        this.findViewById(R.id.addbw_complete).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The time is checked before the note, so with both fields empty only the time
                // prompt appears.
                if ("".equals(timeTv.getText().toString())) {
                    showToast("请选择日期时间");
                } else if ("".equals(noteTv.getText().toString())) {
                    showToast("请填写备忘信息");
                } else {
                    submitData();
                }
            }
        });
    }

    /**
     * 添加
     */
    private void submitData() {
        new Thread() {
            @Override
            public void run() {
                // The text is read on the worker thread just before the call.
                String time = timeTv.getText().toString();
                String bw = noteTv.getText().toString();
                final String result = new UserData().addSelfBeiwang(time, bw);
                // The toast and finish run on the UI thread because the result arrives on the
                // worker thread; only "1" counts as success, and any other result, including null,
                // shows the failure toast.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if ("1".equals(result)) {
                            showToast("添加备忘成功");
                            finish();
                        } else
                            showToast("添加备忘失败");

                    }
                });
            }
        }.start();

    }

    /**
     * Called when the dialog is confirmed; it zero-pads month, day, hour and minute to two digits
     * by checking their length and fixes seconds at "00", so M=3, d=7, h=9, m=5 gives "-03-07
     * 09:05:00" after the year.
     */
    @Override
    public void positiveListener() {
        int y = mTimePickerDialog.getYear();
        int M = mTimePickerDialog.getMonth();
        int d = mTimePickerDialog.getDay();
        int h = mTimePickerDialog.getHour();
        int m = mTimePickerDialog.getMinute();
        String year = y + "";
        String month = M + "";
        String day = d + "";
        String hour = h + "";
        String minute = m + "";

        if (month.length() == 1)
            month = "0" + month;

        if (day.length() == 1)
            day = "0" + day;

        if (hour.length() == 1)
            hour = "0" + hour;

        if (minute.length() == 1)
            minute = "0" + minute;

        timeTv.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00");
    }

    /**
     * Cancelling the dialog leaves timeTv unchanged.
     */
    @Override
    public void negativeListener() {

    }
}
