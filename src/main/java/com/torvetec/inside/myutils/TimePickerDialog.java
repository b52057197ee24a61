package com.torvetec.inside.myutils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * 日期 / 日期加时间选择框。点“确定”后先记下所选值，再回调 positiveListener，
 * 回调里用 getYear()、getMonth()（1-12）、getDay()、getHour()、getMinute() 取值。
 */
public class TimePickerDialog {

    public interface TimePickerDialogInterface {
        void positiveListener();

        void negativeListener();
    }

    private Context mContext;
    private TimePickerDialogInterface mListener;
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;

    /**
     * context 本身要实现 TimePickerDialogInterface（界面自己接回调）
     */
    public TimePickerDialog(Context context) {
        this(context, (TimePickerDialogInterface) context);
    }

    /**
     * view 本身要实现 TimePickerDialogInterface（自定义控件自己接回调）
     */
    public TimePickerDialog(View view) {
        this(view.getContext(), (TimePickerDialogInterface) view);
    }

    public TimePickerDialog(Context context, TimePickerDialogInterface listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * 只选日期，从今天开始
     */
    public void showDatePickerDialog() {
        Calendar calendar = Calendar.getInstance();
        showDatePickerDialog(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 只选日期，从指定日期开始
     *
     * @param month 0-11
     */
    public void showDatePickerDialog(int year, int month, int day) {
        final DatePicker datePicker = new DatePicker(mContext);
        datePicker.init(year, month, day, null);
        show(datePicker, datePicker, null);
    }

    /**
     * 选日期和时间，从当前时刻开始
     */
    public void showDateAndTimePickerDialog() {
        Calendar calendar = Calendar.getInstance();
        DatePicker datePicker = new DatePicker(mContext);
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), null);
        TimePicker timePicker = new TimePicker(mContext);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));

        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(datePicker);
        linearLayout.addView(timePicker);
        ScrollView scrollView = new ScrollView(mContext);
        scrollView.addView(linearLayout);
        show(scrollView, datePicker, timePicker);
    }

    private void show(View contentView, final DatePicker datePicker, final TimePicker timePicker) {
        new AlertDialog.Builder(mContext)
                .setView(contentView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mYear = datePicker.getYear();
                        mMonth = datePicker.getMonth() + 1;
                        mDay = datePicker.getDayOfMonth();
                        if (timePicker != null) {
                            mHour = timePicker.getCurrentHour();
                            mMinute = timePicker.getCurrentMinute();
                        }
                        dialog.dismiss();
                        if (mListener != null) {
                            mListener.positiveListener();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (mListener != null) {
                            mListener.negativeListener();
                        }
                    }
                })
                .show();
    }

    public int getYear() {
        return mYear;
    }

    /**
     * 1-12
     */
    public int getMonth() {
        return mMonth;
    }

    public int getDay() {
        return mDay;
    }

    public int getHour() {
        return mHour;
    }

    public int getMinute() {
        return mMinute;
    }
}
