/*
 * Shows a date as text in an inflated layout and, when tapped, opens a TimePickerDialog to pick a
 * new one. The chosen date is kept as a year/month/day string and shown in tv_date. The dialog
 * calls back positiveListener, which rebuilds the string, updates the text and notifies any
 * registered DateSelectListener. With isShowToday false, the dialog opens on the stored date
 * instead of its default.
 */
package com.torvetec.inside.component;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.myutils.DateUtils;
import com.torvetec.inside.myutils.TimePickerDialog;

public class DateSelectView extends LinearLayout implements View.OnClickListener, TimePickerDialog.TimePickerDialogInterface {

    private Context mContext;

    private TextView tv_date;

    private TimePickerDialog mTimePickerDialog;

    /**
     * When true, each tap opens the picker with no preset date. When false, the stored date string
     * is parsed to preset it.
     */
    public boolean isShowToday = true;

    /**
     * Seeded from DateUtils.getDate() and replaced by setDate or by a confirmed pick.
     */
    private String date = "";

    private DateSelectListener dateSelectListener;

    public DateSelectView(Context context) {
        super(context);
        initView(context);
    }

    public DateSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DateSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public DateSelectView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Every constructor ends here, so tv_date exists before any setter can run.
     */
    private void initView(Context context) {
        mContext = context;

        LayoutInflater.from(mContext).inflate(R.layout.view_date_select,this);

        tv_date = findViewById(R.id.tv_date);
        tv_date.setText(DateUtils.getDate());

        date = DateUtils.getDate();

        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A new dialog is built on each tap, and positiveListener reads year, month and day from
        // this latest instance.
        mTimePickerDialog = new TimePickerDialog(this);
        if(isShowToday){
            mTimePickerDialog.showDatePickerDialog();
        }else{
            try {
                // Expects three slash-separated numbers, and the month is passed zero-based, so a
                // stored month of 5 presets 4. Any parse failure or missing part falls back to the
                // default picker.
                String[] ds = date.split("/");
                mTimePickerDialog.showDatePickerDialog(Integer.parseInt(ds[0]),Integer.parseInt(ds[1])-1,Integer.parseInt(ds[2]));
            }catch (Exception e){
                mTimePickerDialog.showDatePickerDialog();
            }
        }
    }

    @Override
    public void positiveListener() {
        String year = mTimePickerDialog.getYear() + "";
        String month = mTimePickerDialog.getMonth() + "";
        String day = mTimePickerDialog.getDay() + "";
        // Pads one-digit parts to two characters, so month 3 and day 7 become "03" and "07".
        month = (month.length() == 1) ? "0" + month : month;
        day = (day.length() == 1) ? "0" + day : day;
        date = year + "/" + month + "/" + day;
        tv_date.setText(date);
        if(dateSelectListener != null){
            dateSelectListener.onSelected(date);
        }
    }

    @Override
    public void negativeListener() {

    }

    /**
     * Updates the text without notifying the listener. The string needs the slash form if onClick
     * is to parse it while isShowToday is false.
     */
    public void setDate(String date){
        this.date = date;
        tv_date.setText(date);
    }

    public String getDate(){
        return date;
    }

    public void setOnSelectListener(DateSelectListener dateSelectListener){
        this.dateSelectListener = dateSelectListener;
    }

    public interface DateSelectListener{
        void onSelected(String date);
    }
}
