/*
 * Shows a titled pair of numeric fields with a unit and checks that the second value is not below
 * the first. Both fields report edits to onTextChange once setData has registered this view as
 * their listener. Only a pair that parses and is in order reaches the OnRangeChangeListener; a
 * reversed pair puts an error on the second field instead. setTexts fills both fields with the
 * check switched off.
 */
package com.torvetec.inside.component;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.view.RegEditText;

import org.apache.commons.lang.StringUtils;

public class RegInputRange extends LinearLayout implements RegEditText.OnTextChangeListener {
    private TextView registerRangeTitle, registerRangeUnit;
    private RegEditText registerRangeET1, registerRangeET2;
    private RelativeLayout registerRangeRl;

    private Context mContext;

    private OnRangeChangeListener onTextChangeListener;

    /**
     * Set only during setTexts. onTextChange returns at once while it is true, so those writes
     * raise neither the error nor the callback.
     */
    private boolean noCheck = false;

    public RegInputRange(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public RegInputRange(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public RegInputRange(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        layoutInflater.inflate(R.layout.registr_item_holder_range, this);
        registerRangeRl = findViewById(R.id.registerRangeRl);
        registerRangeTitle = findViewById(R.id.registerRangeTitle);
        registerRangeUnit = findViewById(R.id.registerRangeUnit);
        registerRangeET1 = findViewById(R.id.registerRangeET1);
        registerRangeET2 = findViewById(R.id.registerRangeET2);
        // Both fields take plain number input, with no sign or decimal flags set.
        registerRangeET1.setInputType(InputType.TYPE_CLASS_NUMBER);
        registerRangeET2.setInputType(InputType.TYPE_CLASS_NUMBER);

    }

    public void setData(String tipTxtStr, String unitTxtStr) {
        this.setTag(tipTxtStr);
        registerRangeTitle.setText(tipTxtStr);
        registerRangeUnit.setText(unitTxtStr);
        // Checking starts only after this call, because the listeners are attached here and not in
        // initView.
        registerRangeET1.setOnTextChangeListener(this);
        registerRangeET2.setOnTextChangeListener(this);
    }
    public void init(){
        // noCheck is not set here, so if these writes reach onTextChange they are checked like
        // user edits.
        registerRangeET1.setText("");
        registerRangeET2.setText("");
    }

    public void setTexts(String start, String end) {
        noCheck=true;
        registerRangeET1.setText(start);
        registerRangeET2.setText(end);
        noCheck=false;
    }

    public void setMaxLenth(int maxLenth) {
        registerRangeET1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLenth)});
        registerRangeET2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLenth)});
    }

    public RegEditText getRegisterRangeET1() {
        return registerRangeET1;
    }

    public RegEditText getRegisterRangeET2() {
        return registerRangeET2;
    }


    @Override
    public void onTextChange(View view, String text) {
        if(noCheck){
            return;
        }
        String s1 = registerRangeET1.getText().toString();
        String s2 = registerRangeET2.getText().toString();
        // Blank fields count as 0. Typing only "5" in the first field therefore
        // shows the error until the second is filled.
        int i1 = 0;
        int i2 = 0;
        // Values beyond int range throw NumberFormatException. It is caught here and the pair
        // is not reported.
        try {
            if (StringUtils.isNotBlank(s1)) {
                i1 = Integer.parseInt(s1);
            }
            if (StringUtils.isNotBlank(s2)) {
                i2 = Integer.parseInt(s2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Equal values pass. E.g. "10" then "5" puts the message on the second field and skips the
        // callback, while "5" then "10" is reported.
        if (i2 < i1) {
            registerRangeET2.setError("该数值必须大于前面的数值");
            return;
        }
        // A valid pair clears any earlier error.
        registerRangeET2.setError(null);
        if (onTextChangeListener != null) {
            // Reports the raw strings, not the parsed numbers, so blank fields arrive as empty or
            // blank text.
            onTextChangeListener.onRangeTextChange(this, s1, s2);
        }
    }

    public interface OnRangeChangeListener {
        //前后值通过检查后回调
        public void onRangeTextChange(RegInputRange view, String str1, String str2);
    }

    /**
     * Returns the listener set through setOnRangeChangeListener.
     */
    public OnRangeChangeListener getOnContentChangeListener() {
        return onTextChangeListener;
    }

    public void setOnRangeChangeListener(
            OnRangeChangeListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }


}
